package com.dallavio.sdd.mandats.services;

import com.dallavio.sdd.mandats.utils.AbstractLocalisedException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

/**
 * Exception levée à l'utilisation d'un mandat et dont on ne peut identifier la cause.
 * 
 *
 */
public class MandatInvalideUtilisationException extends AbstractLocalisedException {

	public MandatInvalideUtilisationException(CodeErreurEnum codeErreur) {
		super(codeErreur);
	}

	public MandatInvalideUtilisationException(CodeErreurEnum codeErreur, String ics, String rum) {
		super(codeErreur);
		// ics and rum are added as message parameters, in that order.
		ajouterParametre(ics, rum);
	}
}
