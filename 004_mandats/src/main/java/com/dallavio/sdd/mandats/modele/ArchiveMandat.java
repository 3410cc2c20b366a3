package com.dallavio.sdd.mandats.modele;

import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.validator.constraints.Length;

/**
 * Le mandat est un document qu'un client SEPA donne à son entreprise (le
 * créancier) pour l'autoriser à débiter son compte.
 * **/
@Entity
@Table(name = "GM_ARCHIVE_MANDAT")
@NamedQueries(value = { @NamedQuery(name = ArchiveMandat.REQ_NB_MANDATS_SUR_ICS, query = ArchiveMandat.JPQL_NB_MANDATS_SUR_ICS),
		@NamedQuery(name = ArchiveMandat.REQ_RECHERCHER_MANDATS_DEPUIS_REFERENTIEL, query = ArchiveMandat.JPQL_RECHERCHER_MANDATS_DEPUIS_REFERENTIEL),
		@NamedQuery(name = ArchiveMandat.REQ_RECHERCHER_MANDAT_SUR_IDFONC, query = ArchiveMandat.JPQL_RECHERCHER_MANDAT_SUR_IDFONC) })
public class ArchiveMandat implements IMandat {

	/** Pour la sérialisation. **/
	private static final long serialVersionUID = -3809376335688474142L;

	/** compte le nombre de mandats sur un mm ics **/
	public static final String REQ_NB_MANDATS_SUR_ICS = "mandat.getREQ_NB_MANDATS_SUR_ICS";	
	/** compte le nombre de mandats sur un mm ics **/
	protected static final String JPQL_NB_MANDATS_SUR_ICS = "SELECT count(m) FROM ArchiveMandat m "
			+ "WHERE m.referentielMandats = :referentiel AND m.ics=:ics";
	
	/** recherche les mandats depuis un même référentiel **/
	public static final String REQ_RECHERCHER_MANDATS_DEPUIS_REFERENTIEL = "mandat.getREQ_RECHERCHER_MANDATS_DEPUIS_REFERENTIEL";	
	/** recherche les mandats depuis un même référentiel **/
	protected static final String JPQL_RECHERCHER_MANDATS_DEPUIS_REFERENTIEL = "SELECT m FROM ArchiveMandat m WHERE m.referentielMandats = :referentiel";
	
	/**
	 * recherche un mandat sur son ICS + RUM dans un même référentiel
	 **/
	public static final String REQ_RECHERCHER_MANDAT_SUR_IDFONC = "mandat.getREQ_RECHERCHER_MANDAT_SUR_IDFONC";	
	/**
	 * recherche un mandat sur son ICS + RUM dans un même référentiel
	 **/
	protected static final String JPQL_RECHERCHER_MANDAT_SUR_IDFONC = "select m from ArchiveMandat m "
			+ "where ics = :ics and rum = UPPER(:rum) and referentielMandats = :referentiel";
	
	/** *********************** GESTION DE L'ARCHIVAGE ************************ */
	/** indiqute l'id du mandat original. */
	private Integer idMandat;
	/** l'utilisateur ayant supprimé le mandat. */
	private String utilisateurSupp;

	/** *********************** VARIABLES COPIEES ************************ */
	/** l'id du mandat. */
	private Integer id;
	// Copied from the source mandate. All three named queries filter on it, so an archive with a
	// null referential is not matched by any of them.
	private ReferentielMandats referentielMandats;
	/** l'ics du créancier. */
	private String ics;
	/** le nom du créancier. */
	private String nomCreancier;
	/** le BIC du compte de débit en SEPA. */
	private String bicDebiteur;
	/** le compte de débit en SEPA. */
	private String compteDebiteur;

	/** Le libellé de la raison social du client. */
	private String raisonSocialeDebiteur;
	/**
	 * la Référence Unique de Mandat associé à un mandat de prélèvement donné et
	 * figurant dans le mandat signé par le débiteur. Cette référence permet
	 * d’identifier un mandat de manière unique.
	 */
	private String rum;
	/**
	 * description indicative du mandat (obligatoire selon la règlementation
	 * SEPA)
	 **/
	private String libelle;

	/**
	 * nature du mandat (CORE/B2B)
	 */
	private NatureMandatEnum nature = NatureMandatEnum.CORE;

	/** Type du mandat (RECURRENT/PONCTUEL). */
	private TypePaiementMandatEnum type = TypePaiementMandatEnum.PONCTUEL; // default
																			// value

	/** Séquence d'utilisation du mandat (PREMIER/DERNIER). */
	private SequenceUtilisationMandatEnum sequence = SequenceUtilisationMandatEnum.PREMIER; // default value

	/** La date de signature du mandat par le débiteur. */
	private Date dateSignature;

	/**
	 * La date de la dernière utilisation du mandat pour une transaction de
	 * prélèvement.
	 */
	private Date dateUtilisation;

	/** La date de révocation du mandat dans le système. **/
	private Date dateRevocation;

	/** Nombre de fois d'utilisation du mandat */
	private int nombreUtilisations = 0;

	/** Document rattaché au mandat. */
	private List<ArchiveDocMandat> archiveDocMandats;

	/**
	 * référence interne spécifiée par le client payeur, cf iso20022 DocNumber.
	 * Est associée par le créancier au mandat, et peut identifier le contrat
	 * entre le client et le créancier, par exemple, le numéro de facture. Cela
	 * doit correspondre à la valeur spécifiée par le payeur.
	 **/
	@Length(max = 70)
	private String referenceExterneDebiteur;
	
	/**
	 *  Date de création du mandat dans le système.
	 **/
	private Date dateCreation;

	/**
	 * Indique si le mandat a été migré depuis un système tiers ou non.
	 **/
	private boolean mandatMigre;

	/** Reférence de direct debit associée au mandat. **/
	@Length(max = 12)
	private String referenceDD;

	/** Libellé du direct debit associée au mandat. **/
	@Length(max = 31)
	private String libelleDD;
	
	/** Nouvel identifiant du débiteur s'il a été transformé. **/
	@Length(max = 35)
	private String identifiantDebiteur;
	
	/** Conteneur des amendements. **/
	private AmendementMandat amendement;
	
	/** Date de suppression du mandat dans le système.**/
	private Date dateSuppression;
	
	/** Si l'amendement est encore possible. **/
	private boolean amendementPossible;
	
	/** Ligne adresse du client. **/
	private String ligneAdresse1;
	
	/** Ligne adresse du client. */
	private String ligneAdresse2;
	
	/** Code pays du client. */
	private String codePays;	
	
	/**
	 * Constructeur vide
	 */
	public ArchiveMandat() {
		// No-argument constructor that JPA needs to build instances when loading rows.
		super();
	}

	/**
	 * Constructeur à partir d'un mandat.
	 * 
	 * @param mandat
	 *            le mandat à copier
	 * @param utilisateur
	 *            le login de l'utilisatuer qui supprime
	 */
	public ArchiveMandat(Mandat mandat, String utilisateur) {
		super();
		// A null source is rejected before any field is assigned, so no partially filled archive
		// is built.
		if (mandat == null) {
			throw new IllegalArgumentException("Impossible de copier un mandat nul.");
		}
		// The source id goes to idMandat (ID_MANDAT_ORIGINE). This archive's own id stays null, so
		// a new one is generated on persist.
		this.idMandat = mandat.getId();
		this.utilisateurSupp = utilisateur;
		// Taken when the archive object is built, not when it is saved. The column is mapped as
		// DATE, so only the day survives persistence.
		this.dateSuppression = new Date();
		// valeur copiées du mandat
		this.referentielMandats = mandat.getReferentielMandats();
		// ICS, RUM and referential together form the lookup key of the ICS + RUM named query.
		this.ics = mandat.getIcs();
		this.nomCreancier = mandat.getNomCreancier();
		this.bicDebiteur = mandat.getBicDebiteur();
		this.compteDebiteur = mandat.getCompteDebiteur();
		this.raisonSocialeDebiteur = mandat.getRaisonSocialeDebiteur();
		// Assigned to the field directly, so the upper-casing done in setRum is not applied on
		// this path.
		this.rum = mandat.getRum();
		this.libelle = mandat.getLibelle();
		// These three replace the CORE, PONCTUEL and PREMIER defaults with whatever the source
		// holds.
		this.nature = mandat.getNature();
		this.type = mandat.getType();
		this.sequence = mandat.getSequence();
		this.dateSignature = mandat.getDateSignature();
		this.dateUtilisation = mandat.getDateUtilisation();
		this.dateRevocation = mandat.getDateRevocation();
		// Primitive int, so the copied count is never null.
		this.nombreUtilisations = mandat.getNombreUtilisations();
		this.referenceExterneDebiteur = mandat.getReferenceExterneDebiteur();
		this.dateCreation = mandat.getDateCreation();
		this.mandatMigre = mandat.isMandatMigre();
		this.referenceDD =mandat.getReferenceDD(); 
		this.libelleDD = mandat.getLibelleDD(); 
		this.identifiantDebiteur = mandat.getIdentifiantDebiteur(); 
		this.ligneAdresse1 = mandat.getLigneAdresse1();
		this.ligneAdresse2 = mandat.getLigneAdresse2();
		this.codePays = mandat.getCodePays();
		// The document list and amendementPossible are not taken from
		// the source. They keep their defaults until set.
		this.amendement = mandat.getAmendement();
	}

	/**
	 * @return the idMandat
	 */
	@Column(name = "ID_MANDAT_ORIGINE")
	public Integer getIdMandat() {
		return idMandat;
	}

	/**
	 * @param idMandat the idMandat to set
	 */
	public void setIdMandat(Integer idMandat) {
		this.idMandat = idMandat;
	}

	/**
	 * @return the utilisateurSupp
	 */
	@Column(name = "UTILISATEUR_SUPPR")
	public String getUtilisateurSupp() {
		return utilisateurSupp;
	}

	/**
	 * @param utilisateurSupp the utilisateurSupp to set
	 */
	public void setUtilisateurSupp(String utilisateurSupp) {
		this.utilisateurSupp = utilisateurSupp;
	}

	/** Identifier Id en format integer. */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	public Integer getId() {
		// Generated with strategy AUTO. It stays null until the archive is persisted, and equals
		// and hashCode depend on it.
		return id;
	}

	/** Set the id du mandat. */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Indique si le mandat a déjà été utilisé.
	 */
	@Transient
	public boolean isUtilise() {
		// Any positive count means used. The initial 0 means never used.
		return getNombreUtilisations() > 0;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#getIcs()
	 */
	@Override
	@Column(name = "ICS", nullable = false)
	public String getIcs() {
		return ics;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#setIcs(java.lang.String)
	 */
	@Override
	public void setIcs(String ics) {
		this.ics = ics;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#getRaisonSocialeDebiteur()
	 */
	@Override
	@Column(name = "RAISON_SOCIALE", nullable = false)
	public String getRaisonSocialeDebiteur() {
		return raisonSocialeDebiteur;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#setRaisonSocialeDebiteur(java.lang.String)
	 */
	@Override
	public void setRaisonSocialeDebiteur(String raisonSociale) {
		this.raisonSocialeDebiteur = raisonSociale;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Column(name = "LIBELLE")
	public String getLibelle() {
		return libelle;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#getType()
	 */
	@Override
	@Column(name = "TYPE", nullable = false)
	@Enumerated(EnumType.STRING)
	public TypePaiementMandatEnum getType() {
		return type;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#setType(com.dallavio.sdd.mandats.modele.TypePaiementMandatEnum)
	 */
	@Override
	public void setType(TypePaiementMandatEnum type) {
		this.type = type;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#getRum()
	 */
	@Override
	@Column(name = "RUM", nullable = false)
	public String getRum() {
		return rum;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#setRum(java.lang.String)
	 */
	@Override
	public void setRum(String rum) {
		// Stored upper-cased, with null kept as null, so it matches the UPPER(:rum) comparison in
		// the ICS + RUM named query. Example: "abc-01" is stored as "ABC-01".
		this.rum = StringUtils.upperCase(rum);
	}

	/**
	 * Retounre la date de signature du mandat
	 * 
	 * @return the dateSignature
	 */
	@Override
	@Column(name = "DATE_SIGNATURE")
	@Temporal(TemporalType.DATE)
	public Date getDateSignature() {
		return dateSignature;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#setDateSignature(java.util.Date)
	 */
	@Override
	public void setDateSignature(Date dateSign) {
		this.dateSignature = dateSign;
	}

	/**
	 * @return the nature
	 */
	@Override
	@Column(name = "NATURE", nullable = false)
	@Enumerated(EnumType.STRING)
	public NatureMandatEnum getNature() {
		return nature;
	}

	/**
	 * @param nature
	 *            the nature to set
	 */
	@Override
	public void setNature(NatureMandatEnum nature) {
		this.nature = nature;
	}

	/**
	 * Récupérer la date de création .
	 * 
	 * @return the dateCreation
	 */
	@Override
	@Column(name = "DATE_CREATION", nullable = false)
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateCreation() {
		return dateCreation;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#setDateCreation(java.util.Date)
	 */
	@Override
	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#isMandatMigre()
	 */
	@Override
	@Column(name = "MANDAT_MIGRE")
	public boolean isMandatMigre() {
		return mandatMigre;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#setMandatMigre(boolean)
	 */
	@Override
	public void setMandatMigre(boolean mandatMigre) {
		this.mandatMigre = mandatMigre;
	}

	/**
	 * @return the nombreUtilisations
	 */
	@Override
	@Column(name = "NOMBRE_UTILISATION")
	public int getNombreUtilisations() {
		return nombreUtilisations;
	}

	/**
	 * @param nombreUtilisation
	 *            the nombreUtilisation to set
	 */
	@Override
	public void setNombreUtilisations(int nombreUtilisation) {
		this.nombreUtilisations = nombreUtilisation;
	}

	/**
	 * @return the referenceExterneDebiteur
	 */
	@Override
	@Column(name = "REF_EXT_DEBITEUR")
	public String getReferenceExterneDebiteur() {
		return referenceExterneDebiteur;
	}

	/**
	 * @param referenceExterneDebiteur
	 *            the referenceExterneDebiteur to set
	 */
	@Override
	public void setReferenceExterneDebiteur(String referenceExterneDebiteur) {
		this.referenceExterneDebiteur = referenceExterneDebiteur;
	}

	/**
	 * @return the compteDebiteur
	 */
	@Override
	@Column(name = "COMPTE_DEBITEUR", nullable = false)
	public String getCompteDebiteur() {
		return compteDebiteur;
	}

	/**
	 * @param compteDebiteur
	 *            the compteDebiteur to set
	 */
	@Override
	public void setCompteDebiteur(String compteDebiteur) {
		this.compteDebiteur = compteDebiteur;
	}

	/**
	 * @return the dateUtilisation
	 */
	@Override
	@Column(name = "DATE_UTILISATION")
	@Temporal(TemporalType.DATE)
	public Date getDateUtilisation() {
		return dateUtilisation;
	}

	/**
	 * @param dateUtilisation
	 *            the dateUtilisation to set
	 */
	@Override
	public void setDateUtilisation(Date dateUtilisation) {
		this.dateUtilisation = dateUtilisation;
	}

	/**
	 * @return the dateRevocation
	 */
	@Override
	@Column(name = "DATE_REVOCATION")
	@Temporal(TemporalType.DATE)
	public Date getDateRevocation() {
		return dateRevocation;
	}

	/**
	 * @param dateRevocation
	 *            the dateRevocation to set
	 */
	@Override
	public void setDateRevocation(Date dateRevocation) {
		this.dateRevocation = dateRevocation;
	}

	/**
	 * Retourn le NOM SEPA du créancier : Le nom est le nom du créancier utilisé
	 * pour émettre une instruction de prélèvement afin de collecter l'argent du
	 * débiteur par le biais d'une prestation de service ou d'une vente.
	 * 
	 * @return the nomCreancier
	 */
	@Override
	@Column(name = "NOM_CREANCIER", nullable = false)
	public String getNomCreancier() {
		return nomCreancier;
	}

	/**
	 * @param nomCreancier
	 *            the nomCreancier to set
	 */
	@Override
	public void setNomCreancier(String nomCreancier) {
		this.nomCreancier = nomCreancier;
	}

	/** @return the codeBIC */
	@Override
	@Column(name = "BIC", nullable = false)
	public String getBicDebiteur() {
		return bicDebiteur;
	}

	/**
	 * @param bic
	 *            the codeBIC to set
	 */
	@Override
	public void setBicDebiteur(String bic) {
		this.bicDebiteur = bic;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#getSequence()
	 */
	@Override
	@Column(name = "SEQUENCE", nullable = false)
	@Enumerated(EnumType.STRING)
	public SequenceUtilisationMandatEnum getSequence() {
		return sequence;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#setSequence(com.dallavio.sdd.mandats.modele.SequenceUtilisationMandatEnum)
	 */
	@Override
	public void setSequence(SequenceUtilisationMandatEnum sequence) {
		this.sequence = sequence;
	}

	/**
	 * @return the referenceDD
	 */
	@Override
	@Column(name = "REFERENCE_DD")
	public String getReferenceDD() {
		return referenceDD;
	}

	/**
	 * @param referenceDD
	 *            the referenceDD to set
	 */
	@Override
	public void setReferenceDD(String referenceDD) {
		this.referenceDD = referenceDD;
	}

	/**
	 * @return the libelleDD
	 */
	@Override
	@Column(name = "LIBELLE_DD")
	public String getLibelleDD() {
		return libelleDD;
	}

	/**
	 * @param libelleDD
	 *            the libelleDD to set
	 */
	@Override
	public void setLibelleDD(String libelleDD) {
		this.libelleDD = libelleDD;
	}

	/**
	 * @return the identifiantDebiteur
	 */
	@Override
	@Column(name = "IDENTIFIANT_DEBITEUR")
	public String getIdentifiantDebiteur() {
		return identifiantDebiteur;
	}

	/**
	 * @param identifiantDebiteur the identifiantDebiteur to set
	 */
	@Override
	public void setIdentifiantDebiteur(String identifiantDebiteur) {
		this.identifiantDebiteur = identifiantDebiteur;
	}

	/**
	 * @return the amendement
	 */
	@Override
	@Embedded
	public AmendementMandat getAmendement() {
		return amendement;
	}

	/**
	 * @param amendement the amendement to set
	 */
	@Override
	public void setAmendement(AmendementMandat amendement) {
		this.amendement = amendement;
	}

	/**
	 * @return the dateSuppression
	 */
	@Override
	@Column(name = "DATE_SUPPRESSION")
	@Temporal(TemporalType.DATE)
	public Date getDateSuppression() {
		return dateSuppression;
	}

	/**
	 * @param dateSuppression
	 *            the dateSuppression to set
	 */
	@Override
	public void setDateSuppression(Date dateSuppression) {
		this.dateSuppression = dateSuppression;
	}
	
	/**
	 * @return the referentielMandats
	 */
	 @Override
	 @ManyToOne
	 @JoinColumn(name="ID_REFERENTIEL")
	public ReferentielMandats getReferentielMandats() {
		return referentielMandats;
	}

	/**
	 * @param referentielMandats the referentielMandats to set
	 */
	@Override
	public void setReferentielMandats(ReferentielMandats referentielMandats) {
		this.referentielMandats = referentielMandats;
	}

	/**
	 * @return the amendementPossible
	 */
	 @Override
	 @Transient
	public boolean isAmendementPossible() {
		// Transient and never persisted, so it reads false on every loaded archive until it is
		// set.
		return amendementPossible;
	}

	/**
	 * @param amendementPossible the amendementPossible to set
	 */
	@Override
	public void setAmendementPossible(boolean amendementPossible) {
		this.amendementPossible = amendementPossible;
	}
	/**
	 * indique si un mandat est en état révoqué.
	 * @return true si révoqué. 
	 */
	 @Override
	 @Transient
	public boolean isRevoque() {
		// Revoked means a revocation date is present, whatever that date is relative to today.
		return getDateRevocation() != null;
	}

	/** indique si le mandat a des données d'amendement. **/
	@Override
	@Transient
	public boolean isAmende() {
		// No embedded amendment, for example when all its columns are null, means not amended.
		if (getAmendement() == null) {
			return false;
		}
		// Only the five origin values decide. Blank ones (null, empty or whitespace) are ignored,
		// and the amendment dates play no part.
		if (StringUtils.isBlank(getAmendement().getBicDebiteurOrigine())
				&& StringUtils.isBlank(getAmendement().getCompteDebiteurOrigine())
				&& StringUtils.isBlank(getAmendement().getIcsOrigine())
				&& StringUtils.isBlank(getAmendement().getRumOrigine())
				&& StringUtils.isBlank(getAmendement().getNomCreancierOrigine())) {
			return false;
		}
		return true;
	}

	/**
	 * @return the archiveDocMandats
	 */
	@OneToMany(mappedBy ="archiveMandat")
	 @Cascade(CascadeType.ALL)
	public List<ArchiveDocMandat> getArchiveDocMandats() {
		// mappedBy makes ArchiveDocMandat.archiveMandat the owning side, so a document is linked
		// only if that field points back to this archive. CascadeType.ALL saves and deletes the
		// documents with the archive. Neither constructor initialises the list.
		return archiveDocMandats;
	}

	/**
	 * @param archiveDocMandats the archiveDocMandats to set
	 */
	public void setArchiveDocMandats(List<ArchiveDocMandat> archiveDocMandats) {
		this.archiveDocMandats = archiveDocMandats;
	}
	
	/**
	 * Retourne la 1ère ligne d'adresse du client.
	 * 
	 * @return the ligneAdresse1
	 */
	@Override
	@Column(name = "LIGNE_ADRESSE_1")
	public String getLigneAdresse1() {
		return ligneAdresse1;
	}

	/**
	 * Affecte la 1ere ligne d'adresse.
	 * 
	 * @param ligneAdresse1
	 *            the ligneAdresse1 to set
	 */
	@Override
	public void setLigneAdresse1(String ligneAdresse1) {
		this.ligneAdresse1 = ligneAdresse1;
	}

	/**
	 * Retourne la 2ème ligne d'adresse du client.
	 * 
	 * @return the ligneAdresse2
	 */
	@Override
	@Column(name = "LIGNE_ADRESSE_2")
	public String getLigneAdresse2() {
		return ligneAdresse2;
	}

	/**
	 * @param ligneAdresse2
	 *            the ligneAdresse2 to set
	 */
	@Override
	public void setLigneAdresse2(String ligneAdresse2) {
		this.ligneAdresse2 = ligneAdresse2;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#getCodePays()
	 */
	@Column(name = "CODE_PAYS",nullable = true)
	@Override
	public String getCodePays() {
		return codePays;
	}

	/* (non-Javadoc)
	 * @see com.dallavio.sdd.mandats.modele.IMandat#setCodePays(java.lang.String)
	 */
	@Override
	public void setCodePays(String codePays) {
		this.codePays = codePays;
	}
	
	// Identity rests solely on the generated id. Before persist the id is null, so every new
	// archive hashes to 31 (31 * 1 + 0) and any two unsaved archives are equal. An archive placed
	// in a hash-based set before saving changes hash once its id is assigned.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so a Hibernate proxy subclass never equals a plain
		// instance of this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ArchiveMandat other = (ArchiveMandat) obj;
		if (getId() == null) {
			if (other.getId() != null) {
				return false;
			}
		} else if (!getId().equals(other.getId())) {
			return false;
		}
		return true;
	}

}
