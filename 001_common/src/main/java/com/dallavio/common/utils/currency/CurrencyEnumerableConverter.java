package com.dallavio.common.utils.currency;

import com.dallavio.common.currency.Currency;
import com.dallavio.common.tech.utils.dynenum.IDynamicEnumerableConverter;

/**
 * <h1>Convertisseur des clé String des devises dynamiques.<br/>
 * <code>
 * <b>Description:</b><br />
 * Utilisé pour la création des devises dynamiques, la clé étant le code de la devise.<br/>
 * </code>
 * </h1>
 */
public class CurrencyEnumerableConverter implements IDynamicEnumerableConverter<Currency> {

	@Override
	public String getEnumKey(final Currency pEnumValue) {
		// The alpha code is the key for _valueOf and _exists, so two currencies with the same code
		// share one key.
		return pEnumValue.getCurrencyCode();
	}

}
