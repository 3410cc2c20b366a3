package com.dallavio.common.company;

import java.io.Serializable;
import java.util.Objects;

/**
 * A French SIREN (9 digits) as given: it is not checked here, SirenToolbox does that.
 */
public class Siren implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sirenString;

	/**
	 * An empty Siren.
	 */
	public Siren() {
		sirenString = "";
	}

	public Siren(String pSiren) {
		sirenString = pSiren;
	}

	public String getSirenString() {
		return sirenString;
	}

	@Override
	public String toString() {
		return getSirenString();
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(sirenString);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return Objects.equals(sirenString, ((Siren) obj).sirenString);
	}
}
