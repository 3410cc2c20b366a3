package com.dallavio.sdd.mandats.facade.rest.dto;

/**
 * Erreur liée à l'analyse du format d'un des critères de tri indiqué.
 */
public class CritereTriFormatException extends Exception {

	private String critere;

	/**
	 * Constructeur.
	 * 
	 * @param critere critère de triage invalide
	 */
	public CritereTriFormatException(String critere) {
		// No message is passed to Exception, so getMessage returns null; read the criterion from
		// getCritere.
		super();
		this.critere = critere;
	}

	public String getCritere() {
		return critere;
	}

	public void setCritere(String critere) {
		this.critere = critere;
	}

}
