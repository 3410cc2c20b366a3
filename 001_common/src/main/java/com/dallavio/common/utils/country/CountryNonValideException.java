package com.dallavio.common.utils.country;

/**
 * Exception pouvant être levée lors de la validation d'un pays.
 * 
 */
public class CountryNonValideException extends Exception {

	/**
	 * Identifiant de sérialisation.
	 */
	private static final long serialVersionUID = -6093892005865514015L;

	/**
	 * enumération des codes d'erreurs.
	 */
	public static enum CodeErreurEnumPays {

		/** Code de l'erreur de pays incorrect. */
		COUNTRY_INCORRECT("com.dallavio.common.utils.country.incorrecte"),

		/** Code de l'erreur de pays vide. */
		COUNTRY_VIDE("com.dallavio.common.utils.country.vide");

		/**
		 * Nom du champ de message d'erreur.
		 */
		private String cleNomChamp;

		/**
		 * Valeur en erreur.
		 */
		private String valeur;

		/**
		 * Constructeur.
		 *
		 * @param pCleNomChamp
		 *            Libellé du champ.
		 */
		private CodeErreurEnumPays(String pCleNomChamp) {
			// This holds a message key, not display text.
			this.cleNomChamp = pCleNomChamp;
		}

		/**
		 * Retourne le libellé du champ.
		 *
		 * @return Le nom.
		 */
		public String getCleNomChamp() {
			return this.cleNomChamp;
		}

		/**
		 * Initialise la valeur en erreur associée à l'exception.
		 *
		 * @param pValeur
		 *            Valeur à initialiser.
		 * @return Code erreur de pays
		 */
		public CodeErreurEnumPays setValeur(String pValeur) {
			// The value is stored on the enum constant itself. It is therefore shared by every
			// user of this code and overwritten by the next call. It returns this so it can be
			// chained into the constructor call.
			this.valeur = pValeur;
			return this;
		}

		/**
		 * Retourne la valeur en erreur.
		 *
		 * @return Valeur
		 */
		public String getStringValeur() {
			return this.valeur;
		}
	}

	/**
	 * Code de l'erreur.
	 */
	private CodeErreurEnumPays codeErreur;

	/**
	 * Paramètres passés à l'exception.
	 */
	private Object[] params;

	/**
	 * Constructeur prenant en paramètre le code de l'erreur.
	 * 
	 * @param pCodeErreur
	 *            Code de l'erreur.
	 */
	public CountryNonValideException(CodeErreurEnumPays pCodeErreur) {
		this.codeErreur = pCodeErreur;
	}

	/**
	 * Constructeur prenant en paramètre le code de l'erreur et ses paramètres.
	 * 
	 * @param pCodeErreur
	 *            Code de l'erreur.
	 * @param pParams
	 *            Paramètres de l'erreur.
	 */
	public CountryNonValideException(CodeErreurEnumPays pCodeErreur, Object... pParams) {
		// A call with only a code resolves to the single-argument constructor, which leaves params
		// null. Passing arguments stores them as an array.
		this(pCodeErreur);
		this.params = pParams;
	}

	/**
	 * Renvoie le code de l'erreur.
	 * 
	 * @return the codeErreur
	 */
	public CodeErreurEnumPays getCodeErreur() {
		return this.codeErreur;
	}

	/**
	 * Renvoie les paramètres.
	 * 
	 * @return the params
	 */
	public Object[] getParams() {
		// Returns the stored array itself. It is null when the exception was built from the code
		// alone.
		return this.params;
	}
}
