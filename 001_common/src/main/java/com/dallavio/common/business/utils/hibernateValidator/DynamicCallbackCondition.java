package com.dallavio.common.business.utils.hibernateValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The annotated object checks itself through {@link IDynamicCallbackValidation}.
 */
@Target({ ElementType.TYPE, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = DynamicCallbackValidator.class)
@Documented
public @interface DynamicCallbackCondition {
	String message() default "{com.dallavio.common.business.utils.hibernateValidator.DynamicCallbackCondition.message}";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	/** name handed to the object's callbacks, to tell its several conditions apart */
	String name() default "";
}
