package com.dallavio.sdd.mandats.services;

import com.dallavio.sdd.mandats.modele.MigrationMandatEnum;
import com.dallavio.sdd.mandats.modele.NatureMandatEnum;
import com.dallavio.sdd.mandats.modele.SequenceUtilisationMandatEnum;
import com.dallavio.sdd.mandats.modele.TypePaiementMandatEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * entité stockant les critères de recherche sur la liste de mandats
 */
public class CriteresRechercheMandats implements Serializable {

	/**
	 * serial
	 */
	private static final long serialVersionUID = 779604915356990255L;

	/**
	 * les ICS recherchés
	 */
	private List<String> listeIcs = new ArrayList<String>();

	/**
	 * raison sociale
	 */
	private String raisonSocialeDebiteur;

	/**
	 * referenceExterneDebiteur
	 */
	private String referenceExterneDebiteur;

	/**
	 * compteDebiteur
	 */
	private String compteDebiteur;

	/**
	 * rum
	 */
	private String rum;

	/**
	 * nature du mandat
	 */
	private NatureMandatEnum nature;

	/**
	 * type de paiement
	 */
	private TypePaiementMandatEnum type;

	/**
	 * la séquence: première, autre, dernière, une seule fois; null si non
	 * appliqué
	 */
	private SequenceUtilisationMandatEnum sequence = null;

	/**
	 * stocke les premiers caractères de l'ICS appliquant le mandat
	 */
	private String debutIcs;

	/**
	 * juste le libellé
	 */
	private String libelle;
	
	/**
	 * true si les mandats supprimés doivent être affichés
	 */
	private boolean supprimes = false;
	
	/**
	 * true si les mandats révoqués doivent être affichés
	 */
	private boolean revoque = false;

	/**
	 * true si on veut les mandats non révoqués
	 */
	private boolean revoqueNonRenseigne = false;

	/**
	 * l'origine des mandats si c'est migré; par défaut null
	 */
	private MigrationMandatEnum origine = null;

	/**
	 * tri optionnel de la liste
	 */
	private List<CritereDeTri> criteresTri;

	private boolean fixeCritere;

	/**
	 * classe interne de description d'un critère de tri des mandats
	 */
	public class CritereDeTri implements Serializable {
		
		private ChampMandatEnum champ;
		private OrdreTriEnum ordre;

		/**
		 * créateur
		 * 
		 * @param champ
		 * @param ordre
		 */
		public CritereDeTri(ChampMandatEnum champ, OrdreTriEnum ordre) {
			this.champ = champ;
			this.ordre = ordre;
		}

		/**
		 * @return the champ
		 */
		public ChampMandatEnum getChamp() {
			return champ;
		}

		/**
		 * @return the ordre
		 */
		public OrdreTriEnum getOrdre() {
			return ordre;
		}

	}

	/**
	 * ajoute l'ICS s'il n'est pas vide et pas déjà présent
	 * 
	 * @param ics
	 */
	public void ajouterIcs(String ics) {
		// The list can be set to null through setListeIcs, so it is recreated here before adding.
		if (this.listeIcs == null) {
			this.listeIcs = new ArrayList<String>();
		}
		// A null or "" ICS is skipped, and so is an exact duplicate. A whitespace-only value is
		// still added, since isEmpty does not trim.
		if (!this.listeIcs.contains(ics) && !StringUtils.isEmpty(ics)) {
			this.listeIcs.add(ics);
		}
	}

	/**
	 * @return the listeIcs
	 */
	public List<String> getListeIcs() {
		// Returns the field itself, not a copy, so changes by the caller alter these criteria. May
		// be null after setListeIcs(null).
		return this.listeIcs;
	}

	/**
	 * @return the revoqueNonRenseigne
	 */
	public boolean isRevoqueNonRenseigne() {
		return this.revoqueNonRenseigne;
	}

	/**
	 * @param revoqueNonRenseigne
	 *          the revoqueNonRenseigne to set
	 */
	public void setRevoqueNonRenseigne(boolean revoqueNonRenseigne) {
		this.revoqueNonRenseigne = revoqueNonRenseigne;
	}

	/**
	 * @return the raisonSocialeDebiteur
	 */
	public String getRaisonSocialeDebiteur() {
		return this.raisonSocialeDebiteur;
	}

	/**
	 * @param raisonSocial
	 *          the raisonSocialeDebiteur to set
	 */
	public void setRaisonSocialeDebiteur(String raisonSocial) {
		this.raisonSocialeDebiteur = raisonSocial;
	}

	/**
	 * @return the referenceExterneDebiteur
	 */
	public String getReferenceExterneDebiteur() {
		return this.referenceExterneDebiteur;
	}

	/**
	 * @param referenceExterneDebiteur
	 *          the referenceExterneDebiteur to set
	 */
	public void setReferenceExterneDebiteur(String referenceExterneDebiteur) {
		this.referenceExterneDebiteur = referenceExterneDebiteur;
	}

	/**
	 * @return the compteDebiteur
	 */
	public String getCompteDebiteur() {
		return this.compteDebiteur;
	}

	/**
	 * @param compteDebiteur
	 *          the compteDebiteur to set
	 */
	public void setCompteDebiteur(String compteDebiteur) {
		this.compteDebiteur = compteDebiteur;
	}

	/**
	 * @return the rum
	 */
	public String getRum() {
		return this.rum;
	}

	/**
	 * @param rum
	 *          the rum to set
	 */
	public void setRum(String rum) {
		this.rum = rum;
	}

	/**
	 * @return the nature
	 */
	public NatureMandatEnum getNature() {
		return this.nature;
	}

	/**
	 * @param nature
	 *          the nature to set
	 */
	public void setNature(NatureMandatEnum nature) {
		this.nature = nature;
	}

	/**
	 * @return the type
	 */
	public TypePaiementMandatEnum getType() {
		return this.type;
	}

	/**
	 * @param type
	 *          the type to set
	 */
	public void setType(TypePaiementMandatEnum type) {
		this.type = type;
	}

	/**
	 * @return the debutIcs
	 */
	public String getDebutIcs() {
		return this.debutIcs;
	}

	/**
	 * @param debutIcs
	 *          the debutIcs to set
	 */
	public void setDebutIcs(String debutIcs) {
		this.debutIcs = debutIcs;
	}

	/**
	 * @return the sequence
	 */
	public SequenceUtilisationMandatEnum getSequence() {
		return this.sequence;
	}

	/**
	 * @param sequence
	 *          the sequence to set
	 */
	public void setSequence(SequenceUtilisationMandatEnum sequence) {
		this.sequence = sequence;
	}

	public MigrationMandatEnum getOrigine() {
		return this.origine;
	}

	/**
	 * @param origine
	 *          the origine to set
	 */
	public void setOrigine(MigrationMandatEnum origine) {
		this.origine = origine;
	}
	
	
	/**
	 * @return the revoque
	 */
	public boolean isRevoque() {
		return this.revoque;
	}

	/**
	 * @param revoque
	 *          the revoque to set
	 */
	public void setRevoque(boolean revoque) {
		this.revoque = revoque;
	}

	/**
	 * retourne les principaux critères
	 */
	@Override
	public String toString() {
		// Only these fields are shown. The ICS list, sequence, origine, libelle, the flags and the
		// sort criteria are left out.
		return "CriteresRechercheMandats [raisonSocialeDebiteur=" + this.raisonSocialeDebiteur
				+ ", referenceExterneDebiteur=" + this.referenceExterneDebiteur + ", compteDebiteur="
				+ this.compteDebiteur + ", rum=" + this.rum + ", nature=" + this.nature + ", type=" + this.type
				+ ", debutIcs=" + this.debutIcs + "]";
	}

	/**
	 * @return the libelle
	 */
	public String getLibelle() {
		return this.libelle;
	}

	/**
	 * @param liste
	 *          the listeIcs to set
	 */
	public void setListeIcs(List<String> liste) {
		// The given reference is kept as is, so later ajouterIcs calls append to the caller's
		// list. Null is accepted and handled by ajouterIcs.
		this.listeIcs = liste;
	}

	/**
	 * @param libelle
	 *          the libelle to set
	 */
	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	/**
	 * @return the supprimes
	 */
	public boolean isSupprimes() {
		return this.supprimes;
	}

	/**
	 * @param supprimes
	 *          the supprimes to set
	 */
	public void setSupprimes(boolean supprimes) {
		this.supprimes = supprimes;
	}

	/**
	 * ajoute d'un critère de tri; ignoré si vide...
	 * 
	 * @param champ
	 * @param ordre
	 */
	public void ajouterCritereTri(ChampMandatEnum champ, OrdreTriEnum ordre) {
		// An incomplete criterion is dropped silently, with no exception, so the caller cannot
		// tell it was ignored.
		if (champ == null || ordre == null) {
			// ignoré
			return;
		}
		// The list is created only on the first valid criterion; until then getCriteresTri returns
		// null, not an empty list.
		if (this.criteresTri == null) {
			this.criteresTri = new ArrayList<CriteresRechercheMandats.CritereDeTri>();
		}
		// Criteria are kept in insertion order; duplicates of the same field are not filtered.
		this.criteresTri.add(new CritereDeTri(champ, ordre));
	}
	
	
	/**
	 * Null when no sort criterion was ever added.
	 */
	public List<CritereDeTri> getCriteresTri() {
		return criteresTri;
	}

	/**
	 * @return the fixeCritere
	 */
	public boolean isFixeCritere() {
		return this.fixeCritere;
	}

	/**
	 * @param fixeCritere the fixeCritere to set
	 */
	public void setFixeCritere(boolean fixeCritere) {
		this.fixeCritere = fixeCritere;
	}
	
}
