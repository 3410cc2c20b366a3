/*
 * Covers the list endpoints under /v1/mandats/action and their older /mandats/action forms:
 * search, XML and CSV export, bulk deletion, state changes and usage notifications. preparer
 * creates seven mandates once for the class, and each test changes only its own RUMs, so run order
 * does not matter. The older forms are called with PUT and, for search and deletion, answer 400
 * where v1 gives 404 or reports the error inside a 200 body.
 */
package com.dallavio.sdd.mandats.facade.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Recherche, export, suppression en masse, changement d'état et notification d'utilisation.
 */
public class ListesDeMandatsTest extends ServiceWebDeTest {

    private static final String GESTIONNAIRE = "listes";

    @BeforeClass
    public static void preparer() throws Exception {
        creerReferentielEtGestionnaire("REF_L", GESTIONNAIRE);
        // LST-A1, LST-A2 and LST-B1 serve search and export; ETAT-1, NOTIF-1, NOTIF-0 and SUPPR-1
        // are each changed by a single test.
        for (String rum : new String[] { "LST-A1", "LST-A2", "LST-B1", "ETAT-1", "NOTIF-1", "NOTIF-0", "SUPPR-1" }) {
            creerMandat(GESTIONNAIRE, rum);
        }
    }

    /**
     * Always sends an XML body; Accept is the first optional argument or application/xml, and any
     * further arguments are ignored.
     */
    private static Reponse xml(String methode, String chemin, String corps, String... accept) throws Exception {
        return appeler(methode, chemin, GESTIONNAIRE, corps, "Content-Type", "application/xml",
                "Accept", accept.length > 0 ? accept[0] : "application/xml");
    }

    /**
     * Builds a MandatsId body with one MandatId per RUM, adding Role only when role is non-null.
     * For example, ids("FRST", "NOTIF-1") gives one MandatId holding the ICS, Rum NOTIF-1 and Role
     * FRST.
     */
    private static String ids(String role, String... rums) {
        StringBuilder corps = new StringBuilder("<MandatsId>");
        for (String rum : rums) {
            corps.append("<MandatId><Ics>").append(ICS).append("</Ics><Rum>").append(rum).append("</Rum>")
                    .append(role == null ? "" : "<Role>" + role + "</Role>").append("</MandatId>");
        }
        return corps.append("</MandatsId>").toString();
    }

    /**
     * Returns the body without checking the status, so for a missing mandate the caller gets the
     * error text; supprimeUneListeDeMandats relies on this.
     */
    private static String lire(String rum) throws Exception {
        return lireMandat(GESTIONNAIRE, rum).texte();
    }

    @Test
    public void chercheLesMandatsSelonLesCriteres() throws Exception {
        // The criterion LST-A matches LST-A1 and LST-A2 but not LST-B1, and Tri "Rum DESC" sorts
        // them by RUM in descending order.
        Reponse trouves = xml("POST", "/v1/mandats/action/recherche", "<CriteresRecherche><Rum>LST-A</Rum><Tri>Rum DESC</Tri></CriteresRecherche>");
        assertEquals(200, trouves.statut);
        String mandats = trouves.texte();
        // Requires LST-A2 to be present and to appear before LST-A1.
        assertTrue(mandats, mandats.indexOf("<Rum>LST-A2</Rum>") >= 0 && mandats.indexOf("<Rum>LST-A2</Rum>") < mandats.indexOf("<Rum>LST-A1</Rum>"));
        assertFalse(mandats.contains("LST-B1"));

        Reponse v0 = xml("PUT", "/mandats/action/recherche", "<CriteresRecherche><Rum>LST-B</Rum></CriteresRecherche>");
        assertEquals(200, v0.statut);
        assertTrue(v0.texte().contains("<Rum>LST-B1</Rum>"));
    }

    @Test
    public void refuseUneRechercheSansResultatOuMalTriee() throws Exception {
        assertEquals(404, xml("POST", "/v1/mandats/action/recherche", "<CriteresRecherche><Rum>AUCUN</Rum></CriteresRecherche>").statut);
        assertEquals(400, xml("PUT", "/mandats/action/recherche", "<CriteresRecherche><Rum>AUCUN</Rum></CriteresRecherche>").statut);
        // HAUT is not an accepted direction, so the request fails with 400 and a plain-text
        // message quoting the bad sort.
        Reponse triInvalide = xml("POST", "/v1/mandats/action/recherche", "<CriteresRecherche><Tri>Rum HAUT</Tri></CriteresRecherche>");
        assertEquals(400, triInvalide.statut);
        assertEquals("Format du tri invalide : Rum HAUT", triInvalide.texte());
    }

    @Test
    public void exporteLesMandatsEnXmlEtEnCsv() throws Exception {
        Reponse enXml = xml("POST", "/v1/mandats/action/export", ids(null, "LST-A1", "LST-B1"));
        assertEquals(200, enXml.statut);
        assertTrue(enXml.texte().contains("<Rum>LST-A1</Rum>"));
        assertTrue(enXml.texte().contains("<Rum>LST-B1</Rum>"));

        Reponse enCsv = xml("POST", "/v1/mandats/action/export", ids(null, "LST-A1", "LST-B1"), "text/csv");
        assertEquals(200, enCsv.statut);
        // The pattern accepts both CRLF and LF endings; String.split drops trailing empty strings,
        // so 3 means one header plus two mandates.
        String[] lignes = enCsv.texte().split("\r?\n");
        assertEquals(3, lignes.length);
        assertTrue(lignes[0].startsWith("ICS;CR_NAME;DB_BIC;DB_IBAN;DB_RS;DB_REF;MD_RUM;"));
        // The limit of -1 keeps trailing empty fields, so 34 counts every column even when the
        // last ones are empty.
        assertEquals(34, lignes[0].split(";", -1).length);
        String[] colonnes = lignes[1].split(";", -1);
        assertEquals(34, colonnes.length);
        assertEquals(ICS, colonnes[0]);
        assertEquals("Société Créancière", colonnes[1]);
        assertEquals("FR7630006000011234567890189", colonnes[3]);
        // The RUM sits at index 6, not 5 as in the import header, because the export adds DB_REF
        // after DB_RS.
        assertEquals("LST-A1", colonnes[6]);
        assertEquals("CORE", colonnes[8]);
        assertEquals("RCUR", colonnes[9]);
        assertEquals("FRST", colonnes[10]);
        assertEquals("15/01/2026", colonnes[11]);
        assertEquals("FR", colonnes[33]);

        Reponse v0 = xml("PUT", "/mandats/action/export", ids(null, "LST-B1"), "text/csv");
        assertEquals(200, v0.statut);
        assertTrue(v0.texte().contains(";LST-B1;"));
    }

    @Test
    public void supprimeUneListeDeMandats() throws Exception {
        // One known and one unknown RUM: v1 answers 200 with one processed and one in error, and
        // still deletes the known one.
        Reponse suppression = xml("PUT", "/v1/mandats/action/suppression", ids(null, "SUPPR-1", "INCONNUE"));
        assertEquals(200, suppression.statut);
        assertTrue(suppression.texte().contains("<NbMandatsTraites>1</NbMandatsTraites><NbMandatsEnErreur>1</NbMandatsEnErreur>"));
        assertTrue(lire("SUPPR-1").contains("Mandat non trouvé"));
        assertEquals(400, xml("PUT", "/mandats/action/suppression", ids(null, "INCONNUE")).statut);
    }

    @Test
    public void changeLEtatDesMandats() throws Exception {
        // Setting RCUR also sets NombreUtilisations to 1 for a mandate that was never used.
        assertEquals(200, xml("PUT", "/v1/mandats/action/setEtat?etat=RCUR", ids(null, "ETAT-1")).statut);
        assertTrue(lire("ETAT-1").contains("<Sequence>RCUR</Sequence>"));
        assertTrue(lire("ETAT-1").contains("<NombreUtilisations>1</NombreUtilisations>"));

        assertEquals(200, xml("PUT", "/mandats/action/setEtat?etat=FNAL", ids(null, "ETAT-1")).statut);
        assertTrue(lire("ETAT-1").contains("<Sequence>FNAL</Sequence>"));

        assertEquals(200, xml("PUT", "/v1/mandats/action/setEtat?etat=RVOC", ids(null, "ETAT-1")).statut);
        assertTrue(lire("ETAT-1").contains("<DateRevocation>"));

        // Returning to FRST sets the usage count back to 0. The expected fragment shows that
        // DateRevocation set by RVOC is kept and that the signature date is written as
        // 2026-01-15Z.
        assertEquals(200, xml("PUT", "/v1/mandats/action/setEtat?etat=FRST", ids(null, "ETAT-1")).statut);
        assertTrue(lire("ETAT-1").contains("<Sequence>FRST</Sequence><DateSignature>2026-01-15Z</DateSignature><DateRevocation>"));
        assertTrue(lire("ETAT-1").contains("<NombreUtilisations>0</NombreUtilisations>"));

        // Any state other than FRST, RCUR, RVOC or FNAL gives 400 with this exact message.
        Reponse inconnu = xml("PUT", "/v1/mandats/action/setEtat?etat=AUTRE", ids(null, "ETAT-1"));
        assertEquals(400, inconnu.statut);
        assertEquals("État inconnu (FRST, RCUR, RVOC ou FNAL)", inconnu.texte());
    }

    @Test
    public void notifieLUtilisationDesMandats() throws Exception {
        // A FRST notification moves the mandate to RCUR and counts one use.
        Reponse v1 = xml("PUT", "/v1/mandats/action/notification", ids("FRST", "NOTIF-1"));
        assertEquals(v1.texte(), 200, v1.statut);
        assertTrue(lire("NOTIF-1").contains("<Sequence>RCUR</Sequence>"));
        assertTrue(lire("NOTIF-1").contains("<NombreUtilisations>1</NombreUtilisations>"));

        // The older form takes the role as a query parameter instead of a Role element; the count
        // goes from 1 to 2.
        assertEquals(200, xml("PUT", "/mandats/action/notification?role=RCUR", ids(null, "NOTIF-1")).statut);
        assertTrue(lire("NOTIF-1").contains("<NombreUtilisations>2</NombreUtilisations>"));

        // The request fails with 400 because of the unknown RUM, yet NOTIF-0, listed before it,
        // has been counted once.
        Reponse inconnu = xml("PUT", "/v1/mandats/action/notification", ids("FRST", "NOTIF-0", "INCONNUE"));
        assertEquals(400, inconnu.statut);
        assertTrue(inconnu.texte(), inconnu.texte().contains("Mandat non trouvé pour l'ICS " + ICS + " et la RUM INCONNUE"));
        assertTrue(lire("NOTIF-0").contains("<NombreUtilisations>1</NombreUtilisations>"));
    }
}
