/*
 * Holds several DynamicJavaCondition annotations, retained at runtime, on a field, a type or an
 * annotation.
 */
package com.dallavio.common.business.utils.hibernateValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Several {@link DynamicJavaCondition} on one type.
 */
@Target({ ElementType.FIELD, ElementType.TYPE, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ManyDynamicJavaConditions {
	// Unlike ManyCorrelatedFieldsConditions, this container may also sit on a field.
	DynamicJavaCondition[] value();
}
