package com.dallavio.common.order;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.bank.Bic;
import com.dallavio.common.exception.CedValidationException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.lang3.StringUtils;

/**
 * DDR order carried as XML, with the metadata and binary content of one attached document. It does
 * not extend IOrderSepa, so it declares its own control sum.
 */
public interface IOrderDDR extends IOrderXml {
    /**
     * Maps each document type to the lowercase code found in the file.
     */
    public enum TypeDocument {
        FACTURE("invoice"),//$NON-NLS-1$
        INFORMATION("information"); //$NON-NLS-1$

        private static final String BUNDLE = "typeDocument"; //$NON-NLS-1$
        private static final String ERROR_MSD_INVALID_CODE = "Invalid Code"; //$NON-NLS-1$
        private String typeDocument;

        TypeDocument(final String typeDocument) {
            this.typeDocument = typeDocument;
        }

        public String getTypeDocument() {
            return typeDocument;
        }

        /**
         * Matching ignores case, so "INVOICE" and "invoice" both give FACTURE. A null or unknown
         * code throws CedValidationException with INVALID_CODE.
         */
        public static TypeDocument _getFromFileCode(String aTypeDocument) throws CedValidationException {
            // values() runs in declaration order and the first match wins, so codes must stay
            // distinct even when case is ignored.
            for (TypeDocument typeDocument : TypeDocument.values()) {
                if (StringUtils.equalsIgnoreCase(typeDocument.getTypeDocument(), aTypeDocument)) {
                    return typeDocument;
                }
            }
            // The raw input goes into the message between angle brackets, so a null input reads
            // "Invalid Code for <null>".
            throw new CedValidationException(TypeDocument.class, "Invalid Code for <" + aTypeDocument + ">",
                                             CedValidationException.ErrorType.INVALID_CODE);
        }

        public String getLabel(final Locale pLocale) {
            // getBundle sits outside the try, so a missing bundle throws out of this method. Only
            // a missing key falls back to the constant name, e.g. "FACTURE".
            final ResourceBundle aBundle = ResourceBundle.getBundle(BUNDLE, pLocale);
            String aLabel = "";
            try {
                aLabel = aBundle.getString(this.name());
            } catch (MissingResourceException e) {
                aLabel = this.name();
            }
            return aLabel;
        }
    }

    /**
     * Maps each constant to the MIME type string used in the file.
     */
    public enum TypeMime {
        GIF("image/gif"),//$NON-NLS-1$
        JPEG("image/jpeg"),//$NON-NLS-1$
        PNG("image/png"),//$NON-NLS-1$
        ICON("image/vnd.microsoft.icon"),//$NON-NLS-1$
        PDF("application/pdf"); //$NON-NLS-1$

        private static final String BUNDLE = "typeMime"; //$NON-NLS-1$
        private static final String ERROR_MSD_INVALID_CODE = "Invalid Code"; //$NON-NLS-1$
        private String typeMime;

        TypeMime(final String typeMime) {
            this.typeMime = typeMime;
        }

        public String getTypeMime() {
            return typeMime;
        }

        /**
         * Unlike TypeDocument, this match is exact and case-sensitive: "image/png" gives PNG,
         * while "IMAGE/PNG" or null throws.
         */
        public static TypeMime _getFromFileCode(String aTypeMime) throws CedValidationException {
            for (TypeMime typeMime : TypeMime.values()) {
                if (typeMime.getTypeMime().equals(aTypeMime)) {
                    return typeMime;
                }
            }
            throw new CedValidationException(TypeMime.class, "Invalid Code for <" + aTypeMime + ">",
                                             CedValidationException.ErrorType.INVALID_CODE);
        }

        public String getLabel(final Locale pLocale) {
            // As in TypeDocument, a missing bundle throws, and a missing key gives the constant
            // name, e.g. "PDF".
            final ResourceBundle aBundle = ResourceBundle.getBundle(BUNDLE, pLocale);
            String aLabel = "";
            try {
                aLabel = aBundle.getString(this.name());
            } catch (MissingResourceException e) {
                aLabel = this.name();
            }
            return aLabel;
        }
    }

    /**
     * Returns total amount of transfer.
     *
     * @return the total
     */
    public BigDecimal getCtrlSum();

    /**
     * Setting total amount of transfer.
     *
     * @param pCtrlSum total
     */
    public void setCtrlSum(BigDecimal pCtrlSum);

    /**
     * Overrides the supertype declaration with the same signature, and likewise for setXML.
     */
    @Override
    public StringBuilder getXML();

    @Override
    public void setXML(StringBuilder pXML);

    /**
     * Returns missive identifier or ddrId
     *
     * @return the identifiantMissive
     */
    public String getIdentifiantMissive();

    /**
     * Setting missive identifier or ddrId.
     *
     * @param pIdentifiantMissive the identifiantMissive to set
     */
    public void setIdentifiantMissive(String pIdentifiantMissive);

    /**
     * This interface declares no setter for the missive type, order number or priority.
     */
    public String getTypeMissive();

    public int getNumeroOrdre();

    public String getPriorite();

    /**
     * Returns the biCEmetteur.
     *
     * @return the biCEmetteur
     */
    public Bic getBicEmetteur();

    /**
     * Setting the biCEmetteur.
     *
     * @param pBicEmetteur the biCEmetteur to set
     */
    public void setBicEmetteur(Bic pBicEmetteur);

    /**
     * Returns the AccountIdentifier given to setQxbanEmetteur. It is paired with getBicEmetteur,
     * just as the destinateur pair below is paired.
     */
    public AccountIdentifier getQxbanEmetteur();

    /**
     * Setting the qxbanEmetteur.
     *
     * @param pQxbanEmetteur the qxbanEmetteur to set
     */
    public void setQxbanEmetteur(AccountIdentifier pQxbanEmetteur);

    /**
     * Returns the dateEnvoi.
     *
     * @return the dateEnvoi
     */
    public Date getDateEnvoi();

    /**
     * Setting the dateEnvoi.
     *
     * @param pDateEnvoi the dateEnvoi to set
     */
    public void setDateEnvoi(Date pDateEnvoi);

    /**
     * Returns the biCDestinateur.
     *
     * @return the biCDestinateur
     */
    public Bic getBicDestinateur();

    /**
     * Setting the biCDestinateur.
     *
     * @param pBicDestinateur the biCDestinateur to set
     */
    public void setBicDestinateur(Bic pBicDestinateur);

    /**
     * Returns the qxbanDestinateur.
     *
     * @return the qxbanDestinateur
     */
    public AccountIdentifier getQxbanDestinateur();

    /**
     * Setting the qxbanDestinateur.
     *
     * @param pQxbanDestinateur the qxbanDestinateur to set
     */
    public void setQxbanDestinateur(AccountIdentifier pQxbanDestinateur);

    /**
     * Returns the dateCreation.
     *
     * @return the dateCreation
     */
    public Date getDateCreation();

    /**
     * Return the date of peremption
     *
     * @return date valute
     */
    public Date getDatePeremption();

    /**
     * Setting the date of peremption
     *
     * @param pDateValute date de peremption
     */
    public void setDatePeremption(Date pDateValute);

    /**
     * Setting the dateCreation.
     *
     * @param pDateCreation the dateCreation to set
     */
    public void setDateCreation(Date pDateCreation);

    /**
     * Returns the typeDocument.
     *
     * @return the typeDocument
     */
    public TypeDocument getTypeDocument();

    /**
     * Setting the typeDocument.
     *
     * @param pTypeDocument the typeDocument to set
     */
    public void setTypeDocument(TypeDocument pTypeDocument);

    /**
     * Returns the dateReferenceDocument.
     *
     * @return the dateReferenceDocument
     */
    public Date getDateReferenceDocument();

    /**
     * Setting the dateReferenceDocument.
     *
     * @param pDateReferenceDocument the dateReferenceDocument to set
     */
    public void setDateReferenceDocument(Date pDateReferenceDocument);

    /**
     * Returns the titreDocument.
     *
     * @return the titreDocument
     */
    public String getTitreDocument();

    /**
     * Setting the titreDocument.
     *
     * @param pTitreDocument the titreDocument to set
     */
    public void setTitreDocument(String pTitreDocument);

    /**
     * Returns the referenceDocument.
     *
     * @return the referenceDocument
     */
    public String getReferenceDocument();

    /**
     * Setting the referenceDocument.
     *
     * @param pReferenceDocument the referenceDocument to set
     */
    public void setReferenceDocument(String pReferenceDocument);

    /**
     * Returns the typeMimeDocument.
     *
     * @return the typeMimeDocument
     */
    public TypeMime getTypeMimeDocument();

    /**
     * Setting the typeMimeDocument.
     *
     * @param pTypeMimeDocument the typeMimeDocument to set
     */
    public void setTypeMimeDocument(TypeMime pTypeMimeDocument);

    /**
     * Returns the nomDocument.
     *
     * @return the nomDocument
     */
    public String getNomDocument();

    /**
     * Setting the nomDocument.
     *
     * @param pNomDocument the nomDocument to set
     */
    public void setNomDocument(String pNomDocument);

    /**
     * Returns the fileData.
     *
     * @return the fileData
     */
    public byte[] getFileData();

    /**
     * Setting the fileData.
     *
     * @param pFileData the fileData to set
     */
    public void setFileData(byte[] pFileData);

    /**
     * @return the decoupageFichier
     */
    public List<String> getDecoupageFichier();

    /**
     * @param pDecoupageFichier the decoupageFichier to set
     */
    public void setDecoupageFichier(List<String> pDecoupageFichier);
}
