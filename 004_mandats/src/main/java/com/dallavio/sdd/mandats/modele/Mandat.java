/*
 * Maps a SEPA direct-debit mandate onto the GM_MANDAT table through JPA annotations placed on its
 * getters, so the provider reads and writes state through the accessors rather than the fields.
 * The named JPQL queries declared on the class find mandates within one ReferentielMandats by ICS,
 * RUM or external debtor reference, or return id, RUM, ICS and debtor account as projections.
 * Identity rests on the generated id once one exists, and otherwise on the ICS, referential and
 * RUM triple, which equals and hashCode share. The transient predicates work out status (used,
 * revoked, amended) from the stored counter, the dates and the embedded amendment.
 */
package com.dallavio.sdd.mandats.modele;

import com.dallavio.sdd.mandats.fonctions.importexport.validators.CountryCode;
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

@Entity
@Table(name = "GM_MANDAT")
@NamedQueries({
        // Each NamedQuery pairs a public name constant with the JPQL constant of the same suffix
        // below, so a query is looked up by the REQ_ name and both constants must be kept together
        // when one is renamed.
        @NamedQuery(name = Mandat.REQ_NB_MANDATS_SUR_ICS, query = Mandat.JPQL_NB_MANDATS_SUR_ICS),
        @NamedQuery(name = Mandat.REQ_RECHERCHER_MANDATS_DEPUIS_REFERENTIEL, query = Mandat.JPQL_RECHERCHER_MANDATS_DEPUIS_REFERENTIEL),
        @NamedQuery(name = Mandat.REQ_RECHERCHER_ID_MANDAT_SUR_IDFONC, query = Mandat.JPQL_RECHERCHER_ID_MANDAT_SUR_IDFONC),
        @NamedQuery(name = Mandat.REQ_RECHERCHER_MANDAT_SUR_IDFONC, query = Mandat.JPQL_RECHERCHER_MANDAT_SUR_IDFONC),
        @NamedQuery(name = Mandat.REQ_RECHERCHER_MANDAT_SUR_COMPTES_NON_REVO, query = Mandat.JPQL_RECHERCHER_MANDAT_SUR_COMPTES_NON_REVO),
        @NamedQuery(name = Mandat.REQ_MANDATS_RUM_CPT, query = Mandat.JPQL_MANDATS_RUM_CPT),
        @NamedQuery(name = Mandat.REQ_MANDATS_RUM_CPT_PAR_ICS, query = Mandat.JPQL_MANDATS_RUM_CPT_PAR_ICS),
        @NamedQuery(name = Mandat.REQ_MANDATS_PAR_ICS_ET_REF_DEBITEUR, query = Mandat.JPQL_MANDATS_PAR_ICS_ET_REF_DEBITEUR)
        })
public class Mandat implements IMandat {

    private static final long serialVersionUID = 9162693291884374077L;

    public static final String REQ_NB_MANDATS_SUR_ICS = "Mandat.REQ_NB_MANDATS_SUR_ICS";
    // Counts instead of loading, so the caller gets a single Long (the JPQL count type) for that
    // ICS inside one referential.
    protected static final String JPQL_NB_MANDATS_SUR_ICS = "SELECT count(m) FROM Mandat m WHERE m.referentielMandats = :referentiel AND m.ics=:ics";

    public static final String REQ_RECHERCHER_MANDATS_DEPUIS_REFERENTIEL = "Mandat.REQ_RECHERCHER_MANDATS_DEPUIS_REFERENTIEL";
    // No date filter is applied, so mandates with a revocation or deletion date are returned along
    // with the others.
    protected static final String JPQL_RECHERCHER_MANDATS_DEPUIS_REFERENTIEL = "SELECT m FROM Mandat m WHERE m.referentielMandats = :referentiel";

    /**
     * Req de récupération de l'ID du mandat de débiteur à partir des 3 éléments technique : ICS, RUM et référenditiel.
     */
    public static final String REQ_RECHERCHER_ID_MANDAT_SUR_IDFONC = "Mandat.REQ_RECHERCHER_ID_MANDAT_SUR_IDFONC";
    // Selects only the id. Because setRum stores the RUM upper-cased, the :rumEnMajuscule
    // parameter must be upper-cased too: a stored "AB12" is not found with "ab12".
    protected static final String JPQL_RECHERCHER_ID_MANDAT_SUR_IDFONC = "select m.id from Mandat m where ics = :ics and rum = :rumEnMajuscule and referentielMandats = :referentiel";

    /**
     * Req de récupération du mandat de débiteur à partir des 3 éléments technique : ICS, RUM et référenditiel.
     */
    public static final String REQ_RECHERCHER_MANDAT_SUR_IDFONC = "Mandat.REQ_RECHERCHER_MANDAT_SUR_IDFONC";
    // Same filter as the id query but returns the whole entity, and the same upper-case rule
    // applies to :rumEnMajuscule.
    protected static final String JPQL_RECHERCHER_MANDAT_SUR_IDFONC = "select m from Mandat m where ics = :ics and rum = :rumEnMajuscule and referentielMandats = :referentiel";

    /**
     * Req de récupération de l'id, de l'ICS et du compte débiteur des mandats non révoqués et non supprimés d'un
     * référentiel donné
     */
    public static final String REQ_RECHERCHER_MANDAT_SUR_COMPTES_NON_REVO = "Mandat.REQ_RECHERCHER_MANDAT_SUR_COMPTES_NON_REVO";
    // Each row is an Object[] of id, ICS and debtor account. A mandate is kept while its
    // revocation date is null or later than the database's current date, so one revoked for a
    // future day is still returned, whereas isRevoque already reports it as revoked; any deletion
    // date excludes it.
    protected static final String JPQL_RECHERCHER_MANDAT_SUR_COMPTES_NON_REVO = "select m.id, m.ics, m.compteDebiteur from Mandat m where m.referentielMandats = :referentiel and (m.dateRevocation is null or m.dateRevocation > CURRENT_DATE) and m.dateSuppression is null";

    /**
     * Req de récupération toutes les relations RUM-compteDebiteur et l'id mandat d'un référentiel donné
     */
    public static final String REQ_MANDATS_RUM_CPT = "Mandat.REQ_MANDATS_RUM_CPT";
    // Unlike the queries that bind the ReferentielMandats entity, this one takes the referential's
    // idReferentiel value; rows are Object[] of id, RUM and debtor account, with no revocation or
    // deletion filter.
    protected static final String JPQL_MANDATS_RUM_CPT = "select m.id, m.rum, m.compteDebiteur from Mandat m WHERE m.referentielMandats.idReferentiel = :idReferentiel";

    /**
     * Req de récupération toutes les relations RUM-compteDebiteur et l'id mandat d'un référentiel et un ICS donné
     */
    public static final String REQ_MANDATS_RUM_CPT_PAR_ICS = "Mandat.REQ_MANDATS_RUM_CPT_PAR_ICS";
    // Same projection as REQ_MANDATS_RUM_CPT, narrowed to one ICS.
    protected static final String JPQL_MANDATS_RUM_CPT_PAR_ICS = "select m.id, m.rum, m.compteDebiteur from Mandat m WHERE m.referentielMandats.idReferentiel = :idReferentiel AND m.ics = :ics";
    
    /**
     * Requête de rappatriement d'une liste de mandats à partir de :<br>
     * - Référentiel<br>
     * - ICS<br>
     * - Référence externe du débiteur
     */
    public static final String REQ_MANDATS_PAR_ICS_ET_REF_DEBITEUR = "Mandat.REQ_MANDATS_PAR_ICS_ET_REF_DEBITEUR";
    // Returns a list because nothing in this class makes the ICS and external debtor reference
    // unique within a referential; the reference is compared exactly, with no case folding.
    protected static final String JPQL_MANDATS_PAR_ICS_ET_REF_DEBITEUR = "SELECT m FROM Mandat m WHERE m.ics = :ics AND m.referenceExterneDebiteur = :refDebiteur AND  m.referentielMandats = :referentiel";


    /**
     * Identifiant technique du mandat : numéro séquentiel
     */
    private Integer id;

    /**
     * Référentiel associé au mandat
     */
    private ReferentielMandats referentielMandats;

    /**
     * ICS du créancier.
     */
    private String ics;

    /**
     * Nom du créancier.
     */
    private String nomCreancier;

    /**
     * BIC de la banque du débiteur
     */
    private String bicDebiteur;

    /**
     * Compte du débiteur utilisé pour le mandat (compte auquel les prélèvements sont imputés).
     */
    private String compteDebiteur;

    /**
     * Raison sociale du débiteur
     */
    private String raisonSocialeDebiteur;

    /**
     * RUM du mandat
     */
    private String rum;

    /**
     * Libellé du mandat
     */
    private String libelle;

    /**
     * Nature du mandat
     */
    private NatureMandatEnum nature = NatureMandatEnum.CORE;

    /**
     * Type d'utilisation du mandat.
     */
    private TypePaiementMandatEnum type = TypePaiementMandatEnum.PONCTUEL;

    /**
     * Type de la prochaine utilisation du mandat.
     */
    private SequenceUtilisationMandatEnum sequence = SequenceUtilisationMandatEnum.PREMIER;

    /**
     * Date de signature du mandat
     */
    private Date dateSignature;

    /**
     * Date de dernière utilisation du mandat
     */
    private Date dateUtilisation;

    /**
     * Date de révocation du mandat
     */
    private Date dateRevocation;

    /**
     * Nombre d'utilisations déjà réalisées
     */
    private int nombreUtilisations = 0;

    /**
     * Liste de documents associés
     */
    private List<DocumentMandat> documentMandats;

    /**
     * Indique si une notification doit être envoyée pour le mandat créé.<br>
     * Par défaut, cette valeur a TRUE.
     */
    private boolean notifierCreation = true;

    /**
     * Référence externe du débiteur
     */
    @Length(max = 70)
    private String referenceExterneDebiteur;

    /**
     * Date de création du mandat
     */
    private Date dateCreation;

    /**
     * Marqueur d'un mandat migré.
     */
    private boolean mandatMigre;

    /**
     * Référence Direct-Débit associée à l'opération
     */
    @Length(max = 12)
    private String referenceDD;

    /**
     * Libellé Direct-Débit associé à l'opération
     */
    @Length(max = 31)
    private String libelleDD;

    /**
     * Référence unique du débiteur
     */
    @Length(max = 35)
    private String identifiantDebiteur;

    /**
     * Contexte d'amendement du mandat
     */
    private AmendementMandat amendement;

    /**
     * Date de suppression du mandat
     */
    private Date dateSuppression;

    /**
     * Indique si un amendement est possible ou non.
     */
    private boolean amendementPossible;

    // Both address lines are capped at 70 characters by validation; their column mappings sit on
    // the getters further down.
    @Length(max = 70)
    private String ligneAdresse1;
    @Length(max = 70)
    private String ligneAdresse2;
    // Checked by the CountryCode constraint; the column mapping is on getCodePays.
    @CountryCode
    private String codePays;

    // The @Id on this getter selects property access for the whole entity. With
    // GenerationType.AUTO the id stays null until the provider assigns it on persist, unless setId
    // is called, and that switch moves equals and hashCode from the business key to the id.
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "ID_MANDAT")
    public Integer getId() {
        return id;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone when present, otherwise the ICS, referential and RUM, following the
        // same two branches as equals so that equal mandates always get equal hashes. Example: a
        // saved mandate with id 7 hashes to 31 * 1 + 7 = 38, while two unsaved ones with the same
        // ICS, referential and RUM hash alike.
        final int prime = 31;
        int result = 1;
        if (getId() != null) {
            result = prime * result + ((id == null) ? 0 : id.hashCode());
        } else {
            result = prime * result + ((ics == null) ? 0 : ics.hashCode());
            result = prime * result + ((referentielMandats == null) ? 0 : referentielMandats.hashCode());
            result = prime * result + ((rum == null) ? 0 : rum.hashCode());
        }
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An instance of any subclass is never equal to a plain Mandat, even when both carry the
        // same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Mandat other = (Mandat) obj;
        // The id decides equality as soon as either side has one. Otherwise the comparison falls
        // through to the business key, with two nulls counting as equal.
        if ((id != null) || (other.id != null)) {
            // Example: id 5 against an unsaved mandate returns false even if ICS, referential and
            // RUM match; only two unsaved mandates go on to the key comparison.
            return (id != null) && id.equals(other.id);
        }
        // The three key fields are compared null-safely, and referential equality is delegated to
        // ReferentielMandats.equals.
        if (ics == null) {
            if (other.ics != null) {
                return false;
            }
        } else if (!ics.equals(other.ics)) {
            return false;
        }
        if (referentielMandats == null) {
            if (other.referentielMandats != null) {
                return false;
            }
        } else if (!referentielMandats.equals(other.referentielMandats)) {
            return false;
        }
        if (rum == null) {
            if (other.rum != null) {
                return false;
            }
        } else if (!rum.equals(other.rum)) {
            return false;
        }
        return true;
    }

    @Transient
    public boolean isUtilise() {
        // Derived from the stored counter only; dateUtilisation is not consulted, so a mandate
        // with a use date but a count of 0 is reported as unused.
        return getNombreUtilisations() > 0;
    }

    @Override
    @Column(name = "ICS", nullable = false)
    public String getIcs() {
        return ics;
    }

    @Override
    public void setIcs(final String ics) {
        this.ics = ics;
    }

    @Override
    @Column(name = "RAISON_SOCIALE", nullable = false)
    public String getRaisonSocialeDebiteur() {
        return raisonSocialeDebiteur;
    }

    @Override
    public void setRaisonSocialeDebiteur(final String raisonSociale) {
        this.raisonSocialeDebiteur = raisonSociale;
    }

    @Override
    @Column(name = "LIBELLE")
    public String getLibelle() {
        return libelle;
    }

    @Override
    public void setLibelle(final String libelle) {
        this.libelle = libelle;
    }

    @Override
    @Column(name = "TYPE", nullable = false)
    @Enumerated(EnumType.STRING)
    public TypePaiementMandatEnum getType() {
        return type;
    }

    @Override
    public void setType(final TypePaiementMandatEnum type) {
        this.type = type;
    }

    @Override
    @Column(name = "RUM", nullable = false)
    public String getRum() {
        return rum;
    }

    @Override
    public void setRum(final String rum) {
        // StringUtils.upperCase keeps null as null and upper-cases any other value, so "ab12" is
        // stored as "AB12"; the RUM lookups by named query expect callers to pass the RUM in that
        // same form.
        this.rum = StringUtils.upperCase(rum);
    }

    @Override
    @Column(name = "DATE_SIGNATURE")
    @Temporal(TemporalType.DATE)
    public Date getDateSignature() {
        return dateSignature;
    }

    @Override
    public void setDateSignature(final Date dateSign) {
        this.dateSignature = dateSign;
    }

    @Override
    @Column(name = "NATURE", nullable = false)
    @Enumerated(EnumType.STRING)
    public NatureMandatEnum getNature() {
        return nature;
    }

    @Override
    public void setNature(final NatureMandatEnum nature) {
        this.nature = nature;
    }

    // TIMESTAMP keeps the time of day, while the other dates of the mandate are mapped as DATE and
    // lose it; the column is declared non-nullable, so a value has to be set before the mandate is
    // persisted.
    @Override
    @Column(name = "DATE_CREATION", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateCreation() {
        return dateCreation;
    }

    @Override
    public void setDateCreation(final Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    @Override
    @Column(name = "MANDAT_MIGRE")
    public boolean isMandatMigre() {
        return mandatMigre;
    }

    @Override
    public void setMandatMigre(final boolean mandatMigre) {
        this.mandatMigre = mandatMigre;
    }

    @Override
    @Column(name = "NOMBRE_UTILISATION")
    public int getNombreUtilisations() {
        return nombreUtilisations;
    }

    @Override
    public void setNombreUtilisations(final int nombreUtilisation) {
        this.nombreUtilisations = nombreUtilisation;
    }

    @Override
    @Column(name = "REF_EXT_DEBITEUR")
    public String getReferenceExterneDebiteur() {
        return referenceExterneDebiteur;
    }

    @Override
    public void setReferenceExterneDebiteur(final String referenceExterneDebiteur) {
        this.referenceExterneDebiteur = referenceExterneDebiteur;
    }

    @Override
    @Column(name = "COMPTE_DEBITEUR", nullable = false)
    public String getCompteDebiteur() {
        return compteDebiteur;
    }

    @Override
    public void setCompteDebiteur(final String compteDebiteur) {
        this.compteDebiteur = compteDebiteur;
    }

    @Override
    @Column(name = "DATE_UTILISATION")
    @Temporal(TemporalType.DATE)
    public Date getDateUtilisation() {
        return dateUtilisation;
    }

    @Override
    public void setDateUtilisation(final Date dateUtilisation) {
        this.dateUtilisation = dateUtilisation;
    }

    @Override
    @Column(name = "DATE_REVOCATION")
    @Temporal(TemporalType.DATE)
    public Date getDateRevocation() {
        return dateRevocation;
    }

    @Override
    public void setDateRevocation(final Date dateRevocation) {
        this.dateRevocation = dateRevocation;
    }


    @Override
    @Column(name = "NOM_CREANCIER", nullable = false)
    public String getNomCreancier() {
        return nomCreancier;
    }

    @Override
    public void setNomCreancier(final String nomCreancier) {
        this.nomCreancier = nomCreancier;
    }

    @Override
    @Column(name = "BIC", nullable = false)
    public String getBicDebiteur() {
        return bicDebiteur;
    }

    @Override
    public void setBicDebiteur(final String bic) {
        this.bicDebiteur = bic;
    }

    @Override
    @Column(name = "SEQUENCE", nullable = false)
    @Enumerated(EnumType.STRING)
    public SequenceUtilisationMandatEnum getSequence() {
        return sequence;
    }

    @Override
    public void setSequence(final SequenceUtilisationMandatEnum sequence) {
        this.sequence = sequence;
    }

    @Override
    @Column(name = "REFERENCE_DD")
    public String getReferenceDD() {
        return referenceDD;
    }

    @Override
    public void setReferenceDD(final String referenceDD) {
        this.referenceDD = referenceDD;

    }

    @Override
    @Column(name = "LIBELLE_DD")
    public String getLibelleDD() {
        return libelleDD;
    }

    @Override
    public void setLibelleDD(final String libelleDD) {
        this.libelleDD = libelleDD;

    }

    @Override
    @Column(name = "IDENTIFIANT_DEBITEUR")
    public String getIdentifiantDebiteur() {
        return identifiantDebiteur;
    }

    @Override
    public void setIdentifiantDebiteur(final String identifiantDebiteur) {
        this.identifiantDebiteur = identifiantDebiteur;
    }

    @Override
    @Embedded
    public AmendementMandat getAmendement() {
        return amendement;
    }

    @Override
    public void setAmendement(final AmendementMandat amendement) {
        this.amendement = amendement;
    }

    @Override
    @Column(name = "DATE_SUPPRESSION")
    @Temporal(TemporalType.DATE)
    public Date getDateSuppression() {
        return dateSuppression;
    }

    @Override
    public void setDateSuppression(final Date dateSuppression) {
        this.dateSuppression = dateSuppression;
    }

    // No fetch type is given, so the JPA default for @ManyToOne applies and the referential is
    // loaded eagerly with the mandate; this is also the entity bound to :referentiel in the named
    // queries.
    @Override
    @ManyToOne
    @JoinColumn(name = "ID_REFERENTIEL")
    public ReferentielMandats getReferentielMandats() {
        return referentielMandats;
    }

    @Override
    public void setReferentielMandats(final ReferentielMandats referentielMandats) {
        this.referentielMandats = referentielMandats;
    }

    @Override
    public String toString() {
        // Prints the referential and the amendment through their own toString and leaves out the
        // documents, the two transient flags and the address fields, so logging a mandate never
        // touches the document collection.
        final StringBuilder builder = new StringBuilder();
        builder.append("Mandat [id=");
        builder.append(id);
        builder.append(", referentielMandats=");
        builder.append(referentielMandats);
        builder.append(", ics=");
        builder.append(ics);
        builder.append(", nomCreancier=");
        builder.append(nomCreancier);
        builder.append(", bicDebiteur=");
        builder.append(bicDebiteur);
        builder.append(", compteDebiteur=");
        builder.append(compteDebiteur);
        builder.append(", raisonSocialeDebiteur=");
        builder.append(raisonSocialeDebiteur);
        builder.append(", rum=");
        builder.append(rum);
        builder.append(", libelle=");
        builder.append(libelle);
        builder.append(", nature=");
        builder.append(nature);
        builder.append(", type=");
        builder.append(type);
        builder.append(", sequence=");
        builder.append(sequence);
        builder.append(", dateSignature=");
        builder.append(dateSignature);
        builder.append(", dateUtilisation=");
        builder.append(dateUtilisation);
        builder.append(", dateRevocation=");
        builder.append(dateRevocation);
        builder.append(", nombreUtilisations=");
        builder.append(nombreUtilisations);
        builder.append(", referenceExterneDebiteur=");
        builder.append(referenceExterneDebiteur);
        builder.append(", dateCreation=");
        builder.append(dateCreation);
        builder.append(", mandatMigre=");
        builder.append(mandatMigre);
        builder.append(", referenceDD=");
        builder.append(referenceDD);
        builder.append(", libelleDD=");
        builder.append(libelleDD);
        builder.append(", identifiantDebiteur=");
        builder.append(identifiantDebiteur);
        builder.append(", amendement=");
        builder.append(amendement);
        builder.append(", dateSuppression=");
        builder.append(dateSuppression);
        builder.append("]");
        return builder.toString();
    }

    @Override
    @Transient
    public boolean isRevoque() {
        // Any revocation date counts, a future one included, whereas the non-revoked query
        // compares the date with the current date.
        return this.getDateRevocation() != null;
    }

    @Override
    @Transient
    public boolean isAmende() {
        // The embedded amendment can be null, for instance when Hibernate loads one whose columns
        // are all null; that case means no amendment.
        if (this.getAmendement() == null) {
            return false;
        }

        // The mandate counts as amended as soon as one of the five origin values is non-blank:
        // with only rumOrigine set to "R1" the result is true, while null or whitespace-only
        // values in all five give false.
        if (StringUtils.isBlank(this.getAmendement().getBicDebiteurOrigine()) &&
                (StringUtils.isBlank(this.getAmendement().getCompteDebiteurOrigine())) &&
                (StringUtils.isBlank(this.getAmendement().getIcsOrigine())) &&
                (StringUtils.isBlank(this.getAmendement().getRumOrigine())) &&
                (StringUtils.isBlank(this.getAmendement().getNomCreancierOrigine()))) {
            return false;
        }
        return true;
    }


    // mappedBy makes DocumentMandat.mandat the owning side, so a document is linked only when its
    // own mandat is set, and adding it to this list alone writes nothing. CascadeType.ALL passes
    // save, update and delete operations from the mandate on to its documents.
    @OneToMany(mappedBy = "mandat")
    @Cascade(CascadeType.ALL)
    public List<DocumentMandat> getDocumentMandats() {
        return this.documentMandats;
    }

    public void setDocumentMandats(final List<DocumentMandat> documentMandats) {
        this.documentMandats = documentMandats;
    }

    // Transient, so never stored: a mandate loaded from the database starts again from the field
    // default true.
    @Transient
    public boolean isNotifierCreation() {
        return notifierCreation;
    }

    public void setNotifierCreation(boolean notifierCreation) {
        this.notifierCreation = notifierCreation;
    }
    
    // Transient and defaulting to false, so it reads false on every loaded mandate until a caller
    // sets it.
    @Override
    @Transient
    public boolean isAmendementPossible() {
        return amendementPossible;
    }

    @Override
    public void setAmendementPossible(boolean amendementPossible) {
        this.amendementPossible = amendementPossible;
    }

    @Override
    @Column(name = "LIGNE_ADRESSE_1")
    public String getLigneAdresse1() {
        return ligneAdresse1;
    }

    @Override
    public void setLigneAdresse1(String ligneAdresse1) {
        this.ligneAdresse1 = ligneAdresse1;
    }

    @Override
    @Column(name = "LIGNE_ADRESSE_2")
    public String getLigneAdresse2() {
        return ligneAdresse2;
    }

    @Override
    public void setLigneAdresse2(String ligneAdresse2) {
        this.ligneAdresse2 = ligneAdresse2;
    }

    @Override
    @Column(name = "CODE_PAYS")
    public String getCodePays() {
        return codePays;
    }

    @Override
    public void setCodePays(String codePays) {
        this.codePays = codePays;
    }

}
