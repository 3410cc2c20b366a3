package com.dallavio.sdd.mandats.facade.rest.administration;

import com.dallavio.sdd.mandats.facade.rest.administration.dto.ReferentielMandatsDTO;
import com.dallavio.sdd.mandats.facade.rest.administration.dto.ReferentielsMandatsDTO;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.services.administration.GestionReferentielsService;
import com.dallavio.sdd.mandats.services.administration.ReferentielExistantException;
import com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum;
import com.dallavio.sdd.mandats.utils.messages.GestionMandatsCoreMessages;

import java.net.URI;
import java.util.List;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Ressource REST exposant les fonctionnalités de gestion des référentiels de
 * mandats.
 *
 */
@Component
@Path("/referentiels")
@RolesAllowed("GestionnaireReferentiels")
@Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
public class ReferentielMandatsResource {

    private static final Logger LOGGER = LoggerFactory.getLogger(ReferentielMandatsResource.class);

    @Context
    private UriInfo uriInfo;

    @Autowired
    private GestionReferentielsService referentielsService;

    /**
     * Liste les référentiels de mandats existants.
     *
     * @return la liste des référentiels de mandats existants.
     */
    @GET
    public ReferentielsMandatsDTO listerReferentiels() {
        List<ReferentielMandats> lstRef = referentielsService.getReferentiels();

        // A null or empty list gives no body rather than an empty ReferentielsMandats document.
        // Under JAX-RS a null return from a resource method is sent as 204 No Content.
        if (lstRef != null && !lstRef.isEmpty()) {
            ReferentielsMandatsDTO referentiels = new ReferentielsMandatsDTO();
            for (ReferentielMandats referentielMandats : lstRef) {
                referentiels.ajouteReferentiel(new ReferentielMandatsDTO(referentielMandats));
            }
            return referentiels;
        }
        return null;
    }

    /**
     * Creer un nouveau référentiel de mandats.
     *
     * @param idReferentiel identifiant du référentiel de mandats à créer.
     * @return réponse contenant l'URI du référentiel de mandats créé dans le
     *         header Location.
     */
    @POST
    @Path("/{idReferentiel}")
    public Response creerReferentiel(@PathParam("idReferentiel") String idReferentiel) {
        // The same message key is formatted twice: once for the log and once for the 400 response
        // body.
        if (idReferentiel == null) {
            LOGGER.info(GestionMandatsCoreMessages.format(GestionMandatsMessagesEnum.ERR_WS_CREERREF_PARAM_ID_NUL.getCle()));
            return Response.status(Status.BAD_REQUEST)
                    .entity(GestionMandatsCoreMessages.format(GestionMandatsMessagesEnum.ERR_WS_CREERREF_PARAM_ID_NUL.getCle()))
                    .build();
        }

        try {
            referentielsService.creerReferentiel(idReferentiel);
            // The request path already ends with /{idReferentiel}, so it serves as the Location of
            // the created référentiel.
            URI uriReferentielCree = uriInfo.getAbsolutePath();
            return Response.created(uriReferentielCree).build();
        } catch (ReferentielExistantException e) {
            // An existing identifier maps to 409 Conflict, with the service's localized message as
            // the body.
            return Response.status(Status.CONFLICT).entity(e.getLocalizedMessage()).build();
        }

    }

    /**
     * Obtient un référentiel à partir de son identifiant.
     *
     * @param idReferentiel identifiant du référentiel de mandats à obtenir.
     * @return le référentiel de mandats correspondant à l'identifiant passé en
     *         paramètre.
     */
    @GET
    @Path("/{idReferentiel}")
    public Response lireReferentiel(@PathParam("idReferentiel") String idReferentiel) {
        if (idReferentiel == null) {
            LOGGER.info(GestionMandatsCoreMessages.format(GestionMandatsMessagesEnum.ERR_WS_LIREREF_PARAM_ID_NUL.getCle()));
            return Response.status(Status.BAD_REQUEST)
                    .entity(GestionMandatsCoreMessages.format(GestionMandatsMessagesEnum.ERR_WS_LIREREF_PARAM_ID_NUL.getCle()))
                    .build();
        }

        // A null result means the référentiel does not exist and is answered with 404.
        ReferentielMandats referentiel = referentielsService.getReferentiel(idReferentiel);
        if (referentiel == null) {
            return Response.status(Status.NOT_FOUND).build();
        }
        return Response.ok(new ReferentielMandatsDTO(referentiel)).build();
    }

}
