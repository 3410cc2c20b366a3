package com.dallavio.sdd.mandats.services;

import com.dallavio.sdd.mandats.utils.AbstractLocalisedException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * erreur de validation d'un des champs des CSV
 */
public class ChampMandatInvalideException extends AbstractLocalisedException {

	/**
	 * serial
	 */
	private static final long serialVersionUID = -7733462886337684902L;

	/**
	 * Champ significativement impacté par le problème; peut être null
	 */
	private ChampMandatEnum champEnErreur = null;

	/**
	 * valeur du champ; peut être nulle
	 */
	private Object valeurEnErreur = null;

	/**
	 * @param codeErreur
	 * @param champEnErreur
	 */
	public ChampMandatInvalideException(CodeErreurEnum codeErreur, ChampMandatEnum champEnErreur) {
		// champEnErreur may be null; the error code alone then carries the meaning.
		super(codeErreur);
		this.champEnErreur = champEnErreur;
	}

	/**
	 * @param codeErreur
	 * @param champEnErreur
	 * @param valeurEnErreur
	 */
	public ChampMandatInvalideException(CodeErreurEnum codeErreur, ChampMandatEnum champEnErreur, Object valeurEnErreur) {
		super(codeErreur);
		this.champEnErreur = champEnErreur;
		this.valeurEnErreur = valeurEnErreur;
	}

	/**
	 * @param codeErreur
	 * @param champEnErreur
	 * @param valeurEnErreur
	 * @param cause
	 */
	public ChampMandatInvalideException(CodeErreurEnum codeErreur, ChampMandatEnum champEnErreur, Object valeurEnErreur,
			Throwable cause) {
		super(codeErreur, cause);
		this.champEnErreur = champEnErreur;
		this.valeurEnErreur = valeurEnErreur;
	}

	/**
	 * ajoute chacune des chaines comme paramètre du message, dans l'ordre
	 * 
	 * @param codeErreur
	 * @param champEnErreur
	 * @param valeurEnErreur
	 * @param parametres
	 */
	public ChampMandatInvalideException(CodeErreurEnum codeErreur, ChampMandatEnum champEnErreur, Object valeurEnErreur,
			String... parametres) {
		super(codeErreur);
		this.champEnErreur = champEnErreur;
		this.valeurEnErreur = valeurEnErreur;
		// The parameters are appended in the order given, and an empty varargs adds none. An
		// explicit null array fails in the for-each.
		for (String param : parametres) {
			ajouterParametre(param);
		}
	}

	/**
	 * Spécialisation des champs: erreur de refus de champ; ajoute automatiquement
	 * le champ
	 * 
	 * @param codeErreur
	 * @param champEnErreur
	 * @param valeurEnErreur
	 * @param champ
	 */
	public ChampMandatInvalideException(CodeErreurEnum codeErreur, ChampMandatEnum champEnErreur, Object valeurEnErreur,
			ChampMandatEnum champ) {
		super(codeErreur);
		this.champEnErreur = champEnErreur;
		this.valeurEnErreur = valeurEnErreur;
		// ajout du nom du champ
		ajouterParametre(champ.getNomChamp());
	}

	/**
	 * Spécialisation des champs: erreur de refus de champ; ajoute automatiquement
	 * le champ
	 * 
	 * @param codeErreur
	 * @param champEnErreur
	 * @param valeurEnErreur
	 * @param champ
	 * @param valeur
	 */
	public ChampMandatInvalideException(CodeErreurEnum codeErreur, ChampMandatEnum champEnErreur, Object valeurEnErreur,
			ChampMandatEnum champ, Object valeur) {
		super(codeErreur);
		this.champEnErreur = champEnErreur;
		this.valeurEnErreur = valeurEnErreur;
		// ajout du nom du champ, de son identifiant CSV et de la valeur
		ajouterParametre(champ.getNomChamp());
		// The message parameters are always in this order: display name, CSV identifier, trimmed
		// value. With the extra parametre, that comes fourth.
		ajouterParametre(champ.getIdCSV());
		// valeur is cast to String, so any other type throws ClassCastException. A null value
		// becomes "", so the parameter positions do not shift.
		ajouterParametre(StringUtils.trimToEmpty((String) valeur));
	}

	/**
	 * Spécialisation des champs: erreur de refus de champ; ajoute automatiquement
	 * le champ
	 * 
	 * @param codeErreur
	 * @param champEnErreur
	 * @param valeurEnErreur
	 * @param champ
	 * @param valeur
	 * @param cause
	 */
	public ChampMandatInvalideException(CodeErreurEnum codeErreur, ChampMandatEnum champEnErreur, Object valeurEnErreur,
			ChampMandatEnum champ, Object valeur, Throwable cause) {
		// Same parameters as the constructor without cause; the cause only goes to the superclass.
		super(codeErreur, cause);
		this.champEnErreur = champEnErreur;
		this.valeurEnErreur = valeurEnErreur;
		// ajout du nom du champ, de son identifiant CSV et de la valeur
		ajouterParametre(champ.getNomChamp());
		ajouterParametre(champ.getIdCSV());
		ajouterParametre(StringUtils.trimToEmpty((String) valeur));
	}

	/**
	 * Spécialisation des champs: erreur de refus de champ; ajoute automatiquement
	 * le champ
	 * 
	 * @param codeErreur
	 * @param champEnErreur
	 * @param valeurEnErreur
	 * @param champ
	 * @param valeur
	 * @param parametre
	 */
	public ChampMandatInvalideException(CodeErreurEnum codeErreur, ChampMandatEnum champEnErreur, Object valeurEnErreur,
			ChampMandatEnum champ, Object valeur, String parametre) {
		super(codeErreur);
		this.champEnErreur = champEnErreur;
		this.valeurEnErreur = valeurEnErreur;
		// ajout du nom du champ, de son identifiant CSV et de la valeur
		ajouterParametre(champ.getNomChamp());
		ajouterParametre(champ.getIdCSV());
		ajouterParametre(StringUtils.trimToEmpty((String) valeur));
		// Appended after the three field parameters, so it is the fourth message parameter.
		ajouterParametre(parametre);
	}

	/**
	 * @return the champEnErreur
	 */
	public ChampMandatEnum getChampEnErreur() {
		return this.champEnErreur;
	}

	/**
	 * @return the valeurEnErreur
	 */
	public Object getValeurEnErreur() {
		return this.valeurEnErreur;
	}
	
	/**
	 * suffit d'avoir le même code d'erreur pour être considéré à l'identique
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof ChampMandatInvalideException)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		// Only the error code is compared. Two exceptions on different fields or values are equal
		// if their codes match, which affects contains() and remove() on collections.
		return this.getCodeErreur() == ((ChampMandatInvalideException)obj).getCodeErreur();
	}
	
}
