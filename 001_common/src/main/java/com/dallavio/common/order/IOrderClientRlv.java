package com.dallavio.common.order;

import java.util.Date;

/**
 * Client statement order. The reserved fields follow fixed widths: three of 20 positions and three
 * of 4, so 3 x 20 + 3 x 4 = 72 positions in all. This interface does not check their length.
 */
public interface IOrderClientRlv extends IOrder {

    /**
     * Returns previous submission date of exchange
     *
     * @return
     */
    public Date getPreviousFileDate();

    /**
     * Sets previous submission date of exchange
     */
    public void setPreviousFileDate(Date pPreviousFileDate);

    /**
     * Returns benefeciary name linked to the exchange
     *
     * @return
     */
    public String getBenefeciaryName();

    /**
     * Sets benefeciary name linked to the exchange
     */
    public void setBenefeciaryName(String pBenefeciaryName);

    /**
     * available 20 positions
     *
     * @return
     */
    public String getReserved1();

    /**
     * Takes a value for the 20 positions noted on the getter.
     */
    public void setReserved1(String pReserved1);

    /**
     * available 20 positions
     *
     * @return
     */
    public String getReserved2();

    public void setReserved2(String pReserved2);

    /**
     * available 20 positions
     *
     * @return
     */
    public String getReserved3();

    public void setReserved3(String pReserved3);

    /**
     * available 4 positions
     *
     * @return
     */
    public String getReservedEnd1();

    /**
     * Takes a value for the 4 positions noted on the getter.
     */
    public void setReservedEnd1(String pReservedEnd1);

    /**
     * available 4 positions
     *
     * @return
     */
    public String getReservedEnd2();

    public void setReservedEnd2(String pReservedEnd2);

    /**
     * available 4 positions
     *
     * @return
     */
    public String getReservedEnd3();

    public void setReservedEnd3(String pReservedEnd3);
}
