package com.dallavio.sdd.mandats.services;

import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service gérant la récupération des informations minimales des mandats pour le contrôle de non dupplication.
 * 
 *
 */
@Service
public class IdMandatsService {

	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Retourne les ids des mandats non révoqués suivant la clé {ics}-{compte}.
	 * Si cette liste est trop grande, il vaudra mieux requérir au cas par cas.
	 * @param refMandats
	 * @return map {cle}/{ids}
	 */
	public Map<String, List<Integer>> idParCompteICSNonRevo(ReferentielMandats refMandats) {
		final Query requete = getSession().getNamedQuery("Mandat.REQ_RECHERCHER_MANDAT_SUR_COMPTES_NON_REVO");
		requete.setParameter("referentiel", refMandats);
		@SuppressWarnings("unchecked")
		final List<Object[]> mandats = requete.list();
		// The key is "ics-compte". A null ics or account becomes "null" in the key. Ids under a
		// key keep query order.
		final Map<String, List<Integer>> res = new HashMap<>();
		for (Object[] mandat : mandats) {
			// Column order expected from the named query: id, ics, debtor account.
			final Integer id = (Integer)mandat[0];
			final String ics = (String)mandat[1];
			final String compteDebiteur = (String)mandat[2];
			final String cle = ics + "-" + compteDebiteur;
			List<Integer> mandatDTOs = res.get(cle);
			if (mandatDTOs == null) {
				mandatDTOs = new LinkedList<Integer>();
				res.put(cle, mandatDTOs);
			}
			mandatDTOs.add(id);
		}
		return res;
	}

	/**
	 * Retourne l'id du mandat suivant le RUM.
	 * Si cette liste est trop grande, il vaudra mieux requérir au cas par cas.
	 * @param idReferentiel
	 * @return map {rum}/{id}
	 */
	public Map<String, Integer> idParRum(String idReferentiel) {
		final Query requete = getSession().getNamedQuery("Mandat.REQ_MANDATS_RUM_CPT");
		requete.setParameter("idReferentiel", idReferentiel);
		@SuppressWarnings("unchecked")
		final List<Object[]> mandats = requete.list();
		// If two rows share a RUM, the later row overwrites the earlier one and only one id is
		// kept.
		final Map<String, Integer> res = new HashMap<>(mandats.size());
		for (Object[] mandat : mandats) {
			final Integer id     = (Integer)mandat[0];
			final String  rum    = (String)mandat[1];
			res.put(rum, id);
		}
		return res;
	}
	
	/**
	 * Unlike idParCompteICSNonRevo, parCompte is keyed by the account alone, without the ics.
	 */
	public class RumCompte {
		
		private Map<String, Integer> parRum;
		private Map<String, List<Integer>> parCompte;
		
		public RumCompte(Map<String, Integer> parRum,
				Map<String, List<Integer>> parCompte) {
			super();
			this.parRum = parRum;
			this.parCompte = parCompte;
		}

		public Map<String, Integer> getParRum() {
			return parRum;
		}

		public Map<String, List<Integer>> getParCompte() {
			return parCompte;
		}
		
		/**
		 * Retire les mandats également en cache.
		 * 
		 * @param lstMandatsCrees
		 */
		public void retirerDuCache(final List<Mandat> lstMandatsCrees) {
			if(lstMandatsCrees != null) {
				for (Mandat mandatASupprimer : lstMandatsCrees) {
					// Removes the whole id list of the account, including ids of other mandates on
					// the same account.
					parCompte.remove(mandatASupprimer.getCompteDebiteur());
					parRum.remove(mandatASupprimer.getRum());
				}				
			}
		}
	}

	/**
	 * Retourne l'id du mandat suivant le RUM, et les ids suivant le {compte}.
	 * Si cette liste est trop grande, il vaudra mieux requérir au cas par cas.
	 * @param idReferentiel
	 * @param ics le ics optionel (null = tous les ics du référentiel).
	 * @return les ids par RUM et par compte
	 */
	public RumCompte idParRumCompte(String idReferentiel, String ics) {
		// A null ics selects the query that has no ics parameter.
		final String queryName = ics == null ? "Mandat.REQ_MANDATS_RUM_CPT" : "Mandat.REQ_MANDATS_RUM_CPT_PAR_ICS";
		final Query requete = getSession().getNamedQuery(queryName);
		requete.setParameter("idReferentiel", idReferentiel);
		if (ics != null) {
			requete.setParameter("ics", ics);
		}
		@SuppressWarnings("unchecked")
		final List<Object[]> mandats = requete.list();
		final Map<String, Integer> parRum = new HashMap<>(mandats.size());
		final Map<String, List<Integer>> parCompte = new HashMap<>();
		for (Object[] mandat : mandats) {
			final Integer id = (Integer)mandat[0];
			final String rum = (String)mandat[1];
			final String compteDebiteur = (String)mandat[2];
			parRum.put(rum, id);
			List<Integer> ids = parCompte.get(compteDebiteur);
			if (ids == null) {
				ids = new LinkedList<>();
				parCompte.put(compteDebiteur, ids);
			}
			ids.add(id);
		}
		return new RumCompte(parRum, parCompte);
	}

	private Session getSession() {
		return sessionFactory.getCurrentSession();
	}
}
