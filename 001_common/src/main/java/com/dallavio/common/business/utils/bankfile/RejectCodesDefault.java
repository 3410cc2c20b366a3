/*
 * Default catalogue of CFONB reject codes, one RejectCode per constant, which can be passed to the
 * enum-class _initAll of RejectCodes. Each constant passes its own name, a two-digit CFONB code
 * and four flags saying which payment types it applies to. The first block covers transfers, LCR
 * and direct debits. The last block is cheque-only and reuses several of the same digits with
 * another meaning.
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.RejectCode;
import com.dallavio.common.tech.utils.dynenum.IStaticEnumToDynEnum;

/**
 *
 * Liste des codes de rejet CFONB (chèque, virement, LCR, prélèvement).
 *
 */
public enum RejectCodesDefault implements IStaticEnumToDynEnum<RejectCode> {
    /**
     * Flags follow the constructor order: cheque, virement, LCR, prelevement. So ENDOS_ERRONE
     * applies to LCR only.
     */
    ENDOS_ERRONE("01", false, false, true, false),
    ECHEANCE_HORS_LIMITE("02", false, false, true, false),
    DATE_INCOHERENTE("03", false, false, true, false),
    RECLAMATION_PARTIELLE("04", false, false, true, false),
    RECLAMATION_TOTALE("05", false, false, true, false),
    NON_RETOUR_DACCEPTATION("06", false, false, true, false),
    ANNULATION_BANCAIRE("11", false, false, true, false),
    /**
     * Code 12 here serves virement, LCR and prelevement, while the cheque block gives 12 to
     * UTILISATION_FRAUDULEUSE; only the type-specific lookups in RejectCodes tell the two apart.
     */
    COORD_BANC_INEXPLOIT("12", false, true, true, true),
    CREANCE_NON_IDENTIFIABLE("13", false, false, true, false),
    CPTE_SOLDE_CLOTURE_VIRE("14", false, true, true, true),
    DESTINATAIRE_NON_RECONNU("16", false, true, true, true),
    EMETTEUR_NON_RECONNU("18", false, true, true, true),
    CREANCE_CEDEE_A_AUTRE_BQ("19", false, false, true, false),
    PROVISION_INSUFFISANTE("20", false, false, true, true),
    /**
     * Prelevement only; CFONB 31 for a cheque is SIGNATURE_NON_CONFORME.
     */
    PAS_DAUTORISATION("31", false, false, false, true),
    DECISION_JUDICIAIRE("32", false, false, true, true),
    OPPOSITION_SUR_COMPTE("34", false, true, true, true),
    TITULAIRE_DECEDE("35", false, true, true, true),
    NE_PAIE_QUE_LCRA_OU_BOR("39", false, false, true, false),
    CODE_OPERATION_INCORRECT("52", false, true, false, true),
    ADRESSE_INVALIDE("54", false, true, false, false),
    FORMAT_INVALIDE("57", false, true, false, true),
    SUR_ORDRE_DU_CLIENT("58", false, true, false, true),
    RAISON_NON_COMMUNIQUEE("59", false, true, false, true),
    CODE_BANQUE_INCORRECT("60", false, true, false, true),
    HEURE_LIMITE_DEPASSEE("61", false, true, false, false),
    MOTIF_REGLEMENTAIRE("62", false, true, false, true),
    SERVICE_SPECIFIQUE("63", false, false, false, true),
    DOUBLON("64", false, true, false, true),
    RETOUR_SUITE_DEMANDE("65", false, true, false, false),


    DONNEE_MANDAT_INCORRECT("66", false, false, false, true),

    TIRAGE_CONTESTE("70", false, false, true, false),
    RECU_A_TORT_DEJA_REGLE("71", false, true, true, false),
    CODE_ACCEPTATION_ERRONE("72", false, false, true, false),
    MONTANT_CONTESTE("73", false, false, true, false),
    DATE_ECHEANCE_CONTESTEE("74", false, false, true, false),
    DEMANDE_DE_PROROGATION("75", false, false, true, true),
    RECLAMATION_TARDIVE("76", false, true, true, true),
    CONTESTATION_DEBITEUR("80", false, false, false, true),
    BANQUE_HORS_ECHANGES("88", false, true, true, true),
    PAIEMENT_PARTIEL_DU_TIRE("90", false, false, true, false),
    OPERATION_NON_ADMISE("99", false, true, true, true),

    /**
     * Cheque-only block: every flag but the first is false, so these entries are reached only
     * through _valueOfForCheque. Within each payment type no CFONB code occurs twice, so the
     * first-match scans in RejectCodes cannot pick the wrong entry.
     */
    PERTE("10", true, false, false, false),
    /**
     * Shares 11 with ANNULATION_BANCAIRE, which is LCR-only.
     */
    VOL("11", true, false, false, false),
    UTILISATION_FRAUDULEUSE("12", true, false, false, false),
    DECISION_JUDICIAIRE_OPPOSITION_CHEQUE("13", true, false, false, false),
    CHEQUE_PRESCRIT("20", true, false, false, false),
    ABSCENCE_DUNE_MENTION_OBLIGATOIRE("30", true, false, false, false),
    SIGNATURE_NON_CONFORME("31", true, false, false, false),
    INSUFFISANCE_SIGNATURE("32", true, false, false, false),
    FALSIFICATION_SURCHARGE("33", true, false, false, false),
    FAUX_CHEQUE("34", true, false, false, false),
    ABSCENCE_OU_IRREGULARITE_ENDOS("35", true, false, false, false),
    DECISION_JUDICIAIRE_COMPTE_INDISPO("40", true, false, false, false),
    SAISIE_ATTRIBUTION_OU_CONSERVATOIRE("41", true, false, false, false),
    AVIS_A_TIERS_DETENTEUR("42", true, false, false, false),
    DECES_DU_TITULAIRE("43", true, false, false, false),
    DENONCIATION_DE_CONVENTION_DE_COMPTE_COLLECTIF("44", true, false, false, false),
    CHEQUE_IMPAYE_POUR_MONTANT_TOTAL("60", true, false, false, false),
    PAIEMENT_PARTIEL("61", true, false, false, false),
    COMPTE_CLOTURE("62", true, false, false, false),
    ;

    /**
     * Built once per constant and returned as the same instance by every getEnumValue call.
     */
    private final RejectCode rejectCode;

    /**
     * The constant's name() becomes the first RejectCode argument, so renaming a constant changes
     * that value.
     */
    RejectCodesDefault(String pCfonbCode, boolean pForCheque, boolean pForVirement, boolean pForLcr, boolean pForPrelevement) {
        this.rejectCode = new RejectCode(name(), pCfonbCode, pForCheque, pForVirement, pForLcr, pForPrelevement);
    }

    @Override
    public RejectCode getEnumValue() {
        return this.rejectCode;
    }
}
