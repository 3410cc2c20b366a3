package com.dallavio.common.incubator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The annotated object checks its converted fields through {@link IConvertFieldValidation}.
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ConvertFieldValidator.class)
@Documented
public @interface ConvertFieldValid {
	String message() default "{com.dallavio.common.incubator.ConvertFieldValid.message}";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	/** name handed to the object's callback */
	String name();
}
