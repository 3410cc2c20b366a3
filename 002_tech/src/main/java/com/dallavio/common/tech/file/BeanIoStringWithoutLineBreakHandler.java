package com.dallavio.common.tech.file;

import org.apache.commons.lang3.StringUtils;
import org.beanio.types.TypeConversionException;
import org.beanio.types.TypeHandler;

/**
 * Ce typeHandler supprime les retours à la ligne ('\n' et '\r') des chaînes de caractères lors du
 * formatage. La lecture renvoie le texte tel quel.
 */
public class BeanIoStringWithoutLineBreakHandler implements TypeHandler {

  /*
   * (non-Javadoc)
   * 
   * @see org.beanio.types.TypeHandler#parse(java.lang.String)
   */
  @Override
  public Object parse(String pText) throws TypeConversionException {
    // Reading keeps line breaks as they are; only writing strips them.
    return pText;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.beanio.types.TypeHandler#format(java.lang.Object)
   */
  @Override
  public String format(Object pValue) {
    if (pValue == null) {
      return null;
    }
    // Breaks are removed rather than replaced, so "a\r\nb" is written as "ab".
    String aText = StringUtils.remove((String) pValue, "\n");
    // delete '\r' characters
    aText = StringUtils.remove(aText, "\r");
    return aText;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.beanio.types.TypeHandler#getType()
   */
  @Override
  public Class<?> getType() {
    return String.class;
  }

}
