/*
 * Extends IOperation with LIM fields: payment, due, entry, creation and initial payment dates,
 * currency, beneficiary account, issuer name, tireur and tiré references and SIREN numbers, entry
 * and acceptance codes, an origin amount, unpaid and initial references, a reject code and three
 * reserved strings. Its enum-typed fields come from IOrderLCR and IOperationLCR rather than being
 * declared here.
 */
package com.dallavio.common.operation;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.business.bankfile.RejectCode;
import com.dallavio.common.company.Siren;
import com.dallavio.common.currency.Currency;
import com.dallavio.common.order.IOrderLCR;

import java.math.BigDecimal;
import java.util.Date;

public interface IOperationLIM extends IOperation {


    public Date getPaymentDate();
    public void setPaymentDate(Date paymentDate);

    public Currency getCurrency();
    public void setCurrency(Currency currency);

    public String getReserved1();
    public void setReserved1(String reserved1);

    public Date getEcheanceDate();
    public void setEcheanceDate(Date echeanceDate);

    public String getReserved2();
    public void setReserved2(String reserved2);

    public AccountIdentifier getBeneficiaryAccountIdentifier();
    public void setBeneficiaryAccountIdentifier(AccountIdentifier accountIdentifier);

    public String getIssuerName();
    public void setIssuerName(String issuerName);

    public String getUnpaidReference();
    public void setUnpaidReference(String unpaidReference);

    public Date getEntryDate();
    public void setEntryDate(Date entryDate);

    /**
     * Typed with the entry code enum of IOrderLCR.
     */
    public IOrderLCR.EntryCode getEntryCode();
    public void setEntryCode(IOrderLCR.EntryCode entryCode);

    public IOperationLCR.AcceptationCode getAcceptationCode();
    public void setAcceptationCode(IOperationLCR.AcceptationCode acceptationCode);

    public String getTireurReference();
    public void setTireurReference(String tireurReference);

    public String getTireReference();
    public void setTireReference(String tireReference);

    public Date getCreationDate();
    public void setCreationDate(Date creationDate);

    public Siren getTireSiren();

    public void setTireSiren(Siren siren);

    public Siren getTireurSiren();
    public void setTireurSiren(Siren siren);

    public String getReserved3();
    public void setReserved3(String reserved3);

    /**
     * Kept apart from the amount inherited from IOperation, so both amounts can be held on one
     * operation.
     */
    public BigDecimal getOriginAmount();
    public void setOriginAmount(BigDecimal originAmount);

    /**
     * Distinct from getPaymentDate; together with getInitialReference it holds initial values next
     * to the current ones.
     */
    public Date getInitialPaymentDate();
    public void setInitialPaymentDate(Date paymentDate);

    public String getInitialReference();
    public void setInitialReference(String initialReference);

    /**
     * Declared without public, unlike the accessors above; interface methods are public either
     * way.
     */
    RejectCode getRejectCode();
    void setRejectCode(RejectCode rejectCode);
}
