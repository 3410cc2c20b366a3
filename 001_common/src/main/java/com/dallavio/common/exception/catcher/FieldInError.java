package com.dallavio.common.exception.catcher;

import com.dallavio.common.base.BusinessObject;
import com.dallavio.common.exception.CedInvalidBankFileDataException;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds either an explicit id/value pair or a bank-file exception. When the pair is empty, the
 * getters read the id and value from the exception.
 */
public class FieldInError extends BusinessObject<Long> {

	// vars
	private String fieldId;
	private String fieldValue;
	CedInvalidBankFileDataException exception;

	public FieldInError(CedInvalidBankFileDataException pException) {
		exception = pException;
	}

	public FieldInError(String pFieldId, String pFieldValue) {
		fieldId = pFieldId;
		fieldValue = pFieldValue;
	}

	/**
	 * @return fieldId
	 */
	public String getFieldId() {
		// Falls back to the exception only when fieldId is null or empty and an exception is
		// present. Otherwise it returns fieldId as is, which may itself be null or empty.
		if (!StringUtils.isNotEmpty(fieldId) && exception != null) {
			return exception.getInvalidDataId();
		} else {
			return fieldId;
		}
	}

	/**
	 * @return fieldValue
	 */
	public String getFieldValue() {
		if (!StringUtils.isNotEmpty(fieldValue) && exception != null) {
			return exception.getInvalidDataContent();
		} else {
			return fieldValue;
		}
	}

	/**
	 * @return exception
	 */
	public CedInvalidBankFileDataException getException() {
		return exception;
	}

	/**
	 * Simple Constructor only for persistence
	 */
	private FieldInError() {
	}

	/**
	 * Simple Setter only for persistence
	 * 
	 * @param pException
	 */
	private void setException(CedInvalidBankFileDataException pException) {
		exception = pException;
	}

	/**
	 * Simple Setter only for persistence
	 * 
	 * @param pFieldValue
	 */
	private void setFieldValue(String pFieldValue) {
		fieldValue = pFieldValue;
	}

	/**
	 * Simple Setter only for persistence
	 * 
	 * @param pFieldId
	 */
	private void setFieldId(String pFieldId) {
		fieldId = pFieldId;
	}
}
