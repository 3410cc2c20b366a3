package com.dallavio.common.business.tresorerie;

import java.io.Serializable;

/**
 * Family of treasury operations.
 */
public class OperationFamily implements Serializable {

	private static final long serialVersionUID = 1L;

	/** key of the name. */
	private String name;

	public OperationFamily(String pName) {
		this.name = pName;
	}

	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		return (name == null) ? 0 : name.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		OperationFamily other = (OperationFamily) obj;
		return (name == null) ? other.name == null : name.equals(other.name);
	}

	@Override
	public String toString() {
		return name;
	}
}
