/*
 * Abstract base for functional exceptions built on DallavioException. Each constructor only
 * forwards its arguments to the superclass constructor with the same parameters. It adds an
 * optional object slot that any caller can fill through setObject but only subclasses can read
 * through getObject.
 */
package com.dallavio.common.exception;

import com.dallavio.common.tech.exception.DallavioException;
import com.dallavio.common.tech.exception.ExceptionLogLevel;

/**
 * a Functional exception indicates an application exception with default level = {@link ExceptionLogLevel#INFO}.
 * 
 */
public abstract class CedFunctionalException extends DallavioException {

    /**
     * for serialisation
     */
    private static final long serialVersionUID = 1L;

    private Object object;

    /**
     * Not final, so a subclass may override it to return a different level.
     */
    protected ExceptionLogLevel xGetDefaultLogLevel() {
        return ExceptionLogLevel.INFO;
    }

    protected CedFunctionalException(Class<?> pCallerClass, String pMessage) {
        super((Class) pCallerClass, pMessage);
    }

    protected CedFunctionalException(ExceptionLogLevel pErrorLevel, Class<?> pCallerClass, String pMessage) {
        super(pErrorLevel, (Class) pCallerClass, pMessage);
    }

    protected CedFunctionalException(ExceptionLogLevel pErrorLevel, Exception pCause) {
        super(pErrorLevel, pCause);
    }

    protected CedFunctionalException(ExceptionLogLevel pErrorLevel, String pMessage, Exception pCause) {
        super(pErrorLevel, pMessage, pCause);
    }

    protected CedFunctionalException(Exception pCause) {
        super(pCause);
    }

    protected CedFunctionalException(String pMessage, Exception pCause) {
        super(pMessage, pCause);
    }

    /**
     * Returns the object, may be null
     * 
     * @return the object
     */
    protected final Object getObject() {
        // Stays null unless setObject was called, so callers must handle a null return.
        return object;
    }

    /**
     * Defines the object behind Exception
     */
    public final void setObject(Object pObject) {
        this.object = pObject;
    }

}
