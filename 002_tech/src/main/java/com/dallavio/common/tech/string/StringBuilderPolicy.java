/*
 * Pairs a StringBuilder with an auto-truncation flag. The constructor starts with a new empty
 * builder, and both values can be read or replaced through the accessors. No truncation is
 * performed in this class.
 */
package com.dallavio.common.tech.string;

public class StringBuilderPolicy {

	private StringBuilder stringBuilder;
	private boolean autoTruncation;
	
	public StringBuilderPolicy(boolean pAutoTrucation) {
		stringBuilder = new StringBuilder();
		autoTruncation = pAutoTrucation;
	}

	public StringBuilder getStringBuilder() {
		return stringBuilder;
	}
	public void setStringBuilder(StringBuilder pStringBuilder) {
		stringBuilder = pStringBuilder;
	}
	public boolean isAutoTruncation() {
		return autoTruncation;
	}
	public void setAutoTruncation(boolean pAutoTruncation) {
		autoTruncation = pAutoTruncation;
	}

}
