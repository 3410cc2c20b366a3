package com.dallavio.sdd.mandats.utils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Classe abstraite pour créer des exceptions internationalisées.
 */
public abstract class AbstractLocalisedException extends Exception {

    private static final long serialVersionUID = 3411569930493851935L;

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractLocalisedException.class);

    /** Liste de paramètres à afficher avec le message d'erreur. */
    private List<String> parametres = null;

    /** Code erreur initialisé pour former le message. */
    private CodeErreurEnum codeErreur;

    /**
     * Permet de créer une nouvelle instance d'exception localisée.
     * @param pCodeErreur le code erreur de l'exception originelle se déclinant en clef de traduction
     */
    public AbstractLocalisedException(CodeErreurEnum pCodeErreur) {
        // A null code is only logged; the exception is still built, and getLocalizedMessage then
        // returns null.
        super();
        if (pCodeErreur == null) {
            LOGGER.warn("L'exception " + getClass().getName() + " devrait avoir un code erreur lors de sa création.");
        }
        this.codeErreur = pCodeErreur;
    }
    
    /**
     * Permet de créer une nouvelle instance d'exception localisée.
     * @param pCodeErreur le code erreur de l'exception originelle se déclinant en clef de traduction
     * @param pCause la cause de l'exception
     */    
    public AbstractLocalisedException(CodeErreurEnum pCodeErreur, Throwable pCause) {
        // The cause constructor stores the cause's text as the detail message, but
        // getLocalizedMessage below still takes its text from the error code.
        super(pCause);
        if (pCodeErreur == null) {
            LOGGER.warn("L'exception " + getClass().getName() + " devrait avoir un code erreur lors de sa création.");
        }
        this.codeErreur = pCodeErreur;
    }    

    /**
     * Permet de créer une nouvelle instance d'exception localisée.
     * @param pCodeErreur le code erreur de l'exception originelle se déclinant en clef de traduction
     * @param pParametres la liste de paramètres pour compléter éventuellement le message d'erreur
     */
    public AbstractLocalisedException(CodeErreurEnum pCodeErreur, List<String> pParametres) {
        this(pCodeErreur);
        // The list is kept by reference, so ajouterParametre appends to the caller's list. That
        // list must accept additions.
        this.parametres = pParametres;
    }

    /**
     * Obtenir le message localisé de l'erreur.
     * @see java.lang.Throwable#getLocalizedMessage()
     */
    @Override
    public String getLocalizedMessage() {
        if (getCodeErreur() == null) {
            LOGGER.warn("L'exception " + getClass().getName() + " devrait avoir un code erreur lors de sa "
                    + "création. Le libellé de l'erreur d'origine ne peut être déterminé.");
            // No code means no translation key, so there is no message to give.
            return null;
        }

        if (parametres == null) {
            return getCodeErreur().format();
        } else {
            // Each list element becomes one positional argument. Null and empty lists both format
            // with no arguments.
            return getCodeErreur().format(parametres.toArray());
        }
    }

    /**
     * Renvoie le code erreur.
     * @return code erreur
     */
    public CodeErreurEnum getCodeErreur() {
        return this.codeErreur;
    }

    /**
     * Permet d'ajouter un paramètre à l'exception.
     * @param pLstParam liste de paramètres
     */
    public void ajouterParametre(String... pLstParam) {
        // Calling with no arguments still creates an empty list, which formats the same as having
        // none.
        if (parametres == null) {
            parametres = new ArrayList<>();
        }
        // Values are appended in call order, which fixes their position among the message
        // parameters.
        for (String param : pLstParam) {
            parametres.add(param);
        }
    }
}
