/*
 * Maps one row of GM_REFERENTIEL_MANDATS, identified only by its string idReferentiel, and
 * declares a named query that loads every row. Identity rests entirely on that id: equals and
 * hashCode look at nothing else. Two instances with the same id are therefore equal and hash
 * alike, and so are two instances that both have a null id.
 */
package com.dallavio.sdd.mandats.modele.administration;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Objet ReferentielMandats correspondant à la table GM_REFERENTIEL_MANDATS
 */
@Entity
@Table(name = "GM_REFERENTIEL_MANDATS")
@NamedQuery(
		name = ReferentielMandats.REQ_TOUS,
		query = ReferentielMandats.JPQL_TOUS
)
public class ReferentielMandats implements Serializable {

	private static final long serialVersionUID = 1460269615110479068L;

	/**
	 * Constantes
	 */
	protected static final String JPQL_TOUS = "SELECT r FROM ReferentielMandats r";
	
	public static final String REQ_TOUS = "ReferentielMandats.tous";
	
	/**
	 * Attributs
	 */
	private String idReferentiel;
	
	/**
	 * Constructeur sans paramètre
	 */
	public ReferentielMandats() {
		// Rien à faire ici
	}
	
	/**
	 * Constructeur avec paramètres
	 * 
	 * @param pIdReferentiel
	 */
	public ReferentielMandats(String pIdReferentiel) {
		idReferentiel = pIdReferentiel;
	}

	/**
	 * Getter idReferentiel
	 * 
	 * @return idReferentiel
	 */
	@Id
    @Column(name="ID_REFERENTIEL")
	public String getIdReferentiel() {
		// The @Id on this getter makes the provider use property access, so idReferentiel is read
		// and written through this getter and setIdReferentiel.
		return idReferentiel;
	}

	/**
	 * Setter idReferentiel
	 * 
	 * @param pIdReferentiel
	 */
	public void setIdReferentiel(String pIdReferentiel) {
		idReferentiel = pIdReferentiel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id contributes 0, so an instance without an id hashes to 31 * 1 + 0 = 31.
		result = prime * result
				+ ((idReferentiel == null) ? 0 : idReferentiel.hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing getClass means an instance of a subclass never equals a ReferentielMandats,
		// even when the ids match.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ReferentielMandats other = (ReferentielMandats) obj;
		if (idReferentiel == null) {
			if (other.idReferentiel != null) {
				return false;
			}
		} else if (!idReferentiel.equals(other.idReferentiel)) {
			return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "ReferentielMandats [idReferentiel=" + idReferentiel + "]";
	}

}
