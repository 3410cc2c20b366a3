/*
 * Extends IOperation with a flux string, an int NbrFacture and six address lines, each with a
 * getter and a setter.
 */
package com.dallavio.common.operation;

public interface IOperationVCOM400 extends IOperation
{

	String getFlux();

	void setFlux(String flux);

	/**
	 * A primitive int, so callers never get null here.
	 */
	int getNbrFacture();

	void setNbrFacture(int nbrFacture);

	String getAdresse1();

	String getAdresse2();

	String getAdresse3();

	String getAdresse4();

	String getAdresse5();

	String getAdresse6();

	void setAdresse1(String adresse1);

	void setAdresse2(String adresse2);

	void setAdresse3(String adresse3);

	void setAdresse4(String adresse4);

	void setAdresse5(String adresse5);

	void setAdresse6(String adresse6);
	

}
