/*
 * Validates and assembles a BBAN for one country when no country-specific rules apply. It checks
 * only the expected length and that every character is an ASCII letter or digit, and it never
 * derives missing data such as a key. The instance methods pin the country code given at
 * construction and forward to public static helpers, which other code can call with any country
 * code. The length comes from the IbanDescription that AccountIdDescriptions holds for the
 * country; when none is known, the length check is skipped for a non-null BBAN. Requests for
 * MISSING_KEY content are refused because nothing is computed here.
 */
package com.dallavio.common.utils.account;

import com.dallavio.common.account.AccountIdDescription;
import com.dallavio.common.account.IbanDescription;
import com.dallavio.common.exception.CedServiceUnexistingException;
import com.dallavio.common.exception.CedUnknownDataException;
import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.exception.CedValidationException.ErrorType;
import com.dallavio.common.utils.country.CountryToolbox;
import com.dallavio.common.utils.messages.Messages;

public class BbanDefaultToolbox implements IBbanToolboxInterface{

    private static final Messages ERROR_MESSAGE_INVALID_LEN                  = new Messages("Longueur du Bban invalide pour <%s> (doit posséder %s caractères pour le code pays %s)",                                                                         "Invalid Bban Length for <%s> (must be %s for %s)");
    private static final Messages ERROR_MESSAGE_INVALID_CONTENT              = new Messages("Contenu du Bban invalide, l'implémentation par défaut ne permet pas de calculer les données manquantes",                                                         "Invalid Bban Content, cannot compute any missing data in Default implementation");
    private static final Messages ERROR_MESSAGE_INVALID_CHAR                 = new Messages("Caractère invalide dans le Rib/Iban <%s>",                                                                                                                    "Invalid Rib/Bban Char <%s>");
    private static final Messages ERROR_MESSAGE_INVALID_LEN_FIELD            = new Messages("Longueur du champ du Bban invalide pour Champ%s <%s> (ne doit pas être nul)",                                                                                 "Invalid Bban Field length for Field%s <%s> (must be not empty)");
    private static final Messages ERROR_MESSAGE_SERVICE_UNAVAILABLE          = new Messages("Service indisponible, l'implémentation par défaut ne permet pas de calculer les données manquantes %s",                                                        "Service unavailable, cannot compute any missing data in Default implementation %s");
    private static final Messages ERROR_MESSAGE_INVALID_COUNTRY_CODE         = new Messages("Code Pays de l'Iban invalide ou inconnu <%s>",                                                                                                                "Unknown and Invalid Iban Country Code <%s>");
    private static final Messages ERROR_MESSAGE_UNKNOWN_IBAN_DESCRIPTION     = new Messages("Description de l'Iban inconnue pour le code pays <%s>",                                                                                                       "No Iban Description Known for Country Code <%s>");
    private static final Messages ILLEGAL_ARGUMENT_MESSAGE_CHAMPS            = new Messages("Argument(s) à vérifier (Champ1 <%s> Champ2 <%s> Champ3 <%s> Champ4 <%s>)",                                                                                    "Argument(s) expected to be Checked (Field1 <%s> Field2 <%s> Field3 <%s> Field4 <%s>)");
    private static final Messages ILLEGAL_ARGUMENT_MESSAGE                   = new Messages("Argument(s) à vérifier (Bban <%s> et/ou code pays <%s>)",                                                                                                     "Argument(s) expected to be Checked (Bban <%s> and/or countryCode <%s>)");

    /**
     * Country code fixed at construction and not validated here, so an unknown or malformed code
     * only surfaces when a method that needs its description runs.
     */
    private String countryCode = null;

    public BbanDefaultToolbox(String pCountryCode) {
        countryCode = pCountryCode;
    }

    @Override
	public void checkBban(String pBban, BbanContent pBbanContent) throws CedValidationException {
        // The content check comes first, so a MISSING_KEY request fails as a validation error
        // before the BBAN itself is looked at.
        _xCheckBbanContent(pBbanContent);
        _checkBban(countryCode, pBban);
    }

    @Override
	public String computeAndCheckBban(String pBban, BbanContent pBbanContent) throws CedValidationException {
        _xCheckBbanContent(pBbanContent);
        // The default rules derive nothing, so the returned value is the input BBAN itself once it
        // has passed the checks.
        return _computeBban(countryCode, pBban);
    }

    @Override
	public String computeAndCheckBban(String pField1, String pField2, String pField3, String pField4) throws CedValidationException {
        return _computeBban(countryCode, pField1, pField2, pField3, pField4);
    }

    @Override
	public String getCountryCode() {
        return countryCode;
    }

    @Override
    public int getExpectedLength(BbanContent pBbanContent) throws CedServiceUnexistingException, CedValidationException, CedUnknownDataException {
        // MISSING_KEY raises CedServiceUnexistingException here, whereas checkBban reports the
        // same content as a CedValidationException.
        _checkContentServiced(pBbanContent);
        return _getBbanLength(countryCode);
    }

    @Override
	public void checkContentServiced(BbanContent pBbanContent) throws CedServiceUnexistingException {
        _checkContentServiced(pBbanContent);
    }

    @Override
	public IbanDescription getIbanDescription() throws CedValidationException, CedUnknownDataException {
        return _getIbanDescription(countryCode);
    }


    //------------------------------------------------------------------------------------------------------------------------
    // Utilitaires statiques
    //------------------------------------------------------------------------------------------------------------------------
    public static void _checkBban(String pCountryCode, String pBban) throws CedValidationException {
        // Length is checked before characters. That step throws for a null BBAN in every case, so
        // the character scan never sees null.
        _xCheckLength(pCountryCode, pBban);
        _xCheckPattern(pBban);
    }

    /**
     * Concatenates up to four fields in order and validates the result as one BBAN. Field1 must be
     * non-empty, and each later non-null field also requires every earlier field to be non-null
     * and non-empty, so no field can be skipped. For example, ("12", null, "AB", null) fails on
     * Field2 reported as NULL, while ("12", "AB", null, null) yields "12AB" before the length and
     * character checks.
     */
    public static String _computeBban(String pCountryCode, String pField1, String pField2, String pField3, String pField4) throws CedValidationException {
        _xCheckField1Length(pField1);

        String aBban = pField1;

        if (pField2 != null) {
            _xCheckField2Length(pField2);
            aBban += pField2;
        }
        if (pField3 != null) {
            _xCheckField2Length(pField2);
            _xCheckField3Length(pField3);
            aBban += pField3;
        }
        if (pField4 != null) {
            _xCheckField2Length(pField2);
            _xCheckField3Length(pField3);
            _xCheckField4Length(pField4);
            aBban += pField4;
        }

        return _computeBban(pCountryCode, aBban);
    }

    public static String _computeBban(String pCountryCode, String pBban) throws CedValidationException {
        _xCheckLength(pCountryCode, pBban);
        _xCheckPattern(pBban);
        return pBban;
    }

    /**
     * For fields the caller has already validated: a failure here is rethrown unchecked, with
     * every field shown and null ones printed as NULL.
     */
    public static String _recomputeBban(String pCheckedCountryCode, String pCheckedField1, String pCheckedField2, String pCheckedField3, String pCheckedField4) {
        try {
            return _computeBban(pCheckedCountryCode, pCheckedField1, pCheckedField2, pCheckedField3, pCheckedField4);
        }
        catch (CedValidationException e) {
            throw new IllegalArgumentException(ILLEGAL_ARGUMENT_MESSAGE_CHAMPS.format((pCheckedField1 != null ? pCheckedField1 : "NULL"), (pCheckedField2 != null ? pCheckedField2 : "NULL"), (pCheckedField3 != null ? pCheckedField3 : "NULL"), (pCheckedField4 != null ? pCheckedField4 : "NULL")), e);
        }
    }

    /**
     * Single-string counterpart of the method above, which reports the BBAN and country code when
     * it fails.
     */
    public static String _recomputeBban(String pCheckedCountryCode, String pCheckedBban) {
        try {
            return _computeBban(pCheckedCountryCode, pCheckedBban);
        }
        catch (CedValidationException e) {
            throw new IllegalArgumentException(ILLEGAL_ARGUMENT_MESSAGE.format((pCheckedBban != null ? pCheckedBban : "NULL"), (pCheckedCountryCode != null ? pCheckedCountryCode : "NULL")), e);
        }
    }

    public static int _getMinKnownBbanLength() {
        // The shortest IBAN length known to AccountIdDescriptions minus the IBAN header length; a
        // shortest IBAN of 15 with a header of 4 would give 11.
        return AccountIdDescriptions._getMinIbanLength() - IbanDescription.HEADER_LENGTH;
    }

    public static int _getMaxKnownBbanLength() {
        return AccountIdDescriptions._getMaxIbanLength() - IbanDescription.HEADER_LENGTH;
    }

    public static int _getBbanLength(String pCountryCode) throws CedValidationException, CedUnknownDataException {
        return _getIbanDescription(pCountryCode).getBbanLength();
    }

    /**
     * The country code is validated first. An unknown code that still passes CountryToolbox then
     * fails the lookup below, and that IllegalArgumentException becomes CedUnknownDataException,
     * which the length check treats as "no length known".
     */
    public static IbanDescription _getIbanDescription(String pCountryCode) throws CedValidationException, CedUnknownDataException {
        _xCheckCountryCode(pCountryCode);
        try {
            // The cast relies on _xCheckCountryCode having already rejected any description that
            // is not an IbanDescription.
            IbanDescription aIbanDescription = (IbanDescription) AccountIdDescriptions._valueOf(pCountryCode);
            return aIbanDescription;
        }
        catch (IllegalArgumentException e) {
            throw new CedUnknownDataException(ERROR_MESSAGE_UNKNOWN_IBAN_DESCRIPTION.format(pCountryCode), e);
        }
    }

    public static void _checkContentServiced(BbanContent pBbanContent) throws CedServiceUnexistingException {
        // MISSING_KEY is the only content refused; COMPLETE and AUTO_DETECTION both return
        // normally.
        switch (pBbanContent) {
            case MISSING_KEY:
                throw new CedServiceUnexistingException(BbanDefaultToolbox.class, ERROR_MESSAGE_SERVICE_UNAVAILABLE.format("BbanContent <" + BbanContent.MISSING_KEY + ">"));
            default:
                return;
        }
    }

    //------------------------------------------------------------------------------------------------------------------------
    // Utilitaires statiques privés
    //------------------------------------------------------------------------------------------------------------------------
    private static void _xCheckCountryCode(String pCountryCode) throws CedValidationException {
        // A code known to AccountIdDescriptions must map to an IbanDescription. A code it does not
        // know is passed to CountryToolbox._checkCountryCode, and if that returns without
        // throwing, this method returns too, leaving the missing description for the caller to
        // handle.
        AccountIdDescription aAccountIdDescription = null;
        try {
            aAccountIdDescription = AccountIdDescriptions._valueOf(pCountryCode);
        }
        catch (IllegalArgumentException e) {
            CountryToolbox._checkCountryCode(pCountryCode);
        }

        if ((aAccountIdDescription != null) &&
                !(aAccountIdDescription instanceof IbanDescription)) {
            throw new CedValidationException(BbanDefaultToolbox.class,
                    ERROR_MESSAGE_INVALID_COUNTRY_CODE.format(pCountryCode != null ? pCountryCode : "NULL"),
                    ErrorType.INVALID_CODE);
        }
    }

    /**
     * Compares the BBAN length with the description's BBAN length; a description giving 23 accepts
     * only a 23-character BBAN. A CedValidationException from the country-code check is not caught
     * here and propagates.
     */
    private static void _xCheckLength(String pCountryCode, String pBban) throws CedValidationException {
        int aBbanLenth ;
        try {
            aBbanLenth = _getBbanLength(pCountryCode);
        }
        catch(CedUnknownDataException e) {
            // No known description means the length cannot be checked, so any non-null Bban
            // passes this step.
            if (pBban != null) {
                return;
            }
            // Without a description, a null BBAN is the one case still rejected, and it is
            // reported as INVALID_LENGTH.
            throw new CedValidationException(ERROR_MESSAGE_UNKNOWN_IBAN_DESCRIPTION.format(pCountryCode), ErrorType.INVALID_LENGTH, e);
        }

        if ((pBban != null) &&
            (pBban.length() == aBbanLenth)) {
            return;
        }

        throw new CedValidationException(BbanDefaultToolbox.class,
                ERROR_MESSAGE_INVALID_LEN.format(pBban != null ? pBban : "NULL", Integer.toString(aBbanLenth), pCountryCode),
                ErrorType.INVALID_LENGTH);
    }

    private static void _xCheckBbanContent(BbanContent pBbanContent) throws CedValidationException {
        try {
            _checkContentServiced(pBbanContent);
        }
        catch (CedServiceUnexistingException e) {
            // Refused content is reported as INVALID_LENGTH, so IbanToolbox._checkIban, which
            // switches on the error type, handles it together with length errors.
            throw new CedValidationException(ERROR_MESSAGE_INVALID_CONTENT.format(), ErrorType.INVALID_LENGTH, e);
        }
    }

    private static void _xCheckPattern(String pBban) throws CedValidationException {
        // La traduction lève une exception sur tout caractère non alphanumérique
        _xTranslateBban(pBban);
    }

    /**
     * The four field checks differ only in the field number put in the message; each accepts any
     * non-null, non-empty string.
     */
    private static void _xCheckField1Length(String pField1) throws CedValidationException {
        if ((pField1 != null) &&
            (pField1.length() > 0)) {
            return;
        }

        throw new CedValidationException(BbanDefaultToolbox.class,
                ERROR_MESSAGE_INVALID_LEN_FIELD.format("1", pField1 != null ? pField1 : "NULL"),
                ErrorType.INVALID_LENGTH);
    }

    private static void _xCheckField2Length(String pField2) throws CedValidationException {
        if ((pField2 != null) &&
            (pField2.length() > 0)) {
            return;
        }

        throw new CedValidationException(BbanDefaultToolbox.class,
                ERROR_MESSAGE_INVALID_LEN_FIELD.format("2", pField2 != null ? pField2 : "NULL"),
                ErrorType.INVALID_LENGTH);
    }

    private static void _xCheckField3Length(String pField3) throws CedValidationException {
        if ((pField3 != null) &&
            (pField3.length() > 0)) {
            return;
        }

        throw new CedValidationException(BbanDefaultToolbox.class,
                ERROR_MESSAGE_INVALID_LEN_FIELD.format("3", pField3 != null ? pField3 : "NULL"),
                ErrorType.INVALID_LENGTH);
    }

    private static void _xCheckField4Length(String pField4) throws CedValidationException {
        if ((pField4 != null) &&
            (pField4.length() > 0)) {
            return;
        }

        throw new CedValidationException(BbanDefaultToolbox.class,
                ERROR_MESSAGE_INVALID_LEN_FIELD.format("4", pField4 != null ? pField4 : "NULL"),
                ErrorType.INVALID_LENGTH);
    }

    /**
     * Builds an upper-cased copy of the BBAN; _xCheckPattern calls it only for the exception it
     * may raise.
     */
    private static String _xTranslateBban(String pBban) throws CedValidationException {
        StringBuilder aTranslatedBban = new StringBuilder(pBban.length());
        for (char aCurrentChar : pBban.toCharArray()) {
            aTranslatedBban.append(_xTranslateChar(aCurrentChar));
        }

        return aTranslatedBban.toString();
    }

    private static char _xTranslateChar(char pChar) throws CedValidationException {
        // Each character maps as follows: 'a' to 'z' become upper case, '0' to '9' and 'A' to 'Z'
        // stay unchanged, and anything else, including accented letters, spaces and dashes, raises
        // INVALID_CHAR. So 'b' becomes 'B' and '-' throws; the initial 'X' is always replaced or
        // abandoned.
        char aTranslatedChar = 'X';

        if (( 'a' <= pChar) && (pChar <= 'z')) {
            aTranslatedChar = Character.toUpperCase(pChar);
        }
        else if ((('0' <= pChar) && (pChar <= '9')) || (('A' <= pChar) && (pChar <= 'Z'))) {
                aTranslatedChar = pChar;
        }
        else {
            throw new CedValidationException(BbanDefaultToolbox.class,
                    ERROR_MESSAGE_INVALID_CHAR.format(Character.toString(pChar)),
                    ErrorType.INVALID_CHAR);
        }

        return aTranslatedChar;
    }

}
