package com.dallavio.sdd.mandats.security;

import com.dallavio.sdd.mandats.modele.administration.Utilisateur;

/**
 * Denial is reported as false, not thrown. Callers of getUtilisateurConnecte must also handle null
 * when no user is connected.
 */
public interface SecurisationGestionMandatsService {

	/**
	 * Indique si l'utilisateur connecté peut exécuter l'action sur les mandats, selon son role.<br>
	 * Si l'utilisateur n'a pas un role tq l'accès est autorisé, l'accès est refusé.
	 * 
	 * @param pActionMandat
	 *            action mandat demandée
	 * @return vrai si l'action est autorisée, sinon faux
	 */
	boolean accesWSGestionMandats(ActionMandatEnum pActionMandat);

	/**
	 * Lire l'utilisateur connecté.
	 * 
	 * @return l'utilisateur connecté, sinon null.
	 */
	Utilisateur getUtilisateurConnecte();

}
