/*
 * Holds the shared set of loaded RejectCode values and resolves them either by key, through the
 * underlying DynamicEnumFromCollection, or by CFONB code within one payment type. Both _initAll
 * overloads attach a RejectCodeEnumerableConverter, so keys come from getKeyCode(). The same CFONB
 * code can mean different rejects for cheques, transfers, LCR and direct debits. For that reason
 * the four _valueOfFor methods scan every value and filter on both the code and the matching type
 * flag.
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.RejectCode;
import com.dallavio.common.tech.utils.dynenum.DynamicEnumFromCollection;

import java.util.Collection;
import java.util.List;

public class RejectCodes extends DynamicEnumFromCollection<RejectCode,RejectCodeEnumerableConverter> {
	private static final DynamicEnumFromCollection<RejectCode,RejectCodeEnumerableConverter> rejectCodes = new DynamicEnumFromCollection<RejectCode, RejectCodeEnumerableConverter>() {};


	public static void _initAll(Collection<RejectCode> pEnumValues) {
		rejectCodes.initAll(pEnumValues,new RejectCodeEnumerableConverter());
	}

	public static void _initAll(Class<? extends Enum<?>> pDefaultStaticEnumClass) {
		rejectCodes.initAll(pDefaultStaticEnumClass,new RejectCodeEnumerableConverter());
	}

	public static boolean _exists(String pCode) {
		return rejectCodes.exists(pCode);
	}

	public static RejectCode _valueOf(String pKeyCode) throws IllegalArgumentException {
		return rejectCodes.valueOf(pKeyCode);
	}

	/**
	 * Linear scan that returns the first value, in values() order, whose CFONB code equals
	 * pCfonbCode and that is flagged for cheques. With the defaults, "12" gives
	 * UTILISATION_FRAUDULEUSE, not COORD_BANC_INEXPLOIT, whose cheque flag is false.
	 */
	public static RejectCode _valueOfForCheque(String pCfonbCode) throws IllegalArgumentException {
		for (RejectCode aRejectCode : rejectCodes.values()) {
			if (aRejectCode.getCfonbCode().equals(pCfonbCode) && aRejectCode.isForCheque()) {
				return aRejectCode;
			}
		}
		// A null pCfonbCode never matches, because equals(null) is false, and ends here, printed
		// as empty angle brackets.
		throw new IllegalArgumentException("Dynamic Enum Value Unknown for Cheque with CfonbCode <" + (pCfonbCode != null ? pCfonbCode : "") + ">");
	}

	/**
	 * Same scan filtered on isForVirement(). With the defaults, "11" throws, since neither
	 * ANNULATION_BANCAIRE nor VOL is flagged for transfers.
	 */
	public static RejectCode _valueOfForVirement(String pCfonbCode) throws IllegalArgumentException {
		for (RejectCode aRejectCode : rejectCodes.values()) {
			if (aRejectCode.getCfonbCode().equals(pCfonbCode) && aRejectCode.isForVirement()) {
				return aRejectCode;
			}
		}
		throw new IllegalArgumentException("Dynamic Enum Value Unknown for Virement with CfonbCode <" + (pCfonbCode != null ? pCfonbCode : "") + ">");
	}

	public static RejectCode _valueOfForLcr(String pCfonbCode) throws IllegalArgumentException {
		for (RejectCode aRejectCode : rejectCodes.values()) {
			if (aRejectCode.getCfonbCode().equals(pCfonbCode) && aRejectCode.isForLcr()) {
				return aRejectCode;
			}
		}
		throw new IllegalArgumentException("Dynamic Enum Value Unknown for Lcr with CfonbCode <" + (pCfonbCode != null ? pCfonbCode : "") + ">");

	}

	public static RejectCode _valueOfForPrelevement(String pCfonbCode) throws IllegalArgumentException {
		for (RejectCode aRejectCode : rejectCodes.values()) {
			if (aRejectCode.getCfonbCode().equals(pCfonbCode) && aRejectCode.isForPrelevement()) {
				return aRejectCode;
			}
		}
		throw new IllegalArgumentException("Dynamic Enum Value Unknown for Prelevement with CfonbCode <" + (pCfonbCode != null ? pCfonbCode : "") + ">");
	}


	public static List<RejectCode> _values() { return rejectCodes.values(); }

	public static boolean _isEmpty() {
		if (rejectCodes == null) {
			return true;
		}
		return rejectCodes.isEmpty();
	}
}
