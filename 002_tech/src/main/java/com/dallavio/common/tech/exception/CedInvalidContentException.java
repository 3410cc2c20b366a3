package com.dallavio.common.tech.exception;

/**
 * La Classe CedInvalidContentException.<br>
 *
 */
public class CedInvalidContentException extends CedTechnicalException {

    
    /**
     * Le champ en erreur.
     */
    private  String champEnErreur= null;
    
    /**
     * La valeur en erreur.
     */
    private  String valeurEnErreur= null;
    
    /**
     * Le Pattern en erreur.
     */
    private  String pattern= null;
    
    /**
     * La ligne en erreur.
     */
    private  int ligneErreur;
    
    /**
     * La colonne en erreur.
     */
    private  int colonneErreur;
    /**
    * message
    */
    private  String message;
    /**
     * Used for pattern mismatches. champEnErreur stays null, and the line and column stay 0.
     */
    public CedInvalidContentException(final String pValeurEnErreur,
                                     final String pPattern,
                                     final Exception pCause) {
        super(pCause);
        valeurEnErreur=pValeurEnErreur;
        pattern=pPattern;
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
	public CedInvalidContentException(final String champEnErreur,final String valeurEnErreur,
			final int ligneErreur,final int colonneErreur,final Exception pCause) {
		// Used for positional errors. The pattern stays null, so getPattern() tells this case
		// apart from the pattern-mismatch one.
		super(pCause);
		this.champEnErreur=champEnErreur;
		this.valeurEnErreur=valeurEnErreur;
		this.ligneErreur=ligneErreur;
		this.colonneErreur=colonneErreur;
	}
	/**
	 * Instanciation.
	 * @param pMessage message
     * @param ligneErreur ligne
     * @param colonneErreur colonne
	 * @param pCause cause 
	 */
	public CedInvalidContentException(final String pMessage, final int ligneErreur,
            final int colonneErreur,final Exception pCause) {
	    // Only the cause reaches the superclass. champEnErreur, valeurEnErreur and pattern stay
	    // null.
	    super(pCause);
	    this.message = pMessage;
	    this.ligneErreur=ligneErreur;
        this.colonneErreur=colonneErreur;
	}

    /**
     * Message de l'exception.
     * @return le message fourni a la construction, sinon celui de la superclasse
     */
    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }

    /**
     * Get the champEnErreur.
     *
     * @return the champEnErreur
     */
    public String getChampEnErreur() {
    	return this.champEnErreur;
    }
    
    /**
     * pattern du champ.
     * @return String
     */
    public String getPattern() {
        // Non-null only when built with the (value, pattern, cause) constructor or set afterwards.
        return pattern;
    }

    
    /**
     * pattern du champ.
     * @param pPattern pattern du champ
     */
    public void setPattern(final String pPattern) {
        this.pattern = pPattern;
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
    	// 0 when built with the (value, pattern, cause) constructor.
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
