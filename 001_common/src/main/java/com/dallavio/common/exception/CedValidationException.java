package com.dallavio.common.exception;

import com.dallavio.common.tech.exception.ExceptionLogLevel;

/**
 * Exception de validation d'un fichier de virements.
 * 
 */
public class CedValidationException extends CedFunctionalException
{
    private static final long serialVersionUID = -7094229267535589737L;
    /**
     * Type d'erreur possible.
     */
    public enum ErrorType
    {
        /** Caractère invalide */
        INVALID_CHAR,
        /** Longueur invalide */
        INVALID_LENGTH,
        /** Invalid Key */
        INVALID_KEY,
        /** Contenu invalide */
        INVALID_CONTENT,
        /** Code invalide */
        INVALID_CODE,
        /** Données redondantes invalides */
        INVALID_REDONDANT_DATA,
        /** Nature du fichier invalide */
        INVALID_NATURE
    }

    /**
     * Every constructor sets the error type, but only the constructor taking pLigne sets the line,
     * so getLigne returns null for all other instances.
     */
    private ErrorType errorType;
    private String ligne;

    /**
     * Returns whatever the caller passed; no constructor substitutes a default when it is null.
     */
    public ErrorType getErrorType()
    {
        return this.errorType;
    }

    /**
     * Retourne la ligne du fichier de virement où le problème est situé.
     * 
     * @return une String.
     * 
     */
    public String getLigne()
    {
        return this.ligne;
    }

    /**
     * @wbp.factory
     */
    public CedValidationException(Class<?> pCallerClass, String pMessage, ErrorType pErrorType)
    {
        super(pCallerClass, pMessage);
        this.errorType = pErrorType;
    }

    /**
     * @wbp.factory
     */
    public CedValidationException(Class<?> pCallerClass, String pMessage, ErrorType pErrorType, String pLigne)
    {
        super(pCallerClass, pMessage);
        this.errorType = pErrorType;
        this.ligne = pLigne;
    }

    /**
     * Same as the three-argument form, with an explicit log level passed to the parent; no line is
     * kept.
     */
    public CedValidationException(ExceptionLogLevel pErrorLevel, Class<?> pCallerClass,
            String pMessage, ErrorType pErrorType)
    {
        super(pErrorLevel, pCallerClass, pMessage);
        this.errorType = pErrorType;
    }

    public CedValidationException(ExceptionLogLevel pErrorLevel, String pMessage, ErrorType pErrorType, Exception pCause)
    {
        super(pErrorLevel, pMessage, pCause);
        this.errorType = pErrorType;
    }

    /**
     * @wbp.factory
     */
    public CedValidationException(Exception pCause, ErrorType pErrorType)
    {
        // Only the cause and the type are given here, so neither a caller class nor a line is
        // recorded.
        super(pCause);
        this.errorType = pErrorType;
    }

    /**
     * @wbp.factory
     */
    public CedValidationException(String pMessage, ErrorType pErrorType, Exception pCause)
    {
        super(pMessage, pCause);
        this.errorType = pErrorType;
    }
}
