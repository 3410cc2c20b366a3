package com.dallavio.common.business.utils.hibernateValidator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Constraint Validator that use any given JAVA Object implementing interface IDynamicCallbackValidation.
 * 2 calls back to object methods are made :
 * - IsCorrelatedFieldsValid() which return true is correlated object's Fields are valid.
 * - getCorrelatedFiedsInvalidMessage() which builds of the generic (static) Invalid Message in order to build a more dynamic one.
 */
public class DynamicCallbackValidator implements ConstraintValidator<DynamicCallbackCondition, IDynamicCallbackValidation> {

	/**
	 * Reference taken from the annotation and handed to the object, so one class can tell its
	 * several callback constraints apart.
	 */
	String name;
	
	@Override
	public void initialize(DynamicCallbackCondition constraintAnnotation) {
		name = constraintAnnotation.name();
	}

	/**
	 * The outcome rests entirely on the object's own check; the constraint context is not used.
	 */
	@Override
	public boolean isValid(IDynamicCallbackValidation object, ConstraintValidatorContext constraintContext) {
		return object.isCorrelatedFieldsValid(name);
	}

}
