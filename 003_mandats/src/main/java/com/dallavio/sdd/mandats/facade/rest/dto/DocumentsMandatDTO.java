/*
 * Wraps a list of DocumentMandatDTO for XML output, each written as a repeated "DocumentMandat"
 * element next to a "Version" element. The constructor starts with an empty list and version
 * "1.00"; ajoute appends entries and nombreDocumentsMandat counts them.
 */
package com.dallavio.sdd.mandats.facade.rest.dto;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DocumentsMandats")
@XmlAccessorType(XmlAccessType.FIELD)
public class DocumentsMandatDTO {

	@XmlElement(name = "DocumentMandat")
	private Collection<DocumentMandatDTO> documents;

	@XmlElement(name = "Version")
	private String version;

	public DocumentsMandatDTO(){
		documents = new ArrayList<>();
		version = "1.00";
	}
	
	/**
	 * Returns the internal collection itself, so callers that modify it change this object.
	 */
	public Collection<DocumentMandatDTO> getDocumentsMandat() {
		return documents;
	}

	public void ajoute(DocumentMandatDTO doc){
		this.documents.add(doc);
	}

	public int nombreDocumentsMandat() {
		return this.documents.size();
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String pVersion) {
		version = pVersion;
	}

}
