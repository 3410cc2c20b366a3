/*
 * Trims a CSV cell's text and passes it down the processor chain, sending blank or whitespace-only
 * text on as null.
 */
package com.dallavio.sdd.mandats.fonctions.importexport;

import org.supercsv.cellprocessor.CellProcessorAdaptor;
import org.supercsv.cellprocessor.ift.StringCellProcessor;
import org.supercsv.util.CsvContext;

public class TrimToNullProcessor extends CellProcessorAdaptor implements StringCellProcessor {

	/**
	 * {@inheritDoc}
	 */

	@Override
	public Object execute(Object value, CsvContext context) {
		this.validateInputNotNull(value, context);
		String result = value.toString().trim();
		// Example: "  " trims to "", so the next processor receives null.
		if (result.length() == 0) {
			result = null;
		}
		return this.next.execute(result, context);
	}
}
