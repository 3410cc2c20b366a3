/*
 * A functional exception that adds no fields or behaviour. Its six constructors cover a caller
 * class with a message, a cause, or a message with a cause, each with or without an
 * ExceptionLogLevel, and hand every argument unchanged to CedFunctionalException.
 */
package com.dallavio.common.exception;

import com.dallavio.common.tech.exception.ExceptionLogLevel;

public class CedServiceUnexistingException extends CedFunctionalException {

    /**
     * for serialisation
     */
    private static final long serialVersionUID = 2235391912533879140L;
    
    /**
     * No level is passed here, so the superclass decides it.
     */
    public CedServiceUnexistingException(Class<?> pCallerClass, String pMessage) {
        super(pCallerClass, pMessage);
    }
    
    public CedServiceUnexistingException(ExceptionLogLevel pErrorLevel, Class<?> pCallerClass, String pMessage) {
        super(pErrorLevel, pCallerClass, pMessage);
    }

    public CedServiceUnexistingException(ExceptionLogLevel pErrorLevel, Exception pCause) {
        super(pErrorLevel, pCause);
    }

    public CedServiceUnexistingException(ExceptionLogLevel pErrorLevel, String pMessage, Exception pCause) {
        super(pErrorLevel, pMessage, pCause);
    }
    
    public CedServiceUnexistingException(Exception pCause) {
        super(pCause);
    }
    
    public CedServiceUnexistingException(String pMessage, Exception pCause) {
        super(pMessage, pCause);
    }
}
