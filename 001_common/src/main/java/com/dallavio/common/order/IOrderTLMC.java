package com.dallavio.common.order;

import com.dallavio.common.business.bankfile.AccountIdentifierType;
import com.dallavio.common.business.bankfile.Cmc7Zone;
import com.dallavio.common.company.Siret;

/**
 * TLMC order. It holds the issuer name and Siret, a CMC7 zone and the charge account type. The
 * adjusted-amount flag is a Boolean, so null is a third state distinct from false.
 */
public interface IOrderTLMC extends IOrder {
    /**
     * Returns issuer name
     *
     * @return name issuer name
     */
    public String getIssuerName();

    /**
     * Setting issuer name
     *
     * @param pIssuerName issuer name
     */
    public void setIssuerName(String pIssuerName);

    /**
     * Returns issuer Siret
     *
     * @return Siret issuer Siret
     */
    public Siret getIssuerSiret();

    /**
     * Setting issuer Siret
     *
     * @param pIssuerSiret issuer Siret
     */
    public void setIssuerSiret(Siret pIssuerSiret);

    /**
     * Returns field zone Cmc7
     *
     * @return Cmc7 zone
     */
    public Cmc7Zone getBordereauCmc7();

    /**
     * Setting field Cmc7
     *
     * @param pCmc7 Cmc7 zone
     */
    public void setBordereauCmc7(Cmc7Zone pCmc7);

    /**
     * No width is noted for this reserved field.
     */
    public String getReserved1();

    public void setReserved1(String pReserved);

    /**
     * Returns true if an amount able to be modified is saved on the receipts in the lot.
     *
     * @return adjusted True si saisie de montant autorisée
     */
    public Boolean getIsAjustedAmount();

    /**
     * Setting true if an amount able to be modified is saved on the receipts in the lot.
     *
     * @param pAdjusted True to adjust the amount
     */
    public void setIsAjustedAmount(Boolean pAdjusted);

    /**
     * No width is noted for this reserved end field.
     */
    public String getReservedEnd1();

    public void setReservedEnd1(String pReservedEnd);

    /**
     * Returns account Type on which fees should be charged
     *
     * @return acount identifier type
     */
    public AccountIdentifierType getChargeAccountIdentifierType();

    /**
     * Setting account Type on which fees should be charged
     *
     * @param accountIdentifierType acount identifier type
     */
    public void setChargeAccountIdentifierType(AccountIdentifierType accountIdentifierType);
}
