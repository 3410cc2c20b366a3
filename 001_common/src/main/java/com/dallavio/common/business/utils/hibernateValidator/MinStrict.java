/*
 * Bean Validation constraint checked by MinStrictValidator, the lower-bound twin of MaxStrict,
 * placeable on fields, getters and other annotations; its bound is an int.
 */
package com.dallavio.common.business.utils.hibernateValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The number must be strictly greater than value (null is valid).
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = MinStrictValidator.class)
@Documented
public @interface MinStrict {
	String message() default "{com.dallavio.common.business.utils.hibernateValidator.MinStrict.message}";

	// groups and payload are elements every Bean Validation constraint must declare; the empty
	// defaults put the constraint in the default group.
	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	/** exclusive lower bound */
	int value();
}
