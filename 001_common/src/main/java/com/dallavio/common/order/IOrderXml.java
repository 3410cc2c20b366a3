package com.dallavio.common.order;

import com.dallavio.common.base.IXmlTaggedContentObject;

/**
 * Combines an order with tagged XML content, which is exchanged as a StringBuilder rather than a
 * String.
 */
@SuppressWarnings("PMD")
public interface IOrderXml extends IOrder, IXmlTaggedContentObject {
	/**
	 * get the generated content of the order
	 *
	 * @return the String builder contained all the information when order was generated.
	 */
	@Override
	StringBuilder getXML();

	/**
	 * set the generated content of the order
	 *
	 * @param pXMLSTAT the String builder containing all the information when order was generated.
	 */
	@Override
	void setXML(StringBuilder pXMLSTAT);
}
