/*
 * Wraps the mandate service so that creating, modifying and deleting a mandate return a
 * CRPersistanceMandat, which carries a persisted flag and a list of errors, instead of throwing.
 * Lookups go straight to the injected GestionMandatsService. Each write runs in the same order:
 * input checks, then the optional listener's pre hook, whose validation exceptions end the
 * operation with a failed result, then the service call, then the listener's post hook on the
 * paths that reach it. The value returned by the post hook replaces the result built here. The two
 * notification methods run inside one Spring transaction and mark it rollback-only when any
 * mandate fails.
 */
package com.dallavio.sdd.mandats.fonctions;

import com.dallavio.sdd.mandats.modele.ArchiveMandat;
import com.dallavio.sdd.mandats.modele.CRErreurMandat;
import com.dallavio.sdd.mandats.modele.IMandat;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;
import com.dallavio.sdd.mandats.services.CriteresRechercheMandats;
import com.dallavio.sdd.mandats.services.GestionMandatsService;
import com.dallavio.sdd.mandats.services.ListeGestionMandatException;
import com.dallavio.sdd.mandats.services.MandatInvalideUtilisationException;
import com.dallavio.sdd.mandats.services.MandatNonTrouveException;
import com.dallavio.sdd.mandats.services.NotificationUtilisationMandatEnum;
import com.dallavio.sdd.mandats.services.historisation.GestionHistorisationRumException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Primary, so when several beans are assignable to GestionMandats, Spring injects this one
 * wherever no qualifier selects another.
 */
@Service
@Primary
public class GestionMandats {

    //---------------------------------------------------------------------
    // MEMBRES PRIVES
    //---------------------------------------------------------------------
    private static final Logger LOGGER = LoggerFactory.getLogger(GestionMandats.class);
    //---------------------------------------------------------------------
    // INJECTIONS
    //---------------------------------------------------------------------
    @Autowired
    private GestionMandatsService mandatsService;
    /**
     * Optional bean, left null when the context defines no GestionMandatListener, which is why
     * every call to it is guarded. When present, its pre hooks can veto an operation and its post
     * hooks can replace the result.
     */
    @Autowired(required = false)
    private GestionMandatListener listenerMandats;

    /**
     * Lookups delegate directly: no result wrapping and no listener call apply to them.
     */
    public List<Mandat> rechercherMandats(final ReferentielMandats referentielMandat, final String ics, final List<String> referencesExternesDebiteurs) throws IllegalArgumentException {
        return mandatsService.rechercherMandats(referentielMandat, ics, referencesExternesDebiteurs);
    }

    /**
     * Creation without a user name; the three-argument overload receives null for utilisateur.
     */
    public CRPersistanceMandat creerMandat(final ReferentielMandats referentielMandats, final Mandat mandat) {
        return creerMandat(referentielMandats, mandat, null);
    }

    public boolean existeMandat(final ReferentielMandats referentielMandat, final String ics, final String rum) throws IllegalArgumentException {
        return mandatsService.existeMandat(referentielMandat, ics, rum);
    }

    /**
     * Returns whatever identifier the service finds for the referentiel, ICS and RUM triple; what
     * a missing mandate gives is left to the service.
     */
    public Integer rechercherIdMandat(final ReferentielMandats referentielMandat, final String ics, final String rum){
        return mandatsService.rechercherId(referentielMandat, ics, rum);
    }

    public Mandat rechercherMandat(final ReferentielMandats referentielMandat, final String ics, final String rum) {
        return mandatsService.rechercher(referentielMandat, ics, rum);
    }

    public List<IMandat> rechercherMandats(final ReferentielMandats referentielMandats, final CriteresRechercheMandats criteres) {
        return mandatsService.rechercherMandats(referentielMandats, criteres);
    }

    public List<Mandat> rechercherMandatsSurICSEtRefExterneDebiteur(final ReferentielMandats referentielMandat, final String ics, final String referenceExterneDebiteur) throws IllegalArgumentException {
        return mandatsService.rechercherMandatsSurICSEtRefExterneDebiteur(referentielMandat, ics, referenceExterneDebiteur);
    }

    /**
     * A null mandate yields an unpersisted result with no mandate and no error. A null referentiel
     * yields error CTRL_027 before the listener is consulted. Listener failures return at once, so
     * the service is never called. Service failures keep the result object, flip it to unpersisted
     * and add the errors.
     */
    public CRPersistanceMandat creerMandat(final ReferentielMandats referentielMandats, final Mandat mandat, final String utilisateur) {
        if (mandat == null) {
            return new CRPersistanceMandat(null, false);
        }

        if (referentielMandats == null) {
            LOGGER.info("Erreur lors de la création d'un mandat : référentiel null.");
            final CRErreurMandat erreur = new CRErreurMandat(CodeErreurEnum.SEPAMandats_ERR_CTRL_027, CodeErreurEnum.SEPAMandats_ERR_CTRL_027.format());
            final CRPersistanceMandat cr = new CRPersistanceMandat(mandat, false);
            cr.ajouter(erreur);
            return cr;
        }

        // Appel de l'événement preCreationMandat du Listener
        if (listenerMandats != null) {
            try {
                // Any exception from this hook stops creation: the two validation types are mapped
                // to their own codes, and everything else is mapped to GEST_011 carrying the
                // exception message.
                listenerMandats.preCreationMandat(referentielMandats, mandat);
            } catch (final MandatNonValideException e) {
                LOGGER.info("Erreur lors de la précréation d'un mandat.", e);
                final CRPersistanceMandat cr = new CRPersistanceMandat(mandat, false);
                // The text is the exception's code formatted with its parameters, whereas the
                // field case below uses the exception's own message and also records the field and
                // the value in error.
                cr.ajouter(new CRErreurMandat(e.getCodeErreur(), e.getCodeErreur().format(e.getParams())));
                return cr;
            } catch (final ChampMandatInvalideException e) {
                LOGGER.info("Erreur lors de la précréation d'un mandat.", e);
                final CRPersistanceMandat cr = new CRPersistanceMandat(mandat, false);
                final CRErreurMandat erreur = new CRErreurMandat(e.getCodeErreur(), e.getLocalizedMessage(), e.getChampEnErreur(), e.getValeurEnErreur());
                cr.ajouter(erreur);
                return cr;
            } catch (final Exception e) {
                LOGGER.warn("Une erreur inattendue est apparue lors du traitement de l'événement preCreationMandat pour le mandat {}.", mandat);
                LOGGER.warn("Exception de l'erreur: ", e);
                final CRPersistanceMandat cr = new CRPersistanceMandat(mandat, false);
                cr.ajouter(new CRErreurMandat(CodeErreurEnum.SEPAMandats_ERR_GEST_011, CodeErreurEnum.SEPAMandats_ERR_GEST_011.format(e.getMessage())));
                return cr;
            }
        }

        // Création du mandat
        CRPersistanceMandat cr = new CRPersistanceMandat(mandat, true);

        try {
            mandatsService.creer(referentielMandats, mandat, utilisateur);
        } catch (final ListeGestionMandatException e) {
            LOGGER.info("Erreur lors de la création d'un mandat.", e);
            cr.setPersiste(false);
            // A list exception with no nested field exceptions still marks the result unpersisted
            // but adds no error, so callers must read the flag and not only the error list.
            if ((e.getExceptions() != null) && !e.getExceptions().isEmpty()) {
                for (final ChampMandatInvalideException exception : e.getExceptions()) {
                    final CRErreurMandat erreur = new CRErreurMandat(exception.getCodeErreur(), exception.getLocalizedMessage(), exception.getChampEnErreur(), exception.getValeurEnErreur());
                    cr.ajouter(erreur);
                }
            }
        } catch (final GestionHistorisationRumException e) {
            LOGGER.info("Erreur lors de la création d'un mandat.", e);
            // When the historisation exception carries its own result, that result is returned as
            // is and the post-creation hook is skipped. Otherwise a single HIS_001 error holding
            // the exception message is added.
            if (e.getCrPersistance() != null) {
                return e.getCrPersistance();
            } else {
                cr.setPersiste(false);
                final CRErreurMandat erreur = new CRErreurMandat(CodeErreurEnum.SEPAMandats_ERR_HIS_001, e.getMessage());
                cr.ajouter(erreur);
            }
        }

        // Appel de l'événement postCreationMandat du Listener
        if (listenerMandats != null) {
            // The listener's return value becomes the result, so a listener returning null makes
            // this method return null.
            cr = listenerMandats.postCreationMandat(mandat, cr);
        }

        // Renvoi du résultat du référentiel
        return cr;
    }

    /**
     * Modification with full controls and no user; delegates with controlesAlleges set to false.
     */
    public CRPersistanceMandat modifierMandat(final ReferentielMandats referentielMandats, final IMandat mandat, final String ics, final String rum) {
        return modifierMandatComplet(false, referentielMandats, mandat, ics, rum, null);
    }

    public CRPersistanceMandat modifierMandat(final ReferentielMandats referentielMandats, final IMandat mandat, final String ics, final String rum, final String utilisateur) {
        return modifierMandatComplet(false, referentielMandats, mandat, ics, rum, utilisateur);
    }

    /**
     * Light-control variant: the flag makes the shared body call the service's modifierAllege
     * instead of modifier, and it is also handed to the listener's pre hook.
     */
    public CRPersistanceMandat modifierMandatAllege(final ReferentielMandats referentielMandats, final Mandat mandat, final String ics, final String rum) {
        return modifierMandatComplet(true, referentielMandats, mandat, ics, rum, null);
    }

    /**
     * Shared body for the three modification entry points. icsOrigine and rumOrigine are passed to
     * the service separately from the mandate's own values. The checks run in this order: a null
     * mandate (unpersisted, no error), then an archive (CTRL_034), then a null referentiel
     * (CTRL_027).
     */
    private CRPersistanceMandat modifierMandatComplet(final boolean controlesAlleges, final ReferentielMandats referentielMandats, IMandat pMandat, final String icsOrigine, final String rumOrigine,
                                                      final String utilisateur) {

        if (pMandat == null) {
            return new CRPersistanceMandat(null, false);
        }

        // Archives are refused for modification; the error message is formatted with the mandate's
        // RUM first, then its ICS.
        if (pMandat instanceof ArchiveMandat) {
            LOGGER.info("Erreur lors de la modification d'un mandat : le mandat est une archive de mandat.");
            final CRErreurMandat erreur = new CRErreurMandat(CodeErreurEnum.SEPAMandats_ERR_CTRL_034, CodeErreurEnum.SEPAMandats_ERR_CTRL_034.format(pMandat.getRum(), pMandat.getIcs()));
            final CRPersistanceMandat cr = new CRPersistanceMandat(pMandat, false);
            cr.ajouter(erreur);
            return cr;
        }

        if (referentielMandats == null) {
            LOGGER.info("Erreur lors de la modification d'un mandat : référentiel null.");
            final CRErreurMandat erreur = new CRErreurMandat(CodeErreurEnum.SEPAMandats_ERR_CTRL_027, CodeErreurEnum.SEPAMandats_ERR_CTRL_027.format());
            final CRPersistanceMandat cr = new CRPersistanceMandat(pMandat, false);
            cr.ajouter(erreur);
            return cr;
        }

        // From here on pMandat has to be a Mandat, because the listener and service calls below
        // take that type.
        final Mandat mandat = (Mandat) pMandat;

        // The referentiel argument is written onto the caller's object before the listener or the
        // service sees it. It overrides whatever the mandate carried and stays set even if the
        // modification then fails.
        mandat.setReferentielMandats(referentielMandats);

        // Appel de l'événement preModificationMandat du Listener
        if (listenerMandats != null) {
            try {
                // Unlike creation, only MandatNonValideException and ChampMandatInvalideException
                // are turned into results here.
                listenerMandats.preModificationMandat(mandat, controlesAlleges);
            } catch (final MandatNonValideException e) {
                LOGGER.info("Erreur lors de la prémodification d'un mandat.", e);
                final CRPersistanceMandat cr = new CRPersistanceMandat(mandat, false);
                cr.ajouter(new CRErreurMandat(e.getCodeErreur(), e.getCodeErreur().format(e.getParams())));
                return cr;
            } catch (final ChampMandatInvalideException e) {
                LOGGER.info("Erreur lors de la prémodification d'un mandat.", e);
                final CRPersistanceMandat cr = new CRPersistanceMandat(mandat, false);
                final CRErreurMandat erreur = new CRErreurMandat(e.getCodeErreur(), e.getLocalizedMessage(), e.getChampEnErreur(), e.getValeurEnErreur());
                cr.ajouter(erreur);
                return cr;
            }
        }

        // Modification du mandat
        CRPersistanceMandat cr = new CRPersistanceMandat(mandat, true);
        try {
            if (controlesAlleges) {
                mandatsService.modifierAllege(mandat, icsOrigine, rumOrigine);
            } else {
                mandatsService.modifier(mandat, icsOrigine, rumOrigine);
            }
        } catch (final ListeGestionMandatException e) {
            LOGGER.info("Erreur lors de la modification d'un mandat.", e);
            cr.setPersiste(false);
            if ((e.getExceptions() != null) && !e.getExceptions().isEmpty()) {
                for (final ChampMandatInvalideException exception : e.getExceptions()) {
                    final CRErreurMandat erreur = new CRErreurMandat(exception.getCodeErreur(), exception.getLocalizedMessage(), exception.getChampEnErreur(), exception.getValeurEnErreur());
                    cr.ajouter(erreur);
                }
            }
        } catch (final MandatNonTrouveException e) {
            LOGGER.info("Erreur lors de la modification d'un mandat.", e);
            cr.setPersiste(false);
            final CRErreurMandat erreur = new CRErreurMandat(e.getCodeErreur(), e.getLocalizedMessage());
            cr.ajouter(erreur);
        } catch (final GestionHistorisationRumException e) {
            LOGGER.info("Erreur lors de la modification d'un mandat.", e);
            // Same as in creation: a result carried by the exception is returned directly,
            // bypassing the post-modification hook.
            if (e.getCrPersistance() != null) {
                return e.getCrPersistance();
            } else {
                cr.setPersiste(false);
                final CRErreurMandat erreur = new CRErreurMandat(CodeErreurEnum.SEPAMandats_ERR_HIS_001, e.getMessage());
                cr.ajouter(erreur);
            }
        }

        // Appel de l'événement postModificationMandat du Listener
        if (listenerMandats != null) {
            cr = listenerMandats.postModificationMandat(mandat, cr);
        }

        // Renvoi du résultat du référentiel
        return cr;
    }

    /**
     * Deletes each mandate using its own referentiel, ICS and RUM through supprimer. It stops at
     * the first result whose error list is non-empty and throws with those errors; mandates
     * earlier in the list have already gone through supprimer by then. Only the error list is
     * checked, not the persisted flag. A null list does nothing.
     */
    public void supprimerMandats(final List<Mandat> mandats, final String utilisateur, final boolean suppressionForcee) throws SuppressionMandatsException {
        if (mandats != null) {
            for (final Mandat m : mandats) {
                final CRPersistanceMandat crPersistanceMandat = supprimer(m.getReferentielMandats(), m.getIcs(), m.getRum(), utilisateur, suppressionForcee);
                if ((crPersistanceMandat != null) && (crPersistanceMandat.getErreurs() != null) && (crPersistanceMandat.getErreurs().size() > 0)) {
                    LOGGER.info("Erreur lors de la suppression d'un mandat. {}", crPersistanceMandat.getErreurs());
                    throw new SuppressionMandatsException("Impossible de supprimer les mandats", crPersistanceMandat.getErreurs());
                }
            }
        }
    }

    /**
     * Overload without a user; passes null as utilisateur.
     */
    public CRPersistanceMandat supprimer(ReferentielMandats referentiel, String ics, String rum, boolean suppressionForcee){
        return supprimer(referentiel,ics,rum,null,suppressionForcee);
    }

    /**
     * Looks the mandate up first, so deletion works on the stored copy. A missing mandate is
     * reported as GEST_001, formatted with ICS then RUM, with no mandate in the result. Listener
     * vetoes return before anything is removed. The post-deletion hook runs only after
     * supprimerPhysiquement returns normally, and its return value is what the caller receives.
     */
    public CRPersistanceMandat supprimer(ReferentielMandats referentiel, String ics, String rum, String utilisateur, boolean suppressionForcee) {
        // Recherche du mandat à supprimer
        final Mandat mandat = mandatsService.rechercher(referentiel, ics, rum);

        if (mandat == null) {
            LOGGER.info("Erreur lors de la suppression d'un mandat : mandat non trouvé.");
            LOGGER.info("-- Référentiel = " + referentiel + ", ics = " + ics + ", rum = " + rum);
            final CRPersistanceMandat cr = new CRPersistanceMandat(null, false);
            cr.ajouter(new CRErreurMandat(CodeErreurEnum.SEPAMandats_ERR_GEST_001, CodeErreurEnum.SEPAMandats_ERR_GEST_001.format(ics, rum)));
            return cr;
        }

        // Appel de l'événement preSuppressionMandat du Listener
        if (listenerMandats != null) {
            try {

                listenerMandats.preSuppressionMandat(mandat);
            } catch (final MandatNonValideException e) {
                LOGGER.info("Erreur lors de la présuppression d'un mandat.", e);
                final CRPersistanceMandat cr = new CRPersistanceMandat(mandat, false);
                cr.ajouter(new CRErreurMandat(e.getCodeErreur(), e.getCodeErreur().format(e.getParams())));
                return cr;
            } catch (final ChampMandatInvalideException e) {
                LOGGER.info("Erreur lors de la présuppression d'un mandat.", e);
                final CRPersistanceMandat cr = new CRPersistanceMandat(mandat, false);
                final CRErreurMandat erreur = new CRErreurMandat(e.getCodeErreur(), e.getLocalizedMessage(), e.getChampEnErreur(), e.getValeurEnErreur());
                cr.ajouter(erreur);
                return cr;
            }
        }

        // suppression physique du mandat
        try {
            // suppressionForcee and the user go to the service unchanged; what forcing allows is
            // decided there.
            mandatsService.supprimerPhysiquement(mandat, utilisateur, suppressionForcee);
            CRPersistanceMandat cr = new CRPersistanceMandat(mandat, true);

            // Appel de l'événement postSuppressionMandat du Listener
            if (listenerMandats != null) {
                cr = listenerMandats.postSuppressionMandat(mandat, cr);
            }
            return cr;

        } catch (final ChampMandatInvalideException e) {
            LOGGER.info("Erreur lors de la suppression physique d'un mandat.", e);
            final CRPersistanceMandat cr = new CRPersistanceMandat(mandat, false);
            cr.ajouter(new CRErreurMandat(e.getCodeErreur(), e.getLocalizedMessage(), e.getChampEnErreur(), e.getValeurEnErreur()));
            return cr;
        } catch (final GestionHistorisationRumException e) {
            LOGGER.info("Erreur lors de la suppression physique d'un mandat.", e);
            final CRPersistanceMandat cr = new CRPersistanceMandat(mandat, false);
            cr.setPersiste(false);
            final CRErreurMandat erreur = new CRErreurMandat(CodeErreurEnum.SEPAMandats_ERR_HIS_001, e.getMessage());
            cr.ajouter(erreur);
            return cr;
        }

    }

    /**
     * Notifies usage of each mandate with the same role inside one transaction, joining an
     * existing one if present. At the first failure it logs, marks the transaction rollback-only
     * and returns false, so later mandates are not notified. It returns true when all succeed,
     * including for an empty list.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    public boolean notifierUtilisationMandats(final ReferentielMandats referentiel, final List<Mandat> mandats, final NotificationUtilisationMandatEnum role, final boolean NotifieAmendementInfos) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("Appel du service de notification d'utilisation d'une liste de mandat avec les paramètres : ");
            LOGGER.trace("-- Liste de mandats = " + mandats);
            LOGGER.trace("-- NotifieAmendementInfos = " + NotifieAmendementInfos);

        }
        for (final Mandat mandat : mandats) {
            try {
                mandatsService.notifierUtilisationMandat(referentiel, mandat.getIcs(), mandat.getRum(), role, NotifieAmendementInfos, true);
            } catch (final MandatInvalideUtilisationException | MandatNonTrouveException | ChampMandatInvalideException |
                           ListeGestionMandatException | GestionHistorisationRumException e) {
                LOGGER.error("Notification du mandat suivant impossible : referentiel = " + referentiel + ", ICS = " + mandat.getIcs() + ", rum = " + mandat.getRum() + "");
                LOGGER.error("-- Erreur remontée = " + e.getLocalizedMessage(), e);
                // The transaction is marked for rollback instead of throwing: the method still
                // returns false normally, and Spring rolls back when the transaction ends.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return false;
            }
        }
        return true;
    }

    /**
     * Map variant: each mandate is notified with its own role, and a failure does not stop the
     * loop. Every failure is added to the returned list, and the transaction is marked
     * rollback-only. An empty list means all succeeded. Example: with three mandates where the
     * second raises MandatNonTrouveException, the list has one element and the third is still
     * notified.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    public List<Exception> notifierUtilisationMandats(final ReferentielMandats referentiel, final Map<Mandat, NotificationUtilisationMandatEnum> mandats, final boolean NotifieAmendementInfos) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("Appel du service de notification d'utilisation d'une liste de mandat avec les paramètres : ");
            LOGGER.trace("-- Liste de mandats = " + mandats);
            LOGGER.trace("-- NotifieAmendementInfos = " + NotifieAmendementInfos);
        }
        final List<Exception> listeExceptions = new ArrayList<>();
        for (final Mandat mandat : mandats.keySet()) {
            try {
                mandatsService.notifierUtilisationMandat(referentiel, mandat.getIcs(), mandat.getRum(), mandats.get(mandat), NotifieAmendementInfos, true);
            } catch (final MandatInvalideUtilisationException | MandatNonTrouveException | GestionHistorisationRumException | ListeGestionMandatException | IllegalArgumentException e) {
                LOGGER.info("Notification du mandat suivant impossible : referentiel = " + referentiel + ", ICS = " + mandat.getIcs() + ", rum = " + mandat.getRum() + "");
                LOGGER.info("-- Erreur remontée = " + e.getLocalizedMessage(), e);
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                listeExceptions.add(e);
            } catch (final ChampMandatInvalideException e) {
                LOGGER.info("Notification du mandat suivant impossible : referentiel = " + referentiel + ", ICS = " + mandat.getIcs() + ", rum = " + mandat.getRum() + "");
                LOGGER.info("-- Erreur remontée = " + e.getLocalizedMessage(), e);
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                // A field exception is wrapped in a ListeGestionMandatException for that mandate,
                // so field errors reach the caller in the shape the service uses for its
                // validation failures.
                final ListeGestionMandatException exception = new ListeGestionMandatException(mandat);
                exception.ajouter(e);
                listeExceptions.add(exception);
            }
        }
        return listeExceptions;
    }
}
