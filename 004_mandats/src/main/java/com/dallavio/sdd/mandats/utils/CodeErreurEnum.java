package com.dallavio.sdd.mandats.utils;

import com.dallavio.sdd.mandats.utils.messages.GestionMandatsCoreMessages;

import java.util.MissingResourceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Énumération présentant les cas possibles de codes d'erreur en java.
 * 
 */
public enum CodeErreurEnum {
    /**
     * Erreurs de l'import (import CSV) des mandats.
     */
    SEPAMandats_ERR_IMP_001("SEPAMandats.erreur.mandats.import.csv.colonne.incorrecte"),
    /**
     * Only the key string reaches the message files; the constant name never does. There is no
     * IMP_004, so the numbers are not contiguous.
     */
    SEPAMandats_ERR_IMP_002("SEPAMandats.erreur.mandats.import.io"),
    SEPAMandats_ERR_IMP_003("SEPAMandats.erreur.mandats.import.champobligatoire"),
    SEPAMandats_ERR_IMP_005("SEPAMandats.erreur.mandats.import.format.taille"),
    SEPAMandats_ERR_IMP_006("SEPAMandats.erreur.mandats.import.format.ligne"),
    /**
     * IMP_023 uses this key plus a ".detail" suffix. The two are separate entries and each must
     * exist in the message files.
     */
    SEPAMandats_ERR_IMP_007("SEPAMandats.erreur.mandats.import.format.champ"),
    SEPAMandats_ERR_IMP_008("SEPAMandats.erreur.mandats.import.format.sddtype"),
    SEPAMandats_ERR_IMP_009("SEPAMandats.erreur.mandats.import.format.mdtype"),
    SEPAMandats_ERR_IMP_010("SEPAMandats.erreur.mandats.import.format.mdsut"),
    SEPAMandats_ERR_IMP_011("SEPAMandats.erreur.mandats.import.format.date"),
    SEPAMandats_ERR_IMP_012("SEPAMandats.erreur.mandats.import.format.numerique"),
    /**
     * These three keys start with "mandat." rather than "mandats.". Keys are used verbatim, so the
     * message files must match them exactly.
     */
    SEPAMandats_ERR_IMP_013("SEPAMandats.erreur.mandat.incoherence.seq.suti"),
    SEPAMandats_ERR_IMP_014("SEPAMandats.erreur.mandat.incoherence.seq.duti"),
    SEPAMandats_ERR_IMP_015("SEPAMandats.erreur.mandat.incoherence.suti.duti"),
    /**
     * IMP_016 and IMP_017 have their own keys, separate from CTRL_027's key.
     */
    SEPAMandats_ERR_IMP_016("SEPAMandats.erreur.mandats.import.param.fichier.nul"),
    SEPAMandats_ERR_IMP_017("SEPAMandats.erreur.mandats.import.referentiel.nul"),
    SEPAMandats_ERR_IMP_018("SEPAMandats.erreur.mandats.import.valeur.incorrecte"),
    SEPAMandats_ERR_IMP_019("SEPAMandats.erreur.mandats.import.nbcol"),
    SEPAMandats_ERR_IMP_020("SEPAMandats.erreur.mandats.import.pre.incorrecte"),
    SEPAMandats_ERR_IMP_021("SEPAMandats.erreur.mandats.import.pre.io"),
    /**
     * Generic import code whose key differs from GEST_011's, so each needs its own entry.
     */
    SEPAMandats_ERR_IMP_022("SEPAMandats.erreur.mandats.import.errinconnue"),
    SEPAMandats_ERR_IMP_023("SEPAMandats.erreur.mandats.import.format.champ.detail"),
    /**
     * Plural counterpart of IMP_001's key, which is looked up separately.
     */
    SEPAMandats_ERR_IMP_024("SEPAMandats.erreur.mandats.import.csv.colonnes.incorrectes"),

    /**
     * Erreurs de sécurité.
     */
    SEPAMandats_ERR_SEC_001("SEPAMandats.erreur.mandats.securite.habilitationsincorrectes"),

    /**
     * Erreurs de contrôle des mandats.
     */
    SEPAMandats_ERR_CTRL_002("SEPAMandats.erreur.mandat.amendement.incomplet"),
    /**
     * CTRL numbering jumps here, and again from 006 to 017. Callers refer to the constants by
     * name, never by number.
     */
    SEPAMandats_ERR_CTRL_004("SEPAMandats.erreur.mandat.format.ics.fr"),
    SEPAMandats_ERR_CTRL_006("SEPAMandats.erreur.mandat.format.bic"),

    /**
     * Covers any null mandatory attribute. Callers can name the attribute through the exception
     * parameters.
     */
    SEPAMandats_ERR_CTRL_017("SEPAMandats.erreur.mandat.attribut.obligatoire.nul"),
    
    /** RUM dupliquée. */
    SEPAMandats_ERR_CTRL_018("SEPAMandats.erreur.mandat.attribut.rum.dupliquee"),
    
    /** Date de signature antérieure. */
    SEPAMandats_ERR_CTRL_019("SEPAMandats.erreur.mandat.datesignature.anterieur"),
    
    /** 
     * Tentative de modification des données d'origine du mandat.
     */
    SEPAMandats_ERR_CTRL_020("SEPAMandats.erreur.mandat.modification.donneesorigines"),
    
    /**
     * Tentative de modification de la date de signature d'un mandat utilisé.
     */
    SEPAMandats_ERR_CTRL_021("SEPAMandats.erreur.mandat.modification.datesignature.utilise"),

    /**
     * CTRL_023 to CTRL_026 share the "mandat.attribut." key prefix but each resolves to its own
     * entry.
     */
    SEPAMandats_ERR_CTRL_022("SEPAMandats.erreur.mandat.invalide"),
    SEPAMandats_ERR_CTRL_023("SEPAMandats.erreur.mandat.attribut.nbUtilisations.positif"),
    SEPAMandats_ERR_CTRL_024("SEPAMandats.erreur.mandat.attribut.sequence.creation.first"),
    SEPAMandats_ERR_CTRL_025("SEPAMandats.erreur.mandat.attribut.nbUtilisations.creation"),
    SEPAMandats_ERR_CTRL_026("SEPAMandats.erreur.mandat.attribut.creation.null"),
    /**
     * Same wording as IMP_017's key but under "mandat." instead of "mandats.import.", so the two
     * need separate entries.
     */
    SEPAMandats_ERR_CTRL_027("SEPAMandats.erreur.mandat.referentiel.nul"),
    /** Problème d'IBAN. */    
    SEPAMandats_ERR_CTRL_028("SEPAMandats.erreur.mandat.ibanIncorrect"),    
    /** Incohérence entre dateRevocation et dateSignature. */
    SEPAMandats_ERR_CTRL_029("SEPAMandats.erreur.mandat.coherence.dateRevocation.dateSignature"),
    /** Incohérence entre dateUtilisation et dateSignature. */
    SEPAMandats_ERR_CTRL_030("SEPAMandats.erreur.mandat.coherence.dateUtilisation.dateSignature"),
    /** RUM non utilisable mais active. */
    SEPAMandats_ERR_CTRL_031("SEPAMandats.erreur.mandat.rum.nonUtilisableActive"),
    /** RUM avec caractère invalide. */
    SEPAMandats_ERR_CTRL_032("SEPAMandats.erreur.mandat.rum.caractereinvalide"),    
    /** Libellé avec caractère invalide. */
    SEPAMandats_ERR_CTRL_033("SEPAMandats.erreur.mandat.libelledd.caractereinvalide"),    
    /** Modification d'un mandat archivé. */
    SEPAMandats_ERR_CTRL_034("SEPAMandats.erreur.mandat.archive.modification"),    
    /** Compte inconnu du référentiel pour partenaire. */
    SEPAMandats_ERR_CTRL_035("SEPAMandats.erreur.mandat.compte.inconnuPourPartenaire"),    
    /** RUM trop longue. */
    SEPAMandats_ERR_CTRL_036("SEPAMandats.erreur.mandat.rum.longueur"),    
    /** Code pays invalide. */
    SEPAMandats_ERR_CTRL_037("SEPAMandats.erreur.mandat.codePays.invalide"),    

    /** Champ invalide (cas générique). */
    SEPAMandats_ERR_CTRL_038("SEPAMandats.erreur.mandat.champ.invalide"),
    
    /** Mandat non supprimable car déjà utilisé. */
    SEPAMandats_ERR_SUP_001("SEPAMandats.erreur.mandat.supprimer.utilise"),
    /** Il manque au moins un paramètre nécessaire à la suppression. */
    SEPAMandats_ERR_SUP_002("SEPAMandats.erreur.mandat.supprimer.parametresrequis"),
    /** Cas de l'impossibilité de supprimer au vu des règlements associés. */
    SEPAMandats_ERR_SUP_003("SEPAMandats.erreur.mandat.supprimer.attache.reglement"),

    /** 
     * Erreurs de gestion des mandats.
     */
    SEPAMandats_ERR_GEST_001("SEPAMandats.erreur.mandat.nontrouve"),
    /** Révocation impossible car non signé. */
    SEPAMandats_ERR_GEST_002("SEPAMandats.erreur.mandat.revocation.nonsigne"),
    /** Révocation impossible car déjà révoqué. */
    SEPAMandats_ERR_GEST_003("SEPAMandats.erreur.mandat.revocation.dejarevoque"),
    /** Date de révocation invalide. */
    SEPAMandats_ERR_GEST_004("SEPAMandats.erreur.mandat.revocation.dateinvalide"),
    /** Mandat non utilisable. */
    SEPAMandats_ERR_GEST_005("SEPAMandats.erreur.mandat.utilisation.nonutilisable"),
    /** Mandat ponctuel déjà utilisé. */
    SEPAMandats_ERR_GEST_006("SEPAMandats.erreur.mandat.utilisation.ponctuel.utilise"),
    /** Type d'utilisation incohérent. */
    SEPAMandats_ERR_GEST_007("SEPAMandats.erreur.mandat.utilisation.typeUtilisationIncoherent"),
    /** Tentative de modification de la révocation. */
    SEPAMandats_ERR_GEST_008("SEPAMandats.erreur.mandat.revocation.modification"),
    /** Référence externe obligatoire. */
    SEPAMandats_ERR_GEST_009("SEPAMandats.erreur.mandat.refExtenre.obligatoire"),
    /** 
     * Référence externe inconnue.
     */ 
    SEPAMandats_ERR_GEST_010("SEPAMandats.erreur.mandat.refExtenre.inconnue"),
    /**
     * Erreur inconnue.
     */ 
    SEPAMandats_ERR_GEST_011("SEPAMandats.erreur.mandat.errinconnue"),
    
    /** Utilisateur invalide. */
    SEPAMandats_ERR_ADM_USR_001("SEPAMandats.erreur.utilisateur.invalide"),
        
    /** Erreur l'Id envoyé existe déjà.     */
    SEPAMandats_ERR_ADM_001("SEPAMandats.erreur.referentiel.idexiste"),
    
    /** Erreur l'Id envoyé est inconnu.     */
    SEPAMandats_ERR_ADM_002("SEPAMandats.erreur.referentiel.idinconnu"),
    
    /** Erreur le login existe déjà.     */
    SEPAMandats_ERR_ADM_003("SEPAMandats.erreur.referentiel.login.existe"),
   
    /** Habilitations et entité sélectionnée incohérentes. */
    SEPAMandats_ERR_AUT_001("SEPAMandats.erreur.mandats.autorisation.entite"),
    /** Référence externe du débiteur non autorisée. */
    SEPAMandats_ERR_AUT_002("SEPAMandats.erreur.mandats.autorisation.ReferenceExterneDebiteur"),
    /** Compte débiteur non autorisé. */
    SEPAMandats_ERR_AUT_003("SEPAMandats.erreur.mandats.autorisation.compteDebiteur"),
    /** Compte débiteur non SEPA. */
    SEPAMandats_ERR_AUT_004("SEPAMandats.erreur.mandats.autorisation.compteDebiteur.non.sepa"),
    /** Compte débiteur incorrect. */
    SEPAMandats_ERR_AUT_005("SEPAMandats.erreur.mandats.autorisation.compteDebiteur.incorrect"),
    /** Partenaire défini à la création non habilité. */
    SEPAMandats_ERR_AUT_006("SEPAMandats.erreur.mandats.creation.partenaire"),
    /** Partenaire défini à la modification du mandat non habilité. */
    SEPAMandats_ERR_AUT_007("SEPAMandats.erreur.mandats.modification.partenaire"),
    /** Mandat trouvé pour un autre partenaire. */
    SEPAMandats_ERR_AUT_008("SEPAMandats.erreur.mandats.trouve.mauvais.partenaire"),    
    /** Mandat trouvé pour un autre compte. */
    SEPAMandats_ERR_AUT_009("SEPAMandats.erreur.mandats.trouve.mauvais.compte"),
    /** Partenaire non habilité. */
    SEPAMandats_ERR_AUT_010("SEPAMandats.erreur.mandats.partenaire.nonhabilite"),
    /** ICS inconnu. */
    SEPAMandats_ERR_AUT_011("SEPAMandats.erreur.mandats.ics.inconnu"),
    /** Utilisateur non renseigné à l'import. */
    SEPAMandats_ERR_AUT_012("SEPAMandats.erreur.mandats.import.utilisateur.nul"),
    /** Compte obligatoire pour le partenaire. */
    SEPAMandats_ERR_AUT_013("SEPAMandats.erreur.mandats.partenaire.compte.obligatoire"),
    /** En import : date de suppression renseignée. */
    SEPAMandats_ERR_AUTH_014("SEPAMandats.erreur.mandats.import.dateSuppression.renseignee"),
    /** Compte de débiteur migré. */
    SEPAMandats_ERR_AUT_015("SEPAMandats.erreur.mandats.autorisation.compteDebiteur.migre"),
    /** Erreur d'historisation. */
    SEPAMandats_ERR_HIS_001("SEPAMandats.erreur.mandats.historisation"),
    /** RUM active pour un autre mandat. */
    SEPAMandats_ERR_HIS_002("SEPAMandats.erreur.mandats.historisation.rumActivePourUnAutreMandat"),

    /**
     * Identifiant de l'URL incohérent avec celui du corps.
     */
    SEPAMandats_ERR_WS_001("SEPAMandats.erreur.ws.creerMandat.idUrl.incoherent"),

    /** Partenaire en création à la conversion du mandat. */
    SEPAMandats_ERR_RAP_051("SEPAConvert.erreur.mandat.prelevement.nne.entite.partenaire.creation"),
    /** BIC du mandat invalide. */
    SEPAMandats_ERR_RAP_052("SEPAConvert.erreur.mandat.prelevement.bic.invalide"),
    /** NNE absent. */
    SEPAMandats_ERR_RAP_053("SEPAConvert.erreur.mandat.prelevement.nne.nonpresent"),
    /** ICS absent. */
    SEPAMandats_ERR_RAP_054("SEPAConvert.erreur.mandat.prelevement.ics.nonpresent"),
    /** Entité non trouvée. */
    SEPAMandats_ERR_RAP_055("SEPAConvert.erreur.mandat.prelevement.entite.nontrouvee"),

    /** Bic différent. */
    SEPAMandats_ERR_BIC_DIFFERENT("SEPAMandats.erreur.bic.different"),
    /** Bic fermé. */
    SEPAMandats_ERR_BIC_FERME("SEPAMandats.erreur.bic.ferme"),
    /** Bic transféré. */
    SEPAMandats_ERR_BIC_TRANSFERE("SEPAMandats.erreur.bic.transfere"),

    /** BIC non trouve fichier FGD. */
    SEPAMandats_ERR_BIC_001("SEPAMandats.erreur.bic.non.trouve.fgd"),
    /** Non-correspondance entre le BIC et l'IBAN. */
    SEPAMandats_ERR_BIC_002("SEPAMandats.erreur.bic.iban.non.correspondance");

    /** Permet de loguer les problèmes de formatage des messages. */
    private static final Logger LOGGER = LoggerFactory.getLogger(CodeErreurEnum.class);

    /** Clef dans les fichiers de messages représentant l'erreur. */
    private String cleMessage;

    /**
     * Crée un code erreur associé à une clef de message.
     * @param pCleMessage la clef du messages dans les fichiers de messages régionalisés
     */
    private CodeErreurEnum(String pCleMessage) {
        // Every constant passes a literal key, so cleMessage is never null.
        this.cleMessage = pCleMessage;
    }

    /**
     * Renvoie la clef représentant le message.
     * @return clef du message
     */
    public String getCleMessage() {
        // A new constant whose key is missing from the message files still works, but format then
        // shows the raw key.
        return this.cleMessage;
    }

    /**
     * Formate le message.
     * @param pParametres les paramètres à utiliser pour formater le message
     * @return le message formaté
     */
    public String format(final Object... pParametres) {
        // With no arguments, pParametres is an empty array, not null.
        try {
            // All lookup and substitution is done by GestionMandatsCoreMessages; this method only
            // chooses what to return when that fails.
            return GestionMandatsCoreMessages.format(getCleMessage(), pParametres);

        } catch (MissingResourceException mre) {
            // Falls back to the raw key so the caller still gets a non-null text that names the
            // error.
            LOGGER.warn("Aucune clé n'a été trouvée dans le fichier de messages pour {}.", this.getCleMessage());
            return getCleMessage();
        } catch (java.lang.NullPointerException npe) {
            // This catches any NullPointerException thrown while formatting, not only one caused
            // by a missing key.
            LOGGER.warn("Aucune clé n'a été fournie pour récupérer un messages pour d'erreur.", this.getCleMessage());
            // The fixed "??" text tells this case apart from the missing-key case, which returns
            // the key.
            return "??";
        }
    }
}
