/*
 * Extends IOperationSepa with a debtor postal address as a Country plus seven text lines, a
 * CodeMotifEconomique, an operation reference, a Rum string with a signing date, a Currency, a
 * beneficiary id and a VersionRuleBook. A further group holds the AmdmntInd flag and the Orgnl
 * values, namely mandate id, name, id, IBAN and BIC. That group also carries a priority string and
 * an IBAN-only flag.
 */
package com.dallavio.common.operation;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.business.bankfile.CodeMotifEconomique;
import com.dallavio.common.country.Country;
import com.dallavio.common.currency.Currency;
import com.dallavio.common.rulebook.VersionRuleBook;

import java.util.Date;

public interface IOperationSDD extends IOperationSepa
{
	Country getDebtorPostalAddressCountry();

	void setDebtorPostalAddressCountry(Country debtorPostalAddressCountry);

	String getDebtorPostalAddressLine1();

	void setDebtorPostalAddressLine1(String debtorPostalAddressLine1);

	String getDebtorPostalAddressLine2();

	void setDebtorPostalAddressLine2(String debtorPostalAddressLine2);

	String getDebtorPostalAddressLine3();

	void setDebtorPostalAddressLine3(String debtorPostalAddressLine3);

	String getDebtorPostalAddressLine4();

	void setDebtorPostalAddressLine4(String debtorPostalAddressLine4);

	String getDebtorPostalAddressLine5();

	void setDebtorPostalAddressLine5(String debtorPostalAddressLine5);

	String getDebtorPostalAddressLine6();

	void setDebtorPostalAddressLine6(String debtorPostalAddressLine6);

	String getDebtorPostalAddressLine7();

	void setDebtorPostalAddressLine7(String debtorPostalAddressLine7);

	/**
	 * These two signatures match those in IOperationSCT, but this interface does not extend it, so
	 * code written against IOperationSCT cannot take an IOperationSDD.
	 */
	CodeMotifEconomique getCodeMotifEconomique();

	void setCodeMotifEconomique(CodeMotifEconomique codeMotifEconomique);

	String getRefOperation();

	void setRefOperation(String refOperation);

	String getRum();

	void setRum(String rum);

	Date getDateSign();

	void setDateSign(Date dateSign);

	void setCurrency(Currency currency);

	Currency getCurrency();

	String getBeneficaryId();

	void setBeneficaryId(String beneficaryId);
	
	/* ATTRIBUTS D'UN CHANGEMENT DE RIB */
	void setAmdmntInd(Boolean pAmdmntInd);
	/**
	 * AmdmntInd is a boxed Boolean and may be null, unlike the primitive boolean behind
	 * isIbanOnly, which never can be.
	 */
	Boolean getAmdmntInd();
	
	String getOrgnlMndId();
	void setOrgnlMndId(String orgnlMndId);
	
	String getOrgnlNm();
	void setOrgnlNm(String orgnlNm);
	
	String getOrgnlId();
	void setOrgnlId(String orgnlId);
	
	String getPrty();
	void setPrty(String prty);
	
	/**
	 * The original IBAN is typed as AccountIdentifier, while the original BIC is a plain String.
	 */
	AccountIdentifier getOrgnlIban();
	void setOrgnlIban(AccountIdentifier orgnlIban);
	
	String getOrgnlBic();
	void setOrgnlBic(String orgnlBic);
	
	boolean isIbanOnly();
	void setIbanOnly(boolean pIbanOnly);
	
	VersionRuleBook getVersionRuleBook();
	void setVersionRuleBook(VersionRuleBook pVersionRuleBook);

}
