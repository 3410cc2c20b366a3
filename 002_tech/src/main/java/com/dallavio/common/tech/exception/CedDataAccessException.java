package com.dallavio.common.tech.exception;

/**
 * La Classe CedDataAccessException.<br>
 */
public class CedDataAccessException extends CedTechnicalException {
    
    /**
     * Constante serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Le champ en erreur.
     */
    private  String champEnErreur= null;
    
    /**
     * La valeur en erreur.
     */
    private  String valeurEnErreur= null;
    
    /**
     * La ligne en erreur.
     */
    private  int ligneErreur;
    
    /**
     * La colonne en erreur.
     */
    private  int colonneErreur;

	/**
	 * Instanciation .
	 * @param pCause cause
	 */
	public CedDataAccessException(final Exception pCause) {
		// The message comes from the cause: Throwable(Throwable) uses cause.toString(), or null
		// when the cause is null. The field, value, line and column keep their defaults (null,
		// null, 0, 0).
		super(pCause);
	}
	
	/**
	 * Instanciation .
	 * @param message message
	 * @param pCause cause
	 * 
	 */
	public CedDataAccessException(final String message,final Exception pCause) {
		// Both the message and the cause reach Exception. The positional fields stay null or 0.
		super(message,pCause);
	}
	
	/**
	 * Instanciation .
	 *
	 * @param champEnErreur champ en erreur
	 * @param valeurEnErreur valeur en erreur
	 * @param ligneErreur ligne en erreur
	 * @param colonneErreur colonne en erreur
	 * @param pCause cause 
	 */
	public CedDataAccessException(final String champEnErreur,final String valeurEnErreur,
			final int ligneErreur,final int colonneErreur,final Exception pCause) {
		// The position is set after super() returns. A line or column of 0 cannot be told apart
		// from "not given", because the other constructors also leave 0.
		super(pCause);
		this.champEnErreur=champEnErreur;
		this.valeurEnErreur=valeurEnErreur;
		this.ligneErreur=ligneErreur;
		this.colonneErreur=colonneErreur;
	}

    
    /**
     * Get the champEnErreur.
     *
     * @return the champEnErreur
     */
    public String getChampEnErreur() {
    	// Null unless the five-argument constructor or the setter filled it.
    	return this.champEnErreur;
    }

    /**
     * Set the champEnErreur.
     *
     * @param champEnErreur the champEnErreur to set
     */
    public void setChampEnErreur(final String champEnErreur) {
    	this.champEnErreur=champEnErreur;
    }

    /**
     * Get the valeurEnErreur.
     *
     * @return the valeurEnErreur
     */
    public String getValeurEnErreur() {
    	return this.valeurEnErreur;
    }

    /**
     * Set the valeurEnErreur.
     *
     * @param valeurEnErreur the valeurEnErreur to set
     */
    public void setValeurEnErreur(final String valeurEnErreur) {
    	this.valeurEnErreur=valeurEnErreur;
    }

    /**
     * Get the ligneErreur.
     * @return the ligneErreur
     */
    public int getLigneErreur() {
    	return this.ligneErreur;
    }

    /**
     * Set the ligneErreur.
     * @param ligneErreur the ligneErreur to set
     */
    public void setLigneErreur(final int ligneErreur) {
    	this.ligneErreur=ligneErreur;
    }

    /**
     * Get the colonneErreur.
     * @return the colonneErreur
     */
    public int getColonneErreur() {
    	return this.colonneErreur;
    }

    /**
     * Set the colonneErreur.
     * @param colonneErreur the colonneErreur to set
     */
    public void setColonneErreur(final int colonneErreur) {
    	this.colonneErreur=colonneErreur;
    }

}
