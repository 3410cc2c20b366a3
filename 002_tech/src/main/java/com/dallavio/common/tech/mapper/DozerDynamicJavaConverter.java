/*
 * Converts a Dozer source field value by evaluating a BeanShell expression, which Dozer supplies
 * through setParameter, with the value bound to the script variable sourceFieldValue. The
 * constructor imports StringUtils into the interpreter so expressions can call it. setParameter
 * must run before convert, because convert reads the stored expression.
 */
package com.dallavio.common.tech.mapper;

import bsh.EvalError;
import bsh.Interpreter;

import java.util.MissingResourceException;

import org.dozer.ConfigurableCustomConverter;

public class DozerDynamicJavaConverter implements ConfigurableCustomConverter{
	private String dynamicJavaExpression;

	// Maintenance et implémentation de la mécanique dynamic java
	private Interpreter interpreter = new Interpreter();
	private static final String SOURCE_FIELD_VALUE_NAME = "sourceFieldValue"; 
	
	public DozerDynamicJavaConverter(){
		try {
			final String IMPORT_COMMONS_LANG_3_STRING_UTILS = "import org.apache.commons.lang3.StringUtils";
			
			interpreter.eval(IMPORT_COMMONS_LANG_3_STRING_UTILS);
		} catch (EvalError e) {
			throw new MissingResourceException("Failed to import org.apache.commons.lang3.StringUtils", "org.apache.commons.lang3.StringUtils", "StringUtils");
		}
	}
	
	@Override
	public Object convert(Object pExistingDestinationFieldValue, Object pSourceFieldValue, Class<?> pDestinationClass,
			Class<?> pSourceClass) {

		// A null source short-circuits to null only when the expression dereferences it, e.g.
		// "sourceFieldValue.trim()". An expression such as "sourceFieldValue == null" is still
		// evaluated.
		if ( pSourceFieldValue == null && dynamicJavaExpression.contains(SOURCE_FIELD_VALUE_NAME+".")
				) {
			return null;
		}
		else {
			try {
				interpreter.set(SOURCE_FIELD_VALUE_NAME, pSourceFieldValue);
				return interpreter.eval(dynamicJavaExpression);
			} catch (EvalError e) {
				throw new IllegalArgumentException("Failed to evaluate Java Expression <"+dynamicJavaExpression+">",e);
			}
		}
	}

	@Override
	public void setParameter(String pParameter) {
		dynamicJavaExpression = pParameter;		
	}

	
	
}
