package com.dallavio.sdd.mandats.modele;

/**
 * Origine d'un mandat : repris d'un autre système (migré) ou créé dans le gestionnaire.
 */
public enum MigrationMandatEnum {

	MIGRE,
	NON_MIGRE;
}
