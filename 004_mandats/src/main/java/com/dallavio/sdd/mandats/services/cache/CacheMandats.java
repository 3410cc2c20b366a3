package com.dallavio.sdd.mandats.services.cache;

import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.List;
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
 * Cette classe gère le cache des mandats par thread. Un {@link Mandat} est repéré
 * par son identifiant fonctionnel unique {@link IdMandat}. <br/>
 * Le rechargement est lazy, les éléments ne sont rechargés que si besoin. <br/>
 * Si le cache n'a pas été initialisé sur le thread courant, les recherches
 * sont faites directement en base.
 */
@Service
@Scope("singleton")
public class CacheMandats {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CacheMandats.class);
	
	/**
	 * Un cache par thread pour les mandats
	 * Accessible en SINGLETON
	 */
	private static ThreadLocal<LoadingCache<IdMandat, Mandat>> cacheMandatsSurThread = new ThreadLocal<LoadingCache<IdMandat,Mandat>>();
	
	/**
	 * Un cache par thread pour les identifiants de mandats.
	 * Accessible en SINGLETON
	 */
	private static ThreadLocal<LoadingCache<IdMandat, Integer>> cacheIdMandatsSurThread = new ThreadLocal<LoadingCache<IdMandat, Integer>>();

	/**
	 * La session factory pour accéder à la base
	 */
	@Autowired
	private SessionFactory sessionFactory;
	
	/**
	 * La phase d'initialisation du cache sur le thread courant.
	 */
	public void initialiser() {
		// Each call builds new caches and replaces whatever this thread held, without invalidating
		// it. Entries expire 20 minutes after last access, with at most 10000 per thread.
		LoadingCache<IdMandat, Mandat> cacheMandats = CacheBuilder.newBuilder()
				  .expireAfterAccess(20, TimeUnit.MINUTES)
				  .maximumSize(10000)
				  .build(
				      new CacheLoader<IdMandat, Mandat>() {
				    	
				        // A LoadingCache loader may not return null, so absence is signalled by
				        // MandatNonTrouveException. Nothing is stored for the key, and the next
				        // get queries again.
				        public Mandat load(IdMandat key) throws Exception {
				          return rechercherMandat(key);
				        }
				      });
		
		cacheMandatsSurThread.set(cacheMandats);
		
		LoadingCache<IdMandat, Integer> cacheIdMandats = CacheBuilder.newBuilder()
				  .expireAfterAccess(20, TimeUnit.MINUTES)
				  .maximumSize(10000)
				  .build(
				      new CacheLoader<IdMandat, Integer>() {
				    	
				        public Integer load(IdMandat key) throws Exception {
				          return rechercherIdMandat(key);
				        }
				      });
		
		cacheIdMandatsSurThread.set(cacheIdMandats);
	}
	
	/**
	 * La phase de terminaison : le {@link ThreadLocal} est vidé 
	 * et nettoyé.
	 */
	public void terminer() {
		if (cacheMandatsSurThread.get() != null) {
			cacheMandatsSurThread.get().invalidateAll();
		}
		
		// Once the reference is cleared, lookups on this thread fall back to direct queries and
		// put/invalider do nothing.
		cacheMandatsSurThread.set(null);
		
		if (cacheIdMandatsSurThread.get() != null) {
			cacheIdMandatsSurThread.get().invalidateAll();
		}
		
		cacheIdMandatsSurThread.set(null);
	}

	@SuppressWarnings("unchecked")
	private Mandat rechercherMandat(IdMandat key) throws MandatNonTrouveException {
		// The RUM is uppercased only for the query. The cache key keeps the RUM as given, so "abc"
		// and "ABC" are two entries that load the same row.
		Query requeteQuery 	= getSession().getNamedQuery("Mandat.REQ_RECHERCHER_MANDAT_SUR_IDFONC");
		requeteQuery.setParameter("referentiel", key.getReferentielMandats());
		requeteQuery.setParameter("ics", key.getIcs());
		requeteQuery.setParameter("rumEnMajuscule", StringUtils.upperCase(key.getRum()));
		
		List<Mandat> listeMandats = requeteQuery.list();
		
		
		if (listeMandats == null || listeMandats.size() == 0) {
			throw new MandatNonTrouveException();
		}
		
		// Plusieurs mandats avec les mêmes id fonctionnels : seul le premier est retourné
		if (listeMandats.size() > 1) {
			LOGGER.warn("Plusieurs mandats ont été trouvés pour le trio referentiel = {}, ics = {}, "
					+ "rum = {}, il ne devrait y en avoir qu'un actif. Seul le premier mandat a été retourné.",
					key.getReferentielMandats(), key.getIcs(), key.getRum());
			for (Mandat mandat : listeMandats) {
				LOGGER.warn(" Multiples mandat --> {}", mandat.toString());
			}
		}
									
		// Which row comes first depends on the ordering of the named query.
		return listeMandats.get(0);
	}
	
	@SuppressWarnings("unchecked")
	private Integer rechercherIdMandat(IdMandat key) throws MandatNonTrouveException {
		Query requeteQuery 	= getSession().getNamedQuery("Mandat.REQ_RECHERCHER_ID_MANDAT_SUR_IDFONC");
		requeteQuery.setParameter("referentiel", key.getReferentielMandats());
		requeteQuery.setParameter("ics", key.getIcs());
		requeteQuery.setParameter("rumEnMajuscule", StringUtils.upperCase(key.getRum()));
		
		// uniqueResult throws when several rows match, instead of keeping the first as
		// rechercherMandat does.
		Integer idMandat = (Integer) requeteQuery.uniqueResult();
		
		if (idMandat == null) {
			throw new MandatNonTrouveException();
		}
									
		return idMandat;
	}
	
	/**
	 * Le rôle de cette méthode est de fournir une instance de {@link Mandat}.
	 * Si celle-ci n'est pas encore en cache, elle est recherchée en base
	 * @param referentielMandats le {@link ReferentielMandats} pour lequel nous souhaitons récupérer le mandat
	 * @param ics l'identifiant du créancier. <b>Relatif au {@link ReferentielMandats}</b>
	 * @param rum le rum relatif à l'ICS
	 * @return l'instance du mandat, ou null si elle n'est pas trouvée
	 */
	public Mandat getMandat(ReferentielMandats referentielMandats, String ics, String rum) {
		// Incomplete ids return null before any key is built, so no query ever runs with them.
		if (referentielMandats == null || referentielMandats.getIdReferentiel() == null) {
			LOGGER.error("Le referentiel de Mandats n'est pas correctement renseigné. Impossible de récupérer le mandat depuis le cache.");
			return null;
		}
		
		if (StringUtils.isBlank(ics) || StringUtils.isBlank(rum)) {
			return null;
		}
		
		IdMandat id = new IdMandat(referentielMandats, ics, rum);
		try {
			
			// With no cache on this thread, the loader runs directly and its
			// MandatNonTrouveException reaches the catch below. Through the cache, Guava wraps it
			// in ExecutionException, so a missing mandate ends in the debug-logged branch.
			if (cacheMandatsSurThread.get() == null) {
				// Cache non utilisable, Erreur de cycle de vie
				return rechercherMandat(id);
			}
			
			// The loaded value is stored, so later calls on this thread with an equal key skip the
			// query.
			return cacheMandatsSurThread.get().get(id);
		} catch (MandatNonTrouveException e) {
			return null;
		} catch (ExecutionException e) {
			LOGGER.debug("Une erreur est survenue sur la tentative de récupération d'une instance de Mandat depuis le cache.", e);
			return null;
		}
	}
	
	/**
	 * Cette méthode fournit l'id de la clé primaire. 
	 * L'identifiant (ici l'Integer) est récupéré dans le cache
	 * s'il y est, ou est simplement le résultat d'une requête en base
	 * @param referentielMandats {@link ReferentielMandats}
	 * @param ics 
	 * @param rum
	 * @return L'identifiant de la clé primaire du mandat
	 * s'il est trouvé, null s'il n'est pas trouvé
	 */
	public Integer getIdMandat(ReferentielMandats referentielMandats, String ics, String rum) {
		if (referentielMandats == null || referentielMandats.getIdReferentiel() == null) {
			LOGGER.error("Le referentiel de Mandats n'est pas correctement renseigné. Impossible de récupérer le mandat depuis le cache.");
			return null;
		}
		
		if (StringUtils.isBlank(ics) || StringUtils.isBlank(rum)) {
			return null;
		}
		
		IdMandat id = new IdMandat(referentielMandats, ics, rum);
		try {
			
			if (cacheIdMandatsSurThread.get() == null) {
				// Cache non utilisable, Erreur de cycle de vie
				return rechercherIdMandat(id);
			}
			
			return cacheIdMandatsSurThread.get().get(id);
		} catch (MandatNonTrouveException e) {
			return null;
		} catch (ExecutionException e) {
			LOGGER.debug("Une erreur est apparue lors de la recherche de l'identfiant du mandat sur le cache", e);
			return null;
		}
	}
	
	/**
	 * Cette méthode remet un mandat en cache, ainsi que son identifiant s'il est connu.
	 * 
	 * @param mandat le mandat à remettre en cache
	 */
	public void put(Mandat mandat) {
		if (mandat == null) {
			return;
		}
		
		// Without a cache on this thread, nothing is stored and no query is made.
		if (cacheMandatsSurThread.get() == null) {
			// Cache non utilisable, Erreur de cycle de vie
			return;
		}
		
        IdMandat id = new IdMandat(mandat.getReferentielMandats(), mandat.getIcs(), mandat.getRum());
		
		// Ids with no referential or a blank ICS or RUM are ignored, as in the lookups.
		if (id.isValide()) {
			// Remis en cache
			cacheMandatsSurThread.get().put(id, mandat);
			// A mandate with no primary key only refreshes the mandate cache. Any id already
			// cached for that key stays.
			if (mandat.getId() != null) {
				// initialiser and terminer set both thread locals together, so this cache exists
				// whenever the mandate cache does.
				cacheIdMandatsSurThread.get().put(id, mandat.getId());
			}
		}
	}
	
	/**
	 * Le mandat est invalidé de manière à ce qu'il ne puisse plus être accédé dans le cache
	 * @param mandat le mandat à retirer du cache
	 */
	public void invalider(Mandat mandat) {
		if (mandat == null) {
			return;
		}
		
		if (cacheMandatsSurThread.get() == null) {
			// Cache non utilisable, Erreur de cycle de vie
			return;
		}
		
        IdMandat id 	  = new IdMandat(mandat.getReferentielMandats(), mandat.getIcs(), mandat.getRum());
		if ( id.isValide() ) {
			// Retrait du cache
			cacheMandatsSurThread.get().invalidate(id);
			cacheIdMandatsSurThread.get().invalidate(id);
		}
	}
	
	/**
	 * getCurrentSession needs a session bound to the current context. Loaders run on the calling
	 * thread, inside get, and so use that thread's session.
	 */
	private Session getSession() {
		return sessionFactory.getCurrentSession();
	}
	
}
