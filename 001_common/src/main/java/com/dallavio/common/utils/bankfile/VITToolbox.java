package com.dallavio.common.utils.bankfile;

import com.dallavio.common.currency.Currency;
import com.dallavio.common.operation.IOperationVIT;
import com.dallavio.common.order.IOrderVIT;
import com.dallavio.common.tech.date.DateToolbox;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * VIT bank file utils.
 *
 */
public class VITToolbox {
    /**
     * Computes Order IndexType from given Order dates and currencies.
     * 
     * @param pOrderDates list of Order dates
     * @param pOrderCurrencies list of Order Currencies
     * @return index type (not {@code null})
     */
    public static IOrderVIT.IndexOrderType _computeOrderIndexType(final List<Date> pOrderDates, final List<Currency> pOrderCurrencies) {
        // Both flags are always computed. An empty list counts as mono for both dates and
        // currencies.
        final boolean isMonoDate = _isMonoDate(pOrderDates);
        final boolean isMonoCurrency = _isMonoCurrency(pOrderCurrencies);

        // The combined case must be tested first, or the single-mono branches below would take it.
        if (isMonoDate && isMonoCurrency) {
            return IOrderVIT.IndexOrderType.MONO_DATE_MONO_CURRENCY;
        }

        if (isMonoDate) {
            return IOrderVIT.IndexOrderType.MONO_DATE_MULTI_CURRENCIES;
        }

        if (isMonoCurrency) {
            return IOrderVIT.IndexOrderType.MULTI_DATES_MONO_CURRENCY;
        }

        return IOrderVIT.IndexOrderType.MULTI_DATES_MULTI_CURRENCIES;
    }

    /**
     * Said list of dates is mono date
     * 
     * @param pDates dates to compare
     * @return {@code true} if mono date.
     */
    public static boolean _isMonoDate(final List<Date> pDates) {
        Date aFirstDate = null;
        // A null list throws NullPointerException. An empty list returns true.
        for (final Date aDate : pDates) {
            if (aFirstDate == null) {
                // The first element is compared with itself on the first pass, which always gives
                // 0.
                aFirstDate = aDate;
            }

            // Only year, month and day are compared, so dates with different times on the same day
            // count as one date.
            if (DateToolbox._compareYearMonthDay(aDate, aFirstDate) != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Said list of Currencies is mono Currency
     * 
     * @param pCurrencies Currencies to compare
     * @return {@code true} if mono Currency.
     */
    public static boolean _isMonoCurrency(final List<Currency> pCurrencies) {
        Currency aFirstCurrency = null;
        for (final Currency aCurrency : pCurrencies) {
            if (aFirstCurrency == null) {
                aFirstCurrency = aCurrency;
            }

            // A null element throws NullPointerException here. Equality is whatever
            // Currency.equals defines.
            if (!aCurrency.equals(aFirstCurrency)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Computes Order IndexType from given list of {@link IOperationVIT}.
     * 
     * @param pOrderOperations OrderOperations
     * @return indextype (not {@code null})
     */
    public static IOrderVIT.IndexOrderType _computeOrderIndexType(final List<IOperationVIT> pOrderOperations) {
        // Building dates and currencies
        final List<Date> aDates = new ArrayList<Date>(pOrderOperations.size());
        // Both lists are filled in the same loop, so the date and currency at each index come from
        // the same operation.
        final List<Currency> aCurrencies = new ArrayList<Currency>(pOrderOperations.size());

        for (final IOperationVIT aOperation : pOrderOperations) {
            aDates.add(aOperation.getDate());
            // The charge currency of each operation is the one that decides mono or multi
            // currency.
            aCurrencies.add(aOperation.getChargeCurrency());
        }

        return _computeOrderIndexType(aDates, aCurrencies);
    }
}
