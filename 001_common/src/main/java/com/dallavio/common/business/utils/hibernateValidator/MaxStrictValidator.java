/*
 * Checks that a number is strictly below the annotation's int value, and lets null pass.
 */
package com.dallavio.common.business.utils.hibernateValidator;

import java.math.BigDecimal;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class MaxStrictValidator implements ConstraintValidator<MaxStrict, Object> {

	private int value;
	
	@Override
	public boolean isValid(Object pObject, ConstraintValidatorContext pConstraintContext) {
		if(pObject == null) return true;
		// BigDecimal is compared exactly, Double and Float as double, and anything else through
		// longValue; with value 10, Integer 10 fails and 9 passes.
		if(pObject instanceof BigDecimal)
			return ((BigDecimal) pObject).compareTo(new BigDecimal(value)) < 0;
		else if(pObject instanceof Double || pObject instanceof Float)
			return ((Number) pObject).doubleValue() < value;
		else
			return ((Number) pObject).longValue() < value;
	}

	@Override
    public void initialize(MaxStrict pConstraintAnnotation) {
        this.value = pConstraintAnnotation.value();
    }

}
