/*
 * Converts between BeanIO text fields and Currency objects: parse looks up a non-blank code
 * through Currencies._valueOf, and format writes the code back.
 */
package com.dallavio.common.utils.currency;

import com.dallavio.common.currency.Currency;

import org.apache.commons.lang3.StringUtils;
import org.beanio.types.TypeConversionException;
import org.beanio.types.TypeHandler;

/**
 * Handler Beanio permettant de convertir une devise String en devise objet et réciproquement
 */
public class BeanIoCurrencyHandler implements TypeHandler {

	@Override
	public Object parse(String pText) throws TypeConversionException {
		// Null, empty or whitespace-only text gives null without a lookup, so an empty field never
		// raises an error.
		if (StringUtils.isBlank(pText)) {
			return null;
		}
		try {
			return Currencies._valueOf(pText);
		} catch (IllegalArgumentException e) {
			// A lookup failure becomes a TypeConversionException that names the rejected text.
			throw new TypeConversionException("Invalid Currency <" + pText + ">", e);
		}
	}

	@Override
	public String format(Object pValue) {
		// A non-null value must be a Currency, or the cast throws.
		return pValue == null ? null : ((Currency) pValue).getCurrencyCode();
	}

	@Override
	public Class<?> getType() {
		return Currency.class;
	}
}
