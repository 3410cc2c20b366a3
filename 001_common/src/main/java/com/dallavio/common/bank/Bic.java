package com.dallavio.common.bank;

import com.dallavio.common.base.BusinessObject;
import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.bank.BicToolbox;

/**
 * A checked BIC split into four parts: a 4-char bank code, a 2-char country code, a 2-char location
 * code and an optional 3-char branch code.
 */
public class Bic extends BusinessObject<Long> {

	private static final long serialVersionUID = 1L;

	private String bankCode;
	private String countryCode;
	private String locationCode;
	private String branchCode;

	/**
	 * Constructeur.
	 * 
	 * @param pBic Code Bic
	 * @throws CedValidationException si le Bic est invalide
	 */
	public Bic(String pBic) throws CedValidationException {
		// The whole string is checked first, so a failure leaves all four parts untouched.
		BicToolbox._checkBic(pBic);
		bankCode = BicToolbox._extractBankCode(pBic);
		countryCode = BicToolbox._extractCountryCode(pBic);
		locationCode = BicToolbox._extractLocationCode(pBic);
		branchCode = BicToolbox._extractBranchCode(pBic);
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getBicString() {
		return bankCode + countryCode + locationCode + (branchCode != null ? branchCode : "");
	}

	@Override
	public String toString() {
		return getBicString();
	}

	@Override
	public int hashCode() {
		return getBicString().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return getBicString().equals(((Bic) obj).getBicString());
	}
}
