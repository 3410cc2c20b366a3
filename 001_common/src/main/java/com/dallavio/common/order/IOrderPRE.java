package com.dallavio.common.order;

/**
 * PRE order. Reserved widths are 30, 19, 30, 15, 5, 10 and 15, giving 124 positions, and the end
 * fields are 20, 20 and 4, giving 44. This interface does not check these widths.
 */
public interface IOrderPRE extends IOrderBasePRE {

    /**
     * available 30 positions
     *
     * @param pReserved
     */
    public void setReserved1(String pReserved);

    public String getReserved1();

    /**
     * available 19 positions
     *
     * @param pReserved
     */
    public void setReserved2(String pReserved);

    public String getReserved2();

    /**
     * available 30 positions
     *
     * @param pReserved
     */
    public void setReserved3(String pReserved);

    public String getReserved3();

    /**
     * available 15 positions
     *
     * @param pReserved
     */
    public void setReserved4(String pReserved);

    public String getReserved4();

    /**
     * available 5 positions
     *
     * @param pReserved
     */
    public void setReserved5(String pReserved);

    public String getReserved5();

    /**
     * available 10 positions
     *
     * @param pReserved
     */
    public void setReserved6(String pReserved);

    public String getReserved6();

    /**
     * available 15 positions
     *
     * @param pReserved
     */
    @Deprecated
    public void setReserved7(String pReserved);

    /**
     * Although deprecated, Reserved7 is still abstract, so every implementation must provide both
     * accessors.
     */
    @Deprecated
    public String getReserved7();

    /**
     * available 20 positions
     */
    public String getReservedEnd1();

    public void setReservedEnd1(String pReservedEnd);

    /**
     * available 20 positions
     */
    public String getReservedEnd2();

    public void setReservedEnd2(String pReservedEnd2);

    /**
     * available 4 positions
     */
    public String getReservedEnd3();

    public void setReservedEnd3(String pReservedEnd3);

}
