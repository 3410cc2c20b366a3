/*
 * Returns a StatusReason's getCode() string as its key within a DynamicEnumFromCollection, the
 * string a keyed lookup compares against.
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.StatusReason;
import com.dallavio.common.tech.utils.dynenum.IDynamicEnumerableConverter;

public class StatusReasonEnumerableConverter implements IDynamicEnumerableConverter<StatusReason> {
	@Override
	public String getEnumKey(StatusReason pEnumValue) {
		return pEnumValue.getCode();
	}
}
