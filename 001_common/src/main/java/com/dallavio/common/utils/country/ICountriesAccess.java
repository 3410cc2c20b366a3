package com.dallavio.common.utils.country;

import com.dallavio.common.country.Country;

import java.util.List;

/**
 * Interface définissant les méthodes d'accès aux pays. A implémenter dans un autre package si l'on souhaite avoir les
 * pays différents.
 * 
 *
 */
public interface ICountriesAccess {

	/**
	 * Renvoie la valeur de pays en se basant sur le code ISO 3166-1 alpha2.
	 *
	 * @param pIsoAlpha2Key
	 *            Code ISO 3166-1 alpha2.
	 * @return Pays recherché.
	 * @throws CountryNonValideException
	 *             Si le code recherché n'existe pas dans notre système.
	 */
	public abstract Country findByCodeIsoAlpha2(String pIsoAlpha2Key) throws CountryNonValideException;

	/**
	 * Renvoie la valeur de pays en se basant sur le code ISO 3166-1 alpha3.
	 *
	 * @param pIsoAlpha3Key
	 *            Code ISO 3166-1 alpha3.
	 * @return Pays recherché.
	 * @throws CountryNonValideException
	 *             Si le code recherché n'existe pas dans notre système.
	 */
	public abstract Country findByCodeIsoAlpha3(String pIsoAlpha3Key) throws CountryNonValideException;

	/**
	 * Renvoie la valeur de pays en se basant sur le code ISO 3166-1 numérique 3.
	 *
	 * @param pIsoNumeric3Key
	 *            Code ISO 3166-1 numerique 3.
	 * @return Pays recherché.
	 */
	public abstract Country findByCodeIsoNumerique3(int pIsoNumeric3Key);

	/**
	 * Renvoie la liste des pays de la zone SEPA.
	 *
	 * @return Liste des pays SEPA.
	 */
	public abstract List<Country> findForSepa();

	/**
	 * Renvoie la liste de tous les pays.
	 *
	 * @return Liste de tous les pays.
	 */
	public abstract List<Country> findAll();

	/**
	 * Cette méthode permet de savoir si la chaine de caractère passé en paramètre correspond à une clef enregistrée
	 * dans l'énumération dynamique.
	 *
	 * @param pCodeIsoAlpha2
	 *            Valeur à vérifier.
	 * @return True si la valeur passée en paramètre correspond au nom de constante enregistré dans l'énumération, False
	 *         dans le cas contraire.
	 */
	public abstract boolean isPaysExiste(String pCodeIsoAlpha2);

}
