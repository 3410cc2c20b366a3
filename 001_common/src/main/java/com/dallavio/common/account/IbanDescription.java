/*
 * Describes a country's IBAN format by its total length; the BBAN length is that total minus the
 * fixed four-character header.
 */
package com.dallavio.common.account;

public class IbanDescription extends AccountIdDescription {
	private int accountIdentifierLength ;

	public static int HEADER_LENGTH = 4;
	
	public IbanDescription( String pCountryCode, int pIdentifierLength ) {
		super( pCountryCode );
		accountIdentifierLength = pIdentifierLength; 
	} 
	
	
	public int getHeaderLength() {
		return HEADER_LENGTH;
	}

	/**
	 * With an identifier length of 27, the BBAN length is 27 - 4 = 23.
	 */
	public int getBbanLength() {
		return getAccountIdentifierLength() - HEADER_LENGTH;
	}

	public int getAccountIdentifierLength() {
		return accountIdentifierLength;
	}

	public void setAccountIdentifierLength( int pIdentifierLength ) {
		accountIdentifierLength = pIdentifierLength;
	}
}
