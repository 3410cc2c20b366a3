package com.dallavio.sdd.mandats.services;

import com.dallavio.sdd.mandats.utils.messages.GestionMandatsCoreMessages;

/**
 * Liste de tous les champs d'un mandat (les clés des CSV SDDUpload).
 * 
 * Contient aussi les méthodes de conversion entre les constantes
 */
public enum ChampMandatEnum {
	
	// le créancier
	ICS("ICS", "SEPAMandats.mandat.creancier.ics"),
	NOM_CREANCIER("CR_NAME", "SEPAMandats.mandat.creancier.nom"),

	// le débiteur
	BIC("DB_BIC", "SEPAMandats.mandat.debiteur.bic"),
	COMPTE_DEBITEUR("DB_IBAN", "SEPAMandats.mandat.debiteur.iban"),
	RAISON_SOCIALE_DEBITEUR("DB_RS", "SEPAMandats.mandat.debiteur.rs"),
	REFERENCE_EXTERNE_DEBITEUR("DB_REF", "SEPAMandats.mandat.debiteur.refExterne"),

	// le mandat lui-même
	RUM("MD_RUM", "SEPAMandats.mandat.rum"),
	LIBELLE("MD_LIB", "SEPAMandats.mandat.libelle"),
	NATURE("SDD_TYPE", "SEPAMandats.mandat.nature"),
	TYPE("MD_TYPE", "SEPAMandats.mandat.type"),
	SEQUENCE("MD_SUTI", "SEPAMandats.mandat.sequence"),
	DATE_SIGNATURE("MD_DSGN", "SEPAMandats.mandat.dateSignature"),
	DATE_UTILISATION("MD_DUTI", "SEPAMandats.mandat.dateUtilisation"),
	DATE_REVOCATION("MD_DREV", "SEPAMandats.mandat.dateRevocation"),
	DATE_CREATION("MD_DCRE", "SEPAMandats.mandat.dateCreation"),
	NOMBRE_UTILISATIONS("MD_SEQ", "SEPAMandats.mandat.nbUtilisations"),

	// le Domaine d'application (ici le DD SEPA)
	REFERENCE_DD("PR_REF", "SEPAMandats.mandat.dd.reference"),
	LIBELLE_DD("PR_LIB", "SEPAMandats.mandat.dd.libelle"),

	// le debiteur à nouveau
	IDENTIFIANT_DEBITEUR("DB_IDT", "SEPAMandats.mandat.debiteur.id"),

	// si le mandat est migré, la partie origine
	NOM_CREANCIER_ORIGINE("OC_NAME", "SEPAMandats.mandat.origine.creancier.nom"),
	ICS_ORIGINE("OC_IDT", "SEPAMandats.mandat.origine.creancier.ics"),
	RUM_ORIGINE("OD_RUM", "SEPAMandats.mandat.origine.creancier.rum"),
	BIC_DEBITEUR_ORIGINE("OD_BIC", "SEPAMandats.mandat.origine.debiteur.bic"),
	COMPTE_DEBITEUR_ORIGINE("OD_IBAN", "SEPAMandats.mandat.origine.debiteur.iban"),

	// la date de suppression
	DATE_SUPPRESSION("MD_DSUP", "SEPAMandats.mandat.dateSuppression"),

	// indicateurs de mandat migré ou amendé
	MANDATMIGRE("MD_MIGR", "SEPAMandats.mandat.migre"),
	MANDAT_AMENDE("MD_AMEN", "SEPAMandats.mandat.amende"),

	// les champs spécifiques de l'amendement
	NOM_CREANCIER_DATE_AMENDEMENT("OD_DATE_NAME", "SEPAMandats.mandat.dateAmendement.creancier.nom"),
	ICS_DATE_AMENDEMENT("OD_DATE_ICS", "SEPAMandats.mandat.dateAmendement.creancier.ics"),
	BIC_DATE_AMENDEMENT("OD_DATE_BIC", "SEPAMandats.mandat.dateAmendement.debiteur.bic"),
	COMPTE_DEBITEUR_DATE_AMENDEMENT("OD_DATE_COMPTE", "SEPAMandats.mandat.dateAmendement.debiteur.iban"),
	RUM_DATE_AMENDEMENT("OD_DATE_RUM", "SEPAMandats.mandat.dateAmendement.rum"),

	// d'autres infos:
	LIGNE_ADRESSE_1("DB_ADR_1", "SEPAMandats.mandat.adresse1"),
	LIGNE_ADRESSE_2("DB_ADR_2", "SEPAMandats.mandat.adresse2"),
	CODE_PAYS("DB_CODE_PAYS", "SEPAMandats.mandat.codePays"),
	;

	
	
	/**
	 * idCSV is the lookup key for getByIdCsv, so each constant needs a distinct one; if two shared
	 * it, the first declared would always win.
	 */
	private String idCSV = null;
	private String cleLibelle = null;
	/**
	 * constructeur
	 * 
	 * @param idCSV
	 * @param cleLibelle
	 */
	private ChampMandatEnum(String idCSV, String cleLibelle) {
		this.idCSV = idCSV;
		this.cleLibelle = cleLibelle;
	}

	/**
	 * retourne le champ mandat correspondant au code
	 * 
	 * @param idCSV
	 * @return
	 */
	public static ChampMandatEnum getByIdCsv(String idCSV) {
		// A null or unknown identifier never returns null; both end in the IllegalStateException
		// below.
		if (idCSV != null) {
			for (ChampMandatEnum champMandatEnum : ChampMandatEnum.values()) {
				// The match is exact and case-sensitive, with no trimming, so "md_rum" or "
				// MD_RUM" is not found.
				if (champMandatEnum.getIdCSV().equals(idCSV)) {
					return champMandatEnum;
				}
			}
		}

		throw new IllegalStateException("Erreur interne: le champ [" + idCSV
				+ "] n'est pas été trouvé dans ChampMandatEnum.");
	}

	/**
	 * l'identifiant du champ dans les CSV
	 * 
	 * @return l'identifiant CSV
	 */
	public String getIdCSV() {
		return idCSV;
	}

	/**
	 * pour le afficher en clair dans l'interface
	 * 
	 * @return le libelle localisé par
	 *         com.dallavio.sdd.mandats.utils.messages.GestionMandatsCoreMessages
	 */
	public String getNomChamp() {
		// The label is looked up through GestionMandatsCoreMessages on every call, not stored in
		// the constant.
		return GestionMandatsCoreMessages.format(this.cleLibelle);
	}

	/**
	 * toString gives the display label, not the constant name, so string concatenation and logs
	 * show the label. Use name() or getIdCSV() for a stable identifier.
	 */
	@Override
	public String toString() {
		return getNomChamp();
	}
}
