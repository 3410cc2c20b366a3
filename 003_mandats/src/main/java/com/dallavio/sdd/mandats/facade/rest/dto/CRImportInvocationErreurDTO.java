package com.dallavio.sdd.mandats.facade.rest.dto;

import com.dallavio.sdd.mandats.modele.importexport.CRImportInvocationErreur;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * DTO encapsulant les informations de compte rendu d'une erreur rencontrée pendant l'importation d'un mandat.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CRImportInvocationErreurDTO implements Serializable {

	/**
	 * serial UID.
	 */
	private static final long serialVersionUID = 3142634316966272779L;
	
	/** Numéro de la ligne en erreur. */
	@XmlElement(name = "NumeroLigne")
	private int numeroLigne;
	
	/** Contenu de la ligne en erreur .*/
	@XmlElement(name = "LigneEnErreur")
	private String ligne;
	
	/** Code de l'erreur rencontrée. */
	@XmlElement(name = "CodeErreur")
	private String codeErreur;

	/** Libellé de l'erreur rencontrée. */
	@XmlElement(name = "LibelleErreur")
	private String libelleErreur;
	

	/**
	 * Constructeur.
	 */
	public CRImportInvocationErreurDTO() {
		// Needed by JAXB; this type has no root element, so it is only written nested inside
		// another report.
		super();
	}
	
	/**
	 * Constructeur.
	 * 
	 * @param cr CR à transférer
	 */
	public CRImportInvocationErreurDTO(CRImportInvocationErreur cr) {
		super();
		// A null report leaves the line number at 0 and every string null.
		if (cr != null) {
			this.ligne = cr.getLigne();
			this.numeroLigne = cr.getNumeroLigne();
			// The code is stored as its enum constant name; a null code leaves CodeErreur absent
			// from the XML.
			if (cr.getCode() != null) {
				this.codeErreur = cr.getCode().name();
			}
			this.libelleErreur = cr.getLibelleErreur();
		}
	}

	/**
	 * @return ligne
	 */
	public String getLigne() {
		return ligne;
	}

	/**
	 * @param ligne ligne à affecter
	 */
	public void setLigne(String ligne) {
		this.ligne = ligne;
	}

	/**
	 * @return numeroLigne
	 */
	public int getNumeroLigne() {
		return numeroLigne;
	}

	/**
	 * @param numeroLigne numeroLigne à affecter
	 */
	public void setNumeroLigne(int numeroLigne) {
		this.numeroLigne = numeroLigne;
	}

	/**
	 * @return codeErreur
	 */
	public String getCodeErreur() {
		return codeErreur;
	}

	/**
	 * @param codeErreur codeErreur à affecter
	 */
	public void setCodeErreur(String codeErreur) {
		this.codeErreur = codeErreur;
	}

	/**
	 * @return libelleErreur
	 */
	public String getLibelleErreur() {
		return libelleErreur;
	}

	/**
	 * @param libelleErreur libelleErreur à affecter
	 */
	public void setLibelleErreur(String libelleErreur) {
		this.libelleErreur = libelleErreur;
	}
	
	
}
