package com.dallavio.common.utils.bank;

import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.exception.CedValidationException.ErrorType;
import com.dallavio.common.utils.country.CountryToolbox;
import com.dallavio.common.utils.messages.Messages;

/**
 * Bic toolbox.
 *
 */
public class BicToolbox {
    /** The Constant BANK_CODE_INDEX. */
    public static final int BANK_CODE_INDEX = 0;
    /** The Constant BANK_CODE_LENGTH. */
    public static final int BANK_CODE_LENGTH = 4;

    /** The Constant COUNTRY_CODE_INDEX. */
    public static final int COUNTRY_CODE_INDEX = 4;
    /** The Constant COUNTRY_CODE_LENGTH. */
    public static final int COUNTRY_CODE_LENGTH = 2;

    /** The Constant LOCATION_CODE_INDEX. */
    public static final int LOCATION_CODE_INDEX = 6;
    /** The Constant LOCATION_CODE_LENGTH. */
    public static final int LOCATION_CODE_LENGTH = 2;

    // Optional
    /** The Constant BRANCH_CODE_INDEX. */
    public static final int BRANCH_CODE_INDEX = 8;
    /** The Constant BRANCH_CODE_LENGTH. */
    public static final int BRANCH_CODE_LENGTH = 3;

    /**
     * Length of a BIC without branch code => 8 (bank code + country code + location code)
     */
    public static final int BIC_LENGTH_NATIONAL_HEADOFFICE = 8;
    /**
     * Full length of a BIC => 11 : {@link #BIC_LENGTH_NATIONAL_HEADOFFICE} + {@link #BRANCH_CODE_LENGTH}.
     */
    public static final int BIC_LENGTH_FULL = 11;

    // [A-Z]{6,6} [A-Z2-9] [A-NP-Z0-9] ([A-Z0-9]{3,3}){0,1}
    //
    // By using [A-Z2-9] on the 7th position, you account for BIC codes that begin with numbers.
    //
    // [A-Z0-9]{3,3} is the same as [A-Z0-9]{3}. [A-Z0-9]{3,3} just looks more like a repetition.
    /** The Constant BIC_PATTERN. */
    public static final String BIC_PATTERN = "[A-Z]{" + (BANK_CODE_LENGTH + COUNTRY_CODE_LENGTH) + ","
            + (BANK_CODE_LENGTH + COUNTRY_CODE_LENGTH) + "}"
            + "[A-Z2-9]" // 7th position (first char of location code)
            + "[A-NP-Z0-9]"
            + "([A-Z0-9]{" + BRANCH_CODE_LENGTH + "," + BRANCH_CODE_LENGTH + "}){0,1}";

    private static final Messages ERROR_MESSAGE_INVALID_LEN = new Messages(
            "Longueur du Bic invalide (doit avoir " + BIC_LENGTH_NATIONAL_HEADOFFICE + " ou " + BIC_LENGTH_FULL + " caractères) pour <%s>",
            "Invalid Bic length (must be " + BIC_LENGTH_NATIONAL_HEADOFFICE + " or " + BIC_LENGTH_FULL + ") for <%s>");
    private static final Messages ERROR_MESSAGE_INVALID_LEN_FIELD = new Messages(
            "Longueur du champ du Bic invalide pour <%s> (doit faire %s caractères)", "Invalid Bic Field length for <%s> (must be %s)");
    private static final Messages ERROR_MESSAGE_INVALID = new Messages(
            "Bic invalide (il doit respecter le format \"" + BicToolbox.BIC_PATTERN + "\") pour <%s>",
            "Invalid Bic (must match pattern <" + BicToolbox.BIC_PATTERN + ">) for <%s>");

    /**
     * Checks bic components length and validity.
     * 
     * @param pBankCode the bank code
     * @param pCountryCode the country code
     * @param pLocationCode the location code
     * @param pBranchCode the branch code (can be {@code null})
     * @throws CedValidationException if invalid
     * @see #_checkBic(String) (for more generic checks (remaining length is factorized))
     */
    public static void _checkBic(final String pBankCode, final String pCountryCode, final String pLocationCode,
            final String pBranchCode)
            throws CedValidationException {
        // 4 , 2, 2, 3
        _checkBankCodeLength(pBankCode);
        // Each part's length is checked before assembling, so the error names the faulty part and
        // not the whole Bic.
        _checkCountryCodeLength(pCountryCode);
        _checkLocationCodeLength(pLocationCode);
        // A null or empty branch code passes here. Either way nothing is appended below, giving an
        // 8-character Bic.
        _checkBranchCodeLength(pBranchCode);

        // Global check
        final String aBic = pBankCode + pCountryCode + pLocationCode + (pBranchCode != null ? pBranchCode : "");
        // The assembled value then gets the same country code and pattern checks as a full string,
        // e.g. "ABCD" + "FR" + "PP" + null gives "ABCDFRPP".
        _checkBic(aBic);
    }

    /**
     * Checks Bic value.
     * 
     * @param pBic the bic (not {@code null})
     * @throws CedValidationException if invalid
     */
    public static void _checkBic(final String pBic) throws CedValidationException {
        // length already checked by the country code extraction below

        // check country code
        _xCheck1CountryCode(pBic);

        // This runs after the country code check. That check has already rejected null and any
        // length other than 8 or 11, so the value here is never null.
        _xCheck2Pattern(pBic); // also the remaining of the length check
    }

    /**
     * Extract the part of a correct Bic corresponding to the bank code.<br>
     * Assuming the pBic is checked OK.
     * 
     * @param pCheckedBic bank identifier code (not {@code null})
     * @return value (not {@code null})
     * @throws CedValidationException if invalid length
     */
    public static String _extractBankCode(final String pCheckedBic) throws CedValidationException {
        // The extractors only guard the length, 8 or 11, so substring cannot go out of bounds. The
        // content is not validated.
        _xCheck0Length(pCheckedBic);
        // Characters 0 to 3, e.g. "ABCDFRPPXXX" gives "ABCD".
        final String aBankCode = pCheckedBic.substring(0, BANK_CODE_LENGTH);
        return aBankCode;
    }

    /**
     * Extract the part of a correct Bic corresponding to the country code.<br>
     * Assuming the pBic is checked OK.
     * 
     * @param pCheckedBic bank identifier code (not {@code null})
     * @return value (not {@code null})
     * @throws CedValidationException if invalid length
     */
    public static String _extractCountryCode(final String pCheckedBic) throws CedValidationException {
        _xCheck0Length(pCheckedBic);
        // Characters 4 and 5, e.g. "ABCDFRPPXXX" gives "FR".
        final String aCountryCode = pCheckedBic.substring(COUNTRY_CODE_INDEX, COUNTRY_CODE_INDEX + COUNTRY_CODE_LENGTH);
        return aCountryCode;
    }

    /**
     * Extract the part of a correct Bic corresponding to the location code.<br>
     * Assuming the pBic is checked OK.
     * 
     * @param pCheckedBic bank identifier code (not {@code null})
     * @return value (not {@code null})
     * @throws CedValidationException if invalid length
     */
    public static String _extractLocationCode(final String pCheckedBic) throws CedValidationException {
        _xCheck0Length(pCheckedBic);
        // Characters 6 and 7, e.g. "ABCDFRPPXXX" gives "PP".
        final String aLocationCode = pCheckedBic.substring(LOCATION_CODE_INDEX, LOCATION_CODE_INDEX + LOCATION_CODE_LENGTH);
        return aLocationCode;
    }

    /**
     * Extract the part of a correct Bic corresponding to the branch code if present
     * 
     * @param pCheckedBic bank identifier code (not {@code null})
     * @return value ({@code null} if not defined)
     * @throws CedValidationException if invalid length
     */
    public static String _extractBranchCode(final String pCheckedBic) throws CedValidationException {
        _xCheck0Length(pCheckedBic);
        // Only lengths 8 and 11 get past the length check, so this branch is reached only for an
        // 8-character Bic. The result is null, not an empty string.
        if (pCheckedBic.length() != BIC_LENGTH_FULL) {
            return null; // no branch code
        }
        // Characters 8 to 10, e.g. "ABCDFRPPXXX" gives "XXX".
        final String aBranchCode = pCheckedBic.substring(BRANCH_CODE_INDEX, BRANCH_CODE_INDEX + BRANCH_CODE_LENGTH);
        return aBranchCode;
    }

    /**
     * Checks bank code length validity.
     * 
     * @param pBankCode (not checked)
     * @throws CedValidationException if invalid length
     */
    public static void _checkBankCodeLength(final String pBankCode) throws CedValidationException {
        // Null is rejected as a length error, and "NULL" is shown in the message in its place.
        if (pBankCode == null || pBankCode.length() != BANK_CODE_LENGTH) {
            throw new CedValidationException(BicToolbox.class,
                    ERROR_MESSAGE_INVALID_LEN_FIELD.format((pBankCode != null ? pBankCode : "NULL"), Integer.toString(BANK_CODE_LENGTH)),
                    ErrorType.INVALID_LENGTH);
        }
    }

    /**
     * Checks country code length validity.
     * 
     * @param pCountryCode (not checked)
     * @throws CedValidationException if invalid length
     */
    public static void _checkCountryCodeLength(final String pCountryCode) throws CedValidationException {
        if (pCountryCode == null || pCountryCode.length() != COUNTRY_CODE_LENGTH) {
            throw new CedValidationException(BicToolbox.class, ERROR_MESSAGE_INVALID_LEN_FIELD.format((pCountryCode != null ? pCountryCode : "NULL"),
                    Integer.toString(COUNTRY_CODE_LENGTH)), ErrorType.INVALID_LENGTH);
        }
    }

    /**
     * Checks location code length validity.
     * 
     * @param pLocationCode (not checked)
     * @throws CedValidationException if invalid length
     */
    public static void _checkLocationCodeLength(final String pLocationCode) throws CedValidationException {
        if (pLocationCode == null || pLocationCode.length() != LOCATION_CODE_LENGTH) {
            throw new CedValidationException(BicToolbox.class, ERROR_MESSAGE_INVALID_LEN_FIELD.format((pLocationCode != null ? pLocationCode : "NULL"),
                    Integer.toString(LOCATION_CODE_LENGTH)), ErrorType.INVALID_LENGTH);
        }
    }

    /**
     * Checks branch code length validity.
     * 
     * @param pBranchCode (not checked) ({@code null} is allowed)
     * @throws CedValidationException if invalid length
     */
    public static void _checkBranchCodeLength(final String pBranchCode) throws CedValidationException {
        // Null and empty both mean the Bic has no branch code and is accepted.
        if (pBranchCode == null || pBranchCode.length() == 0) {
            // no branch code ok
            return;
        }
        if (pBranchCode.length() != BRANCH_CODE_LENGTH) {
            throw new CedValidationException(BicToolbox.class,
                    ERROR_MESSAGE_INVALID_LEN_FIELD.format(pBranchCode, Integer.toString(BRANCH_CODE_LENGTH)), ErrorType.INVALID_LENGTH);
        }
    }

    /**
     * @param pBic bank identifier code
     * @throws CedValidationException if FAIL
     */
    private static void _xCheck0Length(final String pBic) throws CedValidationException {
        // Rejects null and every length except 8 and 11, e.g. a 9 or 10 character value, with
        // INVALID_LENGTH.
        if ((pBic == null) || ((pBic.length() != BIC_LENGTH_NATIONAL_HEADOFFICE) && (BIC_LENGTH_FULL != pBic.length()))) {
            throw new CedValidationException(BicToolbox.class, ERROR_MESSAGE_INVALID_LEN.format((pBic != null ? pBic : "NULL")),
                    ErrorType.INVALID_LENGTH);
        }
    }

    /**
     * Checks the country code part of the Bic (the length is checked on extraction).
     * 
     * @param pBic bank identifier code
     * @throws CedValidationException if FAIL
     */
    private static void _xCheck1CountryCode(final String pBic) throws CedValidationException {
        final String aCountryCode = _extractCountryCode(pBic);
        // The extraction does the length check first. The validity of the two-letter code is left
        // to CountryToolbox.
        CountryToolbox._checkCountryCode(aCountryCode);
    }

    /**
     * The remaining of length check is also done here
     * 
     * @param pBic bank identifier code
     * @throws CedValidationException if FAIL
     */
    private static void _xCheck2Pattern(final String pBic) throws CedValidationException {
        // String.matches requires the whole string to match. The 7th character cannot be 0 or 1,
        // and the 8th cannot be the letter O. Lowercase letters are rejected.
        if (!pBic.matches(BIC_PATTERN)) {
            throw new CedValidationException(BicToolbox.class, ERROR_MESSAGE_INVALID.format((pBic != null ? pBic : "NULL")), ErrorType.INVALID_CHAR);
        }
    }
}
