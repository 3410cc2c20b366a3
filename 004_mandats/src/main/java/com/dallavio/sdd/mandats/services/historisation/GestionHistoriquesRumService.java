/*
 * Keeps, per mandate referentiel, an ICS and RUM pair, a stored history record whose state
 * (active, amended, deleted) says whether the pair is in use and by which mandate id. Lookups by
 * pair go through CacheHistorisationRumIcs, and lookups by mandate id query Hibernate directly.
 * Saves and updates pass validerHistoriqueRum, then the session, then put the record back into the
 * cache; records about to change are invalidated in the cache first. Write methods require a
 * transaction already opened by the caller, and autoriserUtilisationRumPourMandat reads the stored
 * state to refuse a pair owned by another mandate.
 */
package com.dallavio.sdd.mandats.services.historisation;

import com.dallavio.sdd.mandats.fonctions.CRPersistanceMandat;
import com.dallavio.sdd.mandats.modele.CRErreurMandat;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.modele.historisation.EtatHistoriqueRumEnum;
import com.dallavio.sdd.mandats.modele.historisation.HistoriqueRum;
import com.dallavio.sdd.mandats.services.ChampMandatEnum;
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(propagation = Propagation.SUPPORTS)
public class GestionHistoriquesRumService {
	private static final Logger LOGGER = LoggerFactory
			.getLogger(GestionHistoriquesRumService.class);
	@Autowired
	private SessionFactory sessionFactory;
	@Autowired
	private CacheHistorisationRumIcs cacheHistorisationRumIcs;

	/**
	 * Recherche, via le cache, l'historique associé au référentiel, à l'ics
	 * et à la rum.
	 */
	public HistoriqueRum rechercherHistoriquesRum(ReferentielMandats referentielMandats, String ics, String rum) {
		// A missing referentiel, or one without an id, yields null rather than an exception, the
		// same result a caller gets when no history exists for the pair.
		if (referentielMandats==null || referentielMandats.getIdReferentiel()==null) {
			LOGGER.error("Le referentiel de Mandats n'est pas correctement renseigné");
			return null;
		}

		return cacheHistorisationRumIcs.getHistoriquesRum(referentielMandats, ics, rum);

	}

	/**
	 * Charge l'historique actif associé à l'id Mandat
	 * 
	 * @param idMandat
	 * @return
	 */
	public HistoriqueRum rechercherHistoriquesRumActif(Integer idMandat) {
		// Zero is treated like null, as an unassigned mandate id.
		if (idMandat == null || idMandat == 0) {
			LOGGER
					.error("L'idMandat n'est pas correctement renseigné");
			return null;
		}

		// Same named query as rechercherHistoriquesRumDansEtat, with the state fixed to ACTIF;
		// uniqueResult returns null when nothing matches, and Hibernate throws if several active
		// records match the mandate.
		Query requete = getSession().getNamedQuery("HistoriqueRum.REQ_RECHERCHER_HISTORIQUE_RUM_IDMANDAT");
		requete.setParameter("idMandat", idMandat);
		requete.setParameter("etat", "ACTIF");

		// Pas de cache ici
		return (HistoriqueRum) requete.uniqueResult();

	}

	
	/**
	 * Lists every history record of the mandate in the given state string, straight from the
	 * database; returns null, not an empty list, when the id is null or 0.
	 */
	public List<HistoriqueRum> rechercherHistoriquesRumDansEtat(Integer idMandat, String etat) {
		if (idMandat == null || idMandat == 0) {
			LOGGER
					.error("L'idMandat n'est pas correctement renseigné");
			return null;
		}

		Query requete = getSession().getNamedQuery("HistoriqueRum.REQ_RECHERCHER_HISTORIQUE_RUM_IDMANDAT");
		requete.setParameter("idMandat", idMandat);
		requete.setParameter("etat", etat);

		// Pas de cache ici
		return requete.list();

	}

	/**
	 * Contrôle la validité d'un historiqueRum.
	 * L'historique Rum doit être correctement renseigné afin de pouvoir être
	 * enregistré.
	 * 
	 * @param historiqueRum
	 * @throws GestionHistorisationRumException
	 */
	public void validerHistoriqueRum(HistoriqueRum historiqueRum)
			throws GestionHistorisationRumException {
		// Checks run in order and the first missing field raises the exception; both the string
		// state and the enum state must be present, while the user field is not checked.
		if (historiqueRum == null) {
			throw new GestionHistorisationRumException("L'historique rum est null.");
		}
		if (historiqueRum.getRum() == null
				|| StringUtils.isBlank(historiqueRum.getRum())) {
			throw new GestionHistorisationRumException("La rum de l'historique est null ou vide.");
		}
		if (historiqueRum.getIcs() == null
				|| StringUtils.isBlank(historiqueRum.getIcs())) {
			throw new GestionHistorisationRumException("L'ics de l'historique est null ou vide.");
		}
		if (historiqueRum.getIcs() == null
				|| StringUtils.isBlank(historiqueRum.getIcs())) {
			throw new GestionHistorisationRumException("L'ics de l'historique est null ou vide.");
		}
		if (historiqueRum.getEtat() == null
				|| StringUtils.isBlank(historiqueRum.getEtat())) {
			throw new GestionHistorisationRumException("L'etat de l'historique est null ou vide.");
		}
		if (historiqueRum.getEtatHistoriqueRum() == null) {
			throw new GestionHistorisationRumException("L'EtatHistoriqueRum de l'historique est null.");
		}

		// 0 counts as unset, as in the id checks of the lookup methods.
		if (historiqueRum.getIdMandat() == null
				|| historiqueRum.getIdMandat() == 0) {
			throw new GestionHistorisationRumException("L'IdMandat de l'historique est null ou à 0.");
		}
		if (historiqueRum.getReferentielMandats() == null) {
			throw new GestionHistorisationRumException("Le référentiel de l'historique est null");
		}

		if (historiqueRum.getDateCreation() == null) {
			throw new GestionHistorisationRumException("La date de création de l'historique est nulle");
		}

	}

	/**
	 * Modifie ou Création la rum de mandat dans l'historique avec l'état donné
	 * en paramètre.
	 * 
	 * @param mandat
	 * @param etatHistoriqueRumEnum
	 * @throws GestionHistorisationRumException
	 */
	@Transactional(propagation = Propagation.MANDATORY)
	public void modifierOuCreerHistoriqueRum(Mandat mandat,
			EtatHistoriqueRumEnum etatHistoriqueRumEnum, String utilisateur)
			throws GestionHistorisationRumException {
		// Lookup uses the mandate's current referentiel, ics and rum; the found record is
		// invalidated in the cache before it changes, and the save or update below puts it back.
		HistoriqueRum historiqueRum = rechercherHistoriquesRum(
				mandat.getReferentielMandats(), mandat.getIcs(), mandat.getRum());

		cacheHistorisationRumIcs.invalider(historiqueRum);
		
		// No history for this pair yet: a new record is built from the mandate, validated and
		// saved.
		if (historiqueRum == null) {
			HistoriqueRum historiqueRumAcreer = new HistoriqueRum();
			historiqueRumAcreer.setDateCreation(new Date());
			historiqueRumAcreer.setEtatHistoriqueRum(etatHistoriqueRumEnum);
			historiqueRumAcreer.setIcs(mandat.getIcs());
			historiqueRumAcreer.setIdMandat(mandat.getId());
			historiqueRumAcreer.setReferentielMandats(mandat
					.getReferentielMandats());
			historiqueRumAcreer.setRum(mandat.getRum());
			historiqueRumAcreer.setUtilisateur(utilisateur);
			enregisterHistoriqueRum(historiqueRumAcreer);
		} else {
			// An existing record is reassigned to this mandate id and state, keeping its creation
			// date, ics, rum and referentiel.
			historiqueRum.setEtatHistoriqueRum(etatHistoriqueRumEnum);
			historiqueRum.setIdMandat(mandat.getId());
			historiqueRum.setUtilisateur(utilisateur);
			modifierHistoriqueRum(historiqueRum);
		}

	}

	/**
	 * Modifie la Rum de mandat dans l'historique avec l'état donné a
	 * "SUPPRIME".
	 * 
	 * @param mandat
	 * @throws GestionHistorisationRumException
	 */
	@Transactional(propagation = Propagation.MANDATORY)
	public void postSuppressionMandat(Mandat mandat, String utilisateur)
			throws GestionHistorisationRumException {

		// Deletion marks the pair SUPPRIME instead of removing the record, so
		// autoriserHistoriqueRum can later refuse reuse of the pair while reuse of deleted
		// identifiers is disabled.
		modifierOuCreerHistoriqueRum(mandat, EtatHistoriqueRumEnum.SUPPRIME,
				utilisateur);

	}

	/**
	 * Désigne la rum comme actif, sans amender l'ancien mandat associé à la
	 * rum.
	 * 
	 * @param mandat
	 * @throws GestionHistorisationRumException
	 */
	@Transactional(propagation = Propagation.MANDATORY)
	public void modifierHistoriqueRumSansAmender(Mandat mandat,
			String utilisateur) throws GestionHistorisationRumException {
		// Without a mandate id nothing is written; only an error is logged, and no exception is
		// thrown.
		if (mandat.getId() == null || mandat.getId() == 0) {
			LOGGER
					.error("L'id du mandat n'est pas correctement renseigné, celui-ci devrait être renseigné");
			return;
		}
		// On supprime l'historique existant s'il n'est pas actif
		HistoriqueRum historiqueRum = rechercherHistoriquesRum(
				mandat.getReferentielMandats(), mandat.getIcs(), mandat.getRum());
		// An ACTIF record for the pair owned by another mandate blocks the operation; a non-active
		// record (amended or deleted) is deleted so the pair carries no old history; an active
		// record of this same mandate is left in place.
		if (historiqueRum != null) {
			if (EtatHistoriqueRumEnum.ACTIF.equals(historiqueRum
					.getEtatHistoriqueRum())
					&& !historiqueRum.getIdMandat().equals(mandat.getId())) {
				throw new GestionHistorisationRumException(
						"Impossible de supprimer l'historiqueRum car celle-ci est à l'état actif.");
			}
			if (!EtatHistoriqueRumEnum.ACTIF.equals(historiqueRum
					.getEtatHistoriqueRum())) {
				supprimerHistoriqueRum(historiqueRum);
			}
		}

		// On crée ou modifie l'historique de manière active

		HistoriqueRum historiqueRumAModifier = rechercherHistoriquesRumActif(mandat.getId());
		// The mandate's active record is found by mandate id rather than by pair because its ics
		// or rum may still hold previous values; it is invalidated while it still carries them,
		// then rewritten below with the mandate's current ics and rum.
		cacheHistorisationRumIcs.invalider(historiqueRumAModifier);

		// Fallback when the mandate has no active record: one is created as ACTIF, after logging a
		// warning.
		if (historiqueRumAModifier == null) {

			LOGGER
					.warn("Le mandat devrait être associé à un historiqueRUM ACTIF, ici ce n'est pas le cas, il y a un problème d'implémentation lors de la création ou modification de mandats");
			HistoriqueRum historiqueRumAcreer = new HistoriqueRum();
			historiqueRumAcreer.setDateCreation(new Date());
			historiqueRumAcreer.setEtatHistoriqueRum(EtatHistoriqueRumEnum.ACTIF);
			historiqueRumAcreer.setIcs(mandat.getIcs());
			historiqueRumAcreer.setIdMandat(mandat.getId());
			historiqueRumAcreer.setReferentielMandats(mandat
					.getReferentielMandats());
			historiqueRumAcreer.setRum(mandat.getRum());
			historiqueRumAcreer.setUtilisateur(utilisateur);
			enregisterHistoriqueRum(historiqueRumAcreer);
		} else {
			historiqueRumAModifier.setEtatHistoriqueRum(EtatHistoriqueRumEnum.ACTIF);
			historiqueRumAModifier.setIdMandat(mandat.getId());

			historiqueRumAModifier.setIcs(mandat.getIcs());
			historiqueRumAModifier.setUtilisateur(utilisateur);
			historiqueRumAModifier.setRum(mandat.getRum());
			modifierHistoriqueRum(historiqueRumAModifier);
		}

	}

	/**
	 * Modifie l'historique Rum d'origine, en mettant l'état à "AMENDE", et
	 * rend l'historique Rum actif. Tout cela en cas où la rum ou l'ics n'est
	 * pas égal à celui d'origine
	 * 
	 * @param mandat
	 * @param icsOrigine
	 * @param rumOrigine
	 * @throws GestionHistorisationRumException
	 */
	@Transactional(propagation = Propagation.MANDATORY)
	public void modifHistoRumAvecAmendement(Mandat mandat, String icsOrigine,
			String rumOrigine, String utilisateur)
			throws GestionHistorisationRumException {

		// Record for the original identifiers, prepared up front and saved only when the original
		// pair has no history. Its ics and rum start as the mandate's and are replaced below by
		// whichever original value differs.
		HistoriqueRum historiqueRumOrigineAcreer = new HistoriqueRum();
		historiqueRumOrigineAcreer.setDateCreation(new Date());
		historiqueRumOrigineAcreer.setEtatHistoriqueRum(EtatHistoriqueRumEnum.AMENDE);
		historiqueRumOrigineAcreer.setIcs(mandat.getIcs());
		historiqueRumOrigineAcreer.setIdMandat(mandat.getId());
		historiqueRumOrigineAcreer.setReferentielMandats(mandat
				.getReferentielMandats());
		historiqueRumOrigineAcreer.setRum(mandat.getRum());
		historiqueRumOrigineAcreer.setUtilisateur(utilisateur);

		HistoriqueRum historiqueRumOrigine = null;

		// The equals calls require the mandate's rum and ics to be non-null. Example: ics
		// unchanged and rum changed from R1 to R2: the second branch looks up (ics, R1) and marks
		// it AMENDE, or creates it as AMENDE, then (ics, R2) is made ACTIF. When neither changed,
		// the method returns without writing anything.
		if (!mandat.getRum().equals(rumOrigine) && !mandat.getIcs().equals(icsOrigine)) {
			historiqueRumOrigine = rechercherHistoriquesRum(mandat
					.getReferentielMandats(), icsOrigine, rumOrigine);
			cacheHistorisationRumIcs.invalider(historiqueRumOrigine);
			historiqueRumOrigineAcreer.setIcs(icsOrigine);
			historiqueRumOrigineAcreer.setRum(rumOrigine);
		} else if (!mandat.getRum().equals(rumOrigine)) {
			historiqueRumOrigine = rechercherHistoriquesRum(mandat
					.getReferentielMandats(), mandat.getIcs(), rumOrigine);
			cacheHistorisationRumIcs.invalider(historiqueRumOrigine);
			historiqueRumOrigineAcreer.setRum(rumOrigine);
		} else if (!mandat.getIcs().equals(icsOrigine)) {
		
			historiqueRumOrigine = rechercherHistoriquesRum(mandat
					.getReferentielMandats(), icsOrigine, mandat.getRum());
			cacheHistorisationRumIcs.invalider(historiqueRumOrigine);
			historiqueRumOrigineAcreer.setIcs(icsOrigine);
		} else {
			return;
		}

		// When the original pair has a history, it is marked AMENDE and given this user but keeps
		// its mandate id; otherwise the prepared record is saved.
		if (historiqueRumOrigine == null) {
			enregisterHistoriqueRum(historiqueRumOrigineAcreer);
		} else {
			historiqueRumOrigine.setEtatHistoriqueRum(EtatHistoriqueRumEnum.AMENDE);
			historiqueRumOrigine.setUtilisateur(utilisateur);
			modifierHistoriqueRum(historiqueRumOrigine);
		}

		// Finally the new pair is made active for this mandate through the create-or-update path.
		modifierOuCreerHistoriqueRum(mandat, EtatHistoriqueRumEnum.ACTIF, utilisateur);
	}

	/**
	 * Enregistre un historiqueRum en base.
	 * 
	 * @param historiqueRum
	 * @throws GestionHistorisationRumException
	 */
	@Transactional(propagation = Propagation.MANDATORY)
	public void enregisterHistoriqueRum(HistoriqueRum historiqueRum)
			throws GestionHistorisationRumException {
		// Validation comes first, so an invalid record reaches neither the session nor the cache.
		validerHistoriqueRum(historiqueRum);
		getSession().save(historiqueRum);
		cacheHistorisationRumIcs.put(historiqueRum);
	}

	/**
	 * Modifie l'historiqueRum.
	 * Modifie aussi le cache associé.
	 */
	private void modifierHistoriqueRum(HistoriqueRum historiqueRum)
			throws GestionHistorisationRumException {
		validerHistoriqueRum(historiqueRum);
		// update attaches the instance to the current session; Hibernate throws if another
		// instance with the same id is already in it.
		getSession().update(historiqueRum);
		cacheHistorisationRumIcs.put(historiqueRum);

	}

	/**
	 * Renvoit la session courante.
	 * 
	 * @return
	 */
	private Session getSession() {
		// getCurrentSession needs a session bound to the current context, which the surrounding
		// transaction normally provides.
		return sessionFactory.getCurrentSession();
	}

	/**
	 * Removes the record from the database and from the cache without validation;
	 * modifierHistoriqueRumSansAmender uses it to free a pair whose history is not active.
	 */
	@Transactional(propagation = Propagation.MANDATORY)
	public void supprimerHistoriqueRum(HistoriqueRum historiqueRum) {
		getSession().delete(historiqueRum);
		cacheHistorisationRumIcs.invalider(historiqueRum);
	}

	
	@Transactional(propagation = Propagation.MANDATORY)
	public void autoriserUtilisationRumPourMandat(Mandat mandat) throws GestionHistorisationRumException, ChampMandatInvalideException {
		// A null mandate gives a report holding no mandate; a missing referentiel gives a report
		// holding the mandate and the SEPAMandats_ERR_CTRL_027 error; both reports carry the flag
		// false.
		if (mandat == null) {
			throw new GestionHistorisationRumException("Le mandat est incorrect", new CRPersistanceMandat(null, false));
		}
		ReferentielMandats referentielMandats = mandat.getReferentielMandats();
		if (referentielMandats == null) {
			CRErreurMandat erreur = new CRErreurMandat(CodeErreurEnum.SEPAMandats_ERR_CTRL_027, CodeErreurEnum.SEPAMandats_ERR_CTRL_027.format());
			CRPersistanceMandat cr = new CRPersistanceMandat(mandat, false);
			cr.ajouter(erreur);
			throw new GestionHistorisationRumException("Le mandat est incorrect", cr);
		}

		// Transient candidate built only for the check; it is never saved, so its date, state and
		// user stay unset.
		HistoriqueRum historiqueRumAUtiliser = new HistoriqueRum();
	
		
		historiqueRumAUtiliser.setIcs(mandat.getIcs());
		historiqueRumAUtiliser.setIdMandat(mandat.getId());
		historiqueRumAUtiliser.setReferentielMandats(mandat
				.getReferentielMandats());
		historiqueRumAUtiliser.setRum(mandat.getRum());
		
		// A refusal surfaces as an invalid RUM field error carrying the mandate's rum.
		if (!autoriserHistoriqueRum(historiqueRumAUtiliser)) {
			throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_018, ChampMandatEnum.RUM, mandat.getRum());
		}		
	}

	/**
	 * The injected property value replaces the false initializer; when true, a pair whose history
	 * is SUPPRIME may be reused by any mandate.
	 */
	@Value("${gestionmandats.reutilisation.ics.rum.supprime}")
	private boolean reutilisationIdMandatsSupprimes = false;

	/**
	 * Same rule for pairs whose history is AMENDE.
	 */
	@Value("${gestionmandats.reutilisation.ics.rum.amende}")
	private boolean reutilisationIdMandatsAmendes = false;
	
	/**
	 * Returns true when the pair has no history. Otherwise each state check refuses when the
	 * candidate has no mandate id, or when the found record's id differs from it; && binds tighter
	 * than ||, so a found record with a null id does not refuse a candidate that has one. Example:
	 * found SUPPRIME record of mandate 5, flag off: candidate 5 passes, candidate 7 is refused.
	 * ACTIF records refuse other mandates whatever the flags.
	 */
	private boolean autoriserHistoriqueRum (HistoriqueRum historiqueRum) {
		HistoriqueRum historiqueRumTrouve = rechercherHistoriquesRum(historiqueRum.getReferentielMandats(), historiqueRum.getIcs(), historiqueRum.getRum());
		if (historiqueRumTrouve != null) {
			// Si l'autorisation de réutilisation des identifiants supprimés n'est pas activée, alors on ne peut pas réutiliser un identifiant ayant un historique supprimé
			if (!reutilisationIdMandatsSupprimes && EtatHistoriqueRumEnum.SUPPRIME.equals(historiqueRumTrouve.getEtatHistoriqueRum())) {
				// Sauf si l'historique supprimé trouvé correspond au même id de mandats
				if (historiqueRum.getIdMandat()==null || historiqueRumTrouve.getIdMandat()!=null && !historiqueRumTrouve.getIdMandat().equals(historiqueRum.getIdMandat())) {
					LOGGER.debug("La configuration du système interdit la réutisation de la rum : {} (Etat={}) pour le mandat ics={} referentiel={} car cet identifiant a déjà été utilisé sur un mandat supprimé.",
							new Object[] {historiqueRumTrouve.getRum(), historiqueRumTrouve.getEtatHistoriqueRum(),
							historiqueRumTrouve.getIcs(), historiqueRumTrouve.getReferentielMandats()});
					return false;											
				}
			} 

			// Si l'autorisation de réutilisation des identifiants amendés n'est pas activée, alors on ne peut pas réutiliser un identifiant ayant un historique amendé
			if (!reutilisationIdMandatsAmendes && EtatHistoriqueRumEnum.AMENDE.equals(historiqueRumTrouve.getEtatHistoriqueRum())) {
				// Sauf si l'historique amendé trouvé correspond au même id de mandats
				if (historiqueRum.getIdMandat()==null || historiqueRumTrouve.getIdMandat()!=null && !historiqueRumTrouve.getIdMandat().equals(historiqueRum.getIdMandat())) {
					LOGGER.debug("La configuration du système interdit la réutisation de la rum : {} (Etat={}) pour le mandat ics={} referentiel={} car cet identifiant a déjà été utilisé sur un mandat amendé.",
							new Object[] {historiqueRumTrouve.getRum(), historiqueRumTrouve.getEtatHistoriqueRum(),
							historiqueRumTrouve.getIcs(), historiqueRumTrouve.getReferentielMandats()});
					return false;											
				}
			} 

			// Une rum active ne peut être réutilisée que par le même mandat
			if (EtatHistoriqueRumEnum.ACTIF.equals(historiqueRumTrouve.getEtatHistoriqueRum())) {
				if (historiqueRum.getIdMandat()==null || historiqueRumTrouve.getIdMandat()!=null && !historiqueRumTrouve.getIdMandat().equals(historiqueRum.getIdMandat())) {
					LOGGER.debug("Réutisation interdite de la rum : {} pour le mandat id={} car la rum est utilisée par un autre mandat actif.",
							historiqueRumTrouve.getRum(), historiqueRumTrouve.getIdMandat());
					return false;							
				}	

			}
		}
		
		return true;
	}
	
	/**
	 * Session.load may return an uninitialised proxy without reading the database; a missing id
	 * then surfaces as a Hibernate exception when the proxy is first used.
	 */
	public HistoriqueRum chargerHistoriqueRum(Integer idHistoriqueRum) {
		return (HistoriqueRum) getSession().load(HistoriqueRum.class, idHistoriqueRum);
	}
	
	
}
