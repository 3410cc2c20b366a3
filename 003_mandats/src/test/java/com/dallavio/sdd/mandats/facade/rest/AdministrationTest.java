package com.dallavio.sdd.mandats.facade.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Référentiels et utilisateurs. La liste des référentiels est lue vide en premier.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdministrationTest extends ServiceWebDeTest {

    @Test
    public void administreLesReferentiels() throws Exception {
        assertEquals(204, appeler("GET", "/referentiels", ADMIN, (String) null).statut);

        Reponse creation = appeler("POST", "/referentiels/REF_A", ADMIN, (String) null);
        assertEquals(201, creation.statut);
        assertTrue(creation.entete("Location").endsWith("/referentiels/REF_A"));
        assertEquals(409, appeler("POST", "/referentiels/REF_A", ADMIN, (String) null).statut);

        assertTrue(appeler("GET", "/referentiels", ADMIN, (String) null).texte()
                .contains("<ReferentielMandats><IdReferentiel>REF_A</IdReferentiel></ReferentielMandats>"));
        Reponse lecture = appeler("GET", "/referentiels/REF_A", ADMIN, (String) null);
        assertEquals(200, lecture.statut);
        assertTrue(lecture.texte().contains("<IdReferentiel>REF_A</IdReferentiel>"));
        assertEquals(404, appeler("GET", "/referentiels/REF_INCONNU", ADMIN, (String) null).statut);
    }

    @Test
    public void creeDesGestionnairesDeMandatsQuiSeConnectent() throws Exception {
        creerReferentielEtGestionnaire("REF_U", "xml");
        // le gestionnaire se connecte, sans droit sur les référentiels
        assertEquals(404, appeler("GET", "/v1/mandats/ics/" + ICS + "/rum/INCONNUE", "xml", (String) null).statut);
        assertEquals(403, appeler("GET", "/referentiels", "xml", (String) null).statut);

        Reponse formulaire = appeler("POST", "/referentiels/REF_U/utilisateurs/formulaire", ADMIN,
                "mdp=" + motDePasse("formulaire") + "&nom=Martin&prenom=Paul", "Content-Type", "application/x-www-form-urlencoded");
        assertEquals(201, formulaire.statut);
        assertEquals(200, appeler("GET", "/referentiels/REF_U/utilisateurs/formulaire", ADMIN, (String) null).statut);
        assertEquals(404, appeler("GET", "/v1/mandats/ics/" + ICS + "/rum/INCONNUE", "formulaire", (String) null).statut);
    }

    @Test
    public void refuseLesCreationsEtConnexionsInvalides() throws Exception {
        creerReferentielEtGestionnaire("REF_E", "existant");
        Reponse doublon = appeler("POST", "/referentiels/REF_E/utilisateurs/existant", ADMIN, "mdp=autre",
                "Content-Type", "application/x-www-form-urlencoded");
        assertEquals(409, doublon.statut);
        assertEquals("Le login existe déjà", doublon.texte());

        Reponse sansMotDePasse = appeler("POST", "/referentiels/REF_E/utilisateurs/sansmdp", ADMIN,
                "<Utilisateur><Nom>Durand</Nom></Utilisateur>", "Content-Type", "application/xml");
        assertEquals(400, sansMotDePasse.statut);
        assertEquals("Le mot de passe est obligatoire", sansMotDePasse.texte());

        Reponse loginTropLong = appeler("POST", "/referentiels/REF_E/utilisateurs/" + new String(new char[51]).replace('\0', 'l'),
                ADMIN, "mdp=x", "Content-Type", "application/x-www-form-urlencoded");
        assertEquals(400, loginTropLong.statut);
        assertTrue(loginTropLong.texte().startsWith("Utilisateur invalide"));
        assertEquals(400, appeler("POST", "/referentiels/INCONNU/utilisateurs/perdu", ADMIN, "mdp=x",
                "Content-Type", "application/x-www-form-urlencoded").statut);
        assertEquals(400, appeler("GET", "/referentiels/REF_E/utilisateurs/inconnu", ADMIN, (String) null).statut);

        // mauvais mot de passe, puis aucun identifiant
        assertEquals(401, appeler("GET", "/v1/mandats/ics/" + ICS + "/rum/X", "existant", (String) null,
                "Authorization", "Basic ZXhpc3RhbnQ6ZmF1eA==").statut);
        assertEquals(401, appeler("GET", "/referentiels", null, (String) null).statut);
    }
}
