/*
 * Extends IOperationSepa with the family and sub-family codes of a line, a derived line Type, a
 * reject or return nature, booking and initial dates, payment motive, end-to-end reference,
 * initial recipient names and account, SEPA reject code and value, rejection initiator and BIC,
 * mandate RUM and sequence. Type.getFromFileCode turns a family and sub-family pair into one of
 * four received or rejected line types, which getType and setType then hold.
 */
package com.dallavio.common.operation;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.business.bankfile.SepaRejectCode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public interface IOperationCAMT054 extends IOperationSepa{

    enum NatureRMessage {
        RJCT, RTRN
    }

    enum Famille {
        RCDT,RCCN,RDDT,ICDT,IDDT
    }

    enum SousFamille {
        DMCT,ESCT,XBCT,OTHR,ICCT,RRTN,
        ESDD,BBDD,PMDD,UPDD
    }

    /**
     * Types de lignes.
     */
    enum Type {
        /**
         * A line belongs to a constant when its family is in the constant's family list and its
         * sub-family in its sub-family list, checked independently, so RCCN with ICCT matches
         * VIR_RECU just as RCDT with DMCT does.
         */
        VIR_RECU(Famille.RCDT,Famille.RCCN,SousFamille.DMCT,SousFamille.ESCT,SousFamille.XBCT,SousFamille.OTHR,SousFamille.ICCT),
        VIR_REJET(Famille.RCDT,Famille.ICDT,SousFamille.RRTN),
        PRE_RECU(Famille.RDDT,SousFamille.ESDD,SousFamille.BBDD,SousFamille.PMDD,SousFamille.OTHR),
        PRE_REJET(Famille.RDDT,Famille.IDDT,SousFamille.UPDD);

        /**
         * Filled by the constructors; field initialisers run before the constructor body, so both
         * lists exist when add is called.
         */
        private List<Famille> familles = new ArrayList<>();
        private List<SousFamille> sousFamilles = new ArrayList<>();

        /**
         * Used only by PRE_RECU, the one constant with a single family; the variable argument
         * takes any number of sub-families.
         */
        Type(Famille cd, SousFamille... subFmlyCd) {
            familles.add(cd);
            sousFamilles.addAll(Arrays.asList(subFmlyCd));
        }

        /**
         * Chosen for VIR_RECU, VIR_REJET and PRE_REJET, whose second argument is a Famille.
         */
        Type(Famille cd1,Famille cd2, SousFamille... subFmlyCd) {
            familles.add(cd1);
            familles.add(cd2);
            sousFamilles.addAll(Arrays.asList(subFmlyCd));
        }

        /**
         * Returns the first constant in declaration order whose lists hold both codes, or null
         * when either code is null or nothing matches. Example: RCDT with RRTN fails VIR_RECU,
         * since RRTN is not among its sub-families, and returns VIR_REJET; RDDT with OTHR skips
         * both VIR constants and returns PRE_RECU; RDDT with RRTN returns null. No pair matches
         * two constants: constants sharing a family have disjoint sub-families, and VIR_RECU and
         * PRE_RECU, which share OTHR, have disjoint families.
         */
        public static Type getFromFileCode(Famille famille, SousFamille sousFamille) {
            if(famille==null || sousFamille==null)
                return null;
            for (final Type type : Type.values()) {
                if(type.familles.contains(famille) && type.sousFamilles.contains(sousFamille))
                    return type;
            }
            return null;
        }
    }
    Famille getFamille();

    void setFamille(Famille famille);

    SousFamille getSousFamille();

    void setSousFamille(SousFamille sousFamille);

    Type getType();

    void setType(Type type);

    NatureRMessage getNatureRMessage();

    void setNatureRMessage(NatureRMessage natureRMessage);

    /**
     * Redeclared with the same signature as in IOperation, so one implementing method satisfies
     * both.
     */
    BigDecimal getAmount();

    void setAmount(BigDecimal amount);

    String getStatut();

    void setStatut(String statut);

    Date getDateComptabilisation();

    void setDateComptabilisation(Date dateComptabilisation);

    String getMotifPaiement();

    void setMotifPaiement(String motifPaiement);

    String getRefBoutEnBout();

    void setRefBoutEnBout(String refBoutEnBout);

    /**
     * Has no matching setter here, unlike the creditor and debtor variants that follow.
     */
    String getNomDestinataireInitial();

    String getNomDestinataireCrediteurInitial();

    void setNomDestinataireCrediteurInitial(String nomDestinataireCrediteurInitial);

    String getNomDestinataireDebiteurInitial();

    void setNomDestinataireDebiteurInitial(String nomDestinataireDebiteurInitial);


    AccountIdentifier getCompteDestinataireInitial();

    void setCompteDestinataireInitial(AccountIdentifier compteDestinataireInitial);

    void setDateInitiale(Date dateInitiale);

    Date getDateInitiale();

    SepaRejectCode getSepaRejectCode();

    void setSepaRejectCode(SepaRejectCode rejectCode);

    String getSepaRejectCodeValeur();

    void setSepaRejectCodeValeur(String sepaRejectCodeValeur);

    String getInitiateurRejet();

    void setInitiateurRejet(String initiateurRejet);

    String getBicInitiateurRejet();

    void setBicInitiateurRejet(String bicInitiateurRejet);

    String getRumMandat();

    void setRumMandat(String rumMandat);

    void setSequence(String sequence);

    String getSequence();

}
