/*
 * Declares the readable and writable properties of one statement entry: bank, ordering account and
 * currency, dates, labels, operation codes, reject code and flags, amounts with exchange rate, and
 * the debtor, creditor and ultimate party fields. Every property except the transaction direction
 * comes as a getter and setter pair, so implementations act as plain holders.
 * getTransactionDirection alone has no setter, so each implementation derives it;
 * EcritureTresorerieReleveBase reads it from the sign of the amount.
 */
package com.dallavio.common.business.tresorerie;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.bank.Bic;
import com.dallavio.common.currency.Currency;

import java.math.BigDecimal;
import java.util.Date;

public interface IEcritureTresorerieReleve
{

	Bic getBic();
	void setBic(Bic pBic);
	
	AccountIdentifier getOrderingAccountIdentifier();
	void setOrderingAccountIdentifier(AccountIdentifier pOrderingAccountIdentifier);
	
	void setCurrency(Currency pCurrency);
	Currency getCurrency();
	
	void setInsertingDbDate(Date pInsertingDbDate);
	Date getInsertingDbDate();
	
	void setOriginData(String pOriginData);
	String getOriginData();
	
	void setAccountingDate(Date pAccountingDate);
	Date getAccountingDate();
	
	void setEffectiveDate(Date pEffectiveDate);
	Date getEffectiveDate();
	
	String getLibelle();
	void setLibelle(String pLibelle);
	
	Integer getWritingNumber();
	void setWritingNumber(Integer pWritingNumber);
	
	void setReference(String pReference);
	String getReference();
	
	String getOperationLocalCode();
	void setOperationLocalCode(String pOperationLocalCode);
	
	/**
	 * The operation code is an OperationInterCode object, which carries its own transaction
	 * direction alongside the one derived from the amount.
	 */
	OperationInterCode getOperationInterCode();
	void setOperationInterCode(OperationInterCode pOperationInterCode);
	
	String getRejectCode();
	void setRejectCode(String pRejectCode);
	
	void setIndexExemption(Character pIndexExemption);
	Character getIndexExemption();
	
	void setIndexAvailability(Character pIndexAvailability);
	Character getIndexAvailability();
	
	/**
	 * Read-only. In EcritureTresorerieReleveBase the direction follows the amount's sign, so
	 * setting an amount of the other sign is how to change it there.
	 */
	TransactionDirection getTransactionDirection();

	BigDecimal getAmount();
	void setAmount(BigDecimal pAmount);
	
	void setCurrencyOfOriginalAmount(Currency pCurrency);
	Currency getCurrencyOfOriginalAmount();
	
	/**
	 * Decimal counts are separate Integer properties, not read from the BigDecimal scale, so an
	 * implementation can hold a count that differs from the value's own scale.
	 */
	void setNbrOfDecimalOfOriginalAmount(Integer pNbrOfDecimal);
	Integer getNbrOfDecimalOfOriginalAmount();
	
	void setOriginalAmount(BigDecimal pAmount);
	BigDecimal getOriginalAmount();

	void setNbrOfDecimalOfExchangeRate(Integer pNbrOfDecimal);
	Integer getNbrOfDecimalOfExchangeRate();
	
	void setExchangeRate(BigDecimal pExchangeRate);
	BigDecimal getExchangeRate();
	
	void setDebtorName(String pDebtorName);
	String getDebtorName();
	
	void setDebtorId(String pDebtorId);
	String getDebtorId();
	
	void setDebtorIdType(String pDebtorIdType);
	String getDebtorIdType();
	
	/**
	 * Debtor and creditor accounts use the same AccountIdentifier type as the ordering account.
	 */
	void setDebtorAccountIdentifier(AccountIdentifier pAccountIdentifier);
	AccountIdentifier getDebtorAccountIdentifier();

	void setCreditorName(String pCreditorName);
	String getCreditorName();
	
	void setCreditorId(String pCreditorId);
	String getCreditorId();
	
	void setCreditorIdType(String pCreditorIdType);
	String getCreditorIdType();
	
	void setCreditorAccountIdentifier(AccountIdentifier pAccountIdentifier);
	AccountIdentifier getCreditorAccountIdentifier();
	
	void setUltimateDebtorName(String pUltimateDebtorName);
	String getUltimateDebtorName();
	
	void setUltimateDebtorId(String pUltimateDebtorId);
	String getUltimateDebtorId();
	
	void setUltimateDebtorIdType(String pUltimateDebtorIdType);
	String getUltimateDebtorIdType();
	
	void setUltimateCreditorName(String pUltimateCreditorName);
	String getUltimateCreditorName();
	
	void setUltimateCreditorId(String pUltimateCreditorId);
	String getUltimateCreditorId();
	
	void setUltimateCreditorIdType(String pUltimateCreditorIdType);
	String getUltimateCreditorIdType();
	
	/**
	 * The creditor reference is exposed as two separate lines.
	 */
	void setCreditorReferenceInformationLine1(String pReferenceInformationLine);
	String getCreditorReferenceInformationLine1();
	
	
	void setCreditorReferenceInformationLine2(String pReferenceInformationLine);
	String getCreditorReferenceInformationLine2();
	
	void setEndToEndId(String pEndToEndId);
	String getEndToEndId();
	
	void setPaymentInformationId(String pPaymentInformationId);
	String getPaymentInformationId();
	
	void setInstructionId(String pInstructionId);
	String getInstructionId();
	
	void setMandateId(String pMandateId);
	String getMandateId();
	
	void setSequenceType(String pSequenceType);
	String getSequenceType();

	String getLibelleComp();

	void setLibelleComp(String pLibelleComp);
}
