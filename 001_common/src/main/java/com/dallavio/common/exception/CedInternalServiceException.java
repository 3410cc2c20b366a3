/*
 * A CedTechnicalException subtype with no state of its own. Its six constructors take a caller
 * class with a message, a cause, or a message with a cause, each with or without an explicit
 * ExceptionLogLevel, and pass every argument unchanged to the superclass.
 */
package com.dallavio.common.exception;

import com.dallavio.common.tech.exception.CedTechnicalException;
import com.dallavio.common.tech.exception.ExceptionLogLevel;

public class CedInternalServiceException extends CedTechnicalException {

    /**
     * for serialisation
     */
    private static final long serialVersionUID = 1L;

    /**
     * Without a level argument, the level is left to the superclass.
     */
    public CedInternalServiceException(Class<?> pCallerClass, String pMessage) {
        super((Class) pCallerClass, pMessage);
    }

    public CedInternalServiceException(ExceptionLogLevel pErrorLevel, Class<?> pCallerClass, String pMessage) {
        super(pErrorLevel, (Class) pCallerClass, pMessage);
    }

    public CedInternalServiceException(ExceptionLogLevel pErrorLevel, Exception pCause) {
        super(pErrorLevel, pCause);
    }

    public CedInternalServiceException(ExceptionLogLevel pErrorLevel, String pMessage, Exception pCause) {
        super(pErrorLevel, pMessage, pCause);
    }

    public CedInternalServiceException(Exception pCause) {
        super(pCause);
    }

    public CedInternalServiceException(String pMessage, Exception pCause) {
        super(pMessage, pCause);
    }

}
