/*
 * Tells the dynamic enum registry that an OperationFamily is keyed by its name, so lookups such as
 * OperationFamilies._valueOf match on the family name.
 */
package com.dallavio.common.business.utils.tresorerie;

import com.dallavio.common.business.tresorerie.OperationFamily;
import com.dallavio.common.tech.utils.dynenum.IDynamicEnumerableConverter;

/**
 * OperationFamily Enumerable Converter
 */
public class OperationFamilyEnumerableConverter implements IDynamicEnumerableConverter<OperationFamily> {

  /** {@inheritDoc} */
	@Override
  public String getEnumKey(final OperationFamily pEnumValue) {
	  // A null family throws NullPointerException here.
	  return pEnumValue.getName();
  }

}
