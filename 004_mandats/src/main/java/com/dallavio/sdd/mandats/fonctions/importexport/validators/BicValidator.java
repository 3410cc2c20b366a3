package com.dallavio.sdd.mandats.fonctions.importexport.validators;

import com.dallavio.sdd.mandats.utils.MetierValidateur;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Validateur de la contrainte {@link Bic}.
 */
public class BicValidator implements ConstraintValidator<Bic, String> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void initialize(Bic constraintAnnotation) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		// Null passes: presence is required by a separate @NotNull.
		if (value == null) {
			return true;
		}
		return MetierValidateur.isBICValide(value);
	}
}
