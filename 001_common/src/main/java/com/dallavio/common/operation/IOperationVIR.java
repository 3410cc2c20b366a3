/*
 * Extends IOperationBaseVIR with a LibelleComp string, a payment balance string, an Nne and three
 * reserved strings. IOperationVTR builds on it and adds nothing.
 */
package com.dallavio.common.operation;

import com.dallavio.common.company.Nne;

public interface IOperationVIR extends IOperationBaseVIR
{

	public String getLibelleComp();

	public void setLibelleComp(String pLibelleComp);

	public String getPaymentBalance();

	public void setPaymentBalance(String pPaymentBalance);

	public Nne getNne();

	public void setNne(Nne pNne);

	public String getReserved1();

	public void setReserved1(String pReserved1);

	public String getReserved2();

	public void setReserved2(String pReserved2);

	public String getReserved3();

	public void setReserved3(String pReserved3);

}
