package com.dallavio.common.base;

import com.dallavio.common.business.utils.hibernateValidator.HibernateValidatorToolbox;
import com.dallavio.common.exception.CedHbvValidationException;

import java.io.Serializable;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

/**
 * Business object validated with Bean Validation (JSR 303) annotations: the Bean Validation twin of
 * OvalBusinessObjectBasic. Every failed validation raises a CedHbvValidationException carrying the
 * violations.
 */
public class HbvBusinessObjectBasic<TypeId extends Serializable> extends BusinessObject<TypeId> {

	private static final long serialVersionUID = 1L;

	private static final String ERROR_MESSAGE_INVALID = "Failed to validate";

	/** shared validator from HibernateValidatorToolbox, set at construction and again on first use after deserialization (transient) */
	protected transient Validator validator;

	public HbvBusinessObjectBasic() {
		super();
		validator = HibernateValidatorToolbox.getValidator();
	}

	/**
	 * Validates the whole object.
	 */
	public void validate() throws CedHbvValidationException {
		xThrowIfAny(xGetValidator().validate(this), null);
	}

	/**
	 * Validates the current value of one property.
	 */
	public <ClassType, FieldType> void validateProperty(String pPropertyName) throws CedHbvValidationException {
		xThrowIfAny(xGetValidator().validateProperty(this, pPropertyName), pPropertyName);
	}

	/**
	 * Validates a value for one property, without assigning it.
	 * @return the value unchanged, so that it can be assigned directly
	 */
	public <FieldType> FieldType validateValue(String pPropertyName, FieldType pValue) throws CedHbvValidationException {
		xThrowIfAny(xGetValidator().validateValue(getClass(), pPropertyName, pValue), pPropertyName);
		return pValue;
	}

	public boolean isPropertyValid(String pPropertyName) {
		return xGetValidator().validateProperty(this, pPropertyName).isEmpty();
	}

	private Validator xGetValidator() {
		if (validator == null) {
			validator = HibernateValidatorToolbox.getValidator();
		}
		return validator;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void xThrowIfAny(Set<? extends ConstraintViolation<?>> pViolations, String pPropertyName) throws CedHbvValidationException {
		if (!pViolations.isEmpty()) {
			throw new CedHbvValidationException(getClass(), ERROR_MESSAGE_INVALID + (pPropertyName != null ? " property <" + pPropertyName + ">" : ""), (Set) pViolations);
		}
	}
}
