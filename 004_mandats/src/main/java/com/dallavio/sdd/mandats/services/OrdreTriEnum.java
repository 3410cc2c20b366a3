package com.dallavio.sdd.mandats.services;

/**
 * Ordre de tri des opérations.
 */
public enum OrdreTriEnum {

    /** Ordre de tri ascendant. */
    ASC,

    /** Ordre de tri descendant. */
    DESC;
}
