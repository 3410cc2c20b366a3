/*
 * Checks that a number is strictly above the annotation's int value, and lets null pass.
 */
package com.dallavio.common.business.utils.hibernateValidator;

import java.math.BigDecimal;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class MinStrictValidator implements ConstraintValidator<MinStrict, Object> {

	private int value;

	
	@Override
	public boolean isValid(Object pObject, ConstraintValidatorContext pConstraintContext) {
		if(pObject == null) return true;
		// BigDecimal and Double use compareTo, while any other type is cast to Integer; with value
		// 0, 1 passes and 0 fails.
		if(pObject instanceof BigDecimal)
			return ((BigDecimal) pObject).compareTo(new BigDecimal(value)) > 0;
		else if(pObject instanceof Double)
			return ((Double) pObject).compareTo(Double.valueOf(value)) > 0;
		else
			return ((Integer) pObject) > value;
	}

	@Override
    public void initialize(MinStrict pConstraintAnnotation) {
        this.value = pConstraintAnnotation.value();
    }

}
