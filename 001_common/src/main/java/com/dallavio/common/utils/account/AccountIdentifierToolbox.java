package com.dallavio.common.utils.account;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.account.AccountIdentifierDefault;
import com.dallavio.common.account.Iban;
import com.dallavio.common.account.IbanDescription;
import com.dallavio.common.exception.CedValidationException;

public class AccountIdentifierToolbox {
	
	/**
	 * Create the AccountIdentifier that matches the Description of country code
	 * 
	 * @param pCountryCode of the Iban
	 * @param pAccountIdentifierString content of iban.
	 * @return AccountIdentifier of different type according to the generator (IBAN or Default)
	 * @throws CedValidationException if country code is not found
	 */
	public static AccountIdentifier _newAccountIdentifier(String pCountryCode, String pAccountIdentifierString) throws CedValidationException{
		// Same as the three-argument form with controlPays set to true.
		return _newAccountIdentifier(pCountryCode, pAccountIdentifierString, true);
	}
	
	/**
	 * Create the AccountIdentifier that matches the Description of country code
	 * 
	 * @param pCountryCode Country code of the RIB number to create
	 * @param pAccountIdentifierString content of iban or rib to parse and validate.
	 * @param controlPays we want to control the length or not
	 * @return RIB or Iban
	 * @throws CedValidationException iban or rib string not valid
	 */
	public static AccountIdentifier _newAccountIdentifier (String pCountryCode, String pAccountIdentifierString, boolean controlPays) throws CedValidationException {
		AccountIdentifier aAccountIdentifier = null;

		// An IBAN is built only when the country is registered, its description is an
		// IbanDescription and controlPays is true. _exists is checked first so that _valueOf is
		// never called for an unknown country.
		if (AccountIdDescriptions._exists(pCountryCode) && AccountIdDescriptions._valueOf(pCountryCode) instanceof IbanDescription && controlPays) {
			aAccountIdentifier = new Iban(pCountryCode, pAccountIdentifierString, IBbanToolboxInterface.BbanContent.AUTO_DETECTION);

		} else {
			// In every other case a default identifier is built. When controlPays is false, the
			// three-argument constructor receives false.
			if (controlPays) {
				aAccountIdentifier = new AccountIdentifierDefault(pCountryCode, pAccountIdentifierString);
			} else {
				aAccountIdentifier = new AccountIdentifierDefault(pCountryCode, pAccountIdentifierString, false);
			}
		}

		return aAccountIdentifier;
	}
	
}
