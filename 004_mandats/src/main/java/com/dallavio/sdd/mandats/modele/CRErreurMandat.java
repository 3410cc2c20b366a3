package com.dallavio.sdd.mandats.modele;

import com.dallavio.sdd.mandats.services.ChampMandatEnum;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Compte rendu d'une erreur métier rencontrée sur un mandat (table GM_CRERREUR_MANDAT) : le code de
 * l'erreur, son libellé et, le cas échéant, le champ et la valeur en erreur.
 */
@Entity
@Table(name = "GM_CRERREUR_MANDAT")
public class CRErreurMandat implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;

	private CodeErreurEnum codeErreur;

	private String libelle;

	private ChampMandatEnum champEnErreur;

	/**
	 * The value as given, kept in memory only (a date stays a date); its text is what is stored.
	 */
	private Object valeurEnErreur;

	private String valeurEnErreurTexte;

	public CRErreurMandat() {
		super();
	}

	public CRErreurMandat(CodeErreurEnum codeErreur, String libelle) {
		this(codeErreur, libelle, null, null);
	}

	public CRErreurMandat(CodeErreurEnum codeErreur, String libelle, ChampMandatEnum champEnErreur, Object valeurEnErreur) {
		super();
		this.codeErreur = codeErreur;
		this.libelle = libelle;
		this.champEnErreur = champEnErreur;
		this.valeurEnErreur = valeurEnErreur;
		this.valeurEnErreurTexte = valeurEnErreur == null ? null : valeurEnErreur.toString();
	}

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	public Integer getId() {
		return id;
	}

	@SuppressWarnings("unused")
	private void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "CODE_ERREUR")
	@Enumerated(EnumType.STRING)
	public CodeErreurEnum getCodeErreur() {
		return codeErreur;
	}

	@SuppressWarnings("unused")
	private void setCodeErreur(CodeErreurEnum codeErreur) {
		this.codeErreur = codeErreur;
	}

	@Column(name = "LIBELLE", length = 1000)
	public String getLibelle() {
		return libelle;
	}

	@SuppressWarnings("unused")
	private void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	@Column(name = "CHAMP_EN_ERREUR")
	@Enumerated(EnumType.STRING)
	public ChampMandatEnum getChampEnErreur() {
		return champEnErreur;
	}

	@SuppressWarnings("unused")
	private void setChampEnErreur(ChampMandatEnum champEnErreur) {
		this.champEnErreur = champEnErreur;
	}

	/**
	 * @return la valeur en erreur, ou son texte pour un compte rendu relu en base
	 */
	@Transient
	public Object getValeurEnErreur() {
		return valeurEnErreur != null ? valeurEnErreur : valeurEnErreurTexte;
	}

	@Column(name = "VALEUR_EN_ERREUR", length = 1000)
	@SuppressWarnings("unused")
	private String getValeurEnErreurTexte() {
		return valeurEnErreurTexte;
	}

	@SuppressWarnings("unused")
	private void setValeurEnErreurTexte(String valeurEnErreurTexte) {
		this.valeurEnErreurTexte = valeurEnErreurTexte;
	}

	@Override
	public String toString() {
		return "CRErreurMandat [codeErreur=" + codeErreur + ", libelle=" + libelle + ", champEnErreur=" + champEnErreur + ", valeurEnErreur=" + getValeurEnErreur() + "]";
	}
}
