package com.dallavio.sdd.mandats.facade.rest.administration.dto;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Classe de transfert de données d'une liste de {@link ReferentielMandatsDTO}.
 *
 */
@XmlRootElement(name = "ReferentielsMandats")
public class ReferentielsMandatsDTO {

    /**
     * Each entry is written as a repeated ReferentielMandats element with no wrapper element
     * around the list.
     */
    @XmlElement(name = "ReferentielMandats")
    private Collection<ReferentielMandatsDTO> referentielsMandats;

    /**
     * Ajoute un référentiel à la liste des référentiels de mandats.
     *
     * @param referentiel référentiel à ajouter à la liste.
     */
    public void ajouteReferentiel(ReferentielMandatsDTO referentiel) {
        // The list is created on first add. A DTO never filled keeps null and marshals with no
        // entries.
        if (this.referentielsMandats == null) {
            this.referentielsMandats = new ArrayList<ReferentielMandatsDTO>();
        }

        this.referentielsMandats.add(referentiel);
    }

}
