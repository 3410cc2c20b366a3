/*
 * Static holder of the loaded SepaRejectCode values, filled through either _initAll overload with
 * a SepaRejectCodeEnumerableConverter and read by every lookup through the same shared instance.
 * Resolution by SEPA reason code, such as "AC04", is done here by scanning the values rather than
 * through the keyed lookup.
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.SepaRejectCode;
import com.dallavio.common.tech.utils.dynenum.DynamicEnumFromCollection;

import java.util.Collection;
import java.util.List;

public class SepaRejectCodes extends DynamicEnumFromCollection<SepaRejectCode,SepaRejectCodeEnumerableConverter> {
	private static final DynamicEnumFromCollection<SepaRejectCode,SepaRejectCodeEnumerableConverter> sepaRejectCodes = new DynamicEnumFromCollection<SepaRejectCode, SepaRejectCodeEnumerableConverter>() {};


	public static void _initAll(Collection<SepaRejectCode> pEnumValues) {
		sepaRejectCodes.initAll(pEnumValues,new SepaRejectCodeEnumerableConverter());
	}

	public static void _initAll(Class<? extends Enum<?>> pDefaultStaticEnumClass) {
		sepaRejectCodes.initAll(pDefaultStaticEnumClass,new SepaRejectCodeEnumerableConverter());
	}

	public static boolean _exists(String pCode) {
		return sepaRejectCodes.exists(pCode);
	}

	/**
	 * Returns the first value whose getSepaCode() equals pSepaCode; with the defaults, "AM04"
	 * yields InsufficientFunds. Unknown or null input throws, with null shown as empty.
	 */
	public static SepaRejectCode _valueOf(String pSepaCode) throws IllegalArgumentException {
		for (SepaRejectCode aRejectCode : sepaRejectCodes.values()) {
			if (aRejectCode.getSepaCode().equals(pSepaCode)) {
				return aRejectCode;
			}
		}
		throw new IllegalArgumentException("Dynamic Enum Value Unknown for Sepa Code <" + (pSepaCode != null ? pSepaCode : "") + ">");
	}

	public static List<SepaRejectCode> _values() { return sepaRejectCodes.values(); }

	public static boolean _isEmpty() {
		if (sepaRejectCodes == null) {
			return true;
		}
		return sepaRejectCodes.isEmpty();
	}
}
