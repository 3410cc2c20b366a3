package com.dallavio.common.tech.file;

import org.beanio.InvalidRecordException;

/***
 * Factory building an object that represents a record read in error by BeanIO
 */
public interface IBeanIoObjectInErrorFactory<E> {
	
	/***
	 * Return a constructed object in error
	 * @param pInvalidRecordException
	 * @return
	 */
	E 	buildObjectInError(InvalidRecordException pInvalidRecordException);
	
}
