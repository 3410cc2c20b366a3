/*
 * Carries mandate search criteria received as XML and turns them into the service-layer
 * CriteresRechercheMandats. JAXB fills the fields by name because field access is used.
 * toCriteresRechercheMandats then maps the textual codes for type, state and migration onto enums,
 * copies the plain strings, and parses the sort string. It uses parserChamp and parserOrdre to
 * turn each "field order" pair into a sort criterion.
 */
package com.dallavio.sdd.mandats.facade.rest.dto;

import com.dallavio.sdd.mandats.modele.MigrationMandatEnum;
import com.dallavio.sdd.mandats.modele.SequenceUtilisationMandatEnum;
import com.dallavio.sdd.mandats.modele.TypePaiementMandatEnum;
import com.dallavio.sdd.mandats.services.ChampMandatEnum;
import com.dallavio.sdd.mandats.services.CriteresRechercheMandats;
import com.dallavio.sdd.mandats.services.OrdreTriEnum;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraints.Length;

/**
 * With FIELD access, JAXB reads and writes the private fields directly, so the element names come
 * from the field annotations and not from the getters.
 */
@XmlRootElement(name = "CriteresRecherche")
@XmlAccessorType(XmlAccessType.FIELD)
public class CriteresRechercheMandatsDTO {

	/**
	 * Hibernate Validator only rejects a non-null RUM shorter than 1 or longer than 35 characters.
	 */
	@Length(min = 1, max = 35)
	@XmlElement(name = "Rum")
	private String rum;

	@XmlElement(name = "Ics")
	private String ics;

	@XmlElement(name = "CompteDebiteur")
	private String compteDebiteur;

	@XmlElement(name = "RaisonSocialeDebiteur")
	private String raisonSocialeDebiteur;

	/**
	 * Expected codes are "OOFF" or "RCUR"; any other value leaves the payment type unset in the
	 * converted criteria.
	 */
	@XmlElement(name = "Type")
	private String type;

	/**
	 * Holds one of the sequence codes "FRST", "RCUR" or "FNAL", or "RVOC" to search for revoked
	 * mandates.
	 */
	@XmlElement(name = "Etat")
	private String etat;

	
	@XmlElement(name = "DateCreation")
	private String dateCreation;
	
	
	/**
	 * Kept as text so that an absent or unrecognised value can mean "no filter"; only "true" or
	 * "false" (any case) restrict the origin.
	 */
	@XmlElement(name = "MandatMigre")
	private String mandatMigre;
	
	
	/**
	 * Defaults to false when the element is absent from the request.
	 */
	@XmlElement(name = "MandatSupprime")
	private boolean supprimes = false;
	
	/**
	 * Comma-separated list of "Field Order" pairs, for example "Rum X, Ics Y".
	 */
	@XmlElement(name = "Tri")
	private String tri;

	

	public String getRum() {
		return rum;
	}

	public void setRum(String rum) {
		this.rum = rum;
	}

	public String getIcs() {
		return ics;
	}

	public void setIcs(String ics) {
		this.ics = ics;
	}

	public String getCompteDebiteur() {
		return compteDebiteur;
	}

	public void setCompteDebiteur(String compteDebiteur) {
		this.compteDebiteur = compteDebiteur;
	}

	public String getRaisonSocialeDebiteur() {
		return raisonSocialeDebiteur;
	}

	public void setRaisonSocialeDebiteur(String raisonSocialeDebiteur) {
		this.raisonSocialeDebiteur = raisonSocialeDebiteur;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEtat() {
		return etat;
	}

	public void setEtat(String etat) {
		this.etat = etat;
	}
	
	

	/**
	 * @return the dateCreation
	 */
	public String getDateCreation() {
		return dateCreation;
	}

	
	public void setDateCreation(String dateCreation) {
		this.dateCreation = dateCreation;
	}
	
	public String getMandatMigre() {
		return mandatMigre;
	}
	
	public void setMandatMigre(String mandatMigre) {
		this.mandatMigre = mandatMigre;
	}

	
	public boolean isSupprimes() {
		return supprimes;
	}

	
	public void setSupprimes(boolean supprimes) {
		this.supprimes = supprimes;
	}

	/**
	 * Builds a new criteria object, copies ICS, RUM, debtor account and debtor name unchanged,
	 * then derives the enum filters and sort criteria. It throws CritereTriFormatException,
	 * carrying the raw sort string, as soon as a well-formed pair names an unknown field or order.
	 */
	public CriteresRechercheMandats toCriteresRechercheMandats() throws CritereTriFormatException {
		CriteresRechercheMandats critere = new CriteresRechercheMandats();

		critere.setDebutIcs(this.getIcs());
		critere.setRum(this.getRum());
		critere.setCompteDebiteur(this.getCompteDebiteur());
		critere.setRaisonSocialeDebiteur(this.getRaisonSocialeDebiteur());
		// Mapping to the payment-type enum is an exact, case-sensitive match; a null type matches
		// neither branch.
		if("OOFF".equals(this.type)){
			critere.setType(TypePaiementMandatEnum.PONCTUEL);
		} else if("RCUR".equals(this.type)){
			critere.setType(TypePaiementMandatEnum.RECURRENT);
		}
		
		if("FRST".equals(this.etat)){
			critere.setSequence(SequenceUtilisationMandatEnum.PREMIER);
		}
		else if("RCUR".equals(this.etat)){
			critere.setSequence(SequenceUtilisationMandatEnum.RECURRENT);
		}
		else if("FNAL".equals(this.etat)){
			critere.setSequence(SequenceUtilisationMandatEnum.FINAL);
		}
		else if("RVOC".equals(this.etat)){
			// RVOC does not set a sequence; it switches the search to revoked mandates instead.
			critere.setRevoque(true);
		}
		
		// Unless the criteria report a revoked search, this flag tells the service that revocation
		// was not part of the request.
		if(!critere.isRevoque()){
			critere.setRevoqueNonRenseigne(true);
		}
		critere.setSupprimes(this.supprimes);
		
		// Example: "TRUE" gives MIGRE, "False" gives NON_MIGRE, and null or "yes" leaves the
		// origine unset.
		if("true".equalsIgnoreCase(mandatMigre)){
			critere.setOrigine(MigrationMandatEnum.MIGRE);
		}
		else if("false".equalsIgnoreCase(mandatMigre)){
			critere.setOrigine(MigrationMandatEnum.NON_MIGRE);
		}

		if(!StringUtils.isBlank(this.getTri())){
			// format attendu : "Champ ORDRE, Champ ORDRE, ..."
			String[] lstCouplesTri = this.getTri().split(",");

			for(String string: lstCouplesTri){
				// Each pair is trimmed and then split on a single space. "Rum X" gives two parts,
				// but "Rum  X" (two spaces) or "Rum" give a different count and are silently
				// skipped.
				String[] couple = string.trim().split(" ");
				if(couple.length == 2){
					ChampMandatEnum champ = parserChamp(couple[0]);
					OrdreTriEnum ordre = parserOrdre(couple[1]);

					critere.ajouterCritereTri(champ, ordre);
					// A null from either parser means the field name or the order was not
					// recognised.
					if(champ == null || ordre == null ){
						throw new CritereTriFormatException(this.getTri());
					}
				}
			}
		}
		return critere;
	}
	
	
	/**
	 * Returns the enum constant whose name exactly equals the text; blank or unknown text yields
	 * null instead of propagating valueOf's exception.
	 */
	private OrdreTriEnum parserOrdre(String ordre){
		if(StringUtils.isBlank(ordre)){
			return null;
		}
		try{
			return OrdreTriEnum.valueOf(ordre);
		}
		catch(Exception e){
			// ordre inconnu : traité comme absent
		}
		
		return null;
	}
	

	/**
	 * Maps the XML element names to sort fields; "Etat" sorts on SEQUENCE. Matching is
	 * case-sensitive, and any other name, including "Tri" or "MandatSupprime", returns null.
	 */
	private ChampMandatEnum parserChamp(String champ){
		if(StringUtils.isBlank(champ)){
			return null;
		}
		
		if("Rum".equals(champ)){
			return ChampMandatEnum.RUM;
		} else if("Ics".equals(champ)){
			return ChampMandatEnum.ICS;
		} else if("CompteDebiteur".equals(champ)){
			return ChampMandatEnum.COMPTE_DEBITEUR;
		} else if("RaisonSocialeDebiteur".equals(champ)){
			return ChampMandatEnum.RAISON_SOCIALE_DEBITEUR;
		} else if("Type".equals(champ)){
			return ChampMandatEnum.TYPE;
		} else if("Etat".equals(champ)){
			return ChampMandatEnum.SEQUENCE;
		} else if("DateCreation".equals(champ)){
			return ChampMandatEnum.DATE_CREATION;
		} else if("MandatMigre".equals(champ)){
			return ChampMandatEnum.MANDATMIGRE;
		}
		
		return null;
	}

	/**
	 * Combines each listed field with the usual 31 multiplier; a null string counts as 0 and the
	 * boolean contributes 1231 or 1237, like Boolean.hashCode.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((compteDebiteur == null) ? 0 : compteDebiteur.hashCode());
		result = prime * result + ((dateCreation == null) ? 0 : dateCreation.hashCode());
		result = prime * result + ((etat == null) ? 0 : etat.hashCode());
		result = prime * result + ((ics == null) ? 0 : ics.hashCode());
		result = prime * result + ((mandatMigre == null) ? 0 : mandatMigre.hashCode());
		result = prime * result + ((raisonSocialeDebiteur == null) ? 0 : raisonSocialeDebiteur.hashCode());
		result = prime * result + ((rum == null) ? 0 : rum.hashCode());
		result = prime * result + (supprimes ? 1231 : 1237);
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	/**
	 * Compares the same fields as hashCode, one by one, so equal objects always share a hash code;
	 * two nulls count as equal.
	 */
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
		CriteresRechercheMandatsDTO other = (CriteresRechercheMandatsDTO) obj;
		if (compteDebiteur == null) {
			if (other.compteDebiteur != null) {
				return false;
			}
		} else if (!compteDebiteur.equals(other.compteDebiteur)) {
			return false;
		}
		if (dateCreation == null) {
			if (other.dateCreation != null) {
				return false;
			}
		} else if (!dateCreation.equals(other.dateCreation)) {
			return false;
		}
		if (etat == null) {
			if (other.etat != null) {
				return false;
			}
		} else if (!etat.equals(other.etat)) {
			return false;
		}
		if (ics == null) {
			if (other.ics != null) {
				return false;
			}
		} else if (!ics.equals(other.ics)) {
			return false;
		}
		if (mandatMigre == null) {
			if (other.mandatMigre != null) {
				return false;
			}
		} else if (!mandatMigre.equals(other.mandatMigre)) {
			return false;
		}
		if (raisonSocialeDebiteur == null) {
			if (other.raisonSocialeDebiteur != null) {
				return false;
			}
		} else if (!raisonSocialeDebiteur.equals(other.raisonSocialeDebiteur)) {
			return false;
		}
		if (rum == null) {
			if (other.rum != null) {
				return false;
			}
		} else if (!rum.equals(other.rum)) {
			return false;
		}
		if (supprimes != other.supprimes) {
			return false;
		}
		if (type == null) {
			if (other.type != null) {
				return false;
			}
		} else if (!type.equals(other.type)) {
			return false;
		}
		return true;
	}

	public String getTri() {
		return tri;
	}

	public void setTri(String tri) {
		this.tri = tri;
	}

}
