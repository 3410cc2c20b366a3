/*
 * XML form of one reconciled operation: index, ics, rum, debtor account, amount and anomaly label,
 * written by JAXB from the fields. The converting constructor fills it by copying same-named
 * properties from the CRRapprochementOperation entity. A null entity leaves every value at its
 * default.
 */
package com.dallavio.sdd.mandats.modele.rapprochement.dto;

import com.dallavio.sdd.mandats.modele.rapprochement.CRRapprochementOperation;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import org.springframework.beans.BeanUtils;

@XmlAccessorType(XmlAccessType.FIELD)
public class CRRapprochementOperationDTO implements Serializable {

    private static final long serialVersionUID = 3984238651575829334L;

    /**
     * Field and accessor names must match the entity's property names, because copyProperties
     * pairs source getters with target setters by name and compatible type; a property with no
     * match keeps its default, 0 for indice and null for the rest.
     */
    @XmlElement(name = "Indice")
    private int indice;

    @XmlElement(name = "Ics")
    private String ics;

    @XmlElement(name = "Rum")
    private String rum;

    @XmlElement(name = "CompteDebiteur")
    private String compteDebiteur;

    @XmlElement(name = "Montant")
    private BigDecimal montant;

    @XmlElement(name = "LibelleAnomalie")
    private String libelleAnomalie;

    public CRRapprochementOperationDTO() {
    }

    public CRRapprochementOperationDTO(CRRapprochementOperation crRapprochementOperation) throws IllegalAccessException,
            InvocationTargetException {
        // A null entity gives a DTO holding 0 and nulls, which CRRapprochementOrdreDTO exports as
        // is for null entries in its operation list.
        if (crRapprochementOperation != null) {
            // Spring : copyProperties(source, cible)
            BeanUtils.copyProperties(crRapprochementOperation, this);
        }
    }

    public int getIndice() {
        return indice;
    }

    public void setIndice(int indice) {
        this.indice = indice;
    }

    public String getIcs() {
        return ics;
    }

    public void setIcs(String ics) {
        this.ics = ics;
    }

    public String getRum() {
        return rum;
    }

    public void setRum(String rum) {
        this.rum = rum;
    }

    public String getCompteDebiteur() {
        return compteDebiteur;
    }

    public void setCompteDebiteur(String compteDebiteur) {
        this.compteDebiteur = compteDebiteur;
    }

    public BigDecimal getMontant() {
        return montant;
    }

    public void setMontant(BigDecimal montant) {
        this.montant = montant;
    }

    public String getLibelleAnomalie() {
        return libelleAnomalie;
    }

    public void setLibelleAnomalie(String libelleAnomalie) {
        this.libelleAnomalie = libelleAnomalie;
    }

}
