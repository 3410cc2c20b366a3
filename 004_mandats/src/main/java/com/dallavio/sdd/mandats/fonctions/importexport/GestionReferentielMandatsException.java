package com.dallavio.sdd.mandats.fonctions.importexport;

import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

/**
 * Exception de gestion du référentiel des mandats, portant un code erreur.
 *
 */
public class GestionReferentielMandatsException extends Exception {
	private static final long serialVersionUID = -2908016741962183194L;

	/** Code erreur*/
	private CodeErreurEnum codeErreur;
	
	/** CONSTRUCTEUR */
	public GestionReferentielMandatsException(CodeErreurEnum codeErreur) {
		// No message or cause is set, so the code is the only detail this exception carries.
		this.codeErreur = codeErreur;
	}
	
	/**
	 * @return the codeErreur
	 */
	public CodeErreurEnum getCodeErreur() {
		return codeErreur;
	}
}
