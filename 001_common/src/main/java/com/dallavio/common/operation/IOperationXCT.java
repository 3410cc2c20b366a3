/*
 * Adds a Currency and an AccountIdentifierType to IOperationSCT, the same four members that
 * IOperationSCTMono declares.
 */
package com.dallavio.common.operation;

import com.dallavio.common.business.bankfile.AccountIdentifierType;
import com.dallavio.common.currency.Currency;

public interface IOperationXCT extends IOperationSCT
{
	Currency getCurrency();

	void setCurrency(Currency pCurrency);

	AccountIdentifierType getAccountIdentifierType();

	void setAccountIdentifierType(AccountIdentifierType accountIdentifierType);
	
}
