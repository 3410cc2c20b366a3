package com.dallavio.sdd.mandats.services;

import java.util.ArrayList;
import java.util.List;

/**
 * Exception levée dans le cas d'appel d'une fonction avec un RUM invalide.
 *
 */
public class RumInvalideException extends Exception {

    /** Version série */
    private static final long serialVersionUID = -3306827589577739853L;

    /**
     * Détermine le code erreur exact associé à l'erreur constatée.
     */
    private RumInvalideEnum codeErreur;

    /**
     * Enumération des codes d'erreur possible.
     */
    public enum RumInvalideEnum {

        /** Le RUM généré ne correspond pas à la taille requise. */
        ERR_RUM_SIZE("message.erreur.configPattern.taille"),

        /** Un champ a été utilisé dans le pattern de génération du RUM, mais n'existe pas */
        ERR_RUM_CHAMP_INCONNU("message.erreur.configPattern.champInconnu"),

        /** Aucun compteur n'a été utilisé dans le pattern de génération du RUM */
        ERR_RUM_COMPTEUR_ABSENT("message.erreur.configPattern.compteurAbsent"),

        /** Un caractère non autorisé a été utilisé dans le pattern de génération du RUM */
        ERR_RUM_CARACTERE_INVALIDE("message.erreur.configPattern.caracterNonAutorise"),

        /** Rien n'a été défini dans le pattern de génération du RUM */
        ERR_RUM_NON_DEFINI("message.erreur.configPattern.patternIndefini");

        /**
         * Message key for this code. Enum constants are shared, so calling setCle changes the key
         * for every use of that constant.
         */
        private String cle;

        private RumInvalideEnum(String cle) {
            setCle(cle);
        }

        public String getCle() {
            return cle;
        }

        public void setCle(String cle) {
            this.cle = cle;
        }
    }

    /**
     * Liste des paramètres nécessaire au formatage final du message avec le code de la clé reçue.
     * Ces paramètres seront automatiquement passés au message en respectant l'ordre de la liste.
     */
    private List<String> parametres = new ArrayList<>();

    /**
     * Constructeur.
     * @param codeErreur Le code erreur constaté.
     */
    public RumInvalideException(RumInvalideEnum codeErreur) {
        // parametres keeps the empty list from its initializer, so getParametres never returns
        // null after this constructor.
        this.codeErreur = codeErreur;
    }

    /**
     * Constructeur.
     * @param codeErreur Le code erreur constaté.
     * @param parametres Une liste des messages permettant de formater le message d'erreur
     * retourné à l'utilisateur.
     */
    public RumInvalideException(RumInvalideEnum codeErreur, List<String> parametres) {
        this.codeErreur = codeErreur;
        // Keeps the caller's list itself rather than a copy. A null argument makes getParametres
        // return null.
        this.parametres = parametres;
    }

    /**
     * @return Le code erreur associé à cette erreur.
     */
    public RumInvalideEnum getCodeErreur() {
        return codeErreur;
    }

    /**
     * @return La liste des messages permettant de formater le message d'erreur
     * retourné à l'utilisateur.
     */
    public List<String> getParametres() {
        return parametres;
    }
}
