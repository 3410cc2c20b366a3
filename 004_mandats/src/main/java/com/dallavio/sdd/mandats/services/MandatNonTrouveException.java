package com.dallavio.sdd.mandats.services;

import com.dallavio.sdd.mandats.utils.AbstractLocalisedException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

/**
 * Exception lancée quand un mandat n'est pas trouvé.
 */
public class MandatNonTrouveException extends AbstractLocalisedException {

    /** Serial version UID. */
    private static final long serialVersionUID = 1456885309294997111L;

    /**
     * Constructeur.
     * @param codeErreur : Le code d'erreur.
     * @param ics : L'identifiant du créancier.
     * @param rum : La référence du mandat
     */
    public MandatNonTrouveException(CodeErreurEnum codeErreur, String ics, String rum) {
        // The creditor identifier is passed before the mandate reference; keep that order if the
        // constructor changes.
        super(codeErreur);
        ajouterParametre(ics, rum);
    }

}
