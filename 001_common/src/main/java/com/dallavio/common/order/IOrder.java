package com.dallavio.common.order;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.bank.Bic;
import com.dallavio.common.business.filetype.FileType;
import com.dallavio.common.currency.Currency;
import com.dallavio.common.exception.catcher.FieldInError;
import com.dallavio.common.operation.IOperation;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Record that describe how bank file items are stored for display.
 *
 */
public interface IOrder {
    /*-----------------------------------------------------------------------------------*/
    public void setListOperation(List<IOperation> pListOperation);

    /*-----------------------------------------------------------------------------------*/
    public List<IOperation> getListOperation();

    /*-----------------------------------------------------------------------------------*/
    /**
     * Returns Account identifier
     *
     * @return AccountIdentifier
     */
    public AccountIdentifier getAccountIdentifier();

    /*-----------------------------------------------------------------------------------*/
    /**
     * Setting Account identifier
     *
     * @param pAccountIdentifier
     */
    public void setAccountIdentifier(AccountIdentifier pAccountIdentifier);

    /*-----------------------------------------------------------------------------------*/
    /**
     * Returns Bic of the related emitter
     *
     * @return Bic
     */
    public Bic getBic();

    /*-----------------------------------------------------------------------------------*/
    /**
     * Setting Bic of the related emitter
     *
     * @param pBic
     */
    public void setBic(Bic pBic);

    /*-----------------------------------------------------------------------------------*/
    public int getNbrOperation();

    /*-----------------------------------------------------------------------------------*/
    public void setNbrOperation(int pNbrOperation);

    /*-----------------------------------------------------------------------------------*/
    public String getOrderingLabel();

    /*-----------------------------------------------------------------------------------*/
    public void setOrderingLabel(String pOrderingLabel);

    /*-----------------------------------------------------------------------------------*/
    public String getAccountLabel();

    /*-----------------------------------------------------------------------------------*/
    public void setAccountLabel(String pAccountLabel);

    /*-----------------------------------------------------------------------------------*/
    public BigDecimal getAmount();

    /*-----------------------------------------------------------------------------------*/
    public void setAmount(BigDecimal pAmount);

    /*-----------------------------------------------------------------------------------*/
    public String getIssuerReference();

    /*-----------------------------------------------------------------------------------*/
    public void setIssuerReference(String pIssuerReference);

    /*-----------------------------------------------------------------------------------*/
    public Date getSubmissionDate();

    /*-----------------------------------------------------------------------------------*/
    public void setSubmissionDate(Date pSubmissionDate);

    /*-----------------------------------------------------------------------------------*/
    public void setReference(String pReference);

    /*-----------------------------------------------------------------------------------*/
    public String getReference();

    /*-----------------------------------------------------------------------------------*/
    public Currency getCurrency();

    /*-----------------------------------------------------------------------------------*/
    public void setCurrency(Currency pCurrency);

    /*-----------------------------------------------------------------------------------*/
    public FileType getOrderType();

    /*-----------------------------------------------------------------------------------*/
    public void setOrderType(FileType pOrderType);

    /*-----------------------------------------------------------------------------------*/
    public Date getExecutionDate();

    /*-----------------------------------------------------------------------------------*/
    public void setExecutionDate(Date pExecutionDate);

    /*-----------------------------------------------------------------------------------*/
    public Set<FieldInError> getFieldsInError();

    /*-----------------------------------------------------------------------------------*/
    public void setFieldsInError(Set<FieldInError> pSet);

    /*-----------------------------------------------------------------------------------*/
    public boolean isAgrege();

    /**
     * Ordre provenant d'un agrégat
     *
     * @param pAgrege
     */
    public void setAgrege(boolean pAgrege);

    /*-----------------------------------------------------------------------------------*/
    /**
     * Returns mattching order origin indice
     *
     * @return int
     */
    public int getIndiceOrigine();

    /**
     * Setting mattching order origin indice
     */
    public void setIndiceOrigine(int pIndiceOrigine);
}
