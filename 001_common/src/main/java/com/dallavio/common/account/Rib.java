/*
 * Represents a French RIB as separate bank, agency and account codes, with the country code fixed
 * to FR. The codes come either from a whole RIB string, checked by RibToolbox against its content
 * kind and then split, or from the three codes directly, optionally with a key that is checked but
 * not kept. Each code setter upper-cases its value and runs xTryValidation once all three codes
 * are set. The BBAN and IBAN strings are rebuilt from the codes on demand and cached until a code
 * changes; the key is always recomputed.
 */
package com.dallavio.common.account;

import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.account.IBbanToolboxInterface;
import com.dallavio.common.utils.account.IbanToolbox;
import com.dallavio.common.utils.account.RibToolbox;

public class Rib extends Bban {
	private static final long serialVersionUID = -5210698130204176837L;
	
	private String bankCode ;
	private String agencyCode ;
	private String accountCode ;
	
	/**
	 * Used when setCountryCode receives anything other than FR.
	 */
	private static final String ERROR_MESSAGE_INVALID_REDONDANT_DATA = "Invalid Redondant Data provided during Rib construction, source must be corrupted";

	/**
	 * The content kind decides what RibToolbox._checkRib accepts in the string before the three
	 * codes are extracted from it.
	 */
	public Rib(String pRib, IBbanToolboxInterface.BbanContent pBbanContent) throws CedValidationException {
		changeBbanString(pRib, pBbanContent);
	}
	
	public Rib(String pBankCode, String pAgencyCode, String pAccountCode) throws CedValidationException {
		RibToolbox._checkRib(pBankCode, pAgencyCode, pAccountCode );
		bankCode = pBankCode;
		agencyCode = pAgencyCode;
		accountCode = pAccountCode;
	}
	
	/**
	 * The key is only checked against the three codes; getKey later recomputes it instead of
	 * returning pKey.
	 */
	public Rib(String pBankCode, String pAgencyCode, String pAccountCode, int pKey) throws CedValidationException {
		RibToolbox._checkRib(pBankCode, pAgencyCode, pAccountCode, pKey );
		bankCode = pBankCode;
		agencyCode = pAgencyCode;
		accountCode = pAccountCode;
	}
	
	@Override
	public String getCountryCode() {
		return "FR";
	}
	
	/**
	 * Plain concatenation of the three codes, with no key.
	 */
	public String getBbanWithoutKeyString() {
		return getBankCode() + getAgencyCode() + getAccountCode();
	}
	
	private String cacheBbanString = null;
	
	@Override
	public String getBbanString() {
		// While the bank and account codes are both null, an empty string is returned and nothing
		// is cached, so the string is built once the codes are set.
		if ( cacheBbanString == null )
			if ( getBankCode() == null && getAccountCode() == null && getAccountCode() == null ) return ""; // rib not yet initialized
			else
		cacheBbanString =  RibToolbox._recomputeRib(getBankCode(), getAgencyCode(), getAccountCode() );
		return cacheBbanString;
	}
	
	@Override
	public void changeBbanString(String pRib, IBbanToolboxInterface.BbanContent pBbanContent) throws CedValidationException {
		// The whole string is validated first; on a fresh object the triple check in
		// xTryValidation runs only after the last of the three setters.
		RibToolbox._checkRib(pRib, pBbanContent);
		setBankCode( RibToolbox._extractBankCode(pRib) );
		setAgencyCode( RibToolbox._extractAgencyCode(pRib));
		setAccountCode( RibToolbox._extractAccountCode(pRib));
	}

	public String getBankCode() {
		return bankCode;
	}
	
	/**
	 * The new triple is checked before storing, so a rejected bank code leaves the object
	 * unchanged; the agency and account change methods work the same way.
	 */
	public void changeBankCode( String pBankCode ) throws CedValidationException {
		RibToolbox._checkRib(pBankCode, getAgencyCode(), getAccountCode());
		setBankCode(pBankCode);
	}

	public String getAgencyCode() {
		return agencyCode;
	}

	public void changeAgencyCode( String pAgencyCode) throws CedValidationException {
		RibToolbox._checkRib(getBankCode(), pAgencyCode, getAccountCode());
		setAgencyCode( pAgencyCode);
	}
	
	public String getAccountCode() {
		return accountCode;
	}
	
	public void changeAccountCode( String pAccountCode) throws CedValidationException {
		RibToolbox._checkRib(getBankCode(), getAgencyCode(), pAccountCode);
		setAccountCode( pAccountCode);
	}
	
	public int getKey() {
		return RibToolbox._recomputeKey(getBankCode(), getAgencyCode(), getAccountCode());
	}
	
	@Override
	public String toString() {
		return getBbanString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// The country code takes no part in the hash or in equals because it is always FR.
		int result = super.hashCode();
		result = prime * result
				+ ((accountCode == null) ? 0 : accountCode.hashCode());
		result = prime * result
				+ ((agencyCode == null) ? 0 : agencyCode.hashCode());
		result = prime * result
				+ ((bankCode == null) ? 0 : bankCode.hashCode());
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
		Rib other = (Rib) obj;
		if (accountCode == null) {
			if (other.accountCode != null)
				return false;
		} else if (!accountCode.equals(other.accountCode))
			return false;
		if (agencyCode == null) {
			if (other.agencyCode != null)
				return false;
		} else if (!agencyCode.equals(other.agencyCode))
			return false;
		if (bankCode == null) {
			if (other.bankCode != null)
				return false;
		} else if (!bankCode.equals(other.bankCode))
			return false;
		return true;
	}
	/**
	 * -1 marks that no key is pending, since tmpKey is an int and cannot be null.
	 */
	private static final int NULL_KEY = -1 ;
	private int tmpKey = NULL_KEY;

	private Rib() {}
	
	/**
	 * Passes MISSING_KEY so that a RIB string lacking its key is accepted and the key is
	 * recomputed from the codes.
	 */
	private void setBbanWithoutKeyString(String pRibWithoutKey) throws CedValidationException {
		changeBbanString( pRibWithoutKey, IBbanToolboxInterface.BbanContent.MISSING_KEY );
	}
	
	@Override
	protected void setBbanString(String pRib) throws CedValidationException {
		changeBbanString(pRib, IBbanToolboxInterface.BbanContent.COMPLETE );		
	}
	
	@Override
	protected void setCountryCode(String pCountryCode ) throws CedValidationException {
		// Any value other than exactly FR, including null, is rejected; the message shows the BBAN
		// only if all three codes are set, else a question mark.
		if ( !getCountryCode().equals(pCountryCode))
			throw new CedValidationException(RibToolbox.class, ERROR_MESSAGE_INVALID_REDONDANT_DATA + " for Rib <"+(getBankCode() != null && getAgencyCode() != null && getAccountCode() != null ? getBbanString() : "?")+ "> country code is <"+ (pCountryCode != null ? pCountryCode : "NULL")+ "> instead it must be <"+ getCountryCode() +">", CedValidationException.ErrorType.INVALID_REDONDANT_DATA );
	}
	
	/**
	 * Each code setter upper-cases its value, clears the BBAN and IBAN caches and calls
	 * xTryValidation; here the caches are cleared first, in the other two after the check.
	 */
	private void setBankCode(String pBankCode) throws CedValidationException {
		cacheAccountIdentifierSrtingString = null;
		cacheBbanString = null;
		bankCode = pBankCode != null ? pBankCode.toUpperCase() : pBankCode;
		xTryValidation();
	}

	private void setAgencyCode(String pAgencyCode) throws CedValidationException {
		agencyCode = pAgencyCode != null ? pAgencyCode.toUpperCase() : pAgencyCode;
		xTryValidation();
		cacheAccountIdentifierSrtingString = null;
		cacheBbanString = null;
	}

	private void setAccountCode( String pAccountCode) throws CedValidationException {
		accountCode = pAccountCode != null ? pAccountCode.toUpperCase() : pAccountCode;
		xTryValidation();
		cacheAccountIdentifierSrtingString = null;
		cacheBbanString = null;
	}
	
	/**
	 * The key stays pending until all three codes are set, then xTryValidation checks it once.
	 */
	private void setKey(int pKey ) throws CedValidationException {
		tmpKey = pKey;
		xTryValidation();
	}

	
	private void xTryValidation() throws CedValidationException {
		if ( bankCode != null && agencyCode != null && accountCode != null ) {
			// A pending key is checked with the four-argument form and then reset, so it serves
			// for one validation only.
			if ( tmpKey != NULL_KEY ) {
				RibToolbox._checkRib(bankCode, agencyCode, accountCode, tmpKey);
				tmpKey = NULL_KEY;
			} else 
				RibToolbox._checkRib(bankCode, agencyCode, accountCode);
		}
	}
	
	
	private String cacheAccountIdentifierSrtingString = null;

	@Override
	public String getAccountIdentifierString() {
		// Built from FR and the current BBAN string; cleared together with the BBAN cache by every
		// code setter.
		if ( cacheAccountIdentifierSrtingString == null )
			cacheAccountIdentifierSrtingString = IbanToolbox._recomputeIban(getCountryCode(), getBbanString());
		return cacheAccountIdentifierSrtingString;
	}

}
