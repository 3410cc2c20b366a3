/*
 * Builds compact identifiers from the current time and an optional zero-padded random number,
 * concatenated in decimal, converted to a base and left-padded with '0' to a fixed length. Each
 * UniqueIdInfo fixes length, random digit count, order and date pattern, and at construction
 * derives the smallest base that keeps the largest possible decimal value within the length. The
 * enum holds one shared UniqueIdInfo per preset, whose formatter is synchronized on during use. A
 * prefix and suffix, trimmed, may wrap the result; _getUUID is a separate random hex form.
 */
package com.dallavio.common.tech.uniqueid;

import com.dallavio.common.tech.string.StringToolbox;
import com.dallavio.common.tech.utils.maths.MathToolbox;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class UniqueIdToolbox
{
	public static final String DATE_SEC_FORMAT ="yyyyMMddHHmmss";
	public static final String DATE_MILISEC_FORMAT ="yyyyMMddHHmmssSSS";
	/**
	 * Setters do not recompute radix or formatter, so changing length, date pattern or random
	 * length after construction leaves them as first derived.
	 */
	public static class UniqueIdInfo
	{
		int radix;
		int randomNumLength;
		boolean randomFirst;
		int uniqueIdLength;
		String dateFormat;
		SimpleDateFormat simpleDateFormater;
		
		public UniqueIdInfo(int pUniqueIdLength,int pRandomNumLength, String pDateFormat, boolean pRandomFirst)
		{
			this.uniqueIdLength = pUniqueIdLength;
			this.randomNumLength = pRandomNumLength;
			this.randomFirst = pRandomFirst;
			this.dateFormat = pDateFormat;
			this.simpleDateFormater = new SimpleDateFormat(pDateFormat);
			this.radix = _getBestRadix(pUniqueIdLength,dateFormat,pRandomNumLength);
		}
		
		public int getRadix()
		{
			return radix;
		}
		public void setRadix(int pRadix)
		{
			this.radix = pRadix;
		}
		public int getRandomNumLength()
		{
			return randomNumLength;
		}
		public void setRandomNumLength(int pRandomNumLength)
		{
			this.randomNumLength = pRandomNumLength;
		}
		public boolean isRandomFirst()
		{
			return randomFirst;
		}
		public void setRandomFirst(boolean pRandomFirst)
		{
			this.randomFirst = pRandomFirst;
		}
		public int getUniqueIdLength()
		{
			return uniqueIdLength;
		}
		public void setUniqueIdLength(int pUniqueIdLength)
		{
			this.uniqueIdLength = pUniqueIdLength;
		}
		public String getDateFormat()
		{
			return dateFormat;
		}
		public void setDateFormat(String pDateFormat)
		{
			this.dateFormat = pDateFormat;
		}
		public java.text.SimpleDateFormat getSimpleDateFormater()
		{
			return simpleDateFormater;
		}
		public void setSimpleDateFormater(java.text.SimpleDateFormat pSimpleDateFormater)
		{
			this.simpleDateFormater = pSimpleDateFormater;
		}
		
		//Plus petite base dans laquelle le plus grand identifiant décimal tient dans pWantedIdLength caractères
		public static int _getBestRadix(int pWantedIdLength, String pWantedDateFormat, int pWantedRandomNumberLength) throws java.util.NoSuchElementException
		{
			// Works because each pattern letter yields one digit, e.g. "yyyyMMddHHmmssSSS" gives
			// 17.
			int aRadix10Length = pWantedDateFormat.length() +  pWantedRandomNumberLength;
			String aMaxNumber = StringToolbox._leftPad("", '9', aRadix10Length);
			
			BigInteger aBigIntId = new BigInteger(aMaxNumber,10);
			// Tries bases 2 through 35. With 17 date digits plus 2 random digits, a length of 16
			// gives 16, since 15^16 is below 10^19 while 16^16 is above it; a length of 13 gives
			// 29 and a length of 19 gives 10.
			for(int aRadix = 2; aRadix < 36; aRadix++)
			{
				String aUniqueIdString = aBigIntId.toString(aRadix);
				if(aUniqueIdString.length() <= pWantedIdLength)
				{
					return aRadix;
				}
			}
			throw new java.util.NoSuchElementException("No Radix Found for idLength <" + pWantedIdLength + "> with randomNumberLength <" + pWantedRandomNumberLength + ">");
		}
	}
	
	/**
	 * The READABLE_ presets resolve to base 10: 17+2 digits in 19 characters and 14+2 digits in 16
	 * characters.
	 */
	public static enum UniqueIdInfoEnum
	{
		READABLE_LEN_19_RANDOM_2_TIME_MS(19,2,DATE_MILISEC_FORMAT,true),
		READABLE_LEN_19_TIME_MS_RANDOM_2(19,2,DATE_MILISEC_FORMAT,false),

		READABLE_LEN_16_RANDOM_2_TIME_S(16,2,DATE_SEC_FORMAT,true),
		READABLE_LEN_16_TIME_S_RANDOM_2(16,2,DATE_SEC_FORMAT,false),
		LEN_19_RANDOM_2_TIME_MS(19,2,DATE_MILISEC_FORMAT,true),
		LEN_19_TIME_MS_RANDOM_2(19,2,DATE_MILISEC_FORMAT,false),
		LEN_18_RANDOM_2_TIME_MS(18,2,DATE_MILISEC_FORMAT,true),
		LEN_18_TIME_MS_RANDOM_2(18,2,DATE_MILISEC_FORMAT,false),
		LEN_17_RANDOM_2_TIME_MS(17,2,DATE_MILISEC_FORMAT,true),
		LEN_17_TIME_MS_RANDOM_2(17,2,DATE_MILISEC_FORMAT,false),
		LEN_16_RANDOM_2_TIME_MS(16,2,DATE_MILISEC_FORMAT,true),
		LEN_16_TIME_MS_RANDOM_2(16,2,DATE_MILISEC_FORMAT,false),
		LEN_15_RANDOM_2_TIME_MS(15,2,DATE_MILISEC_FORMAT,true),
		LEN_15_TIME_MS_RANDOM_2(15,2,DATE_MILISEC_FORMAT,false),
		LEN_14_RANDOM_2_TIME_MS(14,2,DATE_MILISEC_FORMAT,true),
		LEN_14_TIME_MS_RANDOM_2(14,2,DATE_MILISEC_FORMAT,false),
		LEN_13_RANDOM_2_TIME_MS(13,2,DATE_MILISEC_FORMAT,true),
		LEN_13_TIME_MS_RANDOM_2(13,2,DATE_MILISEC_FORMAT,false);
		
		/**
		 * Shared by every user of the constant; setUniqueIdType affects all later calls.
		 */
		UniqueIdInfo uniqueIdType;
		public UniqueIdInfo getUniqueIdType(){return uniqueIdType;}
		public void setUniqueIdType(UniqueIdInfo pUniqueIdType){this.uniqueIdType = pUniqueIdType;}
		UniqueIdInfoEnum(int pUniqueIdLength,int pRandomNumLength, String pDateFormat, boolean pRandomFirst)
		{
			this.uniqueIdType = new UniqueIdInfo(pUniqueIdLength,pRandomNumLength,pDateFormat,pRandomFirst);
		}
	}
	
	public static String _getUniqueId(UniqueIdInfoEnum pUniqueIdInfoEnum,String pPrefix,String pSufix)
	{
		return _getUniqueId(pUniqueIdInfoEnum.getUniqueIdType(),pPrefix,pSufix);
	}
	public static String _getUniqueId(final UniqueIdInfo pUniqueIdInfo,String pPrefix,String pSufix)
	{
		// A null or blank prefix or suffix contributes nothing.
		return StringUtils.trimToEmpty(pPrefix) + _xGetUniqueId(pUniqueIdInfo.getSimpleDateFormater(),pUniqueIdInfo.getRandomNumLength(),pUniqueIdInfo.isRandomFirst(),pUniqueIdInfo.getUniqueIdLength(),pUniqueIdInfo.getRadix()) + StringUtils.trimToEmpty(pSufix);
	}
	
	public static String _getUUID()
	{
		UUID aRandomUUID = UUID.randomUUID();
		// Yields 32 uppercase hexadecimal characters.
		String aIdHexId = aRandomUUID.toString().replace("-", "").toUpperCase();
		
		return aIdHexId;
	}
	
	private static String _xGetUniqueId(final SimpleDateFormat pSimpleDateFormat,final int pRandomNumLen, final boolean pRamdomPartFirst, final int pIdLength,final int pIdRadix)
	{
		Date aNow = new Date();
		String aDateString;
		// The formatter belongs to a shared UniqueIdInfo and SimpleDateFormat is not thread-safe,
		// hence the lock.
		synchronized(pSimpleDateFormat)
		{
			aDateString = pSimpleDateFormat.format(aNow);
		}
		StringBuilder aRandomNumberPattern = new StringBuilder();
		for(int i = 0; i< pRandomNumLen; i++)
		{
			aRandomNumberPattern.append('0');
		}
		// A pattern of n zeros pads the random number to n digits, e.g. 7 with two digits becomes
		// "07".
		DecimalFormat aRandomNumberFormat = new DecimalFormat(aRandomNumberPattern.toString());
		// Zero random digits gives -1, which drops the random part below.
		int aRandomInt = pRandomNumLen > 0 ?MathToolbox._getRandomInt(pRandomNumLen) : -1;
		
		String aUniqueIdString = "";
		if(pRamdomPartFirst) //ON RAJOUTE LA PARTIE ALEATOIRE AU DEBUT DE LA CLE
		{	
			aUniqueIdString = (aRandomInt >= 0 ? aRandomNumberFormat.format(aRandomInt) : "") + aDateString;
		}
		else //ON RAJOUTE LA PARTIE ALEATOIRE a LA FIN DE LA CLE
		{
			aUniqueIdString = aDateString + (aRandomInt >= 0 ? aRandomNumberFormat.format(aRandomInt) : "");
		}
		
		// Leading zeros of a random-first id are lost here, e.g. "07" followed by the date parses
		// without its leading zero; the final left pad restores the fixed length.
		BigInteger aBigIntId = new BigInteger(aUniqueIdString,10);
		// Digits above 9 come out as lowercase letters.
		aUniqueIdString = aBigIntId.toString(pIdRadix);
		
		aUniqueIdString = StringToolbox._leftPad(aUniqueIdString, '0', pIdLength);
		return aUniqueIdString;
	}
}
