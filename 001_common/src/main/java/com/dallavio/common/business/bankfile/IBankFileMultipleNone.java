package com.dallavio.common.business.bankfile;

/**
 * A bean for Multiple File containing BankFile of any type.
 * This MultipleBankFile is issued from no particular file reading.
 * As it contains bankfile of any type, those files can not have a correct FileType all together,
 * so the Multiple_NONE File has no FileType.
 * 
 */
public interface IBankFileMultipleNone extends IBankFileMultiple {

	
}
