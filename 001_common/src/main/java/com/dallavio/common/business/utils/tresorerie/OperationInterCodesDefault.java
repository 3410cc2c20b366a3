package com.dallavio.common.business.utils.tresorerie;

import com.dallavio.common.business.filetype.FileType;
import com.dallavio.common.business.tresorerie.OperationDirection;
import com.dallavio.common.business.tresorerie.OperationFamily;
import com.dallavio.common.business.tresorerie.OperationInterCode;
import com.dallavio.common.business.tresorerie.TransactionDirection;
import com.dallavio.common.business.utils.filetype.FileTypes;
import com.dallavio.common.tech.utils.dynenum.IStaticEnumToDynEnum;

/**
 * Static catalogue of interbank operation codes, each constant holding one OperationInterCode. The
 * code string is the constant name minus the CFONB_ prefix, so CFONB_05 gives "05" and CFONB_A1
 * gives "A1". A new constant must keep that prefix or its code comes out wrong.
 */
public enum OperationInterCodesDefault   implements IStaticEnumToDynEnum<OperationInterCode> {

	/**
	 * Each family and file type is looked up by name with _valueOf while this enum class
	 * initialises, once per constant. The referenced names have to resolve at that point, before
	 * any code here is used.
	 */
	CFONB_01(OperationFamilies._valueOf("CHEQUES"),TransactionDirection.DEBIT,OperationDirection.IN), // Emission de Chèque
	CFONB_02(OperationFamilies._valueOf("CHEQUES"),TransactionDirection.CREDIT,OperationDirection.OUT), // Encaissement chèque effet présenté à l'escompte
	CFONB_03(OperationFamilies._valueOf("CHEQUES"),TransactionDirection.DEBIT,OperationDirection.IN),// Agios sur chèque
	CFONB_04(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.CREDIT,OperationDirection.OUT), // Ordre de virement devenu sans objet
	/**
	 * Only some constants pass a FileType as the fourth argument. The constants without one go
	 * through the shorter constructor and store null as their file type.
	 */
	CFONB_05(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.CREDIT,OperationDirection.IN, FileTypes._valueOf("VIR")),// Annulation d'un virement TIP à l'émission
	CFONB_06(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.DEBIT,OperationDirection.OUT, FileTypes._valueOf("VIR")),// Annulation d'un virement TIP à la réception
	CFONB_07(OperationFamilies._valueOf("LCR"),TransactionDirection.DEBIT,OperationDirection.IN_OUT),// Rejet UTT (Utilisation du TIP)
	CFONB_08(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.DEBIT,OperationDirection.IN_OUT), // Demande retour de fonds
	CFONB_09(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.CREDIT,OperationDirection.OUT),// Reversement de prélèvement impayé
	CFONB_10(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.DEBIT,OperationDirection.IN),// Reversement de prélèvement faisant suite à un remboursement rejet demandé par le donneur d'ordre
	/**
	 * TransactionDirection.BOTH marks codes that can be either a debit or a credit. In the same
	 * way, OperationDirection.IN_OUT marks codes that can run in either direction.
	 */
	CFONB_11(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.IN),// Réservé
	CFONB_12(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.CREDIT,OperationDirection.IN),// Virement réimputé 
	CFONB_13(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.CREDIT,OperationDirection.IN, FileTypes._valueOf("VTR")),// Annulation d'un virement TRE à l'émission
	CFONB_14(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.DEBIT,OperationDirection.OUT, FileTypes._valueOf("VTR")),// Annulation d'un virement TRE à la réception
	CFONB_15(OperationFamilies._valueOf("CHEQUES"),TransactionDirection.CREDIT,OperationDirection.OUT),// Rejet d'IBP suite à opposition
	CFONB_16(OperationFamilies._valueOf("CHEQUES"),TransactionDirection.CREDIT,OperationDirection.OUT),//  Rejet d'IBP suite à défaut de provision
	CFONB_17(OperationFamilies._valueOf("CHEQUES"),TransactionDirection.CREDIT,OperationDirection.OUT),// Rejet Interbançaire Pour Contestation de Règlement / Litige Commercial 
	CFONB_18(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.CREDIT,OperationDirection.IN),// Virement réimputé TIP
	CFONB_19(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.DEBIT,OperationDirection.OUT),// Demande de retour de fonds
	CFONB_20(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.DEBIT,OperationDirection.OUT),// Demande de retour de fonds déjà en compte
	CFONB_21(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.DEBIT,OperationDirection.OUT),// Demande de main levée de blocage
	CFONB_22(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.DEBIT,OperationDirection.IN),// Rejet PIP - Compte ouvert unique ou multiple, Compte non ouvert, Compte soldé, Compte clos
	CFONB_23(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.DEBIT,OperationDirection.IN),// RIO:      Rejet PIP - Opposition sur compte/sur tiers, Bénéficiaire divers/opposition, Compte inconnu, RIB erroné, Clé de contrôle invalide, Montant supérieur au plafond autorisé, Compte bloqué pour saisie attribution, Numéro national d'émetteur (RUM) invalide, Interdiction de payer, Procuration clôturée, Interdiction bancaire, RIO
	CFONB_24(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.CREDIT,OperationDirection.OUT),// Rejet PIP - Compte ouvert unique ou multiple, Compte non ouvert, Compte soldé, Compte clos
	CFONB_25(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.CREDIT,OperationDirection.OUT, FileTypes._valueOf("PRE")),// Annulation prélèvement à l'émission
	CFONB_26(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.DEBIT,OperationDirection.IN),// Provision insuffisante
	CFONB_27(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.DEBIT,OperationDirection.IN),// Prélèvement réimputé
	CFONB_28(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),// Demande annulation par le donneur d'ordre d'un pré-mandat
	CFONB_29(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),//  Demande annulation par la banque du débiteur d'un pré-mandat réimputation
	CFONB_30(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.OUT),// Réponse au rejet d'une ADD, rejet après appel d'un Numéro de Téléphone (RAP)
	CFONB_31(OperationFamilies._valueOf("LCR"),TransactionDirection.CREDIT,OperationDirection.OUT),  // Rejet d'opération sur effet impayé (hors BOR) suite à défaut de provision
	CFONB_32(OperationFamilies._valueOf("LCR"),TransactionDirection.CREDIT,OperationDirection.OUT),  // Rejet d'opération sur effet impayé (hors BOR) suite à opposition
	CFONB_33(OperationFamilies._valueOf("LCR"),TransactionDirection.DEBIT,OperationDirection.IN),    // Déplacement de domiciliation
	CFONB_34(OperationFamilies._valueOf("LCR"),TransactionDirection.BOTH,OperationDirection.IN),     // Effet réimputé
	CFONB_35(OperationFamilies._valueOf("LCR"),TransactionDirection.CREDIT,OperationDirection.OUT, FileTypes._valueOf("LCR")),	// Annulation d'un effet à l'émission
	CFONB_36(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),// Annulation d'ordre de rejet
	CFONB_37(OperationFamilies._valueOf("LCR"),TransactionDirection.CREDIT,OperationDirection.OUT),  // LCR suite à rejet incident d'ordre
	CFONB_38(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN), // Annulation non exécutée sur rejet RIC
	CFONB_39(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.CREDIT,OperationDirection.IN),// Annulation non exécutée sur rejet RIC
	/**
	 * The list has no CFONB_40 and no CFONB_60, so this enum produces no "40" or "60" code. Adding
	 * one means a new constant with that exact name.
	 */
	CFONB_41(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.IN_OUT, FileTypes._valueOf("VIT")),// Virement TIP en euro

	CFONB_42(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.OUT),// Réponse reçue de l’Emetteur suite à rejet de formation émission
	CFONB_43(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.OUT),// La Banque Emettrice a rejeté la formation/l’émission pour cause d’absence de provision certaine à l’échéance
	CFONB_44(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT, FileTypes._valueOf("SCT")),// Virement SEPA émis pour le compte du client
	CFONB_45(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.IN, FileTypes._valueOf("SCT")),// Virement SEPA reçu pour le compte du client
	CFONB_46(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),// Prélèvement SEPA émis pour le compte du client 
	CFONB_47(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.OUT),// Prélèvement SEPA donnant lieu à reversement, suite à une demande de remboursement ou suite à un rejet pour refus de l'opération par le donneur d'ordre
	CFONB_48(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN_OUT),// Annulation d’un virement SEPA émis demandée par le donneur d’ordre
	CFONB_49(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.IN_OUT),// Annulation d’un virement SEPA reçu demandée par le donneur d’ordre
	CFONB_50(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.DEBIT,OperationDirection.OUT),// virement avenir
	CFONB_51(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.OUT),// Clôture de compte TOUTES SOMMES sous forme de chèque de banque
	CFONB_52(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),// Location de coffre
	CFONB_53(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),// Transfert de compte
    CFONB_54(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.OUT),// COMMISSION SUPRESPONSABILTE annule/réduit
    CFONB_55(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.IN_OUT),// Annulation Virement SOCIAL
	CFONB_56(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),// Frais de levée validation de chèques de banque
	CFONB_57(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.OUT),// Remboursement frais levée validation de chèques de banque
	CFONB_58(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),// Frais de gestion de carte de crédit/débit
	CFONB_59(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.OUT),// Remboursement frais de gestion de carte de crédit/débit
	CFONB_61(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.IN),//Transfert de risques COFACE vers crédit neutre
	CFONB_62(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN),// Frais de vente participation
	CFONB_63(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.IN),// Intéressement versement
	CFONB_64(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN),// Intéressement annulation
	CFONB_65(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN),// Intéressement prélèvement en comptabilité d’engagement de la provision fiscale
	CFONB_66(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN),// Intéressement reprise sur prélèvement en comptabilité d’engagement
	CFONB_67(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN),// Intéressement frais de gestion fidélité
	CFONB_68(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN_OUT),// Annulation Bons d'Echange Emis
	CFONB_69(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.IN_OUT),// Annulation Bons d'Echange Reçus
	CFONB_70(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN),// Déduction Intéressement ASSOCIATION
	CFONB_71(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.IN),// Remboursement Déduction Intéressement ASSOCIATION
	CFONB_72(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN),// Frais restitution ASSOCIATION
	CFONB_73(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.OUT),// Coeff Domiciliation ASSOCIATION
	CFONB_74(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.OUT),// Remboursement Coeff Domiciliation ASSOCIATION
	CFONB_75(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),// Commission répartition des sommes ASSOCIATION
	CFONB_76(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),// Frais d’augmentation de plafond  réparti ASSOCA
	CFONB_77(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.IN),// INTERC RR CAT
	CFONB_78(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.CREDIT,OperationDirection.IN),// VIR 2D
	CFONB_79(OperationFamilies._valueOf("VIREMENTS"),TransactionDirection.DEBIT,OperationDirection.OUT),// VIR 2D ANNULATION
	CFONB_80(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),// Etalement FISCALITE US
	CFONB_81(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.IN),// Extourne FISCALITE US
	CFONB_82(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.IN_OUT),// Transfert Compte Contrôle
	CFONB_83(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.IN_OUT),// Transfert Compte Surveillé 
	CFONB_84(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),// Frais ancienneté Co-Propriété 
	CFONB_85(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.OUT),// Remboursement Frais ancienneté Co-Propriété 
	CFONB_86(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.OUT),// Frais/sommes  négociés
	CFONB_87(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.IN),// Dédommagement client pour délai de paiement chèque de banque
	CFONB_88(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN),// FRAIS PAYEMENT GRANDS COMMERCES
	CFONB_89(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.OUT),// FRAIS REMB PAYEMENT GRANDS COMMERCES
	CFONB_90(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.OUT),// FRAIS IMPRESSION CHEQUES
	CFONB_91(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.IN_OUT),// DEB SORTIE ACTIF
	CFONB_92(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.IN_OUT),// CRED ENTREE ACTIF
	CFONB_93(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.IN_OUT),// CRED ENTREE PASSIF
	CFONB_94(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.IN_OUT),// SUPPRESSION ANCIEN MONTANT ENTREE EN COMPTABILITE
	CFONB_95(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN_OUT),// REMBOURSEMENT ENTREE EN COMPATABILITE
	CFONB_96(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN),// FRAIS FIN FIDUCIE
	CFONB_97(OperationFamilies._valueOf("AUTRES"),TransactionDirection.CREDIT,OperationDirection.OUT),// REMBOURSEMENT FRAIS FIN FIDUCIE
	CFONB_98(OperationFamilies._valueOf("AUTRES"),TransactionDirection.DEBIT,OperationDirection.IN),// FRAIS FOURNISSEUR
	CFONB_99(OperationFamilies._valueOf("AUTRES"),TransactionDirection.BOTH,OperationDirection.OUT),// RÉGLEMENT APRÈS VENTE FOURNISSEUR

	/**
	 * Codes with a letter follow the numeric ones. They still give two-character codes ("A1" to
	 * "B6"), and they come last in values() and ordinal order because of where they are declared.
	 */
	CFONB_A1(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.CREDIT,OperationDirection.OUT),// Rejet PIP - Montant dépassant le solde du compte
	CFONB_A2(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.CREDIT,OperationDirection.OUT),// Rejet PIP - Seuil atteint
	CFONB_A3(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.CREDIT,OperationDirection.OUT),// Rejet d'une opération de PRB suite à une saisie
	CFONB_A4(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.CREDIT,OperationDirection.OUT),// Rejet d'une opération de PRB suite à une saisie avec statut interdit
	CFONB_A5(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.DEBIT,OperationDirection.OUT),// Deuxième présentation pour une ancienne opération émise 2 fois
	CFONB_A6(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.DEBIT,OperationDirection.OUT),// Demande de remboursement suite à 2ème présentation
	CFONB_B1(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.DEBIT,OperationDirection.IN),// Reversement suite à un remboursement non autorisé
	CFONB_B2(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.DEBIT,OperationDirection.IN),// Reversement suite à contestation commerciale
	CFONB_B3(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.DEBIT,OperationDirection.IN), //Reversement suite à rejet de 2ème présentation
	CFONB_B4(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.DEBIT,OperationDirection.IN),//mandat révoqué
	CFONB_B5(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.CREDIT,OperationDirection.IN),// Annulation reversement suite à remboursement non autorisé ou contestation commerciale
	CFONB_B6(OperationFamilies._valueOf("PRELEVEMENTS"),TransactionDirection.CREDIT,OperationDirection.IN);//Annulation reversement suite à rejet de 2ème présentation
	;
 

    
    /**
     * This instance field is used only for its length (6), which is the number of characters
     * stripped from name(). Field initialisers run before the constructor body, so it is already
     * set when the constructors read it. It stays one per constant because it is not static.
     */
    private final String CODE_PREFIX = new String("CFONB_");

    /**
     * Built once per constant in the constructor and never reassigned. Every caller of the two
     * getters receives this same instance.
     */
    private final OperationInterCode operationInterCode;
    
	/**
	 * Constructor for codes with no associated file type: the OperationInterCode is created with a
	 * null FileType.
	 */
	OperationInterCodesDefault(OperationFamily pOperationFamily,TransactionDirection pTransactionDirection,OperationDirection pOperationDirection)
	{
		// name() is already set when the constructor runs, so the code can be taken from it here.
		// substring does not check that the name starts with the prefix. It only drops the first 6
		// characters, and a name shorter than that would fail with StringIndexOutOfBoundsException
		// while the class initialises.
		operationInterCode=new OperationInterCode(name().substring(CODE_PREFIX.length()), pOperationFamily, pTransactionDirection, pOperationDirection, null);
	}
	
	/**
	 * Constructor for codes tied to one file type, used by constants such as CFONB_05 (VIR),
	 * CFONB_13 (VTR), CFONB_25 (PRE), CFONB_35 (LCR), CFONB_41 (VIT) and CFONB_44/45 (SCT).
	 */
	OperationInterCodesDefault(OperationFamily pOperationFamily,TransactionDirection pTransactionDirection,OperationDirection pOperationDirection, FileType pFileType)
	{
		// Same derivation as the three-argument constructor. The only difference is that the given
		// FileType is passed on instead of null.
		operationInterCode=new OperationInterCode(name().substring(CODE_PREFIX.length()), pOperationFamily, pTransactionDirection, pOperationDirection, pFileType);
	}
	

    /**
     * Returns the same OperationInterCode object as getEnumValue; both accessors expose the one
     * value built for this constant.
     */
    public OperationInterCode getCurrency()
    {
    	return operationInterCode;
    }


	/**
	 * Bridge required by IStaticEnumToDynEnum, exposing the value this constant built. Repeated
	 * calls on the same constant always return the same instance.
	 */
	@Override
	public OperationInterCode getEnumValue() {
		return operationInterCode;
	}


	

}
