/*
 * Collects MandatIdDTO entries under a "MandatsId" root, each written as a "MandatId" element. The
 * constructor creates the empty list that ajoute appends to.
 */
package com.dallavio.sdd.mandats.facade.rest.dto;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MandatsId")
public class MandatsIdDTO {

	public MandatsIdDTO(){
		mandatsId = new ArrayList<>();
	}
	
	@XmlElement(name = "MandatId")
	private Collection<MandatIdDTO> mandatsId;

	public Collection<MandatIdDTO> getMandatsId() {
		return mandatsId;
	}

	public void ajoute(MandatIdDTO referentiel){
		this.mandatsId.add(referentiel);
	}

}
