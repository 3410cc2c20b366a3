/*
 * Builds and checks IBANs from a country code and a BBAN using mod-97 check digits. The country
 * code picks a BBAN toolbox (RibToolbox for FR, otherwise BbanDefaultToolbox), which validates or
 * completes the BBAN. The two-digit key is then derived from the BBAN, the country code and "00".
 * Checking a full IBAN runs in this order: extract the country code, check the total length, check
 * the BBAN through its toolbox, and verify the mod-97 remainder last. The _recompute methods take
 * already-validated input and turn any validation failure into IllegalArgumentException.
 */
package com.dallavio.common.utils.account;

import com.dallavio.common.account.IbanDescription;
import com.dallavio.common.exception.CedUnknownDataException;
import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.exception.CedValidationException.ErrorType;
import com.dallavio.common.tech.utils.maths.MathToolbox;
import com.dallavio.common.utils.account.IBbanToolboxInterface.BbanContent;
import com.dallavio.common.utils.messages.Messages;

public class IbanToolbox {

    /**
     * An IBAN starts with the two-letter country code at index 0, followed by the two key digits
     * at index 2; the BBAN begins right after them, at index 4.
     */
    public static final int COUNTRY_CODE_INDEX = 0;
    public static final int COUNTRY_CODE_LENGTH = 2;
    public static final int KEY_INDEX = COUNTRY_CODE_INDEX + COUNTRY_CODE_LENGTH;
    public static final int KEY_LENGTH = 2;


    private static final Messages ERROR_MESSAGE_INVALID_LEN         = new Messages("La longueur de l'Iban saisi est invalide (doit être supérieur à la longueur de l'en-tête qui est de <%s> caractères)" ,
                                                                                   "The length of the Iban is invalid (must be over header length which is <%s>)");
    private static final Messages ERROR_MESSAGE_INVALID_LEN_BBAN    = new Messages("La longueur de l'Iban (partie Bban) saisi est invalide (%s caractères attendus pour le code Pays %s)" ,
                                                                                   "The length of the Iban (Bban part) is invalid (%s character expected for country code %s)");
    private static final Messages ERROR_MESSAGE_INVALID_CHAR        = new Messages("Un caractère invalide a été trouvé dans l'Iban",
                                                                                   "Invalid Iban Char");
    private static final Messages ERROR_MESSAGE_INVALID_KEY         = new Messages("La clé de contrôle de l'Iban saisi est invalide",
                                                                                   "Invalid Iban key");
    private static final Messages ILLEGAL_ARGUMENT_MESSAGE          = new Messages("Argument(s) à vérifier (Code Pays <%s> et/ou Bban <%s>)",
                                                                                   "Argument(s) expected to be Checked (Country Code <%s> and/or Bban <%s>)");
    
    //------------------------------------------------------------------------------------------------------------------------
    // Utilitaires statiques
    //------------------------------------------------------------------------------------------------------------------------
    public static String _computeIban(String pCountryCode, String pBban, BbanContent pBbanContent) throws CedValidationException {

        IBbanToolboxInterface aBbanToolbox = _getBbanToolbox(pCountryCode);
        // The toolbox may complete the BBAN depending on pBbanContent, so the key below is
        // computed on the returned value and declared COMPLETE.
        String aBban = aBbanToolbox.computeAndCheckBban(pBban, pBbanContent);
        int aKey = _computeKey(pCountryCode, aBban, BbanContent.COMPLETE);

        // The key is zero-padded to two digits, so key 7 for country DE gives "DE07" followed by
        // the BBAN.
        String aIban = pCountryCode + String.format("%02d", aKey) + aBban;

        return aIban;
    }

    /**
     * Takes a country code and a complete BBAN that are already known to be valid. Unlike
     * _computeIban it accepts only COMPLETE content, and it converts failures into
     * IllegalArgumentException naming both inputs.
     */
    public static String _recomputeIban(String pCheckedCountryCode, String pCkeckedCompleteBban) {
        try {
            IBbanToolboxInterface aBbanToolbox = _getBbanToolbox(pCheckedCountryCode);
            aBbanToolbox.checkBban(pCkeckedCompleteBban, BbanContent.COMPLETE);
            int aKey = _recomputeKey(pCheckedCountryCode, pCkeckedCompleteBban);

            String aIban = pCheckedCountryCode + String.format("%02d", aKey) + pCkeckedCompleteBban;

            return aIban;
        }
        catch (CedValidationException e) {
            throw new IllegalArgumentException(ILLEGAL_ARGUMENT_MESSAGE.format(pCheckedCountryCode != null ? pCheckedCountryCode : "NULL", pCkeckedCompleteBban != null ? pCkeckedCompleteBban : "NULL"), e);
        }
    }

    /**
     * The key is computed only on the BBAN that the toolbox returns after checking, so a BBAN the
     * toolbox rejects never reaches the mod-97 step.
     */
    public static int _computeKey(String pCountryCode, String pBban, BbanContent pBbanContent) throws CedValidationException {
        IBbanToolboxInterface aBbanToolbox = _getBbanToolbox(pCountryCode);
        String aCompleteBban = aBbanToolbox.computeAndCheckBban(pBban, pBbanContent);
        return _xComputeKey(pCountryCode, aCompleteBban);
    }

    /**
     * Variant of _computeKey for an already checked, complete BBAN; failures become
     * IllegalArgumentException.
     */
    public static int _recomputeKey(String pCheckedCountryCode, String pCkeckedCompleteBban) {
        try {
            IBbanToolboxInterface aBbanToolbox = _getBbanToolbox(pCheckedCountryCode);
            aBbanToolbox.checkBban(pCkeckedCompleteBban, BbanContent.COMPLETE);
            return _xComputeKey(pCheckedCountryCode, pCkeckedCompleteBban);
        }
        catch (CedValidationException e) {
            throw new IllegalArgumentException(ILLEGAL_ARGUMENT_MESSAGE.format(pCheckedCountryCode != null ? pCheckedCountryCode : "NULL", pCkeckedCompleteBban != null ? pCkeckedCompleteBban : "NULL"), e);
        }
    }

    public static void _checkIban(String pIban) throws CedValidationException {
        // Extracting the country code rejects null and any string not longer than the header,
        // before any lookup happens.
        String aCountryCode = _extractCountryCode(pIban);
        String aBban = _extractBban(aCountryCode, pIban);

        IBbanToolboxInterface aBbanToolbox = _getBbanToolbox(aCountryCode);
        try {
            aBbanToolbox.checkBban(aBban, BbanContent.COMPLETE);
        }
        catch (CedValidationException e){
            // Toolbox errors are re-reported with IBAN-level messages chosen by error type, while
            // the original error type and cause are kept.
            String message = "";

            if (ErrorType.INVALID_KEY.equals(e.getErrorType())) {
                message = ERROR_MESSAGE_INVALID_KEY.format();
            }
            else if (ErrorType.INVALID_CHAR.equals(e.getErrorType())) {
                message = ERROR_MESSAGE_INVALID_CHAR.format();
            }
            else if (ErrorType.INVALID_LENGTH.equals(e.getErrorType())) {
                message = ERROR_MESSAGE_INVALID_LEN.format(Integer.toString(IbanDescription.HEADER_LENGTH));
            }
            else {
                message = e.getLocalizedMessage();
            }
            throw new CedValidationException(message, e.getErrorType(), e);
        }
        // The key is verified only after the BBAN passes, so a key error means the rest of the
        // structure was accepted.
        _xCheckKey(pIban);
    }

    public static String _extractCountryCode(String pIban) throws CedValidationException {
        if ((pIban != null) &&
            (pIban.length() > IbanDescription.HEADER_LENGTH)) {
            // Takes characters 0 and 1, so "FR" from an IBAN starting "FR76"; no case or letter
            // check is done here.
            String aCountryCode = pIban.substring(COUNTRY_CODE_INDEX, COUNTRY_CODE_LENGTH);
            return aCountryCode;
        }

        throw new CedValidationException(IbanToolbox.class, ERROR_MESSAGE_INVALID_LEN.format(Integer.toString(IbanDescription.HEADER_LENGTH)), ErrorType.INVALID_LENGTH);
    }

    public static String _extractBban(String pCountryCode, String pIban) throws CedValidationException {
        // The whole IBAN length is compared with the country's identifier length before the BBAN
        // is cut from index 4.
        _xCheckLength(pCountryCode, pIban);

        String aBban = pIban.substring(4);
        return aBban;
    }

    public static IBbanToolboxInterface _getBbanToolbox(String pCountryCode) {
        IBbanToolboxInterface aBbanToolbox = null;
        // Exact, case-sensitive match: only "FR" uses the shared RibToolbox instance, and every
        // other code, lower-case "fr" included, gets a new BbanDefaultToolbox.
        if ("FR".equals(pCountryCode)) {
            aBbanToolbox = RibToolbox.getInstance();
        }
        else {
            aBbanToolbox = new BbanDefaultToolbox(pCountryCode);
        }
        return aBbanToolbox;
    }

    public static int _getMinKnownIbanLength() {
        return AccountIdDescriptions._getMinIbanLength();
    }

    public static int _getMaxKnownIbanLength() {
        return AccountIdDescriptions._getMaxIbanLength();
    }

    public static int _getIbanLength(String pCountryCode) throws CedValidationException, CedUnknownDataException {
        IBbanToolboxInterface aBbanToolbox = _getBbanToolbox(pCountryCode);
        // The total IBAN length comes from the selected toolbox's IbanDescription, so for non-FR
        // codes an unknown description surfaces as CedUnknownDataException.
        return aBbanToolbox.getIbanDescription().getAccountIdentifierLength();
    }

    //------------------------------------------------------------------------------------------------------------------------
    // Utilitaires statiques privés
    //------------------------------------------------------------------------------------------------------------------------
    private static void _xCheckLength(String pCountryCode, String pIban) throws CedValidationException {
        int aIbanLength ;
        try {
            // An unknown description means no length check, but any CedValidationException from
            // the lookup, such as a rejected country code, propagates.
            aIbanLength = _getIbanLength(pCountryCode);
        }
        catch(CedUnknownDataException e) {
            // On ne peut pas contrôler si la longueur n'est pas connue, d'où la sortie
            return;
        }

        if ((pIban != null) &&
            (pIban.length() == aIbanLength)) {
            return;
        }

        throw new CedValidationException(IbanToolbox.class,
                                      ERROR_MESSAGE_INVALID_LEN_BBAN.format(Integer.toString(aIbanLength), pCountryCode),
                                      ErrorType.INVALID_LENGTH);
    }

    private static void _xCheckKey(String pIban) throws CedValidationException {
        // Moves the four header characters to the end before converting, so "FR76123" becomes
        // "123FR76". The IBAN is accepted only when the resulting number mod 97 is 1.
        String aModifiedIban = pIban.substring(4) + pIban.substring(0, 4);
        String aTranslatedModifiedIban = _translateIbanForKey(aModifiedIban);

        int aModulo97 = MathToolbox._computeModulo97(aTranslatedModifiedIban);
        if (aModulo97 != 1) {
            throw new CedValidationException(IbanToolbox.class,
                                          ERROR_MESSAGE_INVALID_KEY.format(),
                                          ErrorType.INVALID_KEY);
        }
    }

    private static int _xComputeKey(String pCountryCode, String pCompleteBban) throws CedValidationException {
        // Puts "00" where the key will go and the country code after the BBAN, the same layout
        // _xCheckKey tests. Subtracting the remainder from 98 then makes the full number leave 1
        // mod 97; for example, a remainder of 21 gives key 77.
        String aArtificialIban = pCompleteBban + pCountryCode + "00";
        String aTranslatedArtificialIban = _translateIbanForKey(aArtificialIban);

        int aModulo97 = MathToolbox._computeModulo97(aTranslatedArtificialIban);

        int aKey = 98 - aModulo97;

        return aKey;
    }

    public static String _translateIbanForKey(String pIban) throws CedValidationException {
        // Replaces each character with its base-36 value written in decimal. Digits stay as they
        // are and letters of either case become two digits, from A=10 to Z=35, so "FR00" becomes
        // "152700". A character with no base-36 value raises INVALID_CHAR.
        StringBuilder aTranslatedIban = new StringBuilder(pIban.length());
        try {
            for (char aCurrentChar : pIban.toCharArray()) {
                int aDigit = Character.digit(aCurrentChar, Character.MAX_RADIX);
                if (aDigit < 0) {
                    throw new IllegalArgumentException(String.valueOf(aCurrentChar));
                }
                aTranslatedIban.append(aDigit);
            }
        }
        catch(Exception e) {
            throw new CedValidationException(ERROR_MESSAGE_INVALID_CHAR.format(), ErrorType.INVALID_CHAR, e);
        }
        return aTranslatedIban.toString();
    }

}
