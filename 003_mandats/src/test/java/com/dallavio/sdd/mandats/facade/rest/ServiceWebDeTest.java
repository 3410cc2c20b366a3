package com.dallavio.sdd.mandats.facade.rest;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Démarre la vraie application web (web.xml et fichiers Spring du projet) dans un Jetty embarqué,
 * sur un port libre et une base H2 en mémoire propre à la classe de test, et l'appelle en HTTP
 * avec une authentification Basic.
 */
public abstract class ServiceWebDeTest {

    /** Gestionnaire des référentiels créé au démarrage (fichier de paramètres). */
    protected static final String ADMIN = "admin";

    protected static final String ICS = "FR72ZZZ123456";

    private static Server serveur;

    private static String urlBase;

    @BeforeClass
    public static void demarrer() throws Exception {
        System.setProperty("gestionmandats.db.url", "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1");
        System.setProperty("gestionmandats.import.delai", "500");
        WebAppContext application = new WebAppContext("src/main/webapp", "/");
        application.setParentLoaderPriority(true);
        serveur = new Server(0);
        serveur.setHandler(application);
        serveur.start();
        urlBase = "http://localhost:" + ((ServerConnector) serveur.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void arreter() throws Exception {
        serveur.stop();
    }

    /** Réponse HTTP lue en entier. */
    protected static class Reponse {
        public final int statut;
        public final byte[] octets;
        public final HttpURLConnection connexion;

        Reponse(int statut, byte[] octets, HttpURLConnection connexion) {
            this.statut = statut;
            this.octets = octets;
            this.connexion = connexion;
        }

        public String texte() {
            return new String(octets, StandardCharsets.UTF_8);
        }

        public String entete(String nom) {
            return connexion.getHeaderField(nom);
        }
    }

    /**
     * Appelle le service.
     *
     * @param entetes couples nom, valeur d'en-têtes HTTP supplémentaires
     */
    protected static Reponse appeler(String methode, String chemin, String login, String corps, String... entetes)
            throws IOException {
        return appeler(methode, chemin, login, corps == null ? null : corps.getBytes(StandardCharsets.UTF_8), entetes);
    }

    protected static Reponse appeler(String methode, String chemin, String login, byte[] corps, String... entetes)
            throws IOException {
        HttpURLConnection connexion = (HttpURLConnection) new URL(urlBase + chemin).openConnection();
        connexion.setRequestMethod(methode);
        if (login != null) {
            String identifiants = login + ":" + motDePasse(login);
            connexion.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(identifiants.getBytes(StandardCharsets.UTF_8)));
        }
        for (int i = 0; i + 1 < entetes.length; i += 2) {
            connexion.setRequestProperty(entetes[i], entetes[i + 1]);
        }
        if (corps != null) {
            connexion.setDoOutput(true);
            try (OutputStream sortie = connexion.getOutputStream()) {
                sortie.write(corps);
            }
        }
        int statut = connexion.getResponseCode();
        InputStream entree = statut >= 400 ? connexion.getErrorStream() : connexion.getInputStream();
        ByteArrayOutputStream octets = new ByteArrayOutputStream();
        if (entree != null) {
            try (InputStream flux = entree) {
                byte[] tampon = new byte[8192];
                for (int lus = flux.read(tampon); lus >= 0; lus = flux.read(tampon)) {
                    octets.write(tampon, 0, lus);
                }
            }
        }
        return new Reponse(statut, octets.toByteArray(), connexion);
    }

    /** Les mots de passe des tests : celui du fichier de paramètres pour admin, le login à l'envers sinon. */
    protected static String motDePasse(String login) {
        return ADMIN.equals(login) ? "admin" : new StringBuilder(login).reverse().toString();
    }

    /** Crée un référentiel et un gestionnaire de mandats de ce référentiel. */
    protected static void creerReferentielEtGestionnaire(String referentiel, String gestionnaire) throws IOException {
        assertEquals(201, appeler("POST", "/referentiels/" + referentiel, ADMIN, (String) null).statut);
        assertEquals(201, appeler("POST", "/referentiels/" + referentiel + "/utilisateurs/" + gestionnaire, ADMIN,
                "<Utilisateur><MotDePasse>" + motDePasse(gestionnaire) + "</MotDePasse></Utilisateur>",
                "Content-Type", "application/xml").statut);
    }

    /** Corps XML d'un mandat valide de l'ICS des tests. */
    protected static String mandatXml(String rum) {
        return "<Mandat><Ics>" + ICS + "</Ics><NomCreancier>Société Créancière</NomCreancier>"
                + "<BicDebiteur>BNPAFRPPXXX</BicDebiteur><CompteDebiteur>FR7630006000011234567890189</CompteDebiteur>"
                + "<RaisonSocialeDebiteur>Jean Débiteur</RaisonSocialeDebiteur>" + (rum == null ? "" : "<Rum>" + rum + "</Rum>")
                + "<Libelle>Abonnement</Libelle><Nature>CORE</Nature><Type>RCUR</Type>"
                + "<DateSignature>2026-01-15</DateSignature><CodePays>FR</CodePays></Mandat>";
    }

    /** Lit en XML le mandat de la RUM donnée. */
    protected static Reponse lireMandat(String gestionnaire, String rum) throws IOException {
        return appeler("GET", "/v1/mandats/ics/" + ICS + "/rum/" + rum, gestionnaire, (String) null, "Accept", "application/xml");
    }

    /** Crée le mandat de la RUM donnée et vérifie qu'il est enregistré. */
    protected static void creerMandat(String gestionnaire, String rum) throws IOException {
        Reponse reponse = appeler("POST", "/v1/mandats/ics/" + ICS + "/rum/" + rum, gestionnaire, mandatXml(rum),
                "Content-Type", "application/xml");
        assertEquals(reponse.texte(), 201, reponse.statut);
    }
}
