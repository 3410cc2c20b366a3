package com.dallavio.sdd.mandats.fonctions;

import com.dallavio.sdd.mandats.modele.CRErreurMandat;

import java.util.ArrayList;
import java.util.List;

/**
 * Exception pour la suppression de mandats.
 */
public class SuppressionMandatsException extends Exception {

    private static final long serialVersionUID = 2363210795399795945L;

    /**
     * Starts empty, so the message-only constructor gives an empty list rather than null.
     */
    private List<CRErreurMandat> erreursMandats = new ArrayList<CRErreurMandat>();

    /**
     * Constructeur.
     * 
     * @param message Message d'erreur
     */
    public SuppressionMandatsException(final String message) {

        super(message);
    }

    /**
     * Constructeur.
     * 
     * @param message Message d'erreur
     * @param erreurs Liste d'erreur sur les mandats
     */
    public SuppressionMandatsException(final String message, final List<CRErreurMandat> erreurs) {

        super(message);
        // Replaces the default list with the caller's reference; a null argument makes the getter
        // return null.
        this.erreursMandats = erreurs;
    }

    /**
     * @return the erreursMandats
     */
    public List<CRErreurMandat> getErreursMandats() {
        return erreursMandats;
    }

}
