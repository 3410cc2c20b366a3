/*
 * Checked exception that carries the order-level reconciliation report, so a caller can still read
 * the error state and anomaly labels after a failed order or batch.
 */
package com.dallavio.sdd.mandats.services.rapprochement;

import com.dallavio.sdd.mandats.modele.rapprochement.CRRapprochementOrdre;

/**
 * Exception du rapprochement des operations
 */
public class RapprochementException extends Exception {


	private CRRapprochementOrdre crRapprochementOrdre;


	public RapprochementException(CRRapprochementOrdre crRapprochementOrdre) {

		this.crRapprochementOrdre = crRapprochementOrdre;
	}

	public CRRapprochementOrdre getCrRapprochementOrdre() {
		return crRapprochementOrdre;
	}
}
