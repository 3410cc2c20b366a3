package com.dallavio.sdd.mandats.fonctions;

import com.dallavio.sdd.mandats.modele.InformationsComplementairesMandat;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;

/**
 * Listener de gestion du cycle de vie d'un mandat : vérifications, informations complémentaires, post persistance, ...
 */
public interface GestionMandatListener {

	/**
	 * Vérifier toutes informations complémentaires non directement liées à un nouveau
	 * mandat
	 * @param referentialMandats        référentiel de mandats
	 * @param mandat                    mandat à valider
	 * @throws MandatNonValideException Le mandat n'est pas valide
	 * @throws ChampMandatInvalideException     Un champ du mandat n'est pas valide
	 */
    public void preCreationMandat(ReferentielMandats referentialMandats, Mandat mandat) throws MandatNonValideException, ChampMandatInvalideException;

	/**
	 * Lancée automatiquement après la création d'un mandat
	 * @param mandatCree                Mandat créé
	 * @param crPersistance             Compte rendu de persistance
	 * @return CR de persistance modifié
	 */
	public CRPersistanceMandat postCreationMandat(Mandat mandatCree, CRPersistanceMandat crPersistance);
	
	/**
	 * Lancée automatiquement avant toute modification d'un mandat
	 * Permet de faire les opérations de validation et d'informations complémentaires du mandat avant modification
	 * @param mandat                    mandat à modifier
	 * @param mandatComplet             Indique que le mandat est renseigné de manière exhaustive
	 * @throws MandatNonValideException Le mandat n'est pas valide
	 * @throws ChampMandatInvalideException Un champ du mandat n'est pas valide
	 */
	public void preModificationMandat(Mandat mandat, boolean mandatComplet) throws MandatNonValideException, ChampMandatInvalideException  ;

	/**
	 * Lancée automatiquement après modification d'un mandat
	 * @param mandatModifie             Mandat modifié
	 * @param crPersistance             Compte rendu de persistance
	 * @return CR de persistance modifié
	 */
	public CRPersistanceMandat postModificationMandat(Mandat mandatModifie, CRPersistanceMandat crPersistance) ;
	
	/**
	 * Vérifier si un mandat peut être supprimé
	 * @param mandat                    Mandat à supprimer
	 * @throws MandatNonValideException Le mandat n'est pas valide
	 * @throws ChampMandatInvalideException Un champ du mandat n'est pas valide
	 */
    public void preSuppressionMandat(Mandat mandat) throws MandatNonValideException, ChampMandatInvalideException ;

	/**
	 * Lancée après suppression d'un mandat
	 * @param mandatSupprime            Mandat supprimé
	 * @param crPersistance             Compte rendu de persistance
	 * @return CR de persistance modifié
	 */
	public CRPersistanceMandat postSuppressionMandat(Mandat mandatSupprime, CRPersistanceMandat crPersistance);
	
	/**
	 * Compléter les informations de mandat
	 * @param referentielMandats        Référentiel de mandats
	 * @param mandat                    Mandat à compléter
	 * @return                          Informations complémentaires de mandat complétées
	 */
	public InformationsComplementairesMandat recupererInformationsComplementaires(ReferentielMandats referentielMandats, Mandat mandat);
	
}
