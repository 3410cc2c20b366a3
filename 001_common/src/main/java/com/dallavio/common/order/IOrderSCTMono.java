package com.dallavio.common.order;

/**
 * SCT order with a control amount held as a String, not a BigDecimal like getCtrlSum.
 */
public interface IOrderSCTMono extends IOrderSCT {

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
}
