package com.dallavio.sdd.mandats.modele;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraints.Length;

/**
 * Stored as nullable columns of the owning mandate table. When every column is null, Hibernate
 * loads the embeddable itself as null, so callers such as isAmende check for a null container
 * first.
 */
@Embeddable
public class AmendementMandat implements Serializable {

	/** Pour la sérialisation. */
	private static final long serialVersionUID = -3505836489237271267L;

	/** le nom du créancier d'origine */
	@Length(max = 70)
	private String nomCreancierOrigine;
	/** l'ics d'origine. */
	@Length(max = 35)
	private String icsOrigine;
	/** le bic debiteur d'origine */
	@Length(max = 11)
	private String bicDebiteurOrigine;

	/** le compte debiteur d'origine */
	@Length(max = 35)
	private String compteDebiteurOrigine;

	/** le rum d'origine */
	@Length(max = 35)
	private String rumOrigine;

	/** date amendement nom créancier d'origine */
	private Date dateNomCreancierOrigine;
	/** date amendement ics d'origine */
	private Date dateIcsOrigine;
	/** date amendement bic débiteur d'origine */
	private Date dateBicDebiteurOrigine;
	/** date amendement compte débiteur d'origine */
	private Date dateCompteDebiteurOrigine;
	/** date amendement rum d'origine */
	private Date dateRumOrigine;

	/**
	 * @return le nomCreancierOrigine
	 */
	@Column(name = "NOM_CREANCIER_ORIGINE")
	public String getNomCreancierOrigine() {
		return nomCreancierOrigine;
	}

	/**
	 * @param nomCreancierOrigine
	 *            le nomCreancierOrigine to set
	 */
	public void setNomCreancierOrigine(String nomCreancierOrigine) {
		this.nomCreancierOrigine = nomCreancierOrigine;
	}

	/**
	 * @return le icsOrigine
	 */
	@Column(name = "ICS_ORIGINE")
	public String getIcsOrigine() {
		return icsOrigine;
	}

	/**
	 * @param icsOrigine
	 *            le icsOrigine to set
	 */
	public void setIcsOrigine(String icsOrigine) {
		this.icsOrigine = icsOrigine;
	}

	/**
	 * @return le bicDebiteurOrigine
	 */
	@Column(name = "BIC_DEBITEUR_ORIGINE")
	public String getBicDebiteurOrigine() {
		return bicDebiteurOrigine;
	}

	/**
	 * @param bicDebiteurOrigine
	 *            le bicDebiteurOrigine to set
	 */
	public void setBicDebiteurOrigine(String bicDebiteurOrigine) {
		this.bicDebiteurOrigine = bicDebiteurOrigine;
	}

	/**
	 * @return le compteDebiteurOrigine
	 */
	@Column(name = "COMPTE_DEBITEUR_ORIGINE")
	public String getCompteDebiteurOrigine() {
		return compteDebiteurOrigine;
	}

	/**
	 * @param compteDebiteurOrigine
	 *            le compteDebiteurOrigine to set
	 */
	public void setCompteDebiteurOrigine(String compteDebiteurOrigine) {
		this.compteDebiteurOrigine = compteDebiteurOrigine;
	}

	/**
	 * @return le rumOrigine
	 */
	@Column(name = "RUM_ORIGINE",length=35)
	public String getRumOrigine() {
		return rumOrigine;
	}

	/**
	 * @param rumOrigine
	 *            le rumOrigine to set
	 */
	public void setRumOrigine(String rumOrigine) {
		this.rumOrigine = rumOrigine;
	}

	/**
	 * @return une chaine de description de l'objet
	 */
	@Override
	public String toString() {
		return "AmendementMandat [nomCreancierOrigine=" + nomCreancierOrigine + ", icsOrigine=" + icsOrigine
				+ ", bicDebiteurOrigine=" + bicDebiteurOrigine + ", compteDebiteurOrigine=" + compteDebiteurOrigine
				+ ", rumOrigine=" + rumOrigine + ", dateNomCreancierOrigine=" + dateNomCreancierOrigine
				+ ", dateIcsOrigine=" + dateIcsOrigine + ", dateBicDebiteurOrigine=" + dateBicDebiteurOrigine
				+ ", dateCompteDebiteurOrigine=" + dateCompteDebiteurOrigine + ", dateRumOrigine=" + dateRumOrigine
				+ "]";
	}

	@Override
	public int hashCode() {
		// Hashes only the five origin values, in the same order equals compares them. The
		// amendment dates never affect the hash or equality, so two objects that differ only by
		// dates are equal.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bicDebiteurOrigine == null) ? 0 : bicDebiteurOrigine.hashCode());
		result = prime * result + ((compteDebiteurOrigine == null) ? 0 : compteDebiteurOrigine.hashCode());
		result = prime * result + ((icsOrigine == null) ? 0 : icsOrigine.hashCode());
		result = prime * result + ((nomCreancierOrigine == null) ? 0 : nomCreancierOrigine.hashCode());
		result = prime * result + ((rumOrigine == null) ? 0 : rumOrigine.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final AmendementMandat other = (AmendementMandat) obj;
		// Compared field by field. A null field matches a null or empty field in the other
		// object, whichever side holds it.
		if (bicDebiteurOrigine == null) {
			if (other.bicDebiteurOrigine != null && !other.bicDebiteurOrigine.isEmpty()) {
				return false;
			}
		} else if (!bicDebiteurOrigine.equals(other.bicDebiteurOrigine != null ? other.bicDebiteurOrigine : "")) {// NOSONAR
			return false;
		}
		if (compteDebiteurOrigine == null) {
			if (other.compteDebiteurOrigine != null && !other.compteDebiteurOrigine.isEmpty()) {
				return false;
			}
		} else if (!compteDebiteurOrigine.equals(other.compteDebiteurOrigine != null ? other.compteDebiteurOrigine : "")) {// NOSONAR
			return false;
		}

		if (icsOrigine == null) {
			if (other.icsOrigine != null && !other.icsOrigine.isEmpty()) {
				return false;
			}
		} else if (!icsOrigine.equals(other.icsOrigine != null ? other.icsOrigine : "")) {// NOSONAR
			return false;
		}
		if (nomCreancierOrigine == null) {
			if (other.nomCreancierOrigine != null && !other.nomCreancierOrigine.isEmpty()) {
				return false;
			}
		} else if (!nomCreancierOrigine.equals(other.nomCreancierOrigine != null ? other.nomCreancierOrigine : "")) {// NOSONAR
			return false;
		}
		if (rumOrigine == null) {
			if (other.rumOrigine != null && !other.rumOrigine.isEmpty()) {
				return false;
			}
		} else if (!rumOrigine.equals(other.rumOrigine != null ? other.rumOrigine : "")) {// NOSONAR
			return false;
		}
		return true;
	}

	/**
	 * @return the dateNomCreancierOrigine
	 */
	@Column(name = "DATE_NOM_CREANCIER_ORIGINE")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateNomCreancierOrigine() {
		return dateNomCreancierOrigine;
	}

	/**
	 * @param dateNomCreancierOrigine
	 *            the dateNomCreancierOrigine to set
	 */
	public void setDateNomCreancierOrigine(Date dateNomCreancierOrigine) {
		this.dateNomCreancierOrigine = dateNomCreancierOrigine;
	}

	/**
	 * @return the dateIcsOrigine
	 */
	@Column(name = "DATE_ICS_ORIGINE")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateIcsOrigine() {
		return dateIcsOrigine;
	}

	/**
	 * @param dateIcsOrigine
	 *            the dateIcsOrigine to set
	 */
	public void setDateIcsOrigine(Date dateIcsOrigine) {
		this.dateIcsOrigine = dateIcsOrigine;
	}

	/**
	 * @return the dateBicDebiteurOrigine
	 */
	@Column(name = "DATE_BIC_DEBITEUR_ORIGINE")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateBicDebiteurOrigine() {
		return dateBicDebiteurOrigine;
	}

	/**
	 * @param dateBicDebiteurOrigine
	 *            the dateBicDebiteurOrigine to set
	 */
	public void setDateBicDebiteurOrigine(Date dateBicDebiteurOrigine) {
		this.dateBicDebiteurOrigine = dateBicDebiteurOrigine;
	}

	/**
	 * @return the dateCompteDebiteurOrigine
	 */
	@Column(name = "DATE_COMPTE_DEBITEUR_ORIGINE")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateCompteDebiteurOrigine() {
		return dateCompteDebiteurOrigine;
	}

	/**
	 * @param dateCompteDebiteurOrigine
	 *            the dateCompteDebiteurOrigine to set
	 */
	public void setDateCompteDebiteurOrigine(Date dateCompteDebiteurOrigine) {
		this.dateCompteDebiteurOrigine = dateCompteDebiteurOrigine;
	}

	/**
	 * @return the dateRumOrigine
	 */
	@Column(name = "DATE_RUM_ORIGINE")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getDateRumOrigine() {
		return dateRumOrigine;
	}

	/**
	 * @param dateRumOrigine
	 *            the dateRumOrigine to set
	 */
	public void setDateRumOrigine(Date dateRumOrigine) {
		this.dateRumOrigine = dateRumOrigine;
	}

	/**
	 * Indique si une valeur amendée n'a pas de date d'amendement. **/
	@Transient
	public boolean isDateNullvaleursAmendees() {
		// Returns at the first amended value that has no date. Blank values (null, empty or
		// whitespace) count as not amended, so their date may stay null. Example: rumOrigine "R1"
		// with a null dateRumOrigine returns true even when the other four pairs are complete.
		if (StringUtils.isNotBlank(getNomCreancierOrigine()) && getDateNomCreancierOrigine() == null) {
			return true;
		}
		if (StringUtils.isNotBlank(getIcsOrigine()) && getDateIcsOrigine() == null) {
			return true;
		}
		if (StringUtils.isNotBlank(getBicDebiteurOrigine()) && getDateBicDebiteurOrigine() == null) {
			return true;
		}
		if (StringUtils.isNotBlank(getCompteDebiteurOrigine()) && getDateCompteDebiteurOrigine() == null) {
			return true;
		}
		if (StringUtils.isNotBlank(getRumOrigine()) && getDateRumOrigine() == null) {
			return true;
		}
		// Reached when every non-blank value has its date, which includes the case where all five
		// values are blank.
		return false;
	}

}
