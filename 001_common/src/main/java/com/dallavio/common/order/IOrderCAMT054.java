package com.dallavio.common.order;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.currency.Currency;

import java.math.BigDecimal;

/**
 * CAMT054 order. It redeclares the currency and account identifier accessors of IOrder without
 * changing their signatures. Credit and debit are kept as separate count and amount pairs, and
 * nothing here ties them to getNbrOperation or getAmount.
 */
public interface IOrderCAMT054 extends IOrderSepa {
    /**
     * Returns Account currency. TBD
     *
     * @return pCurrency currency
     */
    @Override
    public Currency getCurrency();

    /**
     * Setting Account currency.
     *
     * @param pCurrency currency
     */
    @Override
    public void setCurrency(Currency pCurrency);

    /**
     * Returns Account name. TBD
     *
     * @return pName
     */
    public String getLibelleCompte();

    /**
     * Setting Account name. TBD
     *
     * @param pNewLibelle
     */
    public void setLibelleCompte(String pNewLibelle);

    /**
     * Returns Account identifier
     *
     * @return AccountIdentifier
     */
    @Override
    public AccountIdentifier getAccountIdentifier();

    /**
     * Setting Account identifier
     *
     * @param pAccountIdentifier
     */
    @Override
    public void setAccountIdentifier(AccountIdentifier pAccountIdentifier);

    /**
     * gets number of credit transactions TBD
     *
     * @return nombre
     */
    public int getNombreEcrituresCredit();

    /**
     * sets number of credit transactions TBD
     */
    public void setNombreEcrituresCredit(int pNombre);

    /**
     * gets number of debit transactions TBD
     *
     * @return nombre
     */
    public int getNombreEcrituresDebit();

    /**
     * sets number of debit transactions TBD
     *
     * @param pNombre
     */
    public void setNombreEcrituresDebit(int pNombre);

    /**
     * gets total amount of credit transactions
     *
     * @return montant
     */
    public BigDecimal getMontantEcrituresCredit();

    /**
     * sets total amount of credit transactions
     */
    public void setMontantEcrituresCredit(BigDecimal pMontant);

    /**
     * gets total amount of debit transactions
     *
     * @return montant
     */
    public BigDecimal getMontantEcrituresDebit();

    /**
     * sets total amount of debit transactions
     *
     * @param pMontant
     */
    public void setMontantEcrituresDebit(BigDecimal pMontant);
}
