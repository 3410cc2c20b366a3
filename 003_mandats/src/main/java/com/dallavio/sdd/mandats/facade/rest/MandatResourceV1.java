package com.dallavio.sdd.mandats.facade.rest;

import static com.dallavio.sdd.mandats.utils.CodeErreurEnum.SEPAMandats_ERR_GEST_001;
import static com.dallavio.sdd.mandats.utils.CodeErreurEnum.SEPAMandats_ERR_WS_001;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_CREERMANDAT_PARAM_DTO_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_CREERMANDAT_PARAM_ICS_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_CREERMANDAT_PARAM_RUM_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_DOCMANDAT_ERREUR_GEN;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_DOCMANDAT_MANDAT_NONTROUVE;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_DOCMANDAT_NONTROUVE;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_DOCMANDAT_PARAM_DOCUMENT_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_DOCMANDAT_PARAM_ICS_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_DOCMANDAT_PARAM_RUM_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_DOCMANDAT_UNICITE;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_EXPORTERDOCMANDAT_ERREUR_GEN;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_ICS_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_EXPORTMANDATS_PARAM_RUM_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_IMPMANDAT_ERREUR_GEN;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_IMPMANDAT_MANDAT_NONTROUVE;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_IMPORTERDOCMANDAT_PARAM_DTO_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_MANDATS_PARAM_RUM_B64;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_MANDAT_NONTROUVE;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_MODMANDAT_PARAM_DTO_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_MODMANDAT_PARAM_ICS_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_MODMANDAT_PARAM_RUM_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_SUPMANDAT_PARAM_ICS_NUL;
import static com.dallavio.sdd.mandats.utils.GestionMandatsMessagesEnum.ERR_WS_SUPMANDAT_PARAM_RUM_NUL;

import com.dallavio.sdd.mandats.facade.rest.dto.CRImportDocumentMandatDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.CRPersistanceMandatDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.DocumentMandatDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.DocumentsMandatDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.MandatDTO;
import com.dallavio.sdd.mandats.fonctions.CRPersistanceMandat;
import com.dallavio.sdd.mandats.fonctions.GestionMandatListener;
import com.dallavio.sdd.mandats.fonctions.GestionMandats;
import com.dallavio.sdd.mandats.fonctions.GestionMandatsImpression;
import com.dallavio.sdd.mandats.fonctions.ImpressionMandatException;
import com.dallavio.sdd.mandats.modele.CRErreurMandat;
import com.dallavio.sdd.mandats.modele.DocumentMandat;
import com.dallavio.sdd.mandats.modele.InformationsComplementairesMandat;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.administration.Utilisateur;
import com.dallavio.sdd.mandats.security.ActionMandatEnum;
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;
import com.dallavio.sdd.mandats.services.DocumentMandatException;
import com.dallavio.sdd.mandats.services.GestionDocumentMandatsService;
import com.dallavio.sdd.mandats.services.GestionMandatsService;
import com.dallavio.sdd.mandats.services.ListeGestionMandatException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.security.RolesAllowed;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.StreamingOutput;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.codec.Base64;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service REST de gestion des mandats.
 */
@Component
@Path("/v1/mandats/ics/{ics}/rum")
@RolesAllowed("GestionnaireMandats")
@Transactional
public class MandatResourceV1 extends AbstractWServiceAuthentifie {

    /**
     * Logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MandatResourceV1.class);

    /**
     * Opérations de gestion des mandats.
     */
    @Autowired
    private GestionMandats gestionMandats;

    /**
     * Service de gestion des mandats.
     */
    @Autowired
    private GestionMandatsService getionMandatsService;

    /**
     * Service de gestion de l'impression de mandats.
     */
    @Autowired
    private GestionMandatsImpression gestionMandatsImpression;

    /**
     * Service de gestion des documents associés aux mandats.
     */
    @Autowired
    private GestionDocumentMandatsService gestionDocumentMandatsService;

    /**
     * listener optionnel fournissant des informations complémentaires sur les mandats.
     */
    @Autowired(required = false)
    private GestionMandatListener listenerMandats;

    /**
     * Création d'un mandat à partir du DTO métier modélisant un mandat, avec génération du RUM s'il n'est
     * pas renseigné.
     * 
     * @param ics
     *            le code organisateur pour lequel le mandat doit être enregistré
     * 
     * @param rum
     *            non utilisé
     * @param mandatDto
     *            les informations sur le mandat à enregistrer
     * @param httpServletRequest
     *            la requête HTTP
     * 
     * @return un compte rendu de persistance du mandat enregistré en format DTO si l'enregistrement s'est
     *         déroulé correctement, un compte d'erreurs contenant une à plusieurs erreurs le cas échéant.
     */
    @POST
    @Consumes(MediaType.APPLICATION_XML)
    @Produces(MediaType.APPLICATION_XML)
    public Response creerMandatAvecGenerationRum(@PathParam("ics") String ics, @PathParam("rum") String rum,
            MandatDTO mandatDto, @Context HttpServletRequest httpServletRequest) {

        // vérification des paramètres reçus
        Response reponseValidationParams = validerParametresCreationMandat(ics, mandatDto);
        // Parameters are validated before the user is resolved, so a missing ICS or body answers
        // 400 whatever the caller's rights.
        if (reponseValidationParams != null) {
            return reponseValidationParams;
        }

        Utilisateur utilisateur = getUtilisateurConnecte(httpServletRequest);

        // vérification des droits utilisateur
        Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.CREATION);
        // controlerUtilisateur returns null when the user may perform the action. Any other value
        // is the refusal response and is sent back unchanged.
        if (response != null) {
            return response;
        }

        // The URI ICS must equal the body's ICS exactly, with case counted, and a null ICS in the
        // body never matches. creerMandat compares without case instead.
        if (!ics.equals(mandatDto.getIcs())) {
            LOGGER.info(SEPAMandats_ERR_WS_001.format());

            CRPersistanceMandat crPersistance = new CRPersistanceMandat(null, false);
            crPersistance.ajouter(new CRErreurMandat(SEPAMandats_ERR_WS_001, SEPAMandats_ERR_WS_001.format()));

            return Response.status(Status.BAD_REQUEST).entity(new CRPersistanceMandatDTO(crPersistance)).build();
        }

        Mandat mandat = null;
        try {
            // Conversion and RUM generation share this try, so an exception from either ends in
            // the catches below and nothing is persisted.
            mandat = mandatDto.toMandat();

            // génération RUM si nécessaire
            if (StringUtils.isBlank(mandat.getRum())) {
                // A RUM is generated only when the body's RUM is null, empty or whitespace; a
                // supplied one is kept as is.
                mandat.setRum(getionMandatsService.genererRUM(mandat));
            }

        } catch (ListeGestionMandatException e) {

            CRPersistanceMandat crPersistance = new CRPersistanceMandat(null, false);

            // Each invalid field becomes its own error entry, so the caller gets every rejected
            // field in one 400 rather than only the first.
            for (ChampMandatInvalideException champ : e.getExceptions()) {
                crPersistance.ajouter(new CRErreurMandat(champ.getCodeErreur(), champ.getLocalizedMessage()));
            }

            return Response.status(Status.BAD_REQUEST).entity(new CRPersistanceMandatDTO(crPersistance)).build();

        } catch (Exception e) {
            // erreur de traitement non prévue => on renvoie une erreur 400 sans contenu
            LOGGER.info("Erreur lors de la transformation du DTO en mandat.", e);

            return Response.status(Status.BAD_REQUEST).build();
        }

        // Persistence is scoped to the caller's mandate referentiel.
        CRPersistanceMandat crPersistance = gestionMandats.creerMandat(utilisateur.getReferentielMandats(), mandat);

        if (crPersistance == null) {
            // ce cas anormal est impossible en principe
            LOGGER.info("aucun compte rendu de persistance n'a été retourné lors de la tentative d'enregistrement du mandat.");

            // Answered as 400 with no body.
            return Response.status(Status.BAD_REQUEST).build();
        }

        if (crPersistance.isPersiste()) {
            // création OK
            URI uriMandatCree = getUriInfo().getAbsolutePath();
            // The Location header is the request's own absolute path. Here that path ends in /rum
            // and does not carry the generated RUM.
            return Response.created(uriMandatCree).entity(new CRPersistanceMandatDTO(crPersistance)).build();
        }

        // erreur(s) à la création
        LOGGER.info("Une ou plusieurs erreurs sont apparues lors de la tentative d'enregistrement du mandat."
                + crPersistance.toString());
        return Response.status(Status.BAD_REQUEST).entity(new CRPersistanceMandatDTO(crPersistance)).build();
    }

    /**
     * Shared checks for both creation endpoints: returns the 400 response to send, or null when
     * the ICS and the body are present. Only null is tested, so a blank ICS passes and is compared
     * with the body's ICS afterwards.
     */
    private Response validerParametresCreationMandat(String ics, MandatDTO mandatDto) {
        // vérification présence de l'ICS
        if (ics == null) {
            LOGGER.info(ERR_WS_CREERMANDAT_PARAM_ICS_NUL.format());
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_CREERMANDAT_PARAM_ICS_NUL.format()).build();
        }

        // vérification présence du document à enregistrer
        if (mandatDto == null) {
            LOGGER.info(ERR_WS_CREERMANDAT_PARAM_DTO_NUL.format());
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_CREERMANDAT_PARAM_DTO_NUL.format()).build();
        }
        return null;

    }

    /**
     * Création d'un mandat à partir du DTO métier modélisant un mandat.
     * 
     * @param ics
     *            le code organisateur pour lequel le mandat doit être enregistré
     * 
     * @param rum
     *            le RUM du mandat à enregistrer
     * @param rumBase64
     *            optionnel, {@code "true"} si le RUM est encodé en Base64
     * @param mandatDto
     *            les informations sur le mandat à enregistrer
     * @param httpServletRequest
     *            la requête HTTP
     * 
     * @return un compte rendu de persistance du mandat enregistré en format DTO si l'enregistrement s'est
     *         déroulé correctement, un compte d'erreurs contenant une à plusieurs erreurs le cas échéant.
     */
    @POST
    @Path("/{rum}")
    @Consumes(MediaType.APPLICATION_XML)
    @Produces(MediaType.APPLICATION_XML)
    public Response creerMandat(@PathParam("ics") String ics, @PathParam("rum") String rum,
            @QueryParam("rumBase64") String rumBase64, MandatDTO mandatDto,
            @Context HttpServletRequest httpServletRequest) {

        // vérification des paramètres reçus
        Response reponseValidationParams = validerParametresCreationMandat(ics, mandatDto);
        if (reponseValidationParams != null) {
            return reponseValidationParams;
        }

        // vérification présence du RUM
        if (StringUtils.isBlank(rum)) {
            LOGGER.info(ERR_WS_CREERMANDAT_PARAM_RUM_NUL.format());
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_CREERMANDAT_PARAM_RUM_NUL.format()).build();
        }

        // on décode le RUM si nécessaire
        String rumDecodee = decodeRumBase64(rumBase64, rum);
        if (rumDecodee == null) {
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_MANDATS_PARAM_RUM_B64.format()).build();
        }

        Utilisateur utilisateur = getUtilisateurConnecte(httpServletRequest);

        // vérification des droits utilisateur
        Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.CREATION);
        if (response != null) {
            return response;
        }

        // Both comparisons use the decoded RUM and ignore case, so a URI ICS "abc" matches a body
        // ICS "ABC". A null ICS or RUM in the body never matches.
        if (!ics.equalsIgnoreCase(mandatDto.getIcs()) || !rumDecodee.equalsIgnoreCase(mandatDto.getRum())) {
            // les RUM et ICS ne correspondent pas entre le contenu XML et l'URI
            LOGGER.info(SEPAMandats_ERR_WS_001.format());

            CRPersistanceMandat crPersistance = new CRPersistanceMandat(null, false);
            crPersistance.ajouter(new CRErreurMandat(SEPAMandats_ERR_WS_001, SEPAMandats_ERR_WS_001.format()));

            return Response.status(Status.BAD_REQUEST).entity(new CRPersistanceMandatDTO(crPersistance)).build();
        }

        Mandat mandat = null;
        try {
            mandat = mandatDto.toMandat();
        } catch (ListeGestionMandatException e) {

            CRPersistanceMandat crPersistance = new CRPersistanceMandat(null, false);

            for (ChampMandatInvalideException champ : e.getExceptions()) {
                crPersistance.ajouter(new CRErreurMandat(champ.getCodeErreur(), champ.getLocalizedMessage()));
            }

            return Response.status(Status.BAD_REQUEST).entity(new CRPersistanceMandatDTO(crPersistance)).build();

        } catch (Exception e) {
            // erreur de traitement non prévue => on renvoie une erreur 400 sans contenu
            LOGGER.info("Erreur lors de la transformation du DTO en mandat.", e);

            return Response.status(Status.BAD_REQUEST).build();
        }

        CRPersistanceMandat crPersistance = gestionMandats.creerMandat(utilisateur.getReferentielMandats(), mandat);

        if (crPersistance == null) {
            // ce cas anormal est impossible en principe
            LOGGER.info("aucun compte rendu de persistance n'a été retourné lors de la tentative d'enregistrement du mandat.");

            return Response.status(Status.BAD_REQUEST).build();
        }

        if (crPersistance.isPersiste()) {
            // création OK
            URI uriMandatCree = getUriInfo().getAbsolutePath();
            // The Location header is the request path, so it holds the RUM as sent, still
            // Base64-encoded when rumBase64=true.
            return Response.created(uriMandatCree).entity(new CRPersistanceMandatDTO(crPersistance)).build();
        }

        // erreur(s) à la création
        LOGGER.info("Une ou plusieurs erreurs sont apparues lors de la tentative d'enregistrement du mandat."
                + crPersistance.toString());
        return Response.status(Status.BAD_REQUEST).entity(new CRPersistanceMandatDTO(crPersistance)).build();
    }

    /**
     * Retourne un mandat au format DTO métier.
     * 
     * @param ics
     *            l'ICS concerné
     * @param rum
     *            le RUM encodé
     * @param isRumBase64
     *            indique si le RUM est ou non encodé
     * @param httpServletRequest
     *            la requête HTTP
     * @return Un objet {@link MandatDTO} sous forme de XML,
     *         {@literal HTTP Status 200 OK} en cas de succès, {@literal 404 NOT FOUND}
     *         en cas de mandat non trouvé,
     *         {@literal HTTP Status 400 BAD REQUEST} dans les autres cas d'erreurs.
     */
    @GET
    @Path("/{rum}")
    @Produces(MediaType.APPLICATION_XML)
    public Response lireMandat(@PathParam("ics") String ics, @PathParam("rum") String rum,
            @QueryParam("rumBase64") String isRumBase64, @Context HttpServletRequest httpServletRequest) {

        // vérification des paramètres reçus
        if (StringUtils.isBlank(ics)) {
            // Blank values are rejected here with isBlank, while most other endpoints reject only
            // null.
            LOGGER.info(ERR_WS_EXPORTMANDATS_PARAM_ICS_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_EXPORTMANDATS_PARAM_ICS_NUL.format()).build();
        }

        if (StringUtils.isBlank(rum)) {
            LOGGER.info(ERR_WS_EXPORTMANDATS_PARAM_RUM_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_EXPORTMANDATS_PARAM_RUM_NUL.format()).build();
        }

        // on décode le RUM si nécessaire
        String rumDecodee = decodeRumBase64(isRumBase64, rum);
        if (rumDecodee == null) {
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_MANDATS_PARAM_RUM_B64.format()).build();
        }

        Utilisateur utilisateur = getUtilisateurConnecte(httpServletRequest);

        // vérification des droits utilisateur
        Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.LECTURE);
        if (response != null) {
            return response;
        }

        // recherche du mandat à lire
        Mandat mandat = gestionMandats.rechercherMandat(utilisateur.getReferentielMandats(), ics, rumDecodee);

        // The lookup goes through gestionMandats.rechercherMandat, scoped to the caller's
        // referentiel, whereas the other endpoints use getionMandatsService.rechercher.
        if (mandat == null) {
            // mandat introuvable
            return Response.status(Status.NOT_FOUND).entity(ERR_WS_MANDAT_NONTROUVE.format()).build();
        }

        // transformation en DTO à retourner
        return Response.status(Status.OK).entity(new MandatDTO(mandat)).build();
    }

    /**
     * Returns the RUM to use for lookups. It is unchanged unless isRumBase64 is exactly "true";
     * otherwise it is the Base64-decoded value, or null when the input is not valid Base64 or the
     * decoded text holds a disallowed character. Callers turn null into a 400 with
     * ERR_WS_MANDATS_PARAM_RUM_B64. They must reject
     * a null rum before calling, since the encoded branch dereferences it.
     */
    private String decodeRumBase64(String isRumBase64, String rum) {
        String rumDecodee = rum;

        // The comparison is case-sensitive and null-safe: an absent parameter, "TRUE" or "1" all
        // leave the RUM as received.
        if ("true".equals(isRumBase64)) {

            // on remet les '+' et '/' si elle a été encodées pour l'URI
            rumDecodee = rum.replace('-', '+').replace('_', '/');

            // The '-' and '_' replacements above map the URL-safe alphabet back to the standard
            // one before decoding. For example "QUJD" decodes to "ABC", and a client that sent '_'
            // in place of '/' gets the same bytes. The bytes become text with the platform default
            // charset, so non-ASCII RUMs depend on the server's encoding.
            try {
                rumDecodee = new String(Base64.decode(rumDecodee.getBytes()));
            } catch (IllegalArgumentException e) {
                // le RUM reçu n'est pas un encodage Base64 valide
                return null;
            }

            // Pattern.matches needs the whole string to match, so the leading and trailing ".*"
            // make this true as soon as one character anywhere is outside Latin-script letters,
            // punctuation, digits and whitespace. An empty decoded string does not match and is
            // returned as is.
            if (Pattern.matches(".*[^\\p{IsLatin}\\p{Punct}\\p{Digit}\\p{Space}]+.*", rumDecodee)) {
                // il y a une erreur dans l'encodage du RUM : des caractères non autorisés dans le
                // RUM sont présents après décodage Base64
                rumDecodee = null;
            }

        }
        return rumDecodee;
    }

    /**
     * Retourne une version imprimable du mandat au format PDF.
     * 
     * @param ics
     *            l'ICS concerné
     * @param rum
     *            le RUM
     * @param isRumBase64
     *            indique si le RUM est ou non encodé Base 64
     * @param httpServletRequest
     *            la requête HTTP
     * @return Un mandat PDF, {@literal HTTP Status 200 OK} en cas de succès,
     *         {@literal HTTP Status 404 NOT FOUND} en cas de mandat non trouvé,
     *         {@literal HTTP Status 400 BAD REQUEST} sinon.
     */
    @GET
    @Path("/{rum}")
    @Produces({
        "application/pdf"
    })
    public Response imprimerMandat(@PathParam("ics") String ics, @PathParam("rum") String rum,
            @QueryParam("rumBase64") String isRumBase64, @Context HttpServletRequest httpServletRequest) {

        // vérification des paramètres reçus
        if (ics == null) {
            // This method shares GET and the path with lireMandat. JAX-RS picks it when the Accept
            // header asks for application/pdf, and picks lireMandat for application/xml. Unlike
            // lireMandat, only null ICS and RUM are rejected here, so a blank RUM goes on to
            // decoding and lookup.
            LOGGER.info(ERR_WS_EXPORTMANDATS_PARAM_ICS_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_EXPORTMANDATS_PARAM_ICS_NUL.format()).build();
        }

        if (rum == null) {
            LOGGER.info(ERR_WS_EXPORTMANDATS_PARAM_RUM_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_EXPORTMANDATS_PARAM_RUM_NUL.format()).build();
        }

        // on décode le RUM si nécessaire
        String rumDecodee = decodeRumBase64(isRumBase64, rum);
        if (rumDecodee == null) {
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_MANDATS_PARAM_RUM_B64.format()).build();
        }

        Utilisateur utilisateur = getUtilisateurConnecte(httpServletRequest);

        // vérification des droits utilisateur
        Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.LECTURE);
        if (response != null) {
            return response;
        }

        // recherche du mandat à lire
        Mandat mandat = getionMandatsService.rechercher(utilisateur.getReferentielMandats(), ics, rumDecodee);

        if (mandat == null) {
            // mandat introuvable
            return Response.status(Status.NOT_FOUND).entity(ERR_WS_IMPMANDAT_MANDAT_NONTROUVE.format()).build();
        }

        // transformation en PDF
        final ByteArrayOutputStream fluxPDF = new ByteArrayOutputStream();

        InformationsComplementairesMandat informationsComplementairesMandat = null;
        // The listener is autowired with required = false. Without it, the PDF is rendered with
        // null complementary information.
        if (listenerMandats != null) {
            informationsComplementairesMandat = listenerMandats.recupererInformationsComplementaires(
                    utilisateur.getReferentielMandats(), mandat);
        }

        // The PDF is fully rendered into memory before any response is built, so a rendering
        // failure can still be answered with a 400. Once the streaming entity is returned, the
        // status is already 200.
        try {
            gestionMandatsImpression.transformerMandatToPdf(mandat, informationsComplementairesMandat, fluxPDF);
        } catch (ImpressionMandatException e) {
            // Only the engine message is logged; the client gets the generic
            // ERR_WS_IMPMANDAT_ERREUR_GEN text.
            LOGGER.info("Erreur de génération du PDF par le moteur : " + e.getMessage());
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_IMPMANDAT_ERREUR_GEN.format()).build();
        }

        // transformation en stream pour mise en forme de la réponse
        StreamingOutput fluxPDFStream = new StreamingOutput() {

            @Override
            public void write(OutputStream arg0) throws IOException {
                // Writes the whole buffered PDF in one call; the buffer is declared final so the
                // anonymous class can capture it.
                arg0.write(fluxPDF.toByteArray());
            }
        };

        return Response.ok().entity(fluxPDFStream).build();
    }

    /**
     * Modifier un mandat à partir du DTO métier.
     * 
     * @param ics
     *            l'ICS concerné
     * @param rum
     *            le RUM
     * @param ctrlQP
     *            précise si la modification doit être complètement contrôlée (par défaut) ou allégée
     * @param isRumBase64
     *            indique si le RUM est ou non encodé
     * @param mandatDto
     *            les informations sur le mandat à modifier
     * @param httpServletRequest
     *            la requête HTTP
     * @return un compte rendu de persistance du mandat modifié en format DTO si l'enregistrement s'est
     *         déroulé correctement, des erreurs au format DTO le cas échéant.
     */
    @PUT
    @Path("/{rum}")
    @Consumes(MediaType.APPLICATION_XML)
    @Produces(MediaType.APPLICATION_XML)
    public Response modiferMandat(@PathParam("ics") String ics, @PathParam("rum") String rum,
            @QueryParam("controlesComplets") @DefaultValue("true") boolean ctrlQP,
            @QueryParam("rumBase64") String isRumBase64, MandatDTO mandatDto,
            @Context HttpServletRequest httpServletRequest) {

        // vérification des paramètres reçus
        if (ics == null) {
            // Only null is rejected, so a blank ICS or RUM continues to decoding and the service
            // call.
            LOGGER.info("Tentative d'appel du service de modification d'un mandat sans fournir d'ics.");

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_MODMANDAT_PARAM_ICS_NUL.format()).build();
        }

        if (rum == null) {
            LOGGER.info("Tentative d'appel du service de modification d'un mandat sans fournir de rum.");

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_MODMANDAT_PARAM_RUM_NUL.format()).build();
        }

        if (mandatDto == null) {
            LOGGER.info("Tentative d'appel du service de modification d'un mandat sans fournir l'objet de transport.");

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_MODMANDAT_PARAM_DTO_NUL.format()).build();
        }

        // on décode le RUM si nécessaire
        String rumDecodee = decodeRumBase64(isRumBase64, rum);
        if (rumDecodee == null) {
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_MANDATS_PARAM_RUM_B64.format()).build();
        }

        Utilisateur utilisateur = getUtilisateurConnecte(httpServletRequest);

        // vérification des droits utilisateur
        Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.MODIFICATION);
        if (response != null) {
            return response;
        }

        // Created in advance so that field errors thrown by the conversion or by the modification
        // call are collected into a report that is not persisted. It is replaced by the service's
        // report when the call returns normally.
        CRPersistanceMandat crPersistance = new CRPersistanceMandat(null, false);
        Mandat mandat = null;
        try {
            mandat = mandatDto.toMandat();
            // The converted mandate is attached to the fallback report before the modification
            // call, so a report built from errors raised by that call still references it.
            crPersistance.setMandat(mandat);

            // controlesComplets defaults to true; only an explicit false selects
            // modifierMandatAllege. The URI ICS and decoded RUM are passed separately from the DTO
            // and are not compared with it here.
            if (ctrlQP) {
                crPersistance = gestionMandats
                        .modifierMandat(utilisateur.getReferentielMandats(), mandat, ics, rumDecodee);
            } else {
                crPersistance = gestionMandats.modifierMandatAllege(utilisateur.getReferentielMandats(), mandat,
                        ics, rumDecodee);
            }

        } catch (ListeGestionMandatException e) {
            // Only ListeGestionMandatException is caught here; any other exception leaves the
            // method.
            for (ChampMandatInvalideException champ : e.getExceptions()) {
                crPersistance.ajouter(new CRErreurMandat(champ.getCodeErreur(), champ.getLocalizedMessage()));
            }
        }

        if (crPersistance == null) {
            // ce cas anormal est impossible en principe
            LOGGER.info("Aucun compte rendu de persistance n'a été retourné lors de la tentative d'enregistrement du mandat.");

            return Response.status(Status.BAD_REQUEST).build();
        }

        // Success answers 200 with the report, whereas creation answers 201.
        if (crPersistance.isPersiste()) {
            // modification OK
            return Response.ok(new CRPersistanceMandatDTO(crPersistance)).build();
        }

        // erreur(s) à la modification
        LOGGER.info("Une ou plusieurs erreurs sont apparues lors de la tentative d'enregistrement du mandat."
                + crPersistance.toString());
        return Response.status(Status.BAD_REQUEST).entity(new CRPersistanceMandatDTO(crPersistance)).build();
    }

    /**
     * Suppression d'un mandat.
     * 
     * @param ics
     *            l'ICS concerné
     * @param rum
     *            le RUM du mandat à supprimer
     * @param isRumBase64
     *            indique si le RUM est ou non encodé
     * @param httpServletRequest
     *            la requête HTTP
     * @return le compte rendu de persistance de la suppression du mandat.
     *         <ul>
     *         <li>{@code HTTP Status 200 OK}</li>
     *         <li>{@code HTTP Status 404 NOT FOUND}</li>
     *         <li>{@code HTTP Status 400 BAD REQUEST}</li>
     *         </ul>
     */
    @DELETE
    @Path("/{rum}")
    @Produces(MediaType.APPLICATION_XML)
    public Response supprimerMandat(@PathParam("ics") String ics, @PathParam("rum") String rum,
            @QueryParam("rumBase64") String isRumBase64, @Context HttpServletRequest httpServletRequest) {

        // vérification des paramètres reçus
        if (ics == null) {
            LOGGER.info("Tentative d'appel du service de suppression d'un mandat sans fournir d'ics.");

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_SUPMANDAT_PARAM_ICS_NUL.format()).build();
        }

        if (rum == null) {
            LOGGER.info("Tentative d'appel du service de suppression d'un mandat sans fournir de RUM.");

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_SUPMANDAT_PARAM_RUM_NUL.format()).build();
        }

        // on décode le RUM si nécessaire
        String rumDecodee = decodeRumBase64(isRumBase64, rum);
        if (rumDecodee == null) {
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_MANDATS_PARAM_RUM_B64.format()).build();
        }

        Utilisateur utilisateur = getUtilisateurConnecte(httpServletRequest);

        // vérification des droits utilisateur
        Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.SUPPRESSION);
        if (response != null) {
            return response;
        }

        CRPersistanceMandat crPersistance = gestionMandats
                .supprimer(utilisateur.getReferentielMandats(), ics, rumDecodee, false);

        if (crPersistance == null) {
            // ce cas anormal est impossible en principe
            LOGGER.info("Aucun compte rendu de persistance n'a été retourné lors de la tentative de suppression du mandat.");

            return Response.status(Status.BAD_REQUEST).build();
        }

        if (crPersistance.isPersiste()) {
            // suppression OK
            return Response.ok(new CRPersistanceMandatDTO(crPersistance)).build();
        }

        // erreur(s) à la supppression
        LOGGER.info("Une ou plusieurs erreurs sont apparues lors de la tentative de suppression du mandat."
                + crPersistance.toString());

        // Only the first error decides the status. SEPAMandats_ERR_GEST_001 gives 404; any other
        // code, or a null error list, gives 400.
        if (crPersistance.getErreurs() != null
                && SEPAMandats_ERR_GEST_001.equals(((CRErreurMandat) crPersistance.getErreurs().get(0))
                        .getCodeErreur())) {
            return Response.status(Status.NOT_FOUND).entity(new CRPersistanceMandatDTO(crPersistance)).build();
        }
        return Response.status(Status.BAD_REQUEST).entity(new CRPersistanceMandatDTO(crPersistance)).build();
    }

    /**
     * Liste les documents associés à un mandat.
     * 
     * @param ics
     *            l'ICS concerné
     * @param rum
     *            le RUM du mandat dont on désire lister les documents associés
     * @param isRumBase64
     *            indique si le RUM est ou non encodé
     * @param httpServletRequest
     *            la requête HTTP
     * @return Une liste de documents sous forme de XML,
     *         {@literal HTTP Status 200 OK} en cas de succès,
     *         {@literal HTTP Status 404 NOT FOUND} en cas de mandat non trouvé,
     *         {@literal HTTP Status 400 BAD REQUEST} dans les autres cas d'erreurs.
     */
    @GET
    @Path("/{rum}/docs")
    @Consumes(MediaType.APPLICATION_XML)
    @Produces(MediaType.APPLICATION_XML)
    public Response listerDocument(@PathParam("ics") String ics, @PathParam("rum") String rum,
            @QueryParam("rumBase64") String isRumBase64, @Context HttpServletRequest httpServletRequest) {

        // vérification des paramètres reçus
        if (ics == null) {
            LOGGER.info(ERR_WS_DOCMANDAT_PARAM_ICS_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_PARAM_ICS_NUL.format()).build();
        }

        if (rum == null) {
            LOGGER.info(ERR_WS_DOCMANDAT_PARAM_RUM_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_PARAM_RUM_NUL.format()).build();
        }

        // on décode le RUM si nécessaire
        String rumDecodee = decodeRumBase64(isRumBase64, rum);
        if (rumDecodee == null) {
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_MANDATS_PARAM_RUM_B64.format()).build();
        }

        Utilisateur utilisateur = getUtilisateurConnecte(httpServletRequest);

        // vérification des droits utilisateur
        Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.LECTURE);
        if (response != null) {
            return response;
        }

        // recherche du mandat pour lister ses documents
        Mandat mandat = getionMandatsService.rechercher(utilisateur.getReferentielMandats(), ics, rumDecodee);

        if (mandat == null) {
            // mandat introuvable
            return Response.status(Status.NOT_FOUND).entity(ERR_WS_DOCMANDAT_MANDAT_NONTROUVE.format()).build();
        }

        List<DocumentMandat> docs = gestionDocumentMandatsService.lister(mandat);

        DocumentsMandatDTO dto = new DocumentsMandatDTO();

        // A null or empty list still answers 200 with an empty DocumentsMandatDTO; both branches
        // return the same response.
        if ((docs != null) && !docs.isEmpty()) {
            for (DocumentMandat documentMandat : docs) {
                dto.ajoute(new DocumentMandatDTO(documentMandat));
            }

            return Response.ok(dto).build();
        }
        return Response.ok(dto).build();
    }

    /**
     * Exporte un document associé à un mandat.
     * 
     * @param ics
     *            l'ICS concerné
     * @param rum
     *            le RUM du mandat dont on désire exporter un des documents associés
     * @param isRumBase64
     *            indique si le RUM est ou non encodé
     * @param cledoc
     *            l'identifiant du document à exporter
     * @param httpServletRequest
     *            la requête HTTP
     * @return Le fichier, {@literal HTTP Status 200 OK} en cas de succès,
     *         {@literal HTTP Status 404 NOT FOUND} en cas de mandat non trouvé,
     *         {@literal HTTP Status 400 BAD REQUEST} dans les autres cas d'erreurs.
     */
    @GET
    @Path("/{rum}/docs/{cledoc}")
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    public Response exporterDocument(@PathParam("ics") String ics, @PathParam("rum") String rum,
            @QueryParam("rumBase64") String isRumBase64, @PathParam("cledoc") String cledoc,
            @Context HttpServletRequest httpServletRequest) {

        // vérification des paramètres reçus
        if (ics == null) {
            LOGGER.info(ERR_WS_DOCMANDAT_PARAM_ICS_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_PARAM_ICS_NUL.format()).build();
        }

        if (rum == null) {
            LOGGER.info(ERR_WS_DOCMANDAT_PARAM_RUM_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_PARAM_RUM_NUL.format()).build();
        }

        // on décode le RUM si nécessaire
        String rumDecodee = decodeRumBase64(isRumBase64, rum);
        if (rumDecodee == null) {
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_MANDATS_PARAM_RUM_B64.format()).build();
        }

        Utilisateur utilisateur = getUtilisateurConnecte(httpServletRequest);

        // vérification des droits utilisateur
        Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.LECTURE);
        if (response != null) {
            return response;
        }

        // recherche du mandat pour lequel exporter le fichier associé
        Mandat mandat = getionMandatsService.rechercher(utilisateur.getReferentielMandats(), ics, rumDecodee);

        if (mandat == null) {
            // mandat introuvable
            return Response.status(Status.NOT_FOUND).entity(ERR_WS_DOCMANDAT_MANDAT_NONTROUVE.format()).build();
        }

        try {
            // The lookup object carries only the document key and its mandate. cledoc itself is
            // not checked for null in this method.
            DocumentMandat documentMandat = new DocumentMandat();
            documentMandat.setCleDoc(cledoc);
            documentMandat.setMandat(mandat);

            byte[] outByteArray = gestionDocumentMandatsService.exporter(documentMandat);

            // The file name in the header is read from documentMandat after exporter returns. This
            // header writes "filename = " with spaces, unlike the "filename=" form that
            // importerDocument parses.
            return Response.ok()
                    .header("content-disposition", "attachment; filename = " + documentMandat.getNomOrigine())
                    .entity(outByteArray).build();

        } catch (DocumentMandatException e) {
            LOGGER.info("Erreur de génération du ficher par le moteur : " + e.getMessage());
            // Errors are answered with a plain-text body, using the mapping in
            // renvoyerReponseErreurDocumentMandat.
            return renvoyerReponseErreurDocumentMandat(e.getCodeErreur());
        }
    }

    /**
     * Return the Response to sent that correspond to the error.
     */
    private Response renvoyerReponseErreurDocumentMandat(DocumentMandatException.CodeErreur codeErreur) {
        // Maps a document error code to a plain-text response. DOCMANDAT_NON_TROUVE and
        // MANDAT_NON_TROUVE give 404; every other code, and null, give 400.
        // DOCMANDAT_LECTURE_ERREUR reuses the ERR_WS_IMPORTERDOCMANDAT_PARAM_DTO_NUL message. The
        // null test must stay before the switch, since switching on a null enum throws
        // NullPointerException.
        if (codeErreur == null) {
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_ERREUR_GEN.format()).build();
        }
        Response response = null;
        switch (codeErreur) {
            case DOCMANDAT_ECRITURE_ERREUR:
                response = Response.status(Status.BAD_REQUEST)
                        .entity(ERR_WS_EXPORTERDOCMANDAT_ERREUR_GEN.format()).build();
                break;
            case DOCMANDAT_LECTURE_ERREUR:
                response = Response.status(Status.BAD_REQUEST)
                        .entity(ERR_WS_IMPORTERDOCMANDAT_PARAM_DTO_NUL.format()).build();
                break;
            case DOCMANDAT_NON_TROUVE:
                response = Response.status(Status.NOT_FOUND).entity(ERR_WS_DOCMANDAT_NONTROUVE.format()).build();
                break;
            case MANDAT_NON_TROUVE:
                response = Response.status(Status.NOT_FOUND).entity(ERR_WS_DOCMANDAT_MANDAT_NONTROUVE.format())
                        .build();
                break;
            case DOCMANDAT_UNICITE:
                response = Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_UNICITE.format()).build();
                break;
            default:
                response = Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_ERREUR_GEN.format()).build();
                break;
        }
        return response;
    }

    /**
     * Return the Response to sent that correspond to the error.
     * 
     * @param documentMandatDTO
     *            The doc mandate to insert in the CR
     * @param codeErreur
     *            the code error to analyse
     * @return The response to return to caller
     */
    private Response renvoyerReponseErreurDocumentMandatAvecCr(DocumentMandatDTO documentMandatDTO,
            DocumentMandatException.CodeErreur codeErreur) {
        // Same status mapping as renvoyerReponseErreurDocumentMandat, but the body is an XML
        // import report. It carries the document, the enum name as code and the formatted message
        // as label. A null DTO is replaced by an empty one so that the report is always built.
        if (documentMandatDTO == null) {
            LOGGER.debug("documentMandatDTO devarit être non null, il semble qu'il y ait un problème d'implémentation.");
            documentMandatDTO = new DocumentMandatDTO();
        }
        CRImportDocumentMandatDTO crImportDocumentMandatDTO = new CRImportDocumentMandatDTO();
        crImportDocumentMandatDTO.setDocuments(documentMandatDTO);
        if (codeErreur == null) {
            // A null code is treated as GENERIQUE, which reaches the default branch; this also
            // keeps the switch from receiving null.
            codeErreur = DocumentMandatException.CodeErreur.GENERIQUE;
        }
        Response response = null;
        switch (codeErreur) {
            case DOCMANDAT_ECRITURE_ERREUR:
                crImportDocumentMandatDTO.setCodeErreur(ERR_WS_EXPORTERDOCMANDAT_ERREUR_GEN.name());
                crImportDocumentMandatDTO.setLibelleErreur(ERR_WS_EXPORTERDOCMANDAT_ERREUR_GEN.format());
                response = Response.status(Status.BAD_REQUEST).type(MediaType.APPLICATION_XML)
                        .entity(crImportDocumentMandatDTO).build();
                break;
            case DOCMANDAT_LECTURE_ERREUR:
                crImportDocumentMandatDTO.setCodeErreur(ERR_WS_IMPORTERDOCMANDAT_PARAM_DTO_NUL.name());
                crImportDocumentMandatDTO.setLibelleErreur(ERR_WS_IMPORTERDOCMANDAT_PARAM_DTO_NUL.format());
                response = Response.status(Status.BAD_REQUEST).type(MediaType.APPLICATION_XML)
                        .entity(crImportDocumentMandatDTO).build();
                break;
            case DOCMANDAT_NON_TROUVE:
                crImportDocumentMandatDTO.setCodeErreur(ERR_WS_DOCMANDAT_NONTROUVE.name());
                crImportDocumentMandatDTO.setLibelleErreur(ERR_WS_DOCMANDAT_NONTROUVE.format());
                response = Response.status(Status.NOT_FOUND).type(MediaType.APPLICATION_XML)
                        .entity(crImportDocumentMandatDTO).build();
                break;
            case MANDAT_NON_TROUVE:
                crImportDocumentMandatDTO.setCodeErreur(ERR_WS_DOCMANDAT_MANDAT_NONTROUVE.name());
                crImportDocumentMandatDTO.setLibelleErreur(ERR_WS_DOCMANDAT_MANDAT_NONTROUVE.format());
                response = Response.status(Status.NOT_FOUND).type(MediaType.APPLICATION_XML)
                        .entity(crImportDocumentMandatDTO).build();
                break;
            case DOCMANDAT_UNICITE:
                crImportDocumentMandatDTO.setCodeErreur(ERR_WS_DOCMANDAT_UNICITE.name());
                crImportDocumentMandatDTO.setLibelleErreur(ERR_WS_DOCMANDAT_UNICITE.format());
                response = Response.status(Status.BAD_REQUEST).type(MediaType.APPLICATION_XML)
                        .entity(crImportDocumentMandatDTO).build();
                break;
            default:
                crImportDocumentMandatDTO.setCodeErreur(ERR_WS_DOCMANDAT_ERREUR_GEN.name());
                crImportDocumentMandatDTO.setLibelleErreur(ERR_WS_DOCMANDAT_ERREUR_GEN.format());
                response = Response.status(Status.BAD_REQUEST).type(MediaType.APPLICATION_XML)
                        .entity(crImportDocumentMandatDTO).build();
                break;
        }
        return response;
    }

    /**
     * Importe un document associé à un mandat. Une fois le document importé, un retour au format XML avec les
     * infos sur le document importé est renvoyé.
     * 
     * @param ics
     *            l'ICS concerné
     * @param rum
     *            le RUM du mandat auquel on souhaite associer le document
     * @param isRumBase64
     *            indique si le RUM est ou non encodé
     * @param libelle
     *            le libellé du document
     * @param cledoc
     *            l'identifiant du document à importer
     * @param docInputStream
     *            le document à importer
     * @param httpServletRequest
     *            la requête HTTP permettant de connaître le nom du fichier d'origine
     * @return {@code CR_IMPORT_DOCUMENT_MANDAT_DTO} le compte rendu d'import du document.
     *         <ul>
     *         <li>{@code HTTP Status 200 OK}</li>
     *         <li>{@code HTTP Status 404 NOT FOUND}</li>
     *         <li>{@code HTTP Status 400 BAD REQUEST}</li>
     *         </ul>
     */
    @POST
    @Path("/{rum}/docs/{cledoc}")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Response importerDocument(@PathParam("ics") String ics, @PathParam("rum") String rum,
            @QueryParam("rumBase64") String isRumBase64, @QueryParam("libelle") String libelle,
            @PathParam("cledoc") String cledoc, InputStream docInputStream,
            @Context HttpServletRequest httpServletRequest) {

        // Unlike the other endpoints, rights are checked before the parameters, so a caller
        // without the right is refused even when the ICS, RUM or key is missing.
        Utilisateur utilisateur = getUtilisateurConnecte(httpServletRequest);

        // vérification des droits utilisateur
        Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.CREATION);
        if (response != null) {
            return response;
        }

        // The report is prepared up front with the libelle and key so that the not-found and
        // service-error answers can return it. The missing-parameter answers below send only a
        // plain message.
        CRImportDocumentMandatDTO crImportDocumentMandatDTO = new CRImportDocumentMandatDTO();

        DocumentMandatDTO documentMandatDTO = new DocumentMandatDTO();
        documentMandatDTO.setLibelle(libelle);
        documentMandatDTO.setCleDoc(cledoc);
        crImportDocumentMandatDTO.setDocuments(documentMandatDTO);

        // vérification des paramètres reçus
        if (ics == null) {
            LOGGER.info(ERR_WS_DOCMANDAT_PARAM_ICS_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_PARAM_ICS_NUL.format()).build();
        }

        if (rum == null) {
            LOGGER.info(ERR_WS_DOCMANDAT_PARAM_RUM_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_PARAM_RUM_NUL.format()).build();
        }

        if (cledoc == null) {
            LOGGER.info(ERR_WS_DOCMANDAT_PARAM_DOCUMENT_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_PARAM_DOCUMENT_NUL.format())
                    .build();
        }

        // on décode le RUM si nécessaire
        String rumDecodee = decodeRumBase64(isRumBase64, rum);
        if (rumDecodee == null) {
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_MANDATS_PARAM_RUM_B64.format()).build();
        }

        Mandat mandat = getionMandatsService.rechercher(utilisateur.getReferentielMandats(), ics, rumDecodee);

        // A missing mandate is answered here with the XML report and an explicit XML type, not a
        // plain message.
        if (mandat == null) {
            LOGGER.info(ERR_WS_DOCMANDAT_MANDAT_NONTROUVE.format());
            crImportDocumentMandatDTO.setCodeErreur(ERR_WS_DOCMANDAT_MANDAT_NONTROUVE.name());
            crImportDocumentMandatDTO.setLibelleErreur(ERR_WS_DOCMANDAT_MANDAT_NONTROUVE.format());

            return Response.status(Status.NOT_FOUND).type(MediaType.APPLICATION_XML)
                    .entity(crImportDocumentMandatDTO).build();
        }

        String header = httpServletRequest.getHeader("content-disposition");
        // Keeps what follows the last "attachment; filename=" in the header, then strips double
        // quotes, so attachment; filename="mandat.pdf" gives mandat.pdf. With no header the name
        // is null. With a header lacking that exact text, including one written as "filename = ",
        // the name is empty.
        String nomFichier = StringUtils.substringAfterLast(header, "attachment; filename=");
        String nomFichierFormate = StringUtils.remove(nomFichier, '\"');

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("import fichier " + nomFichierFormate + " pour " + mandat);
        }

        // nom d'origine du fichier issu de l'en-tête content-disposition
        documentMandatDTO.setNomOrigine(nomFichierFormate);

        if (LOGGER.isDebugEnabled()) {
        }

        DocumentMandat documentMandat = documentMandatDTO.toDocumentMandat();
        documentMandat.setMandat(mandat);

        try {
            // The request body stream is handed to the service as received. A
            // DocumentMandatException becomes an XML report with the matching status.
            gestionDocumentMandatsService.importer(documentMandat, docInputStream);
        } catch (DocumentMandatException e) {
            return renvoyerReponseErreurDocumentMandatAvecCr(documentMandatDTO, e.getCodeErreur());
        }

        crImportDocumentMandatDTO.setDocuments(documentMandatDTO);
        // Marked persisted only after importer returned without an exception.
        crImportDocumentMandatDTO.setPersiste(true);

        return Response.status(Status.OK).type(MediaType.APPLICATION_XML).entity(crImportDocumentMandatDTO)
                .build();
    }

    /**
     * Supprime un document associé à un mandat.
     * 
     * @param ics
     *            l'ICS concerné
     * @param rum
     *            le RUM du mandat dont on désire supprimer un des documents attachés
     * @param isRumBase64
     *            indique si le RUM est ou non encodé
     * @param cledoc
     *            l'identifiant du document à supprimer
     * @param httpServletRequest
     *            la requête HTTP
     * @return une réponse vide.
     *         <ul>
     *         <li>{@code HTTP Status 200 OK}</li>
     *         <li>{@code HTTP Status 404 NOT FOUND}</li>
     *         <li>{@code HTTP Status 400 BAD REQUEST}</li>
     *         </ul>
     */
    @DELETE
    @Path("/{rum}/docs/{cledoc}")
    public Response supprimerDocument(@PathParam("ics") String ics, @PathParam("rum") String rum,
            @QueryParam("rumBase64") String isRumBase64, @PathParam("cledoc") String cledoc,
            @Context HttpServletRequest httpServletRequest) {

        // vérification des paramètres reçus
        if (ics == null) {
            LOGGER.info(ERR_WS_DOCMANDAT_PARAM_ICS_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_PARAM_ICS_NUL.format()).build();
        }

        if (rum == null) {
            LOGGER.info(ERR_WS_DOCMANDAT_PARAM_RUM_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_PARAM_RUM_NUL.format()).build();
        }

        if (cledoc == null) {
            LOGGER.info(ERR_WS_DOCMANDAT_PARAM_DOCUMENT_NUL.format());

            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_DOCMANDAT_PARAM_DOCUMENT_NUL.format())
                    .build();
        }

        // on décode le RUM si nécessaire
        String rumDecodee = decodeRumBase64(isRumBase64, rum);
        if (rumDecodee == null) {
            return Response.status(Status.BAD_REQUEST).entity(ERR_WS_MANDATS_PARAM_RUM_B64.format()).build();
        }

        // Rights are checked after parameter validation here, unlike in importerDocument.
        Utilisateur utilisateur = getUtilisateurConnecte(httpServletRequest);

        // vérification des droits utilisateur
        Response response = controlerUtilisateur(utilisateur, ActionMandatEnum.SUPPRESSION);
        if (response != null) {
            return response;
        }

        Mandat mandat = getionMandatsService.rechercher(utilisateur.getReferentielMandats(), ics, rumDecodee);

        if (mandat == null) {
            // mandat introuvable
            return Response.status(Status.NOT_FOUND).entity(ERR_WS_DOCMANDAT_MANDAT_NONTROUVE.format()).build();
        }

        DocumentMandatDTO documentMandatDTO = new DocumentMandatDTO();
        documentMandatDTO.setCleDoc(cledoc);
        DocumentMandat documentMandat = documentMandatDTO.toDocumentMandat();
        documentMandat.setMandat(mandat);

        try {
            gestionDocumentMandatsService.supprimer(mandat, cledoc);
        } catch (DocumentMandatException e) {
            return renvoyerReponseErreurDocumentMandat(e.getCodeErreur());
        }

        // Success returns 200 with an empty body.
        return Response.status(Status.OK).build();
    }

}
