package com.dallavio.common.operation;

import com.dallavio.common.business.bankfile.AccountIdentifierType;
import com.dallavio.common.business.bankfile.CodeMotifEconomique;
import com.dallavio.common.business.bankfile.PaymentPurpose;
import com.dallavio.common.country.Country;
import com.dallavio.common.currency.Currency;

/**
 * Adds currency, creditor address and economic-purpose data on top of IOperationSepa.
 */
public interface IOperationICT extends IOperationSepa {

    /**
     * Nom de la devise (ex: USD). Zone Ccy
     * */
    Currency getCurrency();

    void setCurrency(Currency currency);

    /**
     * Type du compte destinataire. Zone Id
     * */
    AccountIdentifierType getAccountIdentifierType();

    void setAccountIdentifierType(AccountIdentifierType accountIdentifierType);

    /**
     * Pays Adresse créancier. Zone CtryOfRes
     * */
    Country getCreditorPostalAddressCountry();

    void setCreditorPostalAddressCountry(Country creditorPostalAddressCountry);

    /**
     * Ligne 1 adresse créancier. Zone AdrLine
     * */
    String getCreditorPostalAddressLine1();

    void setCreditorPostalAddressLine1(String creditorPostalAddressLine1);

    /**
     * Lines 2 to 7 repeat the line 1 pattern, with one pair of accessors per line. There is no
     * list form, so going past seven lines means adding new members.
     */
    String getCreditorPostalAddressLine2();

    void setCreditorPostalAddressLine2(String creditorPostalAddressLine2);

    String getCreditorPostalAddressLine3();

    void setCreditorPostalAddressLine3(String creditorPostalAddressLine3);

    String getCreditorPostalAddressLine4();

    void setCreditorPostalAddressLine4(String creditorPostalAddressLine4);

    String getCreditorPostalAddressLine5();

    void setCreditorPostalAddressLine5(String creditorPostalAddressLine5);

    String getCreditorPostalAddressLine6();

    void setCreditorPostalAddressLine6(String creditorPostalAddressLine6);

    String getCreditorPostalAddressLine7();

    void setCreditorPostalAddressLine7(String creditorPostalAddressLine7);

    /**
     * Code motif économique. Zone Cd
     * */
    CodeMotifEconomique getCodeMotifEconomique();

    /**
     * The typed economic-purpose code. getCodeMotifEconomiqueRead holds a String for the Cd zone
     * beside it, and nothing in this interface keeps the two in step.
     */
    void setCodeMotifEconomique(CodeMotifEconomique codeMotifEconomique);

    /**
     * Reférérence de votre identifiant de transaction. Zone Ref
     * */
    String getRefOperation();

    void setRefOperation(String refOperation);

    /**
     * Ressemble beaucoup à la données getRefOperation mais c'est un code Zone Cd
     * */
    String getCodeMotifEconomiqueRead();

    /**
     * The setter's parameter name differs from the property name. Bean tooling still matches on
     * the method names.
     */
    void setCodeMotifEconomiqueRead(String motifEconomiqueRead);

    /**
     * Type et référence du motif économique. Zone PmtTpInf
     * */
    PaymentPurpose getPaymentPurpose();

    /**
     * Holds the purpose type and reference as a single PaymentPurpose object, apart from
     * getRefOperation.
     */
    void setPaymentPurpose(PaymentPurpose paymentPurpose);
}
