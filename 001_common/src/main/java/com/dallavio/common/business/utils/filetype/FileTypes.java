/*
 * Keeps one static registry of FileType values and offers static lookups over it, either by the
 * converter key (the short code) or by a named FileType field. FileTypeToolbox tries _exists and
 * _valueOf first, then falls back to _valueOfFormatIso20022. One of the _initAll methods must run
 * first, and failed lookups throw IllegalArgumentException.
 */
package com.dallavio.common.business.utils.filetype;

import com.dallavio.common.business.filetype.FileType;
import com.dallavio.common.tech.utils.dynenum.DynamicEnumFromCollection;

import java.util.Collection;
import java.util.List;

public class FileTypes extends DynamicEnumFromCollection<FileType, FileTypeEnumerableConverter> {

	/**
	 * These name the FileType properties shortCode and formatIso20022 that the field-based valueOf
	 * matches against.
	 */
	private static String FORMAT_ISO20022_FIELD_NAME = "formatIso20022";
	private static String SHORTCODE_FIELD_NAME = "shortCode";
	
	final private static DynamicEnumFromCollection<FileType, FileTypeEnumerableConverter> fileTypes = //
			new DynamicEnumFromCollection<FileType, FileTypeEnumerableConverter>() {};
	
	public static void _initAll(Collection<FileType> pEnumValues){
		fileTypes.initAll(pEnumValues, new FileTypeEnumerableConverter());
	}

	public static void _initAll(Class<? extends  Enum<?>> pDefaultStaticEnumClass){
		fileTypes.initAll(pDefaultStaticEnumClass);
	}
	
	public static boolean _exists(String pShortCode){
		return fileTypes.exists(pShortCode);
	}
	
	public static FileType _valueOf(String pShortCode) throws IllegalArgumentException{
		return fileTypes.valueOf(pShortCode);
	}
	
	/**
	 * Several defaults share a format: SDD and PME both use pain.008.001.xx.sdd, so this lookup
	 * cannot tell them apart.
	 */
	public static FileType _valueOfFormatIso20022(String pFormatIso20022) throws IllegalArgumentException{
		return fileTypes.valueOf(FORMAT_ISO20022_FIELD_NAME, pFormatIso20022);
	}
	
	public static FileType _valueOfShortCode(String pShortCode) throws IllegalArgumentException{
		return fileTypes.valueOf(SHORTCODE_FIELD_NAME, pShortCode);
	}
	
	public static List<FileType> _values(){
		return fileTypes.values();
	}

	public static boolean _isEmpty() {
		if(fileTypes == null) return true;
		return fileTypes.isEmpty();
	}

}
