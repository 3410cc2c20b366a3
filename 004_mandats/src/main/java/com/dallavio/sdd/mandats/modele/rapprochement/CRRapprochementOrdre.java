/*
 * Persistent record of how one ordre fared during reconciliation: its state, the numbers of
 * mandats created and modified, an anomaly label, the emitting account, the date, the operation
 * count and the total amount. It hangs under a CRRapprochementFichier through a required
 * many-to-one link. It owns its CRRapprochementOperation rows, which are loaded with it and saved
 * or deleted along with it. Operations are attached through addCRErreurOperation so that both
 * sides of the link agree before saving. CRRapprochementOrdreDTO reads these getters to build the
 * XML report.
 */
package com.dallavio.sdd.mandats.modele.rapprochement;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "CONV_CRRAPPROCHEMENTORDRE")
public class CRRapprochementOrdre implements Serializable {

    private static final long serialVersionUID = -4972197111499184690L;

    private Integer id;

    private EtatRapprochementOrdreEnum etatRapprochementOrdreEnum;

    /**
     * Primitive counters, so a fresh ordre reports 0 rather than null and these columns can never
     * hold null.
     */
    private int nbMandatCree;
    private int nbMandatModifie;

    private String libelleAnomalie;

    private String compteEmetteur;

    private Date date;

    private int nbOperations;

    private BigDecimal montant;

    /**
     * Starts as an empty list so addCRErreurOperation can append on a newly built ordre without
     * the setter being called first.
     */
    private List<CRRapprochementOperation> crRapprochementOperations = new ArrayList<CRRapprochementOperation>();

    @NotNull
    private CRRapprochementFichier crRapprochementFichier;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "ID")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Column(name = "NB_MANDAT_CREE")
    public int getNbMandatCree() {
        return nbMandatCree;
    }

    public void setNbMandatCree(int nbMandatCree) {
        this.nbMandatCree = nbMandatCree;
    }

    @Column(name = "LIBELLE_ANOMALIE")
    public String getLibelleAnomalie() {
        return libelleAnomalie;
    }

    public void setLibelleAnomalie(String libelleAnomalie) {
        this.libelleAnomalie = libelleAnomalie;
    }

    /**
     * Stored as the constant's name, so a row holds EN_ERREUR or RAPPROCHEE; renaming a constant
     * makes existing rows unreadable.
     */
    @Column(name = "ETAT_RAPPROCHEMENT_ORDRE")
    @Enumerated(EnumType.STRING)
    public EtatRapprochementOrdreEnum getEtatRapprochementOrdreEnum() {
        return etatRapprochementOrdreEnum;
    }

    @Column(name = "COMPTE_EMETTEUR")
    public String getCompteEmetteur() {
        return compteEmetteur;
    }

    public void setCompteEmetteur(String compteEmetteur) {
        this.compteEmetteur = compteEmetteur;
    }

    /**
     * Only the calendar day is kept in the column; any time of day carried by the Date is dropped
     * when stored.
     */
    @Column(name = "DATE")
    @Temporal(value = TemporalType.DATE)
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Column(name = "NB_OPERATIONS")
    public int getNbOperations() {
        return nbOperations;
    }

    public void setNbOperations(int nbOperations) {
        this.nbOperations = nbOperations;
    }

    @Column(name = "MONTANT")
    public BigDecimal getMontant() {
        return montant;
    }

    public void setMontant(BigDecimal montant) {
        this.montant = montant;
    }

    public void setEtatRapprochementOrdreEnum(EtatRapprochementOrdreEnum etatRapprochementOrdreEnum) {
        this.etatRapprochementOrdreEnum = etatRapprochementOrdreEnum;
    }

    @Column(name = "NB_MANDAT_MODIFIE")
    public int getNbMandatModifie() {
        return nbMandatModifie;
    }

    public void setNbMandatModifie(int nbMandatModifie) {
        this.nbMandatModifie = nbMandatModifie;
    }

    /**
     * The operation side holds the foreign key (mappedBy), so the link is written from each
     * operation's crRapprochementOrdre; the list is fetched together with the ordre, and every
     * persistence action, removal included, cascades to it.
     */
    @OneToMany(mappedBy = "crRapprochementOrdre", fetch = FetchType.EAGER)
    @Cascade({ org.hibernate.annotations.CascadeType.ALL })
    public List<CRRapprochementOperation> getCrRapprochementOperations() {
        return crRapprochementOperations;
    }

    public void setCrRapprochementOperations(List<CRRapprochementOperation> crRapprochementOperations) {
        this.crRapprochementOperations = crRapprochementOperations;
    }

    /**
     * Appends to the list and points the operation's back-reference to this ordre, which is the
     * side that saves the link.
     */
    public void addCRErreurOperation(CRRapprochementOperation acrRapprochementOperation) {
        acrRapprochementOperation.setCrRapprochementOrdre(this);
        this.crRapprochementOperations.add(acrRapprochementOperation);

    }

    /**
     * Cascade does not propagate removal, so deleting an ordre leaves its fichier in place.
     */
    @ManyToOne
    @JoinColumn(name = "CRRAPPROCHEMENTFICHIER_ID")
    @Cascade({ org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.MERGE,
            org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.REFRESH,
            org.hibernate.annotations.CascadeType.REPLICATE, org.hibernate.annotations.CascadeType.LOCK })
    public CRRapprochementFichier getCrRapprochementFichier() {
        return crRapprochementFichier;
    }

    public void setCrRapprochementFichier(CRRapprochementFichier crRapprochementFichier) {
        this.crRapprochementFichier = crRapprochementFichier;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CRRapprochementOrdre)) {
            return false;
        }

        CRRapprochementOrdre that = (CRRapprochementOrdre) o;

        // Identity rests on id alone: two unsaved ordres, both with a null id, compare equal,
        // while saved ordres are equal only when their ids match.
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Returns 0 until an id is assigned, then the id's hash, so the value changes when an
        // ordre is first saved.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints this row's own columns only; the operations list and the fichier are left out.
        return "CRRapprochementOrdre{" + "id=" + id + ", etatRapprochementOrdreEnum=" + etatRapprochementOrdreEnum + ", nbMandatCree=" + nbMandatCree + ", nbMandatModifie=" + nbMandatModifie + ", libelleAnomalie='"
                + libelleAnomalie + '\'' + ", compteEmetteur='" + compteEmetteur + '\'' + ", date=" + date + ", nbOperations=" + nbOperations + ", montant=" + montant + '}';
    }
}
