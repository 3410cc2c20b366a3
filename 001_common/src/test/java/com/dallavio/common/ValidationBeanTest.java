/*
 * Tests Bean Validation through HbvBusinessObjectBasic on three kinds of object: the library's
 * Money, the nested Echeance bean with MaxStrict and DynamicJavaCondition, and Cmc7Zone. Each test
 * builds objects and checks that validate, validateProperty, validateValue and isPropertyValid
 * accept or refuse them. For refusals it reads the violations carried by
 * CedHbvValidationException. The currencies are registered once before the class so that
 * Currencies._valueOf("EUR") resolves in every test.
 */
package com.dallavio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dallavio.common.base.HbvBusinessObjectBasic;
import com.dallavio.common.business.bankfile.Cmc7Zone;
import com.dallavio.common.business.utils.hibernateValidator.DynamicJavaCondition;
import com.dallavio.common.business.utils.hibernateValidator.HibernateValidatorToolbox;
import com.dallavio.common.business.utils.hibernateValidator.MaxStrict;
import com.dallavio.common.exception.CedHbvValidationException;
import com.dallavio.common.incubator.Money;
import com.dallavio.common.utils.currency.Currencies;
import com.dallavio.common.utils.currency.CurrenciesDefault;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.ConstraintViolation;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Bean Validation support of the library.
 */
public class ValidationBeanTest {

	/** A bean of the test with the constraints that no class of the library carries. */
	public static class Echeance extends HbvBusinessObjectBasic<Long> {
		private static final long serialVersionUID = 1L;
		/**
		 * Strict bound: 11 passes and 12 is refused, as appliqueLesConditionsDynamiques expects.
		 */
		@MaxStrict(12)
		Integer mois;
		/**
		 * The condition is evaluated on the field value, and messageDynamicPart fills
		 * {messageDynamicKey}, so "ABC" gives the message "longueur impaire : ABC" checked below.
		 */
		@DynamicJavaCondition(condition = "value.length() % 2 == 0", messageDynamicPart = "value", message = "longueur impaire : {messageDynamicKey}")
		String code;

		/**
		 * Only assigns the fields; nothing is checked until validate is called.
		 */
		Echeance(Integer pMois, String pCode) {
			mois = pMois;
			code = pCode;
		}
	}

	@BeforeClass
	public static void initialiserDevises() {
		// Must run before any test calls Currencies._valueOf.
		Currencies._initAll(CurrenciesDefault.class);
	}

	@Test
	public void refuseUnMontantNulEtUneDatePassee() throws Exception {
		// The amount is written with a decimal comma and is expected to read as 30.50.
		Money aMontant = new Money("30,50", Currencies._valueOf("EUR"));
		aMontant.validate();
		assertEquals(new BigDecimal("30.50"), aMontant.getAmount());

		Money aZero = new Money("0", Currencies._valueOf("EUR"));
		try {
			aZero.validate();
			fail("MinStrict(0) refuse 0");
		} catch (CedHbvValidationException e) {
			// Only the first violation is read; the zero amount must fail on the property
			// "amount".
			assertEquals("amount", e.getConstraintsViolation().iterator().next().getPropertyPath().toString());
		}
		// The same refusal seen without an exception: isPropertyValid returns false instead of
		// throwing.
		assertFalse(aZero.isPropertyValid("amount"));

		aMontant.setDateTest(new Date());
		// 48 hours back, that is 48 × 3600 × 1000 = 172 800 000 ms, which puts the date two days
		// before today.
		aMontant.setDateTest(new Date(System.currentTimeMillis() - 48L * 3600 * 1000));
		try {
			aMontant.validateProperty("dateTest");
			fail("TodayOrFuture refuse avant-hier");
		} catch (CedHbvValidationException e) {
			// attendu
		}
		try {
			// validateValue checks -1 without assigning it, so aMontant keeps its amount of 30.50.
			aMontant.validateValue("amount", new BigDecimal("-1"));
			fail("MinStrict(0) refuse -1");
		} catch (CedHbvValidationException e) {
			// attendu
		}
	}

	@Test
	public void appliqueLesConditionsDynamiques() throws Exception {
		// 11 is below 12 and "AB" has an even length, so no violation is raised.
		new Echeance(11, "AB").validate();
		try {
			new Echeance(12, "ABC").validate();
			fail("12 n'est pas strictement inférieur à 12, ABC est de longueur impaire");
		} catch (CedHbvValidationException e) {
			// Both fields fail, so there is one violation each, two in all.
			assertEquals(2, e.getConstraintsViolation().size());
			boolean aMessageDynamique = false;
			for (ConstraintViolation<?> aViolation : e.getConstraintsViolation()) {
				// The loop does not rely on the order in which the violations come back.
				aMessageDynamique |= "longueur impaire : ABC".equals(aViolation.getMessage());
			}
			assertTrue(aMessageDynamique);
		}
		// a rounded amount breaks the callback condition of Money
		try {
			// Goes through the toolbox rather than validate(); three decimals are expected to
			// break Money's rounding condition with the message below.
			HibernateValidatorToolbox._validate(new Money("30.123", Currencies._valueOf("EUR")));
			fail("montant arrondi");
		} catch (CedHbvValidationException e) {
			boolean aArrondi = false;
			for (ConstraintViolation<?> aViolation : e.getConstraintsViolation()) {
				aArrondi |= "Rounded: C'est arroundi !!".equals(aViolation.getMessage());
			}
			assertTrue(aArrondi);
		}
	}

	@Test
	public void valideUneZoneCmc7() {
		assertTrue(new Cmc7Zone("1234567", "123456789012", "123456789012", "123456789012").isPropertyValid("zone4"));
		// Only zone4 is checked, so the null zones do not matter; the letter in "12345A7" makes it
		// invalid.
		assertFalse(new Cmc7Zone("12345A7", null, null, null).isPropertyValid("zone4"));
	}
}
