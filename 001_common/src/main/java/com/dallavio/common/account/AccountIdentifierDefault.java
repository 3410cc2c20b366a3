package com.dallavio.common.account;

import com.dallavio.common.exception.CedValidationException;

/**
 * Plain national account number, for the countries that have no Iban description.
 */
public class AccountIdentifierDefault extends AccountIdentifier {

	private static final long serialVersionUID = 1L;

	/** longest account identifier (Iban and ISO 20022 "other" identifiers) */
	public static final int MAX_LENGTH = 34;

	private static final String ERROR_MESSAGE_INVALID_LEN = "Invalid account number length (must be 1 to " + MAX_LENGTH + ")";

	private String countryCode;

	private String accountNumber;

	/** whether the length of the account number is checked */
	private boolean controlPays;

	public AccountIdentifierDefault(String pCountryCode, String pAccountNumber) throws CedValidationException {
		this(pCountryCode, pAccountNumber, true);
	}

	/**
	 * @param controlPays whether the length of the account number is checked
	 */
	public AccountIdentifierDefault(String pCountryCode, String pAccountNumber, boolean controlPays) throws CedValidationException {
		this.controlPays = controlPays;
		countryCode = pCountryCode;
		changeAccountIdentifierString(pAccountNumber);
	}

	@Override
	public String getCountryCode() {
		return countryCode;
	}

	@Override
	public String getAccountIdentifierString() {
		return accountNumber;
	}

	@Override
	public void changeAccountIdentifierString(String pAccountNumber) throws CedValidationException {
		if (controlPays && (pAccountNumber == null || pAccountNumber.isEmpty() || pAccountNumber.length() > MAX_LENGTH)) {
			throw new CedValidationException(getClass(), ERROR_MESSAGE_INVALID_LEN + " for <" + (pAccountNumber != null ? pAccountNumber : "NULL") + ">", CedValidationException.ErrorType.INVALID_LENGTH);
		}
		accountNumber = pAccountNumber;
	}

	@Override
	public String toString() {
		return getAccountIdentifierString();
	}

	@Override
	protected void setCountryCode(String pCountryCode) throws CedValidationException {
		countryCode = pCountryCode;
	}

	@Override
	protected void setAccountIdentifierString(String pAccountNumber) throws CedValidationException {
		changeAccountIdentifierString(pAccountNumber);
	}
}
