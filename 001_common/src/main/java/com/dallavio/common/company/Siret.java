/*
 * Holds a French SIRET as a Siren plus a NIC string and rebuilds the full identifier by joining
 * the two. The public constructor never throws: a null, wrongly sized or rejected input becomes
 * whatever pieces can be cut out, or an empty Siren with an empty NIC.
 * changeCompanyIdentifierString and the protected setter run SiretToolbox._checkSiret and throw on
 * bad input. The private per-part setters each store one part and check the pair once both are
 * non-null.
 */
package com.dallavio.common.company;

import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.company.SiretToolbox;

/**
 * 
 * Business Object containing a French SIRET, the SIRET number is a 14-digit number formed by the concatenation of the SIREN number of a company and a 5-digit
 * number corresponding to the numero NIC: Numéro Interne de Classement
 */
public class Siret extends CompanyIdentifier {

    /**
     * for serialisation
     */
    private static final long serialVersionUID = 2907228022668405124L;

    private Siren siren;
    private String nic;

    private static final String ERROR_MESSAGE_INVALID_REDONDANT_DATA = "Invalid Redondant Data provided during Siret construction, source must be corrupted";

    /**
     * Null gives empty parts, and any length other than 14 goes to partial extraction. Exactly 14
     * characters are split by SiretToolbox, and any validation failure falls back to an empty
     * Siren and "".
     */
    public Siret(String pSiret) {

        if (pSiret == null) {

            siren = new Siren();
            nic = "";
        } else if (pSiret.length() != 14) {

            // For example, "123456789012" (12 chars) gives siren "123456789" and nic "012".
            extractSirenNicWhenSiretLengthInvalid(pSiret);
        } else {
            try {
                this.siren = new Siren(SiretToolbox._extractSiren(pSiret));
                this.nic = SiretToolbox._extractNic(pSiret);
            } catch (CedValidationException e) {

                // unable to encapsulate wrong Siret ...
                siren = new Siren();
                nic = "";
            }
        }
    }

    /**
     * Extracts siren and nic from a Siret whose length is invalid.
     * @param pSiret
     */
    private void extractSirenNicWhenSiretLengthInvalid(String pSiret) {
        // even the length is invalid, extract what we can ...
        siren = new Siren(pSiret.substring(0, Math.min(pSiret.length(), 9)));
        // Nine characters or fewer leave no room for a NIC: "12345678" yields siren "12345678" and
        // nic "".
        if (pSiret.length() <= 9) {
            nic = "";
        } else {
            // The end index is capped at 14, so a 16-character input keeps characters 9 to 13 as
            // the NIC and drops the last two.
            nic = pSiret.substring(9, Math.min(pSiret.length(), 14));
        }
    }

    public Siren getSiren() {
        return siren;
    }

    public String getSirenString() {
        return siren.getSirenString();
    }

    public String getNic() {
        return nic;
    }

    @Override
    public String getCountryCode() {
        return "FR";
    }

    @Override
    public String getCompanyIdentifierString() {
        // Joining the 9-character SIREN and the 5-character NIC gives back the 14-character form.
        // After partial extraction it returns only the pieces that were kept.
        return siren.getSirenString() + nic;
    }

    @Override
    public void changeCompanyIdentifierString(String pSiret) throws CedValidationException {
        // The whole string is checked before either field changes, so a rejected value leaves both
        // parts as they were.
        SiretToolbox._checkSiret(pSiret);

        siren = new Siren(SiretToolbox._extractSiren(pSiret));
        nic = SiretToolbox._extractNic(pSiret);
    }

    @Override
    public String toString() {
        return getCompanyIdentifierString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Hash and equality cover the same three things, the superclass state, the nic and the
        // siren, so they stay consistent.
        int result = super.hashCode();
        result = prime * result
                + ((nic == null) ? 0 : nic.hashCode());
        result = prime * result
                + ((siren == null) ? 0 : siren.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Siret other = (Siret) obj;
        if (nic == null) {
            if (other.nic != null) {
                return false;
            }
        } else if (!nic.equals(other.nic)) {
            return false;
        }
        if (siren == null) {
            if (other.siren != null) {
                return false;
            }
        } else if (!siren.equals(other.siren)) {
            return false;
        }
        return true;
    }

    @Override
    protected void setCountryCode(String pCountryCode) throws CedValidationException {

        // performs only validation
        if (!getCountryCode().equals(pCountryCode)) {
            // Prints "?" for the identifier unless both parts are set, and "NULL" for a null code,
            // which also fails the "FR" comparison.
            throw new CedValidationException(getClass(), "Invalid Redondant Data provided during Siret construction, source must be corrupted for Siret <"
                    + (siren != null && nic != null ? getCompanyIdentifierString() : "?") + "> country code is <"
                    + (pCountryCode != null ? pCountryCode : "NULL") + "> instead it must be <" + getCountryCode() + ">",
            CedValidationException.ErrorType.INVALID_REDONDANT_DATA);
        }
    }

    @Override
    protected void setCompanyIdentifierString(String pSiret) throws CedValidationException {
        changeCompanyIdentifierString(pSiret);
    }

    @SuppressWarnings("unused")
    private void setSirenString(String pSiren) throws CedValidationException {
        this.siren = new Siren(pSiren);
        xTryValidation();
    }

    @SuppressWarnings("unused")
    private void setSiren(Siren pSiren) throws CedValidationException {
        this.siren = pSiren;
        xTryValidation();
    }

    @SuppressWarnings("unused")
    private void setNic(String pNic) throws CedValidationException {
        this.nic = pNic;
        xTryValidation();
    }

    /**
     * Checks the Siret once both siren and nic are set.
     */
    private void xTryValidation() throws CedValidationException {
        // Until both parts are present there is nothing to check, so setting them one at a time in
        // either order does not fail on the first call.
        if (siren != null && nic != null) {
            SiretToolbox._checkSiret(siren, nic);
        }
    }
}
