/*
 * Holds one economic purpose code, with no setter; equals, hashCode and toString all rest on that
 * one string, so instances built from the same code match, null codes included.
 */
package com.dallavio.common.business.bankfile;

import java.io.Serializable;
import java.util.Objects;

/**
 * Code motif économique (economic purpose code of a transfer).
 */
public class CodeMotifEconomique implements Serializable {

	private static final long serialVersionUID = 1L;

	/** key of the code. */
	private String code;

	public CodeMotifEconomique(String pCode) {
		this.code = pCode;
	}

	public String getCode() {
		return code;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(code);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return Objects.equals(code, ((CodeMotifEconomique) obj).code);
	}

	@Override
	public String toString() {
		// Gives the bare code, which is null when the object was built with null.
		return code;
	}
}
