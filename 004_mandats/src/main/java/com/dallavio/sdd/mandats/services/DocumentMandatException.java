package com.dallavio.sdd.mandats.services;

/**
 * Erreur de traitement d'un document
 */
public class DocumentMandatException extends Exception {


	/**
	 * Serial 
	 */
	private static final long serialVersionUID = 5834560053200050405L;
	
	/**
	 * les types d'erreurs possibles
	 */
	public enum CodeErreur {
		GENERIQUE,
		MANDAT_NON_TROUVE,
		DOCMANDAT_NON_TROUVE,
		DOCMANDAT_UNICITE,
		DOCMANDAT_LECTURE_ERREUR,
		DOCMANDAT_ECRITURE_ERREUR,
		DOCMANDAT_MAX_DOCS,
		DOCMANDAT_TAILLE_MAX,
		DOCMANDAT_LIBELLE_SIZE,
		DOCMANDAT_CLEDOC_SIZE,
		DOCMANDAT_CHAMP_VALIDATION,
	}

	/**
	 * le code erreur; générique par défaut
	 */
	private CodeErreur codeErreur = CodeErreur.GENERIQUE;

	/**
	 * The untyped constructors keep the default code GENERIQUE.
	 */
	public DocumentMandatException(String message, Throwable cause) {
		super(message, cause);
	}

	public DocumentMandatException(String message) {
		super(message);
	}

	/**
	 * création d'une exception typée
	 * 
	 * @param code
	 * @param message
	 * @param cause
	 */
	public DocumentMandatException(CodeErreur code, String message, Throwable cause) {
		super(message, cause);
		this.codeErreur = code; 
	}

	/**
	 * création d'une exception typée
	 * 
	 * @param code
	 * @param message
	 */
	public DocumentMandatException(CodeErreur code, String message) {
		super(message);
		// A null code is stored as given, so getCodeErreur can then return null rather than
		// GENERIQUE.
		this.codeErreur = code ; 
	}

	/**
	 * création d'une exception typée sans message ni cause
	 * 
	 * @param code
	 */
	public DocumentMandatException(CodeErreur code) {
		// No message is set, so getMessage() returns null; callers should rely on the code.
		this.codeErreur = code ;
	}

	/**
	 * retourne le code d'erreur
	 * 
	 * @return
	 */
	public CodeErreur getCodeErreur() {
		return this.codeErreur;
	}
}
