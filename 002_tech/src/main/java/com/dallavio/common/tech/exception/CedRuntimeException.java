package com.dallavio.common.tech.exception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * La Classe abstraite CedRuntimeException.<br>
 *
 */
public abstract class CedRuntimeException extends RuntimeException {
    
    /**
     * Constante SerialVersionUID.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Logger de la classe concrète.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());
    
    
    /**
     * Instanciation à partir d'une cause.
     * @param pCause cause
     */
    protected CedRuntimeException(final Throwable pCause) {
        // Unchecked base type. The inherited logger is named after the concrete subclass, because
        // getClass() is resolved at run time.
        super(pCause);
        
    }
    
    
    /**
     * @param pMessage message 
     * @deprecated
     */
    @Deprecated
    protected CedRuntimeException(final String pMessage) {
        super(pMessage);
    }
    
    
    /**
     * Instanciation de la classe <i>CedRuntimeException</i>.
     *
     * @param pCallerClass Class de la classe appelante.
     * @param pMessage message associé à l'erreur.
     */
    protected CedRuntimeException(final Class<?> pCallerClass,final String pMessage) {
        // Only pMessage reaches RuntimeException, and no cause is attached.
        super(pMessage);
    }
    
    /**
     * Instanciation à partir d'une cause ; le message n'est pas transmis.
     * @param pMessage message.
     * @param pCause cause
     */
    protected CedRuntimeException(final String pMessage,final Throwable pCause) {
        // Only the cause is kept, so getMessage() gives cause.toString(), or null when the cause
        // is null.
        super(pCause);
    }

    
}
