/*
 * Wraps a Qxban string checked by QxbanToolBox and derives its country code and Bic from the Bic
 * string that QxbanToolBox._getBic extracts from it.
 */
package com.dallavio.common.account;

import com.dallavio.common.bank.Bic;
import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.account.QxbanToolBox;

public class Qxban extends AccountIdentifier {
	private String qxbanString;

	public Qxban(String qxban) throws CedValidationException {
		changeAccountIdentifierString( qxban );
	}

	@Override
	public String getCountryCode() {
		// The Bic is rebuilt on each call; if building it fails validation, null is returned
		// instead of an exception.
		try {
			String bicString = QxbanToolBox._getBic(qxbanString);
			Bic bic = new Bic(bicString);
			return bic.getCountryCode();
		} catch (CedValidationException e) {
			return null;
		}
	}
	
	/**
	 * Same extraction as getCountryCode, returning the whole Bic, or null when it fails
	 * validation.
	 */
	public Bic getBic() {
		try {
			String bicString = QxbanToolBox._getBic(qxbanString);
			Bic bic = new Bic(bicString);
			return bic;
		} catch (CedValidationException e) {
			return null;
		}
	}

	@Override
	public String getAccountIdentifierString() {
		return qxbanString;
	}

	@Override
	public void changeAccountIdentifierString(String pAccountIdentifier) throws CedValidationException {
		QxbanToolBox._checkQxban(pAccountIdentifier);
		qxbanString = pAccountIdentifier;
	}
	
	@Override
	public String toString() {
		return getAccountIdentifierString();
	}

	@Override
	protected void setCountryCode(String pCountryCode) throws CedValidationException {}

	@Override
	protected void setAccountIdentifierString(String pAccountIdentifier ) throws CedValidationException {
		qxbanString = pAccountIdentifier;
	}
	
}
