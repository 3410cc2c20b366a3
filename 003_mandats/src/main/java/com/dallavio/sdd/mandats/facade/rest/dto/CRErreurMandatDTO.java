/*
 * Turns a business error report (CRErreurMandat) into a flat, JAXB-mapped "Erreur" element whose
 * values are all strings or the error code, so it can be written to XML or Java-serialized. Only
 * the converting constructor fills the fields, and the getters just read them back. equals and
 * hashCode decide whether two error reports count as the same.
 */
package com.dallavio.sdd.mandats.facade.rest.dto;

import com.dallavio.sdd.mandats.modele.CRErreurMandat;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import java.io.Serializable;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * DTO encapsulant les informations de compte rendu d'une erreur rencontrée pendant l'importation d'un mandat.
 * 
 */
@XmlRootElement(name = "Erreur")
@XmlAccessorType(XmlAccessType.FIELD)
public class CRErreurMandatDTO implements Serializable {
	
	/**
	 * serial UID.
	 * */
	private static final long serialVersionUID = 8757915215220599343L;
	
	/** Code de l'erreur rencontrée. */
	@XmlElement(name = "CodeErreur")
	private CodeErreurEnum codeErreur;
	
	/** Libellé de l'erreur rencontrée. */
	@XmlElement(name = "LibelleErreur")
	private String libelle;
	
	/** Code du champ en erreur. */
	@XmlElement(name = "CodeChampEnErreur")
	private String codeChampEnErreur;
	
	/** Libellé du champ en erreur. */
	@XmlElement(name = "LibelleChampEnErreur")
	private String libelleChampEnErreur;
	
	/** Valeur du champ en erreur. */
	@XmlElement(name = "ValeurEnErreur")
	private String valeurEnErreur;

	/**
	 * Constructeur.
	 */
	public CRErreurMandatDTO() {
		super();
	}

	/**
	 * Constructeur.
	 * 
	 * @param erreur  compte rendu d'une erreur métier rencontrée
	 */
	public CRErreurMandatDTO(CRErreurMandat erreur) {
		super();
		// A null report gives a DTO with every field null, the same as the no-argument
		// constructor.
		if (erreur != null) {
			this.codeErreur = erreur.getCodeErreur();
			this.libelle = erreur.getLibelle();
			// When there is no field in error, both its code (the name() of that value) and its
			// label stay null.
			if (erreur.getChampEnErreur() != null) {
				this.codeChampEnErreur = erreur.getChampEnErreur().name();
				this.libelleChampEnErreur = erreur.getChampEnErreur().getNomChamp();
			}
			if (erreur.getValeurEnErreur() != null) {
				// on s'assure de la mise en forme des dates
				if (erreur.getValeurEnErreur() instanceof Date) {
					this.valeurEnErreur = DateFormatUtils.format((Date) erreur.getValeurEnErreur(), "yyyy-MM-dd");
				} else {
					// Other values use their toString, so for example an Integer 42 becomes "42".
					this.valeurEnErreur = erreur.getValeurEnErreur().toString();
				}
			}
		}
	}

	public CodeErreurEnum getCodeErreur() {
		return codeErreur;
	}

	public String getLibelle() {
		return libelle;
	}

	public String getLibelleChampEnErreur() {
		return libelleChampEnErreur;
	}

	public String getValeurEnErreur() {
		return valeurEnErreur;
	}

	@Override
	public int hashCode() {
		// Built from the same four fields that equals compares. codeChampEnErreur is left out of
		// both, so equal objects still get equal hashes.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((libelleChampEnErreur == null) ? 0 : libelleChampEnErreur.hashCode());
		result = prime * result + ((codeErreur == null) ? 0 : codeErreur.hashCode());
		result = prime * result + ((libelle == null) ? 0 : libelle.hashCode());
		result = prime * result + ((valeurEnErreur == null) ? 0 : valeurEnErreur.hashCode());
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
		CRErreurMandatDTO other = (CRErreurMandatDTO) obj;
		if (libelleChampEnErreur == null) {
			if (other.libelleChampEnErreur != null) {
				return false;
			}
		} else if (!libelleChampEnErreur.equals(other.libelleChampEnErreur)) {
			return false;
		}
		// The error code is compared by reference with !=, so only the same instance, or null on
		// both sides, matches.
		if (codeErreur != other.codeErreur) {
			return false;
		}
		if (libelle == null) {
			if (other.libelle != null) {
				return false;
			}
		} else if (!libelle.equals(other.libelle)) {
			return false;
		}
		if (valeurEnErreur == null) {
			if (other.valeurEnErreur != null) {
				return false;
			}
		} else if (!valeurEnErreur.equals(other.valeurEnErreur)) {
			return false;
		}
		return true;
	}

	public String getCodeChampEnErreur() {
		return codeChampEnErreur;
	}
}
