package com.dallavio.sdd.mandats.dmdeimport.services;

import com.dallavio.sdd.mandats.dmdeimport.modele.DemandeImportMandats;
import com.dallavio.sdd.mandats.dmdeimport.modele.EnumEtatDmdeImportMandats;
import com.dallavio.sdd.mandats.dmdeimport.modele.EnumTypeDmdeImportMandats;
import com.dallavio.sdd.mandats.fonctions.importexport.GestionReferentielMandatsException;
import com.dallavio.sdd.mandats.fonctions.importexport.IValidateurImportMandats;
import com.dallavio.sdd.mandats.fonctions.importexport.ImportExportMandats;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.modele.administration.Utilisateur;
import com.dallavio.sdd.mandats.modele.importexport.CRImportInvocationErreur;
import com.dallavio.sdd.mandats.modele.importexport.CRImportMandats;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;
import com.dallavio.sdd.mandats.utils.messages.GestionMandatsCoreMessages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Gestion des demandes d'import
 * 
 *
 */
@Service
@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
public class GestionDemandesImportMandats {

    private static final Logger LOGGER = LoggerFactory.getLogger(GestionDemandesImportMandats.class);

	@Autowired
	private SessionFactory sessionFactory;
	
	/**
	 * Maximum size in bytes. The file is read fully into memory before being compared with it.
	 */
	@Value("${gestionmandats.import.fichier.tailleMax}")
	private long tailleMaxFichierImport;
	
	@Autowired
	private ApplicationContext contexte;

	@Autowired
	private ImportExportMandats importExportMandatsServive;
	
	/**
	 * Optional bean, null when none is defined. Only PRE imports use it.
	 */
	@Autowired(required = false)
	private IImportRapprochementsMandats importRapprochementsMandats;
	
	@Autowired
	private ApplicationContext applicationContext;


	
	
	/**
	 * Constructeur par défaut
	 */
	public GestionDemandesImportMandats() {
		super();
	}

	
	/**
	 * Création d'une nouvelle demande d'import est démarre son traitement
	 * 
	 * @param utilisateur
	 * @param fichierSrce
	 * @param nomFichierSrc
	 * @param creationDebiteursAutomatisee
	 * @param presenceRumLibelleOperation
	 * @return demande d'import
	 * @throws DemandeImportMandatsException
	 */
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public DemandeImportMandats creerEtPrendreEnChargeDmdeImportMandats(Utilisateur utilisateur, InputStream fichierSrce,
			String nomFichierSrc, EnumTypeDmdeImportMandats typeDmde, boolean creationDebiteursAutomatisee,
			boolean presenceRumLibelleOperation) throws DemandeImportMandatsException {
		// A user without referential yields a null request. Processing then returns at once, so
		// this returns null.
		DemandeImportMandats demande = this.creerDemandeImportMandats(utilisateur.getReferentielMandats(), fichierSrce,
				nomFichierSrc, utilisateur.getIdUtilisateur(), creationDebiteursAutomatisee, typeDmde, presenceRumLibelleOperation);
		
		this.prendreEnChargeDemandeImport(demande);
		
		return demande;
	}
	

	/**
	 * Permet de charger une demande d'import
	 * @param idDemandeImportMandats identifiant de la demande d'impor
	 * @return demande d'import
	 */
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public DemandeImportMandats chargerDemande(Integer idDemandeImportMandats) {
		// load returns a proxy without querying. An unknown id fails only when the proxy is first
		// used.
		return (DemandeImportMandats) sessionFactory.getCurrentSession().load(DemandeImportMandats.class,
				idDemandeImportMandats);
	}

	
	/**
	 * Création d'une nouvelle demande d'import
	 * 
	 * @param referentiel de mandats concerné
	 * @param fichierSrce à importer
	 * @param nomFichier à importer
	 * @param idUtilisateur émetteur de la demande
	 * @param gererDebiteursSurImport précise si les débiteurs inconnus lors de la demande d'import doivent être créés en base
	 * @param typeDmdeImportMandats précise le type de demande d'import de mandats
	 * @param presenceRumLibelleOperation précise la présence du RUM dans le libellé de l'opération lors du rapprochement avec des prélèvements
	 * @return demande créée, ou null si le fichier ou le référentiel est absent
	 */
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public DemandeImportMandats creerDemandeImportMandats(
			ReferentielMandats referentiel, InputStream fichierSrce,
			String nomFichier, String idUtilisateur,
			boolean gererDebiteursSurImport, EnumTypeDmdeImportMandats typeDmdeImportMandats,
			boolean presenceRumLibelleOperation)
			throws DemandeImportMandatsException {
		
		// A missing file or referential returns null rather than throwing, so callers must check.
		if (fichierSrce == null || referentiel == null) {
			return null;
		}
		// Conversion du fichier en byte
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// The stream is closed here, even when reading fails.
			toByteArrayImpl(fichierSrce, baos);
		} catch (IOException ioe) {
			LOGGER.warn("Erreur de lecture du fichier d'import de mandats.", ioe);
			throw new DemandeImportMandatsException(
					GestionMandatsCoreMessages
							.format("SEPAMandats.erreur.mandats.import.erreurLectureFichier"),
					ioe);
		}
		// Vérification que la taille du fichier soit autorisée
		if (baos.size() > tailleMaxFichierImport) {
			// Strictly greater test: a file of exactly the maximum size is accepted.
			LOGGER.info("Demande d'import de mandats avec un fichier trop grand ({} octets). La taille maximale acceptée est de {} octets.",
					baos.size(), tailleMaxFichierImport);
			throw new DemandeImportMandatsException(
					GestionMandatsCoreMessages
							.format("SEPAMandats.erreur.mandats.import.tailleFichierMaxAtteinte",
									tailleMaxFichierImport, baos.size()));
		}
		// Fichier aux bonnes dimensions : ajout de la demande au référentiel
		DemandeImportMandats demande = new DemandeImportMandats();
		// State NOUVEAU and the creation date come from the entity defaults.
		Blob blob = Hibernate.createBlob(baos.toByteArray());
		demande.setNomFichier(nomFichier);
		demande.setFichierSource(blob);
		demande.setReferentielMandats(referentiel);
		demande.setGererDebiteursSurImport(gererDebiteursSurImport);
		demande.setTypeImport(typeDmdeImportMandats);
		demande.setRumDansLibelleOperation(presenceRumLibelleOperation);
		demande.setUtilisateur(idUtilisateur);
		// persist assigns the id. The insert runs at flush or commit.
		sessionFactory.getCurrentSession().persist(demande);
		return demande;
	}
	

	private ByteArrayOutputStream toByteArrayImpl(InputStream is,
			ByteArrayOutputStream baos) throws IOException {
		// Reads in 100000-byte chunks. A 250000-byte file takes reads of 100000, 100000 and 50000,
		// then -1 ends the loop.
		byte[] buf = new byte[100000];
		int dataSize;
		if (is == null) {
			return baos;
		}
		try {
			while ((dataSize = is.read(buf)) != -1) {
				baos.write(buf, 0, dataSize);
			}
		} finally {
			if (is != null) {
				is.close();
			}
		}
		return baos;
	}

	/**
	 * Retourne la liste des demandes d'import d'un référentiel de mandats
	 * 
	 * @param refMandats
	 * @return liste des demandes d'import, vide si aucun référentiel n'est fourni
	 */
	public List<DemandeImportMandats> getListeDemandesImportMandats(
			ReferentielMandats refMandats) {
		if (refMandats == null) {
			return Collections.emptyList();
		}
		// The named query returns the referential's requests newest first.
		Query requeteQuery = sessionFactory.getCurrentSession().getNamedQuery(
				DemandeImportMandats.REQ_PAR_REFERENTIEL);
		requeteQuery.setParameter("referentiel", refMandats);
		return requeteQuery.list();
	}
	
	

	/**
	 * Suppression d'une demande d'import de mandats. Pour ce faire les mandats
	 * importés viennent d'être supprimés et que l'instance de la demande a été chargée
	 * en base
	 * 
	 * @param demande
	 * @throws SuppressionDemandeImportMandatsException 
	 */
	@Transactional(readOnly = false, propagation = Propagation.REQUIRED)
	public void supprimer(DemandeImportMandats demande
			) throws SuppressionDemandeImportMandatsException {
		// Null is ignored without error.
		if (demande == null) {
			return;
		}
		
		// Seules les demandes d'import d'état 'EN_ERREUR', 'IMPORTE' ou 'ANNULE' peuvent être supprimées
		if (!(EnumEtatDmdeImportMandats.EN_ERREUR.equals(demande.getEtat()) || EnumEtatDmdeImportMandats.IMPORTE
				.equals(demande.getEtat()) || EnumEtatDmdeImportMandats.ANNULE.equals(demande.getEtat()))) {
			throw new SuppressionDemandeImportMandatsException(GestionMandatsCoreMessages.format(""));
		}
		
		// Suppression de la demande d'import
		sessionFactory.getCurrentSession().delete(demande);
	}
	

	/**
	 * Tente de mettre à jour l'état de l'objet Demande d'import sous la forme d'un traitement atomique en DataBase
	 * et met à jour le nouveau statut de l'instance demandeImport
	 * @param demandeImport
	 * @param nouvelEtat
	 * @return <code>true</code> en cas de mise à jour de l'état, <code>false</code> sinon.
	 * Le passage à l'état 'EN_COURS_IMPORT' n'est possible que depuis l'état 'NOUVEAU'
	 */
	@Transactional(readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public boolean mettreAJourEtat(DemandeImportMandats demandeImport, EnumEtatDmdeImportMandats nouvelEtat) {
		// Runs in its own transaction when called through the Spring bean, so the new state is
		// committed before the caller goes on.
		if (demandeImport == null) {
			return false;
		}
		
		// A request without id is updated in memory only.
		DemandeImportMandats demande = demandeImport;

		// Chargement de la version la plus récente en base de l'instance de l'objet
		if (demandeImport.getId() != null) { 
			demande = (DemandeImportMandats) sessionFactory.getCurrentSession().get(DemandeImportMandats.class, demandeImport.getId());
			
			// Si la demande n'existe pas en DB... C'est étonnant, mais on va faire avec !
			if (demande == null) {
				demande = demandeImport;
			} else {
				// Takes a row lock (UPGRADE) that is held until this transaction ends.
				sessionFactory.getCurrentSession().lock(demande, LockMode.UPGRADE);
			}
		}
		
		if (EnumEtatDmdeImportMandats.EN_COURS_IMPORT.equals(nouvelEtat)) {
			// Avant de prendre en charge l'import, supprimer le compte-rendu de l'import précèdent ; en effet ce compte-rendu
			// pourrait interférer sur la décision de considèrer un nouvel import comme étant OK
			if (demande.getCompteRendu() != null && EnumEtatDmdeImportMandats.NOUVEAU.equals(demande.getEtat())) {
				// The old report is removed only when the move will be accepted.
				sessionFactory.getCurrentSession().delete(demande.getCompteRendu());
				demande.setCompteRendu(null);
			}
			
			// Seule une demande à l'état 'NOUVEAU' peut être prise en charge
			if (!EnumEtatDmdeImportMandats.NOUVEAU.equals(demande.getEtat())) {
				LOGGER.info("Impossible de prendre en charge la demande d'import pour la passer à l'état {}. Son état courant ({}) n'est pas compatible avec l'état cible.", nouvelEtat, demande.getEtat());
				return false;
			} else {
				// C'est le début de l'import de mandats : horodatage de ce moment clé
				demande.setDateDebutImport(new Date());
				// Both the session copy and the caller's instance are updated, so the caller sees
				// the change without reloading.
				demandeImport.setDateDebutImport(new Date());
			}
	
		}
		
		// Tested before the state is overwritten. The move into EN_COURS_IMPORT starts from
		// NOUVEAU and gets no end date; any move out of it does.
		if (EnumEtatDmdeImportMandats.EN_COURS_IMPORT.equals(demande.getEtat())) {
			// La demande d'import de mandats va être terminée : horodatage de la date de fin de l'import
			demande.setDateFinImport(new Date());
			demandeImport.setDateFinImport(new Date());
		}
		
		// Other targets are not checked, so any state can be set from any state.
		demande.setEtat(nouvelEtat);
		demandeImport.setEtat(nouvelEtat);
		
		return true;
	}


	/**
	 * Prise en charge de l'import de mandats
	 * Un import de mandats de déroule :
	 * <ul>
	 *  <li>soit à partir d'un fichier au format CSV qui contient les caractéristiques des Mandats à importer</li>
	 *  <li>soit à partir de prélèvements, à rapprocher des Mandats</li>
	 * </ul>
	 *  
	 *  En fin de la méthode, l'import de mandats est terminé et le résultat de l'import et le compte-rendu sont enregistrés en DB.
	 *  
	 * @param demandeAImporter
	 */
    @Transactional(readOnly = false, propagation = Propagation.REQUIRES_NEW)
	public void prendreEnChargeDemandeImport(DemandeImportMandats demandeAImporter) {
		if (demandeAImporter == null) {
			return;
		}
		LOGGER.info("Prise en charge de l'import de mandats {}", demandeAImporter);
		
		// Passage à l'état 'EN_COURS_IMPORT' via le bean Spring afin que la mise à jour soit réalisée dans sa propre transaction ;
		// si la demande ne peut être prise en charge, le traitement s'arrête

		GestionDemandesImportMandats demandeImportServices = applicationContext.getBean(GestionDemandesImportMandats.class);
		// False when the request is not NOUVEAU, for example when it has already been taken.
		if (!demandeImportServices.mettreAJourEtat(demandeAImporter, EnumEtatDmdeImportMandats.EN_COURS_IMPORT)) {
			return;
		}
		
		// Chargement de la version la plus récente en base de l'instance de l'objet
		DemandeImportMandats demande = demandeAImporter;
		if (demandeAImporter.getId() != null) { 
			// Works on this session's copy from here on. The caller's instance already carries the
			// new state and start date.
			demande = (DemandeImportMandats) sessionFactory.getCurrentSession().get(DemandeImportMandats.class, demandeAImporter.getId());

			// Si la demande n'existe pas en DB... C'est étonnant, mais on va faire avec !
			if (demande == null) {
				demande = demandeAImporter;
			} 
		}
		
		// Récupération du listener utilisé lors de la lecture du fichier d'import et permettant la validation ligne à ligne du fichier
		// (applicable aux imports de type CSV)
		IValidateurImportMandats listenerImportMandats = null;
		// A request without type is handled as CSV.
		if (demande.getTypeImport() == null || EnumTypeDmdeImportMandats.CSV.equals(demande.getTypeImport())) {
			try {
				// getBean throws a BeansException when no such bean exists. The import then runs
				// without line validation.
				listenerImportMandats = contexte.getBean(IValidateurImportMandats.class);
				// Initialisation du listener si l'initialisation renvoie une erreur, l'import n'est pas réalisable...
				if (listenerImportMandats != null && !listenerImportMandats.initialiser(demande)) {
					LOGGER.info("Echec de l'initialisation de l'import de mandats {}.", demande);
					// A failed initialisation ends with EN_ERREUR and no report, and terminer is
					// not called.
					sessionFactory.getCurrentSession().merge(demande);
					demandeImportServices.mettreAJourEtat(demande, EnumEtatDmdeImportMandats.EN_ERREUR);
					return;
				}
			} catch (BeansException e) {
				// Même si aucun listener n'a été trouvé, l'import est possible
				LOGGER.debug("Aucune instance du bean de validation de l'import mandats n'a été trouvé dans l'application. Cas normal d'un gestionnaire de mandats autonome.");
			}
		}

		// Pessimistic default: only a clean report switches to IMPORTE, so a runtime exception
		// escaping below still ends in EN_ERREUR through the finally block.
		EnumEtatDmdeImportMandats etatFinalDmde = EnumEtatDmdeImportMandats.EN_ERREUR;
		CRImportMandats crImport = null;
		try {
			// getBinaryStream can throw SQLException, which is handled below.
			InputStream fichierAImporter = demande.getFichierSource().getBinaryStream();
			if (demande.getTypeImport() != null && EnumTypeDmdeImportMandats.PRE.equals(demande.getTypeImport())) {
				if (importRapprochementsMandats == null) {
					LOGGER.info("Aucune instance du bean de rapprochement des mandats n'a été trouvée dans l'application ; import {} impossible.", demande);
				} else {
					crImport = importRapprochementsMandats.importerPrelevement(demande.getReferentielMandats(), fichierAImporter, demande.isRumDansLibelleOperation());
				}
			} else {
				crImport = importExportMandatsServive.importerCSV(demande.getReferentielMandats(), fichierAImporter, listenerImportMandats);
			}
			
			// Test de la présence d'erreurs dans le compte-rendu de l'import
			if (crImport != null && 
					crImport.getNbMandatsErreur() == 0 && 
					CollectionUtils.isEmpty(crImport.getErreursImportLigne())  &&
					CollectionUtils.isEmpty(crImport.getErreursInvocation())) {
				// Success needs a report with zero mandate errors, no line errors and no
				// invocation errors. Any one of them keeps EN_ERREUR.
				etatFinalDmde = EnumEtatDmdeImportMandats.IMPORTE;
			}
		} catch (SQLException e) {
			LOGGER.info(
							"Une erreur est apparue lors de l'import d'un fichier Mandats. Problème durant la lecture du fichier depuis la base de données.",
							e);
			// Both failures store a report with the single invocation error
			// SEPAMandats_ERR_IMP_002, so the outcome is visible on the request.
			CRImportInvocationErreur erreur = new CRImportInvocationErreur(
					CodeErreurEnum.SEPAMandats_ERR_IMP_002);
			crImport = new CRImportMandats();
			crImport.ajouterErreur(erreur);
		} catch (GestionReferentielMandatsException e) {
			LOGGER.info(
					"Aucun fichier n'a été fourni pour être importé.", e);
			CRImportInvocationErreur erreur = new CRImportInvocationErreur(
					CodeErreurEnum.SEPAMandats_ERR_IMP_002);
			crImport = new CRImportMandats();
			crImport.ajouterErreur(erreur);
		}  finally {
			
			// Terminer le listener de lecture du fichier pour sa tâche
			if (listenerImportMandats != null) {
				// Called on every outcome once the validator is initialised, including exceptions.
				listenerImportMandats.terminer(demande);
			}
			
			// Mettre à jour le compte-rendu de l'import de mandats et mette l'état courant de la demande d'import
			demande.setCompteRendu(crImport);
			// Merging cascades to the report (CascadeType.ALL), which is saved with the request
			// before the final state is set.
			sessionFactory.getCurrentSession().merge(demande);
			
			// Mise à jour de l'état final de la demande d'import quelques soient les circonstances du traitement
			mettreAJourEtat(demande, etatFinalDmde);
			LOGGER.info("Fin de Prise en charge de l'import de mandats {}", demande);
		}
	}



}
