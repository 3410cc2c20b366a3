package com.dallavio.sdd.mandats.modele.historisation;

import com.dallavio.sdd.mandats.utils.messages.GestionMandatsCoreMessages;

/**
 * Enum donnant l'état du Rum dans la table d'historisation
 * 
 */

public enum EtatHistoriqueRumEnum {
	
	/**
	 * Each constant holds a message key. The label is resolved by GestionMandatsCoreMessages on
	 * every getLibelle call.
	 */
	ACTIF("etat.historisation.rum.actif"),
	AMENDE("etat.historisation.rum.amende"),
	SUPPRIME("etat.historisation.rum.supprime");
	
	/**
	 * La clé dans le fichier .properties
	 */
	private String cle;
	
	/**
	 * Le constructeur 
	 * 
	 * @param pCle
	 */
	private EtatHistoriqueRumEnum(String pCle) {
		cle = pCle;
	}
	
	/**
	 * Permet de retourner le libellé à afficher
	 * 
	 * @return
	 */
	public String getLibelle() {
		return GestionMandatsCoreMessages.format(cle);
	}
	
	/**
	 * Permet depuis le nom d'un état d'historisation
	 * de retourner l'enum associé
	 * 
	 * @param nom
	 * @return
	 */
	public static EtatHistoriqueRumEnum getEtatHistorisationRumEnumByName(String nom) {
		// Matches name() case-sensitively. A null or unknown name returns null, whereas valueOf
		// would throw.
		EtatHistoriqueRumEnum etatHistoriqueRumEnum = null;
		for(EtatHistoriqueRumEnum e : EtatHistoriqueRumEnum.values()) {
			if (e.name().equals(nom)) {
				etatHistoriqueRumEnum=e;
			}
		}
		return etatHistoriqueRumEnum;
	}

}
