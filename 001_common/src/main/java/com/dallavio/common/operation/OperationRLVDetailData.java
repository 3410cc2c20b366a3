package com.dallavio.common.operation;

import com.dallavio.common.base.BusinessObject;
import com.dallavio.common.business.bankfile.CodeComplementaire;
import com.dallavio.common.exception.catcher.FieldInError;

/**
 * One detail entry of an RLV operation, as listed by IOperationRLV.getListOperationDetails.
 */
public class OperationRLVDetailData extends BusinessObject<Long>
{
	
	//Code complementaire RLV(ETEBAC)
	CodeComplementaire codeComplementaire;
	//Libelle complementaire
	String libelleComplementaire;
	//Reserve 3
	String reserved3;
	//Reserve 4
	String reserved4;
	
	//Info de debug et d'erreur
	FieldInError  codeComplementaireFieldInError;
	
	
	//Constante pour debug et erreur
	public static final String OPERATION_DETAIL_CODE_COMPLEMENT ="OperationDetailCodeComplement";

	
	
	
	/**
	 * @return the codeComplementaire
	 */
	public CodeComplementaire getCodeComplementaire() {
		return codeComplementaire;
	}

	/**
	 * @param pCodeComplementaire the codeComplementaire to set
	 */
	public void setCodeComplementaire(CodeComplementaire pCodeComplementaire) {
		this.codeComplementaire = pCodeComplementaire;
	}

	/**
	 * @return the libelleComplementaire
	 */
	public String getLibelleComplementaire() {
		return libelleComplementaire;
	}

	/**
	 * @param pLibelleComplementaire the libelleComplementaire to set
	 */
	public void setLibelleComplementaire(String pLibelleComplementaire) {
		this.libelleComplementaire = pLibelleComplementaire;
	}

	/**
	 * @return the reserved3
	 */
	public String getReserved3() {
		return reserved3;
	}

	/**
	 * @param pReserved3 the reserved3 to set
	 */
	public void setReserved3(String pReserved3) {
		this.reserved3 = pReserved3;
	}

	/**
	 * @return the reserved4
	 */
	public String getReserved4() {
		return reserved4;
	}

	/**
	 * @param pReserved4 the reserved4 to set
	 */
	public void setReserved4(String pReserved4) {
		this.reserved4 = pReserved4;
	}
	
	

	/**
	 * @return the codeComplementaireFieldInError
	 */
	public FieldInError getCodeComplementaireFieldInError() {
		return codeComplementaireFieldInError;
	}

	/**
	 * @param pCodeComplementaireInError the codeComplementaireInError to set
	 */
	public void setCodeComplementaireFieldInError(FieldInError pCodeComplementaireInError) {
		// Setting the holder directly keeps whatever field name it carries, not necessarily
		// OPERATION_DETAIL_CODE_COMPLEMENT.
		this.codeComplementaireFieldInError = pCodeComplementaireInError;
	}
	
	//Gestions des Code complementaires lu
	/**
	 * @return the codeComplementaireInError
	 */
	public String getCodeComplementaireInError() {
		// The raw code is available only while an error holder is set; otherwise this returns
		// null.
		if (this.codeComplementaireFieldInError != null)
		{
			return this.codeComplementaireFieldInError.getFieldValue();
		}
		return null;
	}

	/**
	 * @param pCodeComplementaireInError the codeComplementaireInError to set
	 */
	public void setCodeComplementaireInError(String pCodeComplementaireInError) {
		// A null argument leaves any existing holder in place, so this method cannot clear a
		// recorded value; call setCodeComplementaireFieldInError(null) to clear it.
		if (pCodeComplementaireInError != null)
		{
			// Each call replaces the holder with a new one tagged
			// OPERATION_DETAIL_CODE_COMPLEMENT.
			this.codeComplementaireFieldInError = new FieldInError(OPERATION_DETAIL_CODE_COMPLEMENT,pCodeComplementaireInError);
		}
	}


	
	

}
