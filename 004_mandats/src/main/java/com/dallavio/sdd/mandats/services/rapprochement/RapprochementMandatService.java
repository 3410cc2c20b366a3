/*
 * Matches the operations of a PRE order to mandates, creating or updating one mandate per
 * operation and filling an order-level report. creerRapprochement runs the optional pre-hook and
 * loads lookup maps by RUM and by account. It then feeds operations in batches of up to 100 to
 * rapprocheLotOperations, each batch in its own new transaction. The lookup maps and the order
 * report are shared across batches, so mandates created in one batch are found by later ones. A
 * failed batch is rolled back and flagged, the others keep going, and the post-hook runs before
 * the final exception; the enregistrer methods persist the reports afterwards.
 */
package com.dallavio.sdd.mandats.services.rapprochement;

import com.dallavio.common.operation.IOperation;
import com.dallavio.common.order.IOrder;
import com.dallavio.common.order.IOrderBasePRE;
import com.dallavio.sdd.mandats.fonctions.CRPersistanceMandat;
import com.dallavio.sdd.mandats.fonctions.GestionMandats;
import com.dallavio.sdd.mandats.modele.CRErreurMandat;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.modele.rapprochement.CRRapprochementFichier;
import com.dallavio.sdd.mandats.modele.rapprochement.CRRapprochementOperation;
import com.dallavio.sdd.mandats.modele.rapprochement.CRRapprochementOrdre;
import com.dallavio.sdd.mandats.modele.rapprochement.EtatRapprochementOrdreEnum;
import com.dallavio.sdd.mandats.modele.rapprochement.InfoIdentification;
import com.dallavio.sdd.mandats.modele.rapprochement.RapprochementMandatException;
import com.dallavio.sdd.mandats.services.GestionMandatsService;
import com.dallavio.sdd.mandats.services.IdMandatsService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service de rapprochement SDD et mandats
 */
@Service
@Transactional(readOnly = true)
public class RapprochementMandatService {

	private static final Logger LOGGER = LoggerFactory.getLogger(RapprochementMandatService.class);

	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Optional client hook; when no such bean exists, no pre-, per-operation or post-processing
	 * runs and the ICS passed to the lookup is null.
	 */
	@Autowired(required = false)
	private IRapprochementMandatOrdreService iRapprochementMandatOrdreService;

	@Autowired
	private IdMandatsService idMandatsService;

	@Autowired
	private GestionMandatsService gestionMandatsService;

	@Autowired
	private GestionMandats mandatsService;

	@Autowired
	private ApplicationContext context;

	private Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	/**
	 * Format of the signature date carried in the second underscore-separated part of the
	 * operation label.
	 */
	public static String DATE_PATTERN_SIGN = "yyMMdd";

	/**
	 * Throws RapprochementException holding the report if the pre-hook fails, before any batch
	 * runs, or if any batch failed; in the latter case the batches that succeeded stay committed
	 * because each ran in its own new transaction.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RapprochementException.class)
	public CRRapprochementOrdre creerRapprochement(String idReferentiel, IOrder ordre,
	                                               boolean presenceRumLibelleOperation) throws RapprochementException {


		CRRapprochementOrdre crRapprochementOrdre = new CRRapprochementOrdre();
		boolean enErreur = false;

		// Only PRE orders carry mandate data; any other order returns the report with no field
		// set.
		if (!(ordre instanceof IOrderBasePRE)) {
			return crRapprochementOrdre;
		}

		IOrderBasePRE ordrePre = (IOrderBasePRE) ordre;

		crRapprochementOrdre.setCompteEmetteur(ordre.getAccountIdentifier().getAccountIdentifierString());
		crRapprochementOrdre.setDate(ordre.getExecutionDate());
		crRapprochementOrdre.setMontant(ordre.getAmount());
		crRapprochementOrdre.setNbOperations(ordre.getNbrOperation());
		// The state starts as matched and is switched to error by a pre-hook failure or by any
		// failing operation.
		crRapprochementOrdre.setEtatRapprochementOrdreEnum(EtatRapprochementOrdreEnum.RAPPROCHEE);
		String ics = listenerPreRapprochement(idReferentiel, ordrePre, crRapprochementOrdre);

		// Maps scoped to the ICS returned by the hook; every batch reads them and extends them
		// with the mandates it creates.
		IdMandatsService.RumCompte idParRumCompte = idMandatsService.idParRumCompte(idReferentiel, ics);
		ReferentielMandats refMandats = (ReferentielMandats) getSession().load(ReferentielMandats.class, idReferentiel);

		// appel via le proxy Spring pour que chaque lot s'execute dans sa propre transaction
		RapprochementMandatService that = context.getBean(RapprochementMandatService.class);

		List<IOperation> aTraiter = new LinkedList<>();
		for (Iterator<IOperation> opIt = ordre.getListOperation().iterator(); opIt.hasNext(); ) {
			IOperation operation = opIt.next();
			aTraiter.add(operation);
			// Flushes when 100 operations are buffered or the last one was read, so 250 operations
			// give batches of 100, 100 and 50; an empty order runs no batch.
			if (aTraiter.size() >= 100 || !opIt.hasNext()) {
				try {
					that.rapprocheLotOperations(aTraiter, ordrePre, crRapprochementOrdre, idParRumCompte, refMandats,
							presenceRumLibelleOperation);
				} catch (RapprochementException e) {
					// The failure is only recorded so the remaining batches still run; its details
					// are already in the shared report.
					enErreur = true;
				} finally {
					// The same list instance is reused for the next batch, so it must be emptied
					// whether the batch succeeded or not.
					aTraiter.clear();
				}
			}
		}

		// Runs after all batches even when some failed, but not when the pre-hook threw.
		if (iRapprochementMandatOrdreService != null) {
			iRapprochementMandatOrdreService.postRapprochement(idReferentiel, ordrePre);
		}
		if (enErreur) {
			throw new RapprochementException(crRapprochementOrdre);
		}
		return crRapprochementOrdre;
	}

	/**
	 * Runs one batch in a new transaction that is rolled back when RapprochementException is
	 * thrown. Each operation is looked up by RUM or account, the new or existing mandate goes
	 * through the client hook and is then created or modified; errors are written into the shared
	 * order report, and the operation report is attached to it only when it has an anomaly label.
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = RapprochementException.class)
	public void rapprocheLotOperations(List<IOperation> operations, IOrderBasePRE ordrePre,
	                                   CRRapprochementOrdre crOrdre, IdMandatsService.RumCompte idParRumCompte,
	                                   ReferentielMandats refMandats, boolean presenceRumLibelleOperation) throws RapprochementException {
		boolean enErreur = false;
		// Mandates created in this batch, kept so they can be removed from the shared lookup maps
		// if the batch rolls back.
		List<Mandat> lstMandatsCrees = new ArrayList<>();
		//on parcours les oprations pour faire create ou le update du mandat
		for (IOperation operation : operations) {

			String ibanOp = operation.getAccountIdentifier().getAccountIdentifierString();
			CRRapprochementOperation crRapprochementOperation = new CRRapprochementOperation();
			crRapprochementOperation.setCrRapprochementOrdre(crOrdre);
			crRapprochementOperation.setCompteDebiteur(ibanOp);
			crRapprochementOperation.setMontant(operation.getAmount());
			crRapprochementOperation.setIndice(operation.getNumIndice());
			InfoIdentification infoIdentification = toInfoIdentification(operation, presenceRumLibelleOperation);

			List<Integer> mandats = findMandats(idParRumCompte, infoIdentification.getRum(), ibanOp);
			// An ambiguous match, possible only through the account lookup, skips the operation
			// without any report entry or counter change.
			if (mandats.size() > 1) {
				continue;
			}
			boolean newMandat = false;
			// recuperation du mandat courant
			Mandat mandat;
			if (mandats.size() == 1) {
				mandat = gestionMandatsService.findById(mandats.get(0));
				// Detaching keeps the hook's changes from being flushed automatically; they are
				// saved only through modifierMandat.
				getSession().evict(mandat);
			} else {
				mandat = new Mandat();
				newMandat = true;
			}


			try {
				// rapprochement specifique au client
				if (iRapprochementMandatOrdreService != null) {
					iRapprochementMandatOrdreService.rapprochementOp(refMandats.getIdReferentiel(), ordrePre,
							operation, infoIdentification, mandat);
				}

				CRPersistanceMandat crPersistanceMandat;
				if (newMandat) {
					crPersistanceMandat = mandatsService.creerMandat(refMandats, mandat);
					// Registers the new mandate in the shared maps so later operations in this or
					// following batches match it instead of creating a duplicate.
					addMandat(idParRumCompte, mandat);
					lstMandatsCrees.add(mandat);
				} else {
					crPersistanceMandat = mandatsService.modifierMandat(refMandats, mandat, mandat.getIcs(),
							mandat.getRum());
				}

				// A null result leaves the operation without ICS and RUM and leaves the counter
				// unchanged.
				if (crPersistanceMandat != null) {

					if (crPersistanceMandat.getMandat() != null) {
						crRapprochementOperation.setIcs(crPersistanceMandat.getMandat().getIcs());
						crRapprochementOperation.setRum(crPersistanceMandat.getMandat().getRum());
					}

					// Only the first error's label is copied; the order label is overwritten by
					// each failing operation, so it ends with the last one.
					if (crPersistanceMandat.getErreurs() != null && crPersistanceMandat.getErreurs().size() > 0) {
						enErreur = true;
						crOrdre.setEtatRapprochementOrdreEnum(EtatRapprochementOrdreEnum.EN_ERREUR);
						crOrdre.setLibelleAnomalie(((CRErreurMandat) crPersistanceMandat.getErreurs().get(0)).getLibelle());
						crRapprochementOperation
								.setLibelleAnomalie(((CRErreurMandat) crPersistanceMandat.getErreurs().get(0)).getLibelle());
					} else {
						// Counted for any error-free result, whether the mandate was created or
						// modified.
						crOrdre.setNbMandatCree(crOrdre.getNbMandatCree() + 1);
					}

				}
			} catch (RapprochementMandatException e) {
				//cas d'exception personalisee dans la creation
				//on ajoute dans le cr
				enErreur = true;
				crOrdre.setEtatRapprochementOrdreEnum(EtatRapprochementOrdreEnum.EN_ERREUR);
				crRapprochementOperation.setLibelleAnomalie(e.getLocalizedMessage());
			}

			// Operations without an anomaly label stay out of the order report's error list.
			if (StringUtils.isNotEmpty(crRapprochementOperation.getLibelleAnomalie())) {
				crOrdre.addCRErreurOperation(crRapprochementOperation);
			}

		}

		if (enErreur) {
			// The rollback undoes this batch's inserts, so its new mandates are dropped from the
			// cache to keep later batches from matching them.
			idParRumCompte.retirerDuCache(lstMandatsCrees);
			throw new RapprochementException(crOrdre);
		}
	}

	/**
	 * Returns the ICS given by the client hook, or null when there is no hook; a hook failure
	 * marks the report as in error with its message and rethrows it wrapped.
	 */
	private String listenerPreRapprochement(String idReferentiel, IOrderBasePRE ordrePre, CRRapprochementOrdre cr)
			throws RapprochementException {
		try {
			if (iRapprochementMandatOrdreService == null) {
				return null;
			}
			return iRapprochementMandatOrdreService.preRapprochement(idReferentiel, ordrePre);
		} catch (RapprochementMandatException e) {
			cr.setEtatRapprochementOrdreEnum(EtatRapprochementOrdreEnum.EN_ERREUR);
			cr.setLibelleAnomalie(e.getLocalizedMessage());
			throw new RapprochementException(cr);
		}
	}

	/**
	 * A non-empty RUM is looked up, upper-cased, in the RUM map only, so a RUM not found yields an
	 * empty list even when the account has mandates. Without a RUM, all mandates of the debtor
	 * account are returned. An empty result leads the caller to create a new mandate.
	 */
	private List<Integer> findMandats(IdMandatsService.RumCompte idParRumCompte, String rum, String ibanOp) {
		List<Integer> mandats = null;
		if (StringUtils.isNotEmpty(rum)) {
			// on cherche via RUM
			Integer idMandat = (Integer) idParRumCompte.getParRum().get(StringUtils.upperCase(rum));
			if (idMandat != null) {
				mandats = Arrays.asList(idMandat);
			}
		} else {
			List<Integer> idMandats = idParRumCompte.getParCompte().get(ibanOp);
			if (idMandats != null) {
				mandats = idMandats;
			}
		}
		// Never returns null, so callers can test the size directly.
		if (mandats == null) {
			mandats = Collections.emptyList();
		}
		return mandats;
	}

	private void addMandat(IdMandatsService.RumCompte idParRumCompte, Mandat mandat) {
		// Keyed by the RUM as stored on the mandate, while findMandats looks up the upper-cased
		// form.
		idParRumCompte.getParRum().put(mandat.getRum(), mandat.getId());
		Map<String, List<Integer>> parCompte = idParRumCompte.getParCompte();
		String ibanCpt = mandat.getCompteDebiteur();
		List<Integer> comptes = parCompte.get(ibanCpt);
		// The first mandate on an account creates that account's list.
		if (comptes == null) {
			comptes = new LinkedList<>();
			parCompte.put(ibanCpt, comptes);
		}
		comptes.add(mandat.getId());
	}

	/**
	 * Get les elements permettant d'identifier le mandat a partir de l'operation : rum, date de signature,
	 * libelle de l'operation)
	 *
	 * @param operation                   operation
	 * @param presenceRumLibelleOperation true si le rum est dans le libellé de opération
	 * @return info identification
	 */
	public InfoIdentification toInfoIdentification(IOperation operation, boolean presenceRumLibelleOperation) {

		InfoIdentification infoIdentification = new InfoIdentification();

		if (operation == null) {
			throw new IllegalArgumentException("L 'operation ne peut etre vide ");
		}

		// Signature dates later than this instant are clamped to it.
		Date now = Calendar.getInstance().getTime();
		if (presenceRumLibelleOperation && StringUtils.isNotBlank(operation.getLibelle())) {
			// Preserving empty tokens keeps positions: "A__C" gives three tokens with an empty
			// date, where a plain split would give two.
			String[] tab = StringUtils.splitPreserveAllTokens(operation.getLibelle(), "_");
			// Three tokens are RUM, date and label: "R1_<yyMMdd>_TXT" sets RUM R1, that date as
			// signature and label TXT. A label with four or more parts sets nothing.
			if (tab.length == 3) {
				infoIdentification.setRum(tab[0]);
				try {
					Date date = DateUtils.parseDateStrictly(tab[1], DATE_PATTERN_SIGN);
					if (now.compareTo(date) < 0) {
						infoIdentification.setSignature(now);
					} else {
						infoIdentification.setSignature(date);
					}

				} catch (ParseException e) {
					// An unparsable or empty date part falls back to the current time.
					infoIdentification.setSignature(new Date());
				}

				infoIdentification.setLibelleOperation(tab[2]);
			} else if (tab.length == 2) {
				infoIdentification.setRum(tab[0]);
				try {
					Date date = DateUtils.parseDateStrictly(tab[1], DATE_PATTERN_SIGN);
					if (now.compareTo(date) < 0) {
						infoIdentification.setSignature(now);
					} else {
						infoIdentification.setSignature(date);
					}

				} catch (ParseException e) {
					infoIdentification.setSignature(new Date());
				}

				// With two tokens the whole original label, underscore included, is kept as
				// operation label.
				infoIdentification.setLibelleOperation(operation.getLibelle());
			} else if (tab.length == 1) {
				// A label without underscore is taken entirely as the RUM, with no signature and
				// no label.
				infoIdentification.setRum(tab[0]);
			}
		}

		return infoIdentification;
	}

	/**
	 * Enregistrement d'un compte rendu de rapprochement au niveau du fichier
	 *
	 * @param crRapprochementFichier le crRapprochementFichier a enregistrer
	 * @return le compte rendu de rapprochement fichier
	 */
	@Transactional(readOnly = false)
	public CRRapprochementFichier enregistrer(CRRapprochementFichier crRapprochementFichier) {
		// Saves each attached order report first, linked back to this file report, then saves a
		// new file report or merges an existing one; a null argument returns null.
		if (crRapprochementFichier == null) {
			return null;
		}
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("Enregistrement d'un compte rendu de rapprochement au niveau du fichiers: " +
					crRapprochementFichier);
		}

		if (crRapprochementFichier.getOrdreRapproche() != null) {


			List<CRRapprochementOrdre> lstOrdresRapproches = new ArrayList<>();
			lstOrdresRapproches.addAll(crRapprochementFichier.getOrdreRapproche());

			for (CRRapprochementOrdre crRapprochementOrdre : lstOrdresRapproches) {

				crRapprochementOrdre.setCrRapprochementFichier(crRapprochementFichier);
				enregistrer(crRapprochementOrdre);
			}
		}

		if (crRapprochementFichier.getId() == null) {

			getSession().save(crRapprochementFichier);
			return crRapprochementFichier;
		} else {
			// merge returns the managed instance, which may differ from the argument, so callers
			// must keep the returned object.
			return (CRRapprochementFichier) getSession().merge(crRapprochementFichier);
		}
	}

	/**
	 * Enregistrement d'un compte rendu de rapprochement au niveau de l'ordre
	 *
	 * @param crRapprochementOrdre le crRapprochementOrdre a enregistrer
	 * @return le compte rendu de rapprochement ordre
	 */
	@Transactional(readOnly = false)
	public CRRapprochementOrdre enregistrer(CRRapprochementOrdre crRapprochementOrdre) {
		if (crRapprochementOrdre == null) {
			return null;
		}
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("Enregistrement d'un compte rendu de rapprochement ordre de fichiers: " +
					crRapprochementOrdre);
		}

		// A null id means the report was never persisted; save attaches this same instance,
		// whereas merge returns a managed copy.
		if (crRapprochementOrdre.getId() == null) {

			getSession().save(crRapprochementOrdre);
			return crRapprochementOrdre;
		} else {
			return (CRRapprochementOrdre) getSession().merge(crRapprochementOrdre);
		}
	}
}
