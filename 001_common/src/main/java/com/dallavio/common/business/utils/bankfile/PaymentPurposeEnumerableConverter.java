/*
 * Keys each PaymentPurpose by its getCode() string, which PaymentPurposes uses when loading from a
 * collection.
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.PaymentPurpose;
import com.dallavio.common.tech.utils.dynenum.IDynamicEnumerableConverter;

public class PaymentPurposeEnumerableConverter implements IDynamicEnumerableConverter<PaymentPurpose> {
	@Override
	public String getEnumKey(PaymentPurpose pEnumValue) {
		return pEnumValue.getCode();
	}
}
