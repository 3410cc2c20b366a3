/*
 * Identifies a mandate by its ICS and RUM, with a role code that defaults to "RCUR", for XML
 * exchange. Constructors copy the identifiers from an IMandat when one is given. Equality and
 * hashing use ICS and RUM only, so two ids with different roles compare as equal.
 */
package com.dallavio.sdd.mandats.facade.rest.dto;

import com.dallavio.sdd.mandats.modele.IMandat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.hibernate.validator.constraints.Length;

@XmlRootElement(name = "Mandat")
@XmlAccessorType(XmlAccessType.FIELD)
public class MandatIdDTO {

	public MandatIdDTO(){
	}

	/**
	 * A null mandate leaves ICS and RUM null instead of failing.
	 */
	public MandatIdDTO(IMandat mandat){
		if(mandat != null){
			this.setIcs(mandat.getIcs());
			this.setRum(mandat.getRum());
		}
	}

	/**
	 * The role is set even when the mandate is null; passing null replaces the "RCUR" default with
	 * null.
	 */
	public MandatIdDTO(IMandat mandat, String role){
		if(mandat != null){
			this.setIcs(mandat.getIcs());
			this.setRum(mandat.getRum());
		}
		this.setRole(role);
	}
	
	@XmlElement(name = "Ics")
	private String ics;

	@Length(min = 1, max = 35)
	@XmlElement(name = "Rum")
	private String rum;
	
	/**
	 * Stays "RCUR" unless a constructor or setRole replaces it, or the XML supplies a Role
	 * element.
	 */
	@XmlElement(name = "Role")
	private String role = "RCUR";

	public String getIcs() {
		return ics;
	}

	public void setIcs(String ics) {
		this.ics = ics;
	}

	public String getRum() {
		return rum;
	}

	public void setRum(String rum) {
		this.rum = rum;
	}
	public String getRole() {
		return role;
	}
	
	public void setRole(String role) {
		this.role = role;
	}

	/**
	 * Uses only ICS and RUM, matching equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ics == null) ? 0 : ics.hashCode());
		result = prime * result + ((rum == null) ? 0 : rum.hashCode());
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
		MandatIdDTO other = (MandatIdDTO) obj;
		if (ics == null) {
			if (other.ics != null) {
				return false;
			}
		} else if (!ics.equals(other.ics)) {
			return false;
		}
		if (rum == null) {
			if (other.rum != null) {
				return false;
			}
		} else if (!rum.equals(other.rum)) {
			return false;
		}
		return true;
	}

}
