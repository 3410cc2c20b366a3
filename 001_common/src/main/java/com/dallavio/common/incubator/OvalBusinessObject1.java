/*
 * Sample object whose two string fields are set through the inherited reflective xSetField. Each
 * setter works only while its name string matches the declared field, so renaming data1 or data2
 * without changing the string throws IllegalArgumentException at runtime.
 */
package com.dallavio.common.incubator;

import com.dallavio.common.exception.CedHbvValidationException;
import com.dallavio.common.exception.CedOvalValidationException;

public class OvalBusinessObject1
	extends OvalBusinessObject
{
	public static final String TAILLE_16_RULE_NAME = "TAILLE_16";
	
	private String data1;
	
	private String data2;
	
	
	private int data2MinLen;
	
	public OvalBusinessObject1()
	{
		super();
	}


	public OvalBusinessObject1(OvalValidationPolicy pValidationPolicy)
	{
		super(pValidationPolicy);
	}
	
	
	public int getData2MinLen()
	{
		return data2MinLen;
	}


	/**
	 * Assigned directly, so no validation policy applies to it.
	 */
	public void setData2MinLen(int pData2MinLen)
	{
		this.data2MinLen = pData2MinLen;
	}

	public String getData1()
	{
		return data1;
	}


	public void setData1(String pData1) throws CedHbvValidationException, CedOvalValidationException
	{
		xSetField("data1", pData1);
	}


	public String getData2()
	{
		return data2;
	}


	public void setData2(String pData2) throws CedHbvValidationException, CedOvalValidationException
	{
		xSetField("data2", pData2);
	}

	public String getFullData()
	{
		// Null parts count as empty: data1 ab and data2 null give ab.
		return (data1 !=  null ? data1 : "") + (data2 != null ? data2 : "");
	}
	
}
