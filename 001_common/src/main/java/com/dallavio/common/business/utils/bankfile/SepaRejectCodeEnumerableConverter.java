/*
 * Keys each SepaRejectCode by getKeyCode() when SepaRejectCodes loads values; its _valueOf ignores
 * this key and compares getSepaCode() instead.
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.SepaRejectCode;
import com.dallavio.common.tech.utils.dynenum.IDynamicEnumerableConverter;

public class SepaRejectCodeEnumerableConverter implements IDynamicEnumerableConverter<SepaRejectCode> {
	@Override
	public String getEnumKey(SepaRejectCode pEnumValue) {
		return pEnumValue.getKeyCode();
	}
}
