/*
 * Supplies the key under which CodeMotifEconomiques indexes each CodeMotifEconomique: the value's
 * own getCode() string, returned unchanged.
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.CodeMotifEconomique;
import com.dallavio.common.tech.utils.dynenum.IDynamicEnumerableConverter;

public class CodeMotifEconomiqueEnumerableConverter implements IDynamicEnumerableConverter<CodeMotifEconomique> {

	@Override
	public String getEnumKey(CodeMotifEconomique pEnumValue) {
		return pEnumValue.getCode();
	}
}
