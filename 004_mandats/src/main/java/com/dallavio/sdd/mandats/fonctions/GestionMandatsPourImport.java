/*
 * Subclass of GestionMandats that inherits all of its behaviour unchanged.
 */
package com.dallavio.sdd.mandats.fonctions;

public class GestionMandatsPourImport extends GestionMandats {
}
