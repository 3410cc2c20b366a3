package com.dallavio.common.utils.currency;

import com.dallavio.common.currency.Currency;
import com.dallavio.common.tech.utils.dynenum.DynamicEnumFromCollection;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Factory des devises
 */
public class Currencies extends DynamicEnumFromCollection<Currency, CurrencyEnumerableConverter> implements ApplicationContextAware{
	private static Logger LOGGER = LoggerFactory.getLogger(Currencies.class);

	private static String ISO_NUMERIC3_FIELD_NAME = "isoNumeric3Code";

	/**
	 * Liste des devises
	 */
	private static final DynamicEnumFromCollection<Currency, CurrencyEnumerableConverter> currencies = new DynamicEnumFromCollection<Currency, CurrencyEnumerableConverter>() {
	};

	/**
	 * Contexte Spring Application-Context
	 */
	private static ApplicationContext contexteSpring = null;


	/**
	 * This instance method sets a static field, so the last context given applies to every static
	 * lookup in this class.
	 */
	@Override
	public void setApplicationContext(ApplicationContext pApplicationContext) throws BeansException {
		contexteSpring = pApplicationContext;
	}

	/**
	 * Bean se chargeant de l'accès aux devises
	 */
	private static ICurrenciesAccess currenciesSpecificAccess = null;

	/**
	 * Permet de récupérer le service d'accès aux devises (qui doit être enregistré dans le contexte Spring si présent)
	 *
	 * @return le service d'accès aux devises
	 */
	private static ICurrenciesAccess getCurrenciesAccess() {
		// Only a bean that was found is cached. With no context or no bean, each call repeats the
		// lookup, so a service registered later is still picked up.
		if (currenciesSpecificAccess == null) {
			// Si pas encore chargé, on le charge
			if (contexteSpring == null) {
				// le contexte de spring n'est pas enregistré étant donné qu'il n'existe pas
				// On ne recherche pas
				return null;
			} else {
				try {
					currenciesSpecificAccess = contexteSpring.getBean(ICurrenciesAccess.class);
					return currenciesSpecificAccess;
				} catch (NoSuchBeanDefinitionException e) {
					LOGGER.debug("Aucune implémentation de l'interface ICurrenciesAccess n'a été trouvée.");
					return null;
				}
			}
		} else {
			return currenciesSpecificAccess;
		}
	}

	/**
	 * Ajoute une devise à l'énumération dynamique des devises.
	 *
	 * @param pCurrency             la devise à ajouter
	 */
	public static void _add(final Currency pCurrency) {

		// The currency is stored anyway, but while a service exists every read goes to it, so the
		// stored value is not seen.
		if (getCurrenciesAccess() != null) {
			LOGGER.warn("Tentative d'ajout d'une nouvelle devise ({}) à l'énumération dynamique Currencies. Cette devise ne sera pas utilisée car un service d'accès spécifique existe sur le système.",
					pCurrency);
		}
		currencies.add(pCurrency, new CurrencyEnumerableConverter());
	}

	/**
	 * Initie l'ensemble des devises contenues dans la liste.
	 *
	 * @param pEnumValues        liste des devises à ajouter
	 */
	public static void _initAll(final Collection<Currency> pEnumValues) {

		// As in _add, the values are stored but hidden by the service.
		if (getCurrenciesAccess() != null) {
			LOGGER.warn("Tentative d'initialisation d'une liste de devises sur l'énumération dynamique Currencies. Ces devises ne seront pas utilisées car un service d'accès spécifique existe sur le système.");
		}
		currencies.initAll(pEnumValues, new CurrencyEnumerableConverter());
	}

	/**
	 * Initie l'ensemble des devises à partir d'une énumération statique.
	 *
	 * @param pDefaultStaticEnumClass   l'énumération statique des devises
	 */
	public static void _initAll(final Class<? extends Enum<?>> pDefaultStaticEnumClass) {

		// As in _add, the values are stored but hidden by the service.
		if (getCurrenciesAccess() != null) {
			LOGGER.warn("Tentative d'initialisation d'une liste de devises sur l'énumération dynamique Currencies. Ces devises ne seront pas utilisées car un service d'accès spécifique existe sur le système.");
		}
		currencies.initAll(pDefaultStaticEnumClass);
	}

	/**
	 * Teste si une devises existe pour un code donné.
	 *
	 * @param pCurrencyCode           code ISO 3 alpha de la devise
	 * @return <code>true</code> si une devise existe pour ce code
	 */
	public static boolean _exists(final String pCurrencyCode) {
		// With the service, a code exists only if findByCode returns a non-null currency.
		if (getCurrenciesAccess() != null) {
			return (getCurrenciesAccess().findByCode(pCurrencyCode) != null);
		} else {
			return currencies.exists(pCurrencyCode);
		}
	}

	/**
	 * Permet de récupérer une devise pour une clé String donnée.
	 *
	 * @param pCurrencyCode               la clé de récupération
	 * @return la devise associée presente pour la clé donnée
	 * @throws IllegalArgumentException Si aucune devise correspondant au code donné n'a été trouvée
	 */
	public static Currency _valueOf(final String pCurrencyCode) throws IllegalArgumentException {
		// With the service, an unknown code returns null as the ICurrenciesAccess contract allows,
		// not an IllegalArgumentException. Callers must handle both outcomes.
		if (getCurrenciesAccess() != null) {
			return getCurrenciesAccess().findByCode(pCurrencyCode);
		} else {
			return currencies.valueOf(pCurrencyCode);
		}
	}

	/**
	 * Permet de récupérer une devise pour une clé int donnée.
	 *
	 * @param pIsoNumeric3Key          la clé de récupération
	 * @return la devise associée presente pour la clé donnée
	 * @throws IllegalArgumentException Si aucune devise n'a été trouvée
	 */
	public static Currency _valueOfIsoNumeric3(final int pIsoNumeric3Key)
			throws IllegalArgumentException {
		// As with _valueOf, the service path returns null for an unknown number instead of
		// throwing.
		if (getCurrenciesAccess() != null) {
			return getCurrenciesAccess().findByCodeNumerique(pIsoNumeric3Key);
		} else {
			// Without a service, the lookup is by the isoNumeric3Code field name rather than by
			// the alpha key.
			return currencies.valueOf(ISO_NUMERIC3_FIELD_NAME, pIsoNumeric3Key);
		}
	}

	/**
	 * @return toutes les valeurs présentes des devises
	 */
	public static java.util.List<Currency> _values() {
		if (getCurrenciesAccess() != null) {
			return getCurrenciesAccess().findAll();
		} else {
			return currencies.values();
		}
	}

	/**
	 * Méthode générique permettant de tester si une liste de devises est vide.
	 * Ne test aucun code particulier en mode dynamique, et la liste en mode static
	 *
	 * @return <code>true</code> si la liste est vide
	 */
	public static boolean _isEmpty() {
		if (getCurrenciesAccess() != null) {
			final List<Currency> lst = getCurrenciesAccess().findAll();
			// A null list from the service counts as empty.
			return lst == null || lst.isEmpty();
		} else {
			if (currencies == null) {
				return true;
			}
			return currencies.isEmpty();
		}
	}

}
