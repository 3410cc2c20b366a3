/*
 * Default list of SEPA reject reasons. Each constant wraps one SepaRejectCode built from its own
 * name and a four-character SEPA reason code, and the getEnumValue results can be loaded into
 * SepaRejectCodes and found there by that code.
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.SepaRejectCode;
import com.dallavio.common.tech.utils.dynenum.IStaticEnumToDynEnum;

/**
 *
 * Codes d'erreur SEPA
 *
 */
public enum SepaRejectCodesDefault implements IStaticEnumToDynEnum<SepaRejectCode> {
    /**
     * Each SEPA code appears once in this list, so a scan by code finds at most one default entry.
     */
    IncorrectAccountNumber("AC01"),
    ClosedAccountNumber("AC04"),
    BlockedAccount("AC06"),
    InvalidDebtorAccountType("AC13"),
    TransactionForbidden("AG01"),
    InvalidBankOperationCode("AG02"),
    InsufficientFunds("AM04"),
    Duplication("AM05"),
    TransactionHasAlreadyBeenReturned("ARDT"),
    MissingCreditorAddress("BE04"),
    UnrecognisedInitiatingParty("BE05"),
    CustomerDecision("CUST"),
    DuplicatePayment("DUPL"),
    InvalidFileFormat("FF01"),
    InvalidLocalInstrumentCode("FF05"),
    FollowingCancellationRequest("FOCR"),
    FraudulentOriginatedCreditTransfer("FRAD"),
    LegalDecision("LEGL"),
    NoMandate("MD01"),
    MissingMandatoryInformationInMandat("MD02"),
    RefundRequestByEndCustomer("MD06"),
    EndCustomerDeceased("MD07"),
    NotSpecifiedReasonCustomerGenerated("MS02"),
    NotSpecifiedReasonAgentGenerated("MS03"),
    NoAnswerFromCustomer("NOAS"),
    NoOriginalTransactionReceived("NOOR"),
    BankIdentifierIncorrect("RC01"),
    MissingDebtorAccountorIdentification("RR01"),
    MissingDebtorNameorAddress("RR02"),
    MissingCreditorNameorAddress("RR03"),
    RegulatoryReason("RR04"),
    SpecificServiceOfferedByDebtorAgent("SL01"),
    TechnicalProblems("TECH"),
    CutOffTime("TM01"),
    ;

    private final SepaRejectCode sepaRejectCode;

    /**
     * Passes name() first, so constant names such as CutOffTime end up inside the value; renaming
     * a constant changes it.
     */
    SepaRejectCodesDefault(String pSepaCode) {
        this.sepaRejectCode = new SepaRejectCode(name(), pSepaCode);
    }

    @Override
    public SepaRejectCode getEnumValue() {
        return this.sepaRejectCode;
    }
}
