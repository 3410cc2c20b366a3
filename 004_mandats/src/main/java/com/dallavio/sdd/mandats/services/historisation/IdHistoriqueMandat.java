/*
 * Value key made of a referentiel, an ICS and a RUM, usable in hash-based collections: equals and
 * hashCode cover the same three fields, each null-safe, and no setter changes them after
 * construction.
 */
package com.dallavio.sdd.mandats.services.historisation;

import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;

import org.apache.commons.lang3.StringUtils;

public class IdHistoriqueMandat {
	private ReferentielMandats referentielMandats;
	private String ics;
	private String rum;

	public IdHistoriqueMandat(ReferentielMandats referentielMandats,
			String ics, String rum) {
		super();
		this.referentielMandats = referentielMandats;
		this.ics = ics;
		this.rum = rum;
	}

	/**
	 * Valid only when the referentiel exists with an id and both ics and rum are non-blank; equals
	 * and hashCode ignore this, so invalid keys still compare and hash.
	 */
	public boolean isValide() {
		if (getReferentielMandats() == null || getReferentielMandats().getIdReferentiel() == null
				|| StringUtils.isBlank(ics) || StringUtils.isBlank(rum)) {
			return false;
		} else {
			return true;
		}

	}

	@Override
	public int hashCode() {
		// Combines the fields with multiplier 31 in the order ics, referentiel, rum; with all
		// three null the result is 31*31*31 = 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ics == null) ? 0 : ics.hashCode());
		result = prime
				* result
				+ ((referentielMandats == null) ? 0 : referentielMandats
						.hashCode());
		result = prime * result + ((rum == null) ? 0 : rum.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		IdHistoriqueMandat other = (IdHistoriqueMandat) obj;
		if (ics == null) {
			if (other.ics != null)
				return false;
		} else if (!ics.equals(other.ics))
			return false;
		// The referentiel comparison relies on ReferentielMandats.equals, just as hashCode relies
		// on its hashCode.
		if (referentielMandats == null) {
			if (other.referentielMandats != null)
				return false;
		} else if (!referentielMandats.equals(other.referentielMandats))
			return false;
		if (rum == null) {
			if (other.rum != null)
				return false;
		} else if (!rum.equals(other.rum))
			return false;
		return true;
	}

	public ReferentielMandats getReferentielMandats() {
		return referentielMandats;
	}

	public String getIcs() {
		return ics;
	}

	public String getRum() {
		return rum;
	}

}
