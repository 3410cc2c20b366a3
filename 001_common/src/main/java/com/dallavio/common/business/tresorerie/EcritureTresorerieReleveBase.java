/*
 * Holds one statement entry as a mutable bean behind IEcritureTresorerieReleve: bank and account,
 * dates, labels, operation codes, a signed amount with its original currency amount and exchange
 * rate, and debtor, creditor and ultimate party details. Every setter stores its argument without
 * checks, and every getter returns the stored reference, so changing one value never recomputes
 * another. The one derived value is getTransactionDirection, read from the sign of amount, so
 * amount must be set before that call. No constructor is declared, so a new instance starts with
 * every field null.
 */
package com.dallavio.common.business.tresorerie;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.bank.Bic;
import com.dallavio.common.currency.Currency;

import java.math.BigDecimal;
import java.util.Date;

public class EcritureTresorerieReleveBase
implements IEcritureTresorerieReleve
{
	/**
	 * Fields have package access, so code in this package can assign them directly without going
	 * through the setters.
	 */
	Bic bic;
	AccountIdentifier orderingAccountIdentifier;
	Currency currency;
	Date insertingDbDate;
	String originData;
	Date accountingDate;
	Date effectiveDate;
	String libelle;
	/**
	 * Boxed Integer, so an absent writing number stays null instead of reading as 0.
	 */
	Integer writingNumber;
	String reference;
	String operationLocalCode;
	OperationInterCode operationInterCode;
	String rejectCode;
	/**
	 * Boxed Character flags, each null until set, so callers that unbox them must check for null
	 * first.
	 */
	Character indexExemption;
	Character indexAvailability;
	/**
	 * Signed: its sign alone decides getTransactionDirection, with negative giving DEBIT and zero
	 * or positive giving CREDIT.
	 */
	BigDecimal amount;
	Currency currencyOfOriginalAmount;
	/**
	 * The decimal counts are kept apart from the BigDecimal values they go with. Nothing here
	 * compares them with the values' scale, so 12.345 stored with a count of 2 is kept as given.
	 */
	Integer nbrOfDecimalOfOriginalAmount;
	BigDecimal originalAmount;
	Integer nbrOfDecimalOfExchangeRate;
	BigDecimal exchangeRate;
	
	//sepa
	String libelleComp;
	/**
	 * Each party's name, id and id type are separate fields with no link between them, so setting
	 * an id leaves its type untouched.
	 */
	String debtorName;
	String debtorId;
	String debtorIdType;
	AccountIdentifier debtorAccountIdentifier;
	String creditorName;
	String creditorId;
	String creditorIdType;
	AccountIdentifier creditorAccountIdentifier;
	String ultimateDebtorName;
	String ultimateDebtorId;
	String ultimateDebtorIdType;
	String ultimateCreditorName;
	String ultimateCreditorId;
	String ultimateCreditorIdType;
	/**
	 * The creditor reference is split into two independent lines, each set and read on its own.
	 */
	String creditorReferenceInformationLine1;
	String creditorReferenceInformationLine2;
	String endToEndId;
	String paymentInformationId;
	String instructionId;
	String mandateId;
	String sequenceType;
	
	
	
	/**
	 * Getters hand back the stored object itself, so a Date obtained here and then changed by the
	 * caller changes this entry too.
	 */
	@Override
	public Date getAccountingDate()
	{
		return accountingDate;
	}
	
	@Override
	public BigDecimal getAmount()
	{
		return amount;
	}
	
	@Override
	public Bic getBic()
	{
		return bic;
	}
	
	@Override
	public AccountIdentifier getCreditorAccountIdentifier()
	{
		return creditorAccountIdentifier;
	}
	
	@Override
	public String getCreditorId()
	{
		return creditorId;
	}
	
	@Override
	public String getCreditorIdType()
	{
		return creditorIdType;
	}
	
	@Override
	public String getCreditorName()
	{
		return creditorName;
	}

	@Override
	public String getCreditorReferenceInformationLine1()
	{
		return creditorReferenceInformationLine1;
	}
	
	@Override
	public String getCreditorReferenceInformationLine2()
	{
		return creditorReferenceInformationLine2;
	}
	
	@Override
	public Currency getCurrency()
	{
		return currency;
	}
	
	@Override
	public Currency getCurrencyOfOriginalAmount()
	{
		return currencyOfOriginalAmount;
	}
	
	@Override
	public AccountIdentifier getDebtorAccountIdentifier()
	{
		return debtorAccountIdentifier;
	}
	
	@Override
	public String getDebtorId()
	{
		return debtorId;
	}

	@Override
	public String getDebtorIdType()
	{
		return debtorIdType;
	}
	
	@Override
	public String getDebtorName()
	{
		return debtorName;
	}
	
	/**
	 * accountingDate and effectiveDate are independent, and no order between them is checked.
	 */
	@Override
	public Date getEffectiveDate()
	{
		return effectiveDate;
	}
	
	
	@Override
	public String getEndToEndId()
	{
		return endToEndId;
	}
	
	/**
	 * exchangeRate is only stored: nothing here multiplies originalAmount by it or compares the
	 * result with amount.
	 */
	@Override
	public BigDecimal getExchangeRate()
	{
		return exchangeRate;
	}
	
	
	@Override
	public Character getIndexAvailability()
	{
		return indexAvailability;
	}
	
	@Override
	public Character getIndexExemption()
	{
		return indexExemption;
	}
	
	@Override
	public Date getInsertingDbDate()
	{
		return insertingDbDate;
	}
	
	@Override
	public String getInstructionId()
	{
		return instructionId;
	}
	
	@Override
	public String getLibelle()
	{
		return libelle;
	}
	
	
	@Override
	public String getLibelleComp()
	{
		return libelleComp;
	}
	
	@Override
	public String getMandateId()
	{
		return mandateId;
	}
	
	
	@Override
	public Integer getNbrOfDecimalOfExchangeRate()
	{
		return nbrOfDecimalOfExchangeRate;
	}
	
	@Override
	public Integer getNbrOfDecimalOfOriginalAmount()
	{
		return nbrOfDecimalOfOriginalAmount;
	}
	
	/**
	 * The returned code carries its own TransactionDirection, which getTransactionDirection below
	 * does not read.
	 */
	@Override
	public OperationInterCode getOperationInterCode()
	{
		return operationInterCode;
	}
	
	@Override
	public String getOperationLocalCode()
	{
		return operationLocalCode;
	}
	
	@Override
	public AccountIdentifier getOrderingAccountIdentifier()
	{
		return orderingAccountIdentifier;
	}
	
	@Override
	public String getOriginData()
	{
		return originData;
	}
	
	
	@Override
	public BigDecimal getOriginalAmount()
	{
		return originalAmount;
	}
	
	@Override
	public String getPaymentInformationId()
	{
		return paymentInformationId;
	}
	
	
	@Override
	public String getReference()
	{
		return reference;
	}
	
	@Override
	public String getRejectCode()
	{
		return rejectCode;
	}
	
	@Override
	public String getSequenceType()
	{
		return sequenceType;
	}
	
	
	/**
	 * Computed on every call from amount and never stored. A null amount throws
	 * NullPointerException, and zero counts as CREDIT, unlike TransactionDirection._getFromAmount,
	 * which gives BOTH for zero. For example, -12.50 gives DEBIT, while 0.00 and 3 give CREDIT.
	 */
	@Override
	public TransactionDirection getTransactionDirection()
	{
		if (amount.signum() >= 0)
			return TransactionDirection.CREDIT;
		else
			return TransactionDirection.DEBIT;
	}
	
	
	@Override
	public String getUltimateCreditorId()
	{
		return ultimateCreditorId;
	}
	
	@Override
	public String getUltimateCreditorIdType()
	{
		return ultimateCreditorIdType;
	}
	
	@Override
	public String getUltimateCreditorName()
	{
		return ultimateCreditorName;
	}
	
	@Override
	public String getUltimateDebtorId()
	{
		return ultimateDebtorId;
	}

	@Override
	public String getUltimateDebtorIdType()
	{
		return ultimateDebtorIdType;
	}
	
	@Override
	public String getUltimateDebtorName()
	{
		return ultimateDebtorName;
	}
	
	@Override
	public Integer getWritingNumber()
	{
		return writingNumber;
	}
	
	/**
	 * Keeps the caller's Date object, not a copy, so later changes to that object show through
	 * getAccountingDate.
	 */
	@Override
	public void setAccountingDate(Date pAccountingDate)
	{
		accountingDate = pAccountingDate;
	}
	
	/**
	 * Replacing amount with one of the other sign flips getTransactionDirection. Null is accepted
	 * here but makes that method throw.
	 */
	@Override
	public void setAmount(BigDecimal pAmount)
	{
		amount = pAmount;
	}
	
	@Override
	public void setBic(Bic pBic)
	{
		bic = pBic;
	}
	
	
	/**
	 * Writes only the creditor field, though its parameter name matches the debtor setter's.
	 */
	@Override
	public void setCreditorAccountIdentifier(AccountIdentifier pAccountIdentifier)
	{
		creditorAccountIdentifier = pAccountIdentifier;
	}
	
	@Override
	public void setCreditorId(String pCreditorId)
	{
		creditorId = pCreditorId;
	}
	
	@Override
	public void setCreditorIdType(String pCreditorIdType)
	{
		creditorIdType = pCreditorIdType;
	}
	
	@Override
	public void setCreditorName(String pCreditorName)
	{
		creditorName = pCreditorName;
	}
	
	@Override
	public void setCreditorReferenceInformationLine1(String pReferenceInformationLine)
	{
		creditorReferenceInformationLine1 = pReferenceInformationLine;
	}
	
	
	@Override
	public void setCreditorReferenceInformationLine2(String pReferenceInformationLine)
	{
		creditorReferenceInformationLine2 = pReferenceInformationLine;
	}
	
	@Override
	public void setCurrency(Currency pCurrency)
	{
		currency = pCurrency;
	}
	
	@Override
	public void setCurrencyOfOriginalAmount(Currency pCurrency)
	{
		currencyOfOriginalAmount = pCurrency;
	}
	
	@Override
	public void setDebtorAccountIdentifier(AccountIdentifier pAccountIdentifier)
	{
		debtorAccountIdentifier = pAccountIdentifier;
	}
	
	@Override
	public void setDebtorId(String pDebtorId)
	{
		debtorId = pDebtorId;
	}
	
	@Override
	public void setDebtorIdType(String pDebtorIdType)
	{
		debtorIdType = pDebtorIdType;
	}
	
	@Override
	public void setDebtorName(String pDebtorName)
	{
		debtorName = pDebtorName;
	}
	
	@Override
	public void setEffectiveDate(Date pEffectiveDate)
	{
		effectiveDate = pEffectiveDate;
	}

	
	@Override
	public void setEndToEndId(String pEndToEndId)
	{
		endToEndId = pEndToEndId;
	}
	
	/**
	 * Stores the rate alone and leaves amount and originalAmount as they are.
	 */
	@Override
	public void setExchangeRate(BigDecimal pExchangeRate)
	{
		exchangeRate = pExchangeRate;
	}
	
	@Override
	public void setIndexAvailability(Character pIndexAvailability)
	{
		indexAvailability = pIndexAvailability;
	}
	
	@Override
	public void setIndexExemption(Character pIndexExemption)
	{
		indexExemption = pIndexExemption;
	}
	
	@Override
	public void setInsertingDbDate(Date pInsertingDbDate)
	{
		insertingDbDate = pInsertingDbDate;
	}
	
	@Override
	public void setInstructionId(String pInstructionId)
	{
		instructionId = pInstructionId;
	}
	
	@Override
	public void setLibelle(String pLibelle)
	{
		libelle = pLibelle;
	}
	
	@Override
	public void setLibelleComp(String pLibelleComp)
	{
		libelleComp= pLibelleComp;
	}
	
	@Override
	public void setMandateId(String pMandateId)
	{
		mandateId = pMandateId;
	}
	
	/**
	 * Like the other count setter, this accepts any Integer, including null or a negative value.
	 */
	@Override
	public void setNbrOfDecimalOfExchangeRate(Integer pNbrOfDecimal)
	{
		nbrOfDecimalOfExchangeRate = pNbrOfDecimal;
	}
	
	@Override
	public void setNbrOfDecimalOfOriginalAmount(Integer pNbrOfDecimal)
	{
		nbrOfDecimalOfOriginalAmount = pNbrOfDecimal;
	}
	
	/**
	 * Does not touch amount, so the entry's direction stays the same whatever direction the new
	 * code carries.
	 */
	@Override
	public void setOperationInterCode(OperationInterCode pOperationInterCode)
	{
		operationInterCode = pOperationInterCode;
	}
	
	@Override
	public void setOperationLocalCode(String pOperationLocalCode)
	{
		operationLocalCode = pOperationLocalCode;
	}
	
	@Override
	public void setOrderingAccountIdentifier(AccountIdentifier pOrderingAccountIdentifier)
	{
		orderingAccountIdentifier = pOrderingAccountIdentifier;
	}
	
	@Override
	public void setOriginData(String pOriginData)
	{
		originData = pOriginData;
	}
	
	@Override
	public void setOriginalAmount(BigDecimal pAmount)
	{
		originalAmount = pAmount;
	}
	
	@Override
	public void setPaymentInformationId(String pPaymentInformationId)
	{
		paymentInformationId = pPaymentInformationId;
	}
	
	@Override
	public void setReference(String pReference)
	{
		reference = pReference;
	}
	
	@Override
	public void setRejectCode(String pRejectCode)
	{
		rejectCode = pRejectCode;
	}
	
	@Override
	public void setSequenceType(String pSequenceType)
	{
		sequenceType = pSequenceType;
	}
	
	@Override
	public void setUltimateCreditorId(String pUltimateCreditorId)
	{
		ultimateCreditorId = pUltimateCreditorId;
	}
	
	@Override
	public void setUltimateCreditorIdType(String pUltimateCreditorIdType)
	{
		ultimateCreditorIdType = pUltimateCreditorIdType;
	}
	
	@Override
	public void setUltimateCreditorName(String pUltimateCreditorName)
	{
		ultimateCreditorName = pUltimateCreditorName;
	}
	
	@Override
	public void setUltimateDebtorId(String pUltimateDebtorId)
	{
		ultimateDebtorId = pUltimateDebtorId;
	}
	
	@Override
	public void setUltimateDebtorIdType(String pUltimateDebtorIdType)
	{
		ultimateDebtorIdType = pUltimateDebtorIdType;
	}
	
	@Override
	public void setUltimateDebtorName(String pUltimateDebtorName)
	{
		ultimateDebtorName = pUltimateDebtorName;
	}
	
	@Override
	public void setWritingNumber(Integer pWritingNumber)
	{
		writingNumber = pWritingNumber;
	}

}
