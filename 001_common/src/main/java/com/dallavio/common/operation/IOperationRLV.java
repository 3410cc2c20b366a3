/*
 * Declares the accessor contract for an operation of the RLV kind. It adds to IOperation a local
 * code, an OperationInterCode, a RejectCode, a writing number, accounting and effective dates,
 * amounts with their currencies and decimal counts, and a full set of party fields. Detail lines
 * are held as a list of OperationRLVDetailData, each carrying a CodeComplementaire, a label and
 * two reserved strings. Every member is a getter or setter, so any state and any call order come
 * from the implementing class alone.
 */
package com.dallavio.common.operation;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.business.bankfile.RejectCode;
import com.dallavio.common.business.tresorerie.OperationInterCode;
import com.dallavio.common.currency.Currency;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface IOperationRLV extends IOperation
{
	public String getOperationLocalCode();
	public void setOperationLocalCode(String pOperationLocalCode);

	public OperationInterCode getOperationInterCode();
	public void setOperationInterCode(OperationInterCode pOperationInterCode);

	public RejectCode getRejectCode();
	public void setRejectCode(RejectCode pRejectCode);
   
	/**
	 * Integer rather than int, so the writing number can be null.
	 */
	public Integer getWritingNumber();
	public void setWritingNumber(Integer pWritingNumber);

	/**
	 * Each OperationRLVDetailData keeps a raw complementary code as a FieldInError named
	 * OPERATION_DETAIL_CODE_COMPLEMENT; its setCodeComplementaireInError ignores null, so a null
	 * input leaves any earlier recorded value in place.
	 */
	public List<OperationRLVDetailData> getListOperationDetails();
	public void setListOperationDetails(List<OperationRLVDetailData> pListOperationDetails);

	public void setAccountingDate(Date pAccountingDate);
	public Date getAccountingDate();

	public void setEffectiveDate(Date pEffectiveDate);
	public Date getEffectiveDate();

	public void setCurrency(Currency pCurrency);
	public Currency getCurrency();

	/**
	 * The decimal counts here and for the original amount and exchange rate are separate boxed
	 * Integer fields beside the BigDecimal values, so each amount carries its own count and any of
	 * them may be null.
	 */
	public void setNbrOfDecimal(Integer pNbrOfDecimal);
	public Integer getNbrOfDecimal();

	/**
	 * The exemption and availability indexes are single boxed Character values and may be null.
	 */
	public void setIndexExemption(Character pIndexExemption);
	public Character getIndexExemption();

	public void setIndexAvailability(Character pIndexAvailability);
	public Character getIndexAvailability();
	
	public void setCurrencyOfOriginalAmount(Currency pCurrencyOfOriginalAmount);
	public Currency getCurrencyOfOriginalAmount();

	
	public void setNbrOfDecimalOfOriginalAmount(Integer pNbrOfDecimalOfOriginalAmount);
	public Integer getNbrOfDecimalOfOriginalAmount();

	public void setOriginalAmount(BigDecimal pOriginalAmount);
	public BigDecimal getOriginalAmount();
	
	public void setNbrOfDecimalOfExchangeRate(Integer pNbrOfDecimalOfExchangeRate);
	public Integer getNbrOfDecimalOfExchangeRate();

	public void setExchangeRate(BigDecimal pExchangeRate);
	public BigDecimal getExchangeRate();

	/**
	 * Debtor, creditor and both ultimate parties each get a name, an id and an id type as Strings;
	 * only the debtor and creditor also carry an AccountIdentifier.
	 */
	public void setDebtorName(String pDebtorName);
	public String getDebtorName();

	public void setDebtorId(String pDebtorId);
	public String getDebtorId();
	
	public void setDebtorIdType(String pDebtorIdType);
	public String getDebtorIdType();

	public void setDebtorAccountIdentifier(AccountIdentifier pDebtorAccountIdentifier);
	public AccountIdentifier getDebtorAccountIdentifier();

	public void setCreditorName(String pCreditorName);
	public String getCreditorName();

	public void setCreditorId(String pCreditorId);
	public String getCreditorId();

	public void setCreditorIdType(String pCreditorIdType);
	public String getCreditorIdType();

	public void setCreditorAccountIdentifier(AccountIdentifier pCreditorAccountIdentifier);
	public AccountIdentifier getCreditorAccountIdentifier();

	public void setUltimateDebtorName(String pUltimateDebtorName);
	public String getUltimateDebtorName();
	
	public void setUltimateDebtorId(String pUltimateDebtorId);
	public String getUltimateDebtorId();
	
	public void setUltimateDebtorIdType(String pUltimateDebtorType);
	public String getUltimateDebtorIdType();

	public void setUltimateCreditorName(String pUltimateCreditorName);
	public String getUltimateCreditorName();

	public void setUltimateCreditorId(String pUltimateCreditorId);
	public String getUltimateCreditorId();

	public void setUltimateCreditorIdType(String pUltimateCreditorIdType);
	public String getUltimateCreditorIdType();

	public void setCreditorReferenceInformationLine1(String pCreditorReferenceInformationLine1);
	public String getCreditorReferenceInformationLine1();

	public void setCreditorReferenceInformationLine2(String pCreditorReferenceInformationLine2);
	public String getCreditorReferenceInformationLine2();

	public void setEndToEndId(String pEndToEndId);
	public String getEndToEndId();

	public void setPurpose(String pPurpose);
	public String getPurpose();

	public void setPaymentInformationId(String pPaymentInformationId);
	public String getPaymentInformationId();

	public void setInstructionId(String pInstructionId);
	public String getInstructionId();

	public void setMandateId(String pMandateId);
	public String getMandateId();

	public void setSequenceType(String pSequenceType);
	public String getSequenceType();

	/**
	 * LibelleComp, Reserved1 and Reserved2 match the signatures in IOperationVIR, and the reserved
	 * pair also matches IOperationTLMC, so a class implementing several of these needs only one
	 * pair of accessors for each.
	 */
	public String getLibelleComp();
	public void setLibelleComp(String pLibelleComp);

	public void setReserved1(String pReserved1);
	public String getReserved1();

	public void setReserved2(String pReserved2);
	public String getReserved2();

}
