/*
 * Maps a one-letter BeanIO field to TransactionDirection and back: "C" is CREDIT and "D" is DEBIT.
 * Blank text reads as null, and null writes as null. Any other text fails the parse, and a
 * direction other than those two cannot be written.
 */
package com.dallavio.common.business.utils.tresorerie;

import com.dallavio.common.business.tresorerie.TransactionDirection;

import org.apache.commons.lang3.StringUtils;
import org.beanio.types.TypeConversionException;
import org.beanio.types.TypeHandler;

public class BeanIoTransactionDirectionHandler implements TypeHandler { 

  private static final String DEBIT_VALUE = "D";
  private static final String CREDIT_VALUE = "C";

  public Object parse(String pText) throws TypeConversionException {
    if (StringUtils.isBlank(pText)) {
      return null;     
    } else if (CREDIT_VALUE.equals(pText)) {
      return TransactionDirection.CREDIT;
    } else if (DEBIT_VALUE.equals(pText)) {
      return TransactionDirection.DEBIT;
    } else {
      throw new TypeConversionException("Invalid TransactionDirection <" + pText + "> (" + DEBIT_VALUE + "=Debit, " + CREDIT_VALUE + "=Credit authorized)");
    }
  }

  public String format(Object pValue) {
    if (pValue == null) {
      return null;
    }
    switch ((TransactionDirection)pValue) {
      case CREDIT:
        return CREDIT_VALUE;
      case DEBIT:
        return DEBIT_VALUE;
      // Reached by BOTH, which has no single-letter form in this field.
      default:
        throw new UnsupportedOperationException("Invalid TransactionDirection <" + pValue + "> for Import/Export");
    }
  }

  public Class<?> getType() {
    return TransactionDirection.class;
  }

}
