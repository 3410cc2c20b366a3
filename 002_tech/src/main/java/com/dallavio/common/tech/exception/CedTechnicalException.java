package com.dallavio.common.tech.exception;

/**
 * La Classe abstraite CedTechnicalException.<br>
 *
 */
public abstract class CedTechnicalException extends DallavioException {
	
	/**
	 * Constante serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * {@inheritDoc}
	 */
    @Override
	protected ExceptionLogLevel xGetDefaultLogLevel() {
		// Every technical exception reports ERROR as its default level unless a subclass overrides
		// this.
		return ExceptionLogLevel.ERROR;
	}

    /**
     * Instanciation de la classe <i>CedTechnicalException</i>.
     *
     * @param pCallerClass Class de la classe appelante.
     * @param pMessage message associé à l'erreur.
     */
    protected CedTechnicalException(final Class<?> pCallerClass,final String pMessage) {
        // Builds an exception with a message but no cause, and nothing is logged at construction.
        super(pCallerClass,pMessage);
    }

    /**
     * Instanciation de la classe <i>CedTechnicalException</i>.
     * @param pErrorLevel error level
     * @param pCallerClass Class de la classe appelante.
     * @param pMessage message associé à l'erreur.
     */
    protected CedTechnicalException(final ExceptionLogLevel pErrorLevel,final Class<?> pCallerClass,final String pMessage) {
        super(pErrorLevel,pCallerClass,pMessage);
    }


	/**
	 * Instanciation de la classe <i>CedTechnicalException</i>.
	 * @param pErrorLevel error level
	 * @param pCause exception cause
	 */
	protected CedTechnicalException(final ExceptionLogLevel pErrorLevel,final Exception pCause) {
		// This path writes the cause's full stack trace to the log at pErrorLevel as soon as the
		// exception is built.
		super(pErrorLevel,pCause);
	
	}

    /**
     * Instanciation de la classe <i>CedTechnicalException</i>.
     * @param pErrorLevel error level
     * @param pMessage message associé à l'erreur.
     * @param pCause Rethrow Cause.
     */
    protected CedTechnicalException(final ExceptionLogLevel pErrorLevel,final String pMessage,final Exception pCause) {
        // Unlike the (level, cause) variant, nothing is logged at construction here.
        super(pErrorLevel,pMessage,pCause);
    
    }

	/**
	 * Instanciation de la classe <i>CedTechnicalException</i>.
	 * @param pCause cause
	 */
	protected CedTechnicalException(final Exception pCause) {
		// No logging. The message is derived from the cause.
		super(pCause);
		
	}

	/**
	 * @param pMessage message
	 * @param pCause cause
	 */
	protected CedTechnicalException(final String pMessage,final Exception pCause) {
		super(pMessage,pCause);
	
	}

}
