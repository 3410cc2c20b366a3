/*
 * Checked exception raised when printing a mandate fails; each constructor hands its optional
 * message and cause straight to Exception.
 */
package com.dallavio.sdd.mandats.fonctions;

/**
 * Exception pour les problème d'impression de mandat.
 */
public class ImpressionMandatException extends Exception {

    private static final long serialVersionUID = 1740442457888925457L;

    public ImpressionMandatException() {
        super();
    }

    public ImpressionMandatException(final String arg0) {
        super(arg0);
    }

    /**
     * With only a cause, Throwable derives the message from the cause's toString().
     */
    public ImpressionMandatException(final Throwable arg0) {
        super(arg0);
    }

    public ImpressionMandatException(final String arg0, final Throwable arg1) {
        super(arg0, arg1);
    }

}
