/*
 * Declares a runtime Bean Validation constraint checked by IbanValidator, which accepts null but
 * not the empty string, and otherwise defers to MetierValidateur.isIbanValide.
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
 * Le champ annoté doit être un IBAN valide.
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = IbanValidator.class)
@Documented
public @interface Iban {

	// Default error text when the IBAN check fails; overridable per use.
	String message() default "IBAN invalide";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
