package com.dallavio.common.business.utils.filetype;

import com.dallavio.common.business.filetype.FileType;
import com.dallavio.common.exception.CedServiceUnexistingException;
import com.dallavio.common.tech.file.FileInfo;

public class FileTypeToolbox {
	
	 private final static String ERROR_MSG_UNKNOWN_FILE_TYPE = "Unknwon file type";
	
	/**
	 * Try to determine the File Type.
	 * Try first to interpret the FileFormatCode as a REAL FileType short code like "SDD" or "SCT".
	 * If it cannot be interpret as a Short Code then then attempt to extract a formatISO20022 possible for 
	 * VALIDATION Purpose like "pain.008.001.02.sdd" or "pain.001.001.03.sct".
	 * Throw ERROR if no recognized FileType.
	 * @param pFileInfo
	 * @throws CedServiceUnexistingException 
	 */
	
	public static FileType _retrieveFileTypeFromFileInfo(FileInfo pFileInfo) throws CedServiceUnexistingException {
		// The short code is tried first; only when no short code matches is the same value read as
		// an ISO 20022 format. "SDD" resolves by key, while "pain.008.001.xx.sdd" goes to the
		// second lookup.
		try {
			if(FileTypes._exists(pFileInfo.getFileFormatCode())){
				FileType aFileTypeFile = FileTypes._valueOf(pFileInfo.getFileFormatCode());
				return aFileTypeFile;
			} else {
				FileType aFileTypeFile = FileTypes._valueOfFormatIso20022(pFileInfo.getFileFormatCode());
				return aFileTypeFile;
			}
		} catch(IllegalArgumentException e){
			throw new CedServiceUnexistingException(ERROR_MSG_UNKNOWN_FILE_TYPE + " matching <" + pFileInfo.getFileFormatCode() + ">", e);
		}
	}
	
}
