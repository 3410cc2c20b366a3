/*
 * Describes one operation code: a cfonbCode plus its operation family, transaction direction,
 * operation direction and file type, all changeable through setters. Equality and hashing use
 * cfonbCode alone, so two instances with the same code but a different family or direction are
 * equal.
 */
package com.dallavio.common.business.tresorerie;

import com.dallavio.common.business.filetype.FileType;

import java.io.Serializable;

public class OperationInterCode 
implements Serializable
{
	private static final long serialVersionUID = -2608621569101773492L;
	
	String cfonbCode;
	OperationFamily operationFamily;
	TransactionDirection transactionDirection;
	
	OperationDirection operationDirection;
	
	/**
	 * Stays null when the object is built through the deprecated constructor.
	 */
	FileType fileFype;
	
	/**
	 * Leaves every field null. Being private, it can be reached only from inside the class or by
	 * reflection.
	 */
	@SuppressWarnings("unused")
	private OperationInterCode() {
	}
	
	@Deprecated
	public OperationInterCode(String pCfonbCode, 
			OperationFamily pOperationFamily,
			TransactionDirection pTransactionDirection,
			OperationDirection pOperationDirection) 
	{
		super();
		this.cfonbCode = pCfonbCode;
		this.operationFamily = pOperationFamily;
		this.transactionDirection = pTransactionDirection;
		this.operationDirection = pOperationDirection;
	}
	
	public OperationInterCode(String pCfonbCode, 
			OperationFamily pOperationFamily,
			TransactionDirection pTransactionDirection,
			OperationDirection pOperationDirection,
			FileType pFileType) 
	{
		super();
		this.cfonbCode = pCfonbCode;
		this.operationFamily = pOperationFamily;
		this.transactionDirection = pTransactionDirection;
		this.operationDirection = pOperationDirection;
		this.fileFype = pFileType;
	}
	
	public OperationFamily getOperationFamily() 
	{
		return operationFamily;
	}
	
	public void setOperationFamily(OperationFamily pOperationFamily) 
	{
		operationFamily = pOperationFamily;
	}
	
	public String getCfonbCode() 
	{
		return cfonbCode;
	}
	
	public void setCfonbCode(String pCfonbCode) 
	{
		cfonbCode = pCfonbCode;
	}
	
	public TransactionDirection getTransactionDirection() 
	{
		return transactionDirection;
	}
	public void setTransactionDirection(TransactionDirection pTransactionDirection) 
	{
		transactionDirection = pTransactionDirection;
	}
	
	public OperationDirection getOperationDirection() 
	{
		return operationDirection;
	}
	public void setOperationDirection(OperationDirection pOperationDirection) 
	{
		operationDirection = pOperationDirection;
	}
	
	
	public FileType getFileFype() {
		return fileFype;
	}

	public void setFileFype(FileType pFileFype) {
		this.fileFype = pFileFype;
	}

	/**
	 * Depends only on cfonbCode, matching equals; a null code hashes to 31, since 31 * 1 + 0 = 31.
	 * Changing cfonbCode while an instance is in a hash set or is a map key leaves it stored under
	 * its old hash.
	 */
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cfonbCode == null) ? 0 : cfonbCode.hashCode());
		return result;
	}

	/**
	 * For example, two instances with the same code, one CREDIT and one DEBIT, are equal, and two
	 * instances with null codes are equal too.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		OperationInterCode other = (OperationInterCode) obj;
		if (cfonbCode == null) 
		{
			if (other.cfonbCode != null)
				return false;
		} else if (!cfonbCode.equals(other.cfonbCode))
			return false;
		return true;
	}

	/**
	 * Returns cfonbCode, which may be null.
	 */
	@Override
	public String toString() {
		return getCfonbCode();
	}

}
