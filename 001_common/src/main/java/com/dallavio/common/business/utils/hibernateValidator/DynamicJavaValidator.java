package com.dallavio.common.business.utils.hibernateValidator;

import bsh.EvalError;
import bsh.Interpreter;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;

/**
 * Evaluates the annotation's expressions with BeanShell, with the validated object bound under the
 * name "value".
 */
public class DynamicJavaValidator implements ConstraintValidator<DynamicJavaCondition, Object> {

	private static final String SOURCE_FIELD_VALUE_NAME = "value";
		
	private String condition;
	private String evaluateOnlyIf;

	private String messageKeyToReplace;
	private String messageDynamicPart;

	DynamicJavaCondition constraintAnnotation;
	
	/**
	 * One interpreter per validator instance; variables persist between calls, so "value" is
	 * rebound at the start of every isValid.
	 */
	private Interpreter interpreter = new Interpreter();

	@Override
	public synchronized boolean isValid(Object pObject, ConstraintValidatorContext pConstraintContext) {
		try {
			// Must run before both evaluations, since the expressions refer to "value".
			interpreter.set(SOURCE_FIELD_VALUE_NAME, pObject); // inject valid java object source attrbute with name "value"
		} catch (EvalError e) {
			throw new IllegalArgumentException("Failed to link source Object for Java Expression", e);
		}
		
		// EVAL EVALUATE_ONLY_IF
		if(StringUtils.isNotEmpty(evaluateOnlyIf)){
			Boolean aIsToEvaluate;
			try {
				// The expression must yield a Boolean. Any other type fails the cast, and a null
				// result fails when negated.
				aIsToEvaluate = (Boolean) interpreter.eval(evaluateOnlyIf);
			} catch (EvalError e) {
				throw new IllegalArgumentException("Failed to evaluate Java Expression evaluateOnlyIf <" + evaluateOnlyIf + ">", e);
			}
			if(! aIsToEvaluate){ // condition not met: nothing to validate
				return true;
			}
		}
		
		// EVAL Condition
		try {
			// Same rule as evaluateOnlyIf: a null result fails when unboxed to the boolean return
			// value.
			Boolean aIsValid = (Boolean) interpreter.eval(condition);
			return aIsValid;
		} catch (EvalError e) {
			throw new IllegalArgumentException("Failed to evaluate Java Expression condition <" + condition + ">", e);
		}
	}

	@Override
	public void initialize(DynamicJavaCondition pConstraintAnnotation) {
		condition = pConstraintAnnotation.condition();
		evaluateOnlyIf = pConstraintAnnotation.evaluateOnlyIf();
		
		// Kept only for the getters below; DynamicMessageInterpolator reads both straight from the
		// annotation.
		messageKeyToReplace = pConstraintAnnotation.messageKeyToReplace();
		messageDynamicPart = pConstraintAnnotation.messageDynamicPart();
		
		constraintAnnotation = pConstraintAnnotation;
	}

	
	/**
	 * Return the given key that will be replace in validator message 
	 * @see com.dallavio.common.business.utils.hibernateValidator.DynamicJavaValidator#getMessageDynamicPart()
	 */
	public String getMessageKeyToReplace() {
		return messageKeyToReplace;
	}

	/**
	 * Return the JAVA expression given in the Constraint, whose evaluation completes
	 * the {@link DynamicJavaValidator#getMessageKeyToReplace()} within standard Message
	 * @see com.dallavio.common.business.utils.hibernateValidator.DynamicJavaValidator#getMessageKeyToReplace()
	 */
	public String getMessageDynamicPart() {
		return messageDynamicPart;
	}
}
