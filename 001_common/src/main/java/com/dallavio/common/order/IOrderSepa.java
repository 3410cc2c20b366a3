package com.dallavio.common.order;

import java.math.BigDecimal;

/**
 * Base for SEPA orders. It adds only the control sum to the XML order.
 */
public interface IOrderSepa extends IOrderXml {

    /**
     * Returns total amount of transfer.
     *
     * @return the total
     */
    public BigDecimal getCtrlSum();

    /**
     * Setting total amount of transfer.
     *
     * @param pCtrlSum total
     */
    public void setCtrlSum(BigDecimal pCtrlSum);
}
