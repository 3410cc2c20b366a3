/*
 * Represents an IBAN as a wrapped Bban object, to which the country code, BBAN and IBAN string are
 * delegated. An IBAN string is checked by IbanToolbox, split into country code and BBAN, and
 * turned into a Bban by xNewBban, which builds a Rib for FR and a BbanDefault otherwise. The
 * protected setters let the two parts arrive separately: each is buffered in a temporary field and
 * the Bban is built once both are present. The key is never stored but recomputed from the Bban on
 * each call.
 */
package com.dallavio.common.account;

import com.dallavio.common.exception.CedServiceUnexistingException;
import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.account.IBbanToolboxInterface;
import com.dallavio.common.utils.account.IbanToolbox;
import com.dallavio.common.utils.account.RibToolbox;

public class Iban extends AccountIdentifier {
	
	private static final long serialVersionUID = -1472906730881548966L;

	private Bban bban ;
	
	private static final String ERROR_MESSAGE_INVALID_CONTENT = "Invalid Bbban Content, cannot compute any missing data in Default Bban implementation" ;
	
	private static final String ERROR_MESSAGE_INVALID_REDONDANT_DATA = "Invalid Redondant Data provided during Iban construction, source must be corrupted";
	
	/**
	 * Stores the given Bban without checking; every delegating getter needs it to be non-null.
	 */
	public Iban(Bban pBban) {
		bban = pBban;
	}

	public Iban(String pIban) throws CedValidationException {
		changeAccountIdentifierString(pIban);
	}
	
	/**
	 * Goes straight to xNewBban, so the content kind is checked against the toolbox of the given
	 * country before any Bban is built.
	 */
	public Iban(String pCountryCode, String pBban, IBbanToolboxInterface.BbanContent pBbanContent) throws CedValidationException {
		xNewBban(pCountryCode, pBban, pBbanContent);
	}
	
	public Bban getBban() {
		return bban;
	}
	
	public void setBban( Bban pBban ) {
		bban = pBban;
	}

	public String getBbanString() {
		return bban.getBbanString();
	}
	
	/**
	 * Keeps the current country code, so a Bban must already be set; the old Bban is replaced by a
	 * new one, not modified.
	 */
	public void changeBbanString( String pBban, IBbanToolboxInterface.BbanContent pBbanContent) throws CedValidationException {
		xNewBban( bban.getCountryCode(), pBban, pBbanContent);
	}
	
	public int getKey() {
		return IbanToolbox._recomputeKey(bban.getCountryCode(), bban.getBbanString());
	}
	
	@Override
	public String getCountryCode() {
		return bban.getCountryCode();
	}
	
	@Override
	public String getAccountIdentifierString() {
		return bban.getAccountIdentifierString();
	}

	@Override
	public void changeAccountIdentifierString( String pIban ) throws CedValidationException {
		// The whole string is checked before the country code and BBAN are extracted, and the
		// extracted BBAN is then treated as COMPLETE.
		IbanToolbox._checkIban(pIban);
		String aCountryCode = IbanToolbox._extractCountryCode(pIban);
		String aBbanString = IbanToolbox._extractBban(aCountryCode, pIban);
		xNewBban(aCountryCode, aBbanString, IBbanToolboxInterface.BbanContent.COMPLETE );
	}
	
	@Override
	public String toString() {
		return getAccountIdentifierString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// Only the wrapped Bban takes part in equality, so two Iban objects with equal Bban values
		// are equal.
		result = prime * result + ((bban == null) ? 0 : bban.hashCode());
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
		Iban other = (Iban) obj;
		if (bban == null) {
			if (other.bban != null)
				return false;
		} else if (!bban.equals(other.bban))
			return false;
		return true;
	}

	private Iban() {}
	
	private void xNewBban(String pCountryCode, String pBban, IBbanToolboxInterface.BbanContent pBbanContent ) throws CedValidationException {
		// check content before we can use it
		IBbanToolboxInterface aBbanToolbox = IbanToolbox._getBbanToolbox(pCountryCode);
		// A content kind the country's toolbox cannot service becomes an INVALID_CONTENT
		// validation error with the original exception as cause.
		try {
			aBbanToolbox.checkContentServiced(pBbanContent);
		} catch (CedServiceUnexistingException e) {
			throw new CedValidationException(ERROR_MESSAGE_INVALID_CONTENT + " for <" + (pBban != null ? pBban : "")+ ">", CedValidationException.ErrorType.INVALID_CONTENT, e );
		}
		// The comparison is exact, so only upper-case FR builds a Rib; the Rib constructor does
		// not take pCountryCode and always reports FR.
		if ( "FR".equals( pCountryCode ) )
			bban = new Rib(pBban, pBbanContent);
		else 
			bban = new BbanDefault(pCountryCode, pBban);
	}
	
	@Override
	protected void setCountryCode(String pCountryCode) throws CedValidationException  {
		// Once a Bban exists the country code is redundant and must equal the Bban's; before that
		// it is buffered for xTryNewBban.
		if ( bban != null ) {
			if ( !bban.getCountryCode().equals(pCountryCode))
				throw new CedValidationException(getClass(), ERROR_MESSAGE_INVALID_REDONDANT_DATA+ " for <"+getAccountIdentifierString()+"> and country code <"+ (pCountryCode != null ? pCountryCode : "NULL")+ ">", CedValidationException.ErrorType.INVALID_REDONDANT_DATA );
		} else {
			tmpCountryCode = pCountryCode;
			xTryNewBban();
		}
	}

	
	/**
	 * Buffers filled by the protected setters; both return to null once a Bban has been built from
	 * them.
	 */
	private String tmpCountryCode = null;
	private String tmpBbanString = null;
	
	private void setBbanString( String pBban ) throws CedValidationException {
		tmpBbanString = pBban;
		xTryNewBban();
	}
	

	@Override
	protected void setAccountIdentifierString(String pAccountIdentifier ) throws CedValidationException {
		if ( tmpCountryCode != null ) {
			// A country code buffered earlier must match the one inside the IBAN string, otherwise
			// INVALID_REDONDANT_DATA is thrown.
			if ( !IbanToolbox._extractCountryCode(pAccountIdentifier).equals(tmpCountryCode) )
				throw new CedValidationException(RibToolbox.class, ERROR_MESSAGE_INVALID_REDONDANT_DATA + " for <"+pAccountIdentifier+"> and country code <"+ (tmpCountryCode != null ? tmpCountryCode : "NULL")+ ">", CedValidationException.ErrorType.INVALID_REDONDANT_DATA );
		}
		changeAccountIdentifierString(pAccountIdentifier);
	}
	
	private void xTryNewBban() throws CedValidationException {
		// Builds the Bban only when both parts are buffered, whichever setter arrives last, and
		// clears them only after a successful build, so a failing pair stays buffered.
		if ( tmpCountryCode != null && tmpBbanString != null) {
			xNewBban(tmpCountryCode, tmpBbanString, IBbanToolboxInterface.BbanContent.COMPLETE);
			tmpCountryCode = null;
			tmpBbanString = null;
		}
	}
}
