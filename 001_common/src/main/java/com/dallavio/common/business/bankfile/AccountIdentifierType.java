package com.dallavio.common.business.bankfile;

import com.dallavio.common.exception.CedValidationException;

/**
 * Account identifier type definitions (according to bank file cfonb lists) : <br/>
 * <ul>
 *    <li> 0 : Other
 *    <li> 1 : IBAN
 *    <li> 2 : RIB / National
 *    <li> 3 : QX BAN
 * </ul>
 */
public enum AccountIdentifierType {
	
	AUTRE("0"),
	IBAN("1"),
	RIB("2"),
	/**
	 * NATIONAL shares code "2" with RIB. The lookup scans in declaration order, so "2" always
	 * resolves to RIB and never to NATIONAL.
	 */
	NATIONAL("2"),
	QXBAN("3");
	
	private static final String ERROR_MSD_INVALID_CODE	= "Invalid Code";
	
	/** cfonb code used in banking files. */
	private String cfonbCode;
	
	private AccountIdentifierType(String pCfonbCode){
		this.cfonbCode = pCfonbCode;
	}
	
	public String getCfonbCode() {
		return cfonbCode;
	}

//=============================================================================================================
//
//	FONCTIONS STATIQUES
//
//=============================================================================================================

	/**
	 * Get the AccountIdentifierType with the cfonbCode.
	 * @param pCfonbCode AccountIdentifierType key to find
	 * @return the AccountIdentifierType with pCfonbCode.
	 * @throws CedValidationException If pCfonbCode does not match an existing enum value
	 */
	public static AccountIdentifierType _getFromCfonbCode(String pCfonbCode) throws CedValidationException{
		for (AccountIdentifierType aCode : values()) {
			if (aCode.getCfonbCode().equals(pCfonbCode)){
				return aCode;
			}
		}
		// An unknown code and a null code both end here, because no constant has a null code. The
		// message then shows "<null>".
		throw new CedValidationException(AccountIdentifierType.class,ERROR_MSD_INVALID_CODE +" for <"+pCfonbCode+">", CedValidationException.ErrorType.INVALID_CODE);
	}
//=============================================================================================================
	@Override
	public String toString() {
		// This returns the cfonb code, not the constant name, so RIB and NATIONAL print
		// identically.
		return getCfonbCode();
	}
	
}
