package com.dallavio.common.business.bankfile;

import com.dallavio.common.account.AccountIdentifier;

import java.util.Date;

/**
 * A bean for bankFile type LAP.
 * LAP bankingFile can be REMISE file  or PRELEVEMENT file.
 * A LAP file contains ONLY orders of one cfonb type and of a single type of bankingTransaction (Remise of prelevement).
 */
public interface IBankFileLAP extends IBankFile {
	
	/** 
	 * get the first reserved zone.
	 * @return the reserved characters
	 */
	String getReserved1();

	/**
	 * set the first reserved zone.
	 * @param reserved1 the reserved characters
	 */
	void setReserved1(String reserved1);
	
	/**
	 * get the creation date aka processing Date (date traitement).
	 * @return the date
	 */
	Date getCreationDate();

	/**
	 * set the creation date aka processing Date (date traitement).
	 * @param processingDate the date to set
	 */
	void setCreationDate(Date processingDate);
	
	/** 
	 * get the second reserved zone.
	 * @return the reserved characters
	 */
	String getReserved2();

	/**
	 * set the second reserved zone.
	 * @param reserved2 the reserved characters
	 */
	void setReserved2(String reserved2);
	
	/**
	 * get the bank code of the chef remiser code.
	 * @return the chef remiser code
	 */
	String getChefFileCode();
	
	/**
	 * set the bank code of the chef remiser code.
	 * @param bankFileChefCode the chef remiser code
	 */
	void setChefFileCode(String bankFileChefCode);
	
	/**
	 * get the emitter account identifier.
	 * @return the account identifier
	 */
	AccountIdentifier getAccountIdentifier();
	
	/**
	 * set the sender account identifier.
	 * @param AccountIdentifier the account identifier
	 */
	void setAccountIdentifier(AccountIdentifier AccountIdentifier);
	
	/**
	 * is used ONLY for prelevement file.
	 * @return the name of the beneficiary company
	 */
	String getBeneficiaryName();
	
	/**
	 * is used ONLY for prelevement file.
	 * @param beneficiaryName the name of the company who benefits from this prelevement
	 */
	void setBeneficiaryName(String beneficiaryName);
	
	/**
	 * get the processing reference (numero du "fichier d'impayé").
	 * @return processing reference
	 */
	String getProcessingReference();
	
	/**
	 * set the processing reference (numero du "fichier d'impayé").
	 * @param processingReference the processing reference
	 */
	void setProcessingReference(String processingReference);
	
	
	/**
	 * get the third reserved zone.
	 * @return the reserved characters
	 */
	String getReserved3();
	
	/**
	 * set the third reserved zone.
	 * @param reserved3 the reserved characters
	 */
	void setReserved3(String reserved3);
	
	/**
	 * get the first reserved zone of the end record.
	 * @return the reserved characters
	 */
	String getReservedEnd1();
	
	/**
	 * set the first reserved zone of the end record.
	 * @param reservedEnd1 the reserved characters
	 */
	void setReservedEnd1(String reservedEnd1);
	
	/**
	 * get the prelevement date /  payment date (date de prélèvement).
	 * @return the prelevement date
	 */
	Date getPaymentDate();
	
	/**
	 * set the prelevement date / payment date (date de prélèvement).
	 * @param paymentDate the prelevement date
	 */
	void setPaymentDate(Date paymentDate);
	
	/**
	 * get the second reserved zone of the end record.
	 * @return the reserved characters
	 */
	String getReservedEnd2();
	
	/**
	 * set the second reserved zone of the end record.
	 * @param reservedEnd2 the reserved characters
	 */
	void setReservedEnd2(String reservedEnd2);
	
	/**
	 * get the third reserved zone of the end record.
	 * @return the reserved characters
	 */
	String getReservedEnd3();
	
	/**
	 * set the third reserved zone of the end record.
	 * @param reservedEnd3 the reserved characters
	 */
	void setReservedEnd3(String reservedEnd3);
	
	/**
	 * get the fourth reserved zone of the end record.
	 * @return the reserved characters
	 */
	String getReservedEnd4();
	
	/**
	 * set the fourth reserved zone of the end record.
	 * @param reservedEnd4 the reserved characters
	 */
	void setReservedEnd4(String reservedEnd4);
	
}
