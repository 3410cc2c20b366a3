/*
 * Base for a country's basic bank account number whose identifier string is an Iban. Giving it an
 * Iban checks that Iban, fixes or matches the country code, then passes the extracted Bban, marked
 * complete, to the subclass through changeBbanString. setAccountIdentifierString takes the same
 * path, so setting and changing share every check.
 */
package com.dallavio.common.account;

import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.account.IBbanToolboxInterface;
import com.dallavio.common.utils.account.IbanToolbox;

/**
 * Basic bank account number of a country. Its identifier string is its Iban.
 */
public abstract class Bban extends AccountIdentifier {

	private static final long serialVersionUID = 1L;

	private static final String ERROR_MESSAGE_INVALID_REDONDANT_DATA = "Invalid Redondant Data provided during Bban construction, source must be corrupted";

	public abstract String getBbanString();

	public abstract void changeBbanString(String pBban, IBbanToolboxInterface.BbanContent pBbanContent) throws CedValidationException;

	protected abstract void setBbanString(String pBban) throws CedValidationException;

	/**
	 * Takes the Bban of the given Iban, whose country must be the one of this Bban.
	 */
	@Override
	public void changeAccountIdentifierString(String pIban) throws CedValidationException {
		IbanToolbox._checkIban(pIban);
		String aCountryCode = IbanToolbox._extractCountryCode(pIban);
		// A null country code means none is set yet, so the Iban's country is adopted; once it is
		// set, any other country is refused.
		if (getCountryCode() == null) {
			setCountryCode(aCountryCode);
		} else if (!getCountryCode().equals(aCountryCode)) {
			throw new CedValidationException(getClass(), ERROR_MESSAGE_INVALID_REDONDANT_DATA + " for <" + pIban + "> and country code <" + getCountryCode() + ">", CedValidationException.ErrorType.INVALID_REDONDANT_DATA);
		}
		// Reached only after both checks pass, so a refused Iban leaves the current Bban as it
		// was.
		changeBbanString(IbanToolbox._extractBban(aCountryCode, pIban), IBbanToolboxInterface.BbanContent.COMPLETE);
	}

	@Override
	protected void setAccountIdentifierString(String pIban) throws CedValidationException {
		changeAccountIdentifierString(pIban);
	}
}
