package com.dallavio.sdd.mandats.fonctions.importexport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.supercsv.cellprocessor.CellProcessorAdaptor;
import org.supercsv.cellprocessor.ift.CellProcessor;
import org.supercsv.cellprocessor.ift.StringCellProcessor;
import org.supercsv.util.CsvContext;

/**
 * CellProcessor : permet de mettre des valeurs par defaut si la valeur initial ne correspond pas au REGEX definit.
 *
 */
public class DefaultValueProcessor extends CellProcessorAdaptor implements StringCellProcessor {

	private Pattern regex;
	private Object defaultValue;

	/**
	 * @param regex regle REGEX a valider
	 * @param defaultValue valeur par defaut si la valeur initial ne correspond pas a REGEX
	 */
	public DefaultValueProcessor(final String regex, final Object defaultValue) {
		// CASE_INSENSITIVE means letter case never decides whether a value keeps or loses its
		// content.
		this.regex =  Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		this.defaultValue = defaultValue;
	}

	/**
	 * @param regex
	 * @param defaultValue
	 * @param next
	 */
	public DefaultValueProcessor(final String regex, final Object defaultValue, final CellProcessor next) {
		super(next);
		this.regex =  Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		this.defaultValue = defaultValue;
	}

	/* (non-Javadoc)
	 * @see org.supercsv.cellprocessor.ift.CellProcessor#execute(java.lang.Object, org.supercsv.util.CsvContext)
	 */
	@Override
	public Object execute(final Object value, final CsvContext context) {
		// A null cell raises an exception here instead of receiving the default value.
		validateInputNotNull(value, context);
		final String stringValue = value.toString();
		Object result;
		final Matcher matcher = this.regex.matcher(stringValue);
		// matches() requires the whole string to match: with "\\d+", "12a" gets the default.
		if (matcher.matches()) {
			result = stringValue;
		} else {
			result = this.defaultValue;
		}

		// Without a next processor, the adaptor's default passes the result through unchanged.
		return next.execute(result, context);
	}

}
