package com.dallavio.sdd.mandats.facade.rest.dto;

import com.dallavio.sdd.mandats.modele.DocumentMandat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DocumentMandat")
@XmlAccessorType(XmlAccessType.FIELD)
public class DocumentMandatDTO {

	@XmlElement(name = "Libelle")
	private String libelle;

	@XmlElement(name = "NomOrigine")
	private String nomOrigine;
	
	@XmlElement(name = "CleDoc")
	private String cledoc;
	
	/**
	 * JAXB needs this no-argument constructor to create instances while unmarshalling.
	 */
	public DocumentMandatDTO() {
	}

	/**
	 * The model must not be null; its three values are copied as they are.
	 */
	public DocumentMandatDTO(DocumentMandat documentMandat) {
		this.setCleDoc(documentMandat.getCleDoc());
		this.setLibelle(documentMandat.getLibelle());
		this.setNomOrigine(documentMandat.getNomOrigine());
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public String getNomOrigine() {
		return nomOrigine;
	}

	public void setNomOrigine(String nomOrigine) {
		this.nomOrigine = nomOrigine;
	}

	public String getCleDoc() {
		return cledoc;
	}

	public void setCleDoc(String cle) {
		this.cledoc = cle;
	}

	public DocumentMandat toDocumentMandat() {
		DocumentMandat documentMandat = new DocumentMandat();
		documentMandat.setLibelle(this.getLibelle());
		documentMandat.setCleDoc(this.getCleDoc());
		documentMandat.setNomOrigine(this.getNomOrigine());

		return documentMandat;
	}

}
