/*
 * Declares a constraint that DynamicJavaValidator checks with BeanShell expressions, which see the
 * validated object as value.
 */
package com.dallavio.common.business.utils.hibernateValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Target({ ElementType.FIELD, ElementType.ANNOTATION_TYPE, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = DynamicJavaValidator.class)
@Documented
public @interface DynamicJavaCondition {
	String message() default "{com.dallavio.common.business.utils.hibernateValidator.DynamicJava.message}";
	
	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
	
	String condition();
	
	// When non-empty, this is evaluated first, and false skips condition and passes.
	String evaluateOnlyIf() default "";
	
	// DynamicMessageInterpolator evaluates this with value and locale bound, and its String result
	// replaces messageKeyToReplace in the message.
	String messageDynamicPart() default "";
	
	String messageKeyToReplace() default "{messageDynamicKey}";
}
