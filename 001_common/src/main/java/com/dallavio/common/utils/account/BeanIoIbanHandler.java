/*
 * Lets BeanIO read and write Iban fields: parse builds an Iban from text, and format writes it
 * back as its account identifier string.
 */
package com.dallavio.common.utils.account;

import com.dallavio.common.account.Iban;
import com.dallavio.common.exception.CedValidationException;

import org.apache.commons.lang3.StringUtils;
import org.beanio.types.TypeConversionException;
import org.beanio.types.TypeHandler;

public class BeanIoIbanHandler implements TypeHandler
{
    @Override
    public Object parse(String pText) throws TypeConversionException
    {
        // Blank text, including whitespace only, maps to null rather than to an invalid Iban.
        if (StringUtils.isBlank(pText))
            return null;

        try
        {
            return new Iban(pText);
        }
        catch (CedValidationException e)
        {
            // Validation failures are rethrown as TypeConversionException, so BeanIO reports them
            // as conversion errors carrying the offending text.
            throw new TypeConversionException("Invalid Iban <" + pText + ">", e);
        }
    }

    @Override
    public String format(Object pValue)
    {
        return pValue == null ? null : ((Iban)pValue).getAccountIdentifierString();
    }

    @Override
    public Class<?> getType()
    {
        return Iban.class;
    }
}
