/*
 * Keys each AccountIdDescription by its country code, so AccountIdDescriptions._exists and
 * _valueOf look descriptions up by that code.
 */
package com.dallavio.common.utils.account;

import com.dallavio.common.account.AccountIdDescription;
import com.dallavio.common.tech.utils.dynenum.IDynamicEnumerableConverter;

/**
 * Used to initialize DynamicEnumFromCollection
 */
public class AccountIdDescriptionEnumerableConverter implements IDynamicEnumerableConverter<AccountIdDescription> {
	
	@Override
	public String getEnumKey(AccountIdDescription pEnumValue) {
		return pEnumValue.getCountryCode();
	}
}
