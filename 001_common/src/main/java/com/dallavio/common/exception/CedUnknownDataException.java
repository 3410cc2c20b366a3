/*
 * A CedFunctionalException subtype with no extra state. Each of its six constructors forwards a
 * caller class with a message, a cause, or a message with a cause, with or without an explicit
 * ExceptionLogLevel, straight to the superclass constructor with the same parameters.
 */
package com.dallavio.common.exception;

import com.dallavio.common.tech.exception.ExceptionLogLevel;

public class CedUnknownDataException extends CedFunctionalException {

    /**
     * for serialisation
     */
    private static final long serialVersionUID = -671488213004682630L;
    
    /**
     * The level is not chosen here but left to the superclass.
     */
    public CedUnknownDataException(Class<?> pCallerClass, String pMessage) {
        super(pCallerClass, pMessage);
    }
    
    public CedUnknownDataException(ExceptionLogLevel pErrorLevel, Class<?> pCallerClass, String pMessage) {
        super(pErrorLevel, pCallerClass, pMessage);
    }

    public CedUnknownDataException(ExceptionLogLevel pErrorLevel, Exception pCause) {
        super(pErrorLevel, pCause);
    }

    public CedUnknownDataException(ExceptionLogLevel pErrorLevel, String pMessage, Exception pCause) {
        super(pErrorLevel, pMessage, pCause);
    }
    
    public CedUnknownDataException(Exception pCause) {
        super(pCause);
    }
    
    public CedUnknownDataException(String pMessage, Exception pCause) {
        super(pMessage, pCause);
    }
}
