/*
 * Static facade over one shared DynamicEnumFromCollection of CodeMotifEconomique values, so
 * economic reason codes can be loaded once and then checked or resolved by code from anywhere.
 * Both _initAll overloads pass a CodeMotifEconomiqueEnumerableConverter, so entries are keyed by
 * getCode(). _exists, _valueOf and _values all read that same shared instance.
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.CodeMotifEconomique;
import com.dallavio.common.tech.utils.dynenum.DynamicEnumFromCollection;

import java.util.Collection;
import java.util.List;

public class CodeMotifEconomiques extends DynamicEnumFromCollection<CodeMotifEconomique,CodeMotifEconomiqueEnumerableConverter> {

	private static final DynamicEnumFromCollection<CodeMotifEconomique,CodeMotifEconomiqueEnumerableConverter> codeMotifEconomiques = new DynamicEnumFromCollection<CodeMotifEconomique, CodeMotifEconomiqueEnumerableConverter>() {};

	public static void _initAll(Collection<CodeMotifEconomique> pEnumValues) {
		codeMotifEconomiques.initAll(pEnumValues,new CodeMotifEconomiqueEnumerableConverter());
	}

	/**
	 * Loads from a static enum such as CodeMotifEconomiquesDefault, whose constants each wrap one
	 * value.
	 */
	public static void _initAll(Class<? extends Enum<?>> pDefaultStaticEnumClass) {
		codeMotifEconomiques.initAll(pDefaultStaticEnumClass,new CodeMotifEconomiqueEnumerableConverter());
	}

	public static boolean _exists(String pCode) {
		return codeMotifEconomiques.exists(pCode);
	}

	public static CodeMotifEconomique _valueOf(String pCode) throws IllegalArgumentException {
		return codeMotifEconomiques.valueOf(pCode);
	}

	public static List<CodeMotifEconomique> _values() { return codeMotifEconomiques.values(); }

	public static boolean _isEmpty() {
		if (codeMotifEconomiques == null) {
			return true;
		}
		return codeMotifEconomiques.isEmpty();
	}
}
