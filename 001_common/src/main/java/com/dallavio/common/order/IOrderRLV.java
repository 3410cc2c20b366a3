package com.dallavio.common.order;

import java.math.BigDecimal;
import java.util.Date;

/**
 * RLV order. Reserved fields 1 to 5 are alphanumeric of 30, 17, 30, 16 and 11 positions, giving
 * 104. The end fields are 20, 20, 10, 6 and 8, giving 64. End fields 4 and 5 are numeric but typed
 * String, so leading zeros such as "000123" are kept. getNbrOfDecimal gives the digits after the
 * point, e.g. 2 for 123.45.
 */
public interface IOrderRLV extends IOrder {
    /**
     * Returns new ue amount of owner transaction
     *
     * @return
     */
    public BigDecimal getNewAmount();

    /**
     * Setting new ue amount of owner transaction
     */
    public void setNewAmount(BigDecimal pNewAmount);

    /**
     * Returns verification date of order.
     *
     * @return new date
     */
    public Date getNewDate();

    /**
     * Sets verification date of order.
     *
     * @param pNewDate verification date
     */
    public void setNewDate(Date pNewDate);

    /**
     * setting number of decimals after point
     */
    public void setNbrOfDecimal(int pInt);

    /**
     * returing number of decimals after point
     */
    public int getNbrOfDecimal();

    /**
     * field 1 alphanumeric 30 positions
     */
    public void setReserved1(String pReserved1);

    /**
     * field 1 alphanumeric 30 positions
     *
     * @return
     */
    public String getReserved1();

    /**
     * field 2 alphanumeric 17 positions
     */
    public void setReserved2(String pReserved2);

    /**
     * field 2 alphanumeric 17 positions
     *
     * @return
     */
    public String getReserved2();

    /**
     * field 3 alphanumeric 30 positions
     */
    public void setReserved3(String pReserved3);

    /**
     * field 3 alphanumeric 30 positions
     *
     * @return
     */
    public String getReserved3();

    /**
     * field 4 alphanumeric 16 positions
     */
    public void setReserved4(String pReserved4);

    /**
     * field 4 alphanumeric 16 positions
     *
     * @return
     */
    public String getReserved4();

    /**
     * field 5 alphanumeric 11 positions
     */
    public void setReserved5(String pReserved5);

    /**
     * field 5 alphanumeric 11 positions
     *
     * @return
     */
    public String getReserved5();

    /**
     * field 6 alphanumeric 20 positions
     *
     * @return
     */
    public String getReservedEnd1();

    /**
     * field 6 alphanumeric 20 positions
     */
    public void setReservedEnd1(String pReservedEnd1);

    /**
     * field 7 alphanumeric 20 positions
     *
     * @return
     */
    public String getReservedEnd2();

    /**
     * field 7 alphanumeric 20 positions
     */
    public void setReservedEnd2(String pReservedEnd2);

    /**
     * field 8 alphanumeric 10 positions
     *
     * @return
     */
    public String getReservedEnd3();

    /**
     * field 8 alphanumeric 10 positions
     */
    public void setReservedEnd3(String pReservedEnd3);

    /**
     * field 9 numeric 6 positions
     *
     * @return
     */
    public String getReservedEnd4();

    /**
     * field 9 numeric 6 positions
     */
    public void setReservedEnd4(String pReservedEnd4);

    /**
     * field 10 numeric 8 positions
     *
     * @return
     */
    public String getReservedEnd5();

    /**
     * field 10 numeric 8 positions
     */
    public void setReservedEnd5(String pReservedEnd5);
}
