package com.dallavio.sdd.mandats.services;

import com.dallavio.sdd.mandats.modele.IMandat;
import com.dallavio.sdd.mandats.modele.NatureMandatEnum;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * Service qui réalise la génération de RUM "On the fly"
 * 
 *
 */

@Service
public class GenerationRum {

	/**
	 * Maximum RUM length. genererRUM truncates its output to it, validerPattern rejects patterns
	 * whose summed widths exceed it, and extraitProchainChamp caps any declared width at it.
	 */
	private  static final int RUM_LONGUEUR_MAX = 35;
	/**
	 * Width used for a field without a ":n" suffix (except date and heure) or with a non-numeric
	 * suffix.
	 */
	private static final int LONGUEUR_DEFAUT = 5;
	
	/**
	 * Génére la référence unique du mandat (RUM)
	 * @param mandat
	 * @param pattern
	 * @param compteur
	 * @return retourne la ref
	 */
	 public String genererRUM(IMandat mandat, String pattern, int compteur){

		StringBuilder rumBuilder = new StringBuilder();
		int position = 0; // position courante de lecture du pattern
		
		// Si le pattern est null : retour d'une chaine vide
		if (pattern == null) {
			return "";
		}

		// Préfixe des mandats migrés
		if (mandat != null && mandat.isMandatMigre()) {
			// The "++" prefix counts toward the 35 characters, so a migrated mandate keeps at most
			// 33 characters from the pattern.
			rumBuilder = new StringBuilder("++");
		}

		// The loop ends only when extraitProchainChamp returns null, at the end of the pattern. An
		// empty pattern therefore yields "" or "++".
		ChampPatternRum champ = extraitProchainChamp(pattern, position);

		while (champ != null) {

			// 1°- constantes

			if(champ.isConstante()){

				rumBuilder.append(champ.getChamp());

			} else {

				// 2° - champs configurables 

				ajoutChamp(mandat,champ,compteur,rumBuilder);

			}

			// Mise à jour de la position courante et prochain champ
			position = champ.getNouvellePosition();
			champ = extraitProchainChamp(pattern, position);

		}

		// Troncature à la longueur maximum d'une RUM
		return StringUtils.left(rumBuilder.toString(), RUM_LONGUEUR_MAX);
	}

	/**
	 * Indique si le champ compteur est présent dans le pattern ; retourne toujours vrai.
	 */
	public boolean isChampCompteurPresent(String pattern) {

		return true;
	}

	
	/**
	 * Vérifie que le pattern est correct
	 * Type de contrôle effectué:
	 * - Chaine vide (interdite si actif)
	 * - Point: caractère autorisé:  abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789/-?:().,'+
	 * 	- Point: mot clé existant
	 *  - Point: présence du compteur
	 *  - Point: taille max de 35 caractères si tous les champs ont leur longueur
	 * 
	 * 
	 * @param pattern
	 * @return true si le pattern est correct
	 * @throws RumInvalideException si le pattern est incorrect.
	 */
	public boolean validerPattern(String pattern, boolean isActif) throws RumInvalideException {

		// A space is accepted as well. This set applies only to constant text; field names are
		// checked by isChampConnu.
		String carAutorise = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789/-?:().,'+ ";
		
		int taillePattern = 0;
		int position = 0;

		// A null or empty pattern is an error only for an active configuration. Otherwise it is
		// accepted as is.
		if (StringUtils.isEmpty(pattern)) {
			if(isActif) {
				throw new RumInvalideException(RumInvalideException.RumInvalideEnum.ERR_RUM_NON_DEFINI);
			} else {
				return true;
			}
		}

		ChampPatternRum champ = extraitProchainChamp(pattern, position);
		while (champ != null) {
			// champ inconnu

			if(!isChampConnu(champ.getChamp()) && (!champ.isConstante())) {
				throw new RumInvalideException(RumInvalideException.RumInvalideEnum.ERR_RUM_CHAMP_INCONNU);
			}

			// caractere constante invalide
			if(champ.isConstante()) {
				for (int i = 0; i < champ.getChamp().length(); i++) {
					if(carAutorise.indexOf(champ.getChamp().charAt(i)) == -1){
						throw new RumInvalideException(RumInvalideException.RumInvalideEnum.ERR_RUM_CARACTERE_INVALIDE);
					}
				}
				taillePattern += champ.getChamp().length();
			} else {
				// Fields count their declared or default width, not the length of their actual
				// value. For example, "AB{date}{compteur:30}" counts 2 + 8 + 30 = 40 and fails
				// with ERR_RUM_SIZE.
				taillePattern += champ.getLongueur();
			}
			position = champ.getNouvellePosition();
			champ = extraitProchainChamp(pattern, position);
		}

		// The "++" prefix of migrated mandates is not included in this count. Size is checked
		// before counter presence, so a pattern failing both reports ERR_RUM_SIZE.
		if(taillePattern > RUM_LONGUEUR_MAX) {
			throw new RumInvalideException(RumInvalideException.RumInvalideEnum.ERR_RUM_SIZE);
		}

		// compteur absent
		if((StringUtils.indexOf(pattern, "{compteur") == -1)) {
			throw new RumInvalideException(RumInvalideException.RumInvalideEnum.ERR_RUM_COMPTEUR_ABSENT);
		}

		return true;

	}
	
	/**
	 * Indique si le champ est connu.
	 * 
	 * @param champ
	 * @return
	 */
	private boolean isChampConnu(String champ) {
		
		// This list must match the names handled in ajoutChamp. A name accepted here but not
		// handled there would pass validation yet produce nothing.
		if(champ == null) {
			return false;
		} 
		
		if(champ.equals("nom_entite")) {
			return true;
		}
		
		if(champ.equals("ics")) {
			return true;
		}
		
		if(champ.equals("ics")) {
			return true;
		}
		
		if(champ.equals("nom_debiteur")) {
			return true;
		}
		
		if(champ.equals("ref_debiteur")) {
			return true;
		}
		
		if(champ.equals("nature")) {
			return true;
		}
		
		if(champ.equals("type_prelev")) {
			return true;
		}
		
		if(champ.equals("ref_prelev")) {
			return true;
		}
		
		if(champ.equals("libelle_prelev")) {
			return true;
		}
		
		if(champ.equals("date")) {
			return true;
		}
		
		if(champ.equals("heure")) {
			return true;
		}
		
		if(champ.equals("compteur")) {
			return true;
		}
		
				
		return false;
	}

	/**
	 * Ajoute la valeur du champ dans le stringBuilder passé en paramètre
	 * @param mandat
	 * @param champ
	 * @param compteur
	 * @param rum
	 */
	private void ajoutChamp(IMandat mandat, ChampPatternRum champ, int compteur, StringBuilder rum){

		// Every mandate-based field is skipped when mandat is null.
		if(mandat != null) {

			// 1° - information du créancier

			if (champ.getChamp().equals("nom_entite")){

				// A null value writes nothing, so the RUM gets shorter. A longer value is cut to
				// the field width from the left.
				if (mandat.getNomCreancier() != null) {
				rum.append(StringUtils.left(mandat.getNomCreancier(), champ.getLongueur()));
				}
				
				return;
			}

			if (champ.getChamp().equals("ics")){			

				if (mandat.getIcs() != null) {
					rum.append(StringUtils.left(mandat.getIcs(), champ.getLongueur()));
				}
				
				return;			
			}


			// 2° - information du débiteur 

			if (champ.getChamp().equals("nom_debiteur")) {
				
				if (mandat.getRaisonSocialeDebiteur() != null) {
					rum.append(StringUtils.left(mandat.getRaisonSocialeDebiteur(), champ.getLongueur()));
				}

				return;
			}

			if (champ.getChamp().equals("ref_debiteur")) {
				
				if (mandat.getReferenceExterneDebiteur() != null) {
					rum.append(StringUtils.left(mandat.getReferenceExterneDebiteur(), champ.getLongueur()));
				}
				
				return;
			}

			// 3° - information du mandat

			if (champ.getChamp().equals("nature")){

				// This field ignores the declared width and always writes one letter: N when the
				// nature is null, C for CORE, B for anything else.
				if (mandat.getNature() == null) {
					rum.append("N");
				} else if(NatureMandatEnum.CORE.equals(mandat.getNature())) {
					rum.append("C");
				} else {
					rum.append("B");
				}
			
				return;
			}

			if (champ.getChamp().equals("type_prelev")) {

				if (mandat.getType() != null) {
					rum.append(StringUtils.left(mandat.getType().toString(), champ.getLongueur()));
				}
				
				return;
			}

			if (champ.getChamp().equals("ref_prelev")) {

				if (mandat.getReferenceDD() != null) {
					rum.append(StringUtils.left(mandat.getReferenceDD(), champ.getLongueur()));
				}

				return;
			}

			if (champ.getChamp().equals("libelle_prelev")) {

				if (mandat.getLibelleDD() != null) {
					rum.append(StringUtils.left(mandat.getLibelleDD(), champ.getLongueur()));
				}
				
				return;
			}
		}
			
		// 4° - gestion des dates

		if (champ.getChamp().equals("date")) {

			SimpleDateFormat formater = null;
			// The value always has 8 digits, day first, taken from the current system clock. Any
			// declared width is ignored.
			String format = new String("ddMMyyyy");
			
			try {
				formater = new SimpleDateFormat(format);
			} catch (IllegalArgumentException e) {
				return;
			}	

			// RUMs built in the same second from the same mandate data differ only through
			// compteur.
			Date date = Calendar.getInstance().getTime();

			rum.append(formater.format(date));		

			return;		
		}

		if (champ.getChamp().equals("heure")) {

			SimpleDateFormat formater = null;
			String format = new String("HHmmss");

			try {
				formater = new SimpleDateFormat(format);
			} catch (IllegalArgumentException e) {
				return;
			}	

			Date date = Calendar.getInstance().getTime();

			rum.append(formater.format(date));

			return;		
		}


		// 5° - compteur

		String compteurStr = Integer.toString(compteur);

		if (champ.getChamp().equals("compteur")){		
			// leftPad pads but never truncates. With width 5, 42 gives "00042", while 1234567
			// stays "1234567" and may then be cut by the final 35-character truncation.
			rum.append(StringUtils.leftPad(compteurStr, champ.getLongueur(), "0")); // padding		
			return;
		}

	}




	/**
	 * Extrait les informations du prochain champ du pattern à partir d'une position donnée
	 * 
	 * @param pattern
	 * @param positionActuel
	 * @return nulle si aucun champ à extraire
	 */
	private ChampPatternRum extraitProchainChamp(String pattern, int positionActuel){

		int posDebutChamp = 0;
		int posFinChamp = 0;
		int pos = 0;
		int nbrCar = 0;
		

		// Reaching the end of the pattern is the only way this returns null, and that null stops
		// both loops.
		if(positionActuel == pattern.length()) {
			return null;
		} 

		posDebutChamp = pattern.indexOf("{", positionActuel);

		// Pas trouvé de champ
		if(posDebutChamp == -1) {
			// All text after the last field forms a single constant.
			String champ = StringUtils.right(pattern, pattern.length() - positionActuel);
			return new ChampPatternRum(champ,0,true,pattern.length());
		} 

		// Trouvé une constante
		if(posDebutChamp > positionActuel) {
			String champ = StringUtils.mid(pattern, positionActuel, posDebutChamp - positionActuel);
			return new ChampPatternRum(champ,0,true,posDebutChamp);
		}

		posFinChamp = pattern.indexOf("}", posDebutChamp);

		if(posFinChamp == -1) {
			// champ invalide sans "}" fermant
			posFinChamp = pattern.length();
		}

		// For "{ref_prelev:10}" at index 0 with "}" at 14, this gives mid(1, 13) =
		// "ref_prelev:10".
		String champ = StringUtils.mid(pattern, posDebutChamp + 1, posFinChamp - posDebutChamp - 1); // -1 pour extraire le bordures des champs

		pos = champ.indexOf(":");

		if (pos == -1) {
			// cas où aucune taille n'est informée sur le champ:
			// déplacement curseur au début du champ suivant :
			if (champ.equals("date")) {
				return new ChampPatternRum(champ, 8, false, posFinChamp + 1);

			} else if (champ.equals("heure")) {
				return new ChampPatternRum(champ, 6, false, posFinChamp + 1);

			} else {
				return new ChampPatternRum(champ, LONGUEUR_DEFAUT, false, posFinChamp + 1);
			}
		}

		// Extraction de la longueur maximum du champ
		try {
			// ":8" gives 8, ":x" or ":" gives 5, and ":50" is capped to 35.
			nbrCar = Integer.parseInt(StringUtils.mid(champ, pos + 1, champ.length()));
			// Garde fou s'il y a un problème côté configuration => RUM Impossible à générer
			if (nbrCar > RUM_LONGUEUR_MAX) {
				nbrCar = RUM_LONGUEUR_MAX;
			}
		} catch (NumberFormatException e) {
			nbrCar = LONGUEUR_DEFAUT;
		}

		// Extraction du champ
		champ = StringUtils.left(champ, pos);

		// Déplacement du curseur en fin de champ et création
		return new ChampPatternRum(champ, nbrCar, false, posFinChamp + 1); 
		
	}


	/**
	 * Champ extrait du pattern de RUM.
	 */
	private class ChampPatternRum {

		/**
		 * Either constant text (isConstante, width 0) or a named field with its width.
		 * nouvellePosition is the index just past it in the pattern.
		 */
		private String champ;
		private int longueur;
		private boolean isConstante;
		private int nouvellePosition;

		private String format;

		/**
		 * Constructeur
		 * @param champ
		 * @param longueur
		 * @param isConstante
		 * @param nouvellePosition
		 */

		public ChampPatternRum(String champ, int longueur, boolean isConstante, int nouvellePosition) {

			this.champ = champ;
			this.longueur = longueur;
			this.isConstante = isConstante;
			this.nouvellePosition = nouvellePosition;

		}

		/**
		 * Constructeur
		 * @param champ
		 * @param format
		 * @param isConstante
		 * @param nouvellePosition
		 */

		public ChampPatternRum(String champ, String format, boolean isConstante, int nouvellePosition) {

			this.champ = champ;
			this.format = format;
			this.isConstante = isConstante;
			this.nouvellePosition = nouvellePosition;
		}

		public String getChamp() {
			return champ;
		}

		public int getLongueur() {
			return longueur;
		}

		public boolean isConstante() {
			return isConstante;
		}

		public int getNouvellePosition() {
			return nouvellePosition;
		}


		public String getFormat() {
			return format;
		}

	}


}
