package com.dallavio.common.utils.currency;

import com.dallavio.common.currency.Currency;

import java.util.List;

/**
 * Interface d'accès aux diverses informations des devises
 */
public interface ICurrenciesAccess {

	/**
	 * Recherche une devise en fonction de son code Iso 3 alpha-numérique
	 *
	 * @param  pCurrencyCode         code ISO 3 Alpha de la devise
	 * @return                   la devise demandée ou <code>null</code> si non trouvée
	 */
	Currency findByCode(final String pCurrencyCode);

	/**
	 * Recherche une devise en fonction de son code Iso 3 numérique
	 *
	 * @param  pIsoNumeric3Code         code ISO 3 numérique de la devise
	 * @return                   la devise demandé ou <code>null</code> si non trouvé
	 */
	Currency findByCodeNumerique(final int pIsoNumeric3Code);

	/**
	 * Recherche une liste des devises dans sa globalité
	 * 
	 * @return la liste des devises
	 */
	List<Currency> findAll();

}
