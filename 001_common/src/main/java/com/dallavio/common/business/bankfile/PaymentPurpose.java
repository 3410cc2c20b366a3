package com.dallavio.common.business.bankfile;

import java.io.Serializable;

/**
 * Payment purpose code of a transfer.
 */
public class PaymentPurpose implements Serializable {

	private static final long serialVersionUID = 1L;

	/** key of the code. */
	private String code;

	public PaymentPurpose(String pCode) {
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
		PaymentPurpose other = (PaymentPurpose) obj;
		return (code == null) ? other.code == null : code.equals(other.code);
	}

	@Override
	public String toString() {
		return code;
	}
}
