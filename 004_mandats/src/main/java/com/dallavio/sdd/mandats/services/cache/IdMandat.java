package com.dallavio.sdd.mandats.services.cache;

import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;

import org.apache.commons.lang3.StringUtils;

/**
 * Cet objet métier est un encapsulateur de l'id fonctionnel du mandat 
 * c'est à dire de l'identifiant de celui-ci dans l'application
 *
 */
public class IdMandat {
	
	private ReferentielMandats referentielMandats;
	
	private String ics;
	
	private String rum;
	
	/**
	 * No field is reassigned after construction, so hashCode stays stable while the instance is a
	 * cache key.
	 */
	public IdMandat(ReferentielMandats referentielMandats, String ics, String rum) {
		super();
		this.referentielMandats = referentielMandats;
		this.ics = ics;
		this.rum = rum;
	}
	
	/**
	 * On considère l'identifiant valide si
	 * <ul>
	 * <li>Il y a un ICS qui n'est pas null, et non vide</li>
	 * <li>Il y a un RUM qui n'est pas null et non vide</li>
	 * <li>La référence au {@link ReferentielMandats} est renseignée et possède un identifiant</li>
	 * </ul>
	 * @return l'état
	 */
	public boolean isValide() {
		if (getReferentielMandats() == null || getReferentielMandats().getIdReferentiel() == null) {
			return false;
		}
		
		// isBlank rejects null, "" and whitespace-only values such as "  ".
		if (StringUtils.isBlank(ics) || StringUtils.isBlank(rum)) {
			return false;
		}
		
		return true;
	}

	@Override
	public int hashCode() {
		// Null fields count as 0. With all three null: ((31*1+0)*31+0)*31+0 = 29791.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((ics == null) ? 0 : ics.hashCode());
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
		IdMandat other = (IdMandat) obj;
		// ICS and RUM compare case-sensitively. Any change here must be mirrored in hashCode, or
		// cache lookups miss.
		if (ics == null) {
			if (other.ics != null)
				return false;
		} else if (!ics.equals(other.ics))
			return false;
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

	/**
	 * @return the referentielMandats
	 */
	public ReferentielMandats getReferentielMandats() {
		return referentielMandats;
	}

	/**
	 * @return the ics
	 */
	public String getIcs() {
		return ics;
	}

	/**
	 * @return the rum
	 */
	public String getRum() {
		return rum;
	}

}
