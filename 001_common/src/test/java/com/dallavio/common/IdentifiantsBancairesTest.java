/*
 * JUnit 4 tests of the account, BIC and company identifiers. Each test builds values, checks how
 * they split into parts and rebuild, and runs wrong inputs through verifierRefus, which asserts
 * the CedValidationException error type. The reference data the tests read is loaded once, before
 * any test runs.
 */
package com.dallavio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.account.AccountIdentifierDefault;
import com.dallavio.common.account.BbanDefault;
import com.dallavio.common.account.Iban;
import com.dallavio.common.account.Qxban;
import com.dallavio.common.account.Rib;
import com.dallavio.common.bank.Bic;
import com.dallavio.common.company.Nne;
import com.dallavio.common.company.Siret;
import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.account.AccountIdDescriptions;
import com.dallavio.common.utils.account.AccountIdDescriptionsDefault;
import com.dallavio.common.utils.account.AccountIdentifierFactory;
import com.dallavio.common.utils.account.IBbanToolboxInterface.BbanContent;
import com.dallavio.common.utils.account.IbanToolbox;
import com.dallavio.common.utils.account.RibToolbox;
import com.dallavio.common.utils.bank.BicToolbox;
import com.dallavio.common.utils.country.Countries;
import com.dallavio.common.utils.country.CountriesDefault;
import com.dallavio.common.utils.currency.Currencies;
import com.dallavio.common.utils.currency.CurrenciesDefault;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Account identifiers, BIC and French company identifiers.
 */
public class IdentifiantsBancairesTest {

	private static final String IBAN_FR = "FR7630006000011234567890189";
	private static final String IBAN_DE = "DE89370400440532013000";

	/**
	 * Static and run once for the class, so the account descriptions, currencies and countries are
	 * in place before the first identifier is built.
	 */
	@BeforeClass
	public static void initialiserReferentiels() {
		AccountIdDescriptions._initAll(AccountIdDescriptionsDefault.class);
		Currencies._initAll(CurrenciesDefault.class);
		Countries._initAll(CountriesDefault.class);
	}

	/**
	 * fail throws an AssertionError, which the catch does not take, so an accepted value ends the
	 * test as a failure; a refusal of the wrong type fails on assertEquals.
	 */
	private static void verifierRefus(CedValidationException.ErrorType pType, Appel pAppel) {
		try {
			pAppel.appeler();
			fail("valeur acceptée à tort");
		} catch (CedValidationException e) {
			assertEquals(pType, e.getErrorType());
		}
	}

	/**
	 * Like Runnable, but allowed to throw the checked CedValidationException, so each refused call
	 * can be written as a lambda.
	 */
	private interface Appel {
		void appeler() throws CedValidationException;
	}

	@Test
	public void controleEtDecomposeUnIban() throws Exception {
		IbanToolbox._checkIban(IBAN_FR);
		Iban aIban = new Iban(IBAN_FR);
		assertEquals("FR", aIban.getCountryCode());
		assertEquals("30006000011234567890189", aIban.getBbanString());
		assertEquals(76, aIban.getKey());
		assertTrue(aIban.getBban() instanceof Rib);
		assertEquals(IBAN_FR, aIban.getAccountIdentifierString());
		// The Bban without its key is the 23-digit Bban minus its last two digits:
		// 30006000011234567890189 gives 300060000112345678901, and the Iban built from it equals
		// the parsed one.
		assertEquals(aIban, new Iban("FR", "300060000112345678901", BbanContent.MISSING_KEY));

		// Only the check digits change, 76 to 77, so the error is a key error and not a format
		// error.
		verifierRefus(CedValidationException.ErrorType.INVALID_KEY, () -> IbanToolbox._checkIban("FR7730006000011234567890189"));
		// Two digits short: 25 characters against the 27 of IBAN_FR.
		verifierRefus(CedValidationException.ErrorType.INVALID_LENGTH, () -> new Iban("FR76300060000112345678901"));
	}

	@Test
	public void controleUneCleRibEtUnBbanEtranger() throws Exception {
		// Bank 5, branch 5 and account 11 characters, plus the 2-digit key, give the 23-character
		// Bban.
		Rib aRib = new Rib("30006", "00001", "12345678901", 89);
		assertEquals("30006000011234567890189", aRib.getBbanString());
		assertEquals(IBAN_FR, aRib.getAccountIdentifierString());
		assertEquals(89, RibToolbox._computeKey("30006", "00001", "12345678901"));
		verifierRefus(CedValidationException.ErrorType.INVALID_KEY, () -> new Rib("30006", "00001", "12345678901", 88));
		// The key given as the text 089 still yields the two-digit key 89 at the end of the Bban.
		assertEquals("30006000011234567890189", RibToolbox.getInstance().computeAndCheckBban("30006", "00001", "12345678901", "089"));

		BbanDefault aBban = new BbanDefault("DE", "370400440532013000");
		assertEquals(IBAN_DE, aBban.getAccountIdentifierString());
		verifierRefus(CedValidationException.ErrorType.INVALID_LENGTH, () -> new BbanDefault("DE", "3704004405320130"));
	}

	@Test
	public void bbanChangeParSonIbanDuMemePays() throws Exception {
		BbanDefault aBban = new BbanDefault("DE", "370400440532013000");
		aBban.changeAccountIdentifierString("DE75512108001245126199");
		assertEquals("512108001245126199", aBban.getBbanString());
		// The French Iban is refused because this Bban is pinned to DE, and the assert below shows
		// the refused call changed nothing.
		verifierRefus(CedValidationException.ErrorType.INVALID_REDONDANT_DATA, () -> aBban.changeAccountIdentifierString(IBAN_FR));
		assertEquals("512108001245126199", aBban.getBbanString());
	}

	@Test
	public void fabriqueLIdentifiantSelonLePays() throws Exception {
		AccountIdentifier aFr = AccountIdentifierFactory._newAccountIdentifier("FR", IBAN_FR);
		assertTrue(aFr instanceof Iban);
		assertEquals(IBAN_FR, aFr.getAccountIdentifierString());
		assertEquals(IBAN_DE, AccountIdentifierFactory._newAccountIdentifier("DE", IBAN_DE).getAccountIdentifierString());
		// a country without an IBAN description keeps its national number
		AccountIdentifier aUs = AccountIdentifierFactory._newAccountIdentifier("US", "0123456789");
		assertTrue(aUs instanceof AccountIdentifierDefault);
		assertEquals("0123456789", aUs.getAccountIdentifierString());
		// The length check refuses an empty number by default; with controlPays false the same
		// empty string is kept.
		verifierRefus(CedValidationException.ErrorType.INVALID_LENGTH, () -> new AccountIdentifierDefault("US", ""));
		assertEquals("", new AccountIdentifierDefault("US", "", false).getAccountIdentifierString());
	}

	@Test
	public void controleUnQxban() throws Exception {
		// The country FR matches the country part of the embedded BIC, its fifth and sixth
		// characters.
		Qxban aQxban = new Qxban("QX79BNPAFRPPXXX0000000001234567890");
		assertEquals("FR", aQxban.getCountryCode());
		assertEquals("BNPAFRPPXXX", aQxban.getBic().getBicString());
		// Changing only the check digits, 79 to 78, gives a key error.
		verifierRefus(CedValidationException.ErrorType.INVALID_KEY, () -> new Qxban("QX78BNPAFRPPXXX0000000001234567890"));
	}

	@Test
	public void controleEtDecomposeUnBic() throws Exception {
		BicToolbox._checkBic("BNPAFRPPXXX");
		// The 8-character form has no branch code, so getBicString gives back 8 characters.
		Bic aBic = new Bic("BNPAFRPP");
		assertEquals("FR", aBic.getCountryCode());
		assertEquals("BNPAFRPP", aBic.getBicString());
		assertEquals("BNPA", BicToolbox._extractBankCode("BNPAFRPPXXX"));
		assertEquals("XXX", BicToolbox._extractBranchCode("BNPAFRPPXXX"));
		assertEquals(new Bic("BNPAFRPPXXX"), new Bic("BNPAFRPPXXX"));
		// equals compares whole BIC strings, so the explicit XXX branch makes these two differ.
		assertNotEquals(new Bic("BNPAFRPPXXX"), new Bic("BNPAFRPP"));
		verifierRefus(CedValidationException.ErrorType.INVALID_LENGTH, () -> new Bic("BNPAFRP"));
		verifierRefus(CedValidationException.ErrorType.INVALID_CHAR, () -> new Bic("BNPAFR1P"));
	}

	@Test
	public void controleSiretEtNne() throws Exception {
		Siret aSiret = new Siret("73282932000074");
		aSiret.changeCompanyIdentifierString("73282932000074");
		// The 14 digits split into the 9-digit Siren and the 5-digit Nic: 732829320 and 00074.
		assertEquals("732829320", aSiret.getSirenString());
		assertEquals("00074", aSiret.getNic());
		assertEquals(aSiret, new Siret("73282932000074"));
		assertEquals(aSiret.hashCode(), new Siret("73282932000074").hashCode());
		// Only the last digit changes, so the refusal is on the key.
		verifierRefus(CedValidationException.ErrorType.INVALID_KEY, () -> aSiret.changeCompanyIdentifierString("73282932000075"));
		// an unreadable Siret is kept as far as it goes, with no exception
		assertEquals("12345", new Siret("12345").getCompanyIdentifierString());

		assertEquals("A1B2C3", new Nne("A1B2C3").getCompanyIdentifierString());
		assertEquals(new Nne("A1B2C3"), new Nne("A1B2C3"));
		// Five characters where the accepted A1B2C3 has six.
		verifierRefus(CedValidationException.ErrorType.INVALID_LENGTH, () -> new Nne("A1B2C"));
		verifierRefus(CedValidationException.ErrorType.INVALID_CHAR, () -> new Nne("A1B2C-"));
	}
}
