/*
 * Tests RapprochementMandatService, which matches the operations of a debit order against the
 * stored mandates of a referential and reports those it cannot match. Orders and operations are
 * dynamic proxies of the caller's interfaces, answering only the getters given to donnees. The
 * first test includes an operation with no mandate and expects a RapprochementException that
 * carries the report, then saves that report with enregistrer and rereads it. The second test
 * expects a report returned directly for an operation matched by account alone.
 */
package com.dallavio.sdd.mandats.services.rapprochement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dallavio.common.account.Iban;
import com.dallavio.common.operation.IOperation;
import com.dallavio.common.order.IOrder;
import com.dallavio.common.order.IOrderBasePRE;
import com.dallavio.sdd.mandats.ContexteApplicationDeTest;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.modele.rapprochement.CRRapprochementFichier;
import com.dallavio.sdd.mandats.modele.rapprochement.CRRapprochementOperation;
import com.dallavio.sdd.mandats.modele.rapprochement.CRRapprochementOrdre;
import com.dallavio.sdd.mandats.modele.rapprochement.EtatRapprochementOrdreEnum;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Rapprochement d'un ordre de prélèvement, fourni par le programme appelant, avec les mandats.
 */
public class RapprochementMandatServiceTest extends ContexteApplicationDeTest {

    /**
     * Account of mandate RAP-CONNU and of the operation that matches it in the first test.
     */
    private static final String IBAN_CONNU = "FR7630006000011234567890189";

    /**
     * Account of the order itself, expected back as CompteEmetteur; the unmatched operation in the
     * first test uses the same value.
     */
    private static final String IBAN_ORDRE = "DE89370400440532013000";

    @BeforeClass
    public static void preparer() throws Exception {
        // RAP-CONNU is matched through the RUM in an operation label, and RAP-COMPTE through its
        // own account only, in the second test.
        ReferentielMandats referentiel = creerReferentiel("REF_R");
        creerMandat(referentiel, "RAP-CONNU", IBAN_CONNU);
        creerMandat(referentiel, "RAP-COMPTE", "DE75512108001245126199");
    }

    /** Objet de l'appelant : les accesseurs appelés renvoient les valeurs données, les autres rien. */
    @SuppressWarnings("unchecked")
    private static <T> T donnees(Class<T> type, Object... valeurs) {
        // Arguments are read as name, value pairs; a trailing value without a partner is skipped
        // by the i + 1 < length bound.
        final Map<String, Object> parNom = new HashMap<>();
        for (int i = 0; i + 1 < valeurs.length; i += 2) {
            parNom.put((String) valeurs[i], valeurs[i + 1]);
        }
        // Answers by method name alone, whatever the arguments. Unlisted methods return 0 for int,
        // false for boolean and null for anything else, so a getter with another primitive return
        // type must be listed to avoid unboxing null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, methode, arguments) -> parNom.containsKey(methode.getName()) ? parNom.get(methode.getName())
                        : methode.getReturnType() == int.class ? 0 : methode.getReturnType() == boolean.class ? false : null);
    }

    private static IOperation operation(int indice, String iban, String libelle) throws Exception {
        // Each operation is for 10.50, so the order total of 21.00 matches two operations.
        return donnees(IOperation.class, "getAccountIdentifier", new Iban(iban), "getAmount", new BigDecimal("10.50"),
                "getNumIndice", indice, "getLibelle", libelle);
    }

    private static IOrder ordre(IOperation... operations) throws Exception {
        // Copied into an ArrayList so the service gets a mutable list; getNbrOperation is taken
        // from its size so both stay consistent.
        List<IOperation> liste = new ArrayList<>(Arrays.asList(operations));
        // The proxy implements IOrderBasePRE but is returned as IOrder, which compiles only
        // because the first type extends the second.
        return donnees(IOrderBasePRE.class, "getAccountIdentifier", new Iban(IBAN_ORDRE), "getExecutionDate", new Date(),
                "getAmount", new BigDecimal("21.00"), "getNbrOperation", liste.size(), "getListOperation", liste);
    }

    @Test
    public void rapprocheLesMandatsConnusEtSignaleLesInconnus() throws Exception {
        RapprochementMandatService service = bean(RapprochementMandatService.class);
        // Operation 1 has the known account and a label that begins with RAP-CONNU; operation 2
        // names a RUM that has no stored mandate.
        IOrder ordre = ordre(operation(1, IBAN_CONNU, "RAP-CONNU_260115_loyer"), operation(2, "DE89370400440532013000", "RAP-INCONNU_260115_loyer"));
        CRRapprochementOrdre cr = null;
        try {
            service.creerRapprochement("REF_R", ordre, true);
            fail("l'opération sans mandat est une anomalie");
        } catch (RapprochementException e) {
            cr = e.getCrRapprochementOrdre();
        }
        // Operation 1 counts as one mandate found, while operation 2 is the only operation in the
        // report and makes the order EN_ERREUR.
        assertEquals(EtatRapprochementOrdreEnum.EN_ERREUR, cr.getEtatRapprochementOrdreEnum());
        assertEquals(1, cr.getNbMandatCree());
        assertEquals(IBAN_ORDRE, cr.getCompteEmetteur());
        assertEquals(1, cr.getCrRapprochementOperations().size());
        CRRapprochementOperation anomalie = cr.getCrRapprochementOperations().get(0);
        assertEquals(2, anomalie.getIndice());
        assertEquals("DE89370400440532013000", anomalie.getCompteDebiteur());
        assertTrue(anomalie.getLibelleAnomalie(), anomalie.getLibelleAnomalie().length() > 0);

        // Wraps the order report in a file report so that enregistrer can store it; the returned
        // id is used to reread it.
        CRRapprochementFichier fichier = new CRRapprochementFichier();
        fichier.setDateRapprochement(new Date());
        fichier.setOrdreRapproche(new ArrayList<>(Collections.singletonList(cr)));
        final Integer id = service.enregistrer(fichier).getId();

        // The fields are read inside the transaction callback and returned as strings, so no
        // loaded object is used after the session ends.
        List<String> relu = enTransaction(session -> {
            CRRapprochementFichier lu = (CRRapprochementFichier) session.get(CRRapprochementFichier.class, id);
            CRRapprochementOrdre ordreLu = lu.getOrdreRapproche().get(0);
            return Arrays.asList(ordreLu.getEtatRapprochementOrdreEnum().name(), String.valueOf(ordreLu.getNbMandatCree()),
                    ordreLu.getCrRapprochementOperations().get(0).getCompteDebiteur(), ordreLu.getCrRapprochementOperations().get(0).getLibelleAnomalie());
        });
        // The stored state, count, account and anomaly label equal the values held in memory
        // before saving.
        assertEquals(Arrays.asList("EN_ERREUR", "1", "DE89370400440532013000", anomalie.getLibelleAnomalie()), relu);
    }

    @Test
    public void rapprocheParLeCompteSansRumDansLeLibelle() throws Exception {
        // The label holds no RUM, so the operation can match only through the RAP-COMPTE account.
        // With the flag false, the report is returned as RAPPROCHEE with one mandate and no
        // anomalies.
        CRRapprochementOrdre cr = bean(RapprochementMandatService.class).creerRapprochement("REF_R",
                ordre(operation(1, "DE75512108001245126199", "prélèvement de janvier")), false);
        assertEquals(EtatRapprochementOrdreEnum.RAPPROCHEE, cr.getEtatRapprochementOrdreEnum());
        assertEquals(1, cr.getNbMandatCree());
        assertTrue(cr.getCrRapprochementOperations().isEmpty());
    }
}
