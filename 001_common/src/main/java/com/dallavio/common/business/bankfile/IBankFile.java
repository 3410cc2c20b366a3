package com.dallavio.common.business.bankfile;

import com.dallavio.common.business.filetype.FileType;
import com.dallavio.common.exception.catcher.FieldInError;
import com.dallavio.common.order.IOrder;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * An interface for banking files 	(cheques file, LAP file, PRELEVEMENT file...)
 * A banking file is stored inside a batch, it contains only one type of order (of a single type of bankingTransaction).
 */
public interface IBankFile {
	
	/**
	 * Type of specific format informations.
	 * When the bank file is generated, it should be prepared to the end format 
	 * (ready to output in final file).
	 */
	public static enum SpecificFormatInformation {
		/** No type. */
		NONE,
		/** PC / Windows Ending - CRLF. */
		WITH_WINDOWS_CRLF,
		/** Unix / Linux/ MAC ending - LF. */
		WITH_UNIX_LF
	}
	
	/**
	 * get the id.
	 */
	Integer 				getId();

	/**
	 * Unique reference of the file.
	 */
	Long getReference();

	/**
	 * set the bank file reference.
	 * @param reference file reference
	 */
	void setReference(Long reference);

	/**
	 * get the submission date.
	 * @return submission date
	 */
	Date getSubmissionDate();

	/** 
	 * set the submission date.
	 * @param submissionDate Date to set
	 */
	void setSubmissionDate(Date submissionDate);

	/**
	 * get the file codename (type). Code files are listed in a dictionary.
	 * @return file type code
	 */
	FileType getFileType();

	/**
	 * set the file codename (type). Code files are listed/understood by the system.
	 * @param fileType the fileType to set
	 */
	void setFileType(FileType fileType);

	/** 
	 * Origin of the bank file. (code name of an company or an entity)
	 * @return the origin
	 */
	String getOrigin();

	/** 
	 * set the origin. (code name of a company or an entity)
	 * @param origin the origin to set
	 */
	void setOrigin(String origin);

	/** 
	 * number of operation.
	 * @return the nrbOperation
	 */
	int getNbrOperation();

	/**
	 * set the number of operation.
	 * @param nbrOperation the nbrOperation to set
	 */
	void setNbrOperation(int nbrOperation);

	/**
	 * number of orders.
	 * @return the nbrOrder
	 */
	int getNbrOrder();

	/**
	 * set the number of orders.
	 * @param nbrOrder the nrbOrder to set
	 */
	void setNbrOrder(int nbrOrder);

	/**
	 * Name of the file.
	 * @return the name
	 */
	String getName();

	/**
	 * Name of file (depends on file type).
	 * @param name the name to set
	 */
	void setName(String name);

	/**
	 * get the total amount of the batch file.
	 */
	BigDecimal getAmount();

	/**
	 * set the total amount of the batch file.
	 * @param amount the amount to set
	 */
	void setAmount(BigDecimal amount);
	
	/**
	 * The list of embedded orders.
	 * 
	 */
	List<IOrder> getListOrder();

	/**
	 * Sets the list of embedded orders.
	 * 
	 * @param pListOrders the new list of orders
	 */
	void setListOrder(List<IOrder> pListOrders);
	
	/**
	 * get the specific format informations code.
	 * @return the specific format informations code
	 */
	SpecificFormatInformation getSpecificFormatInformation();

	/**
	 * set the specific format informations code.
	 * @param specificFormatInformation the specific format informations code to set
	 */
	void setSpecificFormatInformation(SpecificFormatInformation specificFormatInformation);

	/**
	 * fields in error.
	 * @return the fieldsInError
	 */
	Set<FieldInError> getFieldsInError();

	/**
	 * fields in error.
	 * @param fieldsInError file fieldsInError
	 */
	void setFieldsInError(Set<FieldInError> fieldsInError);
	
	/**
	 * is the bankFile aggregated ?? alias, doesn't contain all the operation , may have lump sum.
	 * @return is the file aggregated
	 */
	boolean isAgrege();

	/**
	 * is the bankFile aggregated ?? alias, doesn't contain all the operation , may have lump sum.
	 * @param agrege is the file aggregated
	 */
	void setAgrege(boolean agrege);
	

}
