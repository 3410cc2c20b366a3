/*
 * Carries the outcome of importing one mandate document as the JAXB root "CRImportDocumentMandat":
 * the document, an error code and label, whether it was persisted, and a version tag. Each field
 * is set through its own plain setter, and no setter checks the others.
 */
package com.dallavio.sdd.mandats.facade.rest.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CRImportDocumentMandat")
@XmlAccessorType(XmlAccessType.FIELD)
public class CRImportDocumentMandatDTO {

	@XmlElement(name = "DocumentMandat")
	private DocumentMandatDTO documents;
	
	@XmlElement(name = "CodeErreur")
	private String codeErreur;
	
	@XmlElement(name = "LibelleErreur")
	private String libelleErreur;
	
	/**
	 * Stays false until setPersiste is called, so a report filled with only error data reads as
	 * not persisted.
	 */
	@XmlElement(name = "Persiste")
	private boolean persiste = false;
	
	/**
	 * Defaults to "1.00" and is written to XML as such unless a caller overrides it.
	 */
	@XmlElement(name = "Version")
	private String version = "1.00";

	
	
	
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

	public DocumentMandatDTO getDocuments() {
		return documents;
	}

	public void setDocuments(DocumentMandatDTO pDocuments) {
		this.documents = pDocuments;
	}

	public String getCodeErreur() {
		return codeErreur;
	}

	public void setCodeErreur(String pCodeErreur) {
		this.codeErreur = pCodeErreur;
	}

	public String getLibelleErreur() {
		return libelleErreur;
	}

	public void setLibelleErreur(String pLibelleErreur) {
		this.libelleErreur = pLibelleErreur;
	}

	public boolean isPersiste() {
		return persiste;
	}

	public void setPersiste(boolean pPersiste) {
		this.persiste = pPersiste;
	}
	
}
