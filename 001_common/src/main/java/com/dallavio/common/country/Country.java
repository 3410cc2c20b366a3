/*
 * Describes a country by its ISO alpha-2, alpha-3 and numeric codes, its Currency and two flags
 * (SEPA and European Union), as a BusinessObject with a Long type argument. Every field is a plain
 * mutable property with no validation. getCountryCode exposes the alpha-2 code, and getLabel turns
 * that code into a localized name through java.util.Locale. equals and hashCode look only at the
 * alpha-3 code.
 */
package com.dallavio.common.country;

import com.dallavio.common.base.BusinessObject;
import com.dallavio.common.currency.Currency;

import java.util.Locale;

public class Country extends BusinessObject<Long> {
    /**
     * for serialisation
     */
    private static final long serialVersionUID = 3998993893236932226L;

    private String isoAlpha2Code;

    private String isoAlpha3Code;

    private int isoNumeric3Code;

    private Currency currency;

    private boolean sepa;

    private boolean unionEuropeenne;

    public Country() {
        super();
    }

    public Country(String pIsoAlpha2Code, String pIsoAlpha3Code, int pIsoNumeric3Code, Currency pCurrency, boolean pIsSepa, boolean pIsUE) {
        super();
        this.isoAlpha2Code = pIsoAlpha2Code;
        this.isoAlpha3Code = pIsoAlpha3Code;
        this.isoNumeric3Code = pIsoNumeric3Code;
        this.currency = pCurrency;
        this.sepa = pIsSepa;
        unionEuropeenne = pIsUE;
    }

    public String getIsoAlpha2Code() {
        return isoAlpha2Code;
    }

    public void setIsoAlpha2Code(String pIsoAlpha2Code) {
        this.isoAlpha2Code = pIsoAlpha2Code;
    }

    public String getIsoAlpha3Code() {
        return isoAlpha3Code;
    }

    public void setIsoAlpha3Code(String pIsoAlpha3Code) {
        this.isoAlpha3Code = pIsoAlpha3Code;
    }

    public int getIsoNumeric3Code() {
        return isoNumeric3Code;
    }

    public void setIsoNumeric3Code(int pIsoNumeric3Code) {
        this.isoNumeric3Code = pIsoNumeric3Code;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency pCurrency) {
        this.currency = pCurrency;
    }

    public boolean isSepa() {
        return sepa;
    }

    public void setSepa(boolean pIsSepa) {
        this.sepa = pIsSepa;
    }

    public boolean isUnionEuropeenne() {
        return unionEuropeenne;
    }

    public void setUnionEuropeenne(boolean unionEuropeenne) {
        this.unionEuropeenne = unionEuropeenne;
    }

    public String getCountryCode() {
        return isoAlpha2Code;
    }

    /**
     * Builds a locale with an empty language and the alpha-2 code as its region, then asks for
     * that region's name in the requested locale. For example, "FR" in an English locale gives
     * "France".
     */
    public String getLabel(Locale pLocale) {

        try {
            Locale aCountryLocale = new Locale("", isoAlpha2Code);
            String aLabel = aCountryLocale.getDisplayCountry(pLocale);
            return aLabel;
        } catch (Exception e) {
            // Any exception, such as the NullPointerException Locale raises for a null alpha-2
            // code or a null pLocale, yields an empty label instead of propagating.
            return "";
        }
    }

    @Override
    public String toString() {
        return "Country [isoAlpha2Code=" + isoAlpha2Code + ", isoAlpha3Code=" + isoAlpha3Code + ", isoNumeric3Code=" + isoNumeric3Code + ", currency="
                + currency + "], sepa=" + sepa + "], isUE=" + unionEuropeenne + "]";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the alpha-3 code feeds the hash, matching equals. Two Country objects with the same
        // alpha-3 code but a different currency or different flags are equal.
        result = prime * result + ((isoAlpha3Code == null) ? 0 : isoAlpha3Code.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // Country.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Country other = (Country) obj;
        if (isoAlpha3Code == null) {
            if (other.isoAlpha3Code != null) {
                return false;
            }
        } else if (!isoAlpha3Code.equals(other.isoAlpha3Code)) {
            return false;
        }
        return true;
    }
}
