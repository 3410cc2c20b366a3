package com.dallavio.common.order;

import java.util.Date;

/**
 * LAP order. Widths noted on getters are positions in the file, and this interface does not check
 * them.
 */
public interface IOrderLAP extends IOrder {

    /**
     * available 12 positions
     *
     * @return
     */
    public String getReleveNumber();

    /**
     * Takes the releve number, 12 positions.
     */
    public void setReleveNumber(String pSiret);

    /**
     * Returns date before which order processing must be processed.
     *
     * @return time limit date
     */
    public Date getLimitDate();

    /**
     * Setting date before which order processing must be processed.
     *
     * @param pTimeLimit time limit date
     */
    public void setLimitDate(Date pTimeLimit);

    /**
     * Returns value date to be applied for debiting
     *
     * @return value date
     */
    public Date getValueDate();

    /**
     * Setting value date to be applied for debiting
     *
     * @param pValueDate value date
     */
    public void setValueDate(Date pValueDate);

    /**
     * available 2 positions
     *
     * @return Chef file code.
     */
    public String getChefFileCode();

    /**
     * Takes the chef file code, 2 positions.
     */
    public void setChefFileCode(String pChefFileCode);

    /**
     * Returns owner name linked to the order
     */
    public String getBeneficiaryName();

    /**
     * Settings owner name linked to the order
     */
    public void setBeneficiaryName(String pBeneficiaryName);

    /**
     * available 30 positions
     *
     * @return
     */
    public String getReserved1();

    /**
     * The reserved fields take 30, 24 and 30 positions, so 30 + 24 + 30 = 84 together.
     */
    public void setReserved1(String pReserved1);

    /**
     * available 24 positions
     *
     * @return
     */
    public String getReserved2();

    public void setReserved2(String pReserved2);

    /**
     * available 30 positions
     *
     * @return
     */
    public String getReserved3();

    public void setReserved3(String pReserved3);
}
