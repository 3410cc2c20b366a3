package com.dallavio.common.order;

/**
 * An SCT order plus the optional bank control amount, which is held as a string.
 */
public interface IOrderXCT extends IOrderSCT {
	
	/**
	 * get the Amount that will be controlled by the bank (optional)
	 * 
	 * @return mantant to control
	 */
	String getMontantControle();
	
	/**
	 * Set the MontantControle that will be controlled by the bank (optional)
	 * 
	 * @param pMontantControle amount to control
	 */
	void setMontantControle(String pMontantControle);
	
}
