package com.dallavio.sdd.mandats.dmdeimport.services;

/**
 * Exception générée par la prise en charge d'une demande d'import de mandats
 * 
 *
 */
public class DemandeImportMandatsException extends Exception {

	private static final long serialVersionUID = 903251482475382473L;

	/**
	 * Constructeur par défaut
	 * @param message
	 * @param e
	 */
	public DemandeImportMandatsException(String message, Throwable e) {
		// Carries the cause for file read failures. The message-only form is used for oversized
		// files.
		super(message, e);
	}

	/**
	 * Constructeur par défaut
	 * @param message
	 */
	public DemandeImportMandatsException(String message) {
		super(message);
	}
	
	
}
