/*
 * Static facade over a single shared DynamicEnumFromCollection of PaymentPurpose values, which are
 * loaded through _initAll and then queried by code through _exists, _valueOf and _values.
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.PaymentPurpose;
import com.dallavio.common.tech.utils.dynenum.DynamicEnumFromCollection;

import java.util.Collection;
import java.util.List;

public class PaymentPurposes extends DynamicEnumFromCollection<PaymentPurpose,PaymentPurposeEnumerableConverter> {
	private static final DynamicEnumFromCollection<PaymentPurpose,PaymentPurposeEnumerableConverter> paymentPurposes = new DynamicEnumFromCollection<PaymentPurpose, PaymentPurposeEnumerableConverter>() {};

	public static void _initAll(Collection<PaymentPurpose> pEnumValues) {
		paymentPurposes.initAll(pEnumValues,new PaymentPurposeEnumerableConverter());
	}

	public static void _initAll(Class<? extends Enum<?>> pDefaultStaticEnumClass) {
		// Unlike the collection overload, this passes no converter, so the keys come from whatever
		// DynamicEnumFromCollection.initAll(Class) does on its own rather than from
		// PaymentPurposeEnumerableConverter.
		paymentPurposes.initAll(pDefaultStaticEnumClass);
	}

	public static boolean _exists(String pCode) {
		return paymentPurposes.exists(pCode);
	}

	public static PaymentPurpose _valueOf(String pCode) throws IllegalArgumentException {
		return paymentPurposes.valueOf(pCode);
	}

	public static List<PaymentPurpose> _values() { return paymentPurposes.values(); }

	public static boolean _isEmpty() {
		if (paymentPurposes == null) {
			return true;
		}
		return paymentPurposes.isEmpty();
	}
}
