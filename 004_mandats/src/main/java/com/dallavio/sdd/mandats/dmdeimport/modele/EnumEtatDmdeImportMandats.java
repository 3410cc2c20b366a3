package com.dallavio.sdd.mandats.dmdeimport.modele;

/**
 * Etat de la demande d'import de mandats
 * 
 * 
 */
public enum EnumEtatDmdeImportMandats {

	/**
	 * La demande d'import vient d'être créée mais n'a pas encore été prise en compte
	 */
	NOUVEAU,

	/**
	 * La demande d'import est en cours
	 */
	EN_COURS_IMPORT,

	/**
	 * Le contenu de la demande d'import a été importé
	 */
	IMPORTE,

	/**
	 * Une demande d'annulation pour cette demande d'import a été reçue
	 * Cet état passe à {@link #ANNULE} lors de la suppression des mandats
	 */
	A_ANNULER,
	
	/**
	 * Les mandats issus de cet import ont tous été supprimés
	 */
	ANNULE,
	
	/**
	 * Le contenu de la demande d'import n'a pu être importé du fait d'une erreur technique
	 */
	EN_ERREUR;
	
}
