package com.dallavio.sdd.mandats.services.historisation;

import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.modele.historisation.HistoriqueRum;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Ce service sert à définir le cache des données historisées.
 *
 */
@Service
@Scope("singleton")
public class CacheHistorisationRumIcs {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CacheHistorisationRumIcs.class);
	
	/**
	 * Le cache physique d'historique des mandats, un par thread
	 * Accessible en SINGLETON
	 */
	private static ThreadLocal<LoadingCache<IdHistoriqueMandat, HistoriqueRum>> cacheMandatsSurThread = new ThreadLocal<LoadingCache<IdHistoriqueMandat,HistoriqueRum>>();
	
	/**
	 * La session factory pour accéder à l'historique
	 */
	@Autowired
	private SessionFactory sessionFactory;
	
	/**
	 * Initialisation du cache
	 */
	public void initialiser() {
		// This is one cache per thread: at most 3000 entries, each expiring 20 minutes after last
		// access.
		LoadingCache<IdHistoriqueMandat, HistoriqueRum> cacheHistorique = CacheBuilder.newBuilder()
				  .expireAfterAccess(20, TimeUnit.MINUTES)
				  .maximumSize(3000)
				  .build(
				      new CacheLoader<IdHistoriqueMandat, HistoriqueRum>() {
				    	
				        // The loader may not return null, so absence is signalled by
				        // HistoriqueNonTrouveException, and nothing is cached for that key.
				        public HistoriqueRum load(IdHistoriqueMandat key) throws Exception {
				          return rechercherHistorique(key);
				        }
				      });
		
		cacheMandatsSurThread.set(cacheHistorique);
	}
	
	/**
	 * La terminaison : purge le cache et nettoie le {@link ThreadLocal}
	 */
	public void terminer() {
		if (cacheMandatsSurThread.get() != null) {
			cacheMandatsSurThread.get().invalidateAll();
		}
		
		// After this, lookups on this thread query the database directly, and put/invalider do
		// nothing.
		cacheMandatsSurThread.set(null);
	}
	
	private HistoriqueRum rechercherHistorique(IdHistoriqueMandat key) throws HistoriqueNonTrouveException {
		Query requete 	= getSession().getNamedQuery("HistoriqueRum.REQ_RECHERCHER_HISTORIQUE_RUM");
		requete.setParameter("referentiel", key.getReferentielMandats());
		requete.setParameter("ics", key.getIcs());
		// The RUM is passed as given here, not uppercased as in CacheMandats.
		requete.setParameter("rum", key.getRum());
		
		// uniqueResult throws when more than one row matches.
		HistoriqueRum histo = (HistoriqueRum) requete.uniqueResult();
		
		if (histo == null) {
			throw new HistoriqueNonTrouveException();
		}
		
		return histo;
	}
	
	/**
	 * Cette méthode fournit l'historique des ics/rums
	 * @param referentielMandats le {@link ReferentielMandats} actuel sur lequel nous travaillons
	 * @param ics l'Identifiant du créancier
	 * @param rum la Référence unique du mandat
	 * @return l'Historique des ICS/RUM
	 */
	public HistoriqueRum getHistoriquesRum(ReferentielMandats referentielMandats, String ics, String rum) {
		if (referentielMandats == null || referentielMandats.getIdReferentiel() == null) {
			LOGGER.error("Le referentiel de Mandats n'est pas correctement renseigné");
			return null;
		}
		
		if (StringUtils.isBlank(ics) || StringUtils.isBlank(rum)) {
			return null;
		}
		
		IdHistoriqueMandat id = new IdHistoriqueMandat(referentielMandats, ics, rum);
		try {
			
			// The direct path throws HistoriqueNonTrouveException to the outer catch. Through the
			// cache, Guava wraps it in ExecutionException, which the inner catch handles.
			if (cacheMandatsSurThread.get() == null) {
				// Cache non utilisable, Erreur de cycle de vie
				return rechercherHistorique(id);
			}
			
			try {
				return cacheMandatsSurThread.get().get(id);
			} catch (ExecutionException e) {
				LOGGER.debug("Une erreur est survenue sur la tentative de récupération d'une instance de HistoriqueRum depuis le cache.", e);
				return null;
			}
		} catch (HistoriqueNonTrouveException e) {
			return null;
		} 
	}
	
	/**
	 * Mise en cache d'une instance de {@link HistoriqueRum}
	 * @param historique l'instance à mettre en cache pour des usages ultérieurs
	 */
	public void put(HistoriqueRum historique) {
		if (historique == null) {
			return;
		}
		
		if (cacheMandatsSurThread.get() == null) {
			// Cache non utilisable, Erreur de cycle de vie
			return;
		}
		
		IdHistoriqueMandat id = new IdHistoriqueMandat(historique.getReferentielMandats(), historique.getIcs(), historique.getRum());
		
		// Ids with no referential or a blank ICS or RUM are ignored, as in the lookup.
		if (id.isValide()) {
			// Remis en cache
			cacheMandatsSurThread.get().put(id, historique);
		}
	}
	
	/**
	 * Retire du cache l'historique concerné
	 * @param historique l'histo à invalider
	 */
	public void invalider(HistoriqueRum historique) {
		if (historique == null) {
			return;
		}
		
		if (cacheMandatsSurThread.get() == null) {
			// Cache non utilisable, Erreur de cycle de vie
			return;
		}
		
        IdHistoriqueMandat id 	  = new IdHistoriqueMandat(historique.getReferentielMandats(), historique.getIcs(), historique.getRum());
		if ( id.isValide() ) {
			// Retrait du cache
			cacheMandatsSurThread.get().invalidate(id);
		}
	}
		
	private Session getSession() {
		return sessionFactory.getCurrentSession();
	}

}
