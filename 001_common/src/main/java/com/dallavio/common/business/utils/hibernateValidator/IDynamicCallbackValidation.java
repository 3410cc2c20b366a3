package com.dallavio.common.business.utils.hibernateValidator;

import java.util.Locale;

/**
 * Interface dedicated to by implemented by class (object) requiring Callback calls in order to validate this object.
 * The method {@link #getCorrelatedFiedsInvalidMessage(String, String, Locale)} can be implemented in order to dynamize the message.
 */
public interface IDynamicCallbackValidation {
	
	/**
	 * Constraints between the object's fields that must be validated (custom validation that are not suitable to be implemented with standard Hibernate Validation) can be perform here.
	 * @return Return true is Java Object is valided or not otherwise
	 */
	public boolean isCorrelatedFieldsValid(String pReference);
	
	/**
	 * Build a dynamic (correlated with the context) message that is displayed in an invalid case. 
	 * This value replace any static defined message and can be resolve though a JAVA EVAL from the matching field or external context (such as locale).
	 * To be implemented in order to dynamic message's content. 
	 * This method is called by given default message that come from the configured message in Java Object, 
	 * for example from the result of the getter in the Entity.java within {@link javax.validation.constraints.NotNull#message()} or  {Pattern#message()} ...
	 * @param pReference the reference that can be used such a link to message
	 * @param pMessage the original value in the message
	 * @param pLocale the locale to use (or null for default locale)
	 * @return The dynamized value or if nothing to change the original {pMessage}
	 */
	public String getCorrelatedFiedsInvalidMessage(String pReference, String pMessage, Locale pLocale);
}
