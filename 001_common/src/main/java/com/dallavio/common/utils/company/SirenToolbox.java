package com.dallavio.common.utils.company;

import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.exception.CedValidationException.ErrorType;
import com.dallavio.common.tech.utils.maths.MathToolbox;

/**
 * Siren code toolbox.
 *
 */
public class SirenToolbox {
    /** The Constant SIREN_LENGTH. */
    public static final int SIREN_LENGTH = 9;

    private static final String ERROR_MESSAGE_INVALID_LEN = "Invalid Siren length (must be " + SIREN_LENGTH + ")";
    private static final String ERROR_MESSAGE_INVALID_CHAR = "Invalid Siren Char"; // luhn check
    private static final String ERROR_MESSAGE_INVALID_KEY = "Invalid Siren key";

    /**
     * Checks Siren.
     * 
     * @param pSiren Siren (not {@code null})
     * @throws CedValidationException if invalid
     */
    public static void _checkSiren(final String pSiren) throws CedValidationException {
        // This checks the length, 9, then the Luhn key. A failure raises INVALID_LENGTH,
        // INVALID_CHAR or INVALID_KEY, in that order.
        _xCheck1Key(pSiren);
    }

    /**
     * Checks length.
     * 
     * @param pSiren the siren string to check
     * @throws CedValidationException if fail
     */
    private static void _xCheck0Length(final String pSiren) throws CedValidationException {
        if ((pSiren == null) || (pSiren.length() != SIREN_LENGTH)) {
            throw new CedValidationException(SirenToolbox.class,
                    ERROR_MESSAGE_INVALID_LEN + " for <" + (pSiren != null ? pSiren : "NULL") + ">",
                    ErrorType.INVALID_LENGTH);
        }
    }

    /**
     * Luhn key check
     * 
     * @param pSiren the siren string to check
     * @throws CedValidationException if fail
     */
    private static void _xCheck1Key(final String pSiren)
            throws CedValidationException {
        // Runs first so that a null or wrongly sized value fails as INVALID_LENGTH before the key
        // computation.
        _xCheck0Length(pSiren);

        boolean aIsKeyOk = false;
        // Any exception from the key computation is reported as INVALID_CHAR, with the cause kept.
        try {
            aIsKeyOk = MathToolbox._xIsLuhnKeyOk(pSiren);
        }
        catch (final Exception e) {
            throw new CedValidationException("Invalid Siren Char in <" + pSiren + ">", ErrorType.INVALID_CHAR,
                    e);
        }

        // The value is well formed, but its Luhn key does not hold.
        if (!aIsKeyOk) {
            throw new CedValidationException(SirenToolbox.class,
                    ERROR_MESSAGE_INVALID_KEY + " for <" + (pSiren) + ">", ErrorType.INVALID_KEY);
        }
    }
}
