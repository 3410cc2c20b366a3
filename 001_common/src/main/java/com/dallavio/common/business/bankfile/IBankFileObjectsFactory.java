package com.dallavio.common.business.bankfile;

import com.dallavio.common.business.filetype.FileType;
import com.dallavio.common.exception.CedServiceUnexistingException;
import com.dallavio.common.operation.IOperation;
import com.dallavio.common.order.IOrder;

import java.lang.reflect.InvocationTargetException;

/**
 * interface for an object, which instantiates all objects for bankFile in order to enable the DAO layer to be hidden
 * from service/domaine layer.
 * Application layer will get the instance of the factory for the needed type of bankFile (PRLV, REM...)
 * The Factory will handle object type correspondance between layers.
 *
 */
public interface IBankFileObjectsFactory {
	
	/**
	 * Get the fileType of the current Factory.
	 * @return the fileType
	 */
	public FileType getFileType();
	
	/**
	 * Sets the file type.
	 * @param fileType the fileType to set
	 */
	public void setFileType(FileType fileType);
	
	/**
	 * Instantiates a MultiplBankFile.
	 * @return a new  bankFile of MultiplBankFile type.
	 * @throws CedServiceUnexistingException 
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 */
	public IBankFileMultiple newBankFileMultiple() throws InstantiationException, IllegalAccessException, CedServiceUnexistingException;
	
	/**
	 * Instantiates a bankFile.
	 * @return a new  bankFile
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 */
	public IBankFile newBankFile() throws InstantiationException, IllegalAccessException;
	
	/**
	 * Instantiates an order.
	 * @return a new order
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 */
	public IOrder newOrder() throws InstantiationException, IllegalAccessException;
	
	/**
	 * Instantiates an operation.
	 * @return a new operation
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 */
	public IOperation newOperation() throws InstantiationException, IllegalAccessException;
	
	
	/**
	 * Instantiates an operation AGREGE.
	 * @return a new operation
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 * @throws InvocationTargetException 
	 * @throws IllegalArgumentException 
	 */
	public IOperation newOperationAgrege() throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException;
	
	
	
}
