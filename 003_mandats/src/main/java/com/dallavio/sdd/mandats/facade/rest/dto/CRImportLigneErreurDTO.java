package com.dallavio.sdd.mandats.facade.rest.dto;

import com.dallavio.sdd.mandats.modele.CRErreurMandat;
import com.dallavio.sdd.mandats.modele.importexport.CRImportLigneErreur;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * DTO encapsulant le compte rendu d'une erreur métier rencontrée pendant l'importation d'un mandat.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CRImportLigneErreurDTO implements Serializable {

	/**
	 * serial ID.
	 */
	private static final long serialVersionUID = 3711279460940833902L;
	
	/** Numéro de la ligne en erreur. */
	@XmlElement(name = "NumeroLigne")
	private int numeroLigne;
	
	/** Contenu de la ligne en erreur .*/
	@XmlElement(name = "LigneEnErreur")
	private String ligne;
	
	/** Liste des erreurs métier rencontrées. */
	@XmlElementWrapper(name = "Erreurs")
	@XmlElement(name = "Erreur")
	private List<CRErreurMandatDTO> erreurs;
	
	/**
	 * Constructeur.
	 */
	public CRImportLigneErreurDTO() {
		super();
		// The list is never null after construction, so the Erreurs wrapper element is always
		// written, even when empty.
		this.erreurs = new ArrayList<CRErreurMandatDTO>();
	}

	/**
	 * Constructeur.
	 * 
	 * @param cr CR à transférer
	 */
	public CRImportLigneErreurDTO(CRImportLigneErreur cr) {
		super();
		this.erreurs = new ArrayList<CRErreurMandatDTO>();
		if (cr != null) {
			this.ligne = cr.getLigne();
			this.numeroLigne = cr.getNumeroLigne();
			// A null error list in the source gives an empty list here, the same as an empty one;
			// null entries become DTOs with all fields null.
			if (cr.getErreurs() != null) {
				for (CRErreurMandat erreur: cr.getErreurs()) {
					this.erreurs.add(new CRErreurMandatDTO(erreur));
				}
			}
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
	 * @return erreurs
	 */
	public List<CRErreurMandatDTO> getErreurs() {
		// Returns the live list; callers can add errors to it directly.
		return erreurs;
	}
}
