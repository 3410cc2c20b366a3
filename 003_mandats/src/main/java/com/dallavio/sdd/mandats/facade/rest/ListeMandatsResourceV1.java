package com.dallavio.sdd.mandats.facade.rest;

import com.dallavio.sdd.mandats.dmdeimport.modele.DemandeImportMandats;
import com.dallavio.sdd.mandats.dmdeimport.modele.EnumTypeDmdeImportMandats;
import com.dallavio.sdd.mandats.dmdeimport.services.DemandeImportMandatsException;
import com.dallavio.sdd.mandats.dmdeimport.services.GestionDemandesImportMandats;
import com.dallavio.sdd.mandats.facade.rest.dto.CRImportMandatsDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.CRTraitementListeMandatsDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.CritereTriFormatException;
import com.dallavio.sdd.mandats.facade.rest.dto.CriteresRechercheMandatsDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.MandatDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.MandatIdDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.MandatsDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.MandatsIdDTO;
import com.dallavio.sdd.mandats.fonctions.CRPersistanceMandat;
import com.dallavio.sdd.mandats.fonctions.GestionMandats;
import com.dallavio.sdd.mandats.fonctions.importexport.CRTraitementListeMandats;
import com.dallavio.sdd.mandats.fonctions.importexport.GestionReferentielMandatsException;
import com.dallavio.sdd.mandats.fonctions.importexport.ImportExportMandats;
import com.dallavio.sdd.mandats.modele.IMandat;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.SequenceUtilisationMandatEnum;
import com.dallavio.sdd.mandats.modele.administration.Utilisateur;
import com.dallavio.sdd.mandats.modele.importexport.CRImportMandats;
import com.dallavio.sdd.mandats.security.ActionMandatEnum;
import com.dallavio.sdd.mandats.services.ChampMandatEnum;
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;
import com.dallavio.sdd.mandats.services.CriteresRechercheMandats;
import com.dallavio.sdd.mandats.services.GestionMandatsService;
import com.dallavio.sdd.mandats.services.ListeGestionMandatException;
import com.dallavio.sdd.mandats.services.MandatNonTrouveException;
import com.dallavio.sdd.mandats.services.NotificationUtilisationMandatEnum;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;
import com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Endpoint REST de gestion des listes de mandats.
 * 
 */
@Component
@Path("/v1/mandats")
public class ListeMandatsResourceV1 extends AbstractWServiceAuthentifie {
	
private static final Logger LOGGER = LoggerFactory.getLogger(ListeMandatsResourceV1.class);
	
	@Autowired
	private ImportExportMandats importService;
	
	@Autowired
	private GestionMandatsService mandatsService;
	
	@Autowired
	private GestionMandats gestionMandats;
	
	@Autowired
	private GestionDemandesImportMandats importMandatsServices;

	/**
	 * 
	 * POST /v1/mandats
	 * Enregistre un fichier CSV
	 * 
	 * @param modeTest "false" pour importer dans le référentiel, sinon import non persistant
	 * @param creerDebiteurs "true" pour créer automatiquement les débiteurs
	 * @param contenuCSV le fichier CSV importé.
	 * @param httpServletRequest la requête HTTP.
	 * @return le compte rendu de l'import.
	 */
	@POST
	@Consumes("text/csv")
	public Response importerMandatsCSV(
			@QueryParam("modeTest") @DefaultValue("false") final String modeTest,
			@QueryParam("creerDebiteurs") @DefaultValue("false") final String creerDebiteurs,
			final String contenuCSV,
			@Context HttpServletRequest httpServletRequest){
		
		// StringUtils.isBlank already treats null and whitespace-only bodies alike, so both get a
		// 400 before any user lookup.
		if ((contenuCSV == null) || StringUtils.isBlank(contenuCSV)) {
			LOGGER.info("Import d'un fichier CSF de mandat null ou vide.");
			return Response.status(Response.Status.BAD_REQUEST).build();
		}
		
		final Utilisateur utilisateur = this.getUtilisateurConnecte(httpServletRequest);
		
		
		// controlerUtilisateur returns null when the user may perform the action. Any non-null
		// response is the refusal and is returned as is. The same convention applies in every
		// endpoint below.
		final Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.MODIFICATION);
		
		if(response!=null){
			return response;
		}
		
		//Conversion de la chaine en flux
		final InputStream in = new ByteArrayInputStream(contenuCSV.getBytes(StandardCharsets.UTF_8));
		
		try {
			CRImportMandats crImport = null;
			// Only the exact string "false" persists the import. Any other value, such as "False",
			// " false" or "no", takes the non-persistent path, because modeTest is not trimmed.
			if("false".equals(modeTest)){
				// creerDebiteurs is trimmed but case-sensitive, so " true" enables debtor creation
				// and "TRUE" does not.
				boolean creationDebiteursAutomatisee = "true".equals(creerDebiteurs.trim());
				//Import dans le référentiel
				final DemandeImportMandats demandeImport = importMandatsServices.creerEtPrendreEnChargeDmdeImportMandats(
						utilisateur, 
						in, 
						"ImportMandat-WS" + System.currentTimeMillis() +".csv", 
						EnumTypeDmdeImportMandats.CSV,
						creationDebiteursAutomatisee,
						false);
				// If no request object is returned, crImport stays null and the method still
				// answers 200 with a report built from null.
				if(demandeImport!=null){
					crImport = demandeImport.getCompteRendu();
				}
			}else{
				//Import en passant
				crImport = importService.importerCSVNonPersistant(utilisateur.getReferentielMandats(), in);
			}
			
			
			return Response.ok(new CRImportMandatsDTO(crImport)).build();
			
		} catch (DemandeImportMandatsException | GestionReferentielMandatsException e) {
			// Both import failures give a 400 with an empty report. The cause is logged at debug
			// level only.
			LOGGER.debug("Une erreur est apparue lors de l'import des mandats", e);
			
			final CRImportMandats crImport = new CRImportMandats();
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(new CRImportMandatsDTO(crImport))
					.build();
		}
	}
	
	
	/**
	 * Supprime physiquement une liste de mandats, indentifiés par leur ICS et leur RUM.
	 *  
	 * PUT /v1/mandats/action/suppression
	 * @param mandatsIdDto la liste des identifiants de mandats supprimée
	 * @param httpServletRequest la requête HTTP.
	 * @return un compte rendu de la suppression.
	 */
	@PUT
	@Path("action/suppression")
	@RolesAllowed("GestionnaireMandats")
	@Produces(MediaType.APPLICATION_XML)
	@Consumes(MediaType.APPLICATION_XML)
	public Response supprimerMandats(
			final MandatsIdDTO mandatsIdDto,
			@Context HttpServletRequest httpServletRequest) {
		if (mandatsIdDto == null) {
			LOGGER.info("Tentative de suppression d'une liste de mandat sans en donner la liste.");
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(GestionMandatsMessagesEnum.ERR_WS_SUPLST_PARAM_LISTE_NUL.format())
					.build();
		}
		
		final Utilisateur utilisateur = this.getUtilisateurConnecte(httpServletRequest);
		
		final Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.SUPPRESSION);
		
		if(response!=null){
			return response;
		}
		
		final CRTraitementListeMandats crSuppression = new CRTraitementListeMandats();
		
		//Pour chaque mandat a supprimer
		for(final MandatIdDTO idDTO : mandatsIdDto.getMandatsId()){
			//on recherche le mandat
			final Mandat searchMandat = this.mandatsService.rechercher(utilisateur.getReferentielMandats(), idDTO.getIcs(), idDTO.getRum());
			
			// A mandate that is not found counts as an error, and the loop goes on with the next
			// id.
			if (searchMandat != null) {
				try {
					//On supprime le mandat s'il existe
					this.mandatsService.supprimerPhysiquement(searchMandat,false);
					crSuppression.incrementernbMandatsTraites();
				} catch (Throwable t) {
					// Any Throwable from the deletion is counted as an error for this mandate
					// instead of aborting the remaining deletions.
					crSuppression.incrementerNbMandatsErreur();
				}
			} else {
				crSuppression.incrementerNbMandatsErreur();
			}
		}
		
		//Si aucun mandat traité, erreur
		if(crSuppression.getNbMandatsTraites() == 0){
			// This is a 400 only when nothing was deleted. A partial success, such as 3 deleted
			// and 2 in error, returns 200 with both counts. An empty id list also ends here.
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(new CRTraitementListeMandatsDTO(crSuppression))
					.build();
		}
		
		return Response.ok(new CRTraitementListeMandatsDTO(crSuppression)).build();
		
	}
	
	/**
	 * 
	 * /v1/mandats/action/recherche
	 * 
	 * POST 
	 * Recherche de mandats selon des critères de recherche.
	 *
	 * @param criteresRecherche les critères de recherche.
	 * @param httpServletRequest la requête HTTP.
	 * @return la liste des mandats trouvés.  
	 */
	@POST
	@Path("action/recherche")
	@RolesAllowed("GestionnaireMandats")
	@Produces(MediaType.APPLICATION_XML)
	@Consumes(MediaType.APPLICATION_XML)
	public Response rechercherMandats(final CriteresRechercheMandatsDTO criteresRecherche,
			@Context HttpServletRequest httpServletRequest){
		if (criteresRecherche == null) {
			LOGGER.info("Tentative de suppression d'une liste de mandat sans en donner la liste.");
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(GestionMandatsMessagesEnum.ERR_WS_RECHERCHEMDT_PARAM_CRITERE_NUL.format()).build();
		}

		final Utilisateur utilisateur = this.getUtilisateurConnecte(httpServletRequest);
		
		final Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.LECTURE);
		
		if(response!=null){
			return response;
		}
		CriteresRechercheMandats rechercheCritere = null;
		try {
			// A badly formatted sort criterion gives a 400 that quotes the tri value received.
			rechercheCritere = criteresRecherche.toCriteresRechercheMandats();
		} catch (CritereTriFormatException e) {
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(GestionMandatsMessagesEnum.ERR_WS_RECHERCHEMDT_PARAM_TRI_ERRFORMAT
							.format(criteresRecherche.getTri())).build();
		}
		final List<IMandat> lstmandats = this.mandatsService.rechercherMandats(
				utilisateur.getReferentielMandats(), rechercheCritere);

		//Convertion des mandats en Mandats RS
		final MandatsDTO listmandats = new MandatsDTO();
		for(final IMandat current : lstmandats){
			listmandats.ajoute(new MandatDTO(current));
		}
		
		//Si trouvé, renvoi du code 200, sinon 404
		if(listmandats.nombreMandats()>0){
			return Response.ok(listmandats).build();
		}
		
		// An empty result is reported as 404 rather than 200 with an empty list.
		return Response.status(Response.Status.NOT_FOUND).entity(
				GestionMandatsMessagesEnum.ERR_WS_MANDAT_NONTROUVE.format()).build();

	}
	
	/**
	 * /v1/mandats/action/export
	 * 
	 * Exporte une liste de mandats au format XML.
	 *
	 * @param mandatsIdDto identifiants des mandats à exporter
	 * @param httpServletRequest la requête HTTP.
	 * @return les mandats exportés 
	 */
	@POST
	@Path("action/export")
	@RolesAllowed("GestionnaireMandats")
	@Consumes(MediaType.APPLICATION_XML)
	@Produces(MediaType.APPLICATION_XML)
	public Response exporterMandatsXml(final MandatsIdDTO mandatsIdDto,
			@Context HttpServletRequest httpServletRequest){
		if (mandatsIdDto == null) {
			LOGGER.info("Tentative de suppression d'une liste de mandat sans en donner la liste.");
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(GestionMandatsMessagesEnum.ERR_WS_SUPLST_PARAM_LISTE_NUL.format()).build();
		}
		
		// Same up-front validation as the CSV export, but it returns the export-specific messages.
		for(final MandatIdDTO idDTO:mandatsIdDto.getMandatsId()){
			if(StringUtils.isBlank(idDTO.getIcs())){
				LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_ICS_NUL.format());
				return Response.status(Response.Status.BAD_REQUEST)
						.entity(GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_ICS_NUL.format()).build();
			}
			
			if(StringUtils.isBlank(idDTO.getRum())){
				LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_RUM_NUL.format());
				return Response.status(Response.Status.BAD_REQUEST)
						.entity(GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_RUM_NUL.format()).build();
			}			
		}
		
		final Utilisateur utilisateur= this.getUtilisateurConnecte(httpServletRequest);
		final Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.LECTURE);
		
		if(response!=null){
			return response;
		}
		
		//liste des mandats trouvés.
		final MandatsDTO listmandats = new MandatsDTO();
		
		//Trouve la liste des mandats à exporter
		for(final MandatIdDTO idDTO : mandatsIdDto.getMandatsId()){
			final Mandat searchMandat = this.mandatsService.rechercher(
					utilisateur.getReferentielMandats(), idDTO.getIcs(), idDTO.getRum());
			//Si le mandat a été trouvé
			if(searchMandat!=null){
				//On l'ajoute à la liste à exporter
				listmandats.ajoute(new MandatDTO(searchMandat));
			}
		}
		
		//Si trouvé, renvoi du code 200, sinon 404
		if(listmandats.nombreMandats()>0){
			return Response.ok(listmandats).build();
		}
		
		return Response.status(Response.Status.NOT_FOUND).entity(
				GestionMandatsMessagesEnum.ERR_WS_MANDAT_NONTROUVE.format()).build();
	
	}
	
	

	/**
	 * Exporte une liste de mandats au format CSV.
	 *
	 * @param mandatsIdDto identifiants des mandats à exporter
	 * @param httpServletRequest la requête HTTP.
	 * @return le résultat de l'export
	 */
	@POST
	@Path("action/export")
	@RolesAllowed("GestionnaireMandats")
	@Consumes(MediaType.APPLICATION_XML)
	@Produces("text/csv")
	public Response exporterMandatsCSV(final MandatsIdDTO mandatsIdDto,
			@Context HttpServletRequest httpServletRequest) throws GestionReferentielMandatsException, IOException{
		// Shares the POST path and XML input with exporterMandatsXml. JAX-RS picks between the two
		// from the client's Accept header: text/csv reaches this method, and application/xml
		// reaches the other one.
		if (mandatsIdDto == null) {
			LOGGER.info("Tentative de suppression d'une liste de mandat sans en donner la liste.");
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(GestionMandatsMessagesEnum.ERR_WS_SUPLST_PARAM_LISTE_NUL.format()).build();
		}
		
		// Every id is checked before authentication and before any lookup. The first blank ICS or
		// RUM rejects the whole request, even if other ids are valid.
		for(final MandatIdDTO idDTO:mandatsIdDto.getMandatsId()){
			if(StringUtils.isBlank(idDTO.getIcs())){
				LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_ICS_NUL.format());
				return Response.status(Response.Status.BAD_REQUEST)
						.entity(GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_ICS_NUL.format()).build();
			}
			
			if(StringUtils.isBlank(idDTO.getRum())){
				LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_RUM_NUL.format());
				return Response.status(Response.Status.BAD_REQUEST)
						.entity(GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_RUM_NUL.format()).build();
			}			
		}
		
		final Utilisateur utilisateur= this.getUtilisateurConnecte(httpServletRequest);
		final Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.LECTURE);
		
		if(response!=null){
			return response;
		}
		
		
		//liste des mandats trouvés.
		final List<IMandat> listmandats = new ArrayList<IMandat>();
		
		//Trouve la liste des mandats à exporter
		for(final MandatIdDTO idDTO : mandatsIdDto.getMandatsId()){
			final Mandat searchMandat = this.mandatsService.rechercher(
					utilisateur.getReferentielMandats(), idDTO.getIcs(), idDTO.getRum());
			//Si le mandat a été trouvé
			if(searchMandat!=null){
				//On l'ajoute à la liste à exporter
				listmandats.add(searchMandat);
			}
		}
		
		//Si trouvé, renvoi du code 200, sinon 404
		if(!listmandats.isEmpty()){
			// The CSV is written and read back in UTF-8, whatever the server's default encoding.
			final ByteArrayOutputStream fluxCSV = new ByteArrayOutputStream();
			this.importService.exporterCSV(utilisateur.getReferentielMandats(), listmandats, fluxCSV);
			// The body actually sent is the CSV string, because entity() replaces the list passed
			// to ok().
			return Response.ok(listmandats).entity(new String(fluxCSV.toByteArray(), StandardCharsets.UTF_8)).build();
		}
		
		return Response.status(Response.Status.NOT_FOUND).entity(
				GestionMandatsMessagesEnum.ERR_WS_MANDAT_NONTROUVE.format()).build();
	}
	
	
	/**
	 * Change l'état des mandats.
	 * 
	 * PUT /v1/mandats/action/setEtat
	 * @param nouvelEtat ne peut être que FRST, RCUR, RVOC ou FNAL.
	 * @param ctrl : applique les contrôles complets ou non lors de la modification du mandat
	 * @param mandatsIdDto la liste des mandats à modifier.
	 * @param httpServletRequest la requête HTTP.
	 * @return un résultat de traitement de la liste.
	 * 
	 */
	@PUT
	@Path("action/setEtat")
	@Produces(MediaType.APPLICATION_XML)
	@Consumes(MediaType.APPLICATION_XML)
	public Response changerEtatMandats(@QueryParam("etat") String nouvelEtat,
			@QueryParam("controlesComplets") boolean ctrl,
			final MandatsIdDTO mandatsIdDto,
			@Context HttpServletRequest httpServletRequest){
		// A missing controlesComplets parameter binds to false for a primitive boolean, so the
		// light modification is the default.
		if (nouvelEtat == null) {
			LOGGER.info("Aucun nouvel état de renseigné dans la demande");
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(GestionMandatsMessagesEnum.ERR_WS_SETETATLST_PARAM_ETAT_NUL.format()).build();
		}
		
		if(mandatsIdDto == null){
			LOGGER.info("Tentative de changement d'état d'une liste de mandat sans en donner la liste.");
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(GestionMandatsMessagesEnum.ERR_WS_SETETATLST_PARAM_LISTE_NUL.format())
					.build();
		}
		
		// Only these four exact, case-sensitive codes are accepted. They are checked before the
		// user is fetched, so an unknown state costs no authentication call.
		if(!"FRST".equals(nouvelEtat) && !"RCUR".equals(nouvelEtat) && !"RVOC".equals(nouvelEtat)
				&& !"FNAL".equals(nouvelEtat)){
			LOGGER.info("Nouvel état demandé inconnu : {}", nouvelEtat);
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(GestionMandatsMessagesEnum.ERR_WS_SETETATLST_PARAM_ETAT_INCONNU.format())
					.build();
		}
		
		final Utilisateur utilisateur = this.getUtilisateurConnecte(httpServletRequest);
		
		final Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.MODIFICATION);
		
		if(response!=null){
			return response;
		}
		
		//Compte rendu du traitement
		final CRTraitementListeMandats crTraitement = new  CRTraitementListeMandats();
		
		for(final MandatIdDTO idDTO : mandatsIdDto.getMandatsId()){
			//recherche le mandat
			final Mandat searchMandat =  this.mandatsService.rechercher(utilisateur.getReferentielMandats(), idDTO.getIcs(), idDTO.getRum());
			if(searchMandat!=null){
				//Modifie les dates et la séquence en fonction de l'état demandé
				if("FRST".equals(nouvelEtat)){
					// FRST always resets the usage count to 0, whatever it was before.
					searchMandat.setSequence(SequenceUtilisationMandatEnum.PREMIER);
					searchMandat.setNombreUtilisations(0);
				}else if("RCUR".equals(nouvelEtat)){
					searchMandat.setSequence(SequenceUtilisationMandatEnum.RECURRENT);
					// For RCUR and FNAL, a count of 0 becomes 1, and a count already above 0 is
					// kept. For example, 3 stays 3.
					if(searchMandat.getNombreUtilisations()==0){
						//Premiere utilisation si aucune utilisation
						searchMandat.setNombreUtilisations(1);
					}
				}else if("RVOC".equals(nouvelEtat)){
					//Utilisation de la date du jour
					searchMandat.setDateRevocation(Calendar.getInstance().getTime());
				}else if("FNAL".equals(nouvelEtat)){
					// RVOC, above, changes only the revocation date. The sequence and usage count
					// are left as they were.
					searchMandat.setSequence(SequenceUtilisationMandatEnum.FINAL);
					if(searchMandat.getNombreUtilisations()==0){
						//Premiere utilisation si aucune utilisation
						searchMandat.setNombreUtilisations(1);
					}
				}
				
				//Modifie le mandat
				CRPersistanceMandat crPersistance = new CRPersistanceMandat(searchMandat,false);
				//Avec contrôles complets ou non
				if(ctrl){
					crPersistance = this.gestionMandats.modifierMandat(
							utilisateur.getReferentielMandats(), searchMandat, searchMandat.getIcs(), searchMandat.getRum());
				}else{
					crPersistance = this.gestionMandats.modifierMandatAllege(
							utilisateur.getReferentielMandats(), searchMandat, searchMandat.getIcs(), searchMandat.getRum());
				}
				
				// A null report counts as success. So does a report whose error list is null.
				if(crPersistance==null){
					//Incrémente le nombre de mandats 
					crTraitement.incrementernbMandatsTraites();
				}else{
					if(crPersistance.getErreurs()!=null){
						//Alors des erreurs ont été trouvées
						crTraitement.ajouter(crPersistance);
						crTraitement.incrementerNbMandatsErreur();
					}else{
						//Sinon incrémente le nombre de mandats 
						crTraitement.incrementernbMandatsTraites();
					}
				}
			}else{
				crTraitement.incrementerNbMandatsErreur();
			}
		}
		
		//Si le nombre de mandats ayant eu une erreur est non nul alors
		if(crTraitement.getNbMandatsErreur()!=0){
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(new CRTraitementListeMandatsDTO(crTraitement))
					.build();
		}
		
		return Response.ok(new CRTraitementListeMandatsDTO(crTraitement)).build();
	}
	
	/**
	 * Notifie l'utilisation d'une liste de mandats.
	 * 
	 * PUT /v1/mandats/action/notification
	 * @param mandatsIdDto la liste des mandats à notifier.
	 * @param httpServletRequest la requête HTTP.
	 * @return 200 si tous les mandats ont été notifiés, sinon 400 avec le détail des erreurs.
	 */
	@PUT
	@Path("action/notification")
	@Produces(MediaType.APPLICATION_XML)
	@Consumes(MediaType.APPLICATION_XML)
	public Response notifierUtilisationMandats(final MandatsIdDTO mandatsIdDto,
			@Context HttpServletRequest httpServletRequest) {
		
		
		// The guard avoids building the concatenated string when debug logging is off.
		if(LOGGER.isDebugEnabled()){
			LOGGER.debug("Notification d'utilisation "+(mandatsIdDto));
		}
		
		if(mandatsIdDto == null){
			LOGGER.info("Tentative de notification d'utilisation d'une liste de mandat sans en donner la liste.");
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(GestionMandatsMessagesEnum.ERR_WS_NOTIFICATIONUTIL_PARAM_LISTE_NUL.format())
					.build();
		}
		
		final Utilisateur utilisateur = this.getUtilisateurConnecte(httpServletRequest);
		
		final Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.NOTIFIER);
		
		if(response!=null){
			return response;
		}
		
		//Map contenant les mandats à notifier d'une utilisation
		final Map<Mandat, NotificationUtilisationMandatEnum> mandatsANotifier = new HashMap<Mandat, NotificationUtilisationMandatEnum>();
		
		//Vérifie la taille de la liste de mandats
		if(mandatsIdDto.getMandatsId().size() == 0){
			LOGGER.info("Notification d'une liste de mandats vide.");
			return Response.status(Response.Status.BAD_REQUEST)
					.entity(GestionMandatsMessagesEnum.ERR_WS_NOTIFICATIONUTIL_PARAM_LISTE_NUL.format())
					.build();
		}
		
		//Liste des exceptions rencontrées lors de la recherche des mandats à notifier
		List<Exception> listeExceptions = new ArrayList<Exception>();
		
		//Trouve la liste des mandats à notifier
		for(final MandatIdDTO idDTO : mandatsIdDto.getMandatsId()){
			try {
				final Mandat searchMandat = this.mandatsService.rechercher(
						utilisateur.getReferentielMandats(), idDTO.getIcs(), idDTO.getRum());
				
				//Identifie le type de notification à envoyer
				String role = idDTO.getRole();
				// An unknown role only records an error. It does not stop the found mandate from
				// going into the map below with NON_DEFINI as its type. Because the error list is
				// then non-empty, the caller always gets a 400, even if the notification step
				// reports nothing.
				final NotificationUtilisationMandatEnum typeNotification = NotificationUtilisationMandatEnum.get(role);
				
				//Si aucun type de notification identifié, alors on ajoute une exception à la liste
				if(NotificationUtilisationMandatEnum.NON_DEFINI.equals(typeNotification)) {
					LOGGER.info("Type de notification demandé non valide : {}",role);
					ListeGestionMandatException e = new ListeGestionMandatException(searchMandat);
					e.ajouter(new ChampMandatInvalideException(
							CodeErreurEnum.SEPAMandats_ERR_CTRL_038, ChampMandatEnum.TYPE));
					listeExceptions.add(e);
				}
				
				//Si le mandat a été trouvé
				if(searchMandat!=null){
					//On l'ajoute à la Map contenant les mandats à notifier
					mandatsANotifier.put(searchMandat,typeNotification);
				} else {
					LOGGER.info("Mandat non trouvé : référentiel = "+utilisateur.getReferentielMandats()+
							", ICS = " + idDTO.getIcs()+", rum="+idDTO.getRum());
					MandatNonTrouveException e = new MandatNonTrouveException(
							CodeErreurEnum.SEPAMandats_ERR_GEST_001,idDTO.getIcs(), idDTO.getRum());
					listeExceptions.add(e);
				}
			}catch(IllegalArgumentException iae){
				// An IllegalArgumentException from the lookup or the role parsing does not abort
				// the loop. It is wrapped with the detailed not-found message, and processing
				// moves on to the next id.
				listeExceptions.add(
						new IllegalArgumentException(
								GestionMandatsMessagesEnum.ERR_WS_MANDAT_NONTROUVE_DETAILLE.format(iae.getLocalizedMessage())));
						
			}
		}
		
		// Runs even when the loop above has already collected errors, so every mandate that was
		// found is still notified. Errors it returns are appended after the lookup errors, which
		// affects which ones survive the five-entry cut.
		final List<Exception> exceptionsNotifications = 
				this.gestionMandats.notifierUtilisationMandats(utilisateur.getReferentielMandats(),mandatsANotifier, true);
		listeExceptions.addAll(exceptionsNotifications);

		//Si aucune exception n'a été constatée, alors 200 OK
    	if(listeExceptions.isEmpty()){
			return Response.ok().build();
		}
		
		LOGGER.info("Au moins un mandat n'a pas pu être notifié.");
		if(listeExceptions.size()>4){
			// Keeps at most the first five errors in the response body. A list of 5 is left
			// unchanged; a list of 12 is cut to its first 5. The rest are logged only in
			// aggregate, by the line above.
			listeExceptions = listeExceptions.subList(0, 5);
		}
		
		String msg = constituerMessageErreur(listeExceptions);
		return Response.status(Response.Status.BAD_REQUEST).entity(msg).build();
    	
	}
	
	/**
	 * Construit le message d'erreur à partir des exceptions rencontrées.
	 * @param listeExceptions
	 * @return String message
	 */
	private String constituerMessageErreur(List<Exception> listeExceptions){
		
		// The message is built as a header line followed by one line per exception.
		StringBuilder messageBuilder = new StringBuilder(GestionMandatsMessagesEnum.ERR_WS_NOTIFICATIONUTIL_MANDATS_NON_NOTIFIES.format()).append('\n');
		
		for(final Exception exception : listeExceptions){
			if(exception instanceof ListeGestionMandatException){
				// The mandate header and all of its field errors are appended with no separator
				// between them, so they end up on one line.
				ajouterMessageMandatErreur(messageBuilder,exception);
				// Pour chaque exception de modification, on retourne les champs en erreur
				for(final ChampMandatInvalideException e:((ListeGestionMandatException) exception).getExceptions()){
					ajouterMessageChampErreur(messageBuilder,e);
				}
			}else if(exception instanceof ChampMandatInvalideException){
				ChampMandatInvalideException e = (ChampMandatInvalideException) exception;
				ajouterMessageChampErreur(messageBuilder,e);
			}else{
				// Other exceptions, including the wrapped IllegalArgumentException and
				// MandatNonTrouveException, contribute only their localized message.
				messageBuilder.append(exception.getLocalizedMessage());
			}
			messageBuilder.append('\n');
	    }
		
		return messageBuilder.toString();
	}

	private void ajouterMessageChampErreur(StringBuilder messageBuilder, ChampMandatInvalideException e) {
		String msgErreur = "";
		// With no field in error, the field message stays empty, and only the optional value part
		// is appended.
		if (e!=null && e.getChampEnErreur()!=null){
			msgErreur = e.getCodeErreur()
					.format(e.getChampEnErreur().getNomChamp());
		}
	
		if(e.getValeurEnErreur()!=null){
			messageBuilder.append(GestionMandatsMessagesEnum.ERR_WS_MANDATS_AVEC_VALEUR_EN_ERREUR
					.format(msgErreur, e.getValeurEnErreur().toString()));
		}else{
			messageBuilder.append(msgErreur);
		}
	}

	private void ajouterMessageMandatErreur(StringBuilder messageBuilder, Exception e) {
		ListeGestionMandatException lgme = (ListeGestionMandatException)e;
		// No header is written when the exception carries no mandate. That happens when an invalid
		// role was given for an id that also matched no mandate.
		if (lgme!=null && lgme.getMandat()!=null){
			messageBuilder.append(GestionMandatsMessagesEnum.ERR_WS_NOTIFICATIONUTIL_MANDAT_NON_NOTIFIE.format(
					lgme.getMandat().getRum(),lgme.getMandat().getIcs()));
		}
	}

	

}
