/*
 * Describes a file type by a short code, an ISO 20022 format name, a family, a sort index, a
 * nature and a second short code, all set through plain setters. getLabel turns it into display
 * text from the locale's fileType resource bundle, trying shortCode, then formatIso20022, then the
 * unknown key. Equality and hashing rest mainly on shortCode, so shortCode must not change while
 * an instance is a set member or map key.
 */
package com.dallavio.common.business.filetype;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class FileType implements Serializable
{
	private static final long serialVersionUID = -3710360735517330254L;
	
	private static final String BUNDLE = "fileType";
	private static final String UNKNOWN_TYPE_KEY = "unknown";
	
	private String shortCode;
	private String formatIso20022;
	private String famille;
	private int  indexTri;
	
	private String nature;
	private String shortCodePmf;
	
	public String getShortCode() 
	{
		return shortCode;
	}
	
	public void setShortCode(String pShortCode) 
	{
		shortCode = pShortCode;
	}
	
	public String getFormatIso20022() 
	{
		return formatIso20022;
	}
	
	public void setFormatIso20022(String pFormatIso20022) 
	{
		formatIso20022 = pFormatIso20022;
	}
	
	public String getLabel(Locale pLocale)
	{
		// getBundle throws MissingResourceException when no fileType bundle exists for the locale
		// or its fallbacks, and nothing here catches that case.
		final ResourceBundle aBundle = ResourceBundle.getBundle(BUNDLE, pLocale);
		String aLabel = "";
		try 
		{
			// shortCode must be non-null: ResourceBundle.getString rejects a null key with
			// NullPointerException, which neither catch intercepts. The same holds for
			// formatIso20022 on the second try.
			aLabel = aBundle.getString(shortCode);
		} catch(MissingResourceException e1)
		{
			try
			{
				aLabel = aBundle.getString(formatIso20022);
			}
			catch(MissingResourceException e2)
			{
				// If the bundle lacks even the unknown key, the MissingResourceException from this
				// call reaches the caller.
				aLabel = aBundle.getString(UNKNOWN_TYPE_KEY);
			}
		}
		
		return aLabel;
	}

	/**
	 * Returns true only when both shortCodes are non-null and equal, whatever formatIso20022
	 * holds, except that a null format here against a non-null one there gives false. Null
	 * shortCodes never match. hashCode depends on shortCode alone.
	 */
	@Override
	public boolean equals(Object obj) 
	{
		// The same instance is equal to itself even when its shortCode is null.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		
		FileType other = (FileType) obj;
	
		if (this.formatIso20022 == null)
		{
			if(other.formatIso20022 != null)
				return false;
		} else if (this.formatIso20022.equals(other.formatIso20022))
		{
			if (this.shortCode == null)
			{
				if (other.shortCode != null)
					return false;
			} else if (this.shortCode.equals(other.shortCode))
				return true;
		}
		
		if (this.shortCode == null)
		{
			if (other.shortCode != null)
				return false;
		} else if (this.shortCode.equals(other.shortCode))
			return true;
		
		return false;
	}

	@Override
	public int hashCode()
	{
		return shortCode == null ? 0 : shortCode.hashCode();
	}

	/**
	 * Returns shortCode as is, so the result can be null.
	 */
	@Override
	public String toString() 
	{
		return getShortCode();
	}


	public String getFamille() {
		return famille;
	}

	public void setFamille(String famille) {
		this.famille = famille;
	}

	public int getIndexTri() {
		return indexTri;
	}

	public void setIndexTri(int indexTri) {
		this.indexTri = indexTri;
	}

	public String getNature() {
		return nature;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}

	public String getShortCodePmf() {
		return shortCodePmf;
	}

	public void setShortCodePmf(String shortCodePmf) {
		this.shortCodePmf = shortCodePmf;
	}
	
}
