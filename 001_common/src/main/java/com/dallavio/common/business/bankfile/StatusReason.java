package com.dallavio.common.business.bankfile;

import java.io.Serializable;

/**
 * Status reason code of a payment status report.
 */
public class StatusReason implements Serializable {

	private static final long serialVersionUID = 1L;

	/** key of the code. */
	private String code;

	public StatusReason(String pCode) {
		this.code = pCode;
	}

	public String getCode() {
		return code;
	}

	@Override
	public int hashCode() {
		return (code == null) ? 0 : code.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		StatusReason other = (StatusReason) obj;
		return (code == null) ? other.code == null : code.equals(other.code);
	}

	@Override
	public String toString() {
		return code;
	}
}
