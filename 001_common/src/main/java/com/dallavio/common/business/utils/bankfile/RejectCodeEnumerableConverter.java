/*
 * Keys each RejectCode by getKeyCode(), which RejectCodes._valueOf matches; CFONB codes repeat
 * across payment types, so they are looked up separately.
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.RejectCode;
import com.dallavio.common.tech.utils.dynenum.IDynamicEnumerableConverter;

public class RejectCodeEnumerableConverter implements IDynamicEnumerableConverter<RejectCode> {
	@Override
	public String getEnumKey(RejectCode pEnumValue) {
		return pEnumValue.getKeyCode();
	}
}
