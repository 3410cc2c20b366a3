/*
 * Holds a checked NNE string as a company identifier whose country code is always "FR". The public
 * constructor, changeCompanyIdentifierString and the protected setter all run NneToolbox._checkNne
 * before storing the string. setCountryCode stores nothing and only rejects any code other than
 * "FR". Equality and hashing combine the superclass state with the stored string.
 */
package com.dallavio.common.company;

import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.company.NneToolbox;

/**
 * 
 * Business Object containing a French NNE
 */
public class Nne extends CompanyIdentifier {
    
    /**
     *  for serialisation
     */
    private static final long serialVersionUID = 6269078611920781290L;

    private static final String ERROR_MESSAGE_INVALID_REDONDANT_DATA = "Invalid Redondant Data provided during Nne construction, source must be corrupted";

    String nne;

    public Nne(String pNne) throws CedValidationException {
        changeCompanyIdentifierString(pNne);
    }

    @Override
    public String getCompanyIdentifierString() {
        return nne;
    }

    @Override
    public void changeCompanyIdentifierString(String pNne) throws CedValidationException {
        // The check runs before the assignment, so if it throws, the previous value stays in place
        // and the constructor never finishes with an unchecked string.
        NneToolbox._checkNne(pNne);

        nne = pNne;
    }

    @Override
    public String getCountryCode() {
        return "FR";
    }


    @Override
    public String toString() {
        return getCompanyIdentifierString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result
                + ((nne == null) ? 0 : nne.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and base-class checks come from the superclass first. Two instances are then equal
        // only with the same runtime class and the same stored string, where two nulls count as
        // equal.
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Nne other = (Nne) obj;
        if (nne == null) {
            if (other.nne != null) {
                return false;
            }
        } else if (!nne.equals(other.nne)) {
            return false;
        }
        return true;
    }
    
    /**
     * Leaves nne null, so a setCountryCode failure prints "?" in place of the identifier.
     */
    private Nne() {

    }

    /**
     * Only checks that the given country code is the one of a Nne.
     * @param pCountryCode the country code to check
     * @throws CedValidationException 
     */
    @Override
    protected void setCountryCode(String pCountryCode) throws CedValidationException {

        // performs only validation
        if (!getCountryCode().equals(pCountryCode)) {
            // "FR".equals(null) is false, so a null code also fails here and shows as "NULL" in
            // the message.
            throw new CedValidationException(getClass(), "Invalid Redondant Data provided during Nne construction, source must be corrupted for Nne <"
                    + (nne != null ? getCompanyIdentifierString() : "?") + "> country code is <"
                    + (pCountryCode != null ? pCountryCode : "NULL") + "> instead it must be <" + getCountryCode() + ">",
            CedValidationException.ErrorType.INVALID_REDONDANT_DATA);
        }
    }

    @Override
    protected void setCompanyIdentifierString(String pSiret) throws CedValidationException {
        changeCompanyIdentifierString(pSiret);
    }

}
