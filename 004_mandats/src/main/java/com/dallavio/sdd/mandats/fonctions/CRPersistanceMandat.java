/*
 * Records the outcome of persisting one mandate: the mandate, whether it was persisted, and any
 * errors added one at a time. The listener's post-creation, post-modification and post-deletion
 * hooks take a report and return it, possibly modified.
 */
package com.dallavio.sdd.mandats.fonctions;

import com.dallavio.sdd.mandats.modele.CRErreurMandat;
import com.dallavio.sdd.mandats.modele.IMandat;
import com.dallavio.sdd.mandats.modele.Mandat;

import java.util.ArrayList;
import java.util.List;

/**
 * Compte rendu de persistance d'un mandat.
 * Contient le mandat ainsi que la liste d'erreurs en cas d'échec de persistance.
 */
public class CRPersistanceMandat	{
	private IMandat mandat;
	/**
	 * Stays null until the first call to ajouter, so getErreurs returns null rather than an empty
	 * list when no error was recorded.
	 */
	private List<CRErreurMandat> erreurs;
	/**
	 * The constructor always overwrites this initial value.
	 */
	private boolean persiste = false;
		
	public CRPersistanceMandat(IMandat mandat, boolean persiste) {
		super();
		this.mandat = mandat;
		this.persiste = persiste;
	}

	public void ajouter(CRErreurMandat erreur) {
		if (this.erreurs == null)	{
			this.erreurs = new ArrayList<>();
		}
		// Errors are appended in call order, and duplicates are kept.
		this.erreurs.add(erreur);
	}

	public void setMandat(Mandat mandat) {
		this.mandat = mandat;
	}

	public IMandat getMandat() {
		return mandat;
	}

	public boolean isPersiste() {
		return persiste;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CRPersistanceMandat [mandat=");
		builder.append(this.mandat);
		builder.append(", erreurs=");
		builder.append(this.erreurs);
		builder.append(", persiste=");
		builder.append(this.persiste);
		builder.append("]");
		return builder.toString();
	}

	public void setPersiste(boolean persiste) {
		this.persiste = persiste;
	}

	public List<CRErreurMandat> getErreurs() {
		return erreurs;
	}

}
