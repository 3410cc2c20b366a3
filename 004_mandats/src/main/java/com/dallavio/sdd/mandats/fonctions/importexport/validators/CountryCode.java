/*
 * Declares a runtime Bean Validation constraint checked by CountryCodeValidator, which treats null
 * and the empty string as absent and accepts them, and otherwise asks
 * MetierValidateur.isCodePaysValide.
 */
package com.dallavio.sdd.mandats.fonctions.importexport.validators;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Le champ annoté doit être un code pays ISO 3166 connu.
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CountryCodeValidator.class)
@Documented
public @interface CountryCode {

	// Default error text reported for a rejected code; any use site may replace it.
	String message() default "Code pays invalide";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
