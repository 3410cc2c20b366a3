package com.dallavio.common.account;

import com.dallavio.common.exception.CedValidationException;

import java.io.Serializable;
import java.util.Objects;

/**
 * An account identifier of a country: Iban, Bban, Qxban or a plain national account number.
 */
public abstract class AccountIdentifier implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract String getCountryCode();

	public abstract String getAccountIdentifierString();

	/**
	 * Replaces the identifier after checking it.
	 */
	public abstract void changeAccountIdentifierString(String pAccountIdentifier) throws CedValidationException;

	protected abstract void setCountryCode(String pCountryCode) throws CedValidationException;

	protected abstract void setAccountIdentifierString(String pAccountIdentifier) throws CedValidationException;

	/**
	 * Subclasses hash their own fields on top of this one.
	 */
	@Override
	public int hashCode() {
		return getClass().getName().hashCode();
	}

	/**
	 * Same class, same country code and same identifier string.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		AccountIdentifier other = (AccountIdentifier) obj;
		return Objects.equals(getCountryCode(), other.getCountryCode()) && Objects.equals(getAccountIdentifierString(), other.getAccountIdentifierString());
	}
}
