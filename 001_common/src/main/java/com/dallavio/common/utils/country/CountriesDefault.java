package com.dallavio.common.utils.country;

import com.dallavio.common.country.Country;
import com.dallavio.common.currency.Currency;
import com.dallavio.common.tech.utils.dynenum.IStaticEnumToDynEnum;
import com.dallavio.common.utils.currency.Currencies;

/**
 * Enumération représentant les pays utilisés par notre application par défaut.
 *
 */
public enum CountriesDefault implements IStaticEnumToDynEnum<Country> {

	/**
	 * Pays de GF.
	 */
	GF("GUF", 254, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de GP.
	 */
	GP("GLP", 312, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de MC.
	 */
	MC("MCO", 492, Currencies._valueOf("EUR"), true, false),

	/**
	 * Pays de MQ.
	 */
	MQ("MTQ", 474, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de PM.
	 */
	PM("SPM", 666, Currencies._valueOf("EUR"), true, false),

	/**
	 * Pays de RE.
	 */
	RE("REU", 638, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de YT.
	 */
	YT("MYT", 175, Currencies._valueOf("EUR"), true, true),

	/**
	 * hors UE, mais reconnu comme pays français.
	 */
	BL("BLM", 652, Currencies._valueOf("EUR"), true, false),

	/**
	 * Pays de MF.
	 */
	MF("MAF", 663, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de HR.
	 */
	HR("HRV", 191, Currencies._valueOf("HRK"), true, true),

	/**
	 * Pays de GI.
	 */
	GI("GIB", 292, Currencies._valueOf("GIP"), true, true),

	/**
	 * Pays Non UE mais fait parti de la zone SEPA.
	 */
	LI("LIE", 438, Currencies._valueOf("CHF"), true, false),

	/**
	 * Pays de DE.
	 */
	DE("DEU", 276, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de AT.
	 */
	AT("AUT", 40, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de BE.
	 */
	BE("BEL", 56, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de BG.
	 */
	BG("BGR", 100, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de CY.
	 */
	CY("CYP", 196, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de DK.
	 */
	DK("DNK", 208, Currencies._valueOf("DKK"), true, true),

	/**
	 * Pays de ES.
	 */
	ES("ESP", 724, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de EE.
	 * 
	 */
	EE("EST", 233, Currencies._valueOf("EEK"), true, true),

	/**
	 * Pays de FI.
	 */
	FI("FIN", 246, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de FR.
	 */
	FR("FRA", 250, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de GR.
	 */
	GR("GRC", 300, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de HU.
	 */
	HU("HUN", 348, Currencies._valueOf("HUF"), true, true),

	/**
	 * Pays de IE.
	 */
	IE("IRL", 372, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de IT.
	 */
	IT("ITA", 380, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de LV.
	 */
	LV("LVA", 428, Currencies._valueOf("LVL"), true, true),

	/**
	 * Pays de LT.
	 */
	LT("LTU", 440, Currencies._valueOf("LTL"), true, true),

	/**
	 * Pays de LU.
	 */
	LU("LUX", 442, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de MT.
	 */
	MT("MLT", 470, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de NL.
	 */
	NL("NLD", 528, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de PL.
	 */
	PL("POL", 616, Currencies._valueOf("PLN"), true, true),

	/**
	 * Pays de PT.
	 */
	PT("PRT", 620, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de CZ.
	 */
	CZ("CZE", 203, Currencies._valueOf("CZK"), true, true),

	/**
	 * Pays de RO.
	 */
	RO("ROU", 642, Currencies._valueOf("RON"), true, true),

	/**
	 * Pays de GB.
	 */
	GB("GBR", 826, Currencies._valueOf("GBP"), true, true),

	/**
	 * Pays de SK.
	 */
	SK("SVK", 703, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de SI.
	 */
	SI("SVN", 705, Currencies._valueOf("EUR"), true, true),

	/**
	 * Pays de SE.
	 */
	SE("SWE", 752, Currencies._valueOf("SEK"), true, true),

	/**
	 * Pays de AU.
	 */
	AU("AUS", 36, Currencies._valueOf("AUD"), false, false),

	/**
	 * Pays de CA.
	 */
	CA("CAN", 124, Currencies._valueOf("CAD"), false, false),

	/**
	 * Pays de KR.
	 */
	KR("KOR", 410, Currencies._valueOf("KRW"), false, false),

	/**
	 * Pays de US.
	 */
	US("USA", 840, Currencies._valueOf("USD"), false, false),

	/**
	 * Pays de IS.
	 */
	IS("ISL", 352, Currencies._valueOf("ISK"), true, false),

	/**
	 * Pays de JP.
	 */
	JP("JPN", 392, Currencies._valueOf("JPY"), false, false),

	/**
	 * Pays de MX.
	 */
	MX("MEX", 484, Currencies._valueOf("MXN"), false, false),

	/**
	 * Pays de NO.
	 */
	NO("NOR", 578, Currencies._valueOf("NOK"), true, false),

	/**
	 * Pays de NZ.
	 */
	NZ("NZL", 554, Currencies._valueOf("NZD"), false, false),

	/**
	 * Pays de CH.
	 */
	CH("CHE", 756, Currencies._valueOf("CHF"), true, false),

	/**
	 * Pays de TR.
	 */
	TR("TUR", 792, Currencies._valueOf("TRY"), false, false),

	/**
	 * Pays de SN.
	 */
	SN("SEN", 686, Currencies._valueOf("XOF"), false, false),

	/**
	 * Pays de CN.
	 */
	CN("CHN", 156, Currencies._valueOf("CNY"), false, false);

	/**
	 * Pays embarqué par défaut.
	 */
	private final Country country;

	/**
	 * Constructeur.
	 *
	 * @param isoAlpha3Code
	 *            alpha3 du pays
	 * @param isoNumeric3Code
	 *            numérique 3 du pays
	 * @param pCurrency
	 *            Devise du pays.
	 * @param pIsSepa
	 *            True si le pays fait parti de la zone SEPA officiellement.
	 * @param pIsUE
	 *            True si le pays est une zone UE. Il peut y avoir des pays SEPA qui ne font pas parti de la zone UE et
	 *            vice versa.
	 */
	CountriesDefault(String isoAlpha3Code, int isoNumeric3Code, Currency pCurrency, boolean pIsSepa, boolean pIsUE) {
		// The constant name becomes the alpha2 code, and so the lookup key. For example, FR builds
		// Country("FR", "FRA", 250, EUR, true, true). Renaming a constant changes what _exists and
		// _valueOf accept. The last two flags are independent: LI is SEPA but not UE.
		// Currencies._valueOf runs during enum initialisation, so the currencies must resolve
		// before this class loads.
		this.country = new Country(this.name(), isoAlpha3Code, isoNumeric3Code, pCurrency, pIsSepa, pIsUE);
	}

	/**
	 * GETTER.
	 * 
	 * @return the country
	 */

	public Country getCountry() {
		// Returns the one Country built for this constant, which every caller shares.
		return this.country;
	}

	/**
	 * This is the hook that hands each constant's Country to the dynamic enum when it is loaded
	 * through Countries._initAll(Class). It returns the same instance as getCountry().
	 */
	@Override
	public Country getEnumValue() {
		return country;
	}
}
