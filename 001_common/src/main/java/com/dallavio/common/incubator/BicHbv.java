/*
 * Holds a BIC split into bank, country, location and optional branch parts, guarded by Bean
 * Validation length constraints. The public change methods call BicToolbox._checkBic on the
 * would-be combination before assigning, so a failed check leaves the object unchanged, while the
 * private set methods assign first and check afterwards once the three mandatory parts exist.
 * getBicString rebuilds the code by concatenation and feeds toString and isCorrelatedFieldsValid,
 * while equals and hashCode compare the four fields directly.
 */
package com.dallavio.common.incubator;

import com.dallavio.common.business.utils.hibernateValidator.DynamicCallbackCondition;
import com.dallavio.common.business.utils.hibernateValidator.IDynamicCallbackValidation;
import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.bank.BicToolbox;

import java.util.Locale;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

@DynamicCallbackCondition(message = "Does't match Bic Pattern")
public class BicHbv extends HbvBusinessObject implements IDynamicCallbackValidation
{

    private static final long serialVersionUID = -7163992221007292551L;
    
    /**
     * Bank, country and location parts are mandatory with exact lengths 4, 2 and 2; the branch
     * declared later on the same line as location has no NotNull, so it may be absent but must be
     * 3 characters when present.
     */
    @NotNull   @Length(min = 4, max = 4) private String bankCode;
    @NotNull   @Length(min = 2, max = 2) private String countryCode;
    @NotNull   @Length(min = 2, max = 2) private String locationCode;       @Length(min = 3, max = 3)private String branchCode;

    /**
     * Constructeur.
     * 
     * @param pBankCode BankCode
     * @param pCountryCode CountryCode
     * @param pLocationCode LocationCode
     * @param pBranchCode BranchCode
     * @throws CedValidationException Lance une CedValidationException
     */
    public BicHbv(String pBankCode, String pCountryCode, String pLocationCode, String pBranchCode) throws CedValidationException
    { 
        // Parts are stored as given; unlike the single-string constructor, no BicToolbox check
        // runs here.
        bankCode = pBankCode;
        countryCode = pCountryCode;
        locationCode = pLocationCode;
        branchCode = pBranchCode;
    }
    
    /**
     * Constructeur.
     * 
     * @param pBic Code Bic
     * @throws CedValidationException Lance une CedValidationException
     */
    public BicHbv(String pBic) throws CedValidationException
    {
        // Routed through changeBicString so the whole string is checked before being split into
        // parts.
        changeBicString(pBic);
    }
    
    /**
     * Retourne le BankCode du Bic.
     * 
     * @return Retourne le BankCode
     */
    public String getBankCode()
    {
        return bankCode;
    }
    
    /**
     * Change le BankCode du Bic.
     * 
     * @param pBankCode BankCode
     * @throws CedValidationException pLance une CedValidationException.
     */
    public void changeBankCode(String pBankCode) throws CedValidationException
    {
        // Checks the combination with the new bank code and the current other parts; if _checkBic
        // throws, bankCode keeps its old value. The other change methods follow the same order.
        BicToolbox._checkBic(pBankCode, countryCode, locationCode, branchCode);  
        bankCode = pBankCode;
    }

    /**
     * Retourne le CountryCode du Bic.
     * 
     * @return Retourne le CountryCode
     */
    public String getCountryCode()
    {
        return countryCode;
    }
    
    /**
     * Change le countryCode du Bic.
     * 
     * @param pCountryCode CountryCode
     * @throws CedValidationException pLance une CedValidationException.
     */
    public void changeCountryCode(String pCountryCode) throws CedValidationException
    {
        BicToolbox._checkBic(bankCode, pCountryCode, locationCode, branchCode);
        countryCode = pCountryCode;
    }

    /**
     * Retourne le LocationCode du Bic.
     * 
     * @return Retourne le LocationCode
     */
    public String getLocationCode()
    {
        return locationCode;
    }
    
    /**
     * Change le locationCode du Bic.
     * 
     * @param pLocationCode LocationCode
     * @throws CedValidationException pLance une CedValidationException.
     */
    public void changeLocationCode(String pLocationCode) throws CedValidationException
    {
        BicToolbox._checkBic(bankCode, countryCode, pLocationCode, branchCode);
        locationCode = pLocationCode;
    }

    /**
     * Retourne le BrancheCode du Bic.
     * 
     * @return Retourne le BrancheCode
     */
    public String getBranchCode()
    {
        return branchCode;
    }

    /**
     * Change le brancheCode du Bic.
     * 
     * @param pBranchCode brancheCode
     * @throws CedValidationException pLance une CedValidationException.
     */
    public void changeBranchCode(String pBranchCode) throws CedValidationException
    {
        BicToolbox._checkBic(bankCode, countryCode, locationCode, pBranchCode);
        branchCode = pBranchCode;
    }
    
    /**
     * change le code pBic.
     * 
     * @param pBic pBic
     * @throws CedValidationException pLance une CedValidationException.
     */
    public void changeBicString(String pBic) throws CedValidationException
    {
        // Validation precedes extraction, so an invalid string throws before any field is
        // overwritten.
        BicToolbox._checkBic(pBic);
        bankCode = BicToolbox._extractBankCode(pBic);
        countryCode = BicToolbox._extractCountryCode(pBic);
        locationCode = BicToolbox._extractLocationCode(pBic);
        branchCode = BicToolbox._extractBranchCode(pBic);
    }
    
    public String getBicString() {
        // A missing branch yields the 8-character form: bank ABCD, country FR, location PP and a
        // null branch give ABCDFRPP, while branch XXX gives ABCDFRPPXXX.
        String aBic = bankCode + countryCode + locationCode + (branchCode != null ? branchCode : "");
        return aBic;
    }
    
    @Override
    public String toString()
    {
        return getBicString();
    }
    
    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal objects produce equal hash codes.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((bankCode == null) ? 0 : bankCode.hashCode());
        result = prime * result + ((branchCode == null) ? 0 : branchCode.hashCode());
        result = prime * result + ((countryCode == null) ? 0 : countryCode.hashCode());
        result = prime * result + ((locationCode == null) ? 0 : locationCode.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison means an instance of a subclass never equals a BicHbv.
        if (getClass() != obj.getClass())
            return false;
        BicHbv other = (BicHbv) obj;
        
        // Each part is compared null-safely: two null parts count as equal, one null and one set
        // do not.
        if (bankCode == null) {
            if (other.bankCode != null)
                return false;
            } else if (!bankCode.equals(other.bankCode))
                return false;
        if (branchCode == null) {
            if (other.branchCode != null)
                return false;
        } else if (!branchCode.equals(other.branchCode))
            return false;
        if (countryCode == null) {
            if (other.countryCode != null)
                return false;
        } else if (!countryCode.equals(other.countryCode))
            return false;
        if (locationCode == null) {
            if (other.locationCode != null)
                return false;
        } else if (!locationCode.equals(other.locationCode))
            return false;
        return true;
    }

    /**
     * Nothing in this class calls it; it leaves all four parts null.
     */
    @SuppressWarnings("unused")
    private BicHbv() {
    }
    
    @SuppressWarnings("unused")
    private void setBicString(String pBic) throws CedValidationException {
        changeBicString(pBic);
    }
    
    @SuppressWarnings("unused")
    private void setBankCode(String pBankCode) throws CedValidationException {
        // Assigns before checking, so if xTryValidation throws, the new bank code stays in the
        // field; the other private setters behave alike.
        bankCode = pBankCode;
        xTryValidation();
    }
    
    @SuppressWarnings("unused")
    private void setCountryCode(String pCountryCode) throws CedValidationException {
        countryCode = pCountryCode;
        xTryValidation();
    }
    
    @SuppressWarnings("unused")
    private void setLocationCode(String pLocationCode) throws CedValidationException {
        locationCode = pLocationCode;
        xTryValidation();
    }
    
    @SuppressWarnings("unused")
    private void setBranchCode(String pBranchCode) throws CedValidationException {
        branchCode = pBranchCode;
        xTryValidation();
    }
    
    private void xTryValidation() throws CedValidationException {
        // Skips the check until bank, country and location are all set, so the parts can be filled
        // one at a time in any order; the branch may stay null.
        if (bankCode != null && countryCode != null && locationCode != null)
            BicToolbox._checkBic(bankCode, countryCode, locationCode, branchCode);
    }

    @Override
    public boolean isCorrelatedFieldsValid(String pName) {
        // Six letters, then a letter or a digit 2-9, then a letter other than O or any digit, then
        // an optional block of three letters or digits: ABCDFRPP and ABCDFRPPXXX match, while a
        // lowercase or 9-character string does not.
        return getBicString().matches("[A-Z]{6,6}[A-Z2-9][A-NP-Z0-9]([A-Z0-9]{3,3}){0,1}");
    }

    @Override
    public String getCorrelatedFiedsInvalidMessage(String pName, String pMessage, Locale pLocale) {
        // Always returns null, giving no custom message for a failed correlated check.
        return null;
    }

}
