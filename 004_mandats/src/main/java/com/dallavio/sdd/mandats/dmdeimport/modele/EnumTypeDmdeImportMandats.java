/*
 * Kinds of mandate import that an import request can ask for.
 */
package com.dallavio.sdd.mandats.dmdeimport.modele;

public enum EnumTypeDmdeImportMandats {

	/**
	 * PRE goes to the direct-debit matching import; CSV, or no type, goes to the CSV import.
	 */
	CSV, PRE;
	
}
