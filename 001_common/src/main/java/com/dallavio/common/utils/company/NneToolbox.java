package com.dallavio.common.utils.company;

import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.exception.CedValidationException.ErrorType;

/**
 * Nne code check.
 *
 */
public class NneToolbox {
    /** The Constant NNE_LENGTH. */
    public static final int NNE_LENGTH = 6;

    /** The Constant NNE_PATTERN. */
    public static final String NNE_PATTERN = "[0-9A-Za-z]{" + NNE_LENGTH + "," + NNE_LENGTH + "}";

    /** The Constant COUNTRY_CODE. */
    public static final String COUNTRY_CODE = "FR";

    private static final String ERROR_MESSAGE_INVALID_LEN = "Invalid Nne length (must be " + NNE_LENGTH + ")";
    private static final String ERROR_MESSAGE_INVALID_CHAR = "Invalid Nne Char (must match pattern <" + NNE_PATTERN + ">)";

    /**
     * Nne check.
     * 
     * @param pNne Nne to check (not {@code null})
     * @throws CedValidationException if invalid
     */
    public static void _checkNne(final String pNne) throws CedValidationException {
        // Length runs before the pattern, so a null or wrongly sized value gets INVALID_LENGTH,
        // not a NullPointerException or INVALID_CHAR.
        _xCheck1Pattern(pNne); // also the check length
    }

    /**
     * Checks length.
     * 
     * @param pNne value to check
     * @throws CedValidationException if fail
     */
    private static void _xCheck0Length(final String pNne) throws CedValidationException {
        if ((pNne == null) || (pNne.length() != NNE_LENGTH)) {
            throw new CedValidationException(NneToolbox.class, ERROR_MESSAGE_INVALID_LEN + " for <" + (pNne != null ? pNne : "NULL") + ">",
                    ErrorType.INVALID_LENGTH);
        }
    }

    /**
     * Checks pattern.
     * 
     * @param pNne value to check
     * @throws CedValidationException if fail
     */
    private static void _xCheck1Pattern(final String pNne) throws CedValidationException {
        _xCheck0Length(pNne);

        // Exactly 6 digits or letters, upper or lower case. After the length check, only wrong
        // characters can fail here.
        if (!pNne.matches(NNE_PATTERN)) {
            throw new CedValidationException(NneToolbox.class, ERROR_MESSAGE_INVALID_CHAR + " for <" + (pNne != null ? pNne : "NULL") + ">",
                    ErrorType.INVALID_CHAR);
        }
    }
}
