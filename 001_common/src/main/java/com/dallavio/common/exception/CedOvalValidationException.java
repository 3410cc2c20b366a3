package com.dallavio.common.exception;

/**
 * when validation by OVAL is requested for an object and failed throws this exception
 *
 */
public class CedOvalValidationException extends CedFunctionalException {

    /**
     * for serialisation
     */
    private static final long serialVersionUID = 1L;

    /**
     * Carries only a caller class and message, and logs at the functional default, INFO.
     */
    public CedOvalValidationException(Class<?> pCallerClass, String pMessage) {
        super(pCallerClass, pMessage);
    }

}
