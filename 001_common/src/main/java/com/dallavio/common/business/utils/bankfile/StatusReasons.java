/*
 * Holds one process-wide registry of StatusReason values and exposes it through static methods,
 * each delegating to that single instance. One of the _initAll methods must fill it before
 * _exists, _valueOf or _values give useful results. _valueOf reports an unknown code with
 * IllegalArgumentException.
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.StatusReason;
import com.dallavio.common.tech.utils.dynenum.DynamicEnumFromCollection;

import java.util.Collection;
import java.util.List;

public class StatusReasons extends DynamicEnumFromCollection<StatusReason, StatusReasonEnumerableConverter> {

	/**
	 * The empty braces make an anonymous subclass, so the registry's type arguments stay in its
	 * class metadata.
	 */
	final private static DynamicEnumFromCollection<StatusReason, StatusReasonEnumerableConverter> statusReasons = //
			new DynamicEnumFromCollection<StatusReason, StatusReasonEnumerableConverter>() {};

	public static void _initAll(Collection<StatusReason> pEnumValues) {
		statusReasons.initAll(pEnumValues, new StatusReasonEnumerableConverter());
	}

	public static void _initAll(Class<? extends Enum<?>> pDefaultStaticEnumClass) {
		statusReasons.initAll(pDefaultStaticEnumClass);
	}

	public static boolean _exists(String pCode) {
		return statusReasons.exists(pCode);
	}

	public static StatusReason _valueOf(String pCode) throws IllegalArgumentException {
		return statusReasons.valueOf(pCode);
	}

	public static List<StatusReason> _values() {
		return statusReasons.values();
	}

	public static boolean _isEmpty() {
		if (statusReasons == null)
			return true;
		return statusReasons.isEmpty();
	}

}
