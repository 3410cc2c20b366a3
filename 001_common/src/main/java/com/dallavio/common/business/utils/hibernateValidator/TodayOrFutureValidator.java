/*
 * Accepts a null date, or one that DateToolbox._compareYearMonthDay places at or after the current
 * moment.
 */
package com.dallavio.common.business.utils.hibernateValidator;

import com.dallavio.common.tech.date.DateToolbox;

import java.util.Date;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class TodayOrFutureValidator implements ConstraintValidator<TodayOrFuture, Date> {

	@Override
	public boolean isValid(Date pObject, ConstraintValidatorContext pConstraintContext) {
		if(pObject == null) return true;
		
		// Read on each call, so the bound moves with the clock instead of being fixed at
		// initialize.
		Date aNow = new Date();
		
		return DateToolbox._compareYearMonthDay(pObject, aNow) >= 0;
	}

	@Override
    public void initialize(TodayOrFuture pConstraintAnnotation) {
    }

}
