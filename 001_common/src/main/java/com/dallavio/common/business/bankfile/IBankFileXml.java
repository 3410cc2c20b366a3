package com.dallavio.common.business.bankfile;

import com.dallavio.common.base.IXmlTaggedContentObject;

/**
 * A bean for bankFile in xml format.
 *
 */
public interface IBankFileXml extends IBankFile, IXmlTaggedContentObject {
	

	/**
	 * get an xml string buffer representing this object 
	 * It is CDATA section, it needs to be changed when it is going out of domain, to become String
	 *  
	 * @return XML 
	 */
	@Override
	public StringBuilder getXML() ;


	/**
	 * Sets the xml.
	 * 
	 * This operation is unrecommended but implemented by the persistance layer
	 * 
	 * Use Marshaller to create this bean value in service layer
	 */
	@Override
	public void setXML(StringBuilder xml);

}
