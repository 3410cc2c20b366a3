/*
 * Checks CSV import of mandates. The v1 POST endpoint returns a report with counts and per-line
 * errors and can validate in test mode without storing anything. The older /mandats PUT applies
 * creations, modifications and deletions directly. Files are built from ENTETE and ligne, whose
 * fields must stay in the same column order, and outcomes are confirmed by reading the mandates
 * back as XML.
 */
package com.dallavio.sdd.mandats.facade.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Import CSV des mandats, en v1 par une demande d'import et en v0 directement.
 */
public class ImportMandatsTest extends ServiceWebDeTest {

    private static final String GESTIONNAIRE = "importeur";

    /**
     * Twelve semicolon-separated column names; every line produced by ligne fills exactly these
     * columns in this order.
     */
    private static final String ENTETE = "ICS;CR_NAME;DB_BIC;DB_IBAN;DB_RS;MD_RUM;MD_LIB;SDD_TYPE;MD_TYPE;MD_SUTI;MD_DSGN;DB_CODE_PAYS\n";

    @BeforeClass
    public static void preparer() throws Exception {
        creerReferentielEtGestionnaire("REF_I", GESTIONNAIRE);
    }

    private static String ligne(String rum, String iban, String debiteur) {
        // Only ICS, creditor, BIC, IBAN, debtor and RUM vary; label, CORE, RCUR, FRST, signature
        // date and country are fixed. The accented names check that UTF-8 text survives the
        // import.
        return ICS + ";Créancier Éléphant;BNPAFRPPXXX;" + iban + ";" + debiteur + ";" + rum + ";Libellé;CORE;RCUR;FRST;15/01/2026;FR\n";
    }

    private static Reponse importer(String chemin, String methode, String csv) throws Exception {
        // The body is encoded as UTF-8 by appeler and declared as text/csv.
        return appeler(methode, chemin, GESTIONNAIRE, csv, "Content-Type", "text/csv");
    }

    private static Reponse lire(String rum) throws Exception {
        return lireMandat(GESTIONNAIRE, rum);
    }

    /**
     * Three data lines: the first and third are valid, and the second carries an IBAN that the
     * import rejects.
     */
    private static final String FICHIER = ENTETE + ligne("IMP-1", "FR7630006000011234567890189", "Hélène Dûpont")
            + ligne("IMP-2", "FR7630006000011234567890188", "Mauvais IBAN")
            + ligne("IMP-3", "DE89370400440532013000", "Zoé Ärger");

    @Test
    public void importeLesBonnesLignesEtSignaleLaMauvaise() throws Exception {
        Reponse import1 = importer("/v1/mandats", "POST", FICHIER);
        assertEquals(200, import1.statut);
        String cr = import1.texte();
        assertTrue(cr, cr.contains("<NbMandatsCrees>2</NbMandatsCrees><NbMandatsModifies>0</NbMandatsModifies><NbMandatsEnErreur>1</NbMandatsEnErreur>"));
        assertTrue(cr.contains("<NumeroLigne>3</NumeroLigne>"));
        assertTrue(cr.contains("<CodeErreur>SEPAMandats_ERR_IMP_023</CodeErreur>"));
        assertTrue(cr.contains("<ValeurEnErreur>FR7630006000011234567890188</ValeurEnErreur>"));

        assertTrue(lire("IMP-1").texte().contains("<RaisonSocialeDebiteur>Hélène Dûpont</RaisonSocialeDebiteur>"));
        assertTrue(lire("IMP-1").texte().contains("<NomCreancier>Créancier Éléphant</NomCreancier>"));
        assertTrue(lire("IMP-3").texte().contains("<CompteDebiteur>DE89370400440532013000</CompteDebiteur>"));
        // The rejected line is not stored while its neighbours are, so one error does not stop the
        // rest of the file.
        assertEquals(404, lire("IMP-2").statut);
    }

    @Test
    public void valideSansEnregistrerEnModeTest() throws Exception {
        // Renaming to TEST-1 to TEST-3 keeps this test from colliding with the IMP- mandates that
        // the other test creates in the shared database.
        String fichier = FICHIER.replace("IMP-", "TEST-");
        Reponse essai = importer("/v1/mandats?modeTest=true", "POST", fichier);
        assertEquals(200, essai.statut);
        assertTrue(essai.texte().contains("<NbMandatsEnErreur>1</NbMandatsEnErreur>"));
        assertTrue(essai.texte().contains("<CodeErreur>SEPAMandats_ERR_IMP_023</CodeErreur>"));
        // Test mode reports the same error as a real import but stores nothing, not even the valid
        // lines.
        assertEquals(404, lire("TEST-1").statut);
        assertEquals(404, lire("TEST-3").statut);
    }

    @Test
    public void refuseUnFichierVideOuMalForme() throws Exception {
        // An empty body is refused with 400, whereas a file with a bad header still gets 200 and
        // carries the error in its report.
        assertEquals(400, importer("/v1/mandats", "POST", "").statut);
        Reponse colonneInconnue = importer("/v1/mandats", "POST", "ICS;COLONNE_INCONNUE\n" + ICS + ";x\n");
        assertEquals(200, colonneInconnue.statut);
        assertTrue(colonneInconnue.texte(), colonneInconnue.texte().contains("<CodeErreur>SEPAMandats_ERR_IMP_001</CodeErreur>"
                + "<LibelleErreur>Colonne incorrecte dans l'en-tête du fichier : COLONNE_INCONNUE</LibelleErreur>"));
        // A header with only ICS and MD_RUM lacks required columns and yields ERR_IMP_003.
        Reponse sansObligatoire = importer("/v1/mandats", "POST", "ICS;MD_RUM\n" + ICS + ";X\n");
        assertTrue(sansObligatoire.texte(), sansObligatoire.texte().contains("<CodeErreur>SEPAMandats_ERR_IMP_003</CodeErreur>"));
    }

    @Test
    public void modifieEtSupprimeParLImportDirect() throws Exception {
        // The first direct import creates both mandates.
        assertEquals(200, importer("/mandats", "PUT", ENTETE + ligne("V0-1", "FR7630006000011234567890189", "Avant")
                + ligne("V0-2", "FR7630006000011234567890189", "A supprimer")).statut);
        // This header omits MD_LIB, MD_SUTI and DB_CODE_PAYS and adds MD_DSUP. An empty MD_DSUP
        // makes V0-1 an update, while a date on V0-2 removes that mandate.
        String suite = "ICS;CR_NAME;DB_BIC;DB_IBAN;DB_RS;MD_RUM;SDD_TYPE;MD_TYPE;MD_DSGN;MD_DSUP\n"
                + ICS + ";Créancier Éléphant;BNPAFRPPXXX;FR7630006000011234567890189;Après;V0-1;CORE;RCUR;15/01/2026;\n"
                + ICS + ";Créancier Éléphant;BNPAFRPPXXX;FR7630006000011234567890189;A supprimer;V0-2;CORE;RCUR;15/01/2026;17/12/2026\n";
        Reponse cr = importer("/mandats", "PUT", suite);
        assertEquals(200, cr.statut);
        // The direct import reports NbMandatsTraites (2 here) rather than separate created and
        // modified counts.
        assertTrue(cr.texte(), cr.texte().contains("<NbMandatsEnErreur>0</NbMandatsEnErreur><NbMandatsTraites>2</NbMandatsTraites>"));
        assertTrue(lire("V0-1").texte().contains("<RaisonSocialeDebiteur>Après</RaisonSocialeDebiteur>"));
        assertEquals(404, lire("V0-2").statut);
    }
}
