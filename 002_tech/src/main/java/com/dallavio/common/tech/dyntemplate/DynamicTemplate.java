/*
 * Renders a template string by copying its literal text to an output buffer and evaluating each
 * #{...} tag with a BeanShell interpreter. The caller's object, the locale and this instance (as
 * tools) are bound in that interpreter. Plain tags append their value, EXEC tags are evaluated for
 * effect only, and a FOR_BEGIN ... FOR_END block renders its body once per element of a list
 * expression. The interpreter and buffer last as long as the instance, so variables set in one
 * render stay visible in later ones, and nested blocks append to the same buffer.
 */
package com.dallavio.common.tech.dyntemplate;

import bsh.EvalError;
import bsh.Interpreter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class DynamicTemplate {

	public static final String		TAG_BEGIN	= "#{";
	public static final String		TAG_END		= "}";
	
	public static final String		EXEC_TAG	= "#{EXEC:";
	public static final String		BEGIN_FOR_TAG	= "#{FOR_BEGIN:";
	public static final String		END_FOR_TAG	= "#{FOR_END}";
	
	public static final String		DEFAULT_OBJECT_NAME_IN_TEMPLATE = "object";
	
	
	private Interpreter interpreter;

	private StringBuilder stringBuilder;
	private String template;
	
	
	public DynamicTemplate(String pTemplate) {
		
		this.template		= pTemplate;
		this.interpreter	= new Interpreter();

		stringBuilder = new StringBuilder();
		
	}

	
	public String execute(Locale pLocale, Object pObject) {
		
		return(execute(pLocale, pObject, DEFAULT_OBJECT_NAME_IN_TEMPLATE));
	}
	
	/**
	 * Templates reach the helper methods below through the tools name, e.g. tools.getMontant(...);
	 * the buffer is cleared before each render.
	 */
	public String execute(Locale pLocale, Object pObject, String pObjectNameInTemplate) {
		
		try {
			
			this.interpreter.set(pObjectNameInTemplate, pObject);
			this.interpreter.set("locale", pLocale);
			
			this.interpreter.set("tools", this);
			
		}
		catch (EvalError e) {
			throw new IllegalStateException("Unexpected Exception on Bsh Interpreter Initialization", e);
		}
		
		
		stringBuilder.delete(0, stringBuilder.length());
		xExecute(this.template);
		
		return stringBuilder.toString();
		
	}
	
	/**
	 * A null date formats the current time; the pattern uses the default locale, not the locale
	 * bound for the template.
	 */
	public String getDate(Date pDate, String pFormat) {
		
		Date aDate = pDate;
		
		if(aDate == null) {
			
			aDate = new Date();
		}
		
		SimpleDateFormat aDateFormat = new SimpleDateFormat(pFormat);
		return aDateFormat.format(aDate);
	}
	
	/**
	 * Strips leading zeros only: 00120 gives 120, 000 gives an empty string, 0.5 gives .5, and
	 * null gives an empty string.
	 */
	public String getMontant(String pMontant) {
		
		
		if (pMontant == null) return new String();
		if (pMontant.isEmpty()) return pMontant;
		
		if (pMontant.length() >= 1) {
			
			if (pMontant.charAt(0) != '0') return pMontant;
			
			// skip leading zeros
			int index; 
			for (index = 0; ((index < pMontant.length()) && (pMontant.charAt(index) == '0')) ; index++) {
				
				
			}
			
			return StringUtils.substring(pMontant, index);
		}
		
		return pMontant;
		
	}

	public String encodeHtml(String pString) {
		
		return StringEscapeUtils.escapeHtml(pString);
	}

	private int xExecute(String pTemplate) {
		
		int aCurrentIndex = 0;
		int aNextTagBeginIndex = pTemplate.indexOf(TAG_BEGIN, aCurrentIndex);
		
		while (aNextTagBeginIndex >= 0) {
			
			stringBuilder.append(pTemplate.substring(aCurrentIndex,aNextTagBeginIndex));
			// A tag ends at the first } after #{, so tag expressions cannot contain a closing
			// brace; if none follows, the substring calls below throw
			// StringIndexOutOfBoundsException.
			int aNextTagEndIndex = pTemplate.indexOf(TAG_END, aNextTagBeginIndex);
			
			if (xIsTag(pTemplate,aNextTagBeginIndex, BEGIN_FOR_TAG)) {
				
				String aForCommand		= pTemplate.substring(aNextTagBeginIndex+BEGIN_FOR_TAG.length(), aNextTagEndIndex);
				int aForCommandEndIndex	= xFindCommandEndIndex(pTemplate, aNextTagEndIndex, BEGIN_FOR_TAG, END_FOR_TAG);
				String aForTemplate		= pTemplate.substring(aNextTagEndIndex + TAG_END.length(),aForCommandEndIndex);
				
				xExecForCommand(aForCommand, aForTemplate); 
				// Resume after the matching FOR_END so the body, already rendered in the loop, is
				// not output again.
				aCurrentIndex = aForCommandEndIndex + END_FOR_TAG.length();
			}
			else if (xIsTag(pTemplate,aNextTagBeginIndex, EXEC_TAG)) {

				xExecCommand(pTemplate, aNextTagBeginIndex, aNextTagEndIndex);
				aCurrentIndex = aNextTagEndIndex + 1;
			}
			else {
				
				xExecReplaceTag(pTemplate, aNextTagBeginIndex, aNextTagEndIndex);
				aCurrentIndex = aNextTagEndIndex + 1;
			}
			
			aNextTagBeginIndex = pTemplate.indexOf(TAG_BEGIN, aCurrentIndex);
		}
		
		stringBuilder.append(pTemplate.substring(aCurrentIndex));
		return pTemplate.length();
	}
	
	private void xExecForCommand(String pForCommand, String pForTemplate) {
		
		try {
	
			// The expression must yield an object with size() and get(int). The value returned by
			// get is not bound to any name; the body sees the current position as aIndex, e.g.
			// #{list.get(aIndex)}.
			int aNbrObjects = (Integer) interpreter.eval(pForCommand + ".size()");
			int aCurrentObjectIndex = 0;

			while (aNbrObjects > 0) {

				interpreter.set("aIndex", aCurrentObjectIndex);
				interpreter.eval(pForCommand + ".get(aIndex)");
				xExecute(pForTemplate);
				
				aCurrentObjectIndex++;
				aNbrObjects--;
			}
		}
		catch (EvalError e) {
			
			throw new IllegalArgumentException("Invalid FOR Parameter in Command <" + pForCommand + ">, must implement Collection Interface" , e);
		}
	}
	
	/**
	 * Finds the FOR_END closing the block whose opening tag ends at pExecutionIndex by counting
	 * nested FOR_BEGIN tags. For #{FOR_BEGIN:a}x#{FOR_BEGIN:b}y#{FOR_END}z#{FOR_END}, the inner
	 * begin raises the count to 1 and the first end lowers it to 0. The second end lowers it to
	 * -1, which ends the loop and returns that second end's index.
	 */
	private int xFindCommandEndIndex(String pTemplate, int pExecutionIndex ,  String pCommandTagBegin , String pCommandTagEnd) {
		
		int aNbrIncludedCommands = 0;
		int aNextCommandTagEndIndex = 0;
			
		do {
			int aNextCommandTagBeginIndex = pTemplate.indexOf(pCommandTagBegin,pExecutionIndex);
			aNextCommandTagEndIndex = pTemplate.indexOf(pCommandTagEnd, pExecutionIndex);
			
			if (xIsNewIncludedCommand(aNextCommandTagBeginIndex, aNextCommandTagEndIndex)) {
				
				aNbrIncludedCommands++;
				pExecutionIndex = aNextCommandTagBeginIndex + pCommandTagBegin.length();
			}
			else {
				
				aNbrIncludedCommands--;
				pExecutionIndex = aNextCommandTagEndIndex + pCommandTagEnd.length();
			}
			
		}
		while (aNbrIncludedCommands >= 0 );
		
		return aNextCommandTagEndIndex;
	}
	
	private void xExecReplaceTag(String pTemplate, int pTagBeginIndex, int pTagEndIndex) {
		
		stringBuilder.append(xExecCommand(pTemplate,pTagBeginIndex, pTagEndIndex));
		
	}


	private Object xExecCommand(String pTemplate, int pTagBeginIndex,
			int pTagEndIndex) {
		
		// The command is everything between #{ and }, so for an EXEC tag the evaluated text
		// includes the EXEC: prefix.
		String aCommand = pTemplate.substring(pTagBeginIndex+TAG_BEGIN.length(), pTagEndIndex);
		
		try {
			
			return interpreter.eval(aCommand);
			
		}
		catch (EvalError e) {
			
			throw new IllegalArgumentException("Invalid parameter in command <" + aCommand + ">, cannot be resolved", e);
		}
	}


	private boolean xIsNewIncludedCommand(int nextCommandTagBeginIndex,
			int aNextCommandTagEndIndex) {
		
		// Running out of end tags before the count closes means the block is unbalanced.
		if (aNextCommandTagEndIndex < 0) {
			
			throw new IllegalArgumentException("Invalid Template, missing end tag");
		}
		
		if (nextCommandTagBeginIndex < 0) {
			
			return false;
		}
		
		
		if ((nextCommandTagBeginIndex > 0 ) && (nextCommandTagBeginIndex > aNextCommandTagEndIndex)) {
		
			return false;
		}
		
		return true;
	}

	/**
	 * Returns false if pTag would run past the end of the template.
	 */
	private boolean xIsTag(String pTemplate,int pTagIndex, String pTag) {
		
		return (pTemplate.startsWith(pTag, pTagIndex));
	}
}
