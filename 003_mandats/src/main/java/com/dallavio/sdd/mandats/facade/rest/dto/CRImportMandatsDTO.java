package com.dallavio.sdd.mandats.facade.rest.dto;

import com.dallavio.sdd.mandats.modele.importexport.CRImportInvocationErreur;
import com.dallavio.sdd.mandats.modele.importexport.CRImportLigneErreur;
import com.dallavio.sdd.mandats.modele.importexport.CRImportMandats;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO encapsulant le compte rendu global de l'importation d'une série de mandats.
 * 
 */
@XmlRootElement(name = "CRImportMandats")
@XmlAccessorType(XmlAccessType.FIELD)
public class CRImportMandatsDTO {

	/** Nombre de mandats créés. */
	@XmlElement(name = "NbMandatsCrees")
	private int nbMandatsCrees;
	
	/** Nombre de mandats mis à jour. */
	@XmlElement(name = "NbMandatsModifies")
	private int nbMandatsMaj;
	
	/** Nombre de mandats en erreur. */
	@XmlElement(name = "NbMandatsEnErreur")
	private int nbMandatsEnErreur;
	
	/** Nombre de mandats traités. */
	@XmlElement(name = "NbMandatsTraites")
	private int nbMandats;

	/**
	 * Always "1.00" unless set; the constructors never copy a version from the source report.
	 */
	@XmlElement(name = "Version")
	private String version = "1.00";
	
	/** Liste des erreurs techniques survenues lors de la tentative d'importation. */
	@XmlElementWrapper(name = "ErreursInvocation")
	@XmlElement(name = "ErreurInvocation")
	private List<CRImportInvocationErreurDTO> erreursInvocation;
	
	/** Liste des CR d'erreurs d'importation des mandats. */
	@XmlElementWrapper(name = "ErreursImportMandats")
	@XmlElement(name = "ErreurImportMandat")
	private List<CRImportLigneErreurDTO> erreursImportLigne;

	
	/**
	 * Constructeur.
	 */
	public CRImportMandatsDTO() {
		super();
		// Both lists start empty rather than null so that their wrapper elements are always
		// present in the XML.
		this.erreursInvocation = new ArrayList<CRImportInvocationErreurDTO>();
		this.erreursImportLigne = new ArrayList<CRImportLigneErreurDTO>();
	}

	/**
	 * Constructeur.
	 * 
	 * @param cr CR à transférer
	 */
	public CRImportMandatsDTO(CRImportMandats cr) {
		super();
		this.erreursInvocation = new ArrayList<CRImportInvocationErreurDTO>();
		this.erreursImportLigne = new ArrayList<CRImportLigneErreurDTO>();
		if (cr != null) {
			// Counts are copied as given and not recomputed from the error lists, so
			// nbMandatsEnErreur need not equal the number of ErreursImportMandats entries.
			this.nbMandats = cr.getNbMandats();
			this.nbMandatsCrees = cr.getNbMandatsCrees();
			this.nbMandatsEnErreur = cr.getNbMandatsErreur();
			// nbMandatsMaj is written as NbMandatsModifies and nbMandats as NbMandatsTraites, so
			// renaming the fields leaves the XML unchanged, but changing the annotations does not.
			this.nbMandatsMaj = cr.getNbMandatsMaj();
			
			// Each invocation error and each line error becomes one DTO, in source order; a null
			// source list leaves the matching list empty.
			if (cr.getErreursInvocation() != null) {
				for (CRImportInvocationErreur erreur: cr.getErreursInvocation()) {
					this.erreursInvocation.add(new CRImportInvocationErreurDTO(erreur));
				}
			}
			
			if (cr.getErreursImportLigne() != null) {
				for (CRImportLigneErreur erreur: cr.getErreursImportLigne()) {
					this.erreursImportLigne.add(new CRImportLigneErreurDTO(erreur));
				}
			}
		}
	}
	
	/**
	 * @return nbMandatsCrees
	 */
	public int getNbMandatsCrees() {
		return nbMandatsCrees;
	}

	/**
	 * @param nbMandatsCrees nbMandatsCrees à affecter
	 */
	public void setNbMandatsCrees(int nbMandatsCrees) {
		this.nbMandatsCrees = nbMandatsCrees;
	}

	/**
	 * @return nbMandatsMaj
	 */
	public int getNbMandatsMaj() {
		return nbMandatsMaj;
	}

	/**
	 * @param nbMandatsMaj nbMandatsMaj à affecter
	 */
	public void setNbMandatsMaj(int nbMandatsMaj) {
		this.nbMandatsMaj = nbMandatsMaj;
	}

	/**
	 * @return nbMandatsEnErreur
	 */
	public int getNbMandatsEnErreur() {
		return nbMandatsEnErreur;
	}

	/**
	 * @param nbMandatsEnErreur nbMandatsEnErreur à affecter
	 */
	public void setNbMandatsEnErreur(int nbMandatsEnErreur) {
		this.nbMandatsEnErreur = nbMandatsEnErreur;
	}

	/**
	 * @return nbMandats
	 */
	public int getNbMandats() {
		return nbMandats;
	}

	/**
	 * @param nbMandats nbMandats à affecter
	 */
	public void setNbMandats(int nbMandats) {
		this.nbMandats = nbMandats;
	}

	/**
	 * @return erreursInvocation
	 */
	public List<CRImportInvocationErreurDTO> getErreursInvocation() {
		return erreursInvocation;
	}

	/**
	 * @param erreursInvocation erreursInvocation à affecter
	 */
	public void setErreursInvocation(List<CRImportInvocationErreurDTO> erreursInvocation) {
		// Replaces the list outright; passing null drops the ErreursInvocation wrapper from the
		// XML instead of writing it empty.
		this.erreursInvocation = erreursInvocation;
	}

	/**
	 * @return erreursImportLigne
	 */
	public List<CRImportLigneErreurDTO> getErreursImportLigne() {
		return erreursImportLigne;
	}

	/**
	 * @param erreursImportLigne erreursImportLigne à affecter
	 */
	public void setErreursImportLigne(List<CRImportLigneErreurDTO> erreursImportLigne) {
		this.erreursImportLigne = erreursImportLigne;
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

	
}
