/*
 * Extends the SEPA order contract with a status, a status reason and its detail, and a message
 * type. The nested enum maps four-letter file codes to statuses and looks up their display labels
 * in a resource bundle.
 */
package com.dallavio.common.order;

import com.dallavio.common.business.bankfile.StatusReason;
import com.dallavio.common.exception.CedValidationException;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public interface IOrderPSR extends IOrderSepa {
    public static enum PsrStatus {
        ACCEPTED_CUSTOMER_PROFILE("ACCP"), //$NON-NLS-1$
        ACCEPTED_SETTLEMENT_IN_PROCESS("ACSP"), //$NON-NLS-1$
        ACCEPTED_TECHNICAL_VALIDATION("ACTC"), //$NON-NLS-1$
        ACCEPTED_WITH_CHANGE("ACWC"), //$NON-NLS-1$
        PARTIALLY_ACCEPTED("PART"), //$NON-NLS-1$
        PENDING("PDNG"), //$NON-NLS-1$
        RECEIVED("RCVD"), //$NON-NLS-1$
        REJECTED("RJCT");

        private static final String BUNDLE = "psrStatus"; //$NON-NLS-1$
        private static final String UNKNOWN_TYPE_KEY = "unknown"; //$NON-NLS-1$
        private static final String ERROR_MSD_INVALID_CODE = "Invalid Code"; //$NON-NLS-1$
        private String status;

        PsrStatus(final String pStatus) {
            status = pStatus;
        }

        /**
         * Returns the four-letter code that _getFromFileCode compares against when parsing.
         */
        public String getFileCode() {
            return status;
        }

        /**
         * gives PsrStatus with its filecode
         *
         * @param pFileCode
         */
        public static PsrStatus _getFromFileCode(String pFileCode) throws CedValidationException {

            // Scans the eight constants in order and needs an exact, case-sensitive match. For
            // example "RJCT" gives REJECTED, while "rjct" or null matches nothing and reaches the
            // exception.
            for (final PsrStatus aPSRStatus : PsrStatus.values()) {
                if (aPSRStatus.getFileCode().equals(pFileCode)) {
                    return aPSRStatus;
                }
            }

            // On leve une exception si le code n'est pas lié à un item de
            // l'enum.
            throw new CedValidationException(PsrStatus.class, "Invalid Code for <" + pFileCode + ">",
                                             CedValidationException.ErrorType.INVALID_CODE);
        }

        /**
         * Looks up the constant name, e.g. REJECTED, in the psrStatus bundle for the locale. If
         * that key is missing, it falls back to the bundle's unknown entry. If that entry is also
         * absent, the second lookup throws MissingResourceException to the caller.
         */
        public String getLabel(final Locale pLocale) {
            final ResourceBundle aBundle = ResourceBundle.getBundle(BUNDLE, pLocale);
            String aLabel = "";
            try {
                aLabel = aBundle.getString(this.name());
            } catch (final MissingResourceException e) {
                aLabel = aBundle.getString(UNKNOWN_TYPE_KEY);
            }
            return aLabel;
        }

    }

    ;


    public PsrStatus getStatus();

    public void setStatus(PsrStatus pStatus);

    public StatusReason getStatusReason();

    public void setStatusReason(StatusReason pStatusReason);

    public String getMessageType();

    public void setMessageType(String pMessageType);

    public String getStatusReasonDetail();

    public void setStatusReasonDetail(String pStatusReasonDetail);

}
