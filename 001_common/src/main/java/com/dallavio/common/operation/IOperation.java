/*
 * Declares the accessors shared by every operation below it: amount, BIC, account identifier,
 * beneficiary label, libelle, reference, domiciliation, an index number, an aggregation flag and
 * the set of fields in error. The base PRE and VIR interfaces and the LAP, LCR, LIM, PIMVIM and
 * PRRVRR interfaces extend it directly, so callers can read these fields without knowing the
 * format-specific subtype.
 */
package com.dallavio.common.operation;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.bank.Bic;
import com.dallavio.common.exception.catcher.FieldInError;

import java.math.BigDecimal;
import java.util.Set;

public interface IOperation {
    BigDecimal getAmount();

    void setAmount(BigDecimal amount);

    Bic getBic();

    void setBic(Bic bic);

    AccountIdentifier getAccountIdentifier();

    void setAccountIdentifier(AccountIdentifier iban);

    String getBeneficaryLabel();

    void setBeneficaryLabel(String beneficaryLabel);

    String getLibelle();

    void setLibelle(String libelle);

    String getReference();

    void setReference(String reference);

    String getDomiciliation();

    void setDomiciliation(String domiciliation);

    void setNumIndice(Integer numIndice);

    Integer getNumIndice();

    Set<FieldInError> getFieldsInError();

    void setFieldsInError(Set<FieldInError> fieldsInError);

    boolean isAgrege();

    void setAgrege(boolean agrege);
}
