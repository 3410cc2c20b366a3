package com.dallavio.common.tech.file;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.beanio.types.TypeConversionException;
import org.beanio.types.TypeHandler;

/**
 * Converts amounts between text and BigDecimal with exactly two fraction digits. Text uses '.' as
 * the decimal mark and may contain spaces.
 */
public class BeanIoAmountHandler implements TypeHandler {

  /*
   * (non-Javadoc)
   * 
   * @see org.beanio.types.TypeHandler#parse(java.lang.String)
   */
  @Override
  public Object parse(String pText) throws TypeConversionException {
    // A blank or empty field gives null rather than a parse error.
    if (StringUtils.isBlank(pText)) {
      return null;
    }
    String aValue = pText;
    aValue = aValue.replace(" ", "");
    // The '.' becomes ',' so that "1 234.5" reaches the parser as "1234,5". The parser uses the
    // French symbols, whose decimal mark is ',', whatever the default locale.
    aValue = aValue.replace(".", ",");

    DecimalFormat aDecimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.FRANCE));
    aDecimalFormat.setParseBigDecimal(true);
    try {
      BigDecimal aAmount = (BigDecimal) aDecimalFormat.parse(aValue);
      // setScale without a rounding mode throws ArithmeticException, reported as a conversion failure,
      // when the value has more than two fraction digits. For example, "1.5" gives 1.50.
      aAmount = aAmount.setScale(2);
      return aAmount;
    } catch (ParseException | ArithmeticException e) {
      throw new TypeConversionException("Failed to convert Amount <" + pText + ">", e);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.beanio.types.TypeHandler#format(java.lang.Object)
   */
  @Override
  public String format(Object pValue) {
    if (pValue == null) {
      // A null value is written as null, mirroring parse on blank input.
      return null;
    }
    DecimalFormat aDecimalFormat = new DecimalFormat("0.00");
    aDecimalFormat.setParseBigDecimal(true);
    // Only BigDecimal is accepted; the cast fails for other types. The pattern always prints two
    // decimals, so 1234.5 gives "1234.50".
    String aValue = aDecimalFormat.format((BigDecimal) pValue);
    aValue = aValue.replace(" ", "");
    // The dot is restored so the output uses '.' whatever the locale's decimal mark.
    aValue = aValue.replace(",", ".");
    return aValue;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.beanio.types.TypeHandler#getType()
   */
  @Override
  public Class<?> getType() {
    return BigDecimal.class;
  }
}
