/*
 * Extends IOperation with a complementary date and a transaction date, a Cmc7Zone, two bank zones,
 * two reserved strings and a cancellation flag.
 */
package com.dallavio.common.operation;

import com.dallavio.common.business.bankfile.Cmc7Zone;

import java.util.Date;

public interface IOperationTLMC extends IOperation
{
	Date getComplementaryDate();

	void setComplementaryDate(Date pComplementaryDate);

	String getReserved1();

	void setReserved1(String pReserved1);

	Cmc7Zone getCheckCmc7();

	void setCheckCmc7(Cmc7Zone pCheckCmc7);

	String getBankZone1();

	void setBankZone1(String pBankZone1);

	Date getTransactionDate();

	void setTransactionDate(Date pTransactionDate);

	String getBankZone2();

	void setBankZone2(String pBankZone2);

	/**
	 * Boolean rather than boolean, so the flag may also be null.
	 */
	Boolean getCancelationFlag();

	void setCancelationFlag(Boolean pCancelationFlag);
	
	String getReserved2();

	void setReserved2(String pReserved2);
}
