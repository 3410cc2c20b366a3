/*
 * Holds a BBAN as a country code plus a string checked by BbanDefaultToolbox, and derives the
 * displayed BBAN and the IBAN on demand. The constructor and changeBbanString first ask the
 * toolbox whether the content kind is supported, then check the BBAN, then store it upper-cased
 * through setBbanString. Both derived strings are cached in fields that every setter clears, so
 * they are rebuilt from the new values on the next read.
 */
package com.dallavio.common.account;

import com.dallavio.common.exception.CedServiceUnexistingException;
import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.account.BbanDefaultToolbox;
import com.dallavio.common.utils.account.IBbanToolboxInterface;
import com.dallavio.common.utils.account.IbanToolbox;

public class BbanDefault extends Bban {
	private static final long serialVersionUID = 3701677813448924500L;

	private String countryCode;

	private String bbanString;
	
	/**
	 * Appended with the offending BBAN, or an empty string for null, when the toolbox rejects the
	 * content kind.
	 */
	private static final String ERROR_MESSAGE_INVALID_CONTENT = "Invalid Bbban Content, cannot compute any missing data in Default Bban implementation" ;
	
	public BbanDefault( String pCountryCode, String pBban ) throws CedValidationException {
		countryCode = pCountryCode;
		// The country code is stored as given, without the upper-casing that setCountryCode
		// applies; the BBAN goes through the full check path.
		changeBbanString(pBban, IBbanToolboxInterface.BbanContent.COMPLETE);
	} 
	
	@Override
	public String getCountryCode() {
		return countryCode;
	}

	private String cacheBbanString = null;
	
	@Override
	public  String getBbanString() {
		// The cache is filled from the stored string through _recomputeBban and reset by both
		// setters.
		if ( cacheBbanString == null) {
			cacheBbanString = BbanDefaultToolbox._recomputeBban( getCountryCode(), bbanString);
		}
		return cacheBbanString;
	}

	@Override
	public void changeBbanString(String pBban, IBbanToolboxInterface.BbanContent pBbanContent) throws CedValidationException {
		try {
			// A content kind the toolbox cannot service is reported as INVALID_CONTENT, with the
			// original exception as cause.
			BbanDefaultToolbox._checkContentServiced(pBbanContent);
		} catch (CedServiceUnexistingException e) {
			throw new CedValidationException(ERROR_MESSAGE_INVALID_CONTENT + " for <" + (pBban != null ? pBban : "")+ ">", CedValidationException.ErrorType.INVALID_CONTENT, e );
		}
		// The check runs on the string as passed, before upper-casing; setBbanString then checks
		// the upper-cased value again once the country code is set.
		BbanDefaultToolbox._checkBban(getCountryCode(), pBban);
		setBbanString( pBban );
	}

	
	@Override
	public String toString() {
		return getBbanString();
	}

	
	@Override
	public int hashCode() {
		final int prime = 31;
		// Combines the superclass hash with the BBAN and country code, the two fields that equals
		// compares.
		int result = super.hashCode();
		result = prime * result
				+ ((bbanString == null) ? 0 : bbanString.hashCode());
		result = prime * result
				+ ((countryCode == null) ? 0 : countryCode.hashCode());
		return result;
	}

	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BbanDefault other = (BbanDefault) obj;
		if (bbanString == null) {
			if (other.bbanString != null)
				return false;
		} else if (!bbanString.equals(other.bbanString))
			return false;
		if (countryCode == null) {
			if (other.countryCode != null)
				return false;
		} else if (!countryCode.equals(other.countryCode))
			return false;
		return true;
	}

	/**
	 * Leaves both fields null; the protected setters then skip validation until both have been
	 * supplied.
	 */
	private BbanDefault() {}
	
	@Override
	protected void setCountryCode(String pCountryCode)  throws CedValidationException {
		// Caches are cleared before the field changes so that xTryValidation, which reads
		// getBbanString, recomputes from the new value.
		cacheAccountIdentifierSrtingString = null;
		cacheBbanString = null;
		countryCode = pCountryCode != null ? pCountryCode.toUpperCase() : pCountryCode;
		xTryValidation();
	}

	@Override
	protected void setBbanString(String pBban) throws CedValidationException {
		cacheAccountIdentifierSrtingString = null;
		cacheBbanString = null;
		bbanString = pBban != null ? pBban.toUpperCase() : pBban;
		xTryValidation();
	}
	
	private void xTryValidation() throws CedValidationException {
		if ( getCountryCode() != null && getBbanString() != null )
			BbanDefaultToolbox._checkBban( getCountryCode(), getBbanString());
	}
	
	private String cacheAccountIdentifierSrtingString = null;

	@Override
	public String getAccountIdentifierString() {
		// Built from the country code and the recomputed BBAN, so changing either field, which
		// clears this cache, changes the IBAN.
		if ( cacheAccountIdentifierSrtingString == null )
			cacheAccountIdentifierSrtingString = IbanToolbox._recomputeIban(getCountryCode(), getBbanString());
		return cacheAccountIdentifierSrtingString;
	}
	
}
