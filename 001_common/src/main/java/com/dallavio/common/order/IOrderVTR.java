/*
 * Marks VTR orders as VIR orders, adding no members of its own.
 */
package com.dallavio.common.order;

public interface IOrderVTR extends IOrderVIR {	
	
}
