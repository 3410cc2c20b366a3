package com.dallavio.common.business.utils.tresorerie;

import com.dallavio.common.business.tresorerie.OperationFamily;
import com.dallavio.common.tech.utils.dynenum.IStaticEnumToDynEnum;

/**
 * Supplies a default set of operation families as a static enum. Each constant builds one
 * OperationFamily named after itself, and getEnumValue (like getCurrency) returns that object when
 * the set is loaded into a registry, for example through OperationFamilies._initAll(Class).
 */
public enum OperationFamiliesDefault implements IStaticEnumToDynEnum<OperationFamily> {
  CHEQUES,
  VIREMENTS,
  LCR,
  PRELEVEMENTS,
  AUTRES;

  private final OperationFamily operationFamily;

  private OperationFamiliesDefault() {
    this.operationFamily = new OperationFamily(name());
  }

  public OperationFamily getCurrency() {
    return operationFamily;
  }

	@Override
	public OperationFamily getEnumValue() {
		return operationFamily;
	}
}
