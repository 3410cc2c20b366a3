/*
 * Converts BeanIO text fields to and from Bic objects. Parsing builds a Bic from non-blank text,
 * formatting writes back its BIC string, and getType names the handled class.
 */
package com.dallavio.common.utils.bank;

import com.dallavio.common.bank.Bic;
import com.dallavio.common.exception.CedValidationException;

import org.apache.commons.lang3.StringUtils;
import org.beanio.types.TypeConversionException;
import org.beanio.types.TypeHandler;

/**
 * Converter for {@link Bic}.
 *
 */
public class BeanIoBicHandler implements TypeHandler {
    public BeanIoBicHandler() {
        super();
    }

    @Override
    public Object parse(final String pText) throws TypeConversionException {
        // Null, empty or whitespace-only text gives null instead of failing Bic validation.
        if (StringUtils.isBlank(pText)) {
            return null;
        }

        try {
            return new Bic(pText);
        }
        catch (final CedValidationException e) {
            // The validation exception stays as the cause, so the reason travels with the message.
            throw new TypeConversionException("Invalid Bic <" + pText + ">", e);
        }
    }

    @Override
    public String format(final Object pValue) {
        // Null formats to null, mirroring parse on blank input.
        return pValue == null ? null : ((Bic) pValue).getBicString();
    }

    public Class<?> getType() {
        return Bic.class;
    }
}
