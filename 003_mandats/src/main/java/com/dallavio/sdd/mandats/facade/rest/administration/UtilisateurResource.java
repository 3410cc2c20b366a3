package com.dallavio.sdd.mandats.facade.rest.administration;

import com.dallavio.sdd.mandats.facade.rest.administration.dto.UtilisateurDTO;
import com.dallavio.sdd.mandats.modele.administration.Utilisateur;
import com.dallavio.sdd.mandats.services.administration.GestionUtilisateurException;
import com.dallavio.sdd.mandats.services.administration.GestionUtilisateursService;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;
import com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum;

import java.net.URI;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Ressource REST exposant les opérations de gestion des utilisateurs gestionnaires de mandats.
 *
 */
@Component
@Path("/referentiels/{idReferentiel}/utilisateurs")
@RolesAllowed("GestionnaireReferentiels")
public class UtilisateurResource {

    private static final Logger LOGGER = LoggerFactory.getLogger(UtilisateurResource.class);

    @Context
    private UriInfo uriInfo;

    @Autowired
    private GestionUtilisateursService utilisateursService;

    /**
     * Creation d'un utilisateur securise (utilisateur gestionnaire de mandats).
     *
     * @param idReferentiel identifiant du referentiel d'un utilisateur.
     * @param login identifiant local à un referentiel d'un utilisateur.
     * @param formParams parametres de type formulaire contenant les parametres
     *            d'initialisation d'un utilisateur securise (mot de passe, nom et
     *            prenom associes)
     * @return une reponse HTTP. En cas de succes le header Location contient une URI d'acces direct à la ressource. En
     *         cas d'echec la reponse contient un code d'erreur HTTP adapte et
     *         decrit l'erreur rencontree.
     */
    @POST
    @Path("/{login}")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    public Response creerUtilisateur(@PathParam("idReferentiel") String idReferentiel, @PathParam("login") String login,
            MultivaluedMap<String, String> formParams) {

        // This form overload and the XML overload share one path and are chosen by Content-Type.
        // Both report a missing body with the same message.
        if (formParams == null) {
            LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_CREERUTIL_PARAM_FORM_NUL.format());
            return Response.status(Status.BAD_REQUEST)
                    .entity(GestionMandatsMessagesEnum.ERR_WS_CREERUTIL_PARAM_FORM_NUL.format()).build();
        }

        // Only the mdp, nom and prenom fields are read. getFirst keeps the first value of a
        // repeated field and gives null for an absent one.
        UtilisateurDTO utilDto = new UtilisateurDTO();
        utilDto.setMotDePasse(formParams.getFirst("mdp"));
        utilDto.setNom(formParams.getFirst("nom"));
        utilDto.setPrenom(formParams.getFirst("prenom"));

        // Validation and error mapping live in the XML overload, so form and XML clients get the
        // same responses.
        return creerUtilisateur(idReferentiel, login, utilDto);
    }

    /**
     * Creation d'un utilisateur securise (utilisateur gestionnaire de mandats).
     *
     * @param idReferentiel identifiant du referentiel auquel rattacher l'utilisateur
     * @param login identifiant (unique en local à un referentiel) de l'utilisateur
     * @param utilDto utilDto.motDePasse mot de passe associe à l'utilisateur
     *            utilDto.nom nom associe à l'utilisateur utilDto.prenom prenom de
     *            l'utilisateur
     * @return une reponse HTTP. En cas de succes le header Location porte l'URI d'acces direct à la ressource. En cas
     *         d'echec la reponse contient un code d'erreur HTTP adapte et decrit
     *         l'erreur rencontree.
     */
    @POST
    @Path("/{login}")
    @Consumes(MediaType.APPLICATION_XML)
    public Response creerUtilisateur(@PathParam("idReferentiel") String idReferentiel, @PathParam("login") String login,
            UtilisateurDTO utilDto) {
        if (utilDto == null) {
            LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_CREERUTIL_PARAM_FORM_NUL.format());
            return Response.status(Status.BAD_REQUEST)
                    .entity(GestionMandatsMessagesEnum.ERR_WS_CREERUTIL_PARAM_FORM_NUL.format()).build();
        }

        String mdp = utilDto.getMotDePasse();
        String nom = utilDto.getNom();
        String prenom = utilDto.getPrenom();

        // Only the password is mandatory at this level. Nom and prenom may stay null.
        if (mdp == null) {
            LOGGER.info(GestionMandatsMessagesEnum.ERR_WS_CREERUTIL_PARAM_MDP_NUL.format());
            return Response.status(Status.BAD_REQUEST)
                    .entity(GestionMandatsMessagesEnum.ERR_WS_CREERUTIL_PARAM_MDP_NUL.format())
                    .build();
        }

        Utilisateur utilisateur = new Utilisateur();
        // The login always comes from the path, never from the body.
        utilisateur.setLogin(login);
        utilisateur.setMotDePasse(mdp);
        utilisateur.setNom(nom);
        utilisateur.setPrenom(prenom);

        try {
            utilisateursService.creerGestionnaireMandats(idReferentiel, utilisateur);
            // The request path ends with /{login}, so it is the Location of the new user.
            URI uriUtilisateurCree = uriInfo.getAbsolutePath();
            return Response.created(uriUtilisateurCree).build();
        } catch (GestionUtilisateurException e) {
            // Every service failure is logged once with its cause before it is mapped to an HTTP
            // status.
            LOGGER.info("Erreur durant l'appel à la création d'un utilisateur via WS.", e);

            // Utilisateur déjà existant pour le referentiel indique.
            if (CodeErreurEnum.SEPAMandats_ERR_ADM_003.equals(e.getCodeErreur())) {
                // Only ERR_ADM_003 gives 409. ERR_ADM_002, ERR_ADM_USR_001 and any other code all
                // give 400.
                return Response.status(Status.CONFLICT).entity(e.getLocalizedMessage()).build();
            }

            // Referentiel fourni non valide
            if (CodeErreurEnum.SEPAMandats_ERR_ADM_002.equals(e.getCodeErreur())) {
                return Response.status(Status.BAD_REQUEST).entity(e.getLocalizedMessage()).build();
            }

            // Login fourni non valide
            if (CodeErreurEnum.SEPAMandats_ERR_ADM_USR_001.equals(e.getCodeErreur())) {
                return Response.status(Status.BAD_REQUEST).entity(e.getLocalizedMessage()).build();
            }

            // Unlisted codes still get 400, but this separate log line marks them as unmapped.
            LOGGER.info("L'erreur apparue durant la tentative de création d'un utilisateur via WS n'est pas gérée. Retour d'un code 400 au client.", e);
            return Response.status(Status.BAD_REQUEST).entity(e.getLocalizedMessage()).build();
        }
    }

    /**
     * Recherche un utilisateur
     *
     * @param idReferentiel identifiant du referentiel
     * @param login identifiant de l'utilisateur
     * @return une reponse HTTP 200 sans contenu si l'utilisateur existe dans le
     *         referentiel indique, une reponse 400 sinon
     */
    @GET
    @Path("/{login}")
    public Response rechercherUtilisateur(@PathParam("idReferentiel") String idReferentiel, @PathParam("login") String login) {
        // The lookup uses only the login, across all référentiels. Membership is checked just
        // below.
        Utilisateur utilisateurlog = utilisateursService.getUtilisateur(login);

        if (utilisateurlog == null) {
            LOGGER.info("Utilisateur non identifié [" + login + "]");
            return Response.status(Status.BAD_REQUEST)
                    .entity(GestionMandatsMessagesEnum.ERR_WS_RECHERCHEUTIL_LOGIN_NONEXISTANT.format())
                    .build();
        }

        // A login that exists under another référentiel gets 400 with a different message than an
        // unknown login.
        if (!idReferentiel.equals(utilisateurlog.getReferentielMandats().getIdReferentiel())) {
            return Response.status(Status.BAD_REQUEST)
                    .entity(GestionMandatsMessagesEnum.ERR_WS_RECHERCHEUTIL_REFERENTIEL_INVALIDE.format())
                    .build();
        }

        // TODO : renvoyer l'utilisateur trouvé
        return Response.status(Status.OK).build();
    }

}
