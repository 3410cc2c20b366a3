/*
 * Bean Validation check for the Ics constraint on a String: null is valid, and any other value is
 * judged by MetierValidateur.isICSValide.
 */
package com.dallavio.sdd.mandats.fonctions.importexport.validators;

import com.dallavio.sdd.mandats.utils.MetierValidateur;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class IcsValidator implements ConstraintValidator<Ics, String> {

	/**
	 * {@inheritDoc}
	 */
  @Override
  public void initialize(Ics constraintAnnotation) {
  }

	/**
	 * {@inheritDoc}
	 */
  @Override
  public boolean isValid(String value, ConstraintValidatorContext context) {
    // Null is accepted, so this constraint on its own never rejects a missing value.
    if (value == null) {
      return true;
    }
    return MetierValidateur.isICSValide(value);
  }
}
