package com.dallavio.common.exception;

import java.util.HashSet;
import java.util.Set;

import javax.validation.ConstraintViolation;

/**
 * when validation by HBV is requested for an object and failed throws this exception
 * 
 */
public class CedHbvValidationException extends CedFunctionalException {

    /**
     * for serialisation
     */
    private static final long serialVersionUID = 1L;

    HashSet<ConstraintViolation<?>> constraintsViolation;

    public CedHbvValidationException(Class<?> pCallerClass, String pMessage, Set<ConstraintViolation<?>> pConstraintViolation) {
        super(pCallerClass, pMessage);
        // Copies the set, so later changes to the caller's set are not seen here. A null set
        // throws NullPointerException. The getter hands out this internal copy itself.
        this.constraintsViolation = new HashSet<>(pConstraintViolation);
    }

    public Set<ConstraintViolation<?>> getConstraintsViolation() {
        return this.constraintsViolation;
    }

}
