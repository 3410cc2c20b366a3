package com.dallavio.sdd.mandats.fonctions.importexport;

import com.dallavio.sdd.mandats.fonctions.CRPersistanceMandat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Compte rendu d'exécution du traitement d'une liste de mandats.
 *
 */
public class CRTraitementListeMandats implements Serializable{

	/**
	 * Both counters and the error list change independently: ajouter does not increment
	 * nbMandatsErreur, and the increment methods add nothing to the list.
	 */
	private static final long serialVersionUID = 6126232331896925490L;

	/** Nombre mandats en erreur.*/
	private int nbMandatsErreur;

	/** Nombre total mandats traités.*/
	private int nbMandatsTraites;

	/** Liste des mandats en erreurs.*/
	private List<CRPersistanceMandat> mandatsEnErreurs;


	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the two counters are hashed; the error list is left out so the hash stays
		// consistent with equals.
		result = prime * result + this.nbMandatsErreur;
		result = prime * result + this.nbMandatsTraites;
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final CRTraitementListeMandats other = (CRTraitementListeMandats) obj;
		// Equality compares the counters only, so two reports with the same counts but different
		// error lists are equal.
		if (this.nbMandatsErreur != other.nbMandatsErreur)
			return false;
		if (this.nbMandatsTraites != other.nbMandatsTraites)
			return false;
		return true;
	}

	/**
	 * Nombre mandats en erreur.
	 *
	 * @return the nbMandatsErreur
	 */
	public int getNbMandatsErreur() {
		return this.nbMandatsErreur;
	}

	/**
	 * Nombre mandats en erreur.
	 * @param nbMandatsErreur the nbMandatsErreur to set
	 */
	public void setNbMandatsErreur(final int nbMandatsErreur) {
		this.nbMandatsErreur = nbMandatsErreur;
	}

	/**
	 * Nombre total mandats traités.
	 *
	 * @return the nbMandatsTraites
	 */
	public int getNbMandatsTraites() {
		return this.nbMandatsTraites;
	}

	/**
	 * Nombre total mandats traités.
	 * @param nbMandatsTraites the nbMandatsTraites to set
	 */
	public void setNbMandatsTraites(final int nbMandatsTraites) {
		this.nbMandatsTraites = nbMandatsTraites;
	}

	/**
	 * Incrémenter le nombre de mandats total.
	 */
	public void incrementernbMandatsTraites() {
		this.nbMandatsTraites ++; 
	}

	/**
	 * Incrémenter le nombre de mandats en erreur.
	 */
	public void incrementerNbMandatsErreur(){
		this.nbMandatsErreur ++;
	}
	/**
	 * Ajouter un mandats en erreur.
	 * @param mandatErreur le mandat.
	 */
	public void ajouter(final CRPersistanceMandat mandatErreur) {
		// The list is created on the first error added, so it stays null while no error has been
		// recorded.
		if(this.mandatsEnErreurs == null){
			this.mandatsEnErreurs = new ArrayList<>();
		}
		this.mandatsEnErreurs.add(mandatErreur);
	}

	/**
	 * Retourne la liste des mandats en erreur.
	 * @return la liste, ou null si aucun mandat en erreur n'a été ajouté
	 */
	public List<CRPersistanceMandat> getMandatEnErreurs() {
		// Returns the stored list itself, so changes made by the caller change this report.
		return this.mandatsEnErreurs;
	}

}
