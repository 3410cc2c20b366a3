package com.dallavio.sdd.mandats.services.administration;

import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.modele.administration.RoleUtilisateur;
import com.dallavio.sdd.mandats.modele.administration.RoleUtilisateurEnum;
import com.dallavio.sdd.mandats.modele.administration.Utilisateur;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Ce service concentre les opérations liées à la gestion de la création des utilisateurs de
 * l'application (gestion des mandats ou création des référentiels).
 *
 */
@Service
@Transactional(propagation = Propagation.SUPPORTS)
public class GestionUtilisateursService {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(GestionUtilisateursService.class);

    @Autowired
    private SessionFactory sessionFactory;

    @Autowired
    private GestionReferentielsService referentielsService;

    /**
     * One factory is shared by all instances and built when the class loads. A validator is taken
     * from it on each call.
     */
    private static ValidatorFactory factory = Validation.buildDefaultValidatorFactory();

    /**
     * Crée un nouvel utilisateur associé à un référentiel déterminé. L'utilisateur sera associé
     * au rôle de gestionnaire de mandats.
     *
     * @param idReferentiel Identifiant du référentiel de mandats à laquelle l'utilisateur sera
     *                      associé.
     * @param utilisateur   Informations sur l'utilisateur à créer.
     * @return Retourne un modèle des informations sur l'utilisateur créé.
     * @throws GestionUtilisateurException levée en cas de problème sur l'utilisateur à créer.
     */
    public Utilisateur creerGestionnaireMandats(String idReferentiel, Utilisateur utilisateur)
            throws GestionUtilisateurException {

        // A null idReferentiel throws, but a null user or login returns null below. Callers must
        // check the result for null.
        if (idReferentiel == null) {
            LOGGER.warn("Appel du service de création d'un utilisateur sans paramètre. " +
                    "Ceci est probablement une erreur de programmation: "
                    + "le code appelant doit vérifier que le paramètre est non nul.");
            throw new IllegalArgumentException("Le paramètre idReferentiel est obligatoire.");
        }

        // A missing user or login creates nothing and raises no exception.
        if (utilisateur == null || utilisateur.getLogin() == null) {
            return null;
        }

        // The login is the entity identifier, as shown by getUtilisateur. A taken login fails with
        // ERR_ADM_003, and this is checked before the référentiel, so it wins even when the id is
        // unknown.
        if (getUtilisateur(utilisateur.getLogin()) != null) {
            // Un utilisateur avec le même login existe déjà.
            throw new GestionUtilisateurException(CodeErreurEnum.SEPAMandats_ERR_ADM_003);
        }

        // An unknown référentiel fails with ERR_ADM_002, with the id as the only message
        // parameter.
        ReferentielMandats referentiel = referentielsService.getReferentiel(idReferentiel);
        if (referentiel == null) {
            // Le référentiel de mandats correspondant à l'identifiant reçu est introuvable.
            List<String> parametres = new ArrayList<>();
            parametres.add(idReferentiel);
            throw new GestionUtilisateurException(CodeErreurEnum.SEPAMandats_ERR_ADM_002,
                    parametres);
        }

        // Validation runs only after both lookups pass, and before the référentiel is attached to
        // the user.
        Validator validator = factory.getValidator();
        Set<ConstraintViolation<Utilisateur>> constraintViolations =
                validator.validate(utilisateur);

        // S'il existe des erreurs de validation, une exception est levée.
        if (!CollectionUtils.isEmpty(constraintViolations)) {
            throw new GestionUtilisateurException(CodeErreurEnum.SEPAMandats_ERR_ADM_USR_001,
                    constraintViolations);
        }

        // Associe le référentiel à l'utilisateur et persistance du tout
        utilisateur.setReferentielMandats(referentiel);
        // The user is persisted before its role, because the role points to it.
        getSession().persist(utilisateur);

        // Création du rôle de gestionnaire de mandats de l'utilisateur nouvellement créé.
        RoleUtilisateur role = new RoleUtilisateur();
        // Each created user gets exactly one role, gestionnaire de mandats.
        role.setRole(RoleUtilisateurEnum.GESTIONNAIRE_MANDATS);
        role.setUtilisateur(utilisateur);
        getSession().persist(role);

        return utilisateur;
    }


    /**
     * Crée un nouvel utilisateur disposant des droits d'administration des référentiels.
     *
     * @param utilisateur Informations sur l'utilisateur à créer.
     * @return Retourne un modèle des informations sur l'utilisateur créé.
     * @throws GestionUtilisateurException levée en cas de problème sur l'utilisateur à créer.
     */
    public Utilisateur creerGestionnaireReferentiels(Utilisateur utilisateur)
            throws GestionUtilisateurException {

        // Same null rule as creerGestionnaireMandats. No référentiel is involved here.
        if (utilisateur == null || utilisateur.getLogin() == null) {
            return null;
        }

        if (getUtilisateur(utilisateur.getLogin()) != null) {
            throw new GestionUtilisateurException(CodeErreurEnum.SEPAMandats_ERR_ADM_003);
        }

        Validator validator = factory.getValidator();
        Set<ConstraintViolation<Utilisateur>> constraintViolations =
                validator.validate(utilisateur);

        if (!CollectionUtils.isEmpty(constraintViolations)) {
            throw new GestionUtilisateurException(CodeErreurEnum.SEPAMandats_ERR_ADM_USR_001,
                    constraintViolations);
        }

        // Persisted without any référentiel, unlike a gestionnaire de mandats.
        getSession().persist(utilisateur);

        // Création du rôle de gestionnaire des référentiels de l'utilisateur nouvellement créé.
        RoleUtilisateur role = new RoleUtilisateur();
        role.setRole(RoleUtilisateurEnum.GESTIONNAIRE_REFERENTIELS);
        role.setUtilisateur(utilisateur);
        getSession().persist(role);

        return utilisateur;
    }

    /**
     * Recherche l'utilisateur à l'aide de son login.
     *
     * @param login Login de l'utilisateur à rechercher.
     * @return L'utilisateur correspondant à cet login ou {@code null} si l'utilisateur est
     * introuvable.
     */
    public Utilisateur getUtilisateur(String login) {
        if (login == null) {
            return null;
        }
        // Looks up by primary key, which is the login.
        return (Utilisateur) getSession().get(Utilisateur.class, login);
    }

    /**
     * Retourne la session Hibernate.
     *
     * @return La session Hibernate.
     */
    private Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    /**
     * Permet de retrouver les rôles de l'utilisateur.
     *
     * @param utilisateur Entité {@link Utilisateur} correspondant à l'utilisateur dont le profil
     *                    doit être recherché.
     * @return Les rôles de l'utilisateur.
     */
    public List<RoleUtilisateurEnum> rechercherRoleUtilisateur(Utilisateur utilisateur) {
        // A null user gives null, not an empty list.
        if (utilisateur == null) {
            return null;
        }
        // Reads the role from the composite id of RoleUtilisateur. A user without roles gives an
        // empty list.
        Query query = sessionFactory.getCurrentSession().createQuery("select roles.roleUtilisateurId.role "
                + "from RoleUtilisateur roles where roles.roleUtilisateurId.utilisateur = :utilisateur");
        query.setParameter("utilisateur", utilisateur);
        return query.list();
    }
}
