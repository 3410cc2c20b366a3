package com.dallavio.sdd.mandats.fonctions.importexport;

import com.dallavio.sdd.mandats.dmdeimport.modele.DemandeImportMandats;
import com.dallavio.sdd.mandats.modele.CRErreurMandat;
import com.dallavio.sdd.mandats.modele.Mandat;

import java.util.List;

/**
 * Validateur utilisé lors de l'import de mandats.
 *
 */
public interface IValidateurImportMandats {

	/**
	 * initialiser le mandat.
	 * @param mandat
	 */
	void initialiserImporterMandat(Mandat mandat);
	
	/**
	 * Regles d'autorisation de l'import pour un mandat.
	 * @param mandat
	 * @return
	 */
	List<CRErreurMandat> autoriserImport(Mandat mandat);

	/**
	 * Modifier le mandat avant import.
	 * @param mandat
	 */
	void preImporterMandat(Mandat mandat);
	
	/**
	 * Initialiser le contexte lié à demande.
	 * @param dmdeImport
	 * @return true == ok; false == KO
	 */
	boolean initialiser(DemandeImportMandats dmdeImport);
	
	/**
	 * Nettoyage du contexte.
	 * @param dmdeImport
	 */
	void terminer(DemandeImportMandats dmdeImport);
}
