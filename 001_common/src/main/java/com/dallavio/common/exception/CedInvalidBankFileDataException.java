package com.dallavio.common.exception;

import com.dallavio.common.tech.exception.ExceptionLogLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * Exception levée lors de l'interprétation d'une ligne de fichier
 * 
 * 
 */
public class CedInvalidBankFileDataException extends CedFunctionalException {

    /**
     * for serialisation
     */
    private static final long serialVersionUID = 1L;

    /**
     * Ordered from the widest scope, the whole file, down to a single field.
     */
    public static enum InvalidDataLevel {
        /**
         * Identifie un structure de fichier invalide (champs structurels, en-tête et fin du fichier, identifiants)
         */
        LEVEL_FILE,
        /**
         * Identifie un structure de fichier invalide (champs structurels, en-tête et fin d'ordre, identifiants)
         */
        LEVEL_ORDER,
        /**
         * Identifie une opération mal structurée
         */
        LEVEL_OPERATION,
        /**
         * Identifie une structure de fichier correct, mais une ou plusieurs donnée invalide
         */
        LEVEL_FIELD
    }

    /**
     * Contextual description: Informations by InvalidDataErrorCode
     */
    private InvalidDataErrorCode invalidDataErrorCode;

    /**
     * information based on {@link #getInvalidDataLevel()}
     * may be a field name
     */
    private String invalidDataId;

    /**
     * Contextual: get the error data itself
     */
    private String invalidDataContent;

    /**
     * Contextual: Object which is structurally on what the exception happens
     */
    private Object involvedObject;

    /** Liste des paramètres de l'exception. */
    private List<String> parametres = null;

    /**
     * Ligne contenant l'erreur
     */
    private String ligne;

    /**
     * The constructors differ only in which parent constructor they call. Only the pLigne
     * constructor sets ligne, and only the varargs one fills parametres.
     */
    public CedInvalidBankFileDataException(Class<?> pCallerClass, String pMessage, InvalidDataErrorCode pInvalidDataErrorCode, String pInvalidDataId,
            String pInvalidDataContent, Object pInvolvedObject) {
        super(pCallerClass, pMessage);
        this.invalidDataErrorCode = pInvalidDataErrorCode;
        this.invalidDataId = pInvalidDataId;
        this.invalidDataContent = pInvalidDataContent;
        this.involvedObject = pInvolvedObject;
    }

    public CedInvalidBankFileDataException(ExceptionLogLevel pErrorLevel, Class<?> pCallerClass, String pMessage,
            InvalidDataErrorCode pInvalidDataErrorCode, String pInvalidDataId, String pInvalidDataContent, Object pInvolvedObject) {
        super(pErrorLevel, pCallerClass, pMessage);
        this.invalidDataErrorCode = pInvalidDataErrorCode;
        this.invalidDataId = pInvalidDataId;
        this.invalidDataContent = pInvalidDataContent;
        this.involvedObject = pInvolvedObject;
    }

    public CedInvalidBankFileDataException(ExceptionLogLevel pErrorLevel, InvalidDataErrorCode pInvalidDataErrorCode, String pInvalidDataId,
            String pInvalidDataContent, Object pInvolvedObject, Exception pCause) {
        super(pErrorLevel, pCause);
        this.invalidDataErrorCode = pInvalidDataErrorCode;
        this.invalidDataId = pInvalidDataId;
        this.invalidDataContent = pInvalidDataContent;
        this.involvedObject = pInvolvedObject;
    }

    public CedInvalidBankFileDataException(ExceptionLogLevel pErrorLevel, String pMessage, InvalidDataErrorCode pInvalidDataErrorCode, String pInvalidDataId,
            String pInvalidDataContent, Object pInvolvedObject, Exception pCause) {
        super(pErrorLevel, pMessage, pCause);
        this.invalidDataErrorCode = pInvalidDataErrorCode;
        this.invalidDataId = pInvalidDataId;
        this.invalidDataContent = pInvalidDataContent;
        this.involvedObject = pInvolvedObject;
    }

    public CedInvalidBankFileDataException(InvalidDataErrorCode pInvalidDataErrorCode, String pInvalidDataId, String pInvalidDataContent, Object pInvolvedObject,
            Exception pCause) {
        super(pCause);
        this.invalidDataErrorCode = pInvalidDataErrorCode;
        this.invalidDataId = pInvalidDataId;
        this.invalidDataContent = pInvalidDataContent;
        this.involvedObject = pInvolvedObject;
    }

    public CedInvalidBankFileDataException(String pMessage, InvalidDataErrorCode pInvalidDataErrorCode, String pInvalidDataId, String pInvalidDataContent,
            Object pInvolvedObject, Exception pCause) {
        super(pMessage, pCause);
        this.invalidDataErrorCode = pInvalidDataErrorCode;
        this.invalidDataId = pInvalidDataId;
        this.invalidDataContent = pInvalidDataContent;
        this.involvedObject = pInvolvedObject;
    }

    public CedInvalidBankFileDataException(String pMessage, InvalidDataErrorCode pInvalidDataErrorCode, String pInvalidDataId, String pInvalidDataContent,
            Object pInvolvedObject, Exception pCause, String pLigne) {
        super(pMessage, pCause);
        this.invalidDataErrorCode = pInvalidDataErrorCode;
        this.invalidDataId = pInvalidDataId;
        this.invalidDataContent = pInvalidDataContent;
        this.involvedObject = pInvolvedObject;
        this.ligne = pLigne;
    }

    /**
     * Sets only the error code and the parameters. invalidDataId, invalidDataContent and
     * involvedObject stay null. An explicit null array throws NullPointerException in the loop.
     * Calling it with no arguments leaves parametres null.
     */
    public CedInvalidBankFileDataException(InvalidDataErrorCode pInvalidDataErrorCode, Exception pCause, String... parametres) {
        super(pCause);
        this.invalidDataErrorCode = pInvalidDataErrorCode;

        for (String param : parametres) {
            ajouterParametre(param);
        }
    }

    /**
     * Structural context: get the level of the error
     */
    public InvalidDataLevel getInvalidDataLevel() {
        // Derived from the error code, so an exception built with a null code throws
        // NullPointerException here.
        return this.invalidDataErrorCode.getInvalidDataLevel();
    }

    /**
     * Contextual description: get the dataId causing the problem {@link #getInvalidDataLevel()}
     */
    public String getInvalidDataId() {
        return invalidDataId;
    }

    /**
     * Contextual: get the error data itself
     */
    public String getInvalidDataContent() {
        return invalidDataContent;
    }

    /**
     * Contextual description: Informations by InvalidDataErrorCode
     */
    public InvalidDataErrorCode getInvalidDataErrorCode() {
        return invalidDataErrorCode;
    }

    /**
     * Contextual: Object which is structurally on what the exception happens
     */
    public Object getInvolvedObject() {
        return this.involvedObject;
    }

    /**
     * Contextual: Object which is structurally on what the exception happens
     */
    public void setInvolvedObject(Object pInvolvedObject) {
        this.involvedObject = pInvolvedObject;
    }

    /**
     * Null unless the constructor taking pLigne was used.
     */
    public String getLigne() {
        return ligne;
    }

    /**
     * The list is created on first use, so getParametres returns null until a parameter is added.
     * Nulls and duplicates are kept in insertion order.
     */
    public void ajouterParametre(String param) {
        if (parametres == null) {
            parametres = new ArrayList<String>();
        }
        parametres.add(param);
    }

    /**
     * Returns the live list, not a copy, and may return null.
     */
    protected List<String> getParametres() {
        return parametres;
    }

}
