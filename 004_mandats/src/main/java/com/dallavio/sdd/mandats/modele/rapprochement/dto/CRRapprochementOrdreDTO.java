/*
 * XML form of one reconciled ordre, nested inside CRRapprochementFichierDTO and holding one
 * CRRapprochementOperationDTO per operation. The converting constructor copies the entity's
 * values, replacing the state with its display label and the date with formatted text. It then
 * converts every operation of the ordre. The entity's nbMandatModifie and id have no field here
 * and are not exported.
 */
package com.dallavio.sdd.mandats.modele.rapprochement.dto;

import com.dallavio.sdd.mandats.modele.rapprochement.CRRapprochementOperation;
import com.dallavio.sdd.mandats.modele.rapprochement.CRRapprochementOrdre;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * Modèle de données du compte-rendu de rapprochement d'un ordre vers le format XML.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CRRapprochementOrdreDTO implements Serializable {

    private static final long serialVersionUID = 5110907018269492239L;

    /**
     * Holds the state's display label from getLibelle, not the constant name, so the XML text
     * depends on the message configuration.
     */
    @XmlElement(name = "EtatRapprochementOrdreEnum")
    private String etatRapprochementOrdreEnum;

    @XmlElement(name = "NbMandatCree")
    private int nbMandatCree;

    @XmlElement(name = "LibelleAnomalie")
    private String libelleAnomalie;

    @XmlElement(name = "CompteEmetteur")
    private String compteEmetteur;

    /**
     * Kept as text so the XML carries the day in the dd/MM/yyyy form built by the constructor
     * rather than as a JAXB date value.
     */
    @XmlElement(name = "Date")
    private String date;

    @XmlElement(name = "NbOperations")
    private int nbOperations;

    @XmlElement(name = "Montant")
    private BigDecimal montant;

    /**
     * Each operation is written as its own CRRapprochementOperations element without a wrapper; an
     * ordre without operations writes none.
     */
    @XmlElement(name = "CRRapprochementOperations")
    private List<CRRapprochementOperationDTO> crRapprochementOperations = new ArrayList<CRRapprochementOperationDTO>();

    public CRRapprochementOrdreDTO() {
    }

    public CRRapprochementOrdreDTO(CRRapprochementOrdre crRapprochementOrdre) throws IllegalAccessException, InvocationTargetException {
        if (crRapprochementOrdre != null) {
            // The ordre must have a state set, since getLibelle is called on it directly; a null
            // ordre instead leaves every field at its default.
            this.etatRapprochementOrdreEnum = crRapprochementOrdre.getEtatRapprochementOrdreEnum().getLibelle();
            this.nbMandatCree = crRapprochementOrdre.getNbMandatCree();
            this.libelleAnomalie = crRapprochementOrdre.getLibelleAnomalie();
            this.compteEmetteur = crRapprochementOrdre.getCompteEmetteur();
            if (crRapprochementOrdre.getDate() != null) {
                // Two-digit day and month with a four-digit year, separated by slashes, in the
                // JVM's default time zone; a null date leaves the field null.
                this.date = DateFormatUtils.format(crRapprochementOrdre.getDate(), "dd/MM/yyyy");
            }
            this.nbOperations = crRapprochementOrdre.getNbOperations();
            this.montant = crRapprochementOrdre.getMontant();

            if (crRapprochementOrdre.getCrRapprochementOperations() != null) {
                // Null entries are not skipped here. Each becomes an operation DTO holding 0 and
                // nulls, unlike in the fichier DTO, which drops null ordres.
                for (CRRapprochementOperation crRapprochementOperation : crRapprochementOrdre.getCrRapprochementOperations()) {
                    crRapprochementOperations.add(new CRRapprochementOperationDTO(crRapprochementOperation));
                }
            }

        }
    }

    public String getEtatRapprochementOrdreEnum() {
        return etatRapprochementOrdreEnum;
    }

    public void setEtatRapprochementOrdreEnum(String etatRapprochementOrdreEnum) {
        this.etatRapprochementOrdreEnum = etatRapprochementOrdreEnum;
    }

    public int getNbMandatCree() {
        return nbMandatCree;
    }

    public void setNbMandatCree(int nbMandatCree) {
        this.nbMandatCree = nbMandatCree;
    }

    public String getLibelleAnomalie() {
        return libelleAnomalie;
    }

    public void setLibelleAnomalie(String libelleAnomalie) {
        this.libelleAnomalie = libelleAnomalie;
    }

    public String getCompteEmetteur() {
        return compteEmetteur;
    }

    public void setCompteEmetteur(String compteEmetteur) {
        this.compteEmetteur = compteEmetteur;
    }

    public int getNbOperations() {
        return nbOperations;
    }

    public void setNbOperations(int nbOperations) {
        this.nbOperations = nbOperations;
    }

    public BigDecimal getMontant() {
        return montant;
    }

    public void setMontant(BigDecimal montant) {
        this.montant = montant;
    }

    public List<CRRapprochementOperationDTO> getCrRapprochementOperations() {
        return crRapprochementOperations;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCrRapprochementOperations(List<CRRapprochementOperationDTO> crRapprochementOperations) {
        this.crRapprochementOperations = crRapprochementOperations;
    }

}
