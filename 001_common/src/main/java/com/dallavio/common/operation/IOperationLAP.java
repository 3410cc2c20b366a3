/*
 * Extends IOperation with LAP fields: payment, due, entry and creation dates, currency,
 * beneficiary account, issuer name, unpaid, tireur, tiré and initial references, a file code, an
 * acceptance code and four reserved strings.
 */
package com.dallavio.common.operation;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.currency.Currency;

import java.util.Date;

public interface IOperationLAP extends IOperation {


    public Date getPaymentDate();
    public void setPaymentDate(Date paymentDate);

    public Currency getCurrency();
    public void setCurrency(Currency currency);

    public String getReserved1();
    public void setReserved1(String reserved1);

    public Date getEcheanceDate();
    public void setEcheanceDate(Date echeanceDate);

    public String getChefFileCode();
    public void setChefFileCode(String chefFileCode);

    /**
     * Kept apart from the inherited getAccountIdentifier, so the two account identifiers are
     * separate values.
     */
    public AccountIdentifier getBeneficiaryAccountIdentifier();
    public void setBeneficiaryAccountIdentifier(AccountIdentifier accountIdentifier);

    public String getIssuerName();
    public void setIssuerName(String issuerName);

    public String getUnpaidReference();
    public void setUnpaidReference(String unpaidReference);

    public Date getEntryDate();
    public void setEntryDate(Date entryDate);

    public  String getReserved2();
    public void setReserved2(String reserved2);

    /**
     * Typed with the enum declared in IOperationLCR, so LAP operations share the same codes 0 to 3
     * and the same parsing as LCR and LIM operations.
     */
    public IOperationLCR.AcceptationCode getAcceptationCode();
    public void setAcceptationCode(IOperationLCR.AcceptationCode acceptationCode);

    public String getTireurReference();
    public void setTireurReference(String tireurReference);

    public String getTireReference();
    public void setTireReference(String tireReference);

    public Date getCreationDate();
    public void setCreationDate(Date creationDate);

    public String getReserved3();
    public void setReserved3(String reserved3);

    public String getInitialReference();
    public void setInitialReference(String initialReference);

    public String getReserved4();
    public void setReserved4(String reserved4);
}
