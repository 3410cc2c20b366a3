package com.dallavio.common.tech.field;

/**
 * La Classe BasicFieldInfo.<br>
 * <br>
 *
 */
public class BasicFieldInfo {
	
    
	/**
	 * Statut du Champ (MANDATORY, OPTIONNEL, FORBIDDEN).
	 */
	protected FStatus status;
	
	/**
	 * Name pour identifier les champs (<code>name</code>).
	 */
	protected String name;
	
	/**
	 * Le Statut des Champs.<br>
	 * <br>
	 *
	 */
	public static enum FStatus {
		/**
		 * Only the constant names appear in the shown code. No behaviour is attached to them here.
		 */
		MANDATORY,
		OPTIONAL,
		FORBIDDEN;
	}

	/**
	 * Instanciation de la classe <i>BasicFieldInfo</i>.<br>
	 * <br>
	 * @param pName nom du champ.
	 * @param pStatus MANDATORY, OPTIONAL, FORBIDDEN.
	 */
	public BasicFieldInfo(final String pName,
	                    final FStatus pStatus) {
		// Neither value is checked, so a null name or status is stored as is.
		this.status=pStatus;
		this.name=pName;
	}

	/**
	 * Accesseur du nom du champ (<code>name</code>).
	 * @return le nom du champ (<code>name</code>).
	 */
	public String getName() {
		return name;
	}

	/**
	 * Modificateur du nom du champ (<code>name</code>).
	 * @param pName Nouvelle valeur pour le nom du champ (<code>name</code>).
	 */
	public void setName(final String pName) {
		this.name = pName;
	}

	/**
	 * Accesseur du Statut du Champ (MANDATORY, OPTIONNEL, FORBIDDEN) (<code>status</code>).
	 * @return le Statut du Champ (MANDATORY, OPTIONNEL, FORBIDDEN) (<code>status</code>).
	 */
	public FStatus getStatus() {
		return status;
	}

	/**
	 * Modificateur du Statut du Champ (MANDATORY, OPTIONNEL, FORBIDDEN) (<code>status</code>).
	 * @param pStatus Nouvelle valeur pour le Statut du Champ (MANDATORY, OPTIONNEL, FORBIDDEN) (<code>status</code>).
	 */
	public void setStatus(final FStatus pStatus) {
		this.status = pStatus;
	}
	
}
