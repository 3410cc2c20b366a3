/*
 * Keys each OperationInterCode by its CFONB code when it is stored in the dynamic enum registry,
 * so string lookups in OperationInterCodes go by that code.
 */
package com.dallavio.common.business.utils.tresorerie;

import com.dallavio.common.business.tresorerie.OperationInterCode;
import com.dallavio.common.tech.utils.dynenum.IDynamicEnumerableConverter;

public class OperationInterCodeEnumerableConverter implements IDynamicEnumerableConverter<OperationInterCode> {

	@Override
  public String getEnumKey(final OperationInterCode pEnumValue) {
	  return pEnumValue.getCfonbCode();
  }

}
