/*
 * Converts a BeanIO field to an OperationInterCode by looking the text up in the shared
 * OperationInterCodes registry, and writes a code back as its CFONB code. Blank text reads as
 * null, and null writes as null.
 */
package com.dallavio.common.business.utils.tresorerie;

import com.dallavio.common.business.tresorerie.OperationInterCode;

import org.apache.commons.lang3.StringUtils;
import org.beanio.types.TypeConversionException;
import org.beanio.types.TypeHandler;

public class BeanIoOperationInterCodeHandler implements TypeHandler {

  public Object parse(final String pText) throws TypeConversionException {
    if (StringUtils.isBlank(pText)) {
      return null;
    } else {
      try {
        return OperationInterCodes._valueOf(pText);
      } catch (IllegalArgumentException ex) {
        // An unknown code is rethrown as a TypeConversionException carrying the text, so BeanIO
        // reports the field value that failed.
        throw new TypeConversionException("Invalid OperationInterCode <" + pText + ">", ex);
      }
    }
  }

  public String format(final Object pValue) {
    return pValue == null ? null : ((OperationInterCode) pValue).getCfonbCode();
  }

  public Class<?> getType() {
    return OperationInterCode.class;
  }

}
