/*
 * Checked exception with only the default constructor, holding no message and no extra state.
 */
package com.dallavio.sdd.mandats.services.historisation;

public class HistoriqueNonTrouveException extends Exception {

	private static final long serialVersionUID = 663498081165588582L;

}
