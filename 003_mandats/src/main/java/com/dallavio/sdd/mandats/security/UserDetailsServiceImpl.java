/*
 * Supplies Spring Security with user accounts. loadUserByUsername fetches the Utilisateur by login
 * through GestionUtilisateursService and rejects unknown logins. buildUserFromUserEntity then
 * turns the entity into a Spring User carrying its stored password and one authority per role. The
 * roles come from a second service call, rechercherRoleUtilisateur, which runs only after the user
 * is found.
 */
package com.dallavio.sdd.mandats.security;

import com.dallavio.sdd.mandats.modele.administration.RoleUtilisateurEnum;
import com.dallavio.sdd.mandats.modele.administration.Utilisateur;
import com.dallavio.sdd.mandats.services.administration.GestionUtilisateursService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service("userDetailsService")
public class UserDetailsServiceImpl implements UserDetailsService {

	/**
	 * Service gestion des utilisateurs.
	 */
	@Autowired
	private GestionUtilisateursService utilisateursService;

	/**
	 * Constructeur.
	 */
	public UserDetailsServiceImpl() {
		super();
	}

	@Override
	public UserDetails loadUserByUsername(final String username) throws UsernameNotFoundException {

		Utilisateur userEntity = null;
		userEntity = utilisateursService.getUtilisateur(username);

		// An unknown login must raise UsernameNotFoundException rather than return null, so that
		// authentication fails through Spring Security's normal path.
		if (userEntity == null) {
			throw new UsernameNotFoundException("Utilisateur non trouvé.");
		}

		return buildUserFromUserEntity(userEntity);
	}

	/**
	 * Converts UserEntity user to org.springframework.security.core.userdetails.User.
	 * 
	 * @param pUtilisateur
	 *            utilisateur à convertir
	 * @return l'utilisateur Spring Security, null si l'utilisateur est null
	 */
	private User buildUserFromUserEntity(Utilisateur pUtilisateur) {
		if (pUtilisateur == null) {
			return null;
		}

		String username = pUtilisateur.getLogin();
		String password = pUtilisateur.getMotDePasse();
		// All four account-status flags are fixed to true, so nothing in the entity can disable,
		// expire or lock the account here.
		boolean enabled = true;
		boolean accountNonExpired = true;
		boolean credentialsNonExpired = true;
		boolean accountNonLocked = true;

		Collection<GrantedAuthority> authorities = new ArrayList<GrantedAuthority>();

		List<RoleUtilisateurEnum> lstRoles = utilisateursService.rechercherRoleUtilisateur(pUtilisateur);
		for (RoleUtilisateurEnum role : lstRoles) {
			// Each role's constant name becomes the authority string unchanged, with no prefix
			// added; an empty role list gives a user with no authorities.
			authorities.add(new SimpleGrantedAuthority(role.name()));
		}

		User user = new User(username, password, enabled, accountNonExpired, credentialsNonExpired, accountNonLocked, authorities);

		return user;
	}

}
