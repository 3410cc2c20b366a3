/*
 * Wraps a list of MandatDTO for XML output as repeated "Mandat" elements with a "Version" element.
 * The constructor starts with an empty list and version "1.00", and ajoute appends one mandate at
 * a time.
 */
package com.dallavio.sdd.mandats.facade.rest.dto;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Mandats")
@XmlAccessorType(XmlAccessType.FIELD)
public class MandatsDTO {

	@XmlElement(name = "Mandat")
	private Collection<MandatDTO> mandats;

	@XmlElement(name = "Version")
	private String version;

	public MandatsDTO(){
		mandats = new ArrayList<>();
		version = "1.00";
	}
	
	/**
	 * Returns the live internal collection of full mandates.
	 */
	public Collection<MandatDTO> getMandatsId() {
		return mandats;
	}

	public void ajoute(MandatDTO referentiel){
		this.mandats.add(referentiel);
	}

	/**
	 * Counts the mandates added so far; it is 0 right after construction.
	 */
	public int nombreMandats() {
		return this.mandats.size();
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String pVersion) {
		version = pVersion;
	}

}
