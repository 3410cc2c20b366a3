package com.dallavio.common.utils.country;

import com.dallavio.common.country.Country;
import com.dallavio.common.tech.utils.dynenum.DynamicEnumFromCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Static facade over the country list. Every lookup goes to an ICountriesAccess Spring bean when
 * one is found, and otherwise to the in-memory dynamic enum. Instances exist only so that Spring
 * can hand over its context.
 */
public class Countries extends DynamicEnumFromCollection<Country, CountryEnumerableConverter> implements ApplicationContextAware {
	/**
	 * Trace.
	 */
	private static Logger LOGGER = LoggerFactory.getLogger(Countries.class);

	private static String ISO_ALPHA2_FIELD_NAME = "isoAlpha2Code";

	private static String ISO_ALPHA3_FIELD_NAME = "isoAlpha3Code";

	private static String ISO_NUMERIC3_FIELD_NAME = "isoNumeric3Code";

	/**
	 * Pays localisés disponibles actuellement sur le système. Par défaut tous les {@link CountriesDefault} mais peut être
	 * modifié dynamiquement.
	 */
	private static final DynamicEnumFromCollection<Country, CountryEnumerableConverter> countries = new DynamicEnumFromCollection<Country, CountryEnumerableConverter>() {
	};

	/**
	 * Contexte spring.
	 */
	private static ApplicationContext contexteSpring = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.springframework.context.ApplicationContextAware#setApplicationContext(org.springframework.context.
	 * ApplicationContext)
	 */
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Stored statically for the lookups below. Until this runs, every call uses the in-memory
		// enum.
		contexteSpring = applicationContext;
	}

	/**
	 * Accès aux pays pouvant être spécialisé dans un autre package. Si il n'y a pas d'implémentation, utilisation de la
	 * classe mère contenant les pays en durs.
	 */
	private static ICountriesAccess countriesSpecificAccess = null;

	/**
	 * Renvoie le service d'accès aux pays si il est implémenté.
	 *
	 * @return Si l'accès aux pays a été initialisé, le service d'accès aux pays ou null.
	 */
	private static ICountriesAccess getCountriesAccess() {
		// Once a bean is found it is kept for good. When none is found, nothing is cached, so each
		// call repeats getBean and logs again.
		if (countriesSpecificAccess == null) {
			if (contexteSpring == null) {
				return null;
			}
			try {
				countriesSpecificAccess = contexteSpring.getBean(ICountriesAccess.class);
			} catch (final NoSuchBeanDefinitionException e) {
				/** L'interface n'a pas été implémentée. */
				LOGGER.debug("Aucune implémentation de l'interface ICountriesAccess n'a été trouvée.");
				return null;
			}
		} else {
			return countriesSpecificAccess;
		}
		return countriesSpecificAccess;
	}

	/**
	 * Ajoute un pays à l'énumération dynamique.
	 *
	 * @param pCountry
	 *            Pays à ajouter.
	 */
	public static void _add(Country pCountry) {
		if (getCountriesAccess() != null) {
			LOGGER.warn(
					"Tentative d'ajout d'un nouveau pays ({}) à l'énumération dynamique Countries. Ce pays ne sera pas utilisé car un service d'accès spécifique existe sur le système.",
					pCountry);
		}
		// The country is stored even after the warning, but the lookups ignore it as long as a
		// service is found.
		Countries.countries.add(pCountry, new CountryEnumerableConverter());
	}

	/**
	 * Initialisation de l'énumération globale des pays à l'aide de la collection en paramètre.
	 *
	 * @param pInitialValues
	 *            Iterations à ajouter.
	 */
	public static void _initAll(Collection<Country> pInitialValues) {
		if (getCountriesAccess() != null) {
			LOGGER.warn(
					"Tentative d'initialisation d'une liste de pays sur l'énumération dynamique Countries. Ces pays ne seront pas utilisés car un service d'accès spécifique existe sur le système.");
		}
		// As with _add, the in-memory list is replaced even though a service would shadow it.
		Countries.countries.initAll(pInitialValues, new CountryEnumerableConverter());
	}

	/**
	 * Initialisation de l'énumération globale des pays à l'aide de l'énumération en paramètre.
	 *
	 * @param pDefaultStaticEnumClass
	 *            Enumération implémentant IStaticEnumToDynEnum.
	 */
	public static void _initAll(Class<? extends Enum<?>> pDefaultStaticEnumClass) {
		if (getCountriesAccess() != null) {
			LOGGER.warn(
					"Tentative d'initialisation d'une liste de pays sur l'énumération dynamique Countries. Ces pays ne seront pas utilisés car un service d'accès spécifique existe sur le système.");
		}
		Countries.countries.initAll(pDefaultStaticEnumClass);
	}

	/**
	 * Cette méthode permet de savoir si la chaine de caractère passé en paramètre correspond à une clef enregistrée
	 * dans l'énumération dynamique.
	 *
	 * @param pKey
	 *            Valeur à vérifier.
	 * @return True si la valeur passée en paramètre correspond au nom de constante enregistré dans l'énumération, False
	 *         dans le cas contraire.
	 */
	public static boolean _exists(String pKey) {
		if (getCountriesAccess() != null) {
			try {
				// An IllegalArgumentException from the service counts as an unknown code instead
				// of propagating.
				return getCountriesAccess().isPaysExiste(pKey);
			} catch (final IllegalArgumentException e) {
				return false;
			}
		} else {
			return countries.exists(pKey);
		}

	}

	/**
	 * Renvoie la valeur de pays en se basant sur le code ISO 3166-1 alpha2 (donc Country.getCountryCode()).
	 *
	 * @param pCountryCode
	 *            Code ISO 3166-1 alpha2.
	 * @return Pays recherché.
	 * @throws CountryNonValideException
	 *             Si le code du pays recherché n'existe pas dans notre système.
	 */
	public static Country _valueOf(String pCountryCode) throws CountryNonValideException {
		if (getCountriesAccess() != null) {
			// Both paths match on the alpha2 code. In memory, that code is the key produced by
			// CountryEnumerableConverter.
			return getCountriesAccess().findByCodeIsoAlpha2(pCountryCode);
		}
		return countries.valueOf(pCountryCode);
	}

	/**
	 * Renvoie la valeur de pays en se basant sur le code ISO 3166-1 alpha2.
	 *
	 * @param pIsoAlpha2Key
	 *            Code ISO 3166-1 alpha2.
	 * @return Pays recherché.
	 * @throws CountryNonValideException
	 *             Si le code recherché n'existe pas dans notre système.
	 */
	public static Country _valueOfIsoAlpha2(String pIsoAlpha2Key) throws CountryNonValideException {
		if (getCountriesAccess() != null) {
			return getCountriesAccess().findByCodeIsoAlpha2(pIsoAlpha2Key);
		}
		// These field names are passed as plain strings, so a renamed Country property is not
		// caught at compile time.
		return countries.valueOf(Countries.ISO_ALPHA2_FIELD_NAME, pIsoAlpha2Key);
	}

	/**
	 * Renvoie la valeur de pays en se basant sur le code ISO 3166-1 alpha3.
	 *
	 * @param pIsoAlpha3Key
	 *            Code ISO 3166-1 alpha3.
	 * @return Pays recherché.
	 * @throws CountryNonValideException
	 *             Si le code recherché n'existe pas dans notre système.
	 */
	public static Country _valueOfIsoAlpha3(String pIsoAlpha3Key) throws CountryNonValideException {
		if (getCountriesAccess() != null) {
			return getCountriesAccess().findByCodeIsoAlpha3(pIsoAlpha3Key);
		}
		return countries.valueOf(Countries.ISO_ALPHA3_FIELD_NAME, pIsoAlpha3Key);
	}

	/**
	 * Renvoie la valeur de pays en se basant sur le code ISO 3166-1 numérique 3.
	 *
	 * @param pIsoNumeric3Key
	 *            Code ISO 3166-1 numerique 3.
	 * @return Pays recherché.
	 * @throws IllegalArgumentException
	 *             Si le code recherché n'existe pas dans notre système.
	 */
	public static Country _valueOfIsoNumeric3(int pIsoNumeric3Key) throws IllegalArgumentException {
		if (getCountriesAccess() != null) {
			return getCountriesAccess().findByCodeIsoNumerique3(pIsoNumeric3Key);
		}
		// Here the key is an int, for example 250, and not a string code.
		return countries.valueOf(Countries.ISO_NUMERIC3_FIELD_NAME, pIsoNumeric3Key);
	}

	/**
	 * Renvoie la liste des pays de la zone SEPA.
	 *
	 * @return Liste des pays SEPA.
	 */
	public static List<Country> _listSepa() {
		if (getCountriesAccess() != null) {
			return getCountriesAccess().findForSepa();
		}
		final List<Country> aCountries = new ArrayList<Country>();
		// This is reached only without a service, so _values() reads the in-memory enum here.
		for (final Country aCountry : Countries._values()) {
			if (aCountry.isSepa()) {
				aCountries.add(aCountry);
			}
		}
		return aCountries;
	}

	/**
	 * Renvoie la liste de tous les pays.
	 *
	 * @return Liste de tous les pays.
	 */
	public static List<Country> _values() {
		if (getCountriesAccess() != null) {
			return getCountriesAccess().findAll();
		}
		return countries.values();
	}

	/**
	 * Indique si aucun pays n'est disponible. Si un service d'accès spécifique existe, ce sont les pays renvoyés par
	 * ce service qui sont consultés.
	 * 
	 * @see DynamicEnumFromCollection#isEmpty()
	 * @return true si la liste des pays est vide.
	 */
	public static boolean _isEmpty() {
		if (getCountriesAccess() != null) {
			// With a service, its full list of countries is checked.
			List<Country> lst = getCountriesAccess().findAll();
			return (lst == null || lst.isEmpty());
		}
		if (Countries.countries == null) {
			return true;
		}
		return countries.isEmpty();
	}

}
