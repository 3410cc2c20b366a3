package com.dallavio.common.order;

import com.dallavio.common.business.bankfile.PaymentPurpose;
import com.dallavio.common.country.Country;

/**
 * SCT order. The debtor address is a Country plus seven free lines, each line a separate accessor.
 * Batch booking is a Boolean, so null is a third state distinct from false, and callers unboxing
 * it must handle null. The debtor id is a plain String. Its doc expects a SIREN, but the type
 * accepts any value and no format is checked here.
 */
public interface IOrderSCT extends IOrderSepa {

    /**
     * Returns debiteur country
     *
     * @return Country
     */
    public Country getDebtorPostalAddressCountry();

    /**
     * Sets debiteur country
     *
     * @param debtorPostalAddressCountry
     */
    public void setDebtorPostalAddressCountry(Country debtorPostalAddressCountry);

    /**
     * Return debtorPostalAddressLine1
     *
     * @return
     */
    public String getDebtorPostalAddressLine1();

    /**
     * Setting debtorPostalAddressLine1
     *
     * @param pDebtorPostalAddressLine1 the debtorPostalAddressLine1 to set
     */
    public void setDebtorPostalAddressLine1(String pDebtorPostalAddressLine1);

    /**
     * Return debtorPostalAddressLine2
     *
     * @return
     */
    public String getDebtorPostalAddressLine2();

    /**
     * Setting debtorPostalAddressLine2
     *
     * @param pDebtorPostalAddressLine2 the debtorPostalAddressLine2 to set
     */
    public void setDebtorPostalAddressLine2(String pDebtorPostalAddressLine2);

    /**
     * Return debtorPostalAddressLine3
     *
     * @return
     */
    public String getDebtorPostalAddressLine3();

    /**
     * Setting debtorPostalAddressLine3
     *
     * @param pDebtorPostalAddressLine3 the debtorPostalAddressLine3 to set
     */
    public void setDebtorPostalAddressLine3(String pDebtorPostalAddressLine3);

    /**
     * Return debtorPostalAddressLine4
     *
     * @return
     */
    public String getDebtorPostalAddressLine4();

    /**
     * Setting debtorPostalAddressLine4
     *
     * @param pDebtorPostalAddressLine4 the debtorPostalAddressLine4 to set
     */
    public void setDebtorPostalAddressLine4(String pDebtorPostalAddressLine4);

    /**
     * Return debtorPostalAddressLine5
     *
     * @return
     */
    public String getDebtorPostalAddressLine5();

    /**
     * Setting debtorPostalAddressLine5
     *
     * @param pDebtorPostalAddressLine5 the debtorPostalAddressLine5 to set
     */
    public void setDebtorPostalAddressLine5(String pDebtorPostalAddressLine5);

    /**
     * Return debtorPostalAddressLine6
     *
     * @return
     */
    public String getDebtorPostalAddressLine6();

    /**
     * Setting debtorPostalAddressLine6
     *
     * @param pDebtorPostalAddressLine6 the debtorPostalAddressLine6 to set
     */
    public void setDebtorPostalAddressLine6(String pDebtorPostalAddressLine6);

    /**
     * Return debtorPostalAddressLine7
     *
     * @return
     */
    public String getDebtorPostalAddressLine7();

    /**
     * Setting debtorPostalAddressLine7
     *
     * @param pDebtorPostalAddressLine7 the debtorPostalAddressLine7 to set
     */
    public void setDebtorPostalAddressLine7(String pDebtorPostalAddressLine7);

    /**
     * Returns paymentPurpose
     *
     * @return the paymentPurpose
     */
    public PaymentPurpose getPaymentPurpose();

    /**
     * Setting paymentPurpose
     *
     * @param pPaymentPurpose the paymentPurpose to set
     */
    public void setPaymentPurpose(PaymentPurpose pPaymentPurpose);

    /**
     * Setting forceBatchBooking
     *
     * @param pForceBatchBooking the forceBatchBooking to set
     */
    public void setBatchBooking(Boolean pForceBatchBooking);

    /**
     * Returns forceBatchBooking
     *
     * @return the forceBatchBooking
     */
    public Boolean getBatchBooking();

    /**
     * return the order dabtor
     *
     * @return the org id // TODO voir pour autre chose que SIREN
     */
    public String getDebtorId();

    /**
     * set the debtor id (a prioi SIREN
     *
     * @param pDebtorId le siren
     */
    public void setDebtorId(String pDebtorId);
}
