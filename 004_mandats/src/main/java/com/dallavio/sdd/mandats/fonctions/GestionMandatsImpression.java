/*
 * Renders a stored mandate as a PDF. The mandate is reloaded through the service, mapped together
 * with its complementary information into a MandatPdfDTO, and marshalled to XML with JAXB. That
 * XML is then run through a classpath XSLT stylesheet whose output feeds Apache FOP, which writes
 * the PDF to the caller's stream. The private steps run in that order and hand the XML along as a
 * String; failures after the null check surface as ImpressionMandatException.
 */
package com.dallavio.sdd.mandats.fonctions;

import com.dallavio.sdd.mandats.fonctions.dto.MandatPdfDTO;
import com.dallavio.sdd.mandats.modele.InformationsComplementairesMandat;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.services.GestionMandatsService;
import com.dallavio.sdd.mandats.utils.URIResourceResolver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.commons.lang3.StringUtils;
import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public final class GestionMandatsImpression {

    //---------------------------------------------------------------------
    // MEMBRES PRIVES
    //---------------------------------------------------------------------

    private static final Logger LOGGER = LoggerFactory.getLogger(GestionMandatsImpression.class);

    /** Localisation de la feuille de style XSLT. */
    private static final String PATH_XLS_STYLE = "fop/GestionMandatsImpressionStyle.xsl";

    //---------------------------------------------------------------------
    // INJECTIONS
    //---------------------------------------------------------------------

    @Autowired
    private GestionMandatsService mandatsService;

    //---------------------------------------------------------------------
    // METHODES DE SERVICE
    //---------------------------------------------------------------------

    /**
     * Service de transformation du mandat au format PDF.
     * 
     * @param mandat mandat a transformer [obligatoire]
     */
    public void transformerMandatToPdf(final Mandat mandat, final InformationsComplementairesMandat informationsComplementairesMandat, final OutputStream out)
        throws ImpressionMandatException {

        // This check sits outside the try, so a null mandate raises IllegalArgumentException
        // directly instead of being wrapped.
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire pour appeler le service de génération du PDF.");
        }

        try {

            // The PDF is built from the copy read back by referentiel, ICS and RUM, not from the
            // object passed in, so unsaved changes on the argument do not appear.
            final Mandat mandatToTransform = mandatsService.rechercher(mandat.getReferentielMandats(), mandat.getIcs(), mandat.getRum());

            final String xmlMandat = transformerMandatToXml(mandatToTransform, informationsComplementairesMandat);

            transformerXmltoPdf(xmlMandat, out);

        } catch (final Exception e) {
            // Every exception, including the IllegalArgumentException thrown by the checks in
            // transformerXmltoPdf, is wrapped with its message and cause.
            throw new ImpressionMandatException(e.getMessage(), e);
        }
    }

    //---------------------------------------------------------------------
    // METHODES PRIVEES
    //---------------------------------------------------------------------

    /**
     * Service de transformation du mandat au format XML.
     * 
     * @param mandat mandat
     * @return String
     */
    private String transformerMandatToXml(final Mandat mandat, final InformationsComplementairesMandat informationsComplementairesMandat) throws JAXBException {

        // Etape 1 : Map du mandat avec le DTO mandat
        final MandatPdfDTO mandatPdfDTO = new MandatPdfDTO(mandat, informationsComplementairesMandat);

        // Etape 2 : Serialisation
        return serialiser(mandatPdfDTO);
    }

    /**
     * Service de transformation du mandat en XML au format PDF.
     * 
     * @param fluxXml flux XML du mandat
     */
    private void transformerXmltoPdf(final String fluxXml, final OutputStream out) throws FOPException, TransformerException, IOException {

        // Checked before any FOP object is built.
        if (StringUtils.isEmpty(fluxXml)) {
            throw new IllegalArgumentException(" le xml du mandat est vide");
        }

        if (out == null) {
            throw new IllegalArgumentException(" le parametre OutputStream out n'est pas instancie.");
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("XML d origine :" + fluxXml);
        }

        // Etape 1 : Creation d'un factory pour controler le rendu
        final FopFactory fopFactory = FopFactory.newInstance();
        // A new factory and user agent are created on every call; nothing is shared between calls.
        final FOUserAgent foUserAgent = fopFactory.newFOUserAgent();

        // Etape 2 : Resolution des ressources
        final URIResourceResolver uRIResolver = new URIResourceResolver();
        foUserAgent.setURIResolver(uRIResolver);

        // Etape 3 : Transformation au format PDF
        final Fop fop = fopFactory.newFop("application/pdf", foUserAgent, out);

        // Etape 4 : Recuperation des feuilles de style du projet.

        final TransformerFactory factory = TransformerFactory.newInstance();

        LOGGER.info("Feuille de Style fo : " + getClass().getClassLoader().getResource(PATH_XLS_STYLE));
        final Transformer transformer;
        // The stylesheet stream is closed when this block ends; the Transformer has already been
        // compiled from it by then, so it stays usable.
        try (final InputStream is = getClass().getClassLoader().getResourceAsStream(PATH_XLS_STYLE)) {
            transformer = factory.newTransformer(new StreamSource(is));
        }
        transformer.setParameter("versionParam", "2.0");

        // Etape 5 : Execution de la transformation au format PDF.

        final InputStream inFluxXml = new ByteArrayInputStream(fluxXml.getBytes(StandardCharsets.UTF_8));

        // The XML is re-encoded as UTF-8 bytes, matching how serialiser decoded the marshaller
        // output.
        final Source src = new StreamSource(inFluxXml);

        // The XSLT output goes as SAX events into FOP's handler, so the formatting objects are
        // never written out as text. FOP writes the PDF into out as the events arrive, and out is
        // not closed here, so the caller keeps ownership of it.
        final Result res = new SAXResult(fop.getDefaultHandler());

        transformer.transform(src, res);
    }

    /**
     * Serialisation d'un objet en XML.
     * 
     * @param dto objet à sérialiser
     * @return String
     * @throws JAXBException
     */
    private String serialiser(final Object dto) throws JAXBException {

        // Returns null for a null object; transformerXmltoPdf would then reject it as empty.
        if (dto == null) {
            return null;
        }

        final ByteArrayOutputStream fluxXML = new ByteArrayOutputStream();

        try {

            // The JAXB context is built on each call from the object's runtime class, so that
            // class must be mappable by JAXB, as MandatPdfDTO is here.
            final JAXBContext jc = JAXBContext.newInstance(dto.getClass());

            final Marshaller marshaller = jc.createMarshaller();

            // Unformatted output puts the XML on one line with no indentation whitespace.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);

            marshaller.marshal(dto, fluxXML);

        } catch (final JAXBException e) {
            // Logged, then rethrown unchanged so that the public method can wrap it.
            LOGGER.error("Une erreur est apparue lors de la sérialisation de l'objet en XLM.", e);
            throw e;
        }

        // Decodes the bytes as UTF-8, the marshaller's default encoding.
        return new String(fluxXML.toByteArray(), StandardCharsets.UTF_8);
    }
}
