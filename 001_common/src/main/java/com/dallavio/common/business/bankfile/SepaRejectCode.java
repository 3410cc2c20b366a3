package com.dallavio.common.business.bankfile;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Motives for rejection.
 */
public class SepaRejectCode implements Serializable{

	/**
	 * ID for serialization.
	 */
	private static final long serialVersionUID = -3221831898037338046L;

	public static String UNKNOWN = "Unknown";
	
	/** Bundle name for label dictionary. */
	private static final String BUNDLE	= "sepaRejectCodes";
	
	/** dictionary key for unknown motif. */
	private static final String UNKNOWN_TYPE_KEY	= "unknown";

	/** key of the code.			*/
	private String keyCode;
	private String sepaCode;

	public SepaRejectCode() {
		super();
	}

	public SepaRejectCode(String pSepaCode) {
		// The key becomes "Unknown" here. Because equality uses keyCode only, every
		// instance built this way equals every other, whatever its sepa code.
		this(UNKNOWN, pSepaCode);
	}

	public SepaRejectCode(String pKeyCode, String pSepaCode) {
		super();
		this.keyCode = pKeyCode;
		this.sepaCode = pSepaCode;
	}

	public String getSepaCode() {
		return sepaCode;
	}

	public void setSepaCode(String sepaCode) {
		this.sepaCode = sepaCode;
	}

	public String getKeyCode() {
		return keyCode;
	}

	public void setKeyCode(String keyCode) {
		this.keyCode = keyCode;
	}

	// ===================================================================================================
	/**
	 * get the label for this type.
	 * @param pLocale The locale to use
	 * @return the label
	 */
	public String getLabel(Locale pLocale) {
		ResourceBundle aBundle	= ResourceBundle.getBundle(BUNDLE, pLocale);
		String aLabel = "";

		try {
			// The label is looked up by sepaCode, not keyCode. A null sepaCode throws
			// NullPointerException, which is not caught here.
			aLabel = aBundle.getString(sepaCode);
		} catch (MissingResourceException e) {
			// The fallback requires an "unknown" key in "sepaRejectCodes".
			aLabel = aBundle.getString(UNKNOWN_TYPE_KEY);
		}

		return aLabel;
	}
	// ===================================================================================================
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only keyCode is hashed, matching equals. A null key yields 31.
		result = prime * result + ((keyCode == null) ? 0 : keyCode.hashCode());
		return result;
	}
	// ===================================================================================================
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SepaRejectCode other = (SepaRejectCode) obj;
		if (keyCode == null) {
			if (other.keyCode != null)
				return false;
		} else if (!keyCode.equals(other.keyCode))
			return false;
		return true;
	}
	// ===================================================================================================
	@Override
	public String toString() {
		// This returns keyCode rather than sepaCode, and it can be null.
		return keyCode;
	}

}
