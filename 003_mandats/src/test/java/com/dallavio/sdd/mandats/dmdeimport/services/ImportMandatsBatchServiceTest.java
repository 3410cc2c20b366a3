/*
 * Submits CSV import requests through GestionDemandesImportMandats and leaves them NOUVEAU. It
 * then polls the base until the context's scheduled task marks them IMPORTE or EN_ERREUR. It
 * checks the mandates created and the request's report. The last test fakes a restart by resetting
 * a static flag of ImportMandatsBatchService, so that its startup step runs again.
 */
package com.dallavio.sdd.mandats.dmdeimport.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallavio.sdd.mandats.ContexteApplicationDeTest;
import com.dallavio.sdd.mandats.dmdeimport.modele.DemandeImportMandats;
import com.dallavio.sdd.mandats.dmdeimport.modele.EnumEtatDmdeImportMandats;
import com.dallavio.sdd.mandats.dmdeimport.modele.EnumTypeDmdeImportMandats;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.services.GestionMandatsService;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Les demandes d'import en attente sont traitées en tâche de fond par le planificateur du contexte.
 */
public class ImportMandatsBatchServiceTest extends ContexteApplicationDeTest {

    /**
     * Column order of every data line below.
     */
    private static final String ENTETE = "ICS;CR_NAME;DB_BIC;DB_IBAN;DB_RS;MD_RUM;SDD_TYPE;MD_TYPE;MD_DSGN\n";

    private static DemandeImportMandats deposer(ReferentielMandats referentiel, String csv) throws Exception {
        DemandeImportMandats demande = bean(GestionDemandesImportMandats.class).creerDemandeImportMandats(referentiel,
                new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8)), "mandats.csv", "testeur", false,
                EnumTypeDmdeImportMandats.CSV, false);
        // NOUVEAU means the request is left for the scheduled task.
        assertEquals(EnumEtatDmdeImportMandats.NOUVEAU, demande.getEtat());
        return demande;
    }

    /** Attend que la tâche planifiée ait terminé la demande, et renvoie son état final. */
    private static EnumEtatDmdeImportMandats attendreFin(final Integer idDemande) throws InterruptedException {
        // 150 tries at 100 ms give the task about 15 seconds, plus query time, before the test
        // fails.
        for (int essai = 0; essai < 150; essai++) {
            // Each poll runs in its own transaction, so a state committed by the background task
            // is read fresh.
            EnumEtatDmdeImportMandats etat = enTransaction(session -> ((DemandeImportMandats) session.get(DemandeImportMandats.class, idDemande)).getEtat());
            if (etat == EnumEtatDmdeImportMandats.IMPORTE || etat == EnumEtatDmdeImportMandats.EN_ERREUR) {
                return etat;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("demande d'import non traitée");
    }

    private static boolean existe(ReferentielMandats referentiel, String rum) {
        // rechercher returns null when no mandate has that RUM in the referential.
        return enTransaction(session -> bean(GestionMandatsService.class).rechercher(referentiel, ICS, rum)) != null;
    }

    @Test
    public void importeEnTacheDeFondUneDemandeEnAttente() throws Exception {
        ReferentielMandats referentiel = creerReferentiel("REF_B");
        DemandeImportMandats demande = deposer(referentiel, ENTETE
                + ICS + ";Créancier;BNPAFRPPXXX;FR7630006000011234567890189;Débiteur;FOND-1;CORE;RCUR;15/01/2026\n");

        assertEquals(EnumEtatDmdeImportMandats.IMPORTE, attendreFin(demande.getId()));
        assertTrue(existe(referentiel, "FOND-1"));
        // The report must count exactly the one mandate of the file.
        int crees = enTransaction(session -> ((DemandeImportMandats) session.get(DemandeImportMandats.class, demande.getId()))
                .getCompteRendu().getNbMandatsCrees());
        assertEquals(1, crees);
    }

    @Test
    public void termineEnErreurUneDemandeAvecUneLigneRefusee() throws Exception {
        ReferentielMandats referentiel = creerReferentiel("REF_BE");
        // The second line differs from the first only by the last character of the account, and
        // that line is expected to be refused.
        DemandeImportMandats demande = deposer(referentiel, ENTETE
                + ICS + ";Créancier;BNPAFRPPXXX;FR7630006000011234567890189;Débiteur;FOND-OK;CORE;RCUR;15/01/2026\n"
                + ICS + ";Créancier;BNPAFRPPXXX;FR7630006000011234567890188;Débiteur;FOND-KO;CORE;RCUR;15/01/2026\n");

        // One refused line is enough to end the request in error, while the valid line is still
        // created.
        assertEquals(EnumEtatDmdeImportMandats.EN_ERREUR, attendreFin(demande.getId()));
        assertTrue(existe(referentiel, "FOND-OK"));
        assertTrue(!existe(referentiel, "FOND-KO"));
        assertNotNull(enTransaction(session -> ((DemandeImportMandats) session.get(DemandeImportMandats.class, demande.getId())).getCompteRendu()));
    }

    @Test
    public void repriseApresRedemarrageUneDemandeInterrompue() throws Exception {
        ReferentielMandats referentiel = creerReferentiel("REF_BR");
        // une demande restée en cours d'import quand l'application s'est arrêtée : la tâche planifiée
        // ne la prend pas, le traitement de démarrage la remet à l'état NOUVEAU
        DemandeImportMandats demande = enTransaction(session -> {
            try {
                // The state is changed before the transaction commits, so the request is never
                // visible as NOUVEAU and the task cannot take it first.
                DemandeImportMandats interrompue = bean(GestionDemandesImportMandats.class).creerDemandeImportMandats(referentiel,
                        new ByteArrayInputStream((ENTETE + ICS + ";Créancier;BNPAFRPPXXX;FR7630006000011234567890189;Débiteur;REPRISE-1;CORE;RCUR;15/01/2026\n")
                                .getBytes(StandardCharsets.UTF_8)), "repris.csv", "testeur", false, EnumTypeDmdeImportMandats.CSV, false);
                interrompue.setEtat(EnumEtatDmdeImportMandats.EN_COURS_IMPORT);
                return interrompue;
            } catch (DemandeImportMandatsException e) {
                // The lambda cannot throw the checked exception, so it is wrapped.
                throw new IllegalStateException(e);
            }
        });
        // Leaves the task several chances to run; the end date still being null shows it left the
        // request alone.
        Thread.sleep(600);
        assertNull(enTransaction(session -> ((DemandeImportMandats) session.get(DemandeImportMandats.class, demande.getId())).getDateFinImport()));

        // redémarrage : le traitement de démarrage n'a pas encore eu lieu dans ce processus
        Field demarrage = ImportMandatsBatchService.class.getDeclaredField("traitementsDeDemarragePasses");
        demarrage.setAccessible(true);
        demarrage.set(null, false);

        // Once the startup step has run again, the request is imported like a new one.
        assertEquals(EnumEtatDmdeImportMandats.IMPORTE, attendreFin(demande.getId()));
        assertTrue(existe(referentiel, "REPRISE-1"));
    }
}
