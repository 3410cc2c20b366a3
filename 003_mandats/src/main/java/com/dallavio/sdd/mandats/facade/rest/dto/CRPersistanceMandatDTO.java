/*
 * Converts the persistence report of one mandate into the JAXB root "CRPersistanceMandat", which
 * holds the mandate's identity, a success flag, the business errors and a version. toXml renders
 * it through EntiteVersXMLUtils, and toString delegates to toXml, so logging the object prints
 * XML. equals and hashCode treat the error list as unordered, so two reports that list the same
 * errors in a different order are equal.
 */
package com.dallavio.sdd.mandats.facade.rest.dto;

import com.dallavio.sdd.mandats.fonctions.CRPersistanceMandat;
import com.dallavio.sdd.mandats.modele.CRErreurMandat;
import com.dallavio.sdd.mandats.utils.EntiteVersXMLUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DTO pour le transfert du compte rendu de persistance d'un mandat.
 * 
 */
@XmlRootElement(name = "CRPersistanceMandat")
@XmlAccessorType(XmlAccessType.FIELD)
public class CRPersistanceMandatDTO  {

	private static final Logger LOGGER = LoggerFactory.getLogger(CRPersistanceMandatDTO.class);

	/**
	 * Mandat concerné par le CR.
	 */
	@XmlElementRef(name="Mandat")
	private MandatIdDTO mandat;
	
	/**
	 * Indicateur stipulant si la persistance du mandat a été effectuée avec succès.
	 */
	@XmlElement(name = "Persiste")
	private boolean persiste = false;
	
	/**
	 * Liste des erreurs métier survenues lors de la persistance du mandat.
	 */
	@XmlElementWrapper(name = "Erreurs")
	@XmlElement(name = "Erreur")
	private List<CRErreurMandatDTO> erreurs;
	
	@XmlElement(name = "Version")
	private String version = "1.00";

	
	/**
	 * Constructeur.
	 */
	public CRPersistanceMandatDTO() {
		super();
	}
	
	/**
	 * Constructeur.
	 * 
	 * @param crPersistance compte rendu de persistance d'un mandat
	 */
	public CRPersistanceMandatDTO(CRPersistanceMandat crPersistance) {
		super();
		// A null report, like the no-argument constructor, leaves mandat and erreurs null and
		// persiste false.
		if (crPersistance != null) {
			if (crPersistance.getMandat()!=null) {
				this.mandat = new MandatIdDTO(crPersistance.getMandat());
			}
			this.persiste = crPersistance.isPersiste();
			
			// erreurs stays null when the source has no list, and equals keeps that case distinct
			// from an empty list.
			if (crPersistance.getErreurs() != null) {
				// Sized to the source list, since each source error yields exactly one DTO.
				this.erreurs = new ArrayList<CRErreurMandatDTO>(crPersistance.getErreurs().size());
				for (CRErreurMandat erreur : crPersistance.getErreurs()) {
					this.erreurs.add(new CRErreurMandatDTO(erreur));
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
		// On a JAXBException the error is logged and an empty string is returned, so that
		// exception does not reach callers such as toString.
		return "";
	}
	
	public List<CRErreurMandatDTO> getErreurs() {
		return erreurs;
	}

	public boolean isPersiste() {
		return persiste;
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

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The errors are hashed as a HashSet, so order does not matter. Duplicates collapse, but
		// equal objects still hash alike because equals also requires matching sets.
		result = prime * result + ((getErreurs() == null) ? 0 : new HashSet<CRErreurMandatDTO>(getErreurs()).hashCode());
		result = prime * result + ((getMandat() == null) ? 0 : getMandat().hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (isPersiste() ? 1231 : 1237);
		result = prime * result + ((version == null) ? 0 : version.hashCode());
		
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CRPersistanceMandatDTO other = (CRPersistanceMandatDTO) obj;
		// isEqualCollection compares element counts regardless of order, so [A, B, A] equals [A,
		// A, B] but not [A, B].
		if (getErreurs() == null) {
			if (other.getErreurs() != null)
				return false;
		} else if (other.getErreurs() == null || !CollectionUtils.isEqualCollection(getErreurs(), other.getErreurs()))
			return false;
		if (getMandat() == null) {
			if (other.getMandat() != null)
				return false;
		} else if (!getMandat().equals(other.getMandat()))
			return false;
		if (isPersiste() != other.isPersiste())
			return false;
		if (version == null) {
			if (other.getVersion() != null)
				return false;
		} else if (!version.equals(other.getVersion()))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return toXml();
	}

	public MandatIdDTO getMandat() {
		return mandat;
	}

	
}
