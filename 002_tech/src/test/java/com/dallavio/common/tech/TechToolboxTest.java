/*
 * Tests the technical toolbox through its static calls. It covers CFONB string normalisation, XML
 * and XSD checks, fixed-position reading, modulo 97 and Luhn keys, comparing dates by day and
 * unique ids. It also covers CSV and BeanIO files, Dozer mapping, and the BeanShell calculator and
 * templates. Files are written in a temporary folder, and the schema, BeanIO and Dozer mappings
 * are looked up by file name. Each test stands alone, sharing only that folder rule.
 */
package com.dallavio.common.tech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dallavio.common.tech.date.DateToolbox;
import com.dallavio.common.tech.dyncalculator.DynamicCalculator;
import com.dallavio.common.tech.dyntemplate.DynamicTemplate;
import com.dallavio.common.tech.exception.CedInvalidContentException;
import com.dallavio.common.tech.file.FileToolbox;
import com.dallavio.common.tech.mapper.ObjectMapperToolbox;
import com.dallavio.common.tech.string.StringToolbox;
import com.dallavio.common.tech.uniqueid.UniqueIdToolbox;
import com.dallavio.common.tech.utils.maths.MathToolbox;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The technical toolbox through its public calls.
 */
public class TechToolboxTest {

	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void normaliseUneChaineCfonb() {
		// accents are dropped, SEPA characters kept, the others become spaces
		assertEquals("Eleve a l'ecole (1) ?", StringToolbox.normalizeCFONBString("Élève à l'école (1) ?"));
		// '#' is not kept, so it becomes a space.
		assertEquals("a b", StringToolbox.normalizeCFONBString("a#b"));
		// '-' is kept while '_' becomes a space.
		assertEquals("A-B C", StringToolbox.normalizeCFONBString("A-B_C"));
		// 'Ç' loses its cedilla and '!' becomes a space, hence the trailing space.
		assertEquals("Ca va ", StringToolbox.normalizeCFONBString("Ça va!"));
	}

	@Test
	public void controleUnXmlEtSonSchema() throws Exception {
		assertTrue(StringToolbox._isXml("<personne><nom>A</nom><age>3</age></personne>"));
		// Not well formed, because <nom> is never closed.
		assertFalse(StringToolbox._isXml("<personne><nom>A</personne>"));

		StringToolbox._validateXsd("<personne><nom>A</nom><age>3</age></personne>", "personne.xsd");
		try {
			// A non-numeric age breaks the schema and surfaces as CedInvalidContentException.
			StringToolbox._validateXsd("<personne><nom>A</nom><age>trois</age></personne>", "personne.xsd");
			fail("un âge non numérique ne respecte pas le schéma");
		} catch (CedInvalidContentException e) {
			// attendu
		}
	}

	@Test
	public void litUnEnregistrementAPositionsFixes() throws Exception {
		// One line read several ways: "0420" at positions 0 to 3, the eight characters "20150314"
		// from position 2, and "14AB" at positions 8 to 11.
		String aLigne = "0420150314AB";
		// The result is a String, so the leading zero is kept.
		assertEquals("0420", StringToolbox._readNum(aLigne, 0, 4));
		// The safe variant returns null on "14AB" instead of throwing.
		assertNull(StringToolbox._readNumSafe(aLigne, 8, 12));
		try {
			StringToolbox._readNum(aLigne, 10, 12);
			fail("des lettres ne sont pas un nombre");
		} catch (CedInvalidContentException e) {
			// attendu
		}
		Calendar aDate = new GregorianCalendar();
		// The date length comes from the pattern: eight characters from position 2.
		aDate.setTime(StringToolbox._readDate(aLigne, 2, "yyyyMMdd"));
		assertEquals(2015, aDate.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, aDate.get(Calendar.MONTH));
		// Month 13 gives null instead of rolling over into the next year.
		assertNull("mois 13 refusé", StringToolbox._readDateSafe("20151314", 0, "yyyyMMdd"));
	}

	@Test
	public void calculeLesClesModulo97EtLuhn() {
		// the number followed by its key is a multiple of 97
		int aCle = MathToolbox._computeKeyModulo97("123456789");
		// %02d pads a key below 10 with a zero, so the appended key always has two digits.
		assertEquals(0, MathToolbox._computeModulo97("123456789" + String.format("%02d", aCle)));
		// A negative input is expected to give -1, not 96.
		assertEquals(-1, MathToolbox._computeModulo("-1", 97));
		// Under the Luhn rule the weighted digit sum of 732829320 is 40, a multiple of 10;
		// changing only the last digit gives 41.
		assertTrue(MathToolbox._xIsLuhnKeyOk("732829320"));
		assertFalse(MathToolbox._xIsLuhnKeyOk("732829321"));
	}

	@Test
	public void compareLesDatesAuJour() {
		Calendar aMatin = new GregorianCalendar(2020, Calendar.JANUARY, 2, 8, 0);
		Calendar aSoir = new GregorianCalendar(2020, Calendar.JANUARY, 2, 20, 0);
		Calendar aVeille = new GregorianCalendar(2020, Calendar.JANUARY, 1, 23, 0);
		// The hour is ignored: 08:00 and 20:00 on the same day compare as equal.
		assertEquals(0, DateToolbox._compareYearMonthDay(aSoir.getTime(), aMatin.getTime()));
		// 23:00 the day before still comes first, even though its hour is later.
		assertTrue(DateToolbox._compareYearMonthDay(aVeille.getTime(), aMatin.getTime()) < 0);
		assertTrue(DateToolbox._compareYearMonthDay(aMatin.getTime(), aVeille.getTime()) > 0);
	}

	@Test
	public void produitDesIdentifiantsUniques() {
		String aId1 = UniqueIdToolbox._getUniqueId(UniqueIdToolbox.UniqueIdInfoEnum.LEN_16_TIME_MS_RANDOM_2, "P", null);
		// Two calls in a row must still give different ids.
		String aId2 = UniqueIdToolbox._getUniqueId(UniqueIdToolbox.UniqueIdInfoEnum.LEN_16_TIME_MS_RANDOM_2, "P", null);
		assertTrue(aId1.startsWith("P"));
		assertTrue(aId1.length() <= 17);
		assertNotEquals(aId1, aId2);
		assertEquals(32, UniqueIdToolbox._getUUID().length());
	}

	@Test
	public void ecritEtRelitUnFichierCsvJsefa() throws Exception {
		File aFichier = dossier.newFile("personnes.csv");
		// montant has no @CsvField, so only nom and age are written, after the header line checked
		// below.
		FileToolbox._saveInCsvFile(Arrays.asList(new Personne("Dupont", 42), new Personne("Martin", 7)), aFichier.getPath(), true);
		List<Personne> aPersonnes = FileToolbox._loadFromCsvFile(Personne.class, aFichier.getPath(), true);
		assertEquals(2, aPersonnes.size());
		assertEquals("Martin", aPersonnes.get(1).getNom());
		assertEquals(Integer.valueOf(42), aPersonnes.get(0).getAge());
		assertEquals("nom,age", FileUtils.readLines(aFichier).get(0));
	}

	@Test
	public void ecritEtRelitUnFichierBeanIo() throws Exception {
		File aFichier = dossier.newFile("personnes.txt");
		Personne aPersonne = new Personne("Dupont", 42);
		aPersonne.setMontant(new BigDecimal("125.50"));
		// BeanIO mapping file and stream name; the amount must come back with its scale, because
		// BigDecimal.equals would refuse 125.5.
		FileToolbox._saveInFile(Arrays.asList(aPersonne), aFichier.getPath(), "personne-beanio.xml", "personnes", null, false);
		List<Personne> aPersonnes = FileToolbox._loadFromFile(aFichier.getPath(), "personne-beanio.xml", "personnes", null);
		assertEquals(1, aPersonnes.size());
		assertEquals("Dupont", aPersonnes.get(0).getNom());
		assertEquals(Integer.valueOf(42), aPersonnes.get(0).getAge());
		assertEquals(new BigDecimal("125.50"), aPersonnes.get(0).getMontant());

		// a mapping found in the classpath under a folder whose name holds a space
		File aClasspath = FileToolbox._getFile("personne-beanio.xml").getParentFile();
		// The copy goes into a classpath folder whose name holds a space, so the save can locate
		// the mapping through that path.
		FileUtils.copyFile(new File(aClasspath, "personne-beanio.xml"), new File(aClasspath, "mappings test/personne-beanio.xml"));
		FileToolbox._saveInFile(Arrays.asList(aPersonne), aFichier.getPath(), "mappings test/personne-beanio.xml", "personnes", null, false);
		assertEquals(1, FileToolbox._loadFromFile(aFichier.getPath(), "personne-beanio.xml", "personnes", null).size());

		// a file that does not exist yet is created
		File aNouveau = new File(dossier.getRoot(), "nouveau.txt");
		// The file is created when the stream opens and is closed at once.
		FileToolbox._getFileOutputStream(aNouveau.getPath()).close();
		assertTrue(aNouveau.exists());
	}

	@Test
	public void copieUnObjetAvecDozer() {
		// The Dozer file maps nom to name; age is copied as is.
		PersonneDTO aDto = ObjectMapperToolbox._mapObject(new Personne("Dupont", 42), PersonneDTO.class, "personne-dozer.xml");
		assertEquals("Dupont", aDto.getName());
		assertEquals(Integer.valueOf(42), aDto.getAge());
	}

	/**
	 * Fails the test if it runs longer than 60 seconds.
	 */
	@Test(timeout = 60000)
	public void calculeEtRemplitUnModeleBeanShell() {
		// Compared within 0.0001, since the result is a double.
		assertEquals(14.0, new DynamicCalculator().calculate("2.0 * (3 + 4)"), 0.0001);
		try {
			// A call that is not arithmetic must be refused with IllegalArgumentException.
			new DynamicCalculator().calculate("System.exit(0)");
			fail("seules les expressions arithmétiques sont acceptées");
		} catch (IllegalArgumentException e) {
			// attendu
		}
		// getMontant is expected to drop the leading zeros of "00120".
		String aTexte = new DynamicTemplate("Bonjour #{object.getNom()}, montant #{tools.getMontant(\"00120\")}")
				.execute(Locale.FRANCE, new Personne("Dupont", 42));
		assertEquals("Bonjour Dupont, montant 120", aTexte);
		// nested FOR blocks, the text after each block and a short tag at the very end are all kept
		assertEquals("(xx)(xx).2", new DynamicTemplate("#{FOR_BEGIN:object}(#{FOR_BEGIN:object}x#{FOR_END})#{FOR_END}.#{1+1}")
				.execute(Locale.FRANCE, Arrays.asList(1, 2)));
		Date aMaintenant = new Date();
		// getDate with null is expected to format the current date.
		assertEquals(new java.text.SimpleDateFormat("yyyy").format(aMaintenant), new DynamicTemplate("#{tools.getDate(null, \"yyyy\")}").execute(Locale.FRANCE, null));
	}
}
