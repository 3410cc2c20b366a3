/*
 * JUnit 4 tests of the country, currency and code registries. initialiserReferentiels loads the
 * default lists once, then each test looks entries up by their various keys and checks the labels
 * returned for the French locale. Unknown keys are expected to raise IllegalArgumentException.
 */
package com.dallavio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dallavio.common.business.bankfile.CodeMotifEconomique;
import com.dallavio.common.business.bankfile.PaymentPurpose;
import com.dallavio.common.business.bankfile.RejectCode;
import com.dallavio.common.business.tresorerie.OperationInterCode;
import com.dallavio.common.business.tresorerie.TransactionDirection;
import com.dallavio.common.business.utils.bankfile.CodeMotifEconomiques;
import com.dallavio.common.business.utils.bankfile.CodeMotifEconomiquesDefault;
import com.dallavio.common.business.utils.bankfile.PaymentPurposes;
import com.dallavio.common.business.utils.bankfile.RejectCodes;
import com.dallavio.common.business.utils.bankfile.RejectCodesDefault;
import com.dallavio.common.business.utils.bankfile.SepaRejectCodes;
import com.dallavio.common.business.utils.bankfile.SepaRejectCodesDefault;
import com.dallavio.common.business.utils.bankfile.StatusReasons;
import com.dallavio.common.business.utils.bankfile.StatusReasonsDefault;
import com.dallavio.common.business.utils.filetype.FileTypes;
import com.dallavio.common.business.utils.filetype.FileTypesDefault;
import com.dallavio.common.business.utils.tresorerie.OperationFamilies;
import com.dallavio.common.business.utils.tresorerie.OperationFamiliesDefault;
import com.dallavio.common.business.utils.tresorerie.OperationInterCodes;
import com.dallavio.common.business.utils.tresorerie.OperationInterCodesDefault;
import com.dallavio.common.country.Country;
import com.dallavio.common.order.IOrderPSR;
import com.dallavio.common.order.IOrderSDD;
import com.dallavio.common.utils.country.Countries;
import com.dallavio.common.utils.country.CountriesDefault;
import com.dallavio.common.utils.currency.Currencies;
import com.dallavio.common.utils.currency.CurrenciesDefault;

import java.util.Arrays;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Countries, currencies and the code lists with their labels.
 */
public class ReferentielsEtListesTest {

	/**
	 * Each registry the tests read is loaded here, once for the class; PaymentPurposes is the
	 * exception, filled from a list inside its own test.
	 */
	@BeforeClass
	public static void initialiserReferentiels() {
		Currencies._initAll(CurrenciesDefault.class);
		Countries._initAll(CountriesDefault.class);
		RejectCodes._initAll(RejectCodesDefault.class);
		SepaRejectCodes._initAll(SepaRejectCodesDefault.class);
		StatusReasons._initAll(StatusReasonsDefault.class);
		CodeMotifEconomiques._initAll(CodeMotifEconomiquesDefault.class);
		FileTypes._initAll(FileTypesDefault.class);
		OperationFamilies._initAll(OperationFamiliesDefault.class);
		OperationInterCodes._initAll(OperationInterCodesDefault.class);
	}

	@Test
	public void chercheUnPaysEtUneDevise() throws Exception {
		Country aFrance = Countries._valueOf("FR");
		assertEquals("France", aFrance.getLabel(Locale.FRANCE));
		assertEquals("EUR", aFrance.getCurrency().getCurrencyCode());
		// _listSepa holds FR but not US.
		assertTrue(Countries._listSepa().contains(aFrance));
		assertFalse(Countries._listSepa().contains(Countries._valueOf("US")));
		// JPY has no minor unit, so it has zero fraction digits.
		assertEquals(0, Currencies._valueOf("JPY").getDefaultFractionDigits());
		assertEquals("$US", Currencies._valueOf("USD").getLabel(Locale.FRANCE));
		// Lookups by ISO numeric and by alpha-3 code both come back to the alpha-2 code.
		assertEquals("AT", Countries._valueOfIsoNumeric3(40).getIsoAlpha2Code());
		assertEquals("GP", Countries._valueOfIsoAlpha3("GLP").getIsoAlpha2Code());
		// An unknown code must throw rather than return null; reaching fail means it returned.
		try {
			Countries._valueOf("ZZ");
			fail("pays inconnu");
		} catch (IllegalArgumentException e) {
			// attendu
		}
	}

	@Test
	public void donneLeLibelleDesCodesDeRejet() {
		// Reject codes are looked up per payment kind, here a direct debit code, whose key code
		// and French label are checked.
		RejectCode aCode = RejectCodes._valueOfForPrelevement("20");
		assertEquals("PROVISION_INSUFFISANTE", aCode.getKeyCode());
		assertEquals("Provision insuffisante", aCode.getLabel(Locale.FRANCE));
		// "12" is a cheque code of its own
		assertEquals("UTILISATION_FRAUDULEUSE", RejectCodes._valueOfForCheque("12").getKeyCode());
		assertEquals("Provision insuffisante", SepaRejectCodes._valueOf("AM04").getLabel(Locale.FRANCE));
		// A RejectCode built directly, keyed AUTRE, carries the unknown-reason label.
		assertEquals("Motif de rejet inconnu", new RejectCode("AUTRE", "98", false, false, false, true).getLabel(Locale.FRANCE));
		try {
			// 64 is not a cheque code, so the cheque lookup must throw.
			RejectCodes._valueOfForCheque("64");
			fail("64 n'est pas un motif de rejet de chèque");
		} catch (IllegalArgumentException e) {
			// attendu
		}
	}

	@Test
	public void chercheLesAutresListesDeCodes() {
		assertEquals("AC04", StatusReasons._valueOf("AC04").getCode());
		assertEquals("008", CodeMotifEconomiques._valueOf("008").getCode());
		// Only the bare code is a key; the SEPA_ prefixed form does not exist.
		assertFalse(CodeMotifEconomiques._exists("SEPA_008"));
		// PaymentPurposes is filled from an explicit list rather than a default class, so only
		// SALA and PENS exist here.
		PaymentPurposes._initAll(Arrays.asList(new PaymentPurpose("SALA"), new PaymentPurpose("PENS")));
		assertEquals(new PaymentPurpose("PENS"), PaymentPurposes._valueOf("PENS"));
		assertEquals("Prélèvements SEPA", FileTypes._valueOf("SDD").getLabel(Locale.FRANCE));
		// The same file type is reached by its code, by its ISO 20022 format name and by its short
		// code.
		assertEquals("SDD", FileTypes._valueOfFormatIso20022("pain.008.001.xx.sdd").getShortCode());
		assertEquals("SDD", FileTypes._valueOfShortCode("SDD").getShortCode());

		// The inter-bank code depends on both the file type and the direction: a credit on VIR
		// gives the CFONB code 05.
		OperationInterCode aCode = OperationInterCodes._valueOf(FileTypes._valueOf("VIR"), TransactionDirection.CREDIT);
		assertEquals("05", aCode.getCfonbCode());
		// assertSame: the family on the code is the very instance the registry hands out, not an
		// equal copy.
		assertSame(OperationFamilies._valueOf("VIREMENTS"), aCode.getOperationFamily());
		// CodeMotifEconomique equality is by code, so a fresh instance equals the registry's.
		assertEquals(new CodeMotifEconomique("008"), CodeMotifEconomiques._valueOf("008"));
	}

	@Test
	public void donneLeLibelleDesEnumerationsDesOrdres() {
		// Order enumerations carry their own localized labels, checked here in French.
		assertEquals("Premier prélèvement", IOrderSDD.Sequence.FIRST.getLabel(Locale.FRANCE));
		assertEquals("Prélèvement SEPA CORE", IOrderSDD.Nature.CORE.getLabel(Locale.FRANCE));
		assertEquals("Rejeté", IOrderPSR.PsrStatus.REJECTED.getLabel(Locale.FRANCE));
	}
}
