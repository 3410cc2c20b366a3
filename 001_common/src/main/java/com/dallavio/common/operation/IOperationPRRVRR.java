/*
 * Extends IOperation with PRRVRR fields: payment date, currency, issuer name, beneficiary account,
 * bank reference, a nature code as a raw string, country, a second label and four reserved
 * strings. It has the field set of IOperationPIMVIM without the initial date, initial reference
 * and reject code, plus a fourth reserved field.
 */
package com.dallavio.common.operation;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.country.Country;
import com.dallavio.common.currency.Currency;

import java.util.Date;

public interface IOperationPRRVRR extends IOperation {


    public Date getPaymentDate();
    public void setPaymentDate(Date paymentDate);

    public Currency getCurrency();
    public void setCurrency(Currency currency);

    public String getReserved1();
    public void setReserved1(String reserved1);

    public String getIssuerName();
    public void setIssuerName(String issuerName);

    public String getReserved2();
    public void setReserved2(String reserved2);

    public String getReserved3();
    public void setReserved3(String reserved3);

    /**
     * Kept apart from the inherited getAccountIdentifier, so the two account identifiers are
     * separate values.
     */
    public AccountIdentifier getBeneficiaryAccountIdentifier();
    public void setBeneficiaryAccountIdentifier(AccountIdentifier accountIdentifier);

    public String getBankReference();
    public void setBankReference(String bankReference);

    /**
     * Raw string, not an enum, so this interface implies no code validation.
     */
    public String getCodeNatureVirement();
    public void setCodeNatureVirement(String codeNatureVirement);

    public Country getCountry();
    public void setCountry(Country country);

    public String getLibelle2();
    public void setLibelle2(String libelle2);

    public String getReserved4();
    public void setReserved4(String reserved4);
}
