/*
 * Carries a mandate référentiel's identifier between the model and XML or JSON, marshalled through
 * its private field as IdReferentiel; the resources build it from a ReferentielMandats, and
 * toReferentiel turns it back into one.
 */
package com.dallavio.sdd.mandats.facade.rest.administration.dto;

import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Classe de transfert de données d'un {@link ReferentielMandats}.
 *
 */
@XmlRootElement(name = "ReferentielMandats")
@XmlAccessorType(XmlAccessType.FIELD)
public class ReferentielMandatsDTO {

    @XmlElement(name = "IdReferentiel")
    private String idReferentiel;

    /**
     * JAXB needs this no-argument constructor to unmarshal a request body.
     */
    public ReferentielMandatsDTO() {
    }

    public ReferentielMandatsDTO(ReferentielMandats referentielMandats) {
        // A null source leaves idReferentiel null instead of throwing.
        if (referentielMandats != null) {
            this.idReferentiel = referentielMandats.getIdReferentiel();
        }
    }

    /**
     * Converti ce DTO en référentiel de mandats.
     *
     * @return le référentiel créé à partir du DTO.
     */
    public ReferentielMandats toReferentiel() {
        // Each call builds a new model object holding only the identifier.
        ReferentielMandats ref = new ReferentielMandats();
        ref.setIdReferentiel(this.getIdReferentiel());
        return ref;
    }

    public String getIdReferentiel() {
        return idReferentiel;
    }

    public void setIdReferentiel(String idReferentiel) {
        this.idReferentiel = idReferentiel;
    }

}
