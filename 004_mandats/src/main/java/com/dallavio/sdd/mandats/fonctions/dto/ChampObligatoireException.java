package com.dallavio.sdd.mandats.fonctions.dto;

/**
 * Exception lancé lorsqu'un champ obligatoire est manquant.
 */
public class ChampObligatoireException extends Exception {

    private static final long serialVersionUID = -2630152199591204116L;

    private String nomChamp;

    /**
     * Constructeur.
     * 
     * @param nomChamp nom du champ qui est obligatoire
     */

    public ChampObligatoireException(final String nomChamp) {
        super();
        // One CSV column name, or several joined by commas as built in verifieChampObligatoires.
        this.nomChamp = nomChamp;
    }

    /**
     * @return the nomChamp
     */
    public String getNomChamp() {
        return nomChamp;
    }

}
