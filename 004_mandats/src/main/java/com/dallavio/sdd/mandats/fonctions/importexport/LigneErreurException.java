package com.dallavio.sdd.mandats.fonctions.importexport;

/**
 * Exception utilisée uniquement pour le fonctionnement interne du service d'import.
 * Cette exception permet de skipper la deuxième partie du traitement de la ligne et de passer directement à la suivante.
 */
public class LigneErreurException extends Exception {

}
