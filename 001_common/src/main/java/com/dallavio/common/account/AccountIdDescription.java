/*
 * Holds a country code for an account identifier description, stored as given with no validation
 * or case change.
 */
package com.dallavio.common.account;

public class AccountIdDescription {
	private String countryCode;

	public AccountIdDescription( String pCountryCode ) {
		countryCode = pCountryCode;
	} 

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode( String pCountryCode ) {
		countryCode = pCountryCode;
	}
	
}
