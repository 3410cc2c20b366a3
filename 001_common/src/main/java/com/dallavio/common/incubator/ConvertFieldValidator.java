/*
 * Bean Validation validator for ConvertFieldValid: initialize stores the annotation's name, and
 * isValid returns the checked object's own isConvertFieldValid answer for that name.
 */
package com.dallavio.common.incubator;

import com.dallavio.common.business.utils.hibernateValidator.DynamicCallbackCondition;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class ConvertFieldValidator implements ConstraintValidator<ConvertFieldValid, IConvertFieldValidation> { 
    private String name;
    /**
     * Empty overload; name is set only by the ConvertFieldValid initialize.
     */
    public void initialize(DynamicCallbackCondition constraintAnnotation) {
    }

    @Override
    public boolean isValid(IConvertFieldValidation object, ConstraintValidatorContext constraintContext) {       
         return object.isConvertFieldValid(name);
    }

    @Override
    public void initialize(ConvertFieldValid pConstraintAnnotation) {
        name = pConstraintAnnotation.name();
    }
}
