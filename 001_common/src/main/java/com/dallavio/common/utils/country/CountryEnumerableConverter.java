package com.dallavio.common.utils.country;

import com.dallavio.common.country.Country;
import com.dallavio.common.tech.utils.dynenum.IDynamicEnumerableConverter;

/**
 * Permet de convertir un objet pays en clef (la clef étant son code ISO 3166-1 alpha2).
 * 
 */
public class CountryEnumerableConverter implements IDynamicEnumerableConverter<Country> {

	/**
	 * The alpha2 code is the key matched by _exists and _valueOf(String). A null country fails
	 * here.
	 */
	@Override
	public String getEnumKey(Country pEnumValue) {
		return pEnumValue.getCountryCode();
	}

}
