package com.dallavio.sdd.mandats.facade.rest;

import com.dallavio.sdd.mandats.modele.administration.Utilisateur;
import com.dallavio.sdd.mandats.security.ActionMandatEnum;
import com.dallavio.sdd.mandats.security.SecurisationGestionMandatsService;
import com.dallavio.sdd.mandats.services.administration.GestionUtilisateursService;
import com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Classe de base pour les services web REST executables uniquement par un utilisateur habilité.
 */
public class AbstractWServiceAuthentifie {
	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractWServiceAuthentifie.class);
	
	@Autowired
	private GestionUtilisateursService gestionUtilisateurs;
	
	@Context
	private UriInfo uriInfo;
	
	@Autowired(required = false)
	private SecurisationGestionMandatsService serviceSecuriseSpecifique;
	
	/**
	 * Récupération du nom de l'utilisateur connecté.
	 * 
	 * @param httpServletRequest la requete HTTP.
	 * @return le nom de l'utilisateur connecté, null si aucun.
	 */
	protected String getNomUtilisateurConnecte(HttpServletRequest httpServletRequest) {
		if (httpServletRequest == null) {
			return null;
		}
		
		if (httpServletRequest.getUserPrincipal() == null) {
			return null;
		}
		
		return httpServletRequest.getUserPrincipal().getName();
	}
	
	/**
	 * Récupération de l'utilisateur connecté dans le système de login.
	 * 
	 * @param httpServletRequest la requete HTTP.
	 * @return l'utilisateur connecté, null si non reconnu.
	 */
	protected Utilisateur getUtilisateurConnecte(HttpServletRequest httpServletRequest) {
		Utilisateur utilisateur = null;
		
		if (serviceSecuriseSpecifique == null) {
			final String nomUtiliateurConnecte = getNomUtilisateurConnecte(httpServletRequest);
			if(nomUtiliateurConnecte == null) {
				LOGGER.warn("Tentative de récupération du nom de l'utilisateur connecté: aucun utilisateur connecté au système (Principal nul).");
				return null;
			}
			LOGGER.info("Récupération de l'utilisateur connecté au système de login: {}", nomUtiliateurConnecte);
			return gestionUtilisateurs.getUtilisateur(nomUtiliateurConnecte);
		}
		
		utilisateur = serviceSecuriseSpecifique.getUtilisateurConnecte();
		return utilisateur;
	}
	
	/**
	 * Contrôle de l'utilisateur connecté.
	 * 
	 * @param utilisateur l'utilisateur connecté, ou null.
	 * @param actionMandatEnum l'action demandée à controler si le service spécifique est déclaré.
	 * @return une réponse HTTP si problème, null sinon.
	 */
	protected Response controlerUtilisateur(Utilisateur utilisateur, ActionMandatEnum actionMandatEnum) {
		if(utilisateur == null || utilisateur != null && StringUtils.isBlank(utilisateur.getLogin())) {
			LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_RECONNU.format());
			return Response.status(Response.Status.UNAUTHORIZED).entity(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_RECONNU.format()).build();
		}
		
		if(serviceSecuriseSpecifique != null) {
			if( !serviceSecuriseSpecifique.accesWSGestionMandats(actionMandatEnum)) {
				LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format());
				return Response.status(Response.Status.FORBIDDEN).entity(GestionMandatsMessagesEnum.ERR_WS_UTILISATEUR_NON_HABILITE.format()).build();
			}
		}
		
		return null;
	}
	
	public UriInfo getUriInfo() {
		return uriInfo;
	}
}
