package com.dallavio.sdd.mandats.modele.administration;

/**
 * Enumération des rôles d'un utilisateur
 */
public enum RoleUtilisateurEnum { 

	/**
	 * A user may hold both roles, stored as one RoleUtilisateur row each.
	 */
	GESTIONNAIRE_REFERENTIELS,
	GESTIONNAIRE_MANDATS;
    
    /**
     * Constructeur
     */
    private RoleUtilisateurEnum() { 
    	// Rien à faire ici
    }

}
