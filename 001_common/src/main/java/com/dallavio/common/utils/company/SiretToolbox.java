package com.dallavio.common.utils.company;

import com.dallavio.common.company.Siren;
import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.exception.CedValidationException.ErrorType;
import com.dallavio.common.tech.utils.maths.MathToolbox;

/**
 * Siret code check.
 *
 */
public class SiretToolbox {
    /** The Constant COUNTRY_CODE. */
    public static final String COUNTRY_CODE = "FR";

    /** The Constant SIREN_INDEX. */
    public static final int SIREN_INDEX = 0;
    /** The Constant SIREN_LENGTH. */
    public static final int SIREN_LENGTH = 9;

    /** The Constant NIC_INDEX. */
    public static final int NIC_INDEX = SIREN_INDEX + SIREN_LENGTH;
    /** The Constant NIC_LENGTH. */
    public static final int NIC_LENGTH = 5;

    /** The Constant SIRET_LENGTH. */
    public static final int SIRET_LENGTH = SIREN_LENGTH + NIC_LENGTH;

    private static final String ERROR_MESSAGE_INVALID_CHAR = "Invalid Siret Char";
    private static final String ERROR_MESSAGE_INVALID_LEN_FIELD = "Invalid Siret Field length";
    private static final String ERROR_MESSAGE_INVALID_LEN = "Invalid Siret length (must be " + SIRET_LENGTH + ")";

    private static final String ERROR_MESSAGE_INVALID_KEY = "Invalid Siren key";

    /**
     * Siret check.
     * 
     * @param pSiret Siret to check
     * @throws CedValidationException if invalid
     */
    public static void _checkSiret(final String pSiret) throws CedValidationException {
        // This checks the 14-character length, then the Siren's own key over the first 9
        // characters, then the key over all 14. All three must pass.
        final String aSiren = _extractSiren(pSiret);
        // check Siren
        SirenToolbox._checkSiren(aSiren);

        // Check Siret
        _xCheck3Key(pSiret);
    }

    /**
     * The Siren is checked fully, for length and key. The Nic is checked only for length. Null
     * Siren fails with SirenToolbox's length error.
     */
    public static void _checkSiret(final String pSiren, final String pNic) throws CedValidationException {
        // Siren
        _xCheck1Siren(pSiren);
        // Nic
        _xCheck2NicLength(pNic);

        // key
        final String aSiret = pSiren + pNic;
        // 9 + 5 characters, so the concatenation is always 14 long here.
        _xCheck3Key(aSiret);
    }

    /**
     * A Siren object is not rechecked here. Only null is rejected, as a length error.
     */
    public static void _checkSiret(final Siren pSiren, final String pNic) throws CedValidationException {
        // Pattern into Siren => no need to check
        if (pSiren == null) {
            throw new CedValidationException(SiretToolbox.class, ERROR_MESSAGE_INVALID_LEN_FIELD + " for <"
                    + (pSiren != null ? pSiren : "NULL") + "> (must be " + SIREN_LENGTH + ")",
                    ErrorType.INVALID_LENGTH);
        }

        // Nic
        _xCheck2NicLength(pNic);

        // key
        final String aSiret = pSiren.getSirenString() + pNic;
        // The key is computed over the Siren string followed by the Nic.
        _xCheck3Key(aSiret);
    }

    /**
     * Assume this is a correct Siret
     * 
     * @param pSiret
     * @return Siren string
     */
    public static String _extractSiren(final String pSiret) throws CedValidationException {
        // Only the 14-character length is guarded, which keeps substring in bounds. The content is
        // not validated.
        _xCheck0Length(pSiret);

        // Characters 0 to 8, the Siren part.
        final String aSiren = pSiret.substring(SIREN_INDEX, SIREN_INDEX + SIREN_LENGTH);
        return aSiren;
    }

    /**
     * Assume this is a correct Siret
     * 
     * @param pSiret
     * @return nic string
     */
    public static String _extractNic(final String pSiret) throws CedValidationException {
        _xCheck0Length(pSiret);

        // Characters 9 to 13, the Nic part.
        final String aNic = pSiret.substring(NIC_INDEX, NIC_INDEX + NIC_LENGTH);
        return aNic;
    }

    private static void _xCheck1Siren(final String pSiren) throws CedValidationException {
        SirenToolbox._checkSiren(pSiren);
    }

    private static void _xCheck2NicLength(final String pNic) throws CedValidationException {
        // Only the Nic's length is checked. Its characters reach the key computation unchecked.
        if ((pNic == null) || (pNic.length() != NIC_LENGTH)) {
            throw new CedValidationException(SiretToolbox.class, ERROR_MESSAGE_INVALID_LEN_FIELD + " for <"
                    + (pNic != null ? pNic : "NULL") + "> (must be " + NIC_LENGTH + ")", ErrorType.INVALID_LENGTH);
        }
    }

    /**
     * Checks length.
     * 
     * @param pSiret the siret string to check
     * @throws CedValidationException if fail
     */
    private static void _xCheck0Length(final String pSiret) throws CedValidationException {
        if ((pSiret == null) || (pSiret.length() != SIRET_LENGTH)) {
            throw new CedValidationException(SiretToolbox.class,
                    ERROR_MESSAGE_INVALID_LEN + " for <" + (pSiret != null ? pSiret : "NULL") + ">",
                    ErrorType.INVALID_LENGTH);
        }
    }

    /**
     * Luhn key check
     * 
     * @param pSiret the siret string to check
     * @throws CedValidationException if fail
     */
    private static void _xCheck3Key(final String pSiret) throws CedValidationException {
        // This makes sure the key is always computed on exactly 14 characters, including the
        // concatenated forms.
        _xCheck0Length(pSiret);

        boolean aIsKeyOk = false;
        try {
            aIsKeyOk = MathToolbox._xIsLuhnKeyOk(pSiret);
        }
        catch (final Exception e) {
            // Any exception from the key computation is reported as INVALID_CHAR, with the cause
            // kept.
            throw new CedValidationException("Invalid Siret Char in <" + pSiret + ">", ErrorType.INVALID_CHAR, e);
        }

        if (!aIsKeyOk) {
            throw new CedValidationException(SiretToolbox.class, ERROR_MESSAGE_INVALID_KEY + " for <" + (pSiret) + ">",
                    ErrorType.INVALID_KEY);
        }
    }
}
