package com.dallavio.common.business.bankfile;

import java.util.List;

/**
 * A Java Bean representing Multiple Bank File.
 * 
 */
public interface IBankFileMultiple extends IBankFile{

	/**
	 * Sets the list of embedded Bank Files.
	 * 
	 * @param listBankFile the list
	 */
	void setListBankFile(List<IBankFile> listBankFile);

	/**
	 * get the list of embedded Bank Files.
	 * 
	 * @return list of embedded Bank Files
	 */
	List<IBankFile> getListBankFile();


	
	
}
