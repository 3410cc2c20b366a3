package com.dallavio.common.utils.account;

import com.dallavio.common.account.AccountIdDescription;
import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.account.AccountIdentifierDefault;
import com.dallavio.common.account.Iban;
import com.dallavio.common.account.IbanDescription;
import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.country.CountryToolbox;

/**
 * Class Factory used to create AccountIdentifier when received in a context.
 */
public class AccountIdentifierFactory {
	
	/**
	 * Static method used instead of Constructor to create an AccountIdentifier
	 * given the countryCode and accountNumber (which should be the IBAN)
	 * 
	 * @param pCountryCode: country code (with 2 char etc.)
	 * @param pAccountNumber: value of the Iban or plain account number.
     * @return the created AccountIdentifier
     * @throws CedValidationException  the formatted RIB / IBAN provided is not correct or does not match any IBAN
     * */
    public static AccountIdentifier _newAccountIdentifier (final String pCountryCode, final String pAccountNumber) throws CedValidationException {
    	final AccountIdDescription accIdDescription;
		// An unknown country code is not an error here. Once the country code has passed
		// _checkCountryCode, a plain AccountIdentifierDefault is returned.
		try {
			accIdDescription = AccountIdDescriptions._valueOf(pCountryCode);
		} catch (IllegalArgumentException e) {
			CountryToolbox._checkCountryCode(pCountryCode);
			return new AccountIdentifierDefault(pCountryCode, pAccountNumber);
		}
		if (accIdDescription instanceof IbanDescription) {
			try {
				// The account number is first tried as a complete IBAN. Only an INVALID_CODE
				// failure retries it with the country code and auto-detected BBAN content. Any
				// other failure is rethrown. A description that is not an IbanDescription returns
				// null, so callers must check for it.
				return new Iban (pAccountNumber);
			} catch (CedValidationException vE) {
				if (vE.getErrorType() == CedValidationException.ErrorType.INVALID_CODE) {
				return new Iban(pCountryCode, pAccountNumber, IBbanToolboxInterface.BbanContent.AUTO_DETECTION);
				} else {
					throw vE;
				}
			}			
		} else
			return null;
	}
}
