package com.dallavio.common.tech.field;

/**
 * La Classe BasicTextFieldInfo.<br>
 * <br>
 *
 */
public class BasicTextFieldInfo extends BasicFieldInfo {
	
    /**
	 * Index de début dans la ligne texte.
	 */
	private int beginIndex;
	
	/**
	 * Longueur dans la ligne texte.
	 */
	private int length;
	
	/**
	 * Constructeur
	 * Instanciation de la classe <i>BasicTextFieldInfo</i>.<br>
	 * <br>
	 * @param pName nom du champ.
	 * @param pStatus MANDATORY, FORBIDDEN,OPTIONAL
	 * @param pBeginIndex index de début du champ.
	 * @param pLength longueur du champ.
	 */
	public BasicTextFieldInfo(final String pName,
	                    final BasicFieldInfo.FStatus pStatus,
	                    final int pBeginIndex,
	                    final int pLength) {
		// The positions are not validated. A negative begin or length is stored unchanged.
		super(pName,pStatus);
		this.beginIndex=pBeginIndex;
		this.length=pLength;
	}

	/**
	 * Accesseur de l'index de début <code>beginIndex</code>.
	 * @return l'index de début <code>beginIndex</code>.
	 */
	public int getBeginIndex() {
		return beginIndex;
	}

	/**
	 * Modificateur de l'index de début <code>beginIndex</code>.
	 * @param pBeginIndex Nouvelle valeur pour l'index de début <code>beginIndex</code>.
	 */
	public void setBeginIndex(final int pBeginIndex) {
		this.beginIndex = pBeginIndex;
	}

	/**
	 * Accesseur de la Longueur <code>length</code>.
	 * @return la Longueur <code>length</code>.
	 */
	public int getLength() {
		return length;
	}

	/**
	 * Modificateur de la Longueur <code>length</code>.
	 * @param pLength Nouvelle valeur pour la Longueur <code>length</code>.
	 */
	public void setLength(final int pLength) {
		this.length = pLength;
	}
	
	/**
	 * Rendre l'index de fin (exclu) du champ.
	 * @return beginIndex + length.
	 */
	public int getEndIndex() {
		// The end is exclusive. For example, beginIndex 5 and length 3 give 8, matching
		// String.substring(5, 8), which covers characters 5, 6 and 7. A sum above
		// Integer.MAX_VALUE wraps to a negative value.
		return beginIndex+length;
	}

}
