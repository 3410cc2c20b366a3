package com.dallavio.common.utils.account;

import com.dallavio.common.account.AccountIdDescription;
import com.dallavio.common.account.IbanDescription;
import com.dallavio.common.tech.utils.dynenum.DynamicEnumFromCollection;

import java.util.Collection;
import java.util.List;
import java.util.MissingResourceException;

/**
 * Static registry of account identifier descriptions. Every static method works on the shared
 * static instance, not on state inherited by this class.
 */
public class AccountIdDescriptions extends DynamicEnumFromCollection<AccountIdDescription, AccountIdDescriptionEnumerableConverter> {
	
	// /////////////////////////////////////////////////
	// static fields
	// /////////////////////////////////////////////////
	
	/**
	 * List of available accountIdentifier contents
	 */
	private static final DynamicEnumFromCollection<AccountIdDescription, AccountIdDescriptionEnumerableConverter> accountIdentifierDescriptions = new DynamicEnumFromCollection<AccountIdDescription, AccountIdDescriptionEnumerableConverter>() {};

	/**
	 * not_found constant for the minimum IBAN length
	 */
	private static final int MIN_NOT_FOUND = 999;
	
	/**
	 * not_found constant for the maximum IBAN length
	 */
	private static final int MAX_NOT_FOUND = -1;

	/**
	 * length of the shortest IBAN
	 */
	private static int _minIbanLength = MIN_NOT_FOUND;
	
	/**
	 * length of the longest IBAN
	 */
	private static int _maxIbanLength = MAX_NOT_FOUND;
	
	/**
	 * Message d'erreur standard is programmer didn't initialized AccountIdDescription
	 */
	private static final String ERROR_MESSAGE_NOT_INITIALIZED = "No required AccountIdDescription found, must be initialized first";

	// /////////////////////////////////////////////////
	// Accessors
	// /////////////////////////////////////////////////

	/**
	 * Add an AccountIdentifierDescription item directly
	 * @param pAccountIdentifierDescription item to add
	 */
	public static void _add (AccountIdDescription pAccountIdentifierDescription) {
		// _add does not recompute the IBAN length bounds. A description added here is not
		// reflected in the min/max getters until _initAll runs again.
		accountIdentifierDescriptions.add(pAccountIdentifierDescription, new AccountIdDescriptionEnumerableConverter());
	}

    public static void _initAll (Collection<AccountIdDescription> pEnumValues) {
        // Runs _xInitMinMax after initAll so that the bounds are computed from the newly loaded values.
        accountIdentifierDescriptions.initAll(pEnumValues, new AccountIdDescriptionEnumerableConverter());
        _xInitMinMax();
    }

	public static void _initAll (Class<? extends Enum<?>> pDefaultStaticEnumClass) {
		accountIdentifierDescriptions.initAll(pDefaultStaticEnumClass);
		// Runs after initAll so that the bounds are computed from the newly loaded values.
		_xInitMinMax();
	}
	

	/**
	 * Check if the given String is referenced in the map of the new existing AccountIdentifierDescriptions
	 * @param pCountryCode identifier key
	 * @return true if the given string is referenced
	 */
	public static boolean _exists(String pCountryCode) {
		return accountIdentifierDescriptions.exists(pCountryCode);
	}
	
	/**
	 * Get the AccountIdDescription associated with the given string
	 * @param pCountryCode pCountryCode
	 * @return the AccountIdDescription associated with the given string
	 * @throws IllegalArgumentException if the given string is not referenced in the map of the new existing AccountIdentifierDescriptions
	 */
	public static AccountIdDescription _valueOf(String pCountryCode) throws IllegalArgumentException {
		return accountIdentifierDescriptions.valueOf(pCountryCode);
	}
	
	/**
	 * Get a list of all the referenced AccountIdentifierDescription
	 * @return a list of all the referenced AccountIdentifierDescription
	 */
	public static List<AccountIdDescription> _values() {
		return accountIdentifierDescriptions.values();
	}

	/**
	 * get IBAN Min length.
	 * @return _minIbanLength
	 */
	public static int _getMinIbanLength() { 
		// 999 and -1 mark bounds that were never computed. Until an IbanDescription is loaded
		// through _initAll, both getters throw MissingResourceException.
		if (_minIbanLength == MIN_NOT_FOUND) {
			throw new MissingResourceException(ERROR_MESSAGE_NOT_INITIALIZED, "IbanDescription", "");
		}
		return _minIbanLength;
	}

	/**
	 * get IBAN Max length
	 * @return _maxIbanLength
	 */
	public static int _getMaxIbanLength() { 
		if (_maxIbanLength == MAX_NOT_FOUND) {
			throw new MissingResourceException(ERROR_MESSAGE_NOT_INITIALIZED, "IbanDescription", "");
		}
		return _maxIbanLength;
	}

	/**
	 * Check whether there is any account identifiers loaded
	 * @return <code>true</code> if no account identifiers have been loaded
	 */
	public static boolean _isEmpty() {
		if (accountIdentifierDescriptions == null) {
			return true;
		} else {
			return accountIdentifierDescriptions.isEmpty();
		}
	}

	// /////////////////////////////////////////////////
	// traitements
	// /////////////////////////////////////////////////
	
	/**
	 * init minimum and maximum length for IBAN.
	 */
	private static void _xInitMinMax() {
		// Reset first so that a reload does not keep bounds from earlier data. Only
		// IbanDescription entries count, so with none of them both markers remain and the getters
		// keep throwing. With the defaults, NO (15) and MT (31) give min 15 and max 31.
		_minIbanLength = MIN_NOT_FOUND;
		_maxIbanLength = MAX_NOT_FOUND;
		// set the min and max length
		for (AccountIdDescription aAccountIdDescription : accountIdentifierDescriptions.values()) {
            if (aAccountIdDescription instanceof IbanDescription) {
                int aAccountIdentifierLength = ((IbanDescription) aAccountIdDescription).getAccountIdentifierLength();
                if (aAccountIdentifierLength > _maxIbanLength) {
                    _maxIbanLength = aAccountIdentifierLength;
                }
                if (_minIbanLength > aAccountIdentifierLength) {
                    _minIbanLength = aAccountIdentifierLength;
                }
            }
        }
	}
}
