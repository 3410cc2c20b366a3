/*
 * Static boolean checks on banking identifiers: IBAN, BIC, ICS, NNE and two-letter country code.
 * Most delegate to toolbox methods and turn a CedValidationException into false. isICSValide
 * reuses isCodePaysValide and the IBAN key routines, so the country registry must be filled before
 * any call.
 */
package com.dallavio.sdd.mandats.utils;

import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.tech.utils.maths.MathToolbox;
import com.dallavio.common.utils.account.AccountIdDescriptions;
import com.dallavio.common.utils.account.AccountIdDescriptionsDefault;
import com.dallavio.common.utils.account.IbanToolbox;
import com.dallavio.common.utils.bank.BicToolbox;
import com.dallavio.common.utils.company.NneToolbox;
import com.dallavio.common.utils.country.Countries;
import com.dallavio.common.utils.country.CountriesDefault;
import com.dallavio.common.utils.currency.Currencies;
import com.dallavio.common.utils.currency.CurrenciesDefault;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class MetierValidateur {

    static {
        if (AccountIdDescriptions._isEmpty()) {
            AccountIdDescriptions._initAll(AccountIdDescriptionsDefault.class);
        }
        if (Currencies._isEmpty()) {
            Currencies._initAll(CurrenciesDefault.class);
        }
        if (Countries._isEmpty()) {
            Countries._initAll(CountriesDefault.class);
        }
    }

    /**
     * Contrôle la forme de l'IBAN.
     */
    public static boolean isIbanValide(String pIBAN) {
        // Only CedValidationException is mapped to false; any other exception from the toolbox
        // reaches the caller.
        try {
            IbanToolbox._checkIban(pIBAN);
            return true;
        } catch (CedValidationException e) {
            return false;
        }
    }

    public static boolean isBICValide(String pBic) {
        try {
            BicToolbox._checkBic(pBic);
            return true;
        } catch (CedValidationException e) {
            return false;
        }
    }

    public static boolean isICSValide(String pICS) {

        // La taille de l'ICS doit être comprise entre 8 et 35
        if ((StringUtils.length(pICS) < 8) || (StringUtils.length(pICS) > 35)) {
            return false;
        }
        // Les deux premiers caractères doivent être un code pays valide
        if (!isCodePaysValide(StringUtils.substring(pICS, 0, 2))) {
            return false;
        }
        // Contrôle de la clé (modulo 97)
        String aModifiedIcs = pICS.substring(7) + pICS.substring(0, 4);
        String aTranslatedModifiedIcs;
        try {
            aTranslatedModifiedIcs = IbanToolbox._translateIbanForKey(aModifiedIcs);
            int aModulo97 = MathToolbox._computeModulo97(aTranslatedModifiedIcs);

            // Only a remainder of exactly 1 is accepted; any other remainder, or a translation
            // failure, yields false.
            if (aModulo97 == 1) {
                return true;
            }
            return false;
        } catch (final CedValidationException e) {
            return false;
        }
    }

    public static boolean isNneValide(String pNNE) {
        try {
            NneToolbox._checkNne(pNNE);
            return true;
        } catch (CedValidationException e) {
            return false;
        }
    }

    public static boolean isCodePaysValide(String pCodePays) {
        // Also returns false for null, whose StringUtils length is 0.
        if (StringUtils.length(pCodePays) != 2) {
            return false;
        }

        // Valeur obligatoirement en majuscules
        if (!Pattern.matches(MetierValidateur.COUNTRY_CODE_PATTERN, pCodePays)) {
            return false;
        }

        // Contrôle la valeur
        if (!Countries._exists(pCodePays)) {
            return false;
        }

        return true;
    }

    private static final String COUNTRY_CODE_PATTERN = "[A-Z]{2,2}";

}
