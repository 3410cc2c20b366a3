/*
 * Redeclares the getXML and setXML of IOperationXml with the same signatures and adds no members.
 */
package com.dallavio.common.operation;

public interface IOperationSepa extends IOperationXml
{
	public StringBuilder getXML();

	public void setXML(StringBuilder pXml);

}
