/*
 * Embeddable composite key that pairs a user, joined on LOGIN, with an enum role stored by name.
 * Equality and hashing compare the role and the user's login rather than the Utilisateur instance,
 * so two ids built from different Utilisateur objects with the same login and role are equal.
 */
package com.dallavio.sdd.mandats.modele.administration;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Identifiant composé d'un RoleUtilisateur : l'utilisateur et son rôle.
 */
@Embeddable
public class RoleUtilisateurId implements Serializable {

	private static final long serialVersionUID = 1L;

	private Utilisateur utilisateur;

	private RoleUtilisateurEnum role;

	@ManyToOne
	@JoinColumn(name = "LOGIN")
	public Utilisateur getUtilisateur() {
		return utilisateur;
	}

	public void setUtilisateur(Utilisateur pUtilisateur) {
		utilisateur = pUtilisateur;
	}

	@Column(name = "ROLE")
	@Enumerated(EnumType.STRING)
	public RoleUtilisateurEnum getRole() {
		return role;
	}

	public void setRole(RoleUtilisateurEnum pRole) {
		role = pRole;
	}

	/**
	 * The user counts by its login.
	 */
	private String xGetLogin() {
		// A missing user gives a null login, so two ids with no user and the same role are equal.
		return utilisateur == null ? null : utilisateur.getLogin();
	}

	@Override
	public int hashCode() {
		// Built from the same two values as equals, so equal ids always get equal hashes.
		return Objects.hash(role, xGetLogin());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing classes rejects instances of any subclass, even when they hold the same role
		// and login.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		RoleUtilisateurId other = (RoleUtilisateurId) obj;
		return role == other.role && Objects.equals(xGetLogin(), other.xGetLogin());
	}
}
