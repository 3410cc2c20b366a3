package com.dallavio.common.order;

import com.dallavio.common.business.bankfile.PaymentPurpose;
import com.dallavio.common.country.Country;

import java.util.List;

/**
 * ICT order, based on SCT. It redeclares the debtor address, purpose, batch booking and debtor id
 * accessors of IOrderSCT with the same signatures, and adds a mono-currency flag, a control amount
 * and a currency list.
 */
public interface IOrderICT extends IOrderSCT {

    /**
     * Returns true la commande ne comporte qu'une seule catégorie de devise.
     *
     * @return boolean
     */
    public boolean isMonoDevise();

    /**
     * Setting true la commande ne comporte qu'une seule catégorie de devise.
     *
     * @param pMonoDevise
     */
    public void setMonoDevise(boolean pMonoDevise);

    /**
     * Returns montant fin de B mentionné dans APR .
     *
     * @return montant de controle
     */
    public String getMontantControle();

    /**
     * Setting montant fin de B mentionné dans APR .
     *
     * @param pMontantDeControle
     */
    public void setMontantControle(String pMontantDeControle);

    /**
     * The overrides below only repeat IOrderSCT declarations. Their parameter names differ, but
     * callers are not affected.
     */
    @Override
    public Country getDebtorPostalAddressCountry();

    @Override
    public void setDebtorPostalAddressCountry(Country debtorPostalAddressCountry);

    @Override
    public String getDebtorPostalAddressLine1();

    @Override
    public void setDebtorPostalAddressLine1(String debtorPostalAddressLine1);

    @Override
    public String getDebtorPostalAddressLine2();

    @Override
    public void setDebtorPostalAddressLine2(String debtorPostalAddressLine2);

    @Override
    public String getDebtorPostalAddressLine3();

    @Override
    public void setDebtorPostalAddressLine3(String debtorPostalAddressLine3);

    @Override
    public String getDebtorPostalAddressLine4();

    @Override
    public void setDebtorPostalAddressLine4(String debtorPostalAddressLine4);

    @Override
    public String getDebtorPostalAddressLine5();

    @Override
    public void setDebtorPostalAddressLine5(String debtorPostalAddressLine5);

    @Override
    public String getDebtorPostalAddressLine6();

    @Override
    public void setDebtorPostalAddressLine6(String debtorPostalAddressLine6);

    @Override
    public String getDebtorPostalAddressLine7();

    @Override
    public void setDebtorPostalAddressLine7(String debtorPostalAddressLine7);

    @Override
    public PaymentPurpose getPaymentPurpose();

    @Override
    public void setPaymentPurpose(PaymentPurpose paymentPurpose);

    @Override
    public void setBatchBooking(Boolean batchBooking);

    @Override
    public Boolean getBatchBooking();

    @Override
    public String getDebtorId();

    @Override
    public void setDebtorId(String debtorId);

    /**
     * Declared beside isMonoDevise. Nothing here makes a mono-currency order hold a single entry.
     */
    public List<String> getDevises();

    /**
     * Takes the currencies of the order as plain strings.
     */
    public void setDevises(List<String> pList);
}
