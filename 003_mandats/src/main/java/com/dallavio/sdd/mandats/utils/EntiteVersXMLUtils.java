package com.dallavio.sdd.mandats.utils;

import com.dallavio.sdd.mandats.facade.rest.dto.CRErreurMandatDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.CRImportInvocationErreurDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.CRImportMandatsDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.CRPersistanceMandatDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.CriteresRechercheMandatsDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.MandatDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.MandatIdDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.MandatsDTO;
import com.dallavio.sdd.mandats.facade.rest.dto.MandatsIdDTO;
import com.dallavio.sdd.mandats.fonctions.CRPersistanceMandat;
import com.dallavio.sdd.mandats.modele.CRErreurMandat;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.importexport.CRImportInvocationErreur;
import com.dallavio.sdd.mandats.modele.importexport.CRImportMandats;

import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilitaires de sérialisation XML des entités et DTO des mandats.
 */
public final class EntiteVersXMLUtils {

	/**
	 * Logger.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(EntiteVersXMLUtils.class);

	/**
	 * Constructeur privé.
	 */
	private EntiteVersXMLUtils() {
		// RAS
	}

	/**
	 * Sérialisation en fichier XML du mandat.<br>
	 * Sauf non trouvé, valeur non nulle renvoyée.
	 * 
	 * @param pMandat
	 *            mandat à sérialiser
	 * @return fichier xml
	 * @throws JAXBException
	 *             exceptions
	 */
	public static String toXML(Mandat pMandat) throws JAXBException {
		// Each toXML overload returns null for null input, and otherwise returns a non-null XML
		// string or throws.
		if (pMandat == null) {
			return null;
		}

		// The entity is first turned into its DTO, so the XML follows the DTO layout, not the
		// entity's.
		return serialiser(new MandatDTO(pMandat));
	}

	/**
	 * Sérialisation en fichier XML du compte rendu erreur d'un mandat.<br>
	 * Sauf non trouvé, valeur non nulle renvoyée.
	 * 
	 * @param pCRErreurMandat
	 *            compte-rendu d'erreur d'un mandat
	 * @return fichier xml
	 * @throws JAXBException
	 *             exceptions
	 */
	public static String toXML(CRErreurMandat pCRErreurMandat) throws JAXBException {
		if (pCRErreurMandat == null) {
			return null;
		}

		return serialiser(new CRErreurMandatDTO(pCRErreurMandat));
	}

	/**
	 * Sérialisation du CR persistance mandats.<br>
	 * Sauf non trouvé, valeur non nulle renvoyée.
	 * 
	 * @param pCRPersistanceMandat
	 *            CR persistance mandats
	 * @return fichier xml
	 * @throws JAXBException
	 *             exceptions
	 */
	public static String toXML(CRPersistanceMandat pCRPersistanceMandat) throws JAXBException {
		if (pCRPersistanceMandat == null) {
			return null;
		}

		return serialiser(new CRPersistanceMandatDTO(pCRPersistanceMandat));
	}

	/**
	 * Sérialisation CR Import Invocation Erreur.<br>
	 * Sauf non trouvé, valeur non nulle renvoyée.
	 * 
	 * @param pCRImportInvocationErreur
	 *            CR Import Invocation Erreur
	 * @return fichier xml
	 * @throws JAXBException
	 *             exceptions
	 */
	public static String toXML(CRImportInvocationErreur pCRImportInvocationErreur) throws JAXBException {
		if (pCRImportInvocationErreur == null) {
			return null;
		}

		return serialiser(new CRImportInvocationErreurDTO(pCRImportInvocationErreur));
	}

	/**
	 * Sérialisation CR Import Mandats.<br>
	 * Sauf non trouvé, valeur non nulle renvoyée.
	 * 
	 * @param pCRImportMandats
	 *            CR Import Mandats
	 * @return fichier xml
	 * @throws JAXBException
	 *             exceptions
	 */
	public static String toXML(CRImportMandats pCRImportMandats) throws JAXBException {
		if (pCRImportMandats == null) {
			return null;
		}

		return serialiser(new CRImportMandatsDTO(pCRImportMandats));
	}

	/**
	 * Sérialisation du MandatId.<br>
	 * Sauf non trouvé, valeur non nulle renvoyée.
	 * 
	 * @param pMandatId
	 *            objet du modèle à sérialiser
	 * @return fichier xml
	 * @throws JAXBException
	 *             exceptions
	 */
	public static String toXML(MandatIdDTO pMandatId) throws JAXBException {
		if (pMandatId == null) {
			return null;
		}

		// DTO inputs are serialised directly, with no conversion.
		return serialiser(pMandatId);
	}

	/**
	 * Sérialisation des mandats.<br>
	 * Sauf non trouvé, valeur non nulle renvoyée.
	 * 
	 * @param pMandats
	 *            objet du modèle à sérialiser
	 * @return fichier xml
	 * @throws JAXBException
	 *             exceptions
	 */
	public static String toXML(MandatsDTO pMandats) throws JAXBException {
		if (pMandats == null) {
			return null;
		}

		return serialiser(pMandats);
	}

	/**
	 * Sérialisation des MandatsId.<br>
	 * Sauf non trouvé, valeur non nulle renvoyée.
	 * 
	 * @param pMandatsId
	 *            objet du modèle à sérialiser
	 * @return fichier xml
	 * @throws JAXBException
	 *             exceptions
	 */
	public static String toXML(MandatsIdDTO pMandatsId) throws JAXBException {
		if (pMandatsId == null) {
			return null;
		}

		return serialiser(pMandatsId);
	}

	/**
	 * Sérialisation des critères de recherche.<br>
	 * Sauf non trouvé, valeur non nulle renvoyée.
	 * 
	 * @param pCriteresRechercheDTO
	 *            critères de recherche à sérialiser
	 * @return fichier xml
	 * @throws JAXBException
	 *             exceptions
	 */
	public static String toXML(CriteresRechercheMandatsDTO pCriteresRechercheDTO) throws JAXBException {
		if (pCriteresRechercheDTO == null) {
			return null;
		}

		return serialiser(pCriteresRechercheDTO);
	}

	/**
	 * Sérialisation XML L'objet ne peut être sérialisé d'un objet non null.
	 * 
	 * @param pDto
	 *            objet à sérialiser
	 * @return fichier XML sérialisé
	 * @throws JAXBException
	 *             exceptions
	 */
	public static String serialiser(Object pDto) throws JAXBException {
		// Null input gives null, not an empty document.
		if (pDto == null) {
			return null;
		}

		// The marshaller writes UTF-8 by default and the bytes are decoded as UTF-8 below.
		ByteArrayOutputStream fluxXML = new ByteArrayOutputStream();
		// Récupération du contexte
		try {
			// A new context is built on every call from the runtime class. That class must be a
			// JAXB root element, or marshal throws.
			JAXBContext jc = JAXBContext.newInstance(pDto.getClass());

			// Création du marshalleur
			Marshaller marshaller = jc.createMarshaller();

			// Lancement de la sérialisation
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.FALSE);
			marshaller.marshal(pDto, fluxXML);
		} catch (JAXBException e) {
			LOGGER.error("Une erreur est apparue lors de la sérialisation de l'objet en XLM.", e);
			// Rethrown after logging, so callers still see the failure.
			throw e;
		}

		return new String(fluxXML.toByteArray(), StandardCharsets.UTF_8);
	}

}
