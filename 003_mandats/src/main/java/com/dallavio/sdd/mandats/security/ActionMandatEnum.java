package com.dallavio.sdd.mandats.security;

/**
 * Actions checked by SecurisationGestionMandatsService.accesWSGestionMandats.
 */
public enum ActionMandatEnum {

	LISTER, 

	/** Création de mandat SDD. */
	CREATION,

	/** Modification de mandat SDD. */
	MODIFICATION,

	/** Suppression de mandat SDD. */
	SUPPRESSION,

	/** Lecture de mandat SDD. */
	LECTURE,

	/** Notifier un mandat SDD. */
	NOTIFIER;

}
