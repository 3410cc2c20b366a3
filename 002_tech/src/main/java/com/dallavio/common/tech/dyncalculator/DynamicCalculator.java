/*
 * Evaluates an arithmetic expression string to a double with a BeanShell interpreter, after
 * checking the text against a pattern of digits, whitespace, operators, parentheses, dots and the
 * word exp.
 */
package com.dallavio.common.tech.dyncalculator;

import bsh.EvalError;
import bsh.Interpreter;

public class DynamicCalculator {

	
	public static final String REGEXP_EXPRESSION_ARITHMETIQUE = "([0-9]|\\s|\\+|\\-|exp|\\.|\\*|/|\\^|\\)|\\()*";
	
	
	private Interpreter interpreter = new Interpreter();
	
	public DynamicCalculator() {
		
	}

	public double calculate(String pExpression) throws IllegalArgumentException {
		
		// A null expression throws NullPointerException here; a mismatch throws
		// IllegalArgumentException before anything is evaluated.
		if (!pExpression.matches(REGEXP_EXPRESSION_ARITHMETIQUE)) {
			
			throw new IllegalArgumentException("Invalid Arithmetic Expression for Calculator <" + pExpression + ">");
		}
		
		
		Double aResult = new Double(0.0);
		
		try {
		 
			aResult = (Double)interpreter.eval("aResult = (Double)" + pExpression);
			
		}
		catch (EvalError e) {
			
			throw new IllegalArgumentException("Failed to calculate Expression <" + pExpression + ">" , e);
		}
		
		return aResult;
		
	}

	
	
}
