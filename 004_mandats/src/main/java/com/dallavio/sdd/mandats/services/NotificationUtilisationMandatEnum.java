package com.dallavio.sdd.mandats.services;

import com.dallavio.common.order.IOrderSDD;
import com.dallavio.sdd.mandats.modele.SequenceUtilisationMandatEnum;
import com.dallavio.sdd.mandats.modele.TypePaiementMandatEnum;

/**
 * Les différents type de notification de l'utilisation du mandat (envoi de fichier au CRFP).
 */
public enum NotificationUtilisationMandatEnum {

    /** Non défini. */
    NON_DEFINI,

    /** Indicateur mandat utilisé une seule fois. */
    OOFF,

    /** Indicateur première utilisation d'un paiement récurrent. */
    RCUR_FRST,

    /** Indicateur utilisation récurrente d'un mandat. */
    RCUR_RCUR,

    /** Indicateur dernière utilisation d'un mandat. */
    RCUR_FNAL;

    /**
     * Retourne le type d'AccesCrfp à utiliser en fonction du type de mandat.
     * @param type
     *            : type de mandat.
     * @param sequence
     *            : séquence de mandat.
     * @return le type d'AccesCrfp.
     */
    public static NotificationUtilisationMandatEnum get(TypePaiementMandatEnum type,
        SequenceUtilisationMandatEnum sequence) {
        // The constant is always on the left of equals, so a null type or sequence never throws
        // and falls through to NON_DEFINI.
        if (TypePaiementMandatEnum.PONCTUEL.equals(type)) {
            return OOFF;
        } else if (TypePaiementMandatEnum.RECURRENT.equals(type)) {
            // A recurrent type with any other sequence, null included, also ends at NON_DEFINI.
            if (SequenceUtilisationMandatEnum.PREMIER.equals(sequence)) {
                return RCUR_FRST;
            } else if (SequenceUtilisationMandatEnum.RECURRENT.equals(sequence)) {
                return RCUR_RCUR;
            } else if (SequenceUtilisationMandatEnum.FINAL.equals(sequence)) {
                return RCUR_FNAL;
            }
        }
        return NON_DEFINI;
    }

    /**
     * Retourne le type d'AccesCrfp à utiliser en fonction du type de mandat.
     * @param role
     *            : code de la séquence de mandat.
     * @return le type d'AccesCrfp.
     */
    public static NotificationUtilisationMandatEnum get(String role) {
        // Codes are matched exactly and case-sensitively, so "frst", a padded code or null all
        // give NON_DEFINI. FRST, RCUR and FNAL map to the recurrent constants.
        if ("OOFF".equals(role)) {
            return OOFF;
        } else if ("FRST".equals(role)) {
            return RCUR_FRST;
        } else if ("RCUR".equals(role)) {
            return RCUR_RCUR;
        } else if ("FNAL".equals(role)) {
            return RCUR_FNAL;
        }
        return NON_DEFINI;
    }

    /**
     * Retourne le type d'AccesCrfp à utiliser en fonction de la séquence de paiement SEPA.
     * @param sequence
     *            : séquence de paiement SEPA.
     * @return le type d'AccesCrfp.
     */
    public static NotificationUtilisationMandatEnum get(IOrderSDD.Sequence sequence) {
        // UNIQUE is the one-off case; a null or other sequence value gives NON_DEFINI.
        if (IOrderSDD.Sequence.UNIQUE.equals(sequence)) {
            return OOFF;
        } else if (IOrderSDD.Sequence.FIRST.equals(sequence)) {
            return RCUR_FRST;
        } else if (IOrderSDD.Sequence.RECURRENT.equals(sequence)) {
            return RCUR_RCUR;
        } else if (IOrderSDD.Sequence.FINAL.equals(sequence)) {
            return RCUR_FNAL;
        }
        return NON_DEFINI;
    }
}
