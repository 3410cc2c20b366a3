package com.dallavio.sdd.mandats.dmdeimport.services;

import com.dallavio.sdd.mandats.fonctions.importexport.GestionReferentielMandatsException;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.modele.importexport.CRImportMandats;

import java.io.InputStream;

/**
 * Import de rapprochements de mandats à partir de prélèvements existants
 * 
 *
 */
public interface IImportRapprochementsMandats {

	/**
	 * Importation de rapprochements de mandats à partir d'un fichier de prélèvements
	 * 
	 * @param referentiel
	 *            référentiel cible
	 * @param fichier
	 *            fichier à importer
	 * @param rumPresentLibelleOperation
	 *            précise si le RUM est présent dans le libellé des opérations
	 * @return compte-rendu d'import
	 * @throws GestionReferentielMandatsException
	 *             en cas d'échec de l'import
	 */
	CRImportMandats importerPrelevement(ReferentielMandats referentiel,
			InputStream fichier, boolean rumPresentLibelleOperation
			) throws GestionReferentielMandatsException;


}
