/*
 * Root of the reconciliation report, written as XML by JAXB through its fields: the reconciliation
 * date plus one CRRapprochementOrdreDTO per ordre of the fichier. The converting constructor
 * copies the date and builds each ordre DTO, which in turn builds its operation DTOs, so the whole
 * tree is converted in one call. The checked exceptions it declares come from those nested
 * constructors.
 */
package com.dallavio.sdd.mandats.modele.rapprochement.dto;

import com.dallavio.sdd.mandats.modele.rapprochement.CRRapprochementFichier;
import com.dallavio.sdd.mandats.modele.rapprochement.CRRapprochementOrdre;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Modèle de données du compte-rendu de rapprochement vers le format XML.
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CRRapprochementFichierDTO implements Serializable {

    private static final long serialVersionUID = -6268151843052714525L;

    @XmlElement(name = "DateRapprochement")
    private Date dateRapprochement;

    @XmlElement(name = "OrdresRapproches")
    private List<CRRapprochementOrdreDTO> ordresRapproches = new ArrayList<CRRapprochementOrdreDTO>();

    /**
     * Constructeur par défaut requis pour JAXB
     */
    public CRRapprochementFichierDTO() {
    }

    public CRRapprochementFichierDTO(CRRapprochementFichier crRapprochementFichier) throws IllegalAccessException, InvocationTargetException {

        // A null fichier or a null ordre list yields a report with a null date and no ordres.
        if (crRapprochementFichier != null) {
            this.dateRapprochement = crRapprochementFichier.getDateRapprochement();
            if (crRapprochementFichier.getOrdreRapproche() != null) {
                for (CRRapprochementOrdre crRapprochementOrdre : crRapprochementFichier.getOrdreRapproche()) {
                    // Null entries in the fichier's list are skipped rather than exported as empty
                    // ordres.
                    if (crRapprochementOrdre != null) {
                        ordresRapproches.add(new CRRapprochementOrdreDTO(crRapprochementOrdre));
                    }
                }
            }
        }
    }

    public Date getDateRapprochement() {
        return dateRapprochement;
    }

    public void setDateRapprochement(Date dateRapprochement) {
        this.dateRapprochement = dateRapprochement;
    }

    public List<CRRapprochementOrdreDTO> getOrdresRapproches() {
        return ordresRapproches;
    }

    public void setOrdresRapproches(List<CRRapprochementOrdreDTO> ordresRapproches) {
        this.ordresRapproches = ordresRapproches;
    }
}
