package com.dallavio.common.order;

import com.dallavio.common.country.Country;
import com.dallavio.common.exception.CedValidationException;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * SDD order. It adds the creditor address as a Country plus seven lines, a nature, a sequence and
 * an ICS. Batch booking is a Boolean, so null is a third state distinct from false.
 */
public interface IOrderSDD extends IOrderSepa {

    /**
     * Nature codes are the same text as the constant names, "CORE" and "B2B".
     */
    public static enum Nature {
        CORE("CORE"), //$NON-NLS-1$
        B2B("B2B"); //$NON-NLS-1$

        private static final String BUNDLE = "sddNature"; //$NON-NLS-1$
        private static final String ERROR_MSD_INVALID_CODE = "Invalid Code"; //$NON-NLS-1$
        private String nature;

        Nature(final String pNature) {
            nature = pNature;
        }

        public String getFileCode() {
            return nature;
        }

        /**
         * gives Nature with its filecode
         *
         * @param pFileCode
         */
        public static Nature _getFromFileCode(String pFileCode) throws CedValidationException {

            // Exact, case-sensitive match: "core" or null throws CedValidationException with
            // INVALID_CODE.
            for (final Nature aNature : Nature.values()) {
                if (aNature.getFileCode().equals(pFileCode)) {
                    return aNature;
                }
            }

            // On leve une exception si le code n'est pas lié à un item de
            // l'enum.
            throw new CedValidationException(Nature.class, "Invalid Code for <" + pFileCode + ">",
                                             CedValidationException.ErrorType.INVALID_CODE);
        }

        /**
         * The bundle key is the constant name. A missing key gives the name back, and a missing
         * bundle throws from getBundle.
         */
        public String getLabel(final Locale pLocale) {
            final ResourceBundle aBundle = ResourceBundle.getBundle(BUNDLE, pLocale);
            String aLabel = "";
            try {
                aLabel = aBundle.getString(this.name());
            } catch (final MissingResourceException e) {
                aLabel = this.name();
            }
            return aLabel;
        }
    }

    /**
     * Maps each sequence to its four-letter file code, e.g. UNIQUE to "OOFF".
     */
    public static enum Sequence {
        UNIQUE("OOFF"), //$NON-NLS-1$
        FIRST("FRST"), //$NON-NLS-1$
        RECURRENT("RCUR"), //$NON-NLS-1$
        FINAL("FNAL"); //$NON-NLS-1$

        private static final String BUNDLE = "sequence"; //$NON-NLS-1$
        private static final String ERROR_MSD_INVALID_CODE = "Invalid Code"; //$NON-NLS-1$
        private String sequence;

        Sequence(final String pSequence) {
            sequence = pSequence;
        }

        public String getFileCode() {
            return sequence;
        }

        /**
         * gives Sequence with its filecode
         *
         * @param pFileCode
         */
        public static Sequence _getFromFileCode(String pFileCode) throws CedValidationException {

            // Exact match on the file code, not the constant name, so "FRST" gives FIRST while
            // "FIRST" throws.
            for (final Sequence aSequence : Sequence.values()) {
                if (aSequence.getFileCode().equals(pFileCode)) {
                    return aSequence;
                }
            }

            // On leve une exception si le code n'est pas lié à un item de
            // l'enum.
            throw new CedValidationException(Sequence.class, "Invalid Code for <" + pFileCode + ">",
                                             CedValidationException.ErrorType.INVALID_CODE);
        }

        public String getLabel(final Locale pLocale) {
            final ResourceBundle aBundle = ResourceBundle.getBundle(BUNDLE, pLocale);
            String aLabel = "";
            try {
                // Unlike Nature, the bundle key is the file code, so bundle entries must be keyed
                // "OOFF", "FRST", "RCUR" and "FNAL". A missing key shows the code itself, e.g.
                // "FRST".
                aLabel = aBundle.getString(sequence);
            } catch (final MissingResourceException e) {
                aLabel = sequence;
            }
            return aLabel;
        }
    }

    /**
     * Returns creditor country
     *
     * @return Country
     */
    public Country getCreditorPostalAddressCountry();

    /**
     * Sets creditor country
     *
     * @param creditorPostalAddressCountry
     */
    public void setCreditorPostalAddressCountry(Country creditorPostalAddressCountry);

    /**
     * Return creditorPostalAddressLine1
     *
     * @return
     */
    public String getCreditorPostalAddressLine1();

    /**
     * Setting creditorPostalAddressLine1
     *
     * @param pcreditorPostalAddressLine1 the creditorPostalAddressLine1 to set
     */
    public void setCreditorPostalAddressLine1(String pcreditorPostalAddressLine1);

    /**
     * Return creditorPostalAddressLine2
     *
     * @return
     */
    public String getCreditorPostalAddressLine2();

    /**
     * Setting creditorPostalAddressLine2
     *
     * @param pcreditorPostalAddressLine2 the creditorPostalAddressLine2 to set
     */
    public void setCreditorPostalAddressLine2(String pcreditorPostalAddressLine2);

    /**
     * Return creditorPostalAddressLine3
     *
     * @return
     */
    public String getCreditorPostalAddressLine3();

    /**
     * Setting creditorPostalAddressLine3
     *
     * @param pcreditorPostalAddressLine3 the creditorPostalAddressLine3 to set
     */
    public void setCreditorPostalAddressLine3(String pcreditorPostalAddressLine3);

    /**
     * Return creditorPostalAddressLine4
     *
     * @return
     */
    public String getCreditorPostalAddressLine4();

    /**
     * Setting creditorPostalAddressLine4
     *
     * @param pcreditorPostalAddressLine4 the creditorPostalAddressLine4 to set
     */
    public void setCreditorPostalAddressLine4(String pcreditorPostalAddressLine4);

    /**
     * Return creditorPostalAddressLine5
     *
     * @return
     */
    public String getCreditorPostalAddressLine5();

    /**
     * Setting creditorPostalAddressLine5
     *
     * @param pcreditorPostalAddressLine5 the creditorPostalAddressLine5 to set
     */
    public void setCreditorPostalAddressLine5(String pcreditorPostalAddressLine5);

    /**
     * Return creditorPostalAddressLine6
     *
     * @return
     */
    public String getCreditorPostalAddressLine6();

    /**
     * Setting creditorPostalAddressLine6
     *
     * @param pcreditorPostalAddressLine6 the creditorPostalAddressLine6 to set
     */
    public void setCreditorPostalAddressLine6(String pcreditorPostalAddressLine6);

    /**
     * Return creditorPostalAddressLine7
     *
     * @return
     */
    public String getCreditorPostalAddressLine7();

    /**
     * Setting creditorPostalAddressLine7
     *
     * @param pcreditorPostalAddressLine7 the creditorPostalAddressLine7 to
     *                                    set
     */
    public void setCreditorPostalAddressLine7(String pcreditorPostalAddressLine7);

    /**
     * Setting forceBatchBooking
     *
     * @param pForceBatchBooking the forceBatchBooking to set
     */
    public void setBatchBooking(Boolean pForceBatchBooking);

    /**
     * Returns forceBatchBooking
     *
     * @return the forceBatchBooking
     */
    public Boolean getBatchBooking();

    public void setNature(Nature pNature);

    public Nature getNature();

    public void setSequence(Sequence sequence);

    public Sequence getSequence();

    /**
     * The ICS is a plain String, and no format is checked here.
     */
    public String getIcs();

    public void setIcs(String pIcs);

}
