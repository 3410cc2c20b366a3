package com.dallavio.common.business.utils.hibernateValidator;

import bsh.EvalError;
import bsh.Interpreter;

import java.lang.annotation.Annotation;
import java.util.Locale;

import javax.validation.Configuration;
import javax.validation.MessageInterpolator;
import javax.validation.Validation;
import javax.validation.metadata.ConstraintDescriptor;

import org.apache.commons.lang3.StringUtils;

/**
 * Custom Message Interpolator dedicated to replace Dynamic part of {@link DynamicJavaCondition#message()} content for Constraint's default Validator message.
 * Can be used by the implementation of interface {@link IDynamicCallbackValidation}.
 * Build in order to resolve JAVA EXPRESSION Evaluation.
 */
public class DynamicMessageInterpolator implements MessageInterpolator {

	/**
	 * Same name as in DynamicJavaValidator, so message expressions refer to the object exactly as
	 * condition expressions do.
	 */
	private static final String SOURCE_FIELD_VALUE_NAME = "value";
	private static final String LOCALE_VALUE_NAME = "locale";
	
	private MessageInterpolator defaultMessageInterpolator;

	/**
	 * Shared across calls; "value" and "locale" are set again before every evaluation.
	 */
	private Interpreter interpreter;

	/**
	 * Standard placeholder handling is delegated to the provider's default interpolator, and the
	 * dynamic step runs on its result.
	 */
	public DynamicMessageInterpolator() {
		Configuration<?> configuration = Validation.byDefaultProvider().configure();
		defaultMessageInterpolator = configuration.getDefaultMessageInterpolator();
		interpreter = new Interpreter();
	}

	@Override
	public String interpolate(String pMessageTemplate, Context pContext) {
		// Default interpolation runs first. A key such as "{messageDynamicKey}" that it cannot
		// resolve is left unchanged, and is replaced afterwards.
		String aMessage = defaultMessageInterpolator.interpolate(pMessageTemplate, pContext);

		// No locale here: expressions see "locale" as null, and callbacks receive null, meaning
		// the default locale.
		return xDynamicMessageProccess(pContext, aMessage, null);
	}
	
	@Override
	public String interpolate(String pMessageTemplate, Context pContext, Locale pLocale) {
		String aMessage = defaultMessageInterpolator.interpolate(pMessageTemplate, pContext, pLocale);

		return xDynamicMessageProccess(pContext, aMessage, pLocale);
	}

	private String xDynamicMessageProccess(Context pContext, String pMessage, Locale pLocale) {
		String aMessage;
		
		// read the value to test
		Object aObject = pContext.getValidatedValue();	
		// Retrieve the annotationImplmentation
		ConstraintDescriptor aConstraintDescriptor = pContext.getConstraintDescriptor();
		Annotation aAnnotation = aConstraintDescriptor.getAnnotation();
		
		// DynamicJavaCondition takes precedence; the callback path applies only to other
		// constraints.
		if(aAnnotation instanceof DynamicJavaCondition){
			// retrieve the expression to EVALUATE
			String aReplaceExpression = ((DynamicJavaCondition)aAnnotation).messageDynamicPart();
			// retrieve the KEY used in the message that will be replace by evaluated expression value
			String aReplaceKey = ((DynamicJavaCondition)aAnnotation).messageKeyToReplace();
			
			aMessage = xDynamicMessageReplace(aObject, pMessage, pLocale, aReplaceKey, aReplaceExpression);
			return aMessage;
		}

		// default case (dynamic message could not be solve)
		if(aObject instanceof IDynamicCallbackValidation && aAnnotation instanceof DynamicCallbackCondition){
			aMessage = ((IDynamicCallbackValidation)aObject).getCorrelatedFiedsInvalidMessage(((DynamicCallbackCondition)aAnnotation).name(), pMessage, pLocale);
			// A null or empty callback result falls back to the interpolated message.
			if(StringUtils.isNotEmpty(aMessage))
				return aMessage;
			else
				return pMessage;
		}
	
		return pMessage;
	}

	private synchronized String xDynamicMessageReplace(Object pObject, String pMessage, Locale pLocale, String pKey, String pReplaceExpression){
		String aMessage = null;
		
		try {
			interpreter.set(SOURCE_FIELD_VALUE_NAME, pObject); // inject valid java object source attrbute with name "value"
			interpreter.set(LOCALE_VALUE_NAME, pLocale); // inject locale under key "locale"

			// An empty messageDynamicPart means no replacement, and the message is returned as
			// interpolated.
			if(!StringUtils.isNotEmpty(pReplaceExpression))
				return pMessage;

			// The expression must yield a non-null String. String.replace substitutes every
			// occurrence of the key, not just the first.
			String aValue = (String) interpreter.eval(pReplaceExpression);
			aMessage = pMessage.replace(pKey, aValue);
			return aMessage;
		} catch (EvalError e) {
			throw new IllegalArgumentException("Failed to evaluate Java Expression <" + pReplaceExpression + ">", e);
		}
	}
	

}
