package com.dallavio.sdd.mandats.facade.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Création d'un mandat avec ou sans sa RUM, et sa lecture.
 */
public class CreationLectureMandatTest extends ServiceWebDeTest {

    private static final String GESTIONNAIRE = "createur";

    @BeforeClass
    public static void preparer() throws Exception {
        creerReferentielEtGestionnaire("REF_C", GESTIONNAIRE);
    }

    private static Reponse creer(String chemin, String corps) throws Exception {
        return appeler("POST", "/v1/mandats/ics/" + chemin, GESTIONNAIRE, corps, "Content-Type", "application/xml");
    }

    @Test
    public void creeEtRelitUnMandatAvecSaRum() throws Exception {
        Reponse creation = creer(ICS + "/rum/RUM-LU", mandatXml("RUM-LU"));
        assertEquals(201, creation.statut);
        assertTrue(creation.texte().contains("<Persiste>true</Persiste>"));

        Reponse lecture = appeler("GET", "/v1/mandats/ics/" + ICS + "/rum/RUM-LU", GESTIONNAIRE, (String) null,
                "Accept", "application/xml");
        assertEquals(200, lecture.statut);
        String mandat = lecture.texte();
        assertTrue(mandat, mandat.contains("<Rum>RUM-LU</Rum>"));
        assertTrue(mandat.contains("<CompteDebiteur>FR7630006000011234567890189</CompteDebiteur>"));
        assertTrue(mandat.contains("<RaisonSocialeDebiteur>Jean Débiteur</RaisonSocialeDebiteur>"));
        assertTrue(mandat.contains("<Sequence>FRST</Sequence>"));

        // la RUM encodée en base 64 désigne le même mandat, une seconde création est refusée
        assertEquals(200, appeler("GET", "/v1/mandats/ics/" + ICS + "/rum/UlVNLUxV?rumBase64=true", GESTIONNAIRE,
                (String) null).statut);
        Reponse doublon = creer(ICS + "/rum/RUM-LU", mandatXml("RUM-LU"));
        assertEquals(400, doublon.statut);
        assertTrue(doublon.texte().contains("SEPAMandats_ERR_CTRL_018"));
    }

    @Test
    public void genereLaRumDUnNouveauMandat() throws Exception {
        Reponse creation = creer(ICS + "/rum", mandatXml(null));
        assertEquals(creation.texte(), 201, creation.statut);
        Matcher rum = Pattern.compile("<Rum>([^<]+)</Rum>").matcher(creation.texte());
        assertTrue(creation.texte(), rum.find());
        assertEquals(200, appeler("GET", "/v1/mandats/ics/" + ICS + "/rum/" + rum.group(1), GESTIONNAIRE, (String) null).statut);

        Reponse autreIcs = creer("FR19ZZZ654321/rum", mandatXml(null));
        assertEquals(400, autreIcs.statut);
        assertTrue(autreIcs.texte().contains("SEPAMandats_ERR_WS_001"));
    }

    @Test
    public void refuseUnMandatAvecUneErreurParChamp() throws Exception {
        String invalide = mandatXml("RUM-KO").replace("FR7630006000011234567890189", "FR7630006000011234567890188")
                .replace("BNPAFRPPXXX", "BNPAFRPPXXXXX");
        Reponse refus = creer(ICS + "/rum/RUM-KO", invalide);
        assertEquals(400, refus.statut);
        assertTrue(refus.texte(), refus.texte().contains("<CodeErreur>SEPAMandats_ERR_CTRL_028</CodeErreur><LibelleErreur>IBAN du débiteur incorrect</LibelleErreur>"));
        assertTrue(refus.texte().contains("<CodeChampEnErreur>BIC</CodeChampEnErreur>"));

        Reponse paysInconnu = creer(ICS + "/rum/RUM-KO", mandatXml("RUM-KO").replace("<CodePays>FR", "<CodePays>ZZ"));
        assertEquals(400, paysInconnu.statut);
        assertTrue(paysInconnu.texte().contains("<LibelleErreur>Code pays invalide : ZZ</LibelleErreur>"));
        assertEquals(404, appeler("GET", "/v1/mandats/ics/" + ICS + "/rum/RUM-KO", GESTIONNAIRE, (String) null).statut);
    }

    @Test
    public void repondQuUnMandatInconnuEstIntrouvable() throws Exception {
        Reponse lecture = appeler("GET", "/v1/mandats/ics/" + ICS + "/rum/ABSENTE", GESTIONNAIRE, (String) null,
                "Accept", "application/xml");
        assertEquals(404, lecture.statut);
        assertEquals("Mandat non trouvé", lecture.texte());
        // une RUM qui n'est pas du base 64 est refusée
        Reponse base64Invalide = appeler("GET", "/v1/mandats/ics/" + ICS + "/rum/abc?rumBase64=true", GESTIONNAIRE, (String) null);
        assertEquals(400, base64Invalide.statut);
        assertEquals("RUM mal encodée en base 64", base64Invalide.texte());
    }
}
