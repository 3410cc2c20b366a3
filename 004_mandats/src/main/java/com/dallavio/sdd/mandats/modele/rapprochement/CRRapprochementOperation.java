/*
 * Entity for table CONV_CRRAPPROCHEMENTOPERATION that records, for one operation of a reconciled
 * order, its position, the ics, rum, compteDebiteur and montant values, and an anomaly label. Each
 * row points to its CRRapprochementOrdre through CRRAPPROCHEMENTORDRE_ID; getter annotations make
 * JPA use property access.
 */
package com.dallavio.sdd.mandats.modele.rapprochement;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Compte rendu du rapprochement d'une opération d'un ordre de prélèvement avec son mandat.
 */
@Entity
@Table(name = "CONV_CRRAPPROCHEMENTOPERATION")
public class CRRapprochementOperation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private CRRapprochementOrdre crRapprochementOrdre;

    /**
     * Primitive int, so an operation whose index was never set is stored as 0.
     */
    private int indice;

    private String ics;

    private String rum;

    private String compteDebiteur;

    /**
     * BigDecimal keeps the amount exact, so 10.10 stays 10.10 rather than a binary approximation;
     * no precision or scale is set on the column here.
     */
    private BigDecimal montant;

    private String libelleAnomalie;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "ID")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Owning side of the order link: setting this field is what writes CRRAPPROCHEMENTORDRE_ID,
     * and since nullable is not set the column accepts null.
     */
    @ManyToOne
    @JoinColumn(name = "CRRAPPROCHEMENTORDRE_ID")
    public CRRapprochementOrdre getCrRapprochementOrdre() {
        return crRapprochementOrdre;
    }

    public void setCrRapprochementOrdre(CRRapprochementOrdre crRapprochementOrdre) {
        this.crRapprochementOrdre = crRapprochementOrdre;
    }

    @Column(name = "INDICE")
    public int getIndice() {
        return indice;
    }

    public void setIndice(int indice) {
        this.indice = indice;
    }

    @Column(name = "ICS")
    public String getIcs() {
        return ics;
    }

    public void setIcs(String ics) {
        this.ics = ics;
    }

    @Column(name = "RUM")
    public String getRum() {
        return rum;
    }

    public void setRum(String rum) {
        this.rum = rum;
    }

    @Column(name = "COMPTE_DEBITEUR")
    public String getCompteDebiteur() {
        return compteDebiteur;
    }

    public void setCompteDebiteur(String compteDebiteur) {
        this.compteDebiteur = compteDebiteur;
    }

    @Column(name = "MONTANT")
    public BigDecimal getMontant() {
        return montant;
    }

    public void setMontant(BigDecimal montant) {
        this.montant = montant;
    }

    @Column(name = "LIBELLE_ANOMALIE")
    public String getLibelleAnomalie() {
        return libelleAnomalie;
    }

    public void setLibelleAnomalie(String libelleAnomalie) {
        this.libelleAnomalie = libelleAnomalie;
    }
}
