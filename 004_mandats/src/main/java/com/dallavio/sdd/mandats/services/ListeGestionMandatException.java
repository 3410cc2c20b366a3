package com.dallavio.sdd.mandats.services;

import com.dallavio.sdd.mandats.modele.IMandat;
import com.dallavio.sdd.mandats.utils.AbstractLocalisedException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste des exceptions de contrôle des mandats. Les contrôles ne s'arrêtent pas à la première erreur mais répertorie toutes les erreurs.
 * Cette erreur contient la liste des erreurs.
 * 
 *
 */
public class ListeGestionMandatException extends AbstractLocalisedException {

	private static final long serialVersionUID = -6113971587215705390L;
	
	/**
	 * Controls collect every error here instead of stopping at the first one.
	 */
	private List<ChampMandatInvalideException> exceptions = new ArrayList<ChampMandatInvalideException>();
	private IMandat mandat;

	/**
	 * Constructeur procédural.
	 */
	public ListeGestionMandatException(IMandat mandat) {
		super(CodeErreurEnum.SEPAMandats_ERR_CTRL_022);
		this.mandat = mandat;
	}

	/**
	 * Ajoute une erreur à la liste des erreurs.
	 * @param gme
	 */
	public void ajouter (final ChampMandatInvalideException gme) {
		if (gme != null) {
			exceptions.add(gme);
		}
	}

	/**
	 * Ajoute une liste d'erreurs à la liste des erreurs.
	 * @param gme
	 */
	public void ajouter (final List<ChampMandatInvalideException> gme) {
		// Unlike the single-error version, a null list is not ignored: ArrayList.addAll throws
		// NullPointerException.
		exceptions.addAll(gme);
	}

	/**
	 * Vérifie si une erreur est présente dans la liste.
	 * @param codeErreur ler codeErreur de l'erreur recherchée.
	 * @return true si une erreur atteint le code.
	 */
	public boolean contient(CodeErreurEnum codeErreur) {
		if (codeErreur == null) {
			return false;
		} else {
			// The probe has only a code, so a match depends on how
			// ChampMandatInvalideException.equals compares instances.
			return exceptions.contains(new ChampMandatInvalideException(codeErreur, null));
		}
	}

	/**
	 * Supprimer l'erreur, lorsqu'un contrôle ai le code erreur donné.
	 * @param codeErreur l'errur à supprimer.
	 * @return true si l'erreur a été supprimée.
	 */
	public boolean retirer(CodeErreurEnum codeErreur) {
		if (codeErreur == null) {
			return false;
		} else {
			// List.remove(Object) removes only the first matching error. Others with the same code
			// stay.
			return exceptions.remove(new ChampMandatInvalideException(codeErreur, null));
		}
	}

	/**
	 * @return Returns the mandat.
	 */
	public IMandat getMandat() {
		return mandat;
	}

	/**
	 * @return Returns the exceptions.
	 */
	public List<ChampMandatInvalideException> getExceptions() {
		// The live list is returned, so changes made by callers affect this exception.
		return exceptions;
	}

}
