package com.dallavio.common.business.bankfile;

/**
 * <p>
 * Enumeration des Codes Complémentaires
 * 
 * <ul>
 * <li>NPY	-	Non-payé normal
 * <li>IPY	-	Irrégularité de paiement
 * <li>NBE	- Non Bénéficiaire
 * <li>IBE - Irrégularité Bénéficiaire
 * <li>NPO - Non Provisionné
 * <li>IPO - Irrégularité Provision
 * <li>NBU - Non Bureau
 * <li>IBU - Irrégularité Bureau
 * <li>LCC - Litiges commerciaux
 * <li>LC2 - Litiges commerciaux ou banques de 2ème catégorie
 * <li>LCS - Litiges commerciaux suite à saisine ou SCR suspendu
 * <li>RCN - Remis à conserver en banque
 * <li>REF - Impayé reféré à la compétence juridiction
 * <li>MMO - Motif modifié
 * <li>CBE - Motif modifié, remise présentée à nouveau après changement de bénéficiaire
 * <li>RUM - Remise sans mentions à compléter par la banque
 * <li>CPY - Remise présenté à nouveau après révocation de mandat
 * <li>LIB - Libre (réservé spécifications utilisateurs)
 * </ul>
 */
public enum CodeComplementaire {

	/**
	 * No value is attached to these constants, so the constant name itself is the code. Renaming
	 * one changes what name() returns and what valueOf() accepts.
	 */
	NPY,
	IPY,
	NBE,
	IBE,
	NPO,
	IPO,
	NBU,
	IBU,
	LCC,
	/**
	 * This is the only code containing a digit.
	 */
	LC2,
	LCS,
	RCN,
	REF,
	MMO,
	CBE,
	RUM,
	CPY,
	LIB
	
}
