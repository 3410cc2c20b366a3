/*
 * Shares one lazily built validator factory whose message interpolator is
 * DynamicMessageInterpolator. It turns any constraint violation into a CedHbvValidationException
 * that carries the validated class and the violations.
 */
package com.dallavio.common.business.utils.hibernateValidator;

import com.dallavio.common.exception.CedHbvValidationException;
import com.dallavio.common.tech.utils.dynamicinterfaceapplier.DynamicInterfaceApplierToolbox;

import java.util.Set;

import javax.validation.Configuration;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

/**
 * Share the Validator
 *
 */
public class HibernateValidatorToolbox {
	
	private static ValidatorFactory factory;
	
	/**
	 * Synchronized so that concurrent first calls build only one factory; later calls just hand
	 * out a validator from it.
	 */
	public synchronized static Validator getValidator(){
		if(factory == null){
			Configuration<?> configuration = Validation.byDefaultProvider().configure();
			factory = configuration.messageInterpolator(new DynamicMessageInterpolator()).buildValidatorFactory();
		}
		return factory.getValidator();
	}
	
	public static void _validate(Object aObject) throws CedHbvValidationException {
		Validator aValidator = getValidator();
		
		Set<?> aConstraintViolations = aValidator.validate(aObject);
		
		// Any non-empty violation set fails, and an empty set returns normally.
		if(aConstraintViolations.size() > 0){
			throw new CedHbvValidationException(aObject.getClass(), "Failed to validate", (Set)aConstraintViolations);
		}
	}

	public static <GObject, GConstraintInterface> void _validateWithInterface(GObject pObject, Class<GConstraintInterface> pConstraintsInterface) throws CedHbvValidationException {
		// Validates the view that DynamicInterfaceApplierToolbox._viewAs returns for the
		// interface, not the object itself.
		GConstraintInterface aObjectInterfaced = DynamicInterfaceApplierToolbox._viewAs(pConstraintsInterface, (Object)pObject);
		_validate(aObjectInterfaced);
	}
	
}
