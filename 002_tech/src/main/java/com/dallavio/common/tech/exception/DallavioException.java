package com.dallavio.common.tech.exception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checked base type for the application exceptions. Subclasses choose a default level, and the
 * constructors taking a level and a cause log at construction.
 */
public abstract class DallavioException extends Exception {
    
    /**
     * Les Traces complètes.
     */
    private final boolean IS_FULL_STACK_TRACE_LOG= true;
    
    /**
     * Logger de la classe concrète.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());
    
	
	/**
	 * Subclasses declare their own serialVersionUID as well.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Niveau de journalisation par défaut, défini par les sous-classes.
	 *
	 * @return log level
	 */
	protected abstract ExceptionLogLevel xGetDefaultLogLevel();

	/**
     * Instanciation de la classe <i>DallavioException</i>.
     * 
     * @param pCause exception cause
     */
    protected DallavioException(final Exception pCause) {
        // Plain wrap with no logging. getMessage() gives cause.toString().
        super(pCause);
    }
    
    /**
     * 
     * Instanciation de la classe <i>DallavioException</i>.
     * @param pMessage message
     * @deprecated
     */
    @Deprecated
    protected DallavioException(final String pMessage) {
        super(pMessage);
    }
    
    /**
     * Instanciation de la classe <i>DallavioException</i>.
     *
     * @param pCallerClass Class de la classe appelante.
     * @param pMessage message associé à l'erreur.
     */
    protected DallavioException(final Class<?> pCallerClass,final String pMessage) {
        super(pMessage);
    }
    
    
	/**
	 * Instanciation de la classe <i>DallavioException</i>.
	 * 
	 * @param pMessage message associé à l'erreur.
	 * @param pCause Rethrow Cause.
	 */
	protected DallavioException(final String pMessage, final Exception pCause) {
		// Keeps both the message and the cause, with no logging.
		super(pMessage, pCause);
		
	}	
	
    /**
     * Instanciation de la classe <i>DallavioException</i> ; journalise la trace de la cause.
     *
     * @param pErrorLevel niveau d'erreur.
     * @param pCause exception cause
     */
    protected DallavioException(final ExceptionLogLevel pErrorLevel,final Exception pCause) {
        super(pCause);
        // Field initialisers run after super() returns, so the logger is non-null here. Wrapping
        // an already-logged exception through this constructor logs the whole chain again.
        ThrowableLogToolbox._displayToLog(logger,pErrorLevel, xGetExceptionMessage(pCause));
    }
    
    /**
     * 
     * Instanciation de la classe <i>DallavioException</i>.
     * 
     * @param pErrorLevel niveau d'erreur.
     * @param pMessage message.
     * @deprecated
     */
    @Deprecated
    protected DallavioException(final ExceptionLogLevel pErrorLevel,final String pMessage) {
    }
    
    /**
     * Instanciation de la classe <i>DallavioException</i>.
     *
     * @param pErrorLevel niveau d'erreur.
     * @param pCallerClass Class de la classe appelante.
     * @param pMessage message associé à l'erreur.
     */
    protected DallavioException(final ExceptionLogLevel pErrorLevel,final Class<?> pCallerClass,final String pMessage) {
        super(pMessage);
    }
    
    /**
     * Instanciation de la classe <i>DallavioException</i>.
     * @param pErrorLevel niveau d'erreur.
     * @param pMessage message associé à l'erreur.
     * @param pCause Rethrow Cause.
     */
    protected DallavioException(final ExceptionLogLevel pErrorLevel,final String pMessage,final Exception pCause) {
        super(pMessage, pCause);
    }
    
    
    
    /*
     * Rend la trace complète de l'exception pour la journalisation.
     */
    private String xGetExceptionMessage(final Exception pException) {
        // The text includes the "Caused by" sections of the whole cause chain.
        return ThrowableLogToolbox._getStackTrace(pException);
    }
}
