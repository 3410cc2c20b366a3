package com.dallavio.sdd.mandats.fonctions.dto;

import com.dallavio.sdd.mandats.modele.SequenceUtilisationMandatEnum;
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;

import org.dozer.DozerConverter;

/**
 * Convertisseur pour l'enum SequenceUtilisationMandatEnum
 *
 */
public class SequenceUtilisationMandatEnumConverter extends DozerConverter<String, SequenceUtilisationMandatEnum> {

	/**
	 * Constructeur par défaut
	 */
	public SequenceUtilisationMandatEnumConverter() {
		super(String.class, SequenceUtilisationMandatEnum.class);
	}

	public SequenceUtilisationMandatEnumConverter(Class<String> prototypeA, Class<SequenceUtilisationMandatEnum> prototypeB) {
		super(prototypeA, prototypeB);
	}

	@Override
	public SequenceUtilisationMandatEnum convertTo(String source, SequenceUtilisationMandatEnum destination) {
		// Null is handled before the lookup, so a missing sequence maps to null instead of being
		// treated as an invalid code.
		if (source == null) {
			return null;
		}
		try {
			// The checked ChampMandatInvalideException is wrapped in an unchecked exception
			// because convertTo cannot declare checked exceptions. The cause is kept.
			return SequenceUtilisationMandatEnum.getFromCode(source);
		} catch (ChampMandatInvalideException e) {
			// code de séquence invalide, on ne sait pas le traiter ...
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public String convertFrom(SequenceUtilisationMandatEnum source, String destination) {
		// This uses toString(), not name(). A null source maps to null.
		if (source == null) {
			return null;
		}
		return source.toString();
	}

}
