/*
 * Joins IOperation and IXmlTaggedContentObject and adds XML content held as a StringBuilder.
 */
package com.dallavio.common.operation;

import com.dallavio.common.base.IXmlTaggedContentObject;

public interface IOperationXml extends IOperation, IXmlTaggedContentObject
{
	public StringBuilder getXML();

	public void setXML(StringBuilder xml);
}
