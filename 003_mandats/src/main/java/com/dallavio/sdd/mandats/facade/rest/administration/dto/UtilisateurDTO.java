/*
 * A JAXB DTO: with FIELD access the three fields map straight to the elements MotDePasse, Nom and
 * Prenom under the root Utilisateur. The getters and setters only read and write the fields,
 * without checking them.
 */
package com.dallavio.sdd.mandats.facade.rest.administration.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Classe de transfert de données d'un utilisateur à créer (le login est porté par l'URI).
 *
 */
@XmlRootElement(name = "Utilisateur")
@XmlAccessorType(XmlAccessType.FIELD)
public class UtilisateurDTO {

    @XmlElement(name = "MotDePasse")
    private String motDePasse;

    @XmlElement(name = "Nom")
    private String nom;

    @XmlElement(name = "Prenom")
    private String prenom;

    public String getMotDePasse() {
        return motDePasse;
    }

    public void setMotDePasse(String motDePasse) {
        this.motDePasse = motDePasse;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }
}
