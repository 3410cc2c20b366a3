package com.dallavio.common.order;

import com.dallavio.common.company.Nne;
import com.dallavio.common.company.Siren;
import com.dallavio.common.exception.CedValidationException;

import java.util.Date;

/**
 * LCR order. The widths noted on getters are characters in the file, and this interface does not
 * enforce them.
 */
public interface IOrderLCR extends IOrder {
    /**
     * Entry codes are the single characters "1" to "4".
     */
    public enum EntryCode {
        ESCOMPTE("1"), //$NON-NLS-1$
        ESCOMPTE_VALEUR("2"), //$NON-NLS-1$
        CREDIT_FORFAITAIRE_ECHEANCE("3"), //$NON-NLS-1$
        CREDIT_FORFAITAIRE_EXPIRATION("4"); //$NON-NLS-1$

        private static final String ERROR_MSD_INVALID_CODE = "Invalid Code"; //$NON-NLS-1$
        private String fileCode;

        // Private constructor to add a fileCode to the object
        EntryCode(final String pFileCode) {
            fileCode = pFileCode;
        }

        /**
         * Returns the one-character code used in the file, not the constant name.
         */
        public String getFileCode() {
            return fileCode;
        }

        /**
         * gives EntryCode with its filecode
         *
         * @param pFileCode
         */
        public static EntryCode _getFromFileCode(String pFileCode) throws CedValidationException {

            // Exact match, so "01", " 1" or null does not match and throws.
            for (final EntryCode aCode : EntryCode.values()) {
                if (aCode.getFileCode().equals(pFileCode)) {
                    return aCode;
                }
            }

            // On leve une exception si le code n'est pas lié à un item de
            // l'enum.
            throw new CedValidationException(EntryCode.class, "Invalid Code for <" + pFileCode + ">",
                                             CedValidationException.ErrorType.INVALID_CODE);
        }

    }

    ;


    /**
     * " " and "0" both mean no indication but are separate constants, so the form read from the
     * file can be written back unchanged.
     */
    public enum DaillyCode {
        NO_INDICATION_EMPTY(" "), //$NON-NLS-1$
        NO_INDICATION("0"), //$NON-NLS-1$
        CESSION_ESCOMPTE("1"), //$NON-NLS-1$
        NANTISSEMENT_CREANCE("2"), //$NON-NLS-1$
        CESSION_NANTISSEMAN("3"); //$NON-NLS-1$

        private static final String ERROR_MSD_INVALID_CODE = "Invalid Code"; //$NON-NLS-1$
        private String fileCode;

        // Private constructor to add a fileCode to the object
        DaillyCode(final String pFileCode) {
            fileCode = pFileCode;
        }

        public String getFileCode() {
            return fileCode;
        }

        /**
         * gives DaillyCode with its filecode
         *
         * @param pFileCode
         */
        public static DaillyCode _getFromFileCode(String pFileCode) throws CedValidationException {

            // Exact match. A code that was trimmed before lookup loses its space and throws
            // instead of giving NO_INDICATION_EMPTY.
            for (final DaillyCode aCode : DaillyCode.values()) {
                if (aCode.getFileCode().equals(pFileCode)) {
                    return aCode;
                }
            }

            // On leve une exception si le code n'est pas lié à un item de
            // l'enum.
            throw new CedValidationException(DaillyCode.class, "Invalid Code for <" + pFileCode + ">",
                                             CedValidationException.ErrorType.INVALID_CODE);
        }
    }

    /**
     * Returns Nne linked to the exchange
     *
     * @return
     */
    public Nne getNne();

    /**
     * Sets Nne linked to the exchange
     */
    public void setNne(Nne pNne);

    /**
     * available 9 characters: 6 left one alpha numeric as in the file, 3 right for numerics
     *
     * @return
     */
    public String getConventionType();

    /**
     * Takes 9 characters: 6 alphanumeric on the left as in the file, then 3 numeric, e.g. "AB12CD"
     * followed by "001".
     */
    public void setConventionType(String pConventionType);

    /**
     * available 24 characters
     *
     * @return
     */
    public String getIssuerBankName();

    /**
     * available 24 characters
     */
    public void setIssuerBankName(String pIssuerBankName);

    /**
     * available 1 characters
     *
     * @return
     */
    public EntryCode getEntryCode();

    /**
     * available 1 characters
     */
    public void setEntryCode(EntryCode pEntryCode);

    /**
     * available 1 characters
     *
     * @return
     */
    public DaillyCode getDaillyCode();

    /**
     * available 1 characters
     */
    public void setDaillyCode(DaillyCode daillyCode);

    /**
     * available 19 characters
     *
     * @return
     */
    public String getReserved1();

    /**
     * available 19 characters
     */
    public void setReserved1(String pReserved1);

    /**
     * not used TODO to be removed from interface
     *
     * @return
     */
    @Deprecated
    public Date getValueDate();

    /**
     * not used TODO to be removed from interface
     */
    @Deprecated
    public void setValueDate(Date pValueDate);

    /**
     * available 5 characters
     *
     * @return
     */
    public String getReserved2();

    /**
     * available 5 characters
     */
    public void setReserved2(String pReserved2);

    /**
     * available 9 characters
     *
     * @return
     */
    public Siren getSiren();

    /**
     * available 9 characters
     */
    public void setSiren(Siren pSiren);

    /**
     * available 2 characters
     *
     * @return
     */
    public String getReservedEnd1();

    /**
     * available 2 characters
     */
    public void setReservedEnd1(String pReservedEnd);

    /**
     * available 10 characters
     *
     * @return
     */
    public String getReservedEnd2();

    /**
     * available 10 characters
     */
    public void setReservedEnd2(String pReservedEnd2);

}
