/*
 * Checked exception for an invalid or incoherent mandate that carries an error code and optional
 * parameters instead of a message, so getMessage() returns null.
 */
package com.dallavio.sdd.mandats.fonctions;

import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

/**
 * Exception indiquant que le mandat est incohérent, non valide.
 */
public class MandatNonValideException extends Exception {

    private static final long serialVersionUID = -6093892005865514012L;

    private CodeErreurEnum codeErreur;

    private Object[] params;

    public MandatNonValideException(final CodeErreurEnum codeErreur) {
        this.codeErreur = codeErreur;
    }

    public MandatNonValideException(final CodeErreurEnum codeErreur, final Object... parametres) {

        this(codeErreur);
        // A call with just a code picks the other constructor and leaves params null; a varargs
        // call with no extra arguments stores an empty array.
        this.params = parametres;
    }

    public CodeErreurEnum getCodeErreur() {

        return this.codeErreur;
    }

    public Object[] getParams() {
        return params;
    }

}
