/*
 * Checked exception for history failures that can carry a CRPersistanceMandat report; the
 * one-argument constructor leaves the report null, and the setter lets a caller attach one
 * afterwards.
 */
package com.dallavio.sdd.mandats.services.historisation;

import com.dallavio.sdd.mandats.fonctions.CRPersistanceMandat;

public class GestionHistorisationRumException extends Exception {

	private static final long serialVersionUID = -5995725917717807072L;

	CRPersistanceMandat crPersistance;

	public CRPersistanceMandat getCrPersistance() {
		return crPersistance;
	}

	public void setCrPersistance(CRPersistanceMandat pCrPersistance) {
		this.crPersistance = pCrPersistance;
	}

	public GestionHistorisationRumException(String message) {
		super(message);
	}

	public GestionHistorisationRumException(String message,
			CRPersistanceMandat crPersistance) {
		super(message);
		this.crPersistance = crPersistance;
	}
	
}
