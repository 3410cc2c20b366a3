package com.dallavio.common.tech.field;

import com.dallavio.common.tech.string.XmlPathStack;

/**
 * La Classe BasicXmlFieldInfo.<br>
 * <br>
 *
 */
public class BasicXmlFieldInfo extends BasicFieldInfo {
	
    
	/**
	 * Le path du champ du xml.
	 */
	private String xPath;
	
	/**
	 * Pile construite à partir du path du champ du xml.
	 */
	private XmlPathStack xPathStack;
	
	
	/**
	 *
	 * identifie le champ à partir du nom du <tag> ou de l'<attribute>.
	 */
	public static enum XmlFieldType {
		/**
		 * Tag XML-Attribute.
		 */
		ATTRIBUTE,
		/**
		 * Tag XML-Element.
		 */
		ELEMENT,
		/**
		 * Tag XML-ElementRepeter.
		 */
		ELEMENT_REPEATED;
	}

	/**
	 * Type du champ du XML.
	 */
	private XmlFieldType xmlFieldType;
	


	/**
	 * Instanciation de la classe <i>BasicXmlFieldInfo</i>.<br>
	 * <br>
	 * @param pName nom du champ.
	 * @param pStatus MANDATORY,OPTIONAL,FORBIDDEN
	 * @param pXmlFieldType type du champ de type Tag ou attribute.
	 * @param pXPath le path du champ du xml.
	 */
	
	public BasicXmlFieldInfo(final String pName,
	                    final BasicFieldInfo.FStatus pStatus,
	                    final XmlFieldType pXmlFieldType,
	                    final String pXPath) {
		super(pName,pStatus);
		// Goes through the setter so that xPath and its stack are built together and stay
		// consistent.
		this.setXmlPathStack(pXPath);
		this.xmlFieldType=pXmlFieldType;
	}

    /**
     * Get the xPath.
     *
     * @return the xPath
     */
    public String getxPath() {
    	// The lowercase x in the name is part of the accessor name as it stands.
    	return this.xPath;
    }
    
    /**
     * Get XmlPathStack.
     * @return XmlPathStack
     */
    public XmlPathStack getXmlPathStack() {
        return xPathStack;
    }

    /**
     * Positionne le xPath et reconstruit la pile associée.
     * @param pXPath the xPath to set
     */
    public void setXmlPathStack(final String pXPath) {
    	this.xPath = pXPath;
    	// A new stack is built on every call. Changing xPath only through this setter keeps the
    	// string and the stack in step.
    	this.xPathStack = new XmlPathStack(pXPath);
    }

    /**
     * Type du champ du XML.
     * @return the xmlFieldType
     */
    public XmlFieldType getXmlFieldType() {
    	return this.xmlFieldType;
    }

	
}
