/*
 * Extends IOperation with PIMVIM fields: payment and initial payment dates, currency, beneficiary
 * account, issuer name, bank reference, a nature code kept as a raw string, country, a second
 * label, an initial reference, a reject code and three reserved strings.
 */
package com.dallavio.common.operation;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.business.bankfile.RejectCode;
import com.dallavio.common.country.Country;
import com.dallavio.common.currency.Currency;

import java.util.Date;

public interface IOperationPIMVIM extends IOperation {


    public Date getPaymentDate();
    public void setPaymentDate(Date paymentDate);

    public Currency getCurrency();
    public void setCurrency(Currency currency);

    public String getReserved1();
    public void setReserved1(String reserved1);

    public AccountIdentifier getBeneficiaryAccountIdentifier();
    public void setBeneficiaryAccountIdentifier(AccountIdentifier accountIdentifier);

    public String getReserved2();
    public void setReserved2(String reserved2);

    public String getReserved3();
    public void setReserved3(String reserved3);

    public String getIssuerName();
    public void setIssuerName(String issuerName);

    public String getBankReference();
    public void setBankReference(String bankReference);

    public String getCodeNatureVirement();
    public void setCodeNatureVirement(String codeNatureVirement);

    public Country getCountry();
    public void setCountry(Country country);

    /**
     * Second label, held alongside the inherited getLibelle.
     */
    public String getLibelle2();
    public void setLibelle2(String libelle2);

    /**
     * Initial date, initial reference and reject code are what set this interface apart from
     * IOperationPRRVRR, which has the other fields but a fourth reserved string instead.
     */
    Date getInitialPaymentDate();
    void setInitialPaymentDate(Date paymentDate);

    String getInitialReference();
    void setInitialReference(String initialReference);
    RejectCode getRejectCode();
    void setRejectCode(RejectCode rejectCode);
}
