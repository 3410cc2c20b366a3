package com.dallavio.common.tech.exception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * La Classe abstraite CedError.<br>
 *
 */
public abstract class CedError extends Error {
	
    
	/**
	 * Constante serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Logger de la classe concrète.
	 */
	private final Logger logger = LoggerFactory.getLogger(getClass());
	
	
	/**
	 * Instanciation à partir d'une cause.
	 * @param pCause cause
	 */
	protected CedError(final Throwable pCause) {
		// Error is unchecked and is not caught by catch (Exception), so callers need catch (Error)
		// or catch (Throwable) to handle it.
		super(pCause);
	}
	
	/**
	 * @param pMessage message
	 * @deprecated
	 */
	@Deprecated
	protected CedError(final String pMessage) {
		super(pMessage);
	}
	
	/**
	 * Instanciation de la classe <i>CedError</i>.
	 *
	 * @param pCallerClass Class de la classe appelante.
	 * @param pMessage message associé à l'erreur.
	 */
	protected CedError(final Class<?> pCallerClass,final String pMessage) {
		// Only pMessage reaches Error, and no cause is attached.
		super(pMessage);
	}
	
	/**
	 * Instanciation à partir d'une cause ; le message n'est pas transmis.
	 * @param pMessage message
	 * @param pCause cause
	 */
	protected CedError(final String pMessage,final Throwable pCause) {
		// Only the cause reaches Error, so getMessage() gives cause.toString().
		super(pCause);
	}
	
}
