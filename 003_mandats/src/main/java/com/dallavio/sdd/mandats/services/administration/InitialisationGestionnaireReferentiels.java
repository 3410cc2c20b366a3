/*
 * At startup, creates the referential manager described by the login and password properties,
 * unless a user with that login already exists. It looks the user up through
 * GestionUtilisateursService and creates it with creerGestionnaireReferentiels. A refused creation
 * is rethrown unchecked.
 */
package com.dallavio.sdd.mandats.services.administration;

import com.dallavio.sdd.mandats.modele.administration.Utilisateur;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

/**
 * Au démarrage, crée le premier gestionnaire des référentiels décrit par le fichier de paramètres
 * s'il n'existe pas encore : aucun service web ne crée ce gestionnaire.
 */
@Component
public class InitialisationGestionnaireReferentiels implements ApplicationListener<ContextRefreshedEvent> {

    @Autowired
    private GestionUtilisateursService utilisateursService;

    @Value("${gestionmandats.admin.login}")
    private String login;

    @Value("${gestionmandats.admin.motDePasse}")
    private String motDePasse;

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // A refreshed context publishes this event again; the existence check makes a repeat call
        // do nothing.
        if (utilisateursService.getUtilisateur(login) == null) {
            Utilisateur gestionnaire = new Utilisateur();
            gestionnaire.setLogin(login);
            gestionnaire.setMotDePasse(motDePasse);
            try {
                utilisateursService.creerGestionnaireReferentiels(gestionnaire);
            } catch (GestionUtilisateurException e) {
                // Wraps the checked exception so that it can leave onApplicationEvent, which
                // declares none.
                throw new IllegalStateException("Création du gestionnaire des référentiels " + login + " impossible : " + e.getLocalizedMessage(), e);
            }
        }
    }
}
