/*
 * Transaction direction, with helpers that map an amount's sign to a direction and re-sign an
 * amount to match one.
 */
package com.dallavio.common.business.tresorerie;

import java.math.BigDecimal;

public enum TransactionDirection
{
	DEBIT, CREDIT, BOTH;
	
	
	public static TransactionDirection _getFromAmount(BigDecimal pAmount)
	{
		if (pAmount.signum() > 0)
			return CREDIT;
		else if(pAmount.signum() < 0)
			return DEBIT;
		else
			return BOTH;
	}
	
	public static BigDecimal _assignToAmount(TransactionDirection pTransactionDirection, BigDecimal pAmount)
	{
		if (pAmount == null || pTransactionDirection == null)
		{
			return null;
		}
		
		// Negates whenever the amount's own direction differs: (DEBIT, 10) gives -10, (DEBIT, -10)
		// stays -10, (BOTH, 5) gives -5, and zero stays zero.
		if ( ! pTransactionDirection.equals(_getFromAmount(pAmount)))
		{
			return pAmount.negate();
		}
		
		return pAmount;
	}
}
