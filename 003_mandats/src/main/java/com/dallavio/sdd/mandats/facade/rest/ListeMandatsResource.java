package com.dallavio.sdd.mandats.facade.rest;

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
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;
import com.dallavio.sdd.mandats.services.CriteresRechercheMandats;
import com.dallavio.sdd.mandats.services.GestionMandatsService;
import com.dallavio.sdd.mandats.services.NotificationUtilisationMandatEnum;
import com.dallavio.sdd.mandats.services.historisation.GestionHistorisationRumException;
import com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.annotation.security.RolesAllowed;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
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
 * Classe de service web REST exposant le service de gestion de la liste de mandats.
 */
@Component
@Path("/mandats")
public class ListeMandatsResource extends AbstractWServiceAuthentifie {
	private static final Logger LOGGER = LoggerFactory.getLogger(ListeMandatsResource.class);
	
	@Autowired
	private ImportExportMandats importService;
	
	@Autowired
	private GestionMandatsService mandatsService;
	
	@Autowired
	private GestionMandats gestionMandats;
	
	/**
	 * Import d'un ensemble de mandats dans le système de gestion des mandats SDD. 
	 * Il soit être fournit des données au format CSV.
	 * Pour plus de détails sur la structure de données à envoyer voir {@link ImportExportMandats#importerCSV}
	 * Le service retourne un objet CRImportMandatsDTO indiquant le statut de l'import.
	 * Hors mode de test, les mandats sont ajoutés à la base de donnée du système.
	 * 
	 * @param modeTest la mode de test ("false" pour un import persistant).
	 * @param contenuCSV le contenu CSV à importer.
	 * @param httpServletRequest la requete HTTP.
	 * @return le compte rendu de l'import, ou un compte rendu vide si un problème est survenu.
	 */
	@PUT
	@Consumes("text/csv")
	public Response importerMandats(@QueryParam("modeTest") @DefaultValue("false") String modeTest,
			                        final String contenuCSV,
			                        @Context HttpServletRequest httpServletRequest) {
		if(contenuCSV == null || StringUtils.isBlank(contenuCSV)) {
			return Response.status(Response.Status.BAD_REQUEST).build();
		}
		
		Utilisateur utilisateur = this.getUtilisateurConnecte(httpServletRequest);
		if(utilisateur == null) {
			LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format());
			return Response.status(Response.Status.FORBIDDEN).entity(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format()).build();
		}
		
		InputStream in = new ByteArrayInputStream(contenuCSV.getBytes(StandardCharsets.UTF_8));
		try {
			CRImportMandats crImport = null;
			if("false".equals(modeTest)) {
				crImport = importService.importerCSV(utilisateur.getReferentielMandats(), in);
			} else {
				crImport = importService.importerCSVNonPersistant(utilisateur.getReferentielMandats(), in);
			}
			return Response.ok(new CRImportMandatsDTO(crImport)).build();
		} catch (GestionReferentielMandatsException e) {
			LOGGER.debug("Une erreur est apparue lors de l'import des mandats", e);
			CRImportMandats crImport = new CRImportMandats();
			return Response.status(Response.Status.BAD_REQUEST).entity(new CRImportMandatsDTO(crImport)).build();
		}
	}
	
	/**
	 * Suppression d'un ensemble de mandats.
	 * Cette méthode nécessite d'être connecté en tant que gestionnaire de mandat.
	 * En entrée, on donne la liste des mandats à traiter sous forme d'une structure {@link MandatsIdDTO}
	 * 
	 * Les mandats seront supprimés sans que le système ne vérifie si l'utilisateur est le créateur.
	 * 
	 * @param mandatsIdDto la liste des mandats à supprimer.
	 * @param httpServletRequest la requete HTTP.
	 * @return le compte rendu du traitement.
	 */
	@PUT
	@Path(value = "action/suppression")
	@RolesAllowed({"GestionnaireMandats" })
	@Produces({ MediaType.APPLICATION_XML })
	@Consumes({ MediaType.APPLICATION_XML })
	public Response supprimerMandats(MandatsIdDTO mandatsIdDto,
			                         @Context HttpServletRequest httpServletRequest) {
		if(mandatsIdDto == null) {
			LOGGER.info("Tentative de suppression d'une liste de mandat sans en donner la liste.");
			return Response.status(Response.Status.BAD_REQUEST).entity(GestionMandatsMessagesEnum.ERR_WS_SUPLST_PARAM_LISTE_NUL.format()).build();
		}
		
		Utilisateur utilisateur = this.getUtilisateurConnecte(httpServletRequest);
		if(utilisateur == null) {
			LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format());
			return Response.status(Response.Status.FORBIDDEN).entity(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format()).build();
		}
		
		CRTraitementListeMandats crSuppression = new CRTraitementListeMandats();
		
		for (MandatIdDTO idDTO : mandatsIdDto.getMandatsId()) {
			Mandat searchMandat = mandatsService.rechercher(utilisateur.getReferentielMandats(), idDTO.getIcs(), idDTO.getRum());
			if(searchMandat != null) {
				try {
					mandatsService.supprimerPhysiquement(searchMandat, false);
					crSuppression.incrementernbMandatsTraites();	
				} catch (ChampMandatInvalideException | GestionHistorisationRumException e) {
					crSuppression.incrementerNbMandatsErreur();
				}
			} else {
				crSuppression.incrementerNbMandatsErreur();
			}
		}
		
		if(crSuppression.getNbMandatsTraites() == 0) {
			return Response.status(Response.Status.BAD_REQUEST).entity(new CRTraitementListeMandatsDTO(crSuppression)).build();
		}
		return Response.ok(new CRTraitementListeMandatsDTO(crSuppression)).build();
	}
	
	/**
	 * Recherche une liste de mandats (sous forme de {@link MandatsDTO} selon des critères de recherche.
	 * L'ensemble des critères de recherche doivent être fournis sous forme d'une structure {@link CriteresRechercheMandatsDTO}.
	 * Les mandats retrouvés sont transmis dans la même structure (MandatsDTO); si aucun n'est trouvé, la réponse est en erreur.
	 * 
	 * @param criteresRecherche l'ensemble des criteres de recherche
	 * @param httpServletRequest la requete HTTP.
	 * @return la liste des mandats trouvés.
	 */
	@PUT
	@Path(value = "action/recherche")
	@RolesAllowed({"GestionnaireMandats" })
	@Produces({ MediaType.APPLICATION_XML })
	@Consumes({ MediaType.APPLICATION_XML })
	public Response rechercherMandats(final CriteresRechercheMandatsDTO criteresRecherche,
			                          @Context HttpServletRequest httpServletRequest) {
		if(criteresRecherche == null) {
			LOGGER.info("Tentative de suppression d'une liste de mandat sans en donner la liste.");
			return Response.status(Response.Status.BAD_REQUEST).entity(GestionMandatsMessagesEnum.ERR_WS_RECHERCHEMDT_PARAM_CRITERE_NUL.format()).build();
		}
		
		Utilisateur utilisateur = this.getUtilisateurConnecte(httpServletRequest);
		if(utilisateur == null) {
			LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format());
			return Response.status(Response.Status.FORBIDDEN).entity(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format()).build();
		}
		
		CriteresRechercheMandats rechercheCritere = null;
		try {
			rechercheCritere = criteresRecherche.toCriteresRechercheMandats();
		} catch (CritereTriFormatException  e) {
			return Response.status(Response.Status.BAD_REQUEST).entity(GestionMandatsMessagesEnum.ERR_WS_RECHERCHEMDT_PARAM_TRI_ERRFORMAT.format(criteresRecherche.getTri())).build();
		}
		
		List<IMandat> lstmandats = mandatsService.rechercherMandats(utilisateur.getReferentielMandats(), rechercheCritere);
		MandatsDTO listmandats = new MandatsDTO();
		for (IMandat current : lstmandats) {
			listmandats.ajoute(new MandatDTO(current));
		}
		
		if(listmandats.nombreMandats() > 0) {
			return Response.ok(listmandats).build();
		}
		
		return Response.status(Response.Status.BAD_REQUEST).build();
	}
	
	/**
	 * Exporte une liste de mandats passés en paramètre au format XML (utilisant la structure {@link MandatsDTO}.
	 * 
	 * @param mandatsIdDto la liste des mandats à traiter
	 * @param httpServletRequest la requete HTTP.
	 * @return la réponses contenant (si tout est Ok) la liste sous forme d'une structure XML.
	 */
	@PUT
	@Path(value="action/export")
	@RolesAllowed({"GestionnaireMandats" })
	@Consumes({MediaType.APPLICATION_XML })
	@Produces({MediaType.APPLICATION_XML })
	public Response exporterMandatsXml(MandatsIdDTO mandatsIdDto,
			                           @Context HttpServletRequest httpServletRequest) {
		if(mandatsIdDto == null) {
			LOGGER.info("Tentative de suppression d'une liste de mandat sans en donner la liste.");
			return Response.status(Response.Status.BAD_REQUEST).entity(GestionMandatsMessagesEnum.ERR_WS_SUPLST_PARAM_LISTE_NUL.format()).build();
		}
		
		for (MandatIdDTO idDTO : mandatsIdDto.getMandatsId()) {
			if(StringUtils.isBlank(idDTO.getIcs())) {
				LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_ICS_NUL.format());
				return Response.status(Response.Status.BAD_REQUEST).entity(GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_ICS_NUL.format()).build();
				
			}
			if(StringUtils.isBlank(idDTO.getRum())) {
				LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_RUM_NUL.format());
				return Response.status(Response.Status.BAD_REQUEST).entity(GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_RUM_NUL.format()).build();
				
			}
		}
		
		Utilisateur utilisateur = this.getUtilisateurConnecte(httpServletRequest);
		if(utilisateur == null) {
			LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format());
			return Response.status(Response.Status.FORBIDDEN).entity(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format()).build();
		}
		
		MandatsDTO listmandats = new MandatsDTO();
		for (MandatIdDTO idDTO : mandatsIdDto.getMandatsId()) {
			Mandat searchMandat = mandatsService.rechercher(utilisateur.getReferentielMandats(), idDTO.getIcs(), idDTO.getRum());
			if(searchMandat != null) {
				listmandats.ajoute(new MandatDTO(searchMandat));
			}
		}
		
		if(listmandats.nombreMandats() > 0) {
			return Response.ok(listmandats).build();
		}
		
		return Response.status(Response.Status.BAD_REQUEST).build();
	}
	
	/**
	 * Exporte une liste de mandats (identifié par leur ICS et leur RUM) au format CVS. Les mandats sont fournit en entrée selon une structure {@link MandatsIdDTO}.
	 * 
	 * @param mandatsIdDto la liste des mandats à exporter.
	 * @param httpServletRequest la requete HTTP.
	 * @return la réponse contenant (si tout est Ok) les mandats au format CSV.
	 * @throws GestionReferentielMandatsException si un problème survient lors de l'export
	 * @throws IOException si un problème survient lors de l'export
	 */
	@PUT
	@Path(value="action/export")
	@RolesAllowed({"GestionnaireMandats" })
	@Consumes({MediaType.APPLICATION_XML })
	@Produces({"text/csv" })
	public Response exporterMandatsCVS(MandatsIdDTO mandatsIdDto,
									   @Context HttpServletRequest httpServletRequest) throws GestionReferentielMandatsException, IOException {
		if(mandatsIdDto == null) {
			LOGGER.info("Tentative de suppression d'une liste de mandat sans en donner la liste.");
			return Response.status(Response.Status.BAD_REQUEST).entity(GestionMandatsMessagesEnum.ERR_WS_SUPLST_PARAM_LISTE_NUL.format()).build();
		}
		
		Utilisateur utilisateur = this.getUtilisateurConnecte(httpServletRequest);
		if(utilisateur == null) {
			LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format());
			return Response.status(Response.Status.FORBIDDEN).entity(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format()).build();
		}
		
		List<IMandat> listmandats = new ArrayList<>();
		for (MandatIdDTO idDTO : mandatsIdDto.getMandatsId()) {
			Mandat searchMandat = mandatsService.rechercher(utilisateur.getReferentielMandats(), idDTO.getIcs(), idDTO.getRum());
			if(searchMandat != null) {
				listmandats.add(searchMandat);
			}
		}
		
		if( !listmandats.isEmpty()) {
			ByteArrayOutputStream fluxCSV = new ByteArrayOutputStream();
			importService.exporterCSV(utilisateur.getReferentielMandats(), listmandats, fluxCSV);
			return Response.ok(listmandats).entity(new String(fluxCSV.toByteArray(), StandardCharsets.UTF_8)).build();
		}
		
		return Response.status(Response.Status.BAD_REQUEST).build();
	}
	
	/**
	 * Change l'état d'un ensemble de mandats.
	 * Quatre états possibles : FRST (premier), RCUR (récurrent), RVOC (révoqué), FNAL (final).
	 * @param nouvelEtat l'états souhaité.
	 * @param ctrl true pour appliquer les contrôles complets lors de la modification.
	 * @param mandatsIdDto l'ensemble des mandats à modifier sous la forme de leurs identifiants (couple ICS+RUM).
	 * @param httpServletRequest la requete HTTP.
	 * @return le compte rendu du traitement (nombre de mandats traités, avec ou sans problèmes).
	 */
	@PUT
	@Path(value="action/setEtat")
	@Produces({MediaType.APPLICATION_XML })
	@Consumes({MediaType.APPLICATION_XML })
	public Response changerEtatMandats(@QueryParam("etat") final String nouvelEtat,
                                       @QueryParam("controlesComplets") final boolean ctrl,
			                           MandatsIdDTO mandatsIdDto,
			                           @Context HttpServletRequest httpServletRequest) {
		if(nouvelEtat == null) {
			LOGGER.info("Aucun nouvel état de renseigné dans la demande");
			return Response.status(Response.Status.BAD_REQUEST).entity(GestionMandatsMessagesEnum.ERR_WS_SETETATLST_PARAM_ETAT_NUL.format()).build();
		}
		
		if(mandatsIdDto == null) {
			LOGGER.info("Tentative de changement d'état d'une liste de mandat sans en donner la liste.");
			return Response.status(Response.Status.BAD_REQUEST).entity(GestionMandatsMessagesEnum.ERR_WS_SETETATLST_PARAM_LISTE_NUL.format()).build();
		}
		
		if( ! "FRST".equals(nouvelEtat) &&
			! "RCUR".equals(nouvelEtat) &&
			! "RVOC".equals(nouvelEtat) && 
			! "FNAL".equals(nouvelEtat)) {
			LOGGER.info("Nouvel état demandé inconnu : {}", nouvelEtat);
			return Response.status(Response.Status.BAD_REQUEST).entity(GestionMandatsMessagesEnum.ERR_WS_SETETATLST_PARAM_ETAT_INCONNU.format()).build();
		}
		
		Utilisateur utilisateur = this.getUtilisateurConnecte(httpServletRequest);
		if(utilisateur == null) {
			LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format());
			return Response.status(Response.Status.FORBIDDEN).entity(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format()).build();
		}
		
		CRTraitementListeMandats crTraitement = new CRTraitementListeMandats();
		
		for (MandatIdDTO idDTO : mandatsIdDto.getMandatsId()) {
			Mandat searchMandat = mandatsService.rechercher(utilisateur.getReferentielMandats(), idDTO.getIcs(), idDTO.getRum());
			if(searchMandat != null) {
				if("FRST".equals(nouvelEtat)) {
					searchMandat.setSequence(SequenceUtilisationMandatEnum.PREMIER);
					searchMandat.setNombreUtilisations(0);
				} else if("RCUR".equals(nouvelEtat)) {
					searchMandat.setSequence(SequenceUtilisationMandatEnum.RECURRENT);
					if(searchMandat.getNombreUtilisations() == 0) {
					    searchMandat.setNombreUtilisations(1);
					}
				} else if( "RVOC".equals(nouvelEtat)) {
					searchMandat.setDateRevocation(Calendar.getInstance().getTime());
				} else if("FNAL".equals(nouvelEtat)) {
					searchMandat.setSequence(SequenceUtilisationMandatEnum.FINAL);
					if(searchMandat.getNombreUtilisations() == 0) {
					    searchMandat.setNombreUtilisations(1);
					}
				}
				
				CRPersistanceMandat crPersistance = new CRPersistanceMandat(searchMandat, false);
				
				if(ctrl) {
					crPersistance = gestionMandats.modifierMandat(utilisateur.getReferentielMandats(),
							                                      searchMandat,
							                                      searchMandat.getIcs(),
							                                      searchMandat.getRum());
				} else {
					crPersistance = gestionMandats.modifierMandatAllege(utilisateur.getReferentielMandats(),
                                                                        searchMandat,
                                                                        searchMandat.getIcs(),
                                                                        searchMandat.getRum());
				}
				   
				if(crPersistance == null) {
					crTraitement.incrementernbMandatsTraites();
				} else if(crPersistance.getErreurs() != null) {
					crTraitement.ajouter(crPersistance);
					crTraitement.incrementerNbMandatsErreur();
				} else {
					crTraitement.incrementernbMandatsTraites();
				}
			} else {
				crTraitement.incrementerNbMandatsErreur();
			}
		}
		
		if(crTraitement.getNbMandatsErreur() != 0) {
			return Response.status(Response.Status.BAD_REQUEST).entity(new CRTraitementListeMandatsDTO(crTraitement)).build();
		}
		return Response.ok(new CRTraitementListeMandatsDTO(crTraitement)).build();
	}
	
	/**
	 * Notifie une liste de mandats qu'ils ont été utilisés.
	 * 
	 * Le paramètre role indique le type de notification d'utilisation.
	 * 
	 * La liste des mandats sont identifiés grâce à leur couple ICS + RUM dans une structure MandatsIdDTO.
	 * 
	 * @param role le role utilisé
	 * @param mandatsIdDto la liste des mandats
	 * @param httpServletRequest la requete HTTP.
	 * @return OK si la notification a réussi.
	 */
	@PUT
	@Path(value="action/notification")
	@Produces({MediaType.APPLICATION_XML })
	@Consumes({ MediaType.APPLICATION_XML })
	public Response notifierUtilisationMandats(@QueryParam("role") @DefaultValue("RCUR") String role,
			                                   MandatsIdDTO mandatsIdDto,
			                                   @Context HttpServletRequest httpServletRequest) {
		
		if(mandatsIdDto == null) {
			LOGGER.info("Tentative de notification d'utilisation d'une liste de mandat sans en donner la liste.");
			return Response.status(Response.Status.BAD_REQUEST).entity(GestionMandatsMessagesEnum.ERR_WS_NOTIFICATIONUTIL_PARAM_LISTE_NUL.format()).build();
		}
		
		NotificationUtilisationMandatEnum typeNotification = NotificationUtilisationMandatEnum.get(role); 
		
		if(NotificationUtilisationMandatEnum.NON_DEFINI.equals(typeNotification)) {
			LOGGER.info("Type de notification demandé non valide : {}", role);
			return Response.status(Response.Status.BAD_REQUEST).entity(GestionMandatsMessagesEnum.ERR_WS_NOTIFICATIONUTIL_PARAM_ROLE_INCONNU.format()).build();
		}
		
		Utilisateur utilisateur = this.getUtilisateurConnecte(httpServletRequest);
		if(utilisateur == null) {
			LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format());
			return Response.status(Response.Status.FORBIDDEN).entity(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format()).build();
		}
		
		List<Mandat> mandatsANotifier = new ArrayList<>();
		if(mandatsIdDto.getMandatsId().size() == 0) {
			return Response.status(Response.Status.BAD_REQUEST).build();
		}
		for (MandatIdDTO idDTO : mandatsIdDto.getMandatsId()) {
			Mandat searchMandat = mandatsService.rechercher(utilisateur.getReferentielMandats(), idDTO.getIcs(), idDTO.getRum());
			if(searchMandat != null) {
				mandatsANotifier.add(searchMandat);
			} else {
				return Response.status(Response.Status.BAD_REQUEST).build();
			}
		}
		
		try {
			if(gestionMandats.notifierUtilisationMandats(utilisateur.getReferentielMandats(),
	                    mandatsANotifier,
	                    typeNotification,
	                    true)) {
	            return Response.ok().build();
	        }
	        return Response.status(Response.Status.BAD_REQUEST).build();
		} catch(IllegalArgumentException iae) {
			return Response.status(Response.Status.BAD_REQUEST).entity(iae.getLocalizedMessage()).build();
		}
	}
}
