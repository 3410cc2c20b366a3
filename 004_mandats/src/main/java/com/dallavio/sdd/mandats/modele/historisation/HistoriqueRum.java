package com.dallavio.sdd.mandats.modele.historisation;

import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;

/**
 * A history row for a rum within a referential and an ics. Rows are linked to a mandate through
 * idMandat.
 */
@Entity
@Table(name = "GM_HISTORIQUE_RUM")
@NamedQueries({
	@NamedQuery(name = HistoriqueRum.REQ_RECHERCHER_HISTORIQUE_RUM,
		query = HistoriqueRum.JPQL_RECHERCHER_HISTORIQUE_RUM),
	@NamedQuery(name = HistoriqueRum.REQ_RECHERCHER_HISTORIQUE_RUM_IDMANDAT,
	query = HistoriqueRum.JPQL_RECHERCHER_HISTORIQUE_RUM_IDMANDAT),
	@NamedQuery(name = HistoriqueRum.REQ_RECHERCHER_HISTORIQUE_DEPUIS_REFERENTIEL,
		query = HistoriqueRum.JPQL_RECHERCHER_HISTORIQUE_DEPUIS_REFERENTIEL)

})
public class HistoriqueRum implements Serializable {

	private static final long serialVersionUID = -6605509495445253886L;

	/**
	 * Constantes
	 */
	public static final String REQ_RECHERCHER_HISTORIQUE_RUM = "HistoriqueRum.REQ_RECHERCHER_HISTORIQUE_RUM";
	// The stored rum is always upper-cased by setRum, so comparing it with UPPER(:rum) makes the
	// lookup insensitive to the case of the parameter. The ics is compared exactly.
	protected static final String JPQL_RECHERCHER_HISTORIQUE_RUM = "SELECT h FROM HistoriqueRum h WHERE h.referentielMandats = :referentiel AND h.ics=:ics AND h.rum=UPPER(:rum)";
	
	public static final String REQ_RECHERCHER_HISTORIQUE_RUM_IDMANDAT = "HistoriqueRum.REQ_RECHERCHER_HISTORIQUE_RUM_IDMANDAT";
	// The :etat parameter must be the enum name, such as "ACTIF", because the ETAT column holds
	// name() and not the message key.
	protected static final String JPQL_RECHERCHER_HISTORIQUE_RUM_IDMANDAT = "SELECT h FROM HistoriqueRum h WHERE h.idMandat = :idMandat AND h.etat=:etat";
	
	public static final String REQ_RECHERCHER_HISTORIQUE_DEPUIS_REFERENTIEL = "HistoriqueRum.REQ_RECHERCHER_HISTORIQUE_DEPUIS_REFERENTIEL";
	protected static final String JPQL_RECHERCHER_HISTORIQUE_DEPUIS_REFERENTIEL = "SELECT h FROM HistoriqueRum h WHERE h.referentielMandats = :referentiel";

	
	/**
	 * Attributs
	 */
	private Integer id;
	private Integer idMandat;
	private ReferentielMandats referentielMandats;
	private String ics;
	// Holds EtatHistoriqueRumEnum.name(). The getter and setter for etatHistoriqueRum convert in
	// both directions.
	private String etat;
	private String rum;
	private Date dateCreation;
	private String utilisateur;
	
	/**
	 * Getter utilisateur
	 * 
	 * @return the utilisateur
	 */
    @Column(name="UTILISATEUR")
	public String getUtilisateur() {
		return utilisateur;
	}

	/**
	 * @param pUtilisateur le utilisateur à définir
	 */
	public void setUtilisateur(String pUtilisateur) {
		utilisateur = pUtilisateur;
	}


	/**
	 * Getter etat
	 * 
	 * @return the etat
	 */
	@Column(name="ETAT", nullable = false)
	public String getEtat() {
		return etat;
	}

	/**
	 * @param pEtat le etat à définir
	 */
	public void setEtat(String pEtat) {
		etat = pEtat;
	}

	/**
	 * Getter etatHistoriqueRum
	 * 
	 * @return l'etat sous forme d'EtatHistoriqueRumEnum
	 */
	@Transient
	public EtatHistoriqueRumEnum getEtatHistoriqueRum() {
		// A null or unrecognised value in the column yields null here, not an exception.
		return EtatHistoriqueRumEnum.getEtatHistorisationRumEnumByName(etat);
	}
	/**
	 * Setter etatHistoriqueRum
	 * 
	 * @param pEtatHistoriqueRum etat sous forme d'EtatHistoriqueRumEnum
	 */
	public void setEtatHistoriqueRum(EtatHistoriqueRumEnum pEtatHistoriqueRum) {
		if(pEtatHistoriqueRum==null) {
			etat=null;
		}
		else {
			// The constant name is what gets persisted. Renaming a constant makes existing rows
			// read back as null in getEtatHistoriqueRum.
			etat=pEtatHistoriqueRum.name();
		}
	}

	/**
	 * Getter rum
	 * 
	 * @return the rum
	 */
	@Column(name="RUM", nullable = false)
	public String getRum() {
		return rum;
	}

	/**
	 * Setter rum
	 * 
	 * @param pRum le rum à définir
	 */
	public void setRum(String pRum) {
		// Upper-cases on the way in, for example "ab12x" becomes "AB12X", while null stays null.
		// The named query relies on this.
		this.rum = StringUtils.upperCase(pRum);
	}

	/**
	 * Getter ics
	 * 
	 * @return the ics
	 */
	@Column(name="ICS", nullable = false)
	public String getIcs() {
		return ics;
	}

	/**
	 * Setter ics
	 * 
	 * @param pIcs le ics à définir
	 */
	public void setIcs(String pIcs) {
		ics = pIcs;
	}

	/**
	 * Getter id
	 * 
	 * @return the id
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name="ID")
	public Integer getId() {
		return id;
	}

	/**
	 * Setter id
	 * 
	 * @param pId le id à définir
	 */
	public void setId(Integer pId) {
		id = pId;
	}

	/**
	 * Getter referentielMandats
	 * 
	 * @return the referentielMandats
	 */
	@ManyToOne
    @JoinColumn(name="ID_REFERENTIEL")
	public ReferentielMandats getReferentielMandats() {
		// @ManyToOne loads the referential eagerly by default. Equality uses only its
		// idReferentiel.
		return referentielMandats;
	}

	/**
	 * Setter referentielMandats
	 * 
	 * @param pReferentielMandats le referentielMandats à définir
	 */
	public void setReferentielMandats(ReferentielMandats pReferentielMandats) {
		referentielMandats = pReferentielMandats;
	}

	/**
	 * Getter dateCreation
	 * 
	 * @return the dateCreation
	 */
    @Column(name="DATE_CREATION")
    @Temporal(TemporalType.TIMESTAMP)
	public Date getDateCreation() {
		return dateCreation;
	}

	/**
	 * Setter dateCreation
	 * 
	 * @param pDateCreation le dateCreation à définir
	 */
	public void setDateCreation(Date pDateCreation) {
		dateCreation = pDateCreation;
	}

	/**
	 * Getter idMandat
	 * 
	 * @return the idMandat
	 */
	@Column(name="ID_MANDAT")
	public Integer getIdMandat() {
		return idMandat;
	}

	/**
	 * Setter idMandat
	 * 
	 * @param pIdMandat le idMandat à définir
	 */
	public void setIdMandat(Integer pIdMandat) {
		idMandat = pIdMandat;
	}

	/**
	 * Définition de hashCode
	 */
	@Override
	public int hashCode() {
		// The hash covers ics, referential and rum only, consistent with equals. Two history rows
		// for the same rum with different etat, idMandat or date are therefore equal and collapse
		// into one entry in a HashSet.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ics == null) ? 0 : ics.hashCode());
		result = prime * result
				+ ((referentielMandats == null) ? 0 : referentielMandats.hashCode());
		result = prime * result
		+ ((rum == null) ? 0 : rum.hashCode());
		return result;
	}

	/**
	 * Définition de equals
	 */
	@Override
	public boolean equals(Object obj) {
		// The generated id is ignored here, so a row compares the same before and after it is
		// persisted.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HistoriqueRum other = (HistoriqueRum) obj;
		if (ics == null) {
			if (other.ics != null)
				return false;
		} else if (!ics.equals(other.ics))
			return false;
		if (referentielMandats == null) {
			if (other.referentielMandats != null)
				return false;
		} else if (!referentielMandats.equals(other.referentielMandats))
			return false;
		if (rum == null) {
			if (other.rum != null)
				return false;
		} else if (!rum.equals(other.rum))
			return false;
		return true;
	}

}
