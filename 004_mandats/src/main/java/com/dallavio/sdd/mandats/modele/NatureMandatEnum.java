package com.dallavio.sdd.mandats.modele;

/**
 * Enum relative à la nature du paiement d'un mandat
 */
public enum NatureMandatEnum {
    /**
     * Stored by name in NATURE, so renaming a constant orphans existing rows.
     */
    CORE,
    B2B;
}
