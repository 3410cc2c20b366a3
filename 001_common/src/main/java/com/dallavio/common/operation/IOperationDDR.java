package com.dallavio.common.operation;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.bank.Bic;
import com.dallavio.common.exception.CedValidationException;

import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Ordre de prélèvement (titre).
 *
 */
public interface IOperationDDR extends IOperationXml {

    /**
     * Nature du virement : immédiat ou à échéance.
     */
    enum NatureVirement {

        /**
         * The file codes differ from the constant names. Parsing uses "IMMED" and "TERM", while
         * labels are looked up by constant name.
         */
        PAIEMENT_IMMEDIAT("IMMED"),
        PAIEMENT_ECHEANCE("TERM");

        private static final String BUNDLE = "natureVirement";
        private static final String ERROR_MSD_INVALID_CODE = "Invalid Code";

        private String natureVirement;

        NatureVirement(String natureVirement) {
            this.natureVirement = natureVirement;
        }

        public String getNature() {
            return this.natureVirement;
        }


        /**
         * Compares the file code exactly and case-sensitively. A null, blank, padded or unknown
         * value throws CedValidationException of type INVALID_CODE instead of returning null. For
         * example, "TERM" gives PAIEMENT_ECHEANCE and "term" throws.
         */
        public static NatureVirement _getFromFileCode(String aNatureVirement) throws CedValidationException {
            for(NatureVirement natureVirement : NatureVirement.values()) {
                if(natureVirement.getNature().equals(aNatureVirement))
                    return natureVirement;
            }

            throw new CedValidationException(NatureVirement.class,
                    "Invalid Code for <" + aNatureVirement + ">",
                    CedValidationException.ErrorType.INVALID_CODE);
        }

        /**
         * The label key is the constant name, such as PAIEMENT_IMMEDIAT, not the file code. A
         * missing key falls back to that name. getBundle is called outside the try, so a missing
         * natureVirement bundle still throws MissingResourceException.
         */
        public String getLabel(Locale pLocale) {
            ResourceBundle aBundle = ResourceBundle.getBundle(BUNDLE, pLocale);
            try {
                return aBundle.getString(this.name());
            } catch(MissingResourceException anException) {
                return name();
            }
        }
    }

    /*
     * Nature de la relation entre le débiteur et le créancier.
     */
    enum TypeRelation {
        /**
         * Here each file code is identical to the constant name, yet parsing still goes through
         * getTypeRelation. Renaming a constant therefore does not change the accepted code.
         */
        B2C("B2C"),       // Business to Consumer
        B2B("B2B"),       // Business to Business
        C2B("C2B"),       // Consumer to Business
        C2C("C2C");       // Consumer to Consumer

        private static final String BUNDLE = "typeRelation";
        private static final String ERROR_MSD_INVALID_CODE = "Invalid Code";

        private String typeRelation;

        TypeRelation(String typeRelation) {
            this.typeRelation = typeRelation;
        }

        public String getTypeRelation() {
            return this.typeRelation;
        }


        /**
         * Same parsing rule as NatureVirement: exact, case-sensitive match, and anything else,
         * null included, throws INVALID_CODE. For example, "b2b" throws.
         */
        public static TypeRelation _getFromFileCode(String aTypeRelation) throws CedValidationException {
            for(TypeRelation typeRelation : TypeRelation.values()) {
                if(typeRelation.getTypeRelation().equals(aTypeRelation))
                    return typeRelation;
            }

            throw new CedValidationException(TypeRelation.class,
                    "Invalid Code for <" + aTypeRelation + ">",
                    CedValidationException.ErrorType.INVALID_CODE);
        }

        /**
         * The label is keyed on name() in the typeRelation bundle and falls back to name() only
         * when the key is missing, not when the bundle is missing.
         */
        public String getLabel(Locale pLocale) {
            ResourceBundle aBundle = ResourceBundle.getBundle(BUNDLE, pLocale);
            try {
                return aBundle.getString(this.name());
            } catch(MissingResourceException anException) {
                return name();
            }
        }
    }

    /**
     * Type d'adresse.
     */
    enum TypeAdressePostale {

        /**
         * The file code and the constant name differ here as well: ADRESSE maps to "ADDR" and
         * BUSINESS to "BIZZ". Parse with _getFromFileCode, not valueOf.
         */
        ADRESSE("ADDR"),          // Non structurée
        BUSINESS("BIZZ"),         // Professionnelle
        HOME("HOME"),             // Personnelle
        POST_OFFICE_BOX("PBOX");  // Boite postale

        private static final String BUNDLE = "typeAdresse";
        private static final String ERROR_MSD_INVALID_CODE = "Invalid Code";

        private String typeAdressePostale;

        TypeAdressePostale(String typeAdressePostale) {
            this.typeAdressePostale = typeAdressePostale;
        }

        public String getTypeAdresse() {
            return this.typeAdressePostale;
        }


        /**
         * Exact match on the four-letter code. For example, "PBOX" gives POST_OFFICE_BOX, while
         * "ADRESSE", null or an unknown code throws INVALID_CODE.
         */
        public static TypeAdressePostale _getFromFileCode(String aTypeAdressePostale) throws CedValidationException {
            for(TypeAdressePostale typeAdressePostale : TypeAdressePostale.values()) {
                if(typeAdressePostale.getTypeAdresse().equals(aTypeAdressePostale))
                    return typeAdressePostale;
            }

            throw new CedValidationException(TypeAdressePostale.class,
                    "Invalid Code for <" + aTypeAdressePostale + ">",
                    CedValidationException.ErrorType.INVALID_CODE);
        }

        /**
         * Looks the constant name up in the typeAdresse bundle. Only a missing key falls back to
         * name().
         */
        public String getLabel(Locale pLocale) {
            ResourceBundle aBundle = ResourceBundle.getBundle(BUNDLE, pLocale);
            try {
                return aBundle.getString(this.name());
            } catch(MissingResourceException anException) {
                return name();
            }
        }
    }

    /**
     * Donne pour racine un objet XML auquel manque les informations du DebitAccount
     *
     * @return L'objet XML sans DebitAccount
     */
    StringBuilder getXML();

    /**
     * Remplace le contenu XML de l'opération.
     */
    void setXML(StringBuilder aXml);

    /**
     * Zone PmtInf/PmtInfId du fichier.
     */
    String getIdentifiantModalitePaiement();
    void setIdentifiantModalitePaiement(String identifiantModalitePaiement);

    /**
     * Zone GrpHdr/CreDtTm du fichier.
     */
    Date getDateCreation();

    void setDateCreation(Date dateCreation);


    /**
     * The control amount is held as text, as read from the file. It is neither a BigDecimal nor
     * checked against getAmount here.
     */
    String getMontantControle();

    void setMontantControle(String montantControle);

    /**
     * Zone GrpHdr/InitgPty/Nm du fichier.
     */
    String getNomInitiateur();

    void setNomInitiateur(String nomInitiateur);

    /**
     * Zone GrpHdr/InitgPty/PstlAdr/AdrTp du fichier.
     */
    TypeAdressePostale getTypeAdressePostale();

    void setTypeAdressePostale(TypeAdressePostale typeAdressePostale);

    /**
     * Held as plain text, unlike the typed address kind in getTypeAdressePostale.
     */
    String getDepartementAdressePostale();

    void setDepartementAdressePostale(String departementAdressePostale);

    /**
     * Zone DrctDbtTx/MndtRltdInf/MndtId du fichier.
     */
    String getIdentifiantEcheancePaiement();

    void setIdentifiantEcheancePaiement(String identifiantEcheancePaiement);

    /**
     * Zone PmtInf/ReqdColltnDt du fichier.
     */
    Date getDateExigibilite();

    void setDateExigibilite(Date dateExigibilite);

    /**
     * A separate date from getDateExigibilite. Nothing in this interface relates the two.
     */
    Date getDatePeremption();

    void setDatePeremption(Date datePeremption);

    String getNomDebiteur();

    void setNomDebiteur(String nomDebiteur);

    /**
     * Zone DrctDbtTx/DbtrAcct/Id du fichier.
     */
    AccountIdentifier getQXbanDebiteur();

    void setQXbanDebiteur(AccountIdentifier QXbanDebiteur);

    /**
     * Zone DrctDbtTx/DbtrAgt/FinInstnId/BIC du fichier.
     */
    Bic getBicDebiteur();

    void setBicDebiteur(Bic bicDebiteur);

    /**
     * Zone DrctDbtTx/PmtId/InstrId du fichier.
     */
    String getIdentificationTransaction();

    void setIdentificationTransaction(String identificationTransaction);

    /**
     * Zone PmtInf/CdtrAgt/FinInstnId/BIC du fichier.
     */
    Bic getBicCreancier();

    void setBicCreancier(Bic bicCreancier);

    /**
     * Zone PmtInf/CdtrAgt/Cdtr/Nm du fichier.
     */
    String getNomCreancier();

    void setNomCreancier(String nomCreancier);

    /**
     * Zone PmtInf/CdtrSchmeId/Id/PrvtId/Othr/Id du fichier.
     */
    String getIcqxCreancier();

    void setIcqxCreancier(String icqxCreancier);

    /**
     * Zone PmtInf/CdtrAcct/Id du fichier.
     */
    AccountIdentifier getIbanCreancier();

    void setIbanCreancier(AccountIdentifier ibanCreancier);

    /**
     * Zone DrctDbtTx/RmtInf du fichier.
     */
    String getComplementTitre();

    void setComplementTitre(String complementTitre);

    /**
     * Zone DrctDbtTx/RmtInf/ModMitr/PresMitr du fichier.
     */
    boolean isModificationAutorisee();

    void setModificationAutorisee(boolean modificationAutorisee);

    /**
     * Zone PmtInf/ReqdColltnDt du fichier.
     */
    boolean isPaiementAVue();

    /**
     * Documented against the same zone as getDateExigibilite, so the flag and the date describe
     * one field of the file.
     */
    void setPaiementAVue(boolean paiementAVue);

    /**
     * Zone PmtInf/CdtrAcct/Tp/Cd du fichier.
     */
    NatureVirement getNatureVirement();

    void setNatureVirement(NatureVirement natureVirement);

    /**
     * Zone EndToEndId ou NChrg/TClctnPtrl.
     */
    TypeRelation getTypeRelation();

    void setTypeRelation(TypeRelation typeRelation);

    /**
     * Un résumé très rapide de la transaction. Disponible si aucune autre donnée "structurée"
     * n'est disponible. S'accompagne préférablement d'un identifiant de transaction (EndToEndId)
     */
    String getInformationLibre();

    void setInformationLibre(String informationLibre);

    /**
     * Un identifiant géré chez le débiteur. Disponible si aucune autre donnée "structurée"
     * n'est disponible. S'accompagne préférablement d'un identifiant de transaction (EndToEndId)
     */
    String getReferenceDebiteurZone1();

    void setReferenceDebiteurZone1(String referenceDebiteurZone1);

    /**
     * Un identifiant géré chez le débiteur. Disponible si aucune autre donnée "structurée"
     * n'est disponible. S'accompagne préférablement d'un identifiant de transaction (EndToEndId)
     */
    String getReferenceDebiteurZone2();

    void setReferenceDebiteurZone2(String referenceDebiteurZone2);

    /**
     * Un identifiant géré chez le débiteur. Disponible si aucune autre donnée "structurée"
     * n'est disponible. S'accompagne préférablement d'un identifiant de transaction (EndToEndId)
     */
    String getReferenceDebiteurZone3();

    void setReferenceDebiteurZone3(String referenceDebiteurZone3);
}
