package com.dallavio.common.order;

import java.math.BigDecimal;

/**
 * Order contract for VCOM400: adds the flux, the invoice and credit-note totals as exact
 * BigDecimal amounts, and the record count as a plain int.
 */
public interface IOrderVCOM400 extends IOrder {
	/**
	 * Get the Flux for the VCOM400
	 * @return the flux
	 */
	String getFlux();
	/**
	 * Set the flux for the VCOM400
	 * @param pFlux the flux
	 */
	void setFlux(String pFlux);
	/**
	 * Get Total Factures
	 * @return Total Factures
	 */
	BigDecimal getTotalFactures();
	/**
	 * set Total Factures
	 * @param pTotalFactures Total Factures
	 */
	void setTotalFactures(BigDecimal pTotalFactures);
	/**
	 * Get Total Avoirs
	 * @return Total Avoirs
	 */
	BigDecimal getTotalAvoirs();
	/**
	 * set Total Avoirs
	 * @param pTotalAvoirs Total Avoirs
	 */
	void setTotalAvoirs(BigDecimal pTotalAvoirs);
	/**
	 * Get Nombre d'enr
	 * @return Nombre d'enr
	 */
	int getNbrEnrg();
	/**
	 * set Nombre d'enr
	 * @param pNbrEnrg int
	 */
	void setNbrEnrg(int pNbrEnrg);

}
