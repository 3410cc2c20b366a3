package com.dallavio.sdd.mandats.fonctions.importexport.validators;

import com.dallavio.sdd.mandats.utils.MetierValidateur;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Validateur de la contrainte {@link CountryCode}.
 */
public class CountryCodeValidator implements ConstraintValidator<CountryCode, String> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void initialize(CountryCode constraintAnnotation) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		// Null or empty passes: the country code is optional.
		if (value == null || value.isEmpty()) {
			return true;
		}
		return MetierValidateur.isCodePaysValide(value);
	}
}
