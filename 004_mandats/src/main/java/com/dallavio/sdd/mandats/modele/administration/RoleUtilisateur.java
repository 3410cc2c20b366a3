/*
 * Maps GM_ROLE_UTILISATEUR, where each row grants one RoleUtilisateurEnum role to one Utilisateur,
 * and that pair is the embedded primary key. Callers never handle the key object itself. getRole,
 * getUtilisateur and their setters reach into roleUtilisateurId and create it when it is missing.
 * The named query lists the rows whose key holds a given user.
 */
package com.dallavio.sdd.mandats.modele.administration;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Table GM_ROLE_UTILISATEUR
 */
@Entity
@Table(name = "GM_ROLE_UTILISATEUR") 
@NamedQuery(
		name = RoleUtilisateur.REQ_ROLES_DE_UTILISATEUR,
		query=RoleUtilisateur.JPQL_ROLES_DE_UTILISATEUR)
public class RoleUtilisateur implements Serializable {

	private static final long serialVersionUID = -5589287864545836965L;

	/**
	 * Constantes
	 */
	public static final String REQ_ROLES_DE_UTILISATEUR = "RoleUtilisateur.REQ_ROLES_DE_UTILISATEUR";
	
	/**
	 * The :utilisateur parameter is compared with the user stored inside the embedded key, not
	 * with a column of this entity.
	 */
	protected static final String JPQL_ROLES_DE_UTILISATEUR = "SELECT r FROM RoleUtilisateur r WHERE r.roleUtilisateurId.utilisateur = :utilisateur";

	/**
	 * Attributs
	 */
	private RoleUtilisateurId roleUtilisateurId;

	/**
	 * Constructeur initialisant l'identifiant composé rôle/utilisateur
	 */
	public RoleUtilisateur() {
		roleUtilisateurId = new RoleUtilisateurId();
	}

	/**
	 * Getter roleUtilisateurId
	 * 
	 * @return the roleUtilisateurId
	 */
	@EmbeddedId
	private RoleUtilisateurId getRoleUtilisateurId() {
		// The @EmbeddedId on this private getter makes the provider use property access, so the
		// key goes through this getter and the private setter.
		return roleUtilisateurId;
	}

	/**
	 * Setter roleUtilisateurId
	 * 
	 * @param roleUtilisateurId
	 */
	@SuppressWarnings("unused")
	private void setRoleUtilisateurId(RoleUtilisateurId roleUtilisateurId) {
		this.roleUtilisateurId = roleUtilisateurId;
	}
	
	/**
	 * Getter role
	 * 
	 * @return
	 */
	@Transient
	public RoleUtilisateurEnum getRole() {
		// Transient because the role is persisted only as part of the key; this returns null if
		// the key has been set to null.
		return roleUtilisateurId == null ? null : roleUtilisateurId.getRole();
	}
	
    /**
     * Setter role
     * 
     * @param pRole
     */
    public void setRole(RoleUtilisateurEnum pRole) { 
    	// The key is null if setRoleUtilisateurId received null, so it is rebuilt before the role
    	// is stored.
    	if (roleUtilisateurId == null) {
    		roleUtilisateurId = new RoleUtilisateurId();
    	}
    	roleUtilisateurId.setRole(pRole);
    }
	
    /**
     * Getter utilisateur
     * 
     * @return
     */
	@Transient
	public Utilisateur getUtilisateur() {
		return roleUtilisateurId == null ? null : roleUtilisateurId.getUtilisateur();
	}
	
    /**
     * Setter utilisateur
     * 
     * @param pUtilisateur
     */
    public void setUtilisateur(Utilisateur pUtilisateur) { 
    	if (roleUtilisateurId == null) {
    		roleUtilisateurId = new RoleUtilisateurId();
    	}
    	roleUtilisateurId.setUtilisateur(pUtilisateur);
    }
}
