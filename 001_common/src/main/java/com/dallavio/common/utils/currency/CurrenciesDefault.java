package com.dallavio.common.utils.currency;

import com.dallavio.common.currency.Currency;
import com.dallavio.common.tech.utils.dynenum.IStaticEnumToDynEnum;

/**
 * Implémentation de base de liste des devises
 */
public enum CurrenciesDefault implements IStaticEnumToDynEnum<Currency> {

	/**
	 * Liste de toutes les devises valides au E.U.
	 */
	EUR(978), DKK(208), EEK(233), HUF(348), LVL(428), LTL(440), PLN(985),
	/**
	 * Liste des autres devises &quot;importantes&quot;
	 */
	CZK(203),
	RON(946), GBP(826),
	// ////////////////////////////////
	// DEVISES SUPPLEMENTAIRES
	// ////////////////////////////////
	SEK(752), AUD(36), CAD(124), KRW(410), USD(840), ISK(352), JPY(392), MXN(484), MXV(979), NOK(578), NZD(554), CHF(756),
	/**
	  * Tunisie
	  */
	 TND(788),
	 /**
	  * Turquie
	  */
	 TRY(949),
	 /**
	  * Zone Franc CFA
	  */
	 XOF(952),
	 /**
	  * Chine
	  */
	 CNY(156),
	 /**
	  * Croatie
	  */
	 HRK(191),
	 
	 	/**
		 * Gibraltar
		 */
		GIP(292);

	/**
	 * getCurrency and getEnumValue return this same instance, built once per constant.
	 */
	private final Currency	currency;

	/**
	 * @param pIsoNumeric3Code   code ISO 3 numérique de la devise
	 */
	private CurrenciesDefault(final int pIsoNumeric3Code) {
		// The alpha code is the constant name, so each constant must be named exactly as its ISO
		// alpha code. Renaming one changes the code it stores and the key it is found under.
		currency = new Currency(this.name(), pIsoNumeric3Code);
	}

	/**
	 * Permet de récupérer une devise liée à cette énumération.
	 *
	 * @return une devise liée à cette énumération
	 */
	public Currency getCurrency() {
		return this.currency;
	}

	@Override
	public Currency getEnumValue() {
		return this.currency;
	}

}
