/*
 * Describes a currency by its ISO alpha-3 and numeric codes as a BusinessObject with a Long type
 * argument. equals and hashCode look only at the alpha-3 code. The label and fraction-digit
 * methods look that code up in java.util.Currency on every call, so they work only for codes the
 * JDK knows.
 */
package com.dallavio.common.currency;

import com.dallavio.common.base.BusinessObject;

import java.util.Locale;

public class Currency extends BusinessObject<Long> {

    /**
     * for serialisation
     */
    private static final long serialVersionUID = -2164639619039786027L;

    private String isoAlpha3Code;

    private int isoNumeric3Code;

    public Currency(String pIsoAlpha3Code, int pIsoNumeric3Code) {
        super();
        this.isoAlpha3Code = pIsoAlpha3Code;
        this.isoNumeric3Code = pIsoNumeric3Code;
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

    public String getCurrencyCode() {
        return isoAlpha3Code;
    }

    public String getLabel(Locale pLocale) {
        // java.util.Currency.getInstance throws IllegalArgumentException for an unsupported code
        // and NullPointerException for null. Nothing here catches either, unlike Country.getLabel.
        java.util.Currency aJavaCurrency = java.util.Currency.getInstance(isoAlpha3Code);
        // Returns the currency symbol as shown in the given locale, for example "€" for "EUR" in a
        // French locale.
        String aLabel = aJavaCurrency.getSymbol(pLocale);
        return aLabel;
    }

    public int getDefaultFractionDigits() {
        java.util.Currency aJavaCurrency = java.util.Currency.getInstance(isoAlpha3Code);
        // For example, 2 for "EUR" and 0 for "JPY".
        return aJavaCurrency.getDefaultFractionDigits();
    }

    @Override
    public String toString() {
        return "Currency [isoAlpha3Code=" + isoAlpha3Code + ", isoNumeric3Code=" + isoNumeric3Code + "]";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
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
        // Accepts obj when its class is this object's class or a subclass of it, then compares
        // alpha-3 codes, where two nulls count as equal.
        if (!this.getClass().isAssignableFrom(obj.getClass())) {
            return false;
        }
        Currency other = (Currency) obj;
        if (this.getIsoAlpha3Code() == null) {
            if (other.getIsoAlpha3Code() != null) {
                return false;
            }
        } else if (!this.getIsoAlpha3Code().equals(other.getIsoAlpha3Code())) {
            return false;
        }
        return true;
    }

    public Currency() {
        super();
    }
}
