package com.dallavio.common.company;

import com.dallavio.common.exception.CedValidationException;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifier of a company in its country (Siret, Nne...).
 */
public abstract class CompanyIdentifier implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract String getCountryCode();

	public abstract String getCompanyIdentifierString();

	public abstract void changeCompanyIdentifierString(String pCompanyIdentifier) throws CedValidationException;

	protected abstract void setCountryCode(String pCountryCode) throws CedValidationException;

	protected abstract void setCompanyIdentifierString(String pCompanyIdentifier) throws CedValidationException;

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
		CompanyIdentifier other = (CompanyIdentifier) obj;
		return Objects.equals(getCountryCode(), other.getCountryCode()) && Objects.equals(getCompanyIdentifierString(), other.getCompanyIdentifierString());
	}
}
