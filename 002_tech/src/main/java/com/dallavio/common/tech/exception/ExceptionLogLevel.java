package com.dallavio.common.tech.exception;

/**
 * 
 * Niveau de journalisation des exceptions.
 *
 */
public enum ExceptionLogLevel {
	
	/**
	* Trace.
	*/
	TRACE,
	
	/**
	 * Debug.
	 */
	DEBUG,
	
	/**
	 * Info.
	 */
	INFO,
	
	/**
	* Warning.
	*/
	WARNING,
	
	/**
	 * Error.
	 */
	ERROR
	
}
