package com.dallavio.sdd.mandats.modele.conversion;

/**
 * Interface IOperationPreCorrigee
 */
public interface IOperationPreCorrigee {

	/**
	 * Getter idMandat
	 * 
	 * @return
	 */
	public Integer getIdMandat();

	/**
	 * Setter idMandat
	 * 
	 * @param pIdMandat
	 */
	public void setIdMandat(Integer pIdMandat);
}
