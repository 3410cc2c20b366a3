/*
 * A base class for the tests: it starts the application's Spring context once per test class and
 * closes it at the end. Each class gets its own H2 in-memory base, set through system properties
 * before the context is built. Its helpers fetch beans, run an action in a transaction with the
 * current Hibernate session, and create a referential and a signed mandate through the services.
 * Subclasses rely on the static context being set by demarrer before any helper is called.
 */
package com.dallavio.sdd.mandats;

import com.dallavio.sdd.mandats.fonctions.GestionMandats;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.NatureMandatEnum;
import com.dallavio.sdd.mandats.modele.TypePaiementMandatEnum;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.services.administration.GestionReferentielsService;

import java.util.GregorianCalendar;
import java.util.UUID;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Charge le contexte Spring de l'application (le même fichier que le service web, tâche planifiée
 * des imports comprise) sur une base H2 en mémoire propre à la classe de test.
 */
public abstract class ContexteApplicationDeTest {

    protected static final String ICS = "FR72ZZZ123456";

    protected static ClassPathXmlApplicationContext contexte;

    @BeforeClass
    public static void demarrer() {
        // A random name gives each test class its own base; DB_CLOSE_DELAY=-1 keeps the in-memory
        // base alive between connections.
        System.setProperty("gestionmandats.db.url", "jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1");
        // Set before the context is created, so that it is seen when the context is built; the
        // tests' waits are sized against it.
        System.setProperty("gestionmandats.import.delai", "200");
        contexte = new ClassPathXmlApplicationContext("spring/gestionMandats-context.xml");
    }

    @AfterClass
    public static void arreter() {
        contexte.close();
    }

    protected static <T> T bean(Class<T> type) {
        return contexte.getBean(type);
    }

    /** Exécute l'action dans une transaction, avec la session Hibernate courante. */
    protected static <T> T enTransaction(final java.util.function.Function<Session, T> action) {
        // The template commits when the callback returns and rolls back on a runtime exception.
        return new TransactionTemplate(bean(HibernateTransactionManager.class)).execute(new TransactionCallback<T>() {
            @Override
            public T doInTransaction(org.springframework.transaction.TransactionStatus statut) {
                // getCurrentSession works here because the transaction manager has bound a session
                // for this transaction.
                return action.apply(bean(SessionFactory.class).getCurrentSession());
            }
        });
    }

    protected static ReferentielMandats creerReferentiel(String id) throws Exception {
        return bean(GestionReferentielsService.class).creerReferentiel(id);
    }

    /** Crée par le service le mandat signé de la RUM donnée, sur le compte donné. */
    protected static Mandat creerMandat(ReferentielMandats referentiel, String rum, String iban) {
        Mandat mandat = new Mandat();
        mandat.setIcs(ICS);
        mandat.setNomCreancier("Créancier");
        mandat.setBicDebiteur("BNPAFRPPXXX");
        mandat.setCompteDebiteur(iban);
        mandat.setRaisonSocialeDebiteur("Débiteur " + rum);
        mandat.setRum(rum);
        mandat.setNature(NatureMandatEnum.CORE);
        mandat.setType(TypePaiementMandatEnum.RECURRENT);
        mandat.setDateSignature(new GregorianCalendar(2026, 0, 15).getTime());
        // Fails the calling test unless the service reports the mandate as stored.
        Assert.assertTrue(bean(GestionMandats.class).creerMandat(referentiel, mandat).isPersiste());
        return mandat;
    }
}
