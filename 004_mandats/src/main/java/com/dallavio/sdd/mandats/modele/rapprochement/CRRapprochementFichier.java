/*
 * Entity for table CONV_CRRAPPROCHEMENTFICHIER holding when a file was reconciled and the
 * per-order results of that run; annotations on the getters make JPA use property access. The
 * order list is the inverse side, mapped by crRapprochementFichier in CRRapprochementOrdre, so the
 * link stored in the database is decided by that field on each order.
 */
package com.dallavio.sdd.mandats.modele.rapprochement;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Compte rendu du rapprochement d'un fichier de prélèvements : ses ordres rapprochés.
 */
@Entity
@Table(name = "CONV_CRRAPPROCHEMENTFICHIER")
public class CRRapprochementFichier implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private Date dateRapprochement;

    private List<CRRapprochementOrdre> ordreRapproche;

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
     * TemporalType.TIMESTAMP keeps both the date and the time of day.
     */
    @Column(name = "DATE_RAPPROCHEMENT")
    @Temporal(TemporalType.TIMESTAMP)
    public Date getDateRapprochement() {
        return dateRapprochement;
    }

    public void setDateRapprochement(Date dateRapprochement) {
        this.dateRapprochement = dateRapprochement;
    }

    /**
     * No cascade is declared, so orders are saved and removed on their own, and adding one to this
     * list alone does not set its link.
     */
    @OneToMany(mappedBy = "crRapprochementFichier")
    public List<CRRapprochementOrdre> getOrdreRapproche() {
        return ordreRapproche;
    }

    public void setOrdreRapproche(List<CRRapprochementOrdre> ordreRapproche) {
        this.ordreRapproche = ordreRapproche;
    }

    @Override
    public String toString() {
        // The order list is left out so printing never touches the collection.
        return "CRRapprochementFichier{id=" + id + ", dateRapprochement=" + dateRapprochement + "}";
    }
}
