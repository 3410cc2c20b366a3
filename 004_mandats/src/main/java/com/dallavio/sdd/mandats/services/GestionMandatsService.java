package com.dallavio.sdd.mandats.services;

import com.dallavio.sdd.mandats.modele.AmendementMandat;
import com.dallavio.sdd.mandats.modele.ArchiveDocMandat;
import com.dallavio.sdd.mandats.modele.ArchiveMandat;
import com.dallavio.sdd.mandats.modele.DocumentMandat;
import com.dallavio.sdd.mandats.modele.IMandat;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.MigrationMandatEnum;
import com.dallavio.sdd.mandats.modele.NatureMandatEnum;
import com.dallavio.sdd.mandats.modele.SequenceUtilisationMandatEnum;
import com.dallavio.sdd.mandats.modele.TypePaiementMandatEnum;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.modele.historisation.EtatHistoriqueRumEnum;
import com.dallavio.sdd.mandats.services.cache.CacheMandats;
import com.dallavio.sdd.mandats.services.historisation.GestionHistoriquesRumService;
import com.dallavio.sdd.mandats.services.historisation.GestionHistorisationRumException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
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

/**
 * Service de gestion des mandats avec : recherche, création, modification,
 * suppression etc..
 */
@Service
@Transactional(propagation = Propagation.SUPPORTS)
public class GestionMandatsService {

    private static final Logger LOGGER = LoggerFactory.getLogger(GestionMandatsService.class);

    @Autowired
    private SessionFactory sessionFactory;

    @Autowired
    private GestionHistoriquesRumService historiquesRumService;

    /**
     * Lookups by ICS and RUM go through this cache. creer and modifier update it; the deletion,
     * allégée and correction methods do not.
     */
    @Autowired
    private CacheMandats cacheMandats;

    /**
     * When true, FRST and RCUR notifications also check type and usage count; the property
     * defaults to false.
     */
    @Value("${gestionmandats.core.sdd.mandat.coherence.sequence:false}")
    private boolean coherenceSequenceFirstMandat;

    /**
     * Construit la requête de recherche de mandats.
     * @param nomTable : Le nom de la table ou archive de mandats.
     * @param criteres critères de recherche.
     * @return string requête
     */
    private String getCorpsRequeteRechercherMandats(String nomTable,CriteresRechercheMandats criteres){
        StringBuilder strRequete = new StringBuilder();
        strRequete.append("SELECT m FROM ");
        strRequete.append(nomTable);
        // The same body serves Mandat and ArchiveMandat, so every property named here must exist
        // on both entities.
        strRequete.append(" m WHERE referentielMandats = :referentiel ");
        // With null criteria, only the referential filter is produced, with no ORDER BY.
        if (criteres != null) {
            if (criteres.getListeIcs() != null && !criteres.getListeIcs().isEmpty()) {
                strRequete.append(" AND m.ics in (:ics)");
            }
            if (!StringUtils.isEmpty(criteres.getRaisonSocialeDebiteur())) {
                strRequete.append(" AND m.raisonSocialeDebiteur LIKE :raisonSocialeDebiteur");
            }
            if (!StringUtils.isEmpty(criteres.getCompteDebiteur())) {
                strRequete.append(" AND m.compteDebiteur LIKE :compteDebiteur");
            }
            if (!StringUtils.isEmpty(criteres.getReferenceExterneDebiteur())) {
                strRequete.append(" AND  m.referenceExterneDebiteur LIKE :referenceExterneDebiteur");
            }
            if (!StringUtils.isEmpty(criteres.getRum())) {
                strRequete.append(" AND  m.rum LIKE :rum");
            }
            if (criteres.getNature() != null) {
                strRequete.append(" AND  m.nature = :nature");
            }
            if (criteres.getType() != null) {
                strRequete.append(" AND  m.type = :type");
            }
            if (!StringUtils.isEmpty(criteres.getDebutIcs())) {
                strRequete.append(" AND m.ics LIKE :debutIcs");
            }
            if (!StringUtils.isEmpty(criteres.getLibelle())) {
                strRequete.append(" AND m.libelle LIKE :debutLibelle");
            }
            // The revocation filter applies only when isRevoqueNonRenseigne is false; isRevoque
            // then chooses between revoked and not revoked.
            if (!criteres.isRevoqueNonRenseigne()) {
                if (criteres.isRevoque()) {
                    strRequete.append(" AND m.dateRevocation IS NOT NULL");
                } else if (!criteres.isRevoque()) {
                    strRequete.append(" AND m.dateRevocation IS NULL");
                }
            }
            // A null origin, or any other value, adds no filter.
            if (criteres.getOrigine() == MigrationMandatEnum.MIGRE) {
                strRequete.append(" AND m.mandatMigre = 1");
            } else if (criteres.getOrigine() == MigrationMandatEnum.NON_MIGRE) {
                strRequete.append(" AND m.mandatMigre = 0");

            }
            if (criteres.getSequence() != null) {
                strRequete.append(" AND m.sequence = :sequence");
            }
            // Default order is RUM, then id, so equal RUMs come back in a stable order.
            if (criteres.getCriteresTri() == null) {
                strRequete.append(" ORDER BY m.rum, m.id ASC");
            } else {
                strRequete.append(" ORDER BY ");
                boolean premierCritere = true;
                // Sort items are comma-separated in list order, and the first one decides the
                // primary sort.
                for (CriteresRechercheMandats.CritereDeTri critereDeTri : criteres.getCriteresTri()) {
                    if (premierCritere) {
                        premierCritere = false;
                    } else {
                        strRequete.append(",");
                    }
                    if (ChampMandatEnum.RUM.equals(critereDeTri.getChamp())) {
                        strRequete.append(" m.rum");
                    } else if (ChampMandatEnum.ICS.equals(critereDeTri.getChamp())) {
                        strRequete.append(" m.ics");
                    } else if (ChampMandatEnum.COMPTE_DEBITEUR.equals(critereDeTri.getChamp())) {
                        strRequete.append(" m.compteDebiteur");
                    } else if (ChampMandatEnum.RAISON_SOCIALE_DEBITEUR.equals(critereDeTri.getChamp())) {
                        strRequete.append(" m.raisonSocialeDebiteur");
                    } else if (ChampMandatEnum.TYPE.equals(critereDeTri.getChamp())) {
                        strRequete.append(" m.type");
                    } else if (ChampMandatEnum.SEQUENCE.equals(critereDeTri.getChamp())) {
                        strRequete.append(" m.sequence");
                    } else if (ChampMandatEnum.DATE_CREATION.equals(critereDeTri.getChamp())) {
                        strRequete.append(" m.dateCreation");
                    } else if (ChampMandatEnum.MANDATMIGRE.equals(critereDeTri.getChamp())) {
                        strRequete.append(" m.mandatMigre");
                    }

                    // A null or other order adds no keyword, so the database default (ascending)
                    // applies.
                    if (OrdreTriEnum.ASC.equals(critereDeTri.getOrdre())) {
                        strRequete.append(" ASC");
                    } else if (OrdreTriEnum.DESC.equals(critereDeTri.getOrdre())) {
                        strRequete.append(" DESC");
                    }
                }
            }
        }

        return strRequete.toString();
    }

    /**
     * Paramètres la requête de recherche de mandat.
     * @param requete la requete à parametrer
     * @param referentielMandats referentiel
     * @param criteres critères de recherche
     */
    private void parametrerRequeteRechercherMandats(Query requete,ReferentielMandats referentielMandats, CriteresRechercheMandats criteres) {
    	
        // Every parameter bound here must match a placeholder added under the same condition in
        // getCorpsRequeteRechercherMandats. Hibernate rejects a bound name that is missing from
        // the query, and also a placeholder left unbound.
        requete.setParameter("referentiel", referentielMandats);
        if (criteres != null) {
            if (criteres.getListeIcs() != null && !criteres.getListeIcs().isEmpty()) {
				requete.setParameterList("ics", criteres.getListeIcs());
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Liste ICS : " + criteres.getListeIcs());
                }
            }
            if (!StringUtils.isEmpty(criteres.getRaisonSocialeDebiteur())) {
				String paramRaison = "";
				// With isFixeCritere, the value is used as the LIKE pattern as given, so it
				// matches exactly unless it contains wildcards itself. Otherwise it is wrapped in
				// % and matches anywhere: 'ABC' becomes '%ABC%' and matches 'XABCY'.
				if(criteres.isFixeCritere()){
					paramRaison = criteres.getRaisonSocialeDebiteur();
				}else{
					paramRaison = '%' + criteres.getRaisonSocialeDebiteur() + '%';
				}
                requete.setParameter("raisonSocialeDebiteur", paramRaison);
            }
            if (!StringUtils.isEmpty(criteres.getCompteDebiteur())) {
				String paramCompte = "";
				if(criteres.isFixeCritere()){
					paramCompte = criteres.getCompteDebiteur();
				}else{
					paramCompte = '%' + criteres.getCompteDebiteur() + '%';
				}
                requete.setParameter("compteDebiteur", paramCompte);
            }
            if (!StringUtils.isEmpty(criteres.getReferenceExterneDebiteur())) {
				String paramRef = "";
				if(criteres.isFixeCritere()){
					paramRef = criteres.getReferenceExterneDebiteur();
				}else{
					paramRef = '%' + criteres.getReferenceExterneDebiteur() + '%';
				}
                requete.setParameter("referenceExterneDebiteur",paramRef);
            }
            // RUM, debutIcs and libelle are always wrapped in %; isFixeCritere has no effect on
            // them.
            if (!StringUtils.isEmpty(criteres.getRum())) {
				String paramRum = '%' + criteres.getRum() + '%';
                requete.setParameter("rum",paramRum);
            }
            if (criteres.getNature() != null) {
                requete.setParameter("nature", criteres.getNature());
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Nature Mandat : " + criteres.getNature());
                }
            }
            if (criteres.getType() != null) {
                requete.setParameter("type", criteres.getType());
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Type Mandat : " + criteres.getType());
                }
            }
            if (!StringUtils.isEmpty(criteres.getDebutIcs())) {
				String paraDebutIcs = '%' + criteres.getDebutIcs() + '%';
                requete.setParameter("debutIcs", paraDebutIcs );
            }
            if (!StringUtils.isEmpty(criteres.getLibelle())) {
				String paramDebutLibelle =  '%' + criteres.getLibelle() + '%';
                requete.setParameter("debutLibelle", paramDebutLibelle);
            }
            if (criteres.getSequence() != null) {
                requete.setParameter("sequence", criteres.getSequence());
            }

        }
    }
	
    /**
     * Recherche une liste de mandats suivant certains critères.
     * Les mandats archivés sont ajoutés si les critères le demandent.
     *
     * @param referentielMandats      Obligatoire <b>Filtre</b>. Permet de rechercher
     *                                les mandats qui appartiennent à ce
     *                                référentiel.
     * @param criteres                Critères de recherche.
     * @return la liste des mandats trouvés qui correspondent aux critères, vide si le référentiel est null.
     */
    @Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
    public List<IMandat> rechercherMandats(ReferentielMandats referentielMandats, CriteresRechercheMandats criteres) {
        if (referentielMandats == null) {
            // Collections.EMPTY_LIST is immutable, so callers must not add to the result on this
            // path.
            return Collections.EMPTY_LIST;
        }

        String strRequete = getCorpsRequeteRechercherMandats("Mandat",criteres);
        Query requete = getSession().createQuery(strRequete);
        parametrerRequeteRechercherMandats(requete, referentielMandats, criteres);
        List<IMandat> lstMandats = requete.list();

        // Archived mandates are appended after the active ones. Each query is ordered on its own,
        // so the combined list is not sorted as a whole.
        if (criteres != null && criteres.isSupprimes()) {
            strRequete = getCorpsRequeteRechercherMandats("ArchiveMandat", criteres);
            requete = getSession().createQuery(strRequete);
            parametrerRequeteRechercherMandats(requete, referentielMandats, criteres);
            lstMandats.addAll(requete.list());
        }

        return lstMandats;
    }

    /**
     * Rechercher un mandat avec ICS +RUM avec un referentiel obligatoire.
     * <i>La recherche passe par le cache des mandats.</i>
     * @param referentielMandats referentiel du mandat.
     * @param ics ics du mandat
     * @param rum rum du mandat à rechercher.
     * @return Le mandat trouvé. null si inexistant.
     * @throws IllegalArgumentException référentiel ou ics ou rum non renseigne
     */
    public Mandat rechercher(ReferentielMandats referentielMandats, String ics, String rum) throws IllegalArgumentException {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("Appel du service de recherche d'un mandat avec les paramètres : ");
            LOGGER.trace("-- Référentiel mandat = " + referentielMandats);
            LOGGER.trace("-- Ics = " + ics);
            LOGGER.trace("-- Rum = " + rum);
        }

        // Checked in this order: referential, then RUM, then ICS; the first missing one is
        // reported.
        if (referentielMandats == null) {
            LOGGER.info("Recherche d'un mandat pour un référentiel null.");
            throw new IllegalArgumentException("Le referentiel est obligatoire");
        }
        if (StringUtils.isEmpty(rum)) {
            LOGGER.info("Recherche d'un mandat pour une rum vide.");
            throw new IllegalArgumentException("La rum est obligatoire");
        }
        if (StringUtils.isEmpty(ics)) {
            LOGGER.info("Recherche d'un mandat pour un ics vide.");
            throw new IllegalArgumentException("L'ics est obligatoire");
        }
            // Served from CacheMandats, not by a query in this session.
            return cacheMandats.getMandat(referentielMandats, ics, rum);
    }
	
    /**
     * Rechercher l'id d'un mandat avec ICS + RUM avec un referentiel obligatoire.
     * <i>La recherche passe par le cache des mandats.</i>
     * @param referentielMandats referentiel du mandat.
     * @param ics ics du mandat
     * @param rum rum du mandat à rechercher.
     * @return id du mandat. null si non trouvé.
     * @throws IllegalArgumentException referentiel ou ics ou rum non renseigne
     */
    public Integer rechercherId(ReferentielMandats referentielMandats, String ics, String rum) throws IllegalArgumentException {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("Appel du service de recherche d'un id d'un mandat avec les paramètres : ");
            LOGGER.trace("-- Référentiel mandat = " + referentielMandats);
            LOGGER.trace("-- Ics = " + ics);
            LOGGER.trace("-- Rum = " + rum);
        }

        if (referentielMandats == null) {
            LOGGER.info("Recherche d'un id d'un mandat pour un référentiel null.");
            throw new IllegalArgumentException("Le referentiel est obligatoire");
        }
        if (StringUtils.isEmpty(rum)) {
            LOGGER.info("Recherche d'un id d'un mandat pour une rum vide.");
            throw new IllegalArgumentException("La rum est obligatoire");
        }
        if (StringUtils.isEmpty(ics)) {
            LOGGER.info("Recherche d'un id d'un mandat pour un ics vide.");
            throw new IllegalArgumentException("L'ics est obligatoire");
        }
        return cacheMandats.getIdMandat(referentielMandats, ics, rum);
    }

    /**
     * Rechercher un mandat par son id de base de donnée.
     *
     * @param id id du mandat
     * @return {@link Mandat} si existe null sinon.
     */
    public Mandat findById(Integer id) {
        // A null id returns null without querying.
        if (id == null) {
            return null;
        }
        return (Mandat) getSession().get(Mandat.class, id);
    }


    /**
     * Charger un mandat via son id de base de donnée.
     *
     * @param id id du mandat
     * @return {@link Mandat}
     */
    public Mandat load(Integer id) {
        // Session.load may return an uninitialised proxy without reading the database, so a
        // missing row surfaces only when the proxy is first used. Use findById to test existence.
        return (Mandat) getSession().load(Mandat.class, id);
    }

    /**
     * Rechercher une liste de mandats suivant des critères <i>(ics et
     * référence externe débiteur)</i>. Renvoie une liste vide si l'un des
     * critères ou le référentiel n'est pas renseigné.
     *
     * @param referentielMandat        Référentiel des mandats.
     * @param ics                      Identifiant de créancier unique pour la recherche de mandat
     * @param referenceExterneDebiteur Réfèrence externe du debiteur à recherche
     * @return Liste d'objet {@link Mandat} correspondante
     */
    public List<Mandat> rechercherMandatsSurICSEtRefExterneDebiteur(ReferentielMandats referentielMandat, String ics,
                                                                    String referenceExterneDebiteur) {
        if (referentielMandat == null || StringUtils.isEmpty(ics) || StringUtils.isEmpty(referenceExterneDebiteur)) {
            return Collections.emptyList();
        }

        Query requete = getSession().getNamedQuery("Mandat.REQ_MANDATS_PAR_ICS_ET_REF_DEBITEUR");
        requete.setParameter("ics", ics);
        requete.setParameter("refDebiteur", referenceExterneDebiteur);
        requete.setParameter("referentiel", referentielMandat);

        return requete.list();

    }

    /**
     * Rechercher une liste de mandats suivant des critères (ics et références externes débiteurs).
     * Renvoie une liste vide si l'ics n'est pas renseigné.
     *
     * @param referentielMandat           Référentiel des mandats.
     * @param ics                         Identifiant de créancier unique pour la recherche de mandat
     * @param referencesExternesDebiteurs Réfèrences externes des debiteurs à recherche
     * @return Liste d'objet {@link Mandat} correspondante
     * @throws IllegalArgumentException Si la liste des références est vide ou si le référentiel de mandats est vide.
     */
    public List<Mandat> rechercherMandats(ReferentielMandats referentielMandat, String ics, List<String> referencesExternesDebiteurs)
            throws IllegalArgumentException {
        StringBuilder strRequete = new StringBuilder();
        strRequete.append("SELECT m FROM Mandat m WHERE 1=1 ");

        // An empty ICS returns an empty list before the other arguments are checked, so a null
        // referential or a null list raises nothing in that case.
        if (StringUtils.isEmpty(ics))
            return Collections.emptyList();
        strRequete.append(" AND m.ics = :ics");

        if (referencesExternesDebiteurs != null && referencesExternesDebiteurs.size() > 0) {
            strRequete.append(" AND  m.referenceExterneDebiteur IN ( :referencesExternesDebiteurs )");

            // The referential is required only once the reference list is non-empty.
            if (referentielMandat == null) {
                throw new IllegalArgumentException("Le Référentiel de mandat est obligatoire");
            } else {
                strRequete.append(" AND  m.referentielMandats = :referentiel");
            }

            Query requete = getSession().createQuery(strRequete.toString());
            if (!StringUtils.isEmpty(ics)) {
                requete.setParameter("ics", ics);
            }
            if (referencesExternesDebiteurs != null && referencesExternesDebiteurs.size() > 0) {
                requete.setParameterList("referencesExternesDebiteurs", referencesExternesDebiteurs);
            }
            if (referentielMandat != null) {
                requete.setParameter("referentiel", referentielMandat);
            }

            return requete.list();
        } else {
            throw new IllegalArgumentException("La liste des Références externes des débiteurs est obligatoire");
        }
    }

	/**
	* Permet de vérifier l'unicité de la RUM pour un ICS sur les mandats du référentiel du mandat.
	 * <ul>
	 *     <li>L'ics testé est l'ics d'origine amendé s'il est renseigné, sinon l'ics du mandat.</li>
	 * </ul>
	*
	* @param mandat Mandat en cours.
	* @throws ChampMandatInvalideException <ul>
	* <li>Rum existe déjà pour cet ICS (et différent du mandat en cours).</li>
	* </ul>
	*/
    public void verifierUniciteRumPourIcs(Mandat mandat) throws ChampMandatInvalideException {
		String icsAtester = "";
		if (mandat == null) {
			throw new IllegalArgumentException("Le parametre mandat est obligatoire");
		}
		// An amended original ICS takes precedence over the current one.
		if (mandat.getAmendement() != null && !StringUtils.isEmpty(mandat.getAmendement().getIcsOrigine())) {
			icsAtester = mandat.getAmendement().getIcsOrigine();
		} else {
			icsAtester = mandat.getIcs();
		}
        Query requeteQuery = getSession().getNamedQuery("Mandat.REQ_RECHERCHER_MANDAT_SUR_IDFONC");
        requeteQuery.setParameter("ics", icsAtester);
        // The RUM is upper-cased for this query.
        requeteQuery.setParameter("rumEnMajuscule", StringUtils.upperCase(mandat.getRum()));
		requeteQuery.setParameter("referentiel", mandat.getReferentielMandats());
		List<Mandat> mandats = requeteQuery.list();
		if (mandats.size() > 0) {
		    // Two or more matches are a conflict whatever the mandate's id.
		    if ( mandats.size() > 1) {
                throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_018, ChampMandatEnum.RUM, mandat.getRum());
            }
            Mandat mandatExisant = mandats.get(0);
            // A new mandate (no id) conflicts with any match; a stored one only conflicts with a
            // different id.
            if (mandat.getId() == null || ! mandat.getId().equals(mandatExisant.getId())) {
			    throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_018, ChampMandatEnum.RUM, mandat.getRum());
		    }
		}
	}

	/**
	* Permet de vérifier l'unicité de la RUM pour un ICS d'origine amendé sur les mandats du référentiel du mandat.
	 * <ul>
	 *     <li>L'ics en cours peut être différent d'un ics origine amendé. </li>
	 * </ul>
	*
	* @param mandat Mandat en cours.
	* @throws ChampMandatInvalideException <ul>
	* <li>Rum existe déjà pour cet ICS (et différent du mandat en cours).</li>
	* </ul>
	*/
	public void verifierUniciteRumPourIcsAmendement(Mandat mandat) throws ChampMandatInvalideException {
		String icsAtester = "";
		if (mandat == null) {
			throw new IllegalArgumentException("Le parametre mandat est obligatoire");
		}
		if (mandat.getAmendement() != null && !StringUtils.isEmpty(mandat.getAmendement().getIcsOrigine())) {
			icsAtester = mandat.getAmendement().getIcsOrigine();
		} else {
			icsAtester = mandat.getIcs();
		}
		// Matches only mandates whose amendment records this ICS as origin. The RUM is compared as
		// given, without upper-casing.
		Query aQuery = sessionFactory.getCurrentSession()
				.createQuery("select m from Mandat m where  m.amendement.icsOrigine = :ics and m.rum = :rum and m.referentielMandats = :referentiel ");
		aQuery.setParameter("ics", icsAtester);
		aQuery.setParameter("rum", mandat.getRum());
		aQuery.setParameter("referentiel", mandat.getReferentielMandats());
		List<Mandat> mandats = aQuery.list();
		if (mandats.size() > 0) {
			// Only the first match is checked against the mandate's id.
			Mandat mandatExisant = mandats.get(0);
			if (mandat.getId() == null || ! mandat.getId().equals(mandatExisant.getId())) {
				throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_018, ChampMandatEnum.RUM, mandat.getRum());
			}
		}
	}

    /**
     * Permet de générer une valeur de RUM pour un mandat. La valeur générée n'est pas garantie unique.<br/>
     *
     * @param mandat : Le mandat auquel on génère le RUM.
     * @return rum générée, null si le mandat est null.
     */
    public String genererRUM(Mandat mandat) throws IllegalArgumentException {
        if (mandat == null) {
            return null;
        }
        // Layout: an optional '++' for a migrated mandate, then the nature letter (C for CORE, N
        // when null, B otherwise). After that come '-'-separated parts: characters 3 and 4 of the
        // ICS, the last two characters of the debtor account, the date as yyMMdd, the time, and
        // one digit. Example: a non-migrated CORE mandate with ICS FR34ABC111111 and an account
        // ending in 76 gives C-34-76-yyMMdd-HHmmssSS-d.
        StringBuilder rum = new StringBuilder();

        if (mandat.isMandatMigre()) {
            rum.append("++");
        }
        if (mandat.getNature() == null) {
            rum.append("N");
        } else if (NatureMandatEnum.CORE.equals(mandat.getNature())) {
            rum.append("C");
        } else {
            rum.append("B");
        }
        rum.append("-");
        // A null ICS or one shorter than 4 characters gives XX; the same holds for a debtor
        // account shorter than 2 characters.
        if (mandat.getIcs() != null && mandat.getIcs().length() >= 4) {
            String cleIcs = mandat.getIcs().substring(2, 4);
            rum.append(cleIcs);
        } else {
            rum.append("XX");
        }
        rum.append("-");
        if (mandat.getCompteDebiteur() != null && mandat.getCompteDebiteur().length() >= 2) {
            String cleIban = mandat.getCompteDebiteur().substring(mandat.getCompteDebiteur().length() - 2);
            rum.append(cleIban);
        } else {
            rum.append("XX");
        }
        rum.append("-");

        
        // Both the date part and the time part come from this single instant.
        Date dateCourante = Calendar.getInstance().getTime();
        rum.append(new SimpleDateFormat("yyMMdd").format(dateCourante));
        rum.append("-");
        // SS prints milliseconds with at least two digits, and with three from 100 ms up, so the
        // string can be 9 characters; the substring keeps the first 8. Example: 14:05:09.345 gives
        // 14050934.
        rum.append(new SimpleDateFormat("HHmmssSS").format(dateCourante).substring(0, 8));
        rum.append("-");

        // The first character of 100 × random is always a single digit: 42.7… gives 4, 7.3… gives
        // 7, 0.5… gives 0.
        String randomCle = (100 * Math.random()) + "";
        rum.append(randomCle.substring(0, 1));

        return rum.toString();
    }

    /**
     * Créer le mandat dans la base de données, sans utilisateur.
     * Voir {@link #creer(ReferentielMandats, Mandat, String)}.
     *
     * @param referentiel Le referentiel sur lequel on crée le mandat.
     * @param mandat      Le mandat à créer.
     * @return Le mandat créer en base.
     * @throws ListeGestionMandatException     Si le mandat ne respecte pas les règles de validation
     *                                         ou si la RUM ne peut pas être utilisée.
     * @throws GestionHistorisationRumException Lors de l'historisation
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = {Exception.class, RuntimeException.class})
    public Mandat creer(ReferentielMandats referentiel, Mandat mandat)
            throws ListeGestionMandatException, GestionHistorisationRumException {
        return creer(referentiel, mandat, null);
    }

    /**
     * Créer le mandat dans la base de données.
     * <ul>
     * <li>Séquence utilisation <i>(défaut : FRST)</i></li>
     * <li>Mandat CORE récurrent en séquence RCUR : nombre d'utilisations à 1 et date d'utilisation à maintenant s'ils ne sont pas renseignés</li>
     * <li>Date de création à maintenant si elle n'est pas renseignée</li>
     * </ul>
     *
     * @param referentiel Le referentiel sur lequel on crée le mandat.
     * @param mandat      Le mandat à créer.
     * @param utilisateur Utilisateur effectuant la modification.
     * @return Le mandat créer en base.
     * @throws ListeGestionMandatException     Si le mandat ne respecte pas les règles de validation
     *                                         ou si la RUM ne peut pas être utilisée.
     * @throws GestionHistorisationRumException  Lors de l'historisation
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = {Exception.class, RuntimeException.class})
    public Mandat creer(ReferentielMandats referentiel, Mandat mandat, String utilisateur)
            throws ListeGestionMandatException, GestionHistorisationRumException {
        if (mandat == null) {
            throw new IllegalArgumentException("Le parametre mandat est obligatoire");
        }
        if (referentiel == null) {
            throw new IllegalArgumentException("Le parametre referentiel est obligatoire");
        }
        // The referential argument always replaces any value already set on the mandate.
        mandat.setReferentielMandats(referentiel);
        if (mandat.getSequence() == null) {
            mandat.setSequence(SequenceUtilisationMandatEnum.PREMIER);
        }
        // Filled before validation so the count, usage date and sequence consistency rules see a
        // RECURRENT CORE mandate as already used once.
        if (mandat.getNature() == NatureMandatEnum.CORE && mandat.getType() == TypePaiementMandatEnum.RECURRENT
                && mandat.getSequence() == SequenceUtilisationMandatEnum.RECURRENT) {

            if (mandat.getNombreUtilisations() == 0) {
                mandat.setNombreUtilisations(1);
            }
            if (mandat.getDateUtilisation() == null) {
                mandat.setDateUtilisation(new Date());
            }
        }

        // All validation errors and a refused RUM are gathered into one exception rather than
        // stopping at the first.
        ListeGestionMandatException exc = new ListeGestionMandatException(mandat);
        try {
            validerMandat(mandat);
        } catch (ListeGestionMandatException l) {
            exc.ajouter(l.getExceptions());
        }
        // The creation date is defaulted after validation, so the rules see the caller's value,
        // which may be null.
        if (mandat.getDateCreation() == null) {
            mandat.setDateCreation(Calendar.getInstance().getTime());
        }

        // Nothing is written while any error is present.
        if (exc.getExceptions().isEmpty()) {
            try {
		        // The RUM is authorised before the insert, and persist comes before the history
		        // record. The cache is fed only once both have succeeded. A
		        // ChampMandatInvalideException from these steps is added to the list and thrown
		        // with it; if it arises after persist, the insert has already been issued in the
		        // session.
		        historiquesRumService.autoriserUtilisationRumPourMandat(mandat);
                getSession().persist(mandat);
                historiquesRumService.modifierOuCreerHistoriqueRum(mandat, EtatHistoriqueRumEnum.ACTIF, utilisateur);
                cacheMandats.put(mandat);
                return mandat;
            } catch (ChampMandatInvalideException e) {
                exc.ajouter(e);
            }
        }
        throw exc;
    }

	/**
	* Modifier un mandat dans la base de données.
	*
	* <ul>
	* <li>Le mandat persisté est retrouvé par son id si l'ics et la rum n'ont pas changé, sinon par l'ics et la rum d'origine.</li>
	* <li>Si la rum ou l'ics change, leur utilisation est autorisée puis l'historique de la RUM est mis à jour.</li>
	* </ul>
	*
	* <b>Amendement</b><i>(Si la date de signature est remplie)</i>
	*
	* <ul>
	*     <li>Les changements sur les champs suivants créent un amendement :</li>
	* <ul>
	* <li>RUM</li>
	* <li>BIC Débiteur</li>
	* <li>IBAN </li>
	* <li>ICS</li>
	* <li>Nom Cérancier</li>
	* </ul>
	* <li>Un changement du BIC débiteur passe la séquence de prélèvement à <i>FRST</i>.</li>
	* </ul>
	*
	* @param mandat el mandat à modifier.
	* @param icsOrigine     ics d'origine du mandat
	* @param rumOrigine     rum d'origine du mandat
	* @return Le mandat modifié.
	* @throws MandatNonTrouveException        Exception : SEPAMandats_ERR_GEST_001
	* @throws ListeGestionMandatException     Règles de modification ou de validation non respectées
	* @throws GestionHistorisationRumException if unable to historise Rum
	*/
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = {Exception.class, RuntimeException.class})
    public Mandat modifier(Mandat mandat, String icsOrigine, String rumOrigine) throws ListeGestionMandatException, MandatNonTrouveException, GestionHistorisationRumException {
        if (mandat == null) {
            throw new IllegalArgumentException("Le parametre mandat est obligatoire");
        }

		// The caller's object is detached first. Otherwise findById would return that same
		// instance from the session, and validerModificationMandat would compare the mandate with
		// itself.
		if (getSession().contains(mandat)) {
			getSession().evict(mandat);
		}

        Mandat mandatPersiste;
        // icsOrigine and rumOrigine must not be null. When neither key changed and the id is
        // known, the row is read by id; otherwise it is looked up in the cache by the original ICS
        // and RUM.
        if (icsOrigine.equals(mandat.getIcs()) && rumOrigine.equals(mandat.getRum()) && mandat.getId() != null) {
            mandatPersiste = findById(mandat.getId());
        } else {
            mandatPersiste = rechercher(mandat.getReferentielMandats(), icsOrigine, rumOrigine);
        }

        if (mandatPersiste == null) {
            throw new MandatNonTrouveException(CodeErreurEnum.SEPAMandats_ERR_GEST_001, icsOrigine, rumOrigine);
        }

        // Keeps an id given by the caller, else takes the stored one.
        if(mandat.getId() == null) {
		    mandat.setId(mandatPersiste.getId());
        }

        // Creation and deletion dates always come from the stored mandate; the caller cannot
        // change them through this method. A missing sequence keeps the stored one.
        mandat.setDateCreation(mandatPersiste.getDateCreation());
        mandat.setDateSuppression(mandatPersiste.getDateSuppression());
        if (mandat.getSequence() == null) {
            mandat.setSequence(mandatPersiste.getSequence());
        }

        ListeGestionMandatException lExc = new ListeGestionMandatException(mandat);
        // History is touched only when the RUM or ICS changes. A refused RUM stops here, before
        // any field validation, with that single error.
        if ( ! mandat.getRum().equals(rumOrigine) || ! mandat.getIcs().equals(icsOrigine)) {
            try {
                historiquesRumService.autoriserUtilisationRumPourMandat(mandat);
            } catch (ChampMandatInvalideException e) {
                lExc.ajouter(e);
                throw lExc;
            }
            // Without a signature the history is updated in place; with one, the change is
            // recorded as an amendment, matching gererAmendement. This happens before the field
            // validation below, and this method does not undo it if that validation fails.
            if (mandat.getDateSignature() == null) {
                historiquesRumService.modifierHistoriqueRumSansAmender(mandat, null);
            } else {
                historiquesRumService.modifHistoRumAvecAmendement(mandat, icsOrigine, rumOrigine, null);
            }
        }

        Mandat aMandat = null;
        try {
            // Copies the accepted changes onto the persisted mandate and returns it. If a rule
            // rejects the change, aMandat stays null and validerMandat is skipped, so only that
            // first error is reported.
            aMandat = validerModificationMandat(mandat, mandatPersiste);
        } catch (ChampMandatInvalideException e) {
            lExc.ajouter(e);
        }

        if (aMandat != null) {
            // Detached so the changes reach the database only through the merge below, which runs
            // only when no error was collected.
            getSession().evict(aMandat);
            try {
                validerMandat(aMandat);
            } catch (ListeGestionMandatException le) {
                lExc.ajouter(le.getExceptions());
            }
        }

        if (lExc.getExceptions().isEmpty()) {
            // mandatPersiste and aMandat are the same object here and already carry the new
            // values. The cache receives this detached object, not the instance returned by merge.
            cacheMandats.invalider(mandatPersiste);
            cacheMandats.put(aMandat);
            return (Mandat) getSession().merge(aMandat);
        } else {
            throw lExc;
        }
    }

    /**
     * Modifier allegee un mandat dans la base de données.
     *
     * <ul>
     * <li>Le mandat persisté est retrouvé par l'ics et la rum d'origine.</li>
     * <li>Tous les champs du mandat sont recopiés sur le mandat persisté, sans gestion d'amendement.</li>
     * <li>L'historique de la RUM est mis à jour sans amendement.</li>
     * </ul>
     *
     * @param mandat el mandat à modifier.
     * @param icsOrigine     ics d'origine du mandat
     * @param rumOrigine     rum d'origine du mandat
     * @return Le mandat modifié.
     * @throws MandatNonTrouveException        Exception : SEPAMandats_ERR_GEST_001
     * @throws ListeGestionMandatException     Règles de modification ou de validation non respectées
     * @throws GestionHistorisationRumException if unable to historise Rum
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = {Exception.class, RuntimeException.class})
    public Mandat modifierAllege(Mandat mandat, String icsOrigine, String rumOrigine) throws ListeGestionMandatException, MandatNonTrouveException, GestionHistorisationRumException {
        if (mandat == null) {
            throw new IllegalArgumentException("Le parametre mandat est obligatoire");
        }

        ListeGestionMandatException lExc = new ListeGestionMandatException(mandat);

        Mandat aMandat = null;
        try {

            // MandatNonTrouveException is not caught below, so it reaches the caller directly
            // rather than inside the list.
            Mandat mandatPersiste = rechercher(mandat.getReferentielMandats(), icsOrigine, rumOrigine);

            if (mandatPersiste == null) {
                throw new MandatNonTrouveException(CodeErreurEnum.SEPAMandats_ERR_GEST_001, icsOrigine, rumOrigine);
            }

            // The id is always taken from the stored mandate, even if the caller gave one.
            mandat.setId(mandatPersiste.getId());
            mandat.setDateCreation(mandatPersiste.getDateCreation());
            mandat.setDateSuppression(mandatPersiste.getDateSuppression());
            if (mandat.getSequence() == null) {
                mandat.setSequence(mandatPersiste.getSequence());
            }

            // The RUM is authorised even when neither RUM nor ICS changed.
            historiquesRumService.autoriserUtilisationRumPourMandat(mandat);

            // Looks the mandate up again by the original keys and copies every field onto it,
            // amendment included; no amendment is derived from the changes.
            aMandat = modifierAllegeMandat(mandat, rumOrigine, icsOrigine);

            // History is updated before validation, and a later validation error does not undo it
            // within this method.
            historiquesRumService.modifierHistoriqueRumSansAmender(aMandat, null);

            validerMandat(aMandat);

        } catch (ChampMandatInvalideException e) {
            lExc.ajouter(e);
        } catch (ListeGestionMandatException le) {
            lExc.ajouter(le.getExceptions());
        }

        // Nothing here merges the result or updates the cache.
        if (lExc.getExceptions().isEmpty()) {
            return aMandat;
        } else {
            throw lExc;
        }
    }

    /**
     * Permet de valider les règles de création d'un mandat.
     *
     * @param mandat Mandat à contrôler.
     * @throws ListeGestionMandatException <ul>
     *                                     <li>Règles règles obligatoires (<b>{@link ReglesMandats#validerChampsObligatoires(IMandat)}</b>)
     *                                     <li>Pattern de la rum (<b>{@link ReglesMandats#validerPatternRumMandat(IMandat)}</b>)
     *                                     <li>Cohérences séquence, utilisations, dates, amendement et révocation
     *                                     </ul>
     * @throws IllegalArgumentException S'il manque le mandat.
     */
    public void validerMandat(IMandat mandat) throws ListeGestionMandatException {
        if (mandat == null) {
            throw new IllegalArgumentException("Le parametre mandat est obligatoire");
        }
        ListeGestionMandatException exc = new ListeGestionMandatException(mandat);
        ReglesMandats reglesMandats = new ReglesMandats();

        // Every rule runs and its errors are gathered; nothing stops at the first failure.
        exc.ajouter(reglesMandats.validerCompteMandat(mandat));

        exc.ajouter(reglesMandats.validerCoherenceSequenceNombreUtilisations(mandat));
        exc.ajouter(reglesMandats.validerCoherenceNbUtilisationsDateUtilisationMandat(mandat));
        exc.ajouter(reglesMandats.validerCoherenceSequenceUtilisationMandatDateUtilisationMandat(mandat));

        try {
            reglesMandats.validerChampsObligatoires(mandat);
        } catch (ListeGestionMandatException lgme) {
            exc.ajouter(lgme.getExceptions());
        }
        exc.ajouter(reglesMandats.validerPatternRumMandat(mandat));
        exc.ajouter(reglesMandats.validerDateSignatureMandat(mandat));
        exc.ajouter(reglesMandats.validerCoherenceDateMandat(mandat));
        exc.ajouter(reglesMandats.validerCoherenceAmendement(mandat));
        exc.ajouter(reglesMandats.validerCoherenceRevocation(mandat));

        // Ne conserve qu'une seule des erreurs IMP_013, IMP_014 et IMP_015 lorsque deux sont présentes
        if (exc.getExceptions().size() > 0) {
            if (exc.contient(CodeErreurEnum.SEPAMandats_ERR_IMP_015) && exc.contient(CodeErreurEnum.SEPAMandats_ERR_IMP_013))
                exc.retirer(CodeErreurEnum.SEPAMandats_ERR_IMP_015);
            else if (exc.contient(CodeErreurEnum.SEPAMandats_ERR_IMP_015) && exc.contient(CodeErreurEnum.SEPAMandats_ERR_IMP_014))
                exc.retirer(CodeErreurEnum.SEPAMandats_ERR_IMP_015);
            else if (exc.contient(CodeErreurEnum.SEPAMandats_ERR_IMP_013) && exc.contient(CodeErreurEnum.SEPAMandats_ERR_IMP_014))
                exc.retirer(CodeErreurEnum.SEPAMandats_ERR_IMP_014);
            throw exc;
        }
    }

    /**
     * Validation mandat à modifier des règles métiers.
     * <ul>
     * <li>Si le mandat persisté est révoqué
     * (<b>{@link Mandat#getDateRevocation()}≠null</b>) &rarr; Ne peut pas
     * modifier le mandat. (<b>Exception : SEPAMandats_ERR_GEST_008</b>)</li>
     * <li><b>Amendement</b><br />
     * <i>Les amendements sont gérés automatiquement suivant les nouveaux champs
     * remplis.</i></li>
     * <li>Si la <b><i>date de signature</i></b> persistée ≠ null :
     * <ul>
     * <li>Si la <b><i>date de signature</i></b> est modifiée et que le compteur
     * d'utilisations est supérieur à 0. &rarr; Ne peut pas modifier la date
     * signature du mandat ! (<b>Exception : SEPAMandats_ERR_CTRL_021</b>)</li>
     * <li>Sinon &rarr; Modification de la date signature autorisée.</li>
     * </ul>
     * </li>
     * <li>Si la <b><i>date de revocation</i></b> est renseignée<br />
     * Si <b><i>date de signature</i></b> est vide&rarr; On ne peut pas
     * révoquer un mandat sans signature.
     * (<b>Exception : SEPAMandats_ERR_GEST_002</b>) <br />
     * Si la date de signature est postérieure à la date de révocation (sans les heures)
     * &rarr; (<b>Exception : SEPAMandats_ERR_GEST_004</b>)</li>
     *
     * <li>Positionnement nombre d'utilisations :</li>
     *
     * <li>Si la séquence du mandat est égale à <b>'FRST'</b> &rarr; compteur
     * d'utilisation à 0 et date d'utilisation vide</li>
     * <li>Sinon Si la séquence du mandat est égale à <b>'RCUR', 'FNAL'</b>
     * &rarr; si le compteur d'utilisations est inférieur à 1, il reprend celui du
     * mandat persisté (au moins 1)</li>
     *
     * </ul>
     *
     * @param mandatModifie     Mandat à modifier.
     * @param mandatPersiste Mandat persisté recevant les modifications.
     * @return Le mandat persisté remplit avec les champs modifiés.
     */
    protected Mandat validerModificationMandat(Mandat mandatModifie, Mandat mandatPersiste)
            throws ChampMandatInvalideException, MandatNonTrouveException {
        if (mandatModifie == null) {
            throw new IllegalArgumentException("Le parametre mandat est obligatoire");
        }
        if (mandatPersiste == null) {
            throw new IllegalArgumentException("Le parametre mandatPersistes est obligatoire");
        }

        // A revoked mandate cannot be modified at all, whatever changed.
        if (mandatPersiste.getDateRevocation() != null) {
            throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_GEST_008, ChampMandatEnum.DATE_REVOCATION,
                    mandatModifie.getDateRevocation());
        }

        // Runs before the signature date is updated below. Whether a change of RUM, ICS, creditor
        // name, BIC or IBAN becomes an amendment depends on the persisted signature date. If this
        // call ran after that update, a first signature given in the same call would turn those
        // edits into amendments.
        gererAmendement(mandatModifie, mandatPersiste);

        // Once signed, the signature date may change only while the mandate has never been used. A
        // null signature on the modified mandate also counts as a change and clears the stored
        // one. When nothing was stored, the new value is simply taken.
        if (mandatPersiste.getDateSignature() != null) {
            if (!mandatPersiste.getDateSignature().equals(mandatModifie.getDateSignature())) {
                if (mandatPersiste.getNombreUtilisations() > 0) {
                    throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_021,
                            ChampMandatEnum.DATE_SIGNATURE, mandatModifie.getDateSignature());
                }
                mandatPersiste.setDateSignature(mandatModifie.getDateSignature());
            }
        } else {
            mandatPersiste.setDateSignature(mandatModifie.getDateSignature());
        }

        // Contrôle de la date de révocation
        if (mandatModifie.getDateRevocation() != null) {
            // Reads the persisted signature after the update above, so a signature supplied in the
            // same call allows the revocation.
            if (mandatPersiste.getDateSignature() == null) {
                throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_GEST_002, ChampMandatEnum.DATE_REVOCATION);
            }
            // La date de revocation est comparée en ignorant les heures
            Calendar calendar = Calendar.getInstance();
            // Example: a revocation at 15:30 becomes midnight of that day. A signature that same
            // day at 00:00 is accepted; one at 10:00 is later than midnight and raises GEST_004.
            calendar.setTime(mandatModifie.getDateRevocation());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            if (mandatPersiste.getDateSignature().compareTo(calendar.getTime()) > 0) {
                throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_GEST_004, ChampMandatEnum.DATE_REVOCATION,
                        mandatModifie.getDateRevocation());
            }
            // The revocation date is only ever set here, never cleared.
            mandatPersiste.setDateRevocation(mandatModifie.getDateRevocation());
        }

        // Adjusts the count and usage date on the modified mandate, reading the persisted one as
        // origin. The copies below then carry the adjusted values, so this call must stay before
        // them. It also runs after gererAmendement, which may already have set the sequence to
        // FRST on a BIC change; such a change therefore zeroes the counter and clears the usage
        // date.
        positionnerDateEtNombreUtilisations(mandatPersiste, mandatModifie);

        mandatPersiste.setNombreUtilisations(mandatModifie.getNombreUtilisations());
        // In modifier, this value was already taken from the stored mandate.
        mandatPersiste.setDateSuppression(mandatModifie.getDateSuppression());

        mandatPersiste.setIdentifiantDebiteur(mandatModifie.getIdentifiantDebiteur());
        mandatPersiste.setLibelle(mandatModifie.getLibelle());
        mandatPersiste.setLibelleDD(mandatModifie.getLibelleDD());
        mandatPersiste.setMandatMigre(mandatModifie.isMandatMigre());
        mandatPersiste.setNature(mandatModifie.getNature());
        mandatPersiste.setRaisonSocialeDebiteur(mandatModifie.getRaisonSocialeDebiteur());
        mandatPersiste.setReferenceDD(mandatModifie.getReferenceDD());
        mandatPersiste.setReferenceExterneDebiteur(mandatModifie.getReferenceExterneDebiteur());
        mandatPersiste.setSequence(mandatModifie.getSequence());
        mandatPersiste.setType(mandatModifie.getType());
        //Date utilisation soumise au positonnement dateUtilisation et nombre utilisations
        mandatPersiste.setDateUtilisation(mandatModifie.getDateUtilisation());
        mandatPersiste.setLigneAdresse1(mandatModifie.getLigneAdresse1());
        mandatPersiste.setLigneAdresse2(mandatModifie.getLigneAdresse2());
        mandatPersiste.setCodePays(mandatModifie.getCodePays());

        return mandatPersiste;
    }

    /**
     * Détermine la date d'utilisation et le nombre d'utilisations.
     *
     * @param mandatOrigne Mandat d'origine
     * @param mandat Mandat modifié
     */
    public void positionnerDateEtNombreUtilisations(Mandat mandatOrigne, Mandat mandat) {
        // Only the second argument is changed; the first is read as origin. For RCUR or FNAL: a
        // count of 0 becomes 3 when the origin has 3, or 1 when the origin has 0, and a count of 2
        // is kept. FRST always resets to 0 and clears the date. Any other sequence, or null,
        // leaves both untouched.
        if (SequenceUtilisationMandatEnum.PREMIER == mandat.getSequence()) {
            mandat.setNombreUtilisations(0);
            mandat.setDateUtilisation(null);
        } else if (SequenceUtilisationMandatEnum.RECURRENT == mandat.getSequence()
                || SequenceUtilisationMandatEnum.FINAL == mandat.getSequence()) {
            if (mandat.getNombreUtilisations() < 1) {
                if (mandatOrigne.getNombreUtilisations() < 1) {
                    mandat.setNombreUtilisations(1);
                } else {
                    mandat.setNombreUtilisations(mandatOrigne.getNombreUtilisations());
                }
            }

            if (mandat.getDateUtilisation() == null) {
                mandat.setDateUtilisation(mandatOrigne.getDateUtilisation());
            }
        }

    }

    /**
     * Détermine l'origine de l'amendement.
     *
     * @param mandatModifie Mandat modifié
     * @param mandatPersiste Mandat d'origine.
     */
    private void gererAmendement(Mandat mandatModifie, Mandat mandatPersiste) {
        // Before signature, the identifying fields are overwritten directly and no amendment is
        // recorded.
        if (mandatPersiste.getDateSignature() == null) {
            mandatPersiste.setIcs(mandatModifie.getIcs());
            mandatPersiste.setNomCreancier(mandatModifie.getNomCreancier());

            mandatPersiste.setBicDebiteur(mandatModifie.getBicDebiteur());
            mandatPersiste.setCompteDebiteur(mandatModifie.getCompteDebiteur());
            mandatPersiste.setRum(mandatModifie.getRum());
        } else {
            boolean rumAmendeSupprime = false;
            boolean icsAmendeSupprime = false;
            boolean nomAmendeSupprime = false;
            boolean bicAmendeSupprime = false;
            boolean ibanAmendeSupprime = false;
            // Si la rum a été modifiée alors on crée un amendement.
            if (!mandatPersiste.getRum().equalsIgnoreCase(mandatModifie.getRum())) {
                if (mandatPersiste.getAmendement() == null) {
                    AmendementMandat amendement = new AmendementMandat();
                    amendement.setRumOrigine(mandatPersiste.getRum());
                    amendement.setDateRumOrigine(null);
                    mandatPersiste.setAmendement(amendement);
                } else {
                    // The first origin value is kept across successive amendments. Its date is
                    // cleared so the next notification of use stamps it again, because
                    // notifierUtilisationValeursAmendement only fills null dates.
                    AmendementMandat amendement = mandatPersiste.getAmendement();
                    if (StringUtils.isEmpty(amendement.getRumOrigine())) {
                        amendement.setRumOrigine(mandatPersiste.getRum());
                    }
                    amendement.setDateRumOrigine(null);
                }
                mandatPersiste.setRum(mandatModifie.getRum());
            } else {
                 // Si la rum d'origine est absente du mandat modifié, l'amendement sur la rum est considéré supprimé.
                if (mandatModifie.getAmendement() == null || mandatModifie.getAmendement().getRumOrigine() == null) {
                    rumAmendeSupprime = true;
                }
            }
            // Si l'ics a été modifiée alors on crée un amendement.
            if (!mandatPersiste.getIcs().equalsIgnoreCase(mandatModifie.getIcs())) {
                if (mandatPersiste.getAmendement() == null) {
                    AmendementMandat amendement = new AmendementMandat();
                    amendement.setIcsOrigine(mandatPersiste.getIcs());
                    amendement.setDateIcsOrigine(null);
                    mandatPersiste.setAmendement(amendement);
                } else {
                    AmendementMandat amendement = mandatPersiste.getAmendement();
                    if (StringUtils.isEmpty(amendement.getIcsOrigine())) {
                        amendement.setIcsOrigine(mandatPersiste.getIcs());
                    }
                    amendement.setDateIcsOrigine(null);
                }
                mandatPersiste.setIcs(mandatModifie.getIcs());
            } else {
                // Si l'ics d'origine est absent du mandat modifié, l'amendement sur l'ics est considéré supprimé.
                if (mandatModifie.getAmendement() == null || mandatModifie.getAmendement().getIcsOrigine() == null) {
                    icsAmendeSupprime = true;
                }
            }
            // Si le nom creancier a été modifiée alors on crée un amendement.
            if (!mandatPersiste.getNomCreancier().equalsIgnoreCase(mandatModifie.getNomCreancier())) {
                if (mandatPersiste.getAmendement() == null) {
                    AmendementMandat amendement = new AmendementMandat();
                    amendement.setNomCreancierOrigine(mandatPersiste.getNomCreancier());
                    amendement.setDateNomCreancierOrigine(null);
                    mandatPersiste.setAmendement(amendement);
                } else {
                    AmendementMandat amendement = mandatPersiste.getAmendement();
                    if (StringUtils.isEmpty(amendement.getNomCreancierOrigine())) {
                        amendement.setNomCreancierOrigine(mandatPersiste.getNomCreancier());
                    }
                    amendement.setDateNomCreancierOrigine(null);
                }
                mandatPersiste.setNomCreancier(mandatModifie.getNomCreancier());
            } else {
                // Si le nom d'origine est absent du mandat modifié, l'amendement sur le nom est considéré supprimé.
                if (mandatModifie.getAmendement() == null ||
                        mandatModifie.getAmendement().getNomCreancierOrigine() == null) {
                    nomAmendeSupprime = true;
                }
            }
            // Si le bic debiteur a été modifié alors on crée un amendement.
            if (!mandatPersiste.getBicDebiteur().equalsIgnoreCase(mandatModifie.getBicDebiteur())) {
                // Si le bic persiste finit par XXX ou bien si le bic modifie finit par XXX
                // Si bic modifie a le format BBBBCCLLXXX (11 caracteres) ou bien BBBBCCLL (8 caracteres) et que son préfixe de 8 caractères est égal au préfixe de 8 caractères du bic persist
                // Amendement ignoré !
                if ( (StringUtils.endsWith(mandatPersiste.getBicDebiteur(), "XXX") || StringUtils.endsWith(mandatModifie.getBicDebiteur(), "XXX"))
                        && (StringUtils.length(mandatModifie.getBicDebiteur()) == 8 || StringUtils.length(mandatModifie.getBicDebiteur()) == 11)
                        && StringUtils.startsWith(StringUtils.substring(mandatModifie.getBicDebiteur(), 0, 8), StringUtils.substring(mandatPersiste.getBicDebiteur(), 0, 8))) {
                    // Rien à faire
                } else {
                    // Reached unless the XXX rule above applies. Example: persisted ABCDFRPPXXX
                    // and modified ABCDFRPP share the 8-character prefix, so no amendment is made
                    // and the persisted BIC keeps its 11-character form. Persisted ABCDFRPPXXX and
                    // modified ABCDDEFF differ in the prefix, so they do reach this branch.
                    if (mandatPersiste.getAmendement() == null) {
                        AmendementMandat amendement = new AmendementMandat();
                        amendement.setBicDebiteurOrigine(mandatPersiste.getBicDebiteur());
                        amendement.setDateBicDebiteurOrigine(null);
                        mandatPersiste.setAmendement(amendement);
                    } else {
                        AmendementMandat amendement = mandatPersiste.getAmendement();
                        if (StringUtils.isEmpty(amendement.getBicDebiteurOrigine())) {
                            amendement.setBicDebiteurOrigine(mandatPersiste.getBicDebiteur());
                        }
                        amendement.setDateBicDebiteurOrigine(null);
                    }
                    // The sequence is reset on both objects. validerModificationMandat later
                    // overwrites the persisted sequence with the modified mandate's, so setting
                    // only the persisted side would be undone.
                    mandatModifie.setSequence(SequenceUtilisationMandatEnum.PREMIER);
                    mandatPersiste.setSequence(SequenceUtilisationMandatEnum.PREMIER);
                    mandatPersiste.setBicDebiteur(mandatModifie.getBicDebiteur());
                }
            } else {
                // Si le bic d'origine est absent du mandat modifié, l'amendement sur le bic est considéré supprimé.
                if (mandatModifie.getAmendement() == null ||
                        mandatModifie.getAmendement().getBicDebiteurOrigine() == null) {
                    bicAmendeSupprime = true;
                }
            }
            // Si l'iban a été modifié alors on crée un amendement.
            if (!mandatPersiste.getCompteDebiteur().equalsIgnoreCase(mandatModifie.getCompteDebiteur())) {
                if (mandatPersiste.getAmendement() == null) {
                    AmendementMandat amendement = new AmendementMandat();
                    amendement.setCompteDebiteurOrigine(mandatPersiste.getCompteDebiteur());
                    amendement.setDateCompteDebiteurOrigine(null);
                    mandatPersiste.setAmendement(amendement);
                } else {
                    AmendementMandat amendement = mandatPersiste.getAmendement();
                    if (StringUtils.isEmpty(amendement.getCompteDebiteurOrigine())) {
                        amendement.setCompteDebiteurOrigine(mandatPersiste.getCompteDebiteur());
                    }
                    amendement.setDateCompteDebiteurOrigine(null);
                }

                mandatPersiste.setCompteDebiteur(mandatModifie.getCompteDebiteur());
            }  else {
                // Si l'iban d'origine est absent du mandat modifié, l'amendement sur l'iban est considéré supprimé.
                if (mandatModifie.getAmendement() == null ||
                        mandatModifie.getAmendement().getCompteDebiteurOrigine() == null) {
                    ibanAmendeSupprime = true;
                }
            }

            // Aucun champ amendé n'est conservé : l'amendement est supprimé
            if (rumAmendeSupprime && icsAmendeSupprime && nomAmendeSupprime && bicAmendeSupprime && ibanAmendeSupprime) {
                mandatPersiste.setAmendement(null);
            }
        }
    }


    /**
     * Modification allégée du mandat : recherche le mandat depuis sa rum et son
     * ics d'origine puis y recopie les champs du mandat modifié.
     *
     * @param mandatModifie     Mandat à modifier.
     * @param rumOrigine     rum d'origine du mandat
     * @param icsOrigine     ics d'origine du mandat
     * @return Le mandat trouvé remplit avec les champs modifiées
     * @throws ChampMandatInvalideException    Exception : SEPAMandats_ERR_CTRL_017
     *                                         <= rumOrigine ou icsOrigine non
     *                                         renseignée
     * @throws MandatNonTrouveException        Exception : SEPAMandats_ERR_GEST_001
     *                                         <= impossible de retrouver le
     *                                         mandat
     */
    protected Mandat modifierAllegeMandat(Mandat mandatModifie, String rumOrigine, String icsOrigine)
            throws ChampMandatInvalideException, MandatNonTrouveException {
        if (mandatModifie == null) {
            throw new IllegalArgumentException("Le parametre mandat est obligatoire");
        }

        String rum = rumOrigine;
        String ics = icsOrigine;

        // Only null is refused here. An empty RUM or ICS reaches rechercher, which throws
        // IllegalArgumentException.
        if (rum == null) {
            throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.RUM, null,
                    ChampMandatEnum.RUM.getNomChamp());
        }
        if (ics == null) {
            throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.ICS, null,
                    ChampMandatEnum.ICS.getNomChamp());
        }

        Mandat aMandat = rechercher(mandatModifie.getReferentielMandats(), ics, rum);
        if (aMandat == null) {
            throw new MandatNonTrouveException(CodeErreurEnum.SEPAMandats_ERR_GEST_001, ics, rum);
        }

        // Usage date and referential are not copied, so the found mandate keeps its own. The
        // creation date is copied from the caller, and modifierAllege has set it from the stored
        // mandate.
        aMandat.setIcs(mandatModifie.getIcs());
        aMandat.setNomCreancier(mandatModifie.getNomCreancier());

        aMandat.setBicDebiteur(mandatModifie.getBicDebiteur());
        aMandat.setCompteDebiteur(mandatModifie.getCompteDebiteur());
        aMandat.setDateCreation(mandatModifie.getDateCreation());
        aMandat.setDateRevocation(mandatModifie.getDateRevocation());
        aMandat.setDateSignature(mandatModifie.getDateSignature());
        aMandat.setDateSuppression(mandatModifie.getDateSuppression());
        aMandat.setIdentifiantDebiteur(mandatModifie.getIdentifiantDebiteur());
        aMandat.setLibelle(mandatModifie.getLibelle());
        aMandat.setLibelleDD(mandatModifie.getLibelleDD());
        aMandat.setMandatMigre(mandatModifie.isMandatMigre());
        aMandat.setNature(mandatModifie.getNature());
        aMandat.setRaisonSocialeDebiteur(mandatModifie.getRaisonSocialeDebiteur());
        aMandat.setReferenceDD(mandatModifie.getReferenceDD());
        aMandat.setReferenceExterneDebiteur(mandatModifie.getReferenceExterneDebiteur());
        aMandat.setRum(mandatModifie.getRum());
        aMandat.setSequence(mandatModifie.getSequence());
        aMandat.setType(mandatModifie.getType());
        aMandat.setNombreUtilisations(mandatModifie.getNombreUtilisations());
        aMandat.setAmendement(mandatModifie.getAmendement());
        aMandat.setLigneAdresse1(mandatModifie.getLigneAdresse1());
        aMandat.setLigneAdresse2(mandatModifie.getLigneAdresse2());
        aMandat.setCodePays(mandatModifie.getCodePays());
        return aMandat;
    }

    /**
     * Permet de supprimer physiquement le mandat passé en paramètre, sans
     * utilisateur. Voir {@link #supprimerPhysiquement(Mandat, String, boolean)}.
     *
     * @param mandat Mandat que l'on souhaite supprimer
     * @param suppressionForcee boléen qui indique si la suppression est forcée
     *
     * @throws ChampMandatInvalideException La suppression de mandat ne respecte pas les règles.
     * @throws GestionHistorisationRumException problème lié à l'historisation
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = {Exception.class, RuntimeException.class})
    public void supprimerPhysiquement(Mandat mandat, boolean suppressionForcee)
            throws ChampMandatInvalideException, GestionHistorisationRumException {
        supprimerPhysiquement(mandat,null, suppressionForcee);
    }

    /**
     * Permet de supprimer physiquement le mandat passé en paramètre, après
     * l'avoir archivé avec ses documents. <i>Le cache des mandats n'est pas mis à jour.</i>
     *
     * @param mandat Mandat que l'on souhaite supprimer
     * @param utilisateur  Utilisateur de l'applciation
     * @param suppressionForcee boléen qui indique si la suppression est forcée
     *
     * @throws ChampMandatInvalideException La suppression de mandat ne respecte pas les règles.
     * @throws GestionHistorisationRumException problème lié à l'historisation
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = {Exception.class, RuntimeException.class})
    public void supprimerPhysiquement(Mandat mandat, String utilisateur, boolean suppressionForcee)
            throws ChampMandatInvalideException, GestionHistorisationRumException {

        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        ReglesMandats reglesMandats = new ReglesMandats();
        // A forced deletion skips the deletion rules but still records history and archives.
        if(!suppressionForcee) {
            ChampMandatInvalideException chpExc = reglesMandats.validerSuppression(mandat);
            if (chpExc != null) {
                throw chpExc;
            }
        }
        // Order: history first, then the archive is persisted, then the row is deleted. The
        // mandate must carry an id for the load below.
        historiquesRumService.postSuppressionMandat(mandat,utilisateur);
        ArchiveMandat archive = new ArchiveMandat(mandat, utilisateur);
        getSession().persist(archive);
        // Loaded through this session so the delete acts on a managed instance, whatever state the
        // argument is in.
        Mandat mandatLoaded = (Mandat) getSession().load(Mandat.class, mandat.getId());
        if (mandatLoaded.getDocumentMandats()!= null && mandatLoaded.getDocumentMandats().size() > 0) {
            // Each document gets an archive copy linked to the archive created above.
            List<ArchiveDocMandat> archiveDocs = new ArrayList<>(mandatLoaded.getDocumentMandats().size());
            for (DocumentMandat documentMandat : mandatLoaded.getDocumentMandats()) {
                ArchiveDocMandat archiveDocMandat = new ArchiveDocMandat(documentMandat, archive);
                archiveDocs.add(archiveDocMandat);
            }
            archive.setArchiveDocMandats(archiveDocs);
        }
        getSession().delete(mandatLoaded);
    }


    /**
     * Supprimer une liste de mandats. <b>Le cache des mandats n'est pas mis à jour.</b>
     * @param mandats mandats à supprimer.
     * @param suppressionForcee boolean d'indicatiion de supression forcée
     * @throws ChampMandatInvalideException si la suppression d'un mandat ne respecte pas les règles.
     * <u>Détails :</u> {@link #supprimerPhysiquement(Mandat, boolean)}
     * @throws GestionHistorisationRumException problème lié à l'historisation
     */
    public void supprimerPhysiquementMandats(List<Mandat> mandats, boolean suppressionForcee) throws ChampMandatInvalideException, GestionHistorisationRumException {
        if (mandats == null) {
            throw new IllegalArgumentException("La liste de mandats est obligatoire");
        }
        // Stops at the first mandate that fails the rules or the history step; the ones before it
        // have already been archived and deleted in the session.
        for (Mandat m : mandats) {
            supprimerPhysiquement(m, suppressionForcee);
        }
    }
	
    /**
     * Service de notification d'utilisation sur mandat. Recherche le mandat
     * correspondant à la RUM passé en paramètre <i>(génère une exception si
     * introuvable)</i>. Appelle le service de notification d'utilisation sur
     * mandat avec le mandat à jour.
     *
     * @param referentielMandat Référentiel de mandat
     * @param ics               ics du mandat
     * @param rum               RUM mandat à notifier
     * @param role              séquence d'utilisation notifiée
     * @param notifierAmendementInfos      si true, notifie l'utilisation des informations modifiées
     * @param persiste          true si la notification d'utilisation persiste le mandat {@link GestionMandatsService#modifier(Mandat, String, String)} sinon false
     * @return Le mandat notifié, persisté si persiste vaut true
     * @throws ChampMandatInvalideException         : Lorsque champ mandat obligatoire (ICS, RUM, rôle) ou champ mandat invalide
     * @throws MandatInvalideUtilisationException   : Lorsque mandat invalide
     * @throws MandatNonTrouveException             : mandat non trouvé exception
     * @throws ListeGestionMandatException          : liste d'exception levée
     * @throws GestionHistorisationRumException     : Problème historisation RUM
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = {Exception.class, RuntimeException.class})
    public IMandat notifierUtilisationMandat(ReferentielMandats referentielMandat, String ics, String rum,
                                             NotificationUtilisationMandatEnum role, boolean notifierAmendementInfos, boolean persiste)
            throws MandatNonTrouveException, ChampMandatInvalideException, ListeGestionMandatException,
            MandatInvalideUtilisationException, GestionHistorisationRumException {

        // Contrôle champs obligatoires
        if (StringUtils.isEmpty(ics)) {
            // ICS and RUM are checked before the referential, so an empty ICS with a null
            // referential gives CTRL_038, not IllegalArgumentException.
            LOGGER.debug("Notification d'un mandat pour un ICS vide.");
            throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_038, ChampMandatEnum.ICS);
        }
        if (StringUtils.isEmpty(rum)) {
            LOGGER.debug("Notification d'un mandat pour une rum vide.");
            throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_038, ChampMandatEnum.RUM);
        }
        if (referentielMandat == null) {
            LOGGER.debug("Notification d'un mandat pour un référetiel null.");
            throw new IllegalArgumentException("Le referentielMandat est obligatoire");
        }
        // NON_DEFINI is treated like a missing role.
        if (role == null || NotificationUtilisationMandatEnum.NON_DEFINI.equals(role)) {
            LOGGER.debug("Rôle du mandat inconnu.");
            throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_038, ChampMandatEnum.TYPE);
        }

        IMandat mandat = rechercher(referentielMandat, ics, rum);
        if (mandat == null) {
            LOGGER.debug("Mandat non trouvé avec les informations suivantes : referentiel = " + referentielMandat
                    + ",ics = " + ics + ", rum =" + rum);
            throw new MandatNonTrouveException(CodeErreurEnum.SEPAMandats_ERR_GEST_001, ics, rum);
        }
       
        return notifierUtilisationMandat(mandat, role, notifierAmendementInfos, persiste);
    }


    /**
     * Service de notification d'utilisation sur mandat.
     *
     * REGLES
     * ====================
     * <ul>
     *     <li>
     *         Si la séquence d'utilisation est "OOFF" => le mandat doit être "ponctuel" et avoir "0" utilisation. Sinon <b>{@link CodeErreurEnum#SEPAMandats_ERR_GEST_007}</b>
     *     </li>
     *     <li>
     *         Si la cohérence de séquence est activée et que la séquence d'utilisation est "FRST" => le mandat doit être "récurrent" et avoir "0" utilisation. Sinon <b>{@link CodeErreurEnum#SEPAMandats_ERR_GEST_007}</b>
     *     </li>
     *     <li>
     *         Si la cohérence de séquence est activée et que la séquence d'utilisation est "RCUR" => le mandat doit être "récurrent" et avoir "≥ 1" utilisation. Sinon <b>{@link CodeErreurEnum#SEPAMandats_ERR_GEST_007}</b>
     *     </li>
     *     <li>
     *         Si la séquence d'utilisation est "FNAL" => le mandat doit être "récurrent" et avoir "≥ 1" utilisation. Sinon <b>{@link CodeErreurEnum#SEPAMandats_ERR_GEST_007}</b>
     *     </li>
     *     <li>
     *         Contrôles métiers de notification.
     *     </li>
     *     <li>
     *         Date d'utilisation mandat à maintenant
     *     </li>
     *     <li>
     *         Compteur d'utilisations = +1
     *     </li>
     *     <li>
     *         Si la séquence d'utilisation est "RCUR_FNAL" => le mandat passe à l'état à "FINAL"
     *     </li>
     *     <li>
     *         Si persistance alors modifier le mandat.
     *     </li>
     * </ul>
     *
     * @param mandat Mandat à notifier.
     * @param role              séquence d'utilisation notifiée
     * @param notifierAmendementInfos      si true, notifie l'utilisation des informations modifiées
     * @param persiste          true si la notification d'utilisation persiste le mandat {@link GestionMandatsService#modifier(Mandat, String, String)} sinon false
     * @return Le mandat notifié, persisté si persiste vaut true
     * @throws ChampMandatInvalideException         : Lorsque champ mandat obligatoire (ICS, RUM) ou champ mandat invalide
     * @throws MandatInvalideUtilisationException   : Lorsque mandat invalide
     * @throws MandatNonTrouveException             : mandat non trouvé exception
     * @throws ListeGestionMandatException          : liste d'exception levée
     * @throws GestionHistorisationRumException     : Problème historisation RUM
     */
    public IMandat notifierUtilisationMandat(IMandat mandat,
                                             NotificationUtilisationMandatEnum role, boolean notifierAmendementInfos, boolean persiste)
            throws MandatInvalideUtilisationException, ChampMandatInvalideException, ListeGestionMandatException,
                MandatNonTrouveException, GestionHistorisationRumException {

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("Notification d'utilisation d'un mandat : " + mandat + ", pour le rôle = " + role);
        }

        // The OOFF and FNAL rules always apply. The FRST and RCUR rules apply only when the
        // gestionmandats.core.sdd.mandat.coherence.sequence property is true, which defaults to
        // false.
        if (NotificationUtilisationMandatEnum.OOFF.equals(role)) {
            if (!TypePaiementMandatEnum.PONCTUEL.equals(mandat.getType()) 
            		|| mandat.getNombreUtilisations() != 0) {

                // Parameters in order: RUM, notified role, nature, type, expected type code.
                MandatInvalideUtilisationException e = new MandatInvalideUtilisationException(
                        CodeErreurEnum.SEPAMandats_ERR_GEST_007);

                e.ajouterParametre(mandat.getRum());
                e.ajouterParametre(NotificationUtilisationMandatEnum.OOFF.name());
                e.ajouterParametre(mandat.getNature().name());
                e.ajouterParametre(mandat.getType().name());
                e.ajouterParametre(TypePaiementMandatEnum.PONCTUEL.getCode());

                throw e;
            }
        } else if (NotificationUtilisationMandatEnum.RCUR_FRST.equals(role)) {
            if (coherenceSequenceFirstMandat && (!TypePaiementMandatEnum.RECURRENT.equals(mandat.getType())
                    || mandat.getNombreUtilisations() != 0)) {
                MandatInvalideUtilisationException e = new MandatInvalideUtilisationException(
                        CodeErreurEnum.SEPAMandats_ERR_GEST_007);

                e.ajouterParametre(mandat.getRum());
                e.ajouterParametre(NotificationUtilisationMandatEnum.RCUR_FRST.name());
                e.ajouterParametre(mandat.getNature().name());
                e.ajouterParametre(mandat.getType().name());
                e.ajouterParametre(TypePaiementMandatEnum.RECURRENT.getCode());

                throw e;
            }
        } else if (NotificationUtilisationMandatEnum.RCUR_RCUR.equals(role)) {
            if (coherenceSequenceFirstMandat && (!TypePaiementMandatEnum.RECURRENT.equals(mandat.getType())
                    || mandat.getNombreUtilisations() < 1)) {
                MandatInvalideUtilisationException e = new MandatInvalideUtilisationException(
                        CodeErreurEnum.SEPAMandats_ERR_GEST_007);

                e.ajouterParametre(mandat.getRum());
                e.ajouterParametre(NotificationUtilisationMandatEnum.RCUR_RCUR.name());
                e.ajouterParametre(mandat.getNature().name());
                e.ajouterParametre(mandat.getType().name());
                e.ajouterParametre(TypePaiementMandatEnum.RECURRENT.getCode());

                throw e;
            }
        } else if (NotificationUtilisationMandatEnum.RCUR_FNAL.equals(role)) {
            if (!TypePaiementMandatEnum.RECURRENT.equals(mandat.getType())
                    || mandat.getNombreUtilisations() < 1) {
                MandatInvalideUtilisationException e = new MandatInvalideUtilisationException(
                        CodeErreurEnum.SEPAMandats_ERR_GEST_007);

                e.ajouterParametre(mandat.getRum());
                e.ajouterParametre(NotificationUtilisationMandatEnum.RCUR_FNAL.name());
                e.ajouterParametre(mandat.getNature().name());
                e.ajouterParametre(mandat.getType().name());
                e.ajouterParametre(TypePaiementMandatEnum.RECURRENT.getCode());
                throw e;
            }
        }

        ReglesMandats reglesMandats = new ReglesMandats();

        // Contrôles métiers
        reglesMandats.validerNotification(mandat);

        // Usage is recorded before validerSequenceUtilisation, so it sees the new count, and its
        // result replaces the reference. Example: a count of 0 becomes 1.
        mandat.setDateUtilisation(Calendar.getInstance().getTime());
        int majCompteur = mandat.getNombreUtilisations() + 1;
        mandat.setNombreUtilisations(majCompteur);
        mandat = reglesMandats.validerSequenceUtilisation(mandat);
        // Set after validerSequenceUtilisation so that call cannot override FINAL.
        if (NotificationUtilisationMandatEnum.RCUR_FNAL.equals(role)) {
            mandat.setSequence(SequenceUtilisationMandatEnum.FINAL);
        }
        if (persiste) {
             // Passing the current ICS and RUM as origin makes modifier read the row by id when
             // the id is set. modifier is called directly, so it runs in the transaction already
             // open and its own annotation is not applied again.
             Mandat m = modifier((Mandat) mandat, mandat.getIcs(), mandat.getRum()); //Appel du service 'modifier()'
             // Amendment dates are stamped only after modifier succeeds, with a fresh current
             // time.
             if (notifierAmendementInfos) {
                 notifierUtilisationValeursAmendement(m, Calendar.getInstance().getTime());
             }
             return m;
        } else {
            // Without persistence, the changes stay on the in-memory mandate only.
            LOGGER.debug("Demande non modifie : Pas de persistance du mandat");
        }

        return mandat;
    }

    /**
     * Correction de l'utilisation d'un mandat suivant la séquence d'utilisation.
     * <p>
     * Seule la séquence RECURRENT est prise en charge.
     *
     * RECURRENT (mandat de type récurrent) :
     * <ul>
     *     <li>Si ce n'est pas un final => On incrémente le compteur d'utilisation de 1</li>
     *     <li>Passage de la séquence à RECURRENT</li>
     *     <li>Mise à jour date utilisation </li>
     * </ul>
     * </p>
     *
     * @param referentielMandat Référentiel de mandat
     * @param ics               Identifant du créancier du mandat
     * @param rum               référende unique du mandat
     * @param sequence              séquence d'utilisation du mandat
     *
     * @return Le mandat corrigé
     *
     * @throws ChampMandatInvalideException Si l'ics ou la rum n'est pas renseigné, ou si le mandat est invalide.
     * @throws MandatNonTrouveException     Si le mandat est introuvable.
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = {Exception.class, RuntimeException.class})
    public IMandat corrigerUtilisationMandat( ReferentielMandats referentielMandat, String ics, String rum,
             SequenceUtilisationMandatEnum sequence)
            throws MandatNonTrouveException,  ChampMandatInvalideException {

        if (StringUtils.isEmpty(ics)) {
            throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_SUP_002, ChampMandatEnum.ICS);
        }
        if (StringUtils.isEmpty(rum)) {
            throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_SUP_002, ChampMandatEnum.RUM);
        }
        if (referentielMandat == null) {
            throw new IllegalArgumentException("Le referentielMandat est obligatoire");
        }
        if (sequence == null) {
            throw new IllegalArgumentException("Séquence du mandat inconnu");
        }

        // The lookup runs before the sequence check, so an unknown mandate is reported even for an
        // unsupported sequence.
        IMandat mandat = rechercher(referentielMandat, ics, rum);
        if (mandat == null) {
            throw new MandatNonTrouveException(CodeErreurEnum.SEPAMandats_ERR_GEST_001, ics, rum);
        }

        if (SequenceUtilisationMandatEnum.RECURRENT.equals(sequence)) {
            // A PONCTUEL mandate is left unchanged but still validated.
            if (TypePaiementMandatEnum.RECURRENT.equals(mandat.getType())) {
                // A FINAL mandate keeps its count but its sequence is still set to RECURRENT
                // below.
                if (!SequenceUtilisationMandatEnum.FINAL.equals(mandat.getSequence())) {
                    mandat.setNombreUtilisations(mandat.getNombreUtilisations() + 1);
                }
                mandat.setSequence(sequence);

                // On ajoute une date d'utilisation puisqu'il est utilisé
                mandat.setDateUtilisation(new Date());
            }
            ReglesMandats reglesMandats = new ReglesMandats();
            reglesMandats.validerNotification(mandat);

            mandat = reglesMandats.validerSequenceUtilisation(mandat);
        } else {
            throw new UnsupportedOperationException("La correction du mandat pour ce type de séquence (" + sequence + ") n'est pas implémenté.");
        }
     
        // Nothing here persists, merges or updates the cache.
        return mandat;
    }

    /**
     * Vérifie l'existence d'un mandat pour une rum et un ics (ou un ics d'origine amendé) dans un référentiel.
     * @param referentielMandat Référentiel de mandat
     * @param ics Identifant du créancier du mandat
     * @param rum référende unique du mandat
     * @return true si au moins un mandat existe
     * @throws IllegalArgumentException Si le referentiel, l'ics ou la rum n'est pas renseigné.
     */
    public boolean existeMandat(ReferentielMandats referentielMandat, String ics, String rum)
            throws IllegalArgumentException {
        if (referentielMandat == null) {
            throw new IllegalArgumentException("Le referentiel est obligatoire");
        }
        if (StringUtils.isEmpty(ics) ) {
            throw new IllegalArgumentException("L'ics est obligatoire");
        }
        if (StringUtils.isEmpty(rum)) {
            throw new IllegalArgumentException("La rum est obligatoire");
        }
        // Counts a match on either the current ICS or an amended original ICS, with the same RUM
        // in both cases. The RUM is compared as given.
        Query query = sessionFactory.getCurrentSession()
                .createQuery("select count(m) from Mandat m where( (ics = :ics and rum = :rum) or (amendement.icsOrigine = :ics  and rum = :rum)) and referentielMandats = :referentiel");
        query.setParameter("referentiel", referentielMandat);
        query.setParameter("ics", ics);
        query.setParameter("rum", rum);
        return ((Long) query.uniqueResult()) > 0 ;
    }

    /**
     * <b>Cette méthode est deprecie</b>, voir {@link #rechercher(ReferentielMandats, String, String)}.
     * Rechercher un mandat avec ICS +RUM avec un referentiel obligatoire.
     * @param referentielMandat referentiel du mandat.
     * @param ics ics du mandat
     * @param rum rum du mandat à rechercher.
     * @return Le mandat trouvé. null si inexistant.
     * @throws IllegalArgumentException référentiel ou ics ou rum non renseigne
     */
    @Deprecated
    public Mandat rechercherMandat(ReferentielMandats referentielMandat, String ics, String rum)
            throws IllegalArgumentException {
        return rechercher(referentielMandat, ics, rum);
    }


    /**
     * Mettre à jour la référence externe du débiteur de l'ensemble des mandats d'un ICS avec une nouvelle référence externe du débiteur.
     * Cette méthode ne fait rien si aucun mandat ne correspond au paramètres.
     * <p>
     * <u>Condition d'utilisation</u> : Si les deux références ont la même valeur, l'action ne sera pas effectuée.
     * </p>
     *
     * @param refMandats	Référentiel sur lequel s'applique la recherche.
     * @param ancienneRef	Ancienne référence externe du débiteur.
     * @param ics			Identifiant du créancier du mandat.
     * @param nouvelleRef	Nouvelle référence externe du débiteur.
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = {Exception.class, RuntimeException.class})
    public void mettreAJourReferenceExterneDebiteur(ReferentielMandats refMandats, String ancienneRef, String ics, String nouvelleRef){
        // A missing old reference or ICS is only logged and ignored; a missing new reference
        // throws.
        if (StringUtils.isEmpty(ancienneRef)) {
            LOGGER.warn("Impossible de mettre à jour les mandats suite à une modification de la référence externe du débiteur. Le paramètre anciennereference est vide ou nul ('"
                    + ancienneRef + "').");
            return;
        }

        if (StringUtils.isEmpty(ics)) {
            LOGGER.warn("Impossible de mettre à jour les mandats suite à une modification de la référence externe du débiteur. Le paramètre ics est vide ou nul ('"
                    + ics + "').");
            return;
        }

        if (StringUtils.isEmpty(nouvelleRef)) {
            throw new IllegalArgumentException("Le paramètre nouvelleRef est obligatoire afin d'initialiser une nouvelle référence débiteur sur les mandats."
                    + " Si cette erreur apparaît, c'est probablement une erreur de développement lié à l'utilisation de cette API."
                    + " Vérifier que le paramètre passé est systématiquement renseigné.");
        }

        // Si les 2 références externes sont identiques, ne pas faire de mise à jour des mandats
        if (ancienneRef.equals(nouvelleRef)) {
            LOGGER.debug("Aucune mise à jour des mandats: les 2 références sont identiques.");
            return;
        }

        // Only active mandates are searched. A null referential yields an empty list, so nothing
        // changes.
        CriteresRechercheMandats criteres = new CriteresRechercheMandats();
        criteres.ajouterIcs(ics);
        criteres.setReferenceExterneDebiteur(ancienneRef);
        criteres.setSupprimes(false);

		List<IMandat> lstMandats = rechercherMandats(refMandats, criteres);
		// No explicit save. The mandates returned by the query are session entities, so the new
		// reference is written when the session flushes. The cache is not updated here.
		for (IMandat mandat:lstMandats) {
			mandat.setReferenceExterneDebiteur(nouvelleRef);
		}
    }

    /**
     * Permet de vérifier qu'une séquence de prélèvement est compatible avec le type et la séquence du mandat.
     *
     * <ul>
     * <li>Mandat récurrent en séquence premier : FRST, RCUR et FNAL valides</li>
     * <li>Mandat récurrent en séquence récurrent : RCUR et FNAL valides</li>
     * <li>Mandat ponctuel en séquence premier ou récurrent : OOFF valide</li>
     * <li>Séquence final : aucune séquence valide</li>
     * </ul>
     *
     * @param mandat Mandat à contrôler.
     * (<i>{@link Mandat#getNature()}</i> n'est pas nécessaire).
     * @param ordreSequence Ordre de la séquence : FRST, RCUR, FNAL, OOFF.
     * @return bolean Vrai si la séquence est valide, faux sinon (ou si mandat ou ordreSequence null).
     */
    public boolean validerSequenceMandat(IMandat mandat, String ordreSequence) {
        if (mandat != null && ordreSequence != null) {
            if (!"FRST".equals(ordreSequence) && !"RCUR".equals(ordreSequence) && !"FNAL".equals(ordreSequence)
                    && !"OOFF".equals(ordreSequence)) {
                LOGGER.error("Appel d'un méthode erronée. Le paramètre ordreSequence passé n'a pas une valeur attendue "
                        + ordreSequence + ". Il doit avoir l'une des valeurs suivantes: 'FRST', 'RCUR', 'FNAL', ou 'OOFF'.");
                throw new IllegalArgumentException(
                        "Appel d'un méthode erronée. Le paramètre ordreSequence passé n'a pas une valeur attendue "
                                + ordreSequence + ". Il doit avoir l'une des valeurs suivantes: 'FRST', 'RCUR', 'FNAL', ou 'OOFF'.");
            }

            TypePaiementMandatEnum type = mandat.getType();
            SequenceUtilisationMandatEnum utilisation = mandat.getSequence();

            if (TypePaiementMandatEnum.RECURRENT.equals(type)) {
                if (utilisation.equals(SequenceUtilisationMandatEnum.PREMIER)) {
                    if ("FRST".equals(ordreSequence))
                        return true;
                    else if ("RCUR".equals(ordreSequence))
                        return true;
                    else if ("FNAL".equals(ordreSequence))
                        return true;
                    else if ("OOFF".equals(ordreSequence))
                        return false;
                } else if (utilisation.equals(SequenceUtilisationMandatEnum.RECURRENT)) {
                    if ("FRST".equals(ordreSequence))
                        return false;
                    else if ("RCUR".equals(ordreSequence))
                        return true;
                    else if ("FNAL".equals(ordreSequence))
                        return true;
                    else if ("OOFF".equals(ordreSequence))
                        return false;
                } else if (utilisation.equals(SequenceUtilisationMandatEnum.FINAL)) {
                    return false;
                }
            } else if (TypePaiementMandatEnum.PONCTUEL.equals(type)) {
                if (utilisation.equals(SequenceUtilisationMandatEnum.PREMIER)) {
                    if ("FRST".equals(ordreSequence))
                        return false;
                    else if ("RCUR".equals(ordreSequence))
                        return false;
                    else if ("FNAL".equals(ordreSequence))
                        return false;
                    else if ("OOFF".equals(ordreSequence))
                        return true;
                } else if (utilisation.equals(SequenceUtilisationMandatEnum.RECURRENT)) {
                    if ("FRST".equals(ordreSequence))
                        return false;
                    else if ("RCUR".equals(ordreSequence))
                        return false;
                    else if ("FNAL".equals(ordreSequence))
                        return false;
                    else if ("OOFF".equals(ordreSequence))
                        return true;
                } else if (utilisation.equals(SequenceUtilisationMandatEnum.FINAL)) {
                    return false;
                }
            }
            // An unknown type, or a sequence outside PREMIER, RECURRENT and FINAL, gives false.
            return false;
        }
        return false;
    }

     /**
      * Renvoie le nombre de mandats d'un referentiel pour un ics donné.
      *
      * @param referentiel referentiel à contrôler.
      * @param ics  ics à contrôler.
      * @return Renvoie le nombre de mandas en base pour l'ics, 0 si le référentiel ou l'ics n'est pas renseigné.
      */
     public long getNbMandatsICS(ReferentielMandats referentiel, String ics) {
         if (referentiel == null) {
             return 0;
         } else if (StringUtils.isBlank(ics)) {
             return 0;
         }

         Query requete = getSession().getNamedQuery("Mandat.REQ_NB_MANDATS_SUR_ICS");
         requete.setParameter("referentiel", referentiel);
         requete.setParameter("ics", ics);

         return ((Long) requete.uniqueResult());
     }

    /**
     * Renseigne la date d'utilisation des valeurs d'origine amendées du mandat qui n'en ont pas encore.
     *
     * @param mandat mandat
     * @param date Jour courant pour stocker la date du dernier prélèvemnt.
     * @return mandat fusionné en session, ou le mandat inchangé s'il n'a pas d'amendement ou si la date est null
     */
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = {Exception.class, RuntimeException.class})
    public IMandat notifierUtilisationValeursAmendement(IMandat mandat, Date date) {
	    if (mandat == null) {
	        throw new IllegalArgumentException("Le parametre mandat est obligatoire");
        }
        if (mandat.getAmendement() == null || date == null) {
	        return mandat;
        } else {
            // Only origin values without a date are stamped, so the first use of each value is
            // kept.
            if (mandat.getAmendement().getNomCreancierOrigine() != null &&
                    mandat.getAmendement().getDateNomCreancierOrigine() == null) {
                mandat.getAmendement().setDateNomCreancierOrigine(date);
            }
            if (mandat.getAmendement().getIcsOrigine() != null && mandat.getAmendement().getDateIcsOrigine() == null) {
                mandat.getAmendement().setDateIcsOrigine(date);
            }
            if (mandat.getAmendement().getBicDebiteurOrigine() != null &&
                    mandat.getAmendement().getDateBicDebiteurOrigine() == null) {
                mandat.getAmendement().setDateBicDebiteurOrigine(date);
            }
            if (mandat.getAmendement().getCompteDebiteurOrigine() != null &&
                    mandat.getAmendement().getDateCompteDebiteurOrigine() == null) {
                mandat.getAmendement().setDateCompteDebiteurOrigine(date);
            }
            if (mandat.getAmendement().getRumOrigine() != null &&
                    mandat.getAmendement().getDateRumOrigine() == null) {
                mandat.getAmendement().setDateRumOrigine(date);
            }

            // merge returns the managed instance, so callers should use the returned object.
            return (Mandat) getSession().merge(mandat);
        }
    }

    /**
     * Annule la date d'utilisation des amendements su le mandat si elles sont identiques à date passé en paramètre.
     *
     * @param mandat mandat
     * @param date Date d'utilisation à annuler.
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = {Exception.class, RuntimeException.class})
    public void annulerUtilisationValeursAmendement(Mandat mandat, Date date) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le parametre mandat est obligatoire");
        }
        if (mandat.getAmendement() == null || date == null) {
            return;
        }
        boolean aPersiste = false;
        // Dates are compared with equals, to the millisecond, so only the exact date that was
        // stamped is cleared.
        if (mandat.getAmendement().getNomCreancierOrigine() != null &&
                mandat.getAmendement().getDateNomCreancierOrigine() != null &&
                mandat.getAmendement().getDateNomCreancierOrigine().equals(date)) {
            mandat.getAmendement().setDateNomCreancierOrigine(null);
            aPersiste = true;
        }
        if (mandat.getAmendement().getIcsOrigine() != null &&
                mandat.getAmendement().getDateIcsOrigine() != null &&
                mandat.getAmendement().getDateIcsOrigine().equals(date)) {
            mandat.getAmendement().setDateIcsOrigine(null);
            aPersiste = true;
        }
        if (mandat.getAmendement().getBicDebiteurOrigine() != null &&
                mandat.getAmendement().getDateBicDebiteurOrigine() != null &&
                mandat.getAmendement().getDateBicDebiteurOrigine().equals(date)) {
            mandat.getAmendement().setDateBicDebiteurOrigine(null);
            aPersiste = true;
        }
        if (mandat.getAmendement().getCompteDebiteurOrigine() != null &&
                mandat.getAmendement().getDateCompteDebiteurOrigine() != null &&
                mandat.getAmendement().getDateCompteDebiteurOrigine().equals(date)) {
            mandat.getAmendement().setDateCompteDebiteurOrigine(null);
            aPersiste = true;
        }
        if (mandat.getAmendement().getRumOrigine() != null &&
                mandat.getAmendement().getDateRumOrigine() != null &&
                mandat.getAmendement().getDateRumOrigine().equals(date)) {
            mandat.getAmendement().setDateRumOrigine(null);
            aPersiste = true;
        }

        // persist is called only when at least one date was cleared.
        if (aPersiste) {
            getSession().persist(mandat);
        }
    }

    /**
     * Returns the session bound to the current Spring transaction.
     */
    public Session getSession() {
        return sessionFactory.getCurrentSession();
    }

}
