/*
 * Extends the common order contract with a getter and setter for an Nne value.
 */
package com.dallavio.common.order;

import com.dallavio.common.company.Nne;

public interface IOrderBasePRE extends IOrder {
	
	public void setNne(Nne pNne);
	public Nne getNne();
}
