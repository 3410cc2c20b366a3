/*
 * Holds the postal address details of the creditor and the debtor as eight separate strings, each
 * with a plain getter and setter. Nothing is checked or computed, so a field stays null until its
 * setter is called, and null or empty values are stored as given. Unlike IMandat, this class is
 * not Serializable.
 */
package com.dallavio.sdd.mandats.modele;

public class InformationsComplementairesMandat
{
	/**
	 * Creditor fields and debtor fields are stored separately, so setting one party's address
	 * leaves the other's unchanged.
	 */
	private String adresseCreancier;
	private String codePostalCreancier;
	private String villeCreancier;
	private String paysCreancier;
	private String adresseDebiteur;
	private String codePostalDebiteur;
	private String villeDebiteur;
	private String paysDebiteur;

	public String getAdresseCreancier() {
		return adresseCreancier;
	}

	public void setAdresseCreancier(String pAdresseCreancier) {
		adresseCreancier = pAdresseCreancier;
	}

	public String getCodePostalCreancier() {
		return codePostalCreancier;
	}

	public void setCodePostalCreancier(String pCodePostalCreancier) {
		codePostalCreancier = pCodePostalCreancier;
	}

	public String getVilleCreancier() {
		return villeCreancier;
	}

	public void setVilleCreancier(String pVilleCreancier) {
		villeCreancier = pVilleCreancier;
	}

	public String getPaysCreancier() {
		return paysCreancier;
	}

	public void setPaysCreancier(String pPaysCreancier) {
		paysCreancier = pPaysCreancier;
	}

	public String getAdresseDebiteur() {
		return adresseDebiteur;
	}

	public void setAdresseDebiteur(String pAdresseDebiteur) {
		adresseDebiteur = pAdresseDebiteur;
	}

	public String getCodePostalDebiteur() {
		return codePostalDebiteur;
	}

	public void setCodePostalDebiteur(String pCodePostalDebiteur) {
		codePostalDebiteur = pCodePostalDebiteur;
	}

	public String getVilleDebiteur() {
		return villeDebiteur;
	}

	public void setVilleDebiteur(String pVilleDebiteur) {
		villeDebiteur = pVilleDebiteur;
	}

	public String getPaysDebiteur() {
		return paysDebiteur;
	}

	public void setPaysDebiteur(String pPaysDebiteur) {
		paysDebiteur = pPaysDebiteur;
	}
}
