package com.dallavio.common.order;

import com.dallavio.common.company.Nne;

/**
 * Order contract for VIR files. Each accessor maps one fixed-width zone of the record, numbered as
 * in the section headings of its javadoc. The character count in each javadoc is the width the
 * zone takes in the file. getNne is documented as never returning null, so implementations must
 * supply a value even when none was set. Most Reserved zones are documented as space-filled, so
 * readers should not expect content in them. Reserved7 is deprecated on both its getter and
 * setter, and new code should not depend on it. The ReservedEnd zones belong to a later section
 * than the other Reserved zones, so they follow them in the record.
 */
public interface IOrderVIR extends IOrderBaseVIR {
	/**
	 * 5.2.11.1 NNE
	 * Non-Nominative Exchanges
	 * <ul>
	 * <li>3 chars: Non Nominative Exchange (ISO 11180 code)</li>
	 * </ul>
	 * 
	 * @return the Nne associated with this order. Never <code>null</code>
	 */
	Nne getNne();

	/**
	 * 5.2.11.1 NNE
	 * Non-Nominative Exchanges
	 * <ul>
	 * <li>3 chars: Non Nominative Exchange (ISO 11180 code)</li>
	 * </ul>
	 * 
	 * @param pNne the nne to be associated with this order
	 */
	void setNne(Nne pNne);

	/**
	 * 5.2.11.2 Code CCD
	 * COMPTE CREDÃ‰ITE
	 * <ul>
	 * <li>5 chars: Code CCD</li>
	 * </ul>
	 * 
	 * @return the CodeCCD
	 */
	String getCodeCCD();

	/**
	 * 5.2.11.2 Code CCD
	 * COMPTE CREDÃ‰ITE
	 * <ul>
	 * <li>5 chars: Code CCD</li>
	 * </ul>
	 * 
	 * @param pCodeCCD the Code CCD to set
	 */
	void setCodeCCD(String pCodeCCD);

	/**
	 * 5.2.11.3
	 * Donneur d'ordre
	 * <ul>
	 * <li>37 chars: Reserved 37 spaces</li>
	 * </ul>
	 * 
	 * @return the Reserved1
	 */
	String getReserved1();

	/**
	 * 5.2.11.3
	 * Donneur d'ordre
	 * <ul>
	 * <li>37 chars: Reserved 37 spaces</li>
	 * </ul>
	 * 
	 * @param pReserved1 the Reserved1 to set
	 */
	void setReserved1(String pReserved1);

	/**
	 * 5.2.11.3
	 * Donneur d'ordre
	 * <ul>
	 * <li>1 char: Reserved 1 space</li>
	 * </ul>
	 * 
	 * @return the Reserved 2
	 */
	String getReserved2();
	/**
	 * 5.2.11.3
	 * Donneur d'ordre
	 * <ul>
	 * <li>1 char: Reserved 1 space</li>
	 * </ul>
	 * 
	 * @param pReserved2 the Reserved2 to set
	 */
	void setReserved2(String pReserved2);

	/**
	 * 5.2.11.3
	 * BÃ©nÃ©ficiaire
	 * <ul>
	 * <li>33 chars: Reserved 33 spaces</li>
	 * </ul>
	 * 
	 * @return the Reserved3
	 */
	String getReserved3();
	
	/**
	 * 5.2.11.3
	 * BÃ©nÃ©ficiaire
	 * <ul>
	 * <li>33 chars: Reserved 33 spaces</li>
	 * </ul>
	 * 
	 * @param pReserved3 the reserved3 to set
	 */
	void setReserved3(String pReserved3);
	
	/**
	 * 5.2.11.3
	 * Titulaire compte Ã  exÃ©cuter
	 * <ul>
	 * <li>34 chars: Reserved 33 spaces</li>
	 * </ul>
	 * 
	 * @return the Reserved4
	 */
	String getReserved4();
	
	/**
	 * 5.2.11.3
	 * Titulaire compte Ã  exÃ©cuter
	 * <ul>
	 * <li>34 chars: Reserved 33 spaces</li>
	 * </ul>
	 * 
	 * @param pReserved4 the Reserved4 to set
	 */
	void setReserved4(String pReserved4);
	
	/**
	 * 5.2.11.3
	 * Banque d'exÃ©cution
	 * <ul>
	 * <li>33 chars: Reserved 33 spaces</li>
	 * </ul>
	 * 
	 * @return the reserved5
	 */
	String getReserved5();
	
	/**
	 * 5.2.11.3
	 * Banque d'exÃ©cution
	 * <ul>
	 * <li>33 chars: Reserved 33 spaces</li>
	 * </ul>
	 * 
	 * @param pReserved5 the reserved5 to set
	 */
	void setReserved5(String pReserved5);
	
	/**
	 * 5.2.11.3
	 *  Code Double imputation
	 * <ul>
	 * <li>14 chars: Reserved 30 spaces</li>
	 * </ul>
	 * 
	 * @return the reserved6
	 */
	String getReserved6();
	
	/**
	 * 5.2.11.3
	 * Code Double imputation
	 * <ul>
	 * <li>14 chars: Reserved 30 spaces</li>
	 * </ul>
	 * 
	 * @param pReserved6 the Reserved6 to set
	 */
	void setReserved6(String pReserved6);
	
	/**
	 * 5.2.11.3
	 * Reserved Zone
	 * <ul>
	 * <li>14 chars: Reserved 14 spaces</li>
	 * </ul>
	 * 
	 * @param pReserved7 the reserved7 to set
	 */
	@Deprecated
	void setReserved7(String pReserved7);
	
	/**
	 * 5.2.11.3
	 * Reserved Zone
	 * <ul>
	 * <li>14 chars: Reserved 14 spaces</li>
	 * </ul>
	 * 
	 * @return the reserved7
	 */
	@Deprecated
	String getReserved7();
	
	
	
	/**
	 * 5.2.11.5
	 * Reserved Zone
	 * <ul>
	 * <li>4 chars: Reserved 4 spaces</li>
	 * </ul>
	 * 
	 * @return the ReservedFin1
	 */
	String getReservedEnd1();

	/**
	 * 5.2.11.5
	 * Reserved Zone
	 * <ul>
	 * <li>4 chars: Reserved 4 spaces</li>
	 * </ul>
	 * 
	 * @param pReservedEnd1 the reserved end 1 to set
	 */
	void setReservedEnd1(String pReservedEnd1);
	
	/**
	 * 5.2.11.5
	 * Reserved Zone
	 * <ul>
	 * <li>3 chars: Reserved 3 spaces</li>
	 * </ul>
	 * 
	 * @return the ReservedFin2
	 */
	String getReservedEnd2();

	/**
	 * 5.2.11.5
	 * Reserved Zone
	 * <ul>
	 * <li>3 chars: Reserved 3 spaces</li>
	 * </ul>
	 * 
	 * @param pReservedEnd2 the reserved end 2 to set
	 */
	void setReservedEnd2(String pReservedEnd2);
	
	/**
	 * 5.2.11.5
	 * Reserved Zone
	 * <ul>
	 * <li>7 chars: Reserved 7 spaces</li>
	 * </ul>
	 * 
	 * @return the ReservedFin3
	 */
	String getReservedEnd3();

	/**
	 * 5.2.11.5
	 * Reserved Zone
	 * <ul>
	 * <li>7 chars: Reserved 7 spaces</li>
	 * </ul>
	 * 
	 * @param pReservedEnd3 the reserved end 3 to set
	 */
	void setReservedEnd3(String pReservedEnd3);
}
