/*
 * Reconciliation error that carries a CodeErreurEnum and an ordered list of text parameters, which
 * are passed to the AbstractLocalisedException base through ajouterParametre.
 */
package com.dallavio.sdd.mandats.modele.rapprochement;

import com.dallavio.sdd.mandats.utils.AbstractLocalisedException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

/**
 * Exception du package de rapprochement
 *
 */
public class RapprochementMandatException extends AbstractLocalisedException {

    private static final long serialVersionUID = 5215560765685688038L;

    public RapprochementMandatException(CodeErreurEnum codeErreur) {
        super(codeErreur);
    }

    public RapprochementMandatException(CodeErreurEnum codeErreur, Throwable cause) {
        super(codeErreur);
    }

    public RapprochementMandatException(CodeErreurEnum codeErreur, String parametre) {
        super(codeErreur);
        ajouterParametre(parametre);
    }

    /**
     * Adds each parameter in the order given. A call with a single String picks the two-argument
     * constructor instead, with the same outcome. A call with no parameters adds nothing.
     */
    public RapprochementMandatException(CodeErreurEnum codeErreur, String... parametres) {
        super(codeErreur);
        for (String param : parametres) {
            ajouterParametre(param);
        }
    }
}
