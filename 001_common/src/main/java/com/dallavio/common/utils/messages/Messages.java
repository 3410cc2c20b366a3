package com.dallavio.common.utils.messages;

import java.util.Locale;

/**
 * Utilitaire permettant de gérer des messages en fonction de la Locale
 */
public class Messages {

	/**
	 * Le message en Français
	 */
	private String messageFr;

	/**
	 * Le message par défaut
	 */
	private String messageDefaut;

	/**
	 * Constructeur de message
	 * 
	 * @param pMessageFr      le message en Français
	 * @param pMessageDefaut  le message par défaut
	 */
	public Messages(String pMessageFr, String pMessageDefaut) {
		this.messageFr = pMessageFr;
		this.messageDefaut = pMessageDefaut;
	}

	/**
	 * Renvoi le message en fonction des paramètres et la Locale par défaut
	 * 
	 * @param  pParams   les paramètres du message à formater
	 * @return           le message formaté avec les paramètres et pour la Locale par défaut
	 */
	public final String format(String... pParams) {
		return format(Locale.getDefault(), pParams);
	}

	/**
	 * Renvoi le message en fonction des paramètres et de la Locale
	 * 
	 * @param  pLocale   la Locale
	 * @param  pParams   les paramètres du message à formater
	 * @return           le message formaté avec les paramètres et la Locale
	 */
	public final String format(Locale pLocale, String... pParams) {
		// Only the language is compared, so fr_FR and fr_CA both get the French text. A null
		// locale falls back to the default message.
		if (pLocale != null && Locale.FRENCH.getLanguage().equals(pLocale.getLanguage())) {
			return String.format(pLocale, this.messageFr, pParams);
		} else {
			// No locale is passed here, so number and date formatting in the default message
			// follows the JVM default locale.
			return String.format(this.messageDefaut, pParams);
		}
	}
}
