package com.dallavio.sdd.mandats.modele.administration;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotBlank;

/**
 * Objet Utilisateur correspondant à la table GM_UTILISATEUR : un gestionnaire de mandats rattaché à
 * un référentiel, ou un gestionnaire des référentiels (sans référentiel).
 */
@Entity
@Table(name = "GM_UTILISATEUR")
@NamedQuery(
		name = Utilisateur.REQ_RECHERCHER_TOUS_DEPUIS_REFERENTIEL,
		query = Utilisateur.JPQL_RECHERCHER_TOUS_DEPUIS_REFERENTIEL)
public class Utilisateur implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Constantes
	 */
	public static final String REQ_RECHERCHER_TOUS_DEPUIS_REFERENTIEL = "Utilisateur.REQ_RECHERCHER_TOUS_DEPUIS_REFERENTIEL";

	protected static final String JPQL_RECHERCHER_TOUS_DEPUIS_REFERENTIEL = "SELECT u FROM Utilisateur u WHERE u.referentielMandats = :referentiel";

	/**
	 * Attributs
	 */
	private String login;

	private String motDePasse;

	private String nom;

	private String prenom;

	private ReferentielMandats referentielMandats;

	private List<RoleUtilisateur> roles;

	/**
	 * Getter login
	 * 
	 * @return le login, identifiant de l'utilisateur
	 */
	@Id
	@Column(name = "LOGIN", length = 50)
	@NotBlank
	@Size(max = 50)
	public String getLogin() {
		return login;
	}

	public void setLogin(String pLogin) {
		login = pLogin;
	}

	/**
	 * Getter motDePasse
	 * 
	 * @return le mot de passe
	 */
	@Column(name = "MOT_DE_PASSE", nullable = false, length = 50)
	@NotBlank
	@Size(max = 50)
	public String getMotDePasse() {
		return motDePasse;
	}

	public void setMotDePasse(String pMotDePasse) {
		motDePasse = pMotDePasse;
	}

	@Column(name = "NOM")
	public String getNom() {
		return nom;
	}

	public void setNom(String pNom) {
		nom = pNom;
	}

	@Column(name = "PRENOM")
	public String getPrenom() {
		return prenom;
	}

	public void setPrenom(String pPrenom) {
		prenom = pPrenom;
	}

	/**
	 * Getter referentielMandats
	 * 
	 * @return le référentiel de l'utilisateur, null pour un gestionnaire des référentiels
	 */
	@ManyToOne(fetch = FetchType.EAGER, optional = true)
	@JoinColumn(name = "ID_REFERENTIEL", nullable = true)
	public ReferentielMandats getReferentielMandats() {
		return referentielMandats;
	}

	public void setReferentielMandats(ReferentielMandats pReferentielMandats) {
		referentielMandats = pReferentielMandats;
	}

	/**
	 * Rôles de l'utilisateur, supprimés avec lui.
	 */
	@OneToMany(mappedBy = "roleUtilisateurId.utilisateur", cascade = CascadeType.REMOVE)
	@SuppressWarnings("unused")
	private List<RoleUtilisateur> getRoles() {
		return roles;
	}

	@SuppressWarnings("unused")
	private void setRoles(List<RoleUtilisateur> pRoles) {
		roles = pRoles;
	}

	/**
	 * Identifiant de l'utilisateur (son login).
	 */
	@Transient
	public String getIdUtilisateur() {
		return login;
	}

	@Override
	public String toString() {
		return "Utilisateur [login=" + login + ", nom=" + nom + ", prenom=" + prenom + ", referentielMandats=" + referentielMandats + "]";
	}
}
