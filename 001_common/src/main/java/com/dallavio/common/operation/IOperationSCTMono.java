/*
 * Adds a Currency and an AccountIdentifierType to IOperationSCT; IOperationXCT declares the same
 * four members with the same types.
 */
package com.dallavio.common.operation;

import com.dallavio.common.business.bankfile.AccountIdentifierType;
import com.dallavio.common.currency.Currency;

public interface IOperationSCTMono extends IOperationSCT
{
	Currency getCurrency();

	void setCurrency(Currency currency);

	AccountIdentifierType getAccountIdentifierType();

	void setAccountIdentifierType(AccountIdentifierType accountIdentifierType);
}
