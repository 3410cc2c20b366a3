package com.dallavio.sdd.mandats.services.administration;

import com.dallavio.sdd.mandats.modele.administration.Utilisateur;
import com.dallavio.sdd.mandats.utils.AbstractLocalisedException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;

/**
 * Exception déclenchée en cas d'échec de la création d'un utilisateur.
 *
 */
public class GestionUtilisateurException extends AbstractLocalisedException {

    /** Version sérialisée */
    private static final long serialVersionUID = 2736317544745167652L;

    /**
     * Propriété contenant les contraintes violées constatées lors du processus de validation
     * de l'utilisateur.
     */
    private Set<ConstraintViolation<Utilisateur>> constraintViolations;

    /**
     * Constructeur de la classe.
     * @param codeErreur Le code erreur associé à l'exception.
     */
    public GestionUtilisateurException(CodeErreurEnum codeErreur) {
        // constraintViolations stays null with this constructor and with the one taking only
        // parametres.
        super(codeErreur);
    }

    /**
     * Constructeur de la classe.
     * @param codeErreur Le code erreur associé à l'exception.
     * @param parametres Une liste des paramètres nécessaires à la construction du message d'erreur.
     */
    public GestionUtilisateurException(CodeErreurEnum codeErreur, List<String> parametres) {
        super(codeErreur, parametres);
    }

    /**
     * Constructeur de la classe.
     * @param codeErreur Le code erreur associé à l'exception.
     * @param constraintViolations Les contraintes violées lors du processus de validation
     * de l'utilisateur.
     */
    public GestionUtilisateurException(CodeErreurEnum codeErreur,
                                       Set<ConstraintViolation<Utilisateur>> constraintViolations) {
        // Passes null as parametres. Whatever the parent does with a null list decides how the
        // message is formatted.
        this(codeErreur, constraintViolations, null);
    }

    /**
     * Constructeur de la classe.
     * @param codeErreur Le code erreur associé à l'exception.
     * @param constraintViolations Les contraintes violées lors du processus de validation
     * de l'utilisateur.
     * @param parametres Une liste des paramètres nécessaires à la construction du message d'erreur.
     */
    public GestionUtilisateurException(CodeErreurEnum codeErreur,
                                       Set<ConstraintViolation<Utilisateur>> constraintViolations,
                                       List<String> parametres) {
        // The chained call must come first in the constructor, so the violations can only be
        // stored after it.
        this(codeErreur, parametres);
        this.constraintViolations = constraintViolations;
    }

    /**
     * Retourne les contraintes violées lors du processus de validation de l'utilisateur.
     *
     * @return Les contraintes violées lors du processus de validation de l'utilisateur.
     */
    public Set<ConstraintViolation<Utilisateur>> getConstraintViolations() {
        // Returns the set as received. It is null when the exception was built without violations.
        return constraintViolations;
    }


}
