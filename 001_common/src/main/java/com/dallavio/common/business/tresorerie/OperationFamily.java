/*
 * Names one family of treasury operations by a single string set at construction; equality, hash
 * and text are all that name, null included.
 */
package com.dallavio.common.business.tresorerie;

import java.io.Serializable;
import java.util.Objects;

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
		return Objects.hashCode(name);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		// Comparing by name lets a family rebuilt from its name equal the registered one.
		return Objects.equals(name, ((OperationFamily) obj).name);
	}

	@Override
	public String toString() {
		return name;
	}
}
