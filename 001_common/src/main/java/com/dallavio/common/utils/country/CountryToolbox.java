package com.dallavio.common.utils.country;

import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.messages.Messages;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utils to manage Countries Validation
 * 
 *
 */
public class CountryToolbox {

	/**
	 * Country Code must be [A-Z]{2,2}
	 */
	private static final int COUNTRY_CODE_LENGTH = 2;

	/**
	 * Country Code must be [A-Z]{2,2}
	 */
	private static final String COUNTRY_CODE_PATTERN = "[A-Z]{2,2}";

	/**
	 * Error Message if Country Code has an invalid len
	 */
	private static final Messages ERROR_MESSAGE_INVALID_LEN = new Messages("Code Pays de longueur invalide (le code pays doit respecter le format \"" + COUNTRY_CODE_PATTERN + "\") pour <%s>",
			"Invalid Country Code length (must be " + COUNTRY_CODE_PATTERN + ") for <%s>");

	/**
	 * Error Message if Country Code does not match expected pattern
	 */
	private static final Messages ERROR_MESSAGE_INVALID_COUNTRY_CODE = new Messages("Code Pays Invalide (le code pays doit respecter le format \"" + COUNTRY_CODE_PATTERN + "\") pour <%s>",
			"Invalid CountryCode (must match pattern <" + COUNTRY_CODE_PATTERN + ">) for <%s>");

	/**
	 * Error Message if Country Code does not exist
	 */
	private static final Messages ERROR_MESSAGE_UNKNOWN_COUNTRY_CODE = new Messages("Code Pays Inconnu <%s>",
			"Unknown Country Code <%s>");

	/**
	 * contrôle la validité d'un code pays.
	 *
	 * @param pCountryCode
	 *            contient le code pays à justifier
	 * @throws CedValidationException
	 *             Exception levée si le code pays est invalide
	 */
	public static void _checkCountryCode(String pCountryCode) throws CedValidationException {
		// The format is checked before existence. As a result, a null code is rejected by the
		// length check before reaching the Matcher, and _exists only ever sees two upper-case
		// letters.
		_xCheck1Pattern(pCountryCode);
		_xCheck2Exist(pCountryCode);
	}

	/**
	 * contrôle la longueur du code pays
	 *
	 * @param pCountryCode
	 *            contient le code pays à justifier
	 * @throws CedValidationException
	 *             Exception levée si la longueur n'est pas valide
	 */
	private static void _xCheck0Length(String pCountryCode) throws CedValidationException {
		// Null and wrong lengths both report INVALID_LENGTH. For example, "FRA" fails here, while
		// "fr" passes this check and then fails the pattern.
		if (pCountryCode == null || pCountryCode.length() != COUNTRY_CODE_LENGTH) {
			throw new CedValidationException(CountryToolbox.class,
					ERROR_MESSAGE_INVALID_LEN.format((pCountryCode != null) ? pCountryCode : "NULL"),
					CedValidationException.ErrorType.INVALID_LENGTH);
		}
	}

	/**
	 * contrôle la validité du code pays.
	 *
	 * @param pCountryCode
	 *            contient le code pays à justifier
	 * @throws CedValidationException
	 *             Exception levée si le code pays est invalide
	 */
	private static void _xCheck1Pattern(String pCountryCode) throws CedValidationException {
		_xCheck0Length(pCountryCode);
		Pattern aPattern = Pattern.compile(COUNTRY_CODE_PATTERN);
		final Matcher aMatcher = aPattern.matcher(pCountryCode);
		// matches() tests the whole string, so "F1" or "fr" gives INVALID_CHAR.
		if (!aMatcher.matches()) {
			throw new CedValidationException(CountryToolbox.class,
					ERROR_MESSAGE_INVALID_COUNTRY_CODE.format((pCountryCode != null) ? pCountryCode : "NULL"),
					CedValidationException.ErrorType.INVALID_CHAR);
		}
	}

	/**
	 * contrôle la validité du code pays.
	 *
	 * @param pCountryCode
	 *            contient le code pays à justifier
	 * @throws CedValidationException
	 *             Exception levée si le code pays est inconnu.
	 */
	private static void _xCheck2Exist(String pCountryCode) throws CedValidationException {
		// A well-formed code can still be unknown here, for example "ZZ", giving INVALID_CODE. The
		// answer depends on whether an ICountriesAccess service is present.
		if (!Countries._exists(pCountryCode)) {
			throw new CedValidationException(CountryToolbox.class,
					ERROR_MESSAGE_UNKNOWN_COUNTRY_CODE.format((pCountryCode != null) ? pCountryCode : "NULL"),
					CedValidationException.ErrorType.INVALID_CODE);
		}
	}
}
