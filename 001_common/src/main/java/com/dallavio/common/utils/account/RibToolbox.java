package com.dallavio.common.utils.account;

import com.dallavio.common.account.IbanDescription;
import com.dallavio.common.exception.CedServiceUnexistingException;
import com.dallavio.common.exception.CedUnknownDataException;
import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.tech.utils.maths.MathToolbox;

import org.apache.commons.lang3.StringUtils;

/**
 * Utilitaire d'aide au contenu/calcul/vérification du RIB
 * <ul>
 * <li>règles valables en France, avec Code Banque (5 positions)</li> 
 * <li>conventions sur le contenu :
 * <ul>
 * <li>Code Banque : 5 caractères</li>
 * <li>Code Agence : 5 caractères</li>
 * <li>Numéro de Compte : 11 caractères</li>
 * <li>Clef du RIB : 2 caractères</li>
 * </ul>
 *  </ul>
 * <ul>
 * <li>pas d'erreur sur banque INCONNUE</li> 
 * <li>pas de reconstitution du nom du pays</li>
 * </ul>
 */
public class RibToolbox implements IBbanToolboxInterface {

	/** Position du code Banque */
	public static final int BANK_CODE_INDEX=0;
	/** Longueur du code banque */
	public static final int BANK_CODE_LENGTH=5;
	
	/** Position du code Agence */
	public static final int AGENCY_CODE_INDEX = BANK_CODE_INDEX + BANK_CODE_LENGTH; // 5 
	/** Longueur du code Agence */
	public static final int AGENCY_CODE_LENGTH = 5;
	
	/** Position du Numéro de compte */
	public static final int ACCOUNT_CODE_INDEX = AGENCY_CODE_INDEX + AGENCY_CODE_LENGTH;
	/** Longueur du Numéro de Compte*/
	public static final int ACCOUNT_CODE_LENGTH = 11;
	
	/** Position de la Clé de contôle */
	public static final int KEY_INDEX = ACCOUNT_CODE_INDEX + ACCOUNT_CODE_LENGTH;
	/** Longueur de la Clé de contrôle */
	public static final int KEY_LENGTH = 2;
	
	/**
	 * Layout: bank code at 0-4, agency at 5-9, account number at 10-20, and the key at 21-22.
	 */
	public static final String COUNTRY_CODE = "FR";
	/**
	 * BBAN_LENGTH and RIB_LENGTH are both 23; the length without the key is 21.
	 */
	public static final int BBAN_LENGTH = KEY_INDEX + KEY_LENGTH;
	public static final int RIB_LENGTH = KEY_INDEX + KEY_LENGTH;
	
	/** longueur RIB sans Clé (utilisable pour le calcul du code clé de contrôle) */
	public static final int RIB_MISSING_KEY_LENGHT = KEY_INDEX;
	
	private static final String ERROR_MESSAGE_INVALID_CHAR = "Invalid Rib/Bban Char";
	private static final String ERROR_MESSAGE_INVALID_KEY = "Invalid Rib/Bban key";
	private static final String ERROR_MESSAGE_INVALID_LEN = 
				"Invalid Rib/Bban length (must be "+RIB_LENGTH+ " or "+RIB_MISSING_KEY_LENGHT+" without key)";
	private static final String ERROR_MESSAGE_INVALID_LEN_FIELD = 
			"Invalid Rib/Bban Field length";
	private static final String ERROR_MESSAGE_UNAVAILABLE_DATA = "Unavailable Data";
	private static final String ILLEGAL_ARGUMENT_MESSAGE = "Argument(s) expected to be Checked";

	
	// --------------------------------------------- structure singleton
	/** constructeur privé (singleton) */
	private RibToolbox() {
		super();
	}
	/** Singleton (unique instance du Bean) */
	public static RibToolbox singletonRibToolbox = new RibToolbox();
	
	/**
	 * The single instance is created eagerly when the class loads and holds no state of its own;
	 * its methods delegate to the static routines.
	 */
	public static RibToolbox getInstance() {
		return singletonRibToolbox;
	}
	// --------------------------------------------- fin structure singleton
  
	// --------------------------------------------- API 
	@Override
	public String computeAndCheckBban(String pBban, BbanContent pBbanContent) throws CedValidationException {
		BbanContent aBbanContent = pBbanContent;
		// Auto-detection picks the content from the length alone (23 means complete, 21 means
		// without key) and throws on any other length.
		if (aBbanContent == BbanContent.AUTO_DETECTION) {
			aBbanContent = _xDetectBbanContent(pBban);
		}
		// A complete value is only checked and returned unchanged. Any other content, including
		// MISSING_KEY, is treated as a RIB without key and gets its key appended.
		if (aBbanContent == BbanContent.COMPLETE) {
			_checkRib(pBban, BbanContent.COMPLETE);
			return pBban;
		}
		return _computeRib(pBban);
	}

	@Override
	public String computeAndCheckBban(String pBankCode, String pAgencyCode, String pAccountCode, String pKey)
			throws CedValidationException {
		// A null key means the key is computed. A non-null key must parse as an int and lie in
		// 0..99, and is then verified against the three parts.
		if (pKey != null) {
			int key=0;
			// vérifier le format numérique de la Clé
			try {key = Integer.parseInt(pKey);} catch (Exception e) {
				throw new CedValidationException(	"Invalid Rib/Bban Char <"+pKey+"> must be Integer",
							CedValidationException.ErrorType.INVALID_CHAR, e); }
			_checkRib(pBankCode, pAgencyCode, pAccountCode, key);
			return pBankCode+pAgencyCode+pAccountCode+String.format("%02d",key);
		}
		return _computeRib(pBankCode, pAgencyCode, pAccountCode);
	}

	@Override
	public void checkBban(String pBban, BbanContent pBbanContent) throws CedValidationException {
		_checkRib(pBban, pBbanContent);
	}

	@Override
	public String getCountryCode() {
		return COUNTRY_CODE;
	}

	@Override
	public int getExpectedLength(BbanContent pBbanContent) throws CedServiceUnexistingException {
		// A null content makes this switch throw NullPointerException; AUTO_DETECTION and any
		// other value have no single expected length.
		switch (pBbanContent) {
		case COMPLETE: return RIB_LENGTH;
		case MISSING_KEY: return RIB_MISSING_KEY_LENGHT;
		default:
			throw new CedServiceUnexistingException(RibToolbox.class,ERROR_MESSAGE_UNAVAILABLE_DATA
					+" must ask for KNOWN Content values");
		}
	}

	/** Non implémenté du fait de l'absence d'un controle réellement spécifique */
	@Override
	public void checkContentServiced(BbanContent pBbanContent) throws CedServiceUnexistingException {
	}

	
	@Override
	public IbanDescription getIbanDescription() throws CedValidationException, CedUnknownDataException {
		// The cast assumes that the description registered under "FR" is an IbanDescription.
		return (IbanDescription) AccountIdDescriptions._valueOf(COUNTRY_CODE);
	}
	// --------------------------------------------- fin API 
	  
	/** 
	 * Ajoute la Clé au RIB.
	 * @param pBankCode
	 * @param pAgencyCode
	 * @param pAccountCode
	 * @return la version longue du RIB avec Clé
	 * @throws CedValidationException
	 */
	static public String _computeRib(String pBankCode, String pAgencyCode, String pAccountCode) throws CedValidationException {
		_checkBankCodeLength(pBankCode);	
		_checkAgencyCodeLength(pAgencyCode);	
		_checkAccountCodeLength(pAccountCode);	
		final String aRibWhitoutKey = pBankCode + pAgencyCode + pAccountCode; 	
		return _computeRib(aRibWhitoutKey);
	}

	/** 
	 * Ajoute la Clé au RIB.
	 * @param pRibWithoutKey
	 * @return la version longue du RIB avec Clé
	 * @throws CedValidationException
	 */
	static public String _computeRib(String pRibWithoutKey) throws CedValidationException 
	{
		// The length of each part is not checked here; _computeKey only requires the total to be
		// 21 characters.
		final int aKey = _computeKey(pRibWithoutKey);
		// The key is padded to two digits (7 becomes "07"), so the result is always 23 characters.
		String aRib = pRibWithoutKey+String.format("%02d",aKey);
		return aRib;
	} 
	
	/** Version qui ne renvoie pas d'exception contrôlée, pour les cas où l'on sait que l'on a des paramètres valides  
	 * Ajoute la Clé au RIB.
	 * @param pCheckedBankCode
	 * @param pCheckedAgencyCode
	 * @param pCheckedAccountCode
	 * @return la version longue du RIB avec Clé
	 */
	static public String _recomputeRib(String pCheckedBankCode, String pCheckedAgencyCode, String pCheckedAccountCode) {
		final String aRibWhitoutKey = pCheckedBankCode + pCheckedAgencyCode + pCheckedAccountCode; 	
		return _recomputeRib(aRibWhitoutKey);
	}
	
	/** Version qui ne renvoie pas d'exception contrôlée, pour les cas où l'on sait que l'on a des paramètres valides  
	 * Ajoute la Clé au RIB.
	 * @param pCheckedRibWithoutKey
	 * @return la version longue du RIB avec Clé
	 */
	static public String _recomputeRib(String pCheckedRibWithoutKey) {
		// The checked validation error is turned into an unchecked IllegalArgumentException, kept
		// as its cause, for callers that have already validated their input.
		try {
			return _computeRib(pCheckedRibWithoutKey);
		} catch (CedValidationException e) {
			throw new IllegalArgumentException(ILLEGAL_ARGUMENT_MESSAGE+"(Rib <"
					+ ((pCheckedRibWithoutKey!=null) ? pCheckedRibWithoutKey : "NULL")+ ">)", e);
		}
	} 

	/**
	 * Calcul de la clé automatiquement suivant des recommandations PUBLIQUES d'algorithme de calcul de clé 
	 * Calcul la clé du RIB suivant les consignes (Clé de contrôle).
	 * 
	 * @param pBankCode
	 * @param pAgencyCode
	 * @param pAccountCode
	 * @return la clé du Rib (entre 1 et 97 si pas d'erreurs)
	 * @throws CedValidationException
	 */
	public static int _computeKey(String pBankCode, String pAgencyCode, String pAccountCode) throws CedValidationException {
		_checkBankCodeLength(pBankCode);	
		_checkAgencyCodeLength(pAgencyCode);	
		_checkAccountCodeLength(pAccountCode);	
		final String aRibWhitoutKey = pBankCode + pAgencyCode + pAccountCode; 	
		return _computeKey(aRibWhitoutKey);
	}
	
	/**
	 * Calcul de la clé automatiquement suivant des recommandations PUBLIQUES d'algorithme de calcul de clé
	 * @param pRibWhitoutKey (contenant au moins les contenus nécessaires aux les calculs de la Clé de RIB)
	 * @return la clé du Rib (entre 1 et 97 si pas d'erreurs)
	 * @throws CedValidationException
	 */
	public static int _computeKey(String pRibWhitoutKey) throws CedValidationException {
		// contrôles de longueur minimale
		_xCheck0Length(pRibWhitoutKey, BbanContent.MISSING_KEY);
		// ajout Clé artificielle pour calculer le modulo
		final String aArtificialBban = pRibWhitoutKey + "00"; // on construit un Rib bidon de validation
		// Appending "00" multiplies the translated number N by 100, so the key k = 97 - (N*100 mod
		// 97) makes N*100 + k divisible by 97. For example, a remainder of 3 gives k = 94, and 3 +
		// 94 = 97.
		final String aTranslatedArtificialBban = _xTranslateRibForKey(aArtificialBban);
		final int aModulo97 = MathToolbox._computeModulo97(aTranslatedArtificialBban);
		// A remainder in 0..96 gives a key in 1..97, never 0; a remainder of 0 gives 97.
		final int aKey = 97 - aModulo97;
		return aKey;
	}

	/** Version qui ne renvoie pas d'exception contrôlée, pour les cas où l'on sait que l'on a des paramètres valides  
	 * (> déconseiller l'usage de recomputeKey() et recomputeRib !)
 		* Calcul de la clé automatiquement suivant des recommandations PUBLIQUES d'algorithme de calcul de clé 
	 * Calcul la clé du RIB suivant les consignes (Clé de contrôle).
	 * 
	 * @param pCheckedBankCode
	 * @param pCheckedAgencyCode
	 * @param pCheckedAccountCode
	 * @return la clé du Rib (entre 1 et 97 si pas d'erreurs)
	 */
	public static int _recomputeKey(String pCheckedBankCode, String pCheckedAgencyCode, String pCheckedAccountCode) {
		final String aRibWhitoutKey = pCheckedBankCode + pCheckedAgencyCode + pCheckedAccountCode;
		return _recomputeKey(aRibWhitoutKey);
	}

	/** Version qui ne renvoie pas d'exception contrôlée, pour les cas où l'on sait que l'on a des paramètres valides  
 	* (> déconseiller l'usage de recomputeKey() et recomputeRib !)
 	* Calcul de la clé automatiquement suivant des recommandations PUBLIQUES d'algorithme de calcul de clé
	 * @param pCheckedRibWithoutKey (contenant au moins les contenus nécessaires aux les calculs de la Clé de RIB)
	 * @return la clé du Rib (entre 1 et 97 si pas d'erreurs)
	 */
	public static int _recomputeKey(String pCheckedRibWithoutKey) {
		try {
			return _computeKey(pCheckedRibWithoutKey);
		} catch (CedValidationException e) {
			throw new IllegalArgumentException(ILLEGAL_ARGUMENT_MESSAGE+"(Rib <"
					+ ((pCheckedRibWithoutKey!=null) ? pCheckedRibWithoutKey : "NULL")+ ">)", e);
		}
	}

	/**
	 * Contrôle du RIB complet à partir de ses parties
	 * @param pBankCode
	 * @param pAgencyCode
	 * @param pAccountCode
	 * @param pKey
	 * @throws CedValidationException
	 */
	public static void _checkRib(String pBankCode, String pAgencyCode, String pAccountCode, int pKey) 
				throws CedValidationException {	
		// contrôle sur longueur si présente
		_checkBankCodeLength(pBankCode);
		_checkAgencyCodeLength(pAgencyCode);
		_checkAccountCodeLength(pAccountCode);
		// The key is limited to 0..99 before formatting so that "%02d" yields exactly two digits
		// (5 gives "05"); a negative or three-digit key would change the length.
		_checkKeyLength(pKey);
		
		String aRib = pBankCode+pAgencyCode+pAccountCode+String.format("%02d",pKey);
		_checkRib(aRib, BbanContent.COMPLETE);
	}

	/**
	 * Contrôle du RIB sans Clé à partir de ses parties
	 * @param pBankCode
	 * @param pAgencyCode
	 * @param pAccountCode
	 * @throws CedValidationException
	 */
	public static void _checkRib(String pBankCode, String pAgencyCode, String pAccountCode) 
				throws CedValidationException {	
		// contrôle sur longueur si présente
		_checkBankCodeLength(pBankCode);
		_checkAgencyCodeLength(pAgencyCode);
		_checkAccountCodeLength(pAccountCode);
		
		String aRib = pBankCode+pAgencyCode+pAccountCode;
		_checkRib(aRib, BbanContent.MISSING_KEY);
	}

	/**
	 * routine de contrôle du RIB fourni, suivant le contenu attendu
	 * @param pRib
	 * @param pBbanContent
	 * @throws CedValidationException 
	 */
	public static void _checkRib(String pRib, BbanContent pBbanContent) 
							throws CedValidationException {		
		// A null content makes this switch throw NullPointerException before any check runs.
		switch (pBbanContent) {
		case COMPLETE:
			// Length is checked first in each branch, because the later checks assume a non-null
			// value of the expected size.
			_xCheck0Length(pRib, pBbanContent);
			_xCheck1Key(pRib);
			break;
		case MISSING_KEY:
			_xCheck0Length(pRib, pBbanContent);
			// Without a key there is nothing to verify arithmetically, so only the characters are
			// validated.
			_xCheck1Chars(pRib);
			break;
		default:
			// détection du mode suivant la taille
			BbanContent aBbanContent = _xDetectBbanContent(pRib);
			if (aBbanContent == BbanContent.COMPLETE) {
				_xCheck1Key(pRib);
			}
			else {
				_xCheck1Chars(pRib);
			}
			break;
		}
	}
	
	/**
	 * Vérifie la validité de la longueur du code banque
	 * 
	 * @param pBankCode
	 *          le code banque à vérifier
	 * @throws CedValidationException
	 *           si la longueur est incorrecte
	 */
	public static void _checkBankCodeLength(final String pBankCode) throws CedValidationException {
		if ((pBankCode!=null) && (pBankCode.length() == BANK_CODE_LENGTH)) {
			return;
		}
		throw new CedValidationException(RibToolbox.class,ERROR_MESSAGE_INVALID_LEN_FIELD
				+" for <"+(pBankCode!=null ? pBankCode : "NULL")+"> (must be "+BANK_CODE_LENGTH+")", 
				CedValidationException.ErrorType.INVALID_LENGTH
		);
	} 

	/**
	 * Vérifie la validité de la longueur du code Agence
	 * 
	 * @param pAgencyCode
	 *          le code Agence à vérifier
	 * @throws CedValidationException
	 *           si la longueur est incorrecte
	 */
	public static void _checkAgencyCodeLength(final String pAgencyCode) throws CedValidationException {
		if ((pAgencyCode!=null) && (pAgencyCode.length() == AGENCY_CODE_LENGTH)) {
			return;
		}
		throw new CedValidationException(RibToolbox.class, ERROR_MESSAGE_INVALID_LEN_FIELD
				+" for <"+(pAgencyCode!=null ? pAgencyCode : "NULL")+"> (must be "+AGENCY_CODE_LENGTH+")", 
				CedValidationException.ErrorType.INVALID_LENGTH
		);
	
	} 

	/**
	 * Vérifie la validité de la longueur du numéro de compte
	 * 
	 * @param pAccountCode
	 *          le numéro de compte à vérifier
	 * @throws CedValidationException
	 *           si la longueur est incorrecte
	 */
	public static void _checkAccountCodeLength(final String pAccountCode) throws CedValidationException {
		if ((pAccountCode!=null) && (pAccountCode.length() ==  ACCOUNT_CODE_LENGTH)) {
			return;
		}
		throw new CedValidationException(RibToolbox.class, ERROR_MESSAGE_INVALID_LEN_FIELD
				+" for <"+(pAccountCode!=null ? pAccountCode : "NULL")+"> (must be "+ACCOUNT_CODE_LENGTH+")", 
				CedValidationException.ErrorType.INVALID_LENGTH
		);
	}

	/**
	 * Vérifie la validité de la longueur de la Clé
	 * @param pKey la Clé de contrôle 
	 * @throws CedValidationException  si la longueur est incorrecte
	 */
	public static void _checkKeyLength(final int pKey) throws CedValidationException {
		// This checks the key's numeric range, not a character count.
		if (pKey >= 0 && 99>= pKey) {
			return;
		}
		throw new CedValidationException(RibToolbox.class, "Invalid Rib/Bban Field length for <"+pKey+"> (must be  between 00 and 99)", 
				CedValidationException.ErrorType.INVALID_LENGTH
		);
	}

	/**
	 * Extrait le Code Banque du RIB
	 * 
	 * @param pCheckedRib le RIB contrôlé, dans lequel le code Banque est extrait
	 * @return le code banque extrait du RIB
	 * @throws CedValidationException
	 */
	public static String _extractBankCode(String pCheckedRib) throws CedValidationException {
		// Both the 21- and 23-character forms are accepted. The end index equals BANK_CODE_LENGTH
		// only because BANK_CODE_INDEX is 0.
		_xCheck0Length(pCheckedRib, BbanContent.AUTO_DETECTION);
		String aBankCode = pCheckedRib.substring(BANK_CODE_INDEX, BANK_CODE_LENGTH);	
		return aBankCode;
	}

	/**
	 * Extrait le Code Agence du RIB
	 * 
	 * @param pChekedRib le RIB contrôlé, dans lequel le code Agence est extrait
	 * @return le code agence strict extrait du RIB
	 * @throws CedValidationException
	 */

	public static String _extractAgencyCode(String pChekedRib) throws CedValidationException {
		_xCheck0Length(pChekedRib, BbanContent.AUTO_DETECTION);
		final String aAgencyCode =
				pChekedRib.substring(AGENCY_CODE_INDEX, AGENCY_CODE_INDEX+AGENCY_CODE_LENGTH); 
		return aAgencyCode;
	}

	/**
	 * Extrait le Numéro de compte du RIB
	 * 
	 * @param pChekedRib le RIB contrôlé, dans lequel le numéro de compte est extrait
	 * @return le numéro de compte extrait du RIB
	 * @throws CedValidationException
	 */
	public static String _extractAccountCode(String pChekedRib) throws CedValidationException {
		_xCheck0Length(pChekedRib, BbanContent.AUTO_DETECTION);
		final String aAccountCode =
				pChekedRib.substring(ACCOUNT_CODE_INDEX, ACCOUNT_CODE_INDEX + ACCOUNT_CODE_LENGTH);
		return aAccountCode;
	}

	/**
	 * Extrait la Clé du RIB
	 * 
	 * @param pCheckedRib le RIB complet contrôlé, dans lequel la Clé est extraite
	 * @return la Clé extraite du RIB
	 * @throws CedValidationException si la Clé n'est pas au format Integer
	 */
	public static int _extractKey(String pCheckedRib) throws CedValidationException {
		// Only the 23-character form carries a key.
		_xCheck0Length(pCheckedRib, BbanContent.COMPLETE);
		String aKey  = pCheckedRib.substring(KEY_INDEX, KEY_INDEX+KEY_LENGTH); 
		try {
			// A key containing letters cannot be parsed and is reported as INVALID_CHAR.
			return Integer.valueOf(aKey);	
		} catch (Exception e) {
			throw new CedValidationException(ERROR_MESSAGE_INVALID_CHAR + ", Key <"+aKey+"> must be Integer", 
					CedValidationException.ErrorType.INVALID_CHAR, e);
		}
	}
	
	/**
	 * Concatène le code Banque, le Code Agence et le numéro de compte (complété) en un RIB sans Clé. 
	 *  
	 */
	public static String _concatRib(String pBankCode, String pAgencyCode, String pAccountCode) {
		// Null parts become empty strings. The result is not length-checked, so missing parts just
		// shorten it.
		final String aRibWhitoutKey = StringUtils.defaultString(pBankCode)
		        + StringUtils.defaultString(pAgencyCode)
		        + StringUtils.defaultString(pAccountCode); 	 
		return aRibWhitoutKey;
	}

	
	// --------------------------------------------- routines privées

	/**
	 * routine de contrôle 0 du RIB fourni, suivant Contenu de AvecClé.
	 * @param pRib le RIB à contrôler
	 * @param pBbanContent le contenu attendu (on peut forcer la Clé à MISSING)
	 * @throws CedValidationException 
	 */
	private static void _xCheck0Length(String pRib, BbanContent pBbanContent) 
			throws CedValidationException {
		// A null RIB skips the switch and falls through to the exception below.
		if (pRib!=null) {
		boolean aIsLengthOk = false;
		switch (pBbanContent) {
		case COMPLETE:
			aIsLengthOk = (pRib.length() == RIB_LENGTH);
			break;
		case MISSING_KEY:
			aIsLengthOk =(pRib.length()==RIB_MISSING_KEY_LENGHT);
			break;
		default:
			// The default covers AUTO_DETECTION and any other content, and either valid length is
			// accepted.
			aIsLengthOk = ( pRib.length() == RIB_LENGTH) ||	(pRib.length()==RIB_MISSING_KEY_LENGHT);
			break;
		}
		
		if (aIsLengthOk) {
			return;
		}
		}
		throw new CedValidationException(RibToolbox.class,
				ERROR_MESSAGE_INVALID_LEN +" for <"+(pRib!=null ? pRib : "NULL") + "> content "+pBbanContent, CedValidationException.ErrorType.INVALID_LENGTH
		);

	}

	
	/**
	 * routine de contrôle 1 du RIB fourni : vérification de la Clé.
	 * @param pRib le RIB à contrôler
	 * @throws CedValidationException 
	 */
	private static void _xCheck1Key(String pRib) 
			throws CedValidationException {
		// Retraitement; Conversion des lettres en chiffres, lecture en tant que nombre entier,
		// division modulo 97 : si le résultat est 0, le RIB est valide
		final String aTranslatedRib = _xTranslateRibForKey(pRib);
		final int aModulo97 = MathToolbox._computeModulo97(aTranslatedRib);
		// A complete RIB is valid only when the remainder is exactly 0, unlike the QXBAN check,
		// which expects 1.
		final boolean aIsKeyOk = (aModulo97 == 0);
		if (!aIsKeyOk) {
			throw new CedValidationException(RibToolbox.class,
			ERROR_MESSAGE_INVALID_KEY +" for <"+pRib+">", CedValidationException.ErrorType.INVALID_KEY
			);
		}
	}
	
	/**
	 * routine de contrôle du RIB fourni sans Clé : cela consiste à contrôler les caractères
	 * @param pRib le RIB à contrôler
	 * @throws CedValidationException 
	 */
	private static void _xCheck1Chars(String pRib) 
			throws CedValidationException {
		// la conversion des caractères échoue sur tout caractère invalide
		_xTranslateRibForKey(pRib);
	}

	/**
	 * Détecte si le RIB à la taille correspondant au contenu attendu suivant Presence de cle.
	 * @param pRib le RIB à contrôler
	 * @return le "BbanContent" détecté (COMPLETE ou MISSING_KEY)
	 * @throws CedValidationException 
	 */
	private static BbanContent _xDetectBbanContent(String pRib) 
			throws CedValidationException {
		if (pRib!=null) {
		if (pRib.length() == RIB_LENGTH) {
			return BbanContent.COMPLETE;
		}
		if (pRib.length()==RIB_MISSING_KEY_LENGHT) {
			return BbanContent.MISSING_KEY;
		}
		}
		// on échoue si vide ou de longueur inattendue
		throw new CedValidationException(RibToolbox.class,
				ERROR_MESSAGE_INVALID_LEN +" for <"+(pRib!=null ? pRib : "NULL") + ">", CedValidationException.ErrorType.INVALID_LENGTH
		);
	}
	
	/**
	 * Retraitement à effectuer pour le calcul/contrôle de la Clé du RIB :
	 * conversion des lettres en chiffres (voir _xTranslateCharForKey)
	 * @param pRib
	 * 
	 * @return le RIB converti sans autres modifications (attention, la Clé n'est pas contrôlée)
	 * @throws CedValidationException 
	 */
	static String _xTranslateRibForKey(String pRib) 
			throws CedValidationException {
		// Each character becomes exactly one digit, so the translated string keeps the length and
		// positions of the input. A null input throws NullPointerException, which is why callers
		// check the length first.
		final StringBuilder aTranslatedRib = new StringBuilder(pRib.length());
		for (char aCurrentChar : pRib.toCharArray()) {
			aCurrentChar = _xTranslateCharForKey(aCurrentChar);
			// For the digits '0'..'9' produced by the translation, Character.digit in base 36
			// returns 0..9, so exactly one digit is appended.
			aTranslatedRib.append(Character.digit(aCurrentChar, 36));
		}
		return aTranslatedRib.toString();
	}
	
	/**
	 * Traduction d'un caractère suivant les consignes de calcul de la Clé du RIB (Clé de
	 * contrôle) : les chiffres sont conservés, les lettres sont converties en chiffre
	 * 
	 * @param pChar
	 *          le caractère à traduire
	 * @return le caractère de traduction
	 * @throws CedValidationException 
	 */
	static char _xTranslateCharForKey(char pChar)  
			throws CedValidationException {

		  char aCharToTranslate = pChar;
		  // Lowercase letters are upper-cased first, so 'k' and 'K' both give '2'.
		  if('a' <= pChar && pChar <= 'z') {
		    aCharToTranslate = Character.toUpperCase(pChar);
		  } 
		  char aTranslatedChar = 'X';
		  if ( ('0' <= aCharToTranslate) && (aCharToTranslate <= '9')) {
			  aTranslatedChar = aCharToTranslate;
		  }
		  else if ( ('A' <= aCharToTranslate) && (aCharToTranslate <= 'Z')) {
				  /*
			  * Les lettres AJ  ont pour correspondant 1
			  * Les lettres BKS ont pour correspondant 2
			  * Les lettres CLT ont pour correspondant 3 
			  * Les lettres DMU ont pour correspondant 4 
			  * Les lettres ENV ont pour correspondant 5 
			  * Les lettres FOW ont pour correspondant 6
			  * Les lettres GPX ont pour correspondant 7
			  * Les lettres HQY ont pour correspondant 8
			  * Les lettres IRZ ont pour correspondant 9
			  */
				switch (aCharToTranslate) {
				// Letters map to 1..9 in three runs: A-I give 1-9, J-R give 1-9, and S-Z give 2-9,
				// so S is 2, not 1.
				case 'A': case 'J':
					aTranslatedChar = '1';
					break;
				case 'B': case 'K': case 'S': 
					aTranslatedChar = '2';
					break;
				case 'C': case 'L': case 'T': 
					aTranslatedChar = '3';
					break;
				case 'D': case 'M': case 'U': 
					aTranslatedChar = '4';
					break;
				case 'E': case 'N': case 'V': 
					aTranslatedChar = '5';
					break;
				case 'F': case 'O': case 'W': 
					aTranslatedChar = '6';
					break;
				case 'G': case 'P': case 'X': 
					aTranslatedChar = '7';
					break;
				case 'H': case 'Q': case 'Y': 
					aTranslatedChar = '8';
					break;
				case 'I': case 'R': case 'Z': 
					aTranslatedChar = '9';
					break;
				// This branch is never reached, because all 26 capitals are listed above.
				default:
					break;
				}
			} else {
				// Any character outside 0-9, a-z and A-Z is rejected here, and this is also how
				// _xCheck1Chars validates a RIB without key.
				throw new CedValidationException(RibToolbox.class, ERROR_MESSAGE_INVALID_CHAR
						+" <" + aCharToTranslate + ">", CedValidationException.ErrorType.INVALID_CHAR
				);		
			}
		return aTranslatedChar;
	}
	
// --------------------------------------------- fin routines privées
	
}
