package com.dallavio.sdd.mandats.config;

import java.util.HashSet;
import java.util.Set;

/**
 * Classe de configuration par défaut du scan du gestionnaire de mandats
 * 
 *
 */
public class GestionMandatsCoreModuleConfig {

	/**
	 * Packages holding this module's persistent classes. A new set is built on each call, so
	 * callers may add to it.
	 */
	public static Set<String> getListePackagesDuModuleAScanner() {
		Set<String> liste = new HashSet<String>();
		liste.add("com.dallavio.sdd.mandats.modele");
		liste.add("com.dallavio.sdd.mandats.dmdeimport.modele");
		return liste;
	}

	/**
	 * Cette méthode peut être redéfinie dans une classe d'extension du module
	 * 
	 * @return liste de packages à scanner
	 */
	public static Set<String> getListeCompletePackagesAScanner() {
		return getListePackagesDuModuleAScanner();
	}

}
