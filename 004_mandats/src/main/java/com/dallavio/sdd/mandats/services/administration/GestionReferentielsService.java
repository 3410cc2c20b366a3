package com.dallavio.sdd.mandats.services.administration;

import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.modele.administration.Utilisateur;
import com.dallavio.sdd.mandats.modele.historisation.HistoriqueRum;
import com.dallavio.sdd.mandats.services.historisation.GestionHistoriquesRumService;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service de gestion des référentiels: création, suppression, listing.
 *
 */
@Service
@Transactional(propagation = Propagation.SUPPORTS)
public class GestionReferentielsService {

    /**
     * The class default SUPPORTS joins a caller's transaction and never starts one. Only
     * creerReferentiel requires its own.
     */
    private static final Logger LOGGER = LoggerFactory
            .getLogger(GestionReferentielsService.class);

    @Autowired
    private SessionFactory sessionFactory;

    @Autowired
    private GestionHistoriquesRumService historiquesRumService;

    /**
     * Service de création d'un nouveau référentiel.
     *
     * @param idReferentiel L'identifiant unique du référentiel.
     * @return Une nouvelle instance de référentiel.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    public ReferentielMandats creerReferentiel(String idReferentiel)
            throws ReferentielExistantException {
        LOGGER.info("Création d'un nouveau référentiel de mandats d'identifiant {}", idReferentiel);

        // A null id is treated as a caller error and throws, whereas getReferentiel returns null
        // for it.
        if (idReferentiel == null) {
            LOGGER.warn("Appel du service de création d'un référentiel sans paramètre. " +
                    "Ceci est probablement une erreur de programmation: "
                    + "le code appelant doit vérifier que le paramètre est non nul.");
            throw new IllegalArgumentException("Le paramètre idReferentiel est obligatoire.");
        }

        // Looks up by primary key. An existing id raises ReferentielExistantException instead of
        // creating a second référentiel.
        ReferentielMandats refExistant =
                (ReferentielMandats) getSession().get(ReferentielMandats.class, idReferentiel);

        if (refExistant != null) {
            LOGGER.info(
                    "Tentative de création d'un référentiel de mandats avec un identifiant ('{}')"
                            + " correspondant à un référentiel existant.", idReferentiel);
            throw new ReferentielExistantException(idReferentiel);
        }

        ReferentielMandats referentielMandats = new ReferentielMandats(idReferentiel);
        // persist only makes the instance managed. The insert happens at flush or commit, so the
        // returned object may not be written yet.
        getSession().persist(referentielMandats);

        return referentielMandats;
    }

    /**
     * Service de récupération d'un référentiel à partir de son identifiant.
     *
     * @param idReferentiel L'identifiant du référentiel à récupérer.
     * @return Le référentiel correspondant à cet identifiant ou {@code null} si aucun référentiel
     * de mandats correspondant à cet identifiant est trouvé.
     */
    public ReferentielMandats getReferentiel(String idReferentiel) {
        // A null id yields null, so callers handle it the same way as an unknown id.
        if (idReferentiel == null) {
            return null;
        }
        return (ReferentielMandats) getSession().get(ReferentielMandats.class, idReferentiel);
    }

    /**
     * Service de récupération de tous les référentiels existants.
     *
     * @return La liste des référentiels existants dans l'application.
     */
    public List<ReferentielMandats> getReferentiels() {
        // Named query from the entity mapping. The raw list is returned unchecked as
        // ReferentielMandats.
        Query requete = getSession().getNamedQuery("ReferentielMandats.tous");
        return requete.list();
    }

    /**
     * Retourne la session Hibernate.
     *
     * @return La session Hibernate.
     */
    private Session getSession() {
        // Returns the session bound to the current context, so every call within one method works
        // on the same session.
        return sessionFactory.getCurrentSession();
    }

    /**
     * Service de suppression d'un référentiel de mandats.
     *
     * @param referentielMandats L'instance de référentiel de mandat à supprimer.
     */
    public void supprimerReferentiel(ReferentielMandats referentielMandats) {
        // A null argument does nothing.
        if (referentielMandats == null) {
            return;
        }

        // Reloads by id so the deletes act on an instance attached to the current session, even
        // when the argument is detached.
        ReferentielMandats referentiel =
                (ReferentielMandats) getSession().get(ReferentielMandats.class,
                        referentielMandats.getIdReferentiel());

        // An unknown id deletes nothing and raises no error.
        if (referentiel != null) {

            // Recherche des utilisateurs associés au référentiel
            Query requete = getSession().getNamedQuery("Utilisateur.REQ_RECHERCHER_TOUS_DEPUIS_REFERENTIEL");
            // Users, then mandates, then RUM history found by référentiel are deleted. The
            // référentiel itself is deleted last.
            requete.setParameter("referentiel", referentiel);

            // Suppression en cascade de tous les utilisateurs avec des droits d'accès
            List<Utilisateur> utilisateurs = requete.list();
            for (Utilisateur utilisateur : utilisateurs) {
                LOGGER.debug("Suppression de l'utilisateur {} " +
                        "suite à la demande de suppression du référentiel {}.", utilisateur, referentiel);
                getSession().delete(utilisateur);
            }

            // Recherche des mandats associés au référentiel
            requete = getSession().getNamedQuery("Mandat.REQ_RECHERCHER_MANDATS_DEPUIS_REFERENTIEL");
            requete.setParameter("referentiel", referentiel);

            // Suppression des mandats associés au référentiel.
            List<Mandat> mandats = requete.list();
            for (Mandat mandat : mandats) {
                LOGGER.debug("Suppression du mandat {} " +
                        "suite à la demande de suppression du référentiel {}.", mandat, referentiel);
                getSession().delete(mandat);
            }

            requete = getSession().getNamedQuery("HistoriqueRum.REQ_RECHERCHER_HISTORIQUE_DEPUIS_REFERENTIEL");
            requete.setParameter("referentiel", referentiel);

            // Suppression de l'historique des RUM du référentiel
            List<HistoriqueRum> historiqueRums = requete.list();
            for(HistoriqueRum historiqueRum : historiqueRums) {
                getSession().delete(historiqueRum);
            }

            LOGGER.info("Suppression du référentiel de mandats " + referentiel);
            // Deleted only after every row found by référentiel above has been deleted.
            getSession().delete(referentiel);
        }
    }

}
