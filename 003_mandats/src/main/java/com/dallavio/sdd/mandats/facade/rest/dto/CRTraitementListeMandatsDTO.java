/*
 * Turns the overall report on processing a list of mandates into the JAXB root
 * "CRTraitementMandats": the processed and failed counts, plus one CRPersistanceMandatDTO for each
 * mandate in error. toXml writes it to XML, and toString uses toXml. Equality relies only on the
 * two counters.
 */
package com.dallavio.sdd.mandats.facade.rest.dto;

import com.dallavio.sdd.mandats.fonctions.CRPersistanceMandat;
import com.dallavio.sdd.mandats.fonctions.importexport.CRTraitementListeMandats;
import com.dallavio.sdd.mandats.utils.EntiteVersXMLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DTO encapsulant le compte rendu global du traitement d'une liste de mandats.
 * 
 */
@XmlRootElement(name = "CRTraitementMandats")
@XmlAccessorType(XmlAccessType.FIELD)
public class CRTraitementListeMandatsDTO  implements Serializable {
	
	/**
	 * Static, so it is not part of the Java-serialized state. It is used only to report XML
	 * serialization failures.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(CRTraitementListeMandatsDTO.class);
	
	/**
	 * serial UID.
	 */
	private static final long serialVersionUID = -6543160757497769634L;
	
	/** Nombre de mandats traités. */
	@XmlElement(name = "NbMandatsTraites")
	private int nbMandatsTraites;
	
	/** Nombre de mandats en erreur. */
	@XmlElement(name = "NbMandatsEnErreur")
	private int nbMandatsErreur;
	
	/** Liste des CR de persistance des mandats en erreur. */
	@XmlElementWrapper(name = "TraitementErreurs")
	@XmlElement(name = "TraitementErreur")
	private List<CRPersistanceMandatDTO> erreurs;

	@XmlElement(name = "Version")
	private String version = "1.00";

	
	/**
	 * Constructeur.
	 */
	public CRTraitementListeMandatsDTO() {
		super();
		// Both constructors create the error list, so it starts non-null even for a null source
		// report.
		this.erreurs = new ArrayList<CRPersistanceMandatDTO>();
	}

	/**
	 * Constructeur.
	 * 
	 * @param cr CR à transférer
	 */
	public CRTraitementListeMandatsDTO(CRTraitementListeMandats cr) {
		super();
		this.erreurs = new ArrayList<CRPersistanceMandatDTO>();
		if (cr != null) {
			// The counters are copied as given. They are not derived from the error list.
			this.nbMandatsErreur = cr.getNbMandatsErreur();
			this.nbMandatsTraites = cr.getNbMandatsTraites();
			
			// Each persistence report of a mandate in error is converted together with its own
			// errors. A null source list leaves the list empty.
			if (cr.getMandatEnErreurs() != null) {
				for (CRPersistanceMandat erreur: cr.getMandatEnErreurs()) {
					this.erreurs.add(new CRPersistanceMandatDTO(erreur));
				}
			}
		}
	}

	/** 
	 * @return rendu du CR en XML
	 */
	public String toXml() {
		try {
			return EntiteVersXMLUtils.serialiser(this);
		} catch (JAXBException e) {
			LOGGER.error("Erreur de sérialisation du compte rendu en XML.", e);
		}
		// Falls back to an empty string after logging a JAXBException, so toString does not throw
		// for that reason.
		return "";
	}
	
	@Override
	public String toString() {
		return toXml();
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For example, 2 in error and 10 processed give 31 * (31 * 1 + 2) + 10 = 1033.
		result = prime * result + nbMandatsErreur;
		result = prime * result + nbMandatsTraites;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		CRTraitementListeMandatsDTO other = (CRTraitementListeMandatsDTO) obj;
		// The error list and the version are ignored, so two reports with the same counts are
		// equal whichever mandates failed.
		if (nbMandatsErreur != other.nbMandatsErreur) {			return false;		}
		if (nbMandatsTraites != other.nbMandatsTraites) {			return false;		}
		return true;
	}

	public int getNbMandatsErreur() {
		return nbMandatsErreur;
	}

	public int getNbMandatsTraites() {
		return nbMandatsTraites;
	}

	/**
	 * @return version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param pVersion version à affecter
	 */
	public void setVersion(String pVersion) {
		this.version = pVersion;
	}

	
}
