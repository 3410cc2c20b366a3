/*
 * Keeps a StAX writer, a direct character writer and an optional in-memory XML template in step
 * while a document is produced. Every element opened or closed through these methods is mirrored
 * on an XmlPathStack, so path-based calls can work out which elements to end and which to start
 * before writing a value or attribute. Raw text goes to the direct writer only after the StAX
 * writer is flushed. Template placeholders are filled with escaped values and the buffer is later
 * written raw and cleared.
 */
package com.dallavio.common.tech.string;

import java.io.Writer;
import java.util.Stack;

import javax.xml.stream.XMLStreamException;

/**
 * Outil qui permet de Synchroniser les streams : StaxWriter, Direct Writer vers le fichier et XML taggé
 *
 */
public class XmlWriterPolicy
{
	/**
	 * Receives raw text from writeXmlRawData, bypassing StAX.
	 */
	private Writer directXmlWriter;
	private javax.xml.stream.XMLStreamWriter xmlWriter;
	/**
	 * Mirrors the elements currently open on xmlWriter; it must change only together with a
	 * matching start or end call, or path diffs go wrong.
	 */
	private XmlPathStack xmlWriterPathStack = new XmlPathStack("");
	/**
	 * Only stored and returned here; no method shown reads it.
	 */
	private boolean autoTruncation;
	/**
	 * Template buffer; null means tagged writing is off.
	 */
	private StringBuilder taggedXml;

	
	public XmlWriterPolicy(javax.xml.stream.XMLStreamWriter pXmlWriter, java.io.Writer pDirectXmlWriter, boolean pAutoTrucation)
	{
		this.xmlWriter = pXmlWriter;
		this.autoTruncation = pAutoTrucation;
		this.directXmlWriter = pDirectXmlWriter;
	}
	
	public boolean isAutoTruncation()
	{
		return autoTruncation;
	}
	public void setAutoTruncation(boolean pAutoTruncation)
	{
		this.autoTruncation = pAutoTruncation;
	}
	public XmlPathStack getXmlWriterPathStack()
	{
		return xmlWriterPathStack;
	}
	public void setXmlWriterPathStack(XmlPathStack pXmlWriterPathStack)
	{
		this.xmlWriterPathStack = pXmlWriterPathStack;
	}
	/**
	 * Copies the content, so later changes to the argument do not show here; null or empty turns
	 * tagged writing off.
	 */
	public void setTaggedXml(StringBuilder pTaggedXml)
	{
		if(pTaggedXml != null && pTaggedXml.length() > 0)
		{
			this.taggedXml = new StringBuilder(pTaggedXml.toString());
		}
		else
		{
			this.taggedXml = null;
		}
	}
	public StringBuilder getTaggedXml()
	{
		return taggedXml;
	}
	public boolean isXmlTaggedWritting()
	{
		return this.taggedXml != null;
	}
	public String getTaggedXmlRawData()
	{
		if(taggedXml != null){return taggedXml.toString();}
		return null;
	}
	/**
	 * Requires tagged writing to be on. Replaces only the first occurrence of the placeholder with
	 * the escaped value, e.g. placeholder "#A#" and value "x<y" give "x&lt;y"; an absent
	 * placeholder leaves the buffer unchanged.
	 */
	public XmlWriterPolicy writeInTaggedXml(String pElementTag,String pElementValue)
	{
		int aElementIndex = this.getTaggedXml().indexOf(pElementTag);
		if(aElementIndex >= 0){this.getTaggedXml().replace(aElementIndex, aElementIndex + pElementTag.length(),_formatWithXmlEscapeChar(pElementValue));}
		return this;
	}
	public XmlWriterPolicy writeStartElement(String pElementXmlTag) throws javax.xml.stream.XMLStreamException
	{
		this.xmlWriter.writeStartElement(pElementXmlTag);
		this.xmlWriterPathStack.addLevel(pElementXmlTag);
		return this;
	}
	/**
	 * Unlike writeStartElement, neither this nor writeChararaters touches the path stack; StAX
	 * requires an attribute to directly follow a start element.
	 */
	public XmlWriterPolicy writeAttribute(String pAttributeName, String pAttributeValue ) throws javax.xml.stream.XMLStreamException
	{
		this.xmlWriter.writeAttribute(pAttributeName, pAttributeValue);
		return this;
	}
	public XmlWriterPolicy writeChararaters(String pCharacters) throws javax.xml.stream.XMLStreamException
	{
		this.xmlWriter.writeCharacters(pCharacters);
		return this;
	}
	public XmlWriterPolicy setRootElement(String pElementXmlTag)
	{
		this.xmlWriterPathStack.setRootIndex(pElementXmlTag);
		return this;
	}
	
	/**
	 * Ferme les elements ouverts qui ne sont pas dans pElementXmlPath, ouvre ceux qui manquent, puis écrit la valeur si elle n'est pas null
	 */
	public XmlWriterPolicy writeElement(XmlPathStack pElementXmlPath, String pElementValue) throws javax.xml.stream.XMLStreamException
	{
		// Both diffs are taken before the stack is changed, because each is computed against the
		// current stack.
		Stack<String> aUnmatchingTopElementsToEnd = this.xmlWriterPathStack.getMyUnmatchingStack(pElementXmlPath);
		Stack<String> aUnmatchingTopElementsToOpen = pElementXmlPath.getMyUnmatchingStack(this.xmlWriterPathStack);
		
		if(aUnmatchingTopElementsToEnd != null) 
		{
			// Only the count of entries matters: one end element is written and one level popped
			// per entry.
			for(String aString: aUnmatchingTopElementsToEnd)
			{
				this.xmlWriter.writeEndElement();
				this.xmlWriterPathStack.popLevel(); //MAJ XmlStack
			}
		}
		// Stack iterates bottom to top, so the outermost missing element is started first.
		for(String aXmlTag: aUnmatchingTopElementsToOpen)
		{
			this.xmlWriter.writeStartElement(aXmlTag);
			this.xmlWriterPathStack.addLevel(aXmlTag); //MAJ XmlStack
		}
		
		// A null value leaves the element open and empty, which lets writeAttribute(XmlPathStack,
		// String) still add attributes to it.
		if(pElementValue != null) //Si <null> on ne valorise PAS les balises
		{
			this.xmlWriter.writeCharacters(pElementValue);
		}
		
		return this;
	}
	/**
	 * Ends the innermost element after writing, i.e. the last one opened by writeElement or
	 * already open at the target path.
	 */
	public XmlWriterPolicy writeElementAndEnd(XmlPathStack pElementXmlPath, String pElementValue) throws javax.xml.stream.XMLStreamException
	{
		this.writeElement(pElementXmlPath,pElementValue);
		this.writeEndLastElement();
		return this;
	}
	public XmlWriterPolicy writeAttribute(XmlPathStack pElementXmlPath, String pAttributeValue) throws javax.xml.stream.XMLStreamException
	{
		// The top entry of the path is taken as the attribute name; the rest is opened as elements
		// with no text so the attribute lands on the innermost one.
		XmlPathStack aClonedXmlPathStack = pElementXmlPath.clone();
		String aAttributeName = aClonedXmlPathStack.getStack().pop();
		this.writeElement(aClonedXmlPathStack, null); //ce fait l'écriture des markups
		this.writeAttribute(aAttributeName, pAttributeValue);
		return this;
	}
	/**
	 * A null buffer writes nothing; the buffer is cleared afterwards so the same data is not
	 * written twice.
	 */
	public void flushTaggedXmlData() throws javax.xml.stream.XMLStreamException, java.io.IOException
	{
		this.writeXmlRawData(this.getTaggedXmlRawData());
		this.setTaggedXml(null); //mise a null apres ecriture
	}
	public void writeXmlRawData(String pData) throws javax.xml.stream.XMLStreamException, java.io.IOException
	{
		if(pData == null){return;}
		// Flushing first pushes out any StAX output still buffered before the raw text reaches the
		// direct writer.
		this.xmlWriter.flush();
		this.directXmlWriter.write(pData);
	}
	/**
	 * Refuses to start when any element is tracked as open.
	 */
	public XmlWriterPolicy writeStartDocument(String pEncoding, String pVersion) throws javax.xml.stream.XMLStreamException
	{
		//On ne peut pas ouvrir le document si il contient des ELEMENT !
		if(this.xmlWriterPathStack.getStack().size() > 0)
		{
			throw new IllegalStateException("Le Document semble dejà ouvert puisque certains Element sont déjà dans la stack d'écriture");
		}
	
		this.xmlWriter.writeStartDocument(pEncoding,pVersion);
		return this;
	}
	public XmlWriterPolicy writeEndDocument() throws javax.xml.stream.XMLStreamException
	{
		//ce termine le setRootElement => tous les elements seront stackés
		this.setRootElement(null);
		
		// Closes every open element, innermost first, before ending the document; the stack ends
		// empty.
		while(this.xmlWriterPathStack.getStack().size() > 0)
		{
			this.xmlWriterPathStack.getStack().pop();
			this.xmlWriter.writeEndElement();
		}
		this.xmlWriter.writeEndDocument();
		
		return this;
	}
	/**
	 * Ferme tous les Elements et les EndElement au dessus du niveau contenant pElementXmlTag
	 * @throws XMLStreamException
	 */
	public XmlWriterPolicy writeEndElementsOver(String pElementXmlTag, String pXmlTaggedWrittingRawEnd) throws javax.xml.stream.XMLStreamException
	{
		if(pElementXmlTag == null)
		{
			throw new IllegalArgumentException("Le parametre pXmlTag ne doit pas etre null");
		}
		// When the tag is not open, nothing is written; a non-null raw end is appended to the
		// template instead, creating the buffer and so turning tagged writing on.
		if(!this.xmlWriterPathStack.getStack().contains(pElementXmlTag))
		{
			//Tag absent de la stack : la fin brute est ajoutée au XML taggé
			if(pXmlTaggedWrittingRawEnd != null)
			{
				if(this.taggedXml == null)
				{
					this.taggedXml = new StringBuilder(pXmlTaggedWrittingRawEnd);
				}
				else 
				{
					this.taggedXml.append(pXmlTaggedWrittingRawEnd);
				}
			}
			return this;
		}
		// Pops from the top until the top equals the tag; the tag itself stays open. For open
		// root/a/b/c and tag a, c then b are ended.
		while (this.xmlWriterPathStack.getStack().size() > 0)
		{
			if(pElementXmlTag.equals(this.xmlWriterPathStack.getStack().lastElement()))
			{
				return this;
			}
			this.xmlWriterPathStack.getStack().pop();
			this.xmlWriter.writeEndElement();
		}
		
		throw new IllegalArgumentException("Le XmlTag <" + pElementXmlTag + "> n'a pas été trouvé dans la Stack Xml => tous elements fermés");
	}
	/**
	 * After the elements above are closed the tag is on top, so this pops and ends it too; when
	 * the tag was never open nothing more happens.
	 */
	public XmlWriterPolicy writeEndElementsOverIncluding(String pElementXmlTag, String pXmlTaggedWrittingRawEnd) throws javax.xml.stream.XMLStreamException
	{
		this.writeEndElementsOver(pElementXmlTag, pXmlTaggedWrittingRawEnd);
		if(this.xmlWriterPathStack.getStack().contains(pElementXmlTag))
		{
			this.xmlWriterPathStack.getStack().pop();
			this.xmlWriter.writeEndElement();
		}
		return this;
	}
	public XmlWriterPolicy writeEndLastElement() throws javax.xml.stream.XMLStreamException
	{
		// An empty stack throws before any end element is written.
		if(this.xmlWriterPathStack.getStack().size() <= 0)
		{
			throw new IllegalStateException("La stack Xml devrait contenir au moins un tag");
		}
		this.xmlWriterPathStack.getStack().pop();
		this.xmlWriter.writeEndElement(); //End le dernier tag
		return this;
	}
	
	public static String _formatWithXmlEscapeChar(String pString)
	{
		// Uses commons-lang3 escaping of &, <, >, " and '.
		String aResultString = org.apache.commons.lang3.StringEscapeUtils.escapeXml(pString);
		return aResultString;
	}
}
