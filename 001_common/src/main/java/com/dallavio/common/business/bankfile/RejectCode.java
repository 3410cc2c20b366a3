/*
 * Describes one rejection motive: a dictionary key, the cfonb code used in bank files, and four
 * flags for whether it applies to cheque, virement, lcr and prelevement operations. The key drives
 * both the localized label from the rejectCodes bundle and identity, since equals and hashCode
 * compare keyCode alone, while toString returns the cfonb code.
 */
package com.dallavio.common.business.bankfile;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Motives for rejection.
 */
public class RejectCode {
	
	/** Bundle name for label dictionary. */
	private static final String BUNDLE	= "rejectCodes";
	/** dictionary key for unknown motif. */
	private static final String UNKNOWN_TYPE_KEY	= "unknown";
	
	/** key of the code.			*/
	String keyCode;
	/** cfonb code. 					*/
	String cfonbCode;
	/** code is for cheque. 	*/
	boolean forCheque;
	/** code is for virement. */
	boolean forVirement;
	/** code is for lcr. 			*/
	boolean forLcr;
	/** code is for prelevement. */
	boolean forPrelevement;
	
	/**
	 * Leaves the key and code null and all flags false, and being private it can only be called
	 * from inside this class.
	 */
	private RejectCode(){
	}
	
	public RejectCode(String pKeyCode, String pCfonbCode, boolean pForCheque, boolean pForVirement, boolean pForLcr, boolean pForPrelevement) {
		super();
		this.cfonbCode = pCfonbCode;
		this.forCheque = pForCheque;
		this.forVirement = pForVirement;
		this.forLcr = pForLcr;
		this.forPrelevement = pForPrelevement;
		this.keyCode = pKeyCode;
	}
	
	public String getCfonbCode() {
		return cfonbCode;
	}

	public void setCfonbCode(String pCfonbCode) {
		this.cfonbCode = pCfonbCode;
	}

	public boolean isForCheque() {
		return forCheque;
	}

	public void setForCheque(boolean pForCheque) {
		this.forCheque = pForCheque;
	}

	public boolean isForVirement() {
		return forVirement;
	}

	public void setForVirement(boolean pForVirement) {
		this.forVirement = pForVirement;
	}

	public boolean isForLcr() {
		return forLcr;
	}

	public void setForLcr(boolean pForLcr) {
		this.forLcr = pForLcr;
	}

	public boolean isForPrelevement() {
		return forPrelevement;
	}

	public void setForPrelevement(boolean pForPrelevement) {
		this.forPrelevement = pForPrelevement;
	}

	public String getKeyCode() {
		return keyCode;
	}

	public void setKeyCode(String pKeyCode) {
		this.keyCode = pKeyCode;
	}
//===================================================================================================
	/**
	 * get the label for this type.
	 * @param pLocale The locale to use
	 * @return the label
	 */
	public String getLabel(Locale pLocale) {
		// getBundle sits outside the try, so a missing bundle still throws
		// MissingResourceException to the caller; only a missing key falls back to the 'unknown'
		// entry, which must itself exist or that second lookup throws too, and a null keyCode
		// makes getString throw NullPointerException.
		ResourceBundle aBundle	= ResourceBundle.getBundle(BUNDLE, pLocale);
		String aLabel = "";
		
		try {
			aLabel = aBundle.getString(keyCode);
		} catch (MissingResourceException e) {
			aLabel = aBundle.getString(UNKNOWN_TYPE_KEY);
		}
			
		return aLabel;
	}
//===================================================================================================
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses keyCode alone so that it agrees with equals; a null key hashes to 31.
		result = prime * result + ((keyCode == null) ? 0 : keyCode.hashCode());
		return result;
	}
//===================================================================================================
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, and once past this check two codes with the same key are
		// equal even if their cfonb codes or flags differ.
		if (getClass() != obj.getClass())
			return false;
		RejectCode other = (RejectCode) obj;
		if (keyCode == null) {
			if (other.keyCode != null)
				return false;
		} else if (!keyCode.equals(other.keyCode))
			return false;
		return true;
	}
//===================================================================================================
	@Override
	public String toString() {
		return cfonbCode;
	}
	
}
