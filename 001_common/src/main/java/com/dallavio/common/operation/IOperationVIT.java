/*
 * Extends IOperation for an operation of the VIT kind. It covers the account identifier type, four
 * reason lines, a motif code, a charge code, a decimal count, the beneficiary's address, national
 * id and country, amount and date qualifiers, a payment mode, a separate charge account with its
 * own type and currency, and a transfer currency. Further groups hold the beneficiary bank, an
 * intermediary bank, purchase and tax details and three instruction lines. The last group gives
 * String counterparts for two country fields and the motif code.
 */
package com.dallavio.common.operation;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.bank.Bic;
import com.dallavio.common.business.bankfile.AccountIdentifierType;
import com.dallavio.common.business.bankfile.CodeMotifEconomique;
import com.dallavio.common.country.Country;
import com.dallavio.common.currency.Currency;
import com.dallavio.common.order.IOrderVIT;

import java.util.Date;

/**
 * The Interface IOperationVIT.
 */
public interface IOperationVIT extends IOperation
{

	public AccountIdentifierType getAccountIdentifierType();

	public void setAccountIdentifierType(AccountIdentifierType accountIdentifierType);

	public String getReason1();

	public void setReason1(String reason1);

	public String getReason2();

	public void setReason2(String reason2);

	public String getReason3();

	public void setReason3(String reason3);

	public String getReason4();

	public void setReason4(String reason4);

	public CodeMotifEconomique getMotifCode();

	public void setMotifCode(CodeMotifEconomique motifCode);

	/**
	 * The charge code type is nested in IOrderVIT, so this operation interface depends on the
	 * order interface for its values.
	 */
	public IOrderVIT.CodeImputationFrais getChargeCode();

	public void setChargeCode(IOrderVIT.CodeImputationFrais chargeCode);

	/**
	 * Here the decimal count is a primitive int, unlike the boxed Integer in IOperationRLV, so it
	 * cannot be null.
	 */
	public void setNbrOfDecimal(int nbrOfDecimal);

	public int getNbrOfDecimal();

	public String getBeneficiaryAddress1();

	public void setBeneficiaryAddress1(String beneficiaryAddress1);

	public String getBeneficiaryAddress2();

	public void setBeneficiaryAddress2(String beneficiaryAddress2);

	public String getBeneficiaryAddress3();

	public void setBeneficiaryAddress3(String beneficiaryAddress3);

	public String getBeneficiaryNationalId();

	public void setBeneficiaryNationalId(String beneficiaryNationalId);

	public Country getBeneficiaryCountry();

	public void setBeneficiaryCountry(Country beneficiaryCountry);

	/**
	 * QualifAmount and QualifDate are free Strings with no type to limit their content, unlike the
	 * typed Country and Currency fields around them.
	 */
	public String getQualifAmount();

	public void setQualifAmount(String qualifAmount);

	/**
	 * BDFCountry is a Country kept apart from the beneficiary country and the bank countries.
	 */
	public Country getBDFCountry();

	public void setBDFCountry(Country bdfCountry);

	public String getPaymentMode();

	public void setPaymentMode(String paymentMode);

	/**
	 * Charges have their own AccountIdentifierType, AccountIdentifier and Currency, separate from
	 * the main account type and the transfer currency.
	 */
	public AccountIdentifierType getChargeAccountIdentifierType();

	public void setChargeAccountIdentifierType(AccountIdentifierType chargeAccountIdentifierType);

	public AccountIdentifier getChargeAccountIdentifier();

	public void setChargeAccountIdentifier(AccountIdentifier chargeAccountIdentifier);

	public Currency getChargeCurrency();

	public void setChargeCurrency(Currency chargeCurrency);

	public String getQualifDate();

	public void setQualifDate(String qualifDate);

	public Date getDate();

	public void setDate(Date date);

	public Currency getTransferCurrency();

	public void setTransferCurrency(Currency transferCurrency);

	///////////////////// INFOS COFFRE ////////////////////

	public String getBeneficiaryBankLabel();

	/**
	 * The intermediary bank group below repeats this shape exactly: a label, three address lines,
	 * a Bic and a Country.
	 */
	public void setBeneficiaryBankLabel(String beneficiaryBankLabel);

	public String getBeneficiaryBankAddressl();

	public void setBeneficiaryBankAddressl(String beneficiaryBankAddressl);

	public String getBeneficiaryBankAddress2();

	public void setBeneficiaryBankAddress2(String beneficiaryBankAddress2);

	public String getBeneficiaryBankAddress3();

	public void setBeneficiaryBankAddress3(String beneficiaryBankAddress3);

	public Bic getBeneficiaryBankBic();

	public void setBeneficiaryBankBic(Bic beneficiaryBankBic);

	public Country getBeneficiaryBankCountry();

	public void setBeneficiaryBankCountry(Country beneficiaryBankCountry);

	///////////////////// BANQUE INTERMEDIAIRE ////////////////////

	public String getIntermediaryBankLabel();

	public void setIntermediaryBankLabel(String intermediaryBankLabel);

	public String getIntermediaryBankAddressl();

	public void setIntermediaryBankAddressl(String intermediaryBankAddressl);

	public String getIntermediaryBankAddress2();

	public void setIntermediaryBankAddress2(String intermediaryBankAddress2);

	public String getIntermediaryBankAddress3();

	public void setIntermediaryBankAddress3(String intermediaryBankAddress3);

	public Bic getIntermediaryBankBic();

	public void setIntermediaryBankBic(Bic intermediaryBankBic);

	public Country getIntermediaryBankCountry();

	public void setIntermediaryBankCountry(Country intermediaryBankCountry);

	///////////////////// INFOS COMPLEMENTAIRES ////////////////////

	public String getCurrencyPurchased();

	/**
	 * CurrencyPurchased is a String rather than a Currency, and TaxRate is a String rather than a
	 * number, so neither is parsed or checked through its type.
	 */
	public void setCurrencyPurchased(String currencyPurchased);

	public String getChangeContractRef();

	public void setChangeContractRef(String changeContractRef);

	public Date getPurchaseDate();

	public void setPurchaseDate(Date purchaseDate);

	public String getTaxRate();

	public void setTaxRate(String taxRate);

	///////////////////// INFOS D'ACHEMINEMENT ////////////////////

	public String getInstructions1();

	public void setInstructions1(String instructions1);

	public String getInstructions2();

	public void setInstructions2(String instructions2);

	public String getInstructions3();

	public void setInstructions3(String instructions3);

	
	/**
	 * These Read accessors pair String values with the typed beneficiary bank country, motif code
	 * and beneficiary country. The interface does not link the text and typed forms, so each must
	 * be set on its own.
	 */
	public void setBeneficiaryBankCountryRead(String pBeneficiaryBankCountryRead);
	
	public String getBeneficiaryBankCountryRead();
	
	
	public String getMotifCodeRead();
	
	public void setMotifCodeRead(String pCodeMotifEconomiqueRead);
	
	public void setBeneficiaryCountryRead(String pBeneficiaryCountryRead);
	
	public String getBeneficiaryCountryRead();
	

}
