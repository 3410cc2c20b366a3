/*
 * Exercises the single-mandate REST endpoints under one ICS and RUM path: PDF printing, updates
 * with full or reduced checks, amendment to a new RUM, deletion into an archive, and attached
 * documents. Each test makes real HTTP calls through the inherited appeler helpers, logged in as
 * the manager that preparer creates once for the class. All tests share the class-wide in-memory
 * database. Each uses its own RUMs and creates the mandates it reads, so results do not depend on
 * the order JUnit runs them in.
 */
package com.dallavio.sdd.mandats.facade.rest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Impression, modification et amendement, suppression et documents d'un mandat.
 */
public class CycleDeVieMandatTest extends ServiceWebDeTest {

    /**
     * Login of the manager used by every call here; its password is derived from it by motDePasse
     * in the parent class.
     */
    private static final String GESTIONNAIRE = "cycle";

    /**
     * Prefix for a single mandate; callers append a RUM and optionally "/docs" segments or a query
     * string, as in "RUM-MOD?controlesComplets=false".
     */
    private static final String MANDATS = "/v1/mandats/ics/" + ICS + "/rum/";

    @BeforeClass
    public static void preparer() throws Exception {
        creerReferentielEtGestionnaire("REF_V", GESTIONNAIRE);
    }

    /**
     * Prepends the mandate prefix and the manager login; the String overload of appeler encodes
     * the body as UTF-8, and null means no body is sent.
     */
    private static Reponse appel(String methode, String chemin, String corps, String... entetes) throws Exception {
        return appeler(methode, MANDATS + chemin, GESTIONNAIRE, corps, entetes);
    }

    /**
     * Fails the test unless the read returns 200, so a missing mandate is reported here rather
     * than as a later failed contains check.
     */
    private static String lire(String rum) throws Exception {
        Reponse lecture = lireMandat(GESTIONNAIRE, rum);
        assertEquals(200, lecture.statut);
        return lecture.texte();
    }

    @Test
    public void imprimeUnMandatEnPdf() throws Exception {
        creerMandat(GESTIONNAIRE, "RUM-PDF");
        // Same GET path that lireMandat uses with Accept application/xml; asking for
        // application/pdf selects the printed form.
        Reponse pdf = appel("GET", "RUM-PDF", null, "Accept", "application/pdf");
        assertEquals(200, pdf.statut);
        assertEquals("application/pdf", pdf.entete("Content-Type"));
        String texte;
        // PDFBox parses the returned bytes and extracts the text so the assertions can search it;
        // try-with-resources closes the document even if extraction fails.
        try (PDDocument document = PDDocument.load(pdf.octets)) {
            texte = new PDFTextStripper().getText(document);
        }
        assertTrue(texte, texte.contains("RUM-PDF"));
        assertTrue(texte.contains(ICS));
        assertTrue(texte.contains("Jean Débiteur"));
        assertTrue(texte.contains("FR7630006000011234567890189"));
        // The date sent as 2026-01-15 by mandatXml is expected in day/month/year form in the
        // print.
        assertTrue(texte.contains("15/01/2026"));

        // An unknown RUM yields 404 with a plain-text message as the whole body.
        Reponse inconnu = appel("GET", "RUM-ABSENTE", null, "Accept", "application/pdf");
        assertEquals(404, inconnu.statut);
        assertEquals("Mandat à imprimer non trouvé", inconnu.texte());
    }

    @Test
    public void modifieEtAmendeUnMandat() throws Exception {
        creerMandat(GESTIONNAIRE, "RUM-MOD");
        // Only the label changes and the RUM stays the same, so the PUT is a plain modification
        // answered with 200.
        String modifie = mandatXml("RUM-MOD").replace("<Libelle>Abonnement", "<Libelle>Abonnement annuel");
        assertEquals(200, appel("PUT", "RUM-MOD", modifie, "Content-Type", "application/xml").statut);
        assertTrue(lire("RUM-MOD").contains("<Libelle>Abonnement annuel</Libelle>"));

        String allege = mandatXml("RUM-MOD").replace("<Libelle>Abonnement", "<Libelle>Forme allégée");
        // With controlesComplets=false the update is still accepted and its new label is stored.
        assertEquals(200, appel("PUT", "RUM-MOD?controlesComplets=false", allege, "Content-Type", "application/xml").statut);
        assertTrue(lire("RUM-MOD").contains("<Libelle>Forme allégée</Libelle>"));

        // le mandat signé change de RUM : amendement gardé dans l'historique des RUM
        assertEquals(200, appel("PUT", "RUM-MOD", mandatXml("RUM-AMD"), "Content-Type", "application/xml").statut);
        // The mandate read by its new RUM records the old one in RumOrigine, while the old RUM no
        // longer resolves (404 below).
        assertTrue(lire("RUM-AMD").contains("<RumOrigine>RUM-MOD</RumOrigine>"));
        assertEquals(404, appel("GET", "RUM-MOD", null).statut);
        // Creating a mandate again under the superseded RUM fails with 400 and ERR_CTRL_018, so a
        // RUM kept in the history cannot be reused.
        Reponse reutilisation = appel("POST", "RUM-MOD", mandatXml("RUM-MOD"), "Content-Type", "application/xml");
        assertEquals(400, reutilisation.statut);
        assertTrue(reutilisation.texte().contains("SEPAMandats_ERR_CTRL_018"));
    }

    @Test
    public void refuseDeModifierUnMandatInconnuOuInvalide() throws Exception {
        // A PUT on an unknown RUM answers 400, not 404, with a message naming both the ICS and the
        // RUM.
        Reponse inconnu = appel("PUT", "RUM-NULLE", mandatXml("RUM-NULLE"), "Content-Type", "application/xml");
        assertEquals(400, inconnu.statut);
        assertTrue(inconnu.texte().contains("Mandat non trouvé pour l'ICS " + ICS + " et la RUM RUM-NULLE"));

        creerMandat(GESTIONNAIRE, "RUM-INV");
        // The account differs from the valid one only in its last digit and is rejected with
        // ERR_CTRL_028.
        Reponse invalide = appel("PUT", "RUM-INV", mandatXml("RUM-INV").replace("FR7630006000011234567890189",
                "FR7630006000011234567890188"), "Content-Type", "application/xml");
        assertEquals(400, invalide.statut);
        assertTrue(invalide.texte().contains("SEPAMandats_ERR_CTRL_028"));
        // The stored account is still the original after the rejected PUT, so a failed validation
        // leaves the mandate unchanged.
        assertTrue(lire("RUM-INV").contains("<CompteDebiteur>FR7630006000011234567890189</CompteDebiteur>"));
    }

    @Test
    public void supprimeUnMandatAvecSesDocuments() throws Exception {
        // An address line is inserted just before CodePays so that the archive search below can
        // find it; creation answers 201.
        assertEquals(201, appel("POST", "RUM-SUP", mandatXml("RUM-SUP").replace("<CodePays>",
                "<LigneAdresse1>12 rue des Écoles</LigneAdresse1><CodePays>"), "Content-Type", "application/xml").statut);
        // Uses the byte[] overload; the body is the raw file content, with the file name carried
        // in Content-Disposition and the key and label in the path and query.
        assertEquals(200, appeler("POST", MANDATS + "RUM-SUP/docs/DOC?libelle=Piece", GESTIONNAIRE, "contenu".getBytes(StandardCharsets.UTF_8),
                "Content-Type", "multipart/form-data", "Content-Disposition", "attachment; filename=piece.txt").statut);
        // Deleting a mandate that still has a document attached succeeds and reports Persiste
        // true.
        Reponse suppression = appel("DELETE", "RUM-SUP", null);
        assertEquals(200, suppression.statut);
        assertTrue(suppression.texte().contains("<Persiste>true</Persiste>"));
        assertEquals(404, appel("GET", "RUM-SUP", null).statut);
        // A second DELETE on the same RUM answers 404 rather than 200.
        assertEquals(404, appel("DELETE", "RUM-SUP", null).statut);
        // l'archive garde l'adresse et le pays du débiteur
        String archive = appeler("POST", "/v1/mandats/action/recherche", GESTIONNAIRE,
                "<CriteresRecherche><Rum>RUM-SUP</Rum><MandatSupprime>true</MandatSupprime></CriteresRecherche>",
                "Content-Type", "application/xml").texte();
        // The search with MandatSupprime true reads the archive; the expected fragment also fixes
        // the order of LigneAdresse1 and CodePays.
        assertTrue(archive, archive.contains("<LigneAdresse1>12 rue des Écoles</LigneAdresse1><CodePays>FR</CodePays>"));
    }

    @Test
    public void gereLesDocumentsDUnMandat() throws Exception {
        creerMandat(GESTIONNAIRE, "RUM-DOC");
        // Contains a zero byte, 0xFF and a newline, so the exact comparison on download shows the
        // content is stored as bytes and not decoded as text.
        byte[] contenu = { 'P', 'D', 'F', 0, 1, (byte) 0xFF, '\n', 'x' };
        // The label is percent-encoded UTF-8 and is expected back decoded as "Mandat signé"; the
        // quoted file name is expected back without its quotes.
        Reponse envoi = appeler("POST", MANDATS + "RUM-DOC/docs/SIGNE?libelle=Mandat%20sign%C3%A9", GESTIONNAIRE, contenu,
                "Content-Type", "multipart/form-data", "Content-Disposition", "attachment; filename=\"mandat.pdf\"");
        assertEquals(200, envoi.statut);
        assertTrue(envoi.texte().contains("<Persiste>true</Persiste>"));
        assertEquals(200, appeler("POST", MANDATS + "RUM-DOC/docs/AUTRE?libelle=Autre", GESTIONNAIRE, "2".getBytes(StandardCharsets.UTF_8),
                "Content-Type", "multipart/form-data", "Content-Disposition", "attachment; filename=autre.txt").statut);

        String liste = appel("GET", "RUM-DOC/docs", null).texte();
        // Besides checking content, this fixes the element order Libelle, NomOrigine, CleDoc
        // within a listed document.
        assertTrue(liste, liste.contains("<Libelle>Mandat signé</Libelle><NomOrigine>mandat.pdf</NomOrigine><CleDoc>SIGNE</CleDoc>"));
        assertTrue(liste.contains("<CleDoc>AUTRE</CleDoc>"));

        Reponse telechargement = appel("GET", "RUM-DOC/docs/SIGNE", null);
        assertEquals(200, telechargement.statut);
        assertArrayEquals(contenu, telechargement.octets);
        // Only the end of the header is checked, so any prefix the service puts before the file
        // name is accepted.
        assertTrue(telechargement.entete("Content-Disposition").endsWith("mandat.pdf"));

        // A second upload under key SIGNE is refused with 400 and ERR_WS_DOCMANDAT_UNICITE, so a
        // document key can be used only once per mandate.
        Reponse doublon = appeler("POST", MANDATS + "RUM-DOC/docs/SIGNE?libelle=Double", GESTIONNAIRE, contenu,
                "Content-Type", "multipart/form-data");
        assertEquals(400, doublon.statut);
        assertTrue(doublon.texte().contains("ERR_WS_DOCMANDAT_UNICITE"));

        // Once AUTRE is deleted it disappears from the listing, and reading or deleting it again
        // gives 404.
        assertEquals(200, appel("DELETE", "RUM-DOC/docs/AUTRE", null).statut);
        assertFalse(appel("GET", "RUM-DOC/docs", null).texte().contains("AUTRE"));
        assertEquals(404, appel("GET", "RUM-DOC/docs/AUTRE", null).statut);
        assertEquals(404, appel("DELETE", "RUM-DOC/docs/AUTRE", null).statut);
        // Listing the documents of an unknown RUM gives 404 rather than an empty list.
        assertEquals(404, appel("GET", "RUM-INCONNUE/docs", null).statut);
    }
}
