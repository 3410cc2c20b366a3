package com.dallavio.sdd.mandats.dmdeimport.services;

/**
 * Exception levée lors d'une demande de suppression d'une demande d'import de mandat. 
 */
public class SuppressionDemandeImportMandatsException extends Exception {

	private static final long serialVersionUID = 2363210795399795945L;

	/**
	 * Construit une exception indiquant l'impossibilité d'effectuer une suppression de demande d'import de mandat pour un motif
	 * @param message   Raison de l'échec de la suppression de demande d'import de mandats.
	 */
	public SuppressionDemandeImportMandatsException(String message) {
		// The reason is kept only as the message; no cause is attached.
		super(message);
	}

}
