package com.dallavio.sdd.mandats.dmdeimport.services;

import com.dallavio.sdd.mandats.dmdeimport.modele.DemandeImportMandats;
import com.dallavio.sdd.mandats.dmdeimport.modele.EnumEtatDmdeImportMandats;

import java.util.Collections;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.classic.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service de gestion des demandes d'imports de mandats en tache de fond
 */
@Service
@Scope( "singleton" )
@Transactional(propagation = Propagation.NOT_SUPPORTED, readOnly = true)
public class ImportMandatsBatchService {
	private static final Logger LOGGER = LoggerFactory.getLogger(ImportMandatsBatchService.class);
	/**
	 * Static, so the restart recovery runs at most once for the loaded class, across every
	 * instance. It is set only after traiterReprisesImports returns, so an exception there leaves
	 * it false and the recovery is tried again on the next call.
	 */
	private static boolean traitementsDeDemarragePasses = false;
	
	/**
	 * Set from outside; while true, no further request in the current or later lists is handed
	 * over.
	 */
	private boolean arretDemande;

	@Autowired
	private SessionFactory sessionFactory;

	@Autowired
	private GestionDemandesImportMandats gestionDemandesImportMandats;

	/**
	 * Recherche les demandes d'import en attente et les prend en charge
	 */
	public void prendreEnChargeDemandesImport() {
		// Recherche et traitement de celles qui étaient deja en cours d'import lors d'un redemarrage de l'appli
		if (!traitementsDeDemarragePasses) {
			// Runs before the NOUVEAU query so requests reset by the recovery are picked up in
			// this same pass.
			traiterReprisesImports();
			traitementsDeDemarragePasses = true;
		}
		List<DemandeImportMandats> lstDemandes = getListeDemandesImportMandats( EnumEtatDmdeImportMandats.NOUVEAU );
		for (DemandeImportMandats demandeImportMandats : lstDemandes) {
			// The flag is checked per request, so a stop skips only requests not yet handed over;
			// the loop still runs to the end of the list.
			if (!isArretDemande()) {
				// Detaching from the current session means this session no longer tracks the
				// instance before it is handed over.
				sessionFactory.getCurrentSession().evict(demandeImportMandats);
				gestionDemandesImportMandats.prendreEnChargeDemandeImport(demandeImportMandats);
			}
		}
	}

	public boolean isArretDemande() {
		return arretDemande;
	}

	public void setArretDemande(boolean arretDemande) {
		LOGGER.info("Demande d'arrêt du service d'import des mandats: " + arretDemande);
		this.arretDemande = arretDemande;
	}

	/**
	 * Traite les demandes d'imports en cours : elles ont été interrompues au cours d'un précédent redemarrage de l'appli
	 *  => remise à l'état nouveau
	 */
	private void traiterReprisesImports() {
		List<DemandeImportMandats> lstDemandes = getListeDemandesImportMandats(EnumEtatDmdeImportMandats.EN_COURS_IMPORT);
		for (DemandeImportMandats demandeImportMandats : lstDemandes) {
			LOGGER.info("Reprise de l'import mandats de la demande: on repasse la demande à l'état NOUVEAU afin de relancer l'import. {}", demandeImportMandats);
			sessionFactory.getCurrentSession().evict(demandeImportMandats);
			gestionDemandesImportMandats.mettreAJourEtat(demandeImportMandats, EnumEtatDmdeImportMandats.NOUVEAU);
		}
	}

	/**
	 * Retourne la liste des demandes d'import de mandat pour un état donné
	 * @param etat      Etat des demandes d'import à rechercher
	 * @return liste des demandes d'import de mandats pour l'état donné
	 */
	private List<DemandeImportMandats> getListeDemandesImportMandats(EnumEtatDmdeImportMandats etat) {
		// A null state returns an empty list without running the query.
		if (etat == null) {
			return Collections.emptyList();
		}
		Session session = sessionFactory.getCurrentSession();
		Query requeteQuery = session.getNamedQuery("DemandeImportMandats.REQ_PAR_ETAT");
		requeteQuery.setParameter("etat", etat);
		return requeteQuery.list();
	}

}
