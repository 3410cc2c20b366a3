package com.dallavio.common.base;

/**
 * Object holding its XML tagged content.
 */
public interface IXmlTaggedContentObject {

	public StringBuilder getXML();

	public void setXML(StringBuilder pXml);
}
