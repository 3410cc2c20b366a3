package com.dallavio.sdd.mandats.dmdeimport.modele;

import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.modele.importexport.CRImportMandats;

import java.sql.Blob;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;

/**
 * Demande d'import de mandats Une demande d'import porte sur un fichier a
 * importer
 * 
 *
 */
@Entity
@Table(name = "GM_DEMANDE_IMPORT_MANDATS")
@NamedQueries({
		// Query names are the constants below. The service looks queries up by these names, so
		// renaming one breaks the lookup.
		@NamedQuery(name = DemandeImportMandats.REQ_PAR_REFERENTIEL, query = DemandeImportMandats.JPQL_PAR_REFERENTIEL),
		@NamedQuery(name = DemandeImportMandats.REQ_PAR_ETAT, query = DemandeImportMandats.JPQL_PAR_ETAT)})
public class DemandeImportMandats {

	public static final String REQ_PAR_REFERENTIEL = "DemandeImportMandats.REQ_PAR_REFERENTIEL";
	// Newest requests first. The parameter name referentiel must match the one the service sets.
	protected static final String JPQL_PAR_REFERENTIEL = "SELECT d FROM DemandeImportMandats d WHERE d.referentielMandats = :referentiel ORDER BY d.dateCreation DESC";
	
	public static final String REQ_PAR_ETAT = "DemandeImportMandats.REQ_PAR_ETAT";
	// Requests in one state, oldest first, so they come out in creation order.
	protected static final String JPQL_PAR_ETAT = "SELECT d FROM DemandeImportMandats d WHERE d.etat= :etat ORDER BY d.dateCreation ASC";
	
	// Mapping annotations sit on the getters, so Hibernate reads and writes through them. A new
	// field is stored only with an annotated getter and a setter.
	private Integer id;
	
	/**
	 * Référentiel de mandats concerné par la demande d'insertion
	 */
	private ReferentielMandats referentielMandats;

	/**
	 * Fichier source à importer
	 */
	private Blob fichierSource;

	/**
	 * Nom du fichier si disponible
	 */
	private String nomFichier;

	/**
	 * Permet la création automatique ou non des débiteurs qui n'existent pas
	 * encore en base
	 */
	private boolean gererDebiteursSurImport = false;

	/**
	 * Date de création de la demande
	 */
	private Date dateCreation = new Date(System.currentTimeMillis());

	/**
	 * Etat de la demande d'import
	 */
	private EnumEtatDmdeImportMandats etat = EnumEtatDmdeImportMandats.NOUVEAU;

	/**
	 * Type d'import à réaliser : fichier CSV ou Mandats existants qui doivent
	 * être rapprochés avec des prélèvements réalisés
	 */
	private EnumTypeDmdeImportMandats typeImport;

	/**
	 * En cas de rapprochement de Mandats existants avec des prélèvements,
	 * donne l'information sur le fait que le RUM est présent dans le libellé
	 * de l'opération ou non
	 */
	private boolean rumDansLibelleOperation;

	/**
	 * Compte-rendu de l'import de mandats
	 */
	private CRImportMandats compteRendu;

	/**
	 * Identifiant de l'utilisateur émetteur de la demande d'import
	 */
	private String utilisateur;
	

	/**
	 * Horodatage du démarrage du traitement d'import
	 */
	private Date dateDebutImport;


	/**
	 * Horodatage de la fin du traitement d'import (que ce soit du fait d'un succès ou d'une erreur)
	 */
	private Date dateFinImport;


	// Written only at insert (updatable = false), so replacing the blob on a saved request is not
	// stored. Eager fetch loads the file with the request.
	@Lob
	@Basic(fetch = FetchType.EAGER)
	@Column(name = "FICHIER_SRCE", updatable = false, columnDefinition = "blob")
	public Blob getFichierSource() {
		return fichierSource;
	}

	public void setFichierSource(Blob fichierSource) {
		this.fichierSource = fichierSource;
	}

	// Defaults to construction time. Both named queries sort on it.
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DATE_CREATION")
	public Date getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	// Stored as the constant name in 30 characters. Renaming a constant leaves existing rows
	// without a matching value.
	@Column(name = "ETAT", length = 30)
	@Enumerated(EnumType.STRING)
	public EnumEtatDmdeImportMandats getEtat() {
		return etat;
	}

	public void setEtat(EnumEtatDmdeImportMandats etat) {
		this.etat = etat;
	}

	@Column(name = "TYPE_IMPORT", length = 30)
	@Enumerated(EnumType.STRING)
	public EnumTypeDmdeImportMandats getTypeImport() {
		return typeImport;
	}

	public void setTypeImport(EnumTypeDmdeImportMandats typeImport) {
		this.typeImport = typeImport;
	}

	@Column(name = "RUM_LIBOP")
	public boolean isRumDansLibelleOperation() {
		return rumDansLibelleOperation;
	}

	public void setRumDansLibelleOperation(boolean rumDansLibelleOperation) {
		this.rumDansLibelleOperation = rumDansLibelleOperation;
	}

		
	/**
	 * Compte-rendu de l'import de Mandats
	 * 
	 * @return the compteRendu
	 */
	@OneToOne(mappedBy = "demandeImport", cascade={CascadeType.ALL})
	public CRImportMandats getCompteRendu() {
		return compteRendu;
	}

	/**
	 * @param compteRendu the compteRendu to set
	 */
	public void setCompteRendu(CRImportMandats compteRendu) {
		this.compteRendu = compteRendu;
		// The report owns the link (mappedBy), so its back reference must point here for the link
		// to be stored. Null detaches only this side.
		if (compteRendu != null) {
			compteRendu.setDemandeImport(this);
		}
	}

	// Null until persist assigns it.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	public Integer getId() {
		return id;
	}

	// Private, so only Hibernate sets it, through property access.
	private void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Référentiel de mandats concerné par la demande d'insertion
	 * 
	 * @return the referentielMandats
	 */
	@ManyToOne
	@JoinColumn(name = "ID_REFERENTIEL", nullable = false)
	@NotNull
	public ReferentielMandats getReferentielMandats() {
		return referentielMandats;
	}

	/**
	 * @param referentielMandats
	 *            the referentielMandats to set
	 */
	public void setReferentielMandats(ReferentielMandats referentielMandats) {
		this.referentielMandats = referentielMandats;
	}

	/**
	 * 	Permet la création automatique ou non des débiteurs qui n'existent pas encore en base
	 * @return the gererDebiteursSurImport
	 */
	@Column(name = "GERER_DEBITEURS")
	public boolean isGererDebiteursSurImport() {
		return gererDebiteursSurImport;
	}

	/**
	 * @param creerPartenairesSurImport the gererDebiteursSurImport to set
	 */
	public void setGererDebiteursSurImport(boolean creerPartenairesSurImport) {
		this.gererDebiteursSurImport = creerPartenairesSurImport;
	}

	/**
	 * Nom du fichier si disponible
	 * 
	 * @return the nomFichier
	 */
	@Column(name = "NOM_FICHIER", length = 256)
	public String getNomFichier() {
		return nomFichier;
	}

	/**
	 * @param nomFichier
	 *            the nomFichier to set
	 */
	public void setNomFichier(String nomFichier) {
		this.nomFichier = nomFichier;
	}

	/**
	 * Identifiant de l'utilisateur émetteur de la demande
	 * 
	 * @return the utilisateur
	 */
	@Column(name = "UTILISATEUR", length = 256)
	public String getUtilisateur() {
		return this.utilisateur;
	}
	
	/**
	 * @param utilisateur the utilisateur to set
	 */
	public void setUtilisateur(String utilisateur) {
		this.utilisateur = utilisateur;
	}

	
	/**
	 * @return the dateDebutImport
	 */
	@Column(name = "DATE_DEBUT_IMPORT")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateDebutImport() {
		return this.dateDebutImport;
	}


	
	/**
	 * @param dateDebutImport the dateDebutImport to set
	 */
	public void setDateDebutImport(Date dateDebutImport) {
		this.dateDebutImport = dateDebutImport;
	}

	
	/**
	 * @return the dateFinImport
	 */
	@Column(name = "DATE_FIN_IMPORT")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateFinImport() {
		return this.dateFinImport;
	}


	
	/**
	 * @param dateFinImport the dateFinImport to set
	 */
	public void setDateFinImport(Date dateFinImport) {
		this.dateFinImport = dateFinImport;
	}

	@Override
	public String toString() {
		return "DemandeImportMandats [id=" + id + ", referentielMandats="
				+ referentielMandats + ", etat=" + etat + ", nomFichier="
				+ nomFichier + ", dateCreation=" + dateCreation + "]";
	}

	// Hash from id only: 31 with no id, 31 + id otherwise (id 5 gives 36). It changes when persist
	// assigns the id, so an unsaved request kept in a hash set is not found afterwards.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance is never equal to one of this class.
		if (getClass() != obj.getClass())
			return false;
		DemandeImportMandats other = (DemandeImportMandats) obj;
		// Two requests without id are equal.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	

}
