/*
 * Uses each FileType's short code as its registry key, which is what FileTypes._exists and
 * _valueOf are given.
 */
package com.dallavio.common.business.utils.filetype;

import com.dallavio.common.business.filetype.FileType;
import com.dallavio.common.tech.utils.dynenum.IDynamicEnumerableConverter;

public class FileTypeEnumerableConverter implements IDynamicEnumerableConverter<FileType> {

	@Override
	public String getEnumKey(FileType pEnumValue) {
		return pEnumValue.getShortCode();
	}

}
