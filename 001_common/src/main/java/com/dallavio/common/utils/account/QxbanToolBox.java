package com.dallavio.common.utils.account;

import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.exception.CedValidationException.ErrorType;
import com.dallavio.common.tech.utils.maths.MathToolbox;
import com.dallavio.common.utils.messages.Messages;

import org.apache.commons.lang3.StringUtils;

/**
 * Validates a QXBAN: the total length must be 34, it must start with "QX" in either case,
 * positions 2-3 hold the check key, and the 11-character BIC starts at position 4.
 */
public class QxbanToolBox {
	
	/**
	 * @implNote <ul>
	 * 	<li>Vérifications prises en compte</li>
	 * 	<li>existence d'un code en début de chaine </li>
	 *  <li>présence d'une longueur correspondant au format </li>
	 *  <li>comparaison - Code Pays == format attendu, </li>
	 * <li>longueur du Code Pays (ici 2 car) </li>
	 * <li>contrôle de la cohérence de la Clé </li>
	 * <ul>
	 * @param pQxban
	 * @throws CedValidationException
	 */
	public static void _checkQxban(String pQxban) throws CedValidationException {
		// Null, empty or whitespace-only input is accepted without any check; only non-blank
		// values are validated.
		if (StringUtils.isBlank(pQxban)) {
			return;
		}
		// The length is checked first, so the substrings taken by the country and key checks
		// cannot go out of range once the length is known to be 34.
		_verifieTaille(pQxban);
		_verifieCodePays(pQxban);
		_verifieCleControle(pQxban);
	}

	/** Position du code Pays */
	public static final int INDEX_CODE_PAYS = 0;
	/** Longueur du code */
	public static final int TAILLE_CODE_PAYS = 2;
	public static final String CODE_PAYS_QXBAN = "QX";
	
	/** Position de la Clé */
	public static final int INDEX_CLE_CONTROLE = TAILLE_CODE_PAYS;
	/** Position du BIC */
	public static final int INDEX_BIC = INDEX_CLE_CONTROLE + QxbanToolBox.KEY_LENGTH;
	
	/** Longueur du BIC */
	public static final int TAILLE_BIC = 11;
	/** Longueur de la Clé de contrôle */
	public static final int KEY_LENGTH = 2;

	/** Longueur totale du QXBAN (pays/host BIC/...) */
	public static final int TAILLE_QXBAN = 34;
	
	private static final Messages MESSAGE_TAILLE_PAYS_INVALIDE = new Messages( "Longueur du QXBAN invalide pour <%s> (doit être supérieur à la longueur de l'en-tête qui est de <%s> caractères)",
			"Invalid Iban length for <%s> (must be over header length which is <%s>)");
	private static final Messages MESSAGE_TAILLE_INVALIDE = new Messages( "Longueur du QXBAN invalide pour <%s> (doit être de <%s> caractères)",
			"Invalid Iban length for <%s> (must be <%s>)");
	private static final Messages MESSAGE_CARACTERE_INVALIDE = new Messages( "Charactère invalide dans l'Iban","Invalid Iban Char");
	private static final Messages MESSAGE_CLE_INVALIDE = new Messages( "Clé du QXBAN invalide pour <%s>",
			"Invalid Iban key for <%s>");
	
	private static final Messages MESSAGE_ARGUMENT_ILLEGAL = new Messages( "Argument(s) à vérifier (Code Pays <%s> différent de <%s>)",
			"Argument(s) expected to be Checked (Country Code <%s> must be <%s>)");


	/**
	 * Vérification du nombre de caractère de l'Iban
	 */
	
	private static void _verifieTaille(String qxban) throws CedValidationException {
		// la taille du QXBAN doit être de TAILLE_QXBAN car
		if (qxban != null && TAILLE_QXBAN == qxban.length()) {
			return;
		}
		throw new CedValidationException(
				QxbanToolBox.class, 
				MESSAGE_TAILLE_INVALIDE.format( (qxban != null ? qxban : "NULL"), Integer.toString(TAILLE_QXBAN)),
				ErrorType.INVALID_LENGTH
				);
	}

	/**
	 * Vérification du Code Pays
	 * <ul> 
	 * <li>le QXBAN doit comporter au moins le code Pays de 2 car
	 * <li>On compare avec le format attendu
	 * </ul>
	 * @param qxban
	 * @throws CedValidationException
	 */
	private static void _verifieCodePays(String qxban) throws CedValidationException {
		// From _checkQxban this branch is always taken, since the length is already 34; the other
		// path only matters for null or one-character input.
		if ((qxban != null) && (qxban.length() >= TAILLE_CODE_PAYS)) {
			final String codePays = qxban.substring(INDEX_CODE_PAYS , TAILLE_CODE_PAYS);
			// The comparison ignores case, so "qx" passes as well as "QX".
			if ( (!CODE_PAYS_QXBAN.equalsIgnoreCase(codePays) ) ) {
				throw new CedValidationException(
						QxbanToolBox.class, 
						MESSAGE_ARGUMENT_ILLEGAL.format( codePays, CODE_PAYS_QXBAN),
						ErrorType.INVALID_CODE
						);
				}
			return;
		}
		throw new CedValidationException(
				QxbanToolBox.class, 
				MESSAGE_TAILLE_PAYS_INVALIDE.format((qxban != null ? qxban : "NULL"), Integer.toString(TAILLE_QXBAN)),
				ErrorType.INVALID_LENGTH
				);
	}

	/**
	 * Déplacement du code pays et de la clé de contrôle (pos zéro) à la fin de l'iban
	 * Conversion des caractères alphabétiques en numérique (la lettre A = 10, B = 11, C = 12,
	 * etc.) Lecture en tant que nombre entier Division modulo 97 Si le résultat est 1, l'IBAN
	 * est valide la pos $INDEX_CLE_CONTROLE (# code pays) devient la clé 
	 * @param pIban
	 * 
	
	 * @throws CedValidationException 
	 */
	private static void _verifieCleControle(String pIban) throws CedValidationException{

		// traitement de l'Iban suivant les consignes de (Clé de contrôle)
		final String aModifiedIban = pIban.substring(INDEX_BIC) + pIban.substring( 0, INDEX_BIC);
		// The first four characters (country code and key) are moved to the end, so "QX12" + rest
		// becomes rest + "QX12"; then each character is replaced by its base-36 value.
		final String aTranslatedModifiedIban = _translateQxbanForKey(aModifiedIban);

		// vérification de la clé suivant les formules de contrôle
		final int aModulo97 = MathToolbox._computeModulo97(aTranslatedModifiedIban);
		// With the key moved to the end, a correct key leaves a remainder of exactly 1, not 0.
		final boolean aIsKeyOk = (1 == aModulo97);

		// Lever une erreur si la clé ne semble pas bonne
		if (!aIsKeyOk) {
			throw new CedValidationException(
					QxbanToolBox.class, 
					MESSAGE_CLE_INVALIDE.format(pIban),
					ErrorType.INVALID_KEY
					);
		}
	}

	/**
	 * Conversion du QXBAN en chiffres pour le calcul de la Clé (chaque caractère en base 36)
	 * @param qxban
	 * @return le QXBAN converti en chiffres
	 * @throws CedValidationException
	 */
	private static String _translateQxbanForKey(String qxban) throws CedValidationException {
		// Digits stay one digit and letters become two (A=10 ... Z=35), so "QX" becomes "2633". A
		// 34-character input can yield up to 68 digits, which is too many for a long.
		final StringBuilder aTranslatedIban = new StringBuilder(qxban.length());
		try {
			for (char aCurrentChar : qxban.toCharArray()) {
				aCurrentChar = _xTranslateChar(aCurrentChar);
				aTranslatedIban.append(Character.digit(aCurrentChar, 36));
			}
		} catch (final Exception e) {
			// Any failure in the loop, including the per-character validation error, is rethrown
			// as INVALID_CHAR with the original as cause.
			throw new CedValidationException(
					MESSAGE_CARACTERE_INVALIDE.format(), 
					ErrorType.INVALID_CHAR, e);
		}
		return aTranslatedIban.toString();
	}

	/**
	 * Récupérer l'identifiant BIC
	 * @param qxban le QXBAN
	 * 
	 * @throws CedValidationException 
	 */
	public static String _getBic(String qxban) throws CedValidationException {
		//	l'Iban doit d'abord être valide
		_verifieTaille(qxban);
		// Only the length is checked, not the country code or the key. With a length of 34 the
		// range 4..15 is always in bounds.
		final String aBIC = qxban.substring(INDEX_BIC, INDEX_BIC + TAILLE_BIC);
		return aBIC;
	}
	
	/**
	 * Traduction d'un caractère suivant les consignes de calcul de la Clé du QXBAN (Clé
	 * de contrôle)
	 * 
	 * @param pChar
	 *          le caractère à traduire
	 * @return le caractère de traduction
	 * @throws CedValidationException 
	 */
	private static char _xTranslateChar(final char pChar) throws CedValidationException {
		// This initial value is never returned, because every branch either assigns or throws.
		char aTranslatedChar = 'X';
		
		// Lowercase letters are upper-cased so they get the same base-36 value as their capitals.
		if ('a' <= pChar && pChar <= 'z') {
			aTranslatedChar = Character.toUpperCase(pChar);
		} 
		else if (('0' <= pChar && pChar <= '9')
				|| ('A' <= pChar && pChar <= 'Z'))
		{
			aTranslatedChar = pChar;
		} else {
			// Anything outside 0-9, a-z and A-Z, such as spaces, separators or accented letters,
			// is rejected.
			throw new CedValidationException(
					QxbanToolBox.class, 
					MESSAGE_CARACTERE_INVALIDE.format( Character.toString( pChar)), 
					ErrorType.INVALID_CHAR
			);
		} 
		return aTranslatedChar;
	}
}
