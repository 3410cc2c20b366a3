package com.dallavio.sdd.mandats.fonctions.dto;

import com.dallavio.sdd.mandats.modele.NatureMandatEnum;

import org.dozer.DozerConverter;

/**
 * Convertisseur pour l'énumération NatureMandatEnum
 *
 */
public class NatureMandatEnumConverter extends DozerConverter<String, NatureMandatEnum> {

	/**
	 * Constructeur par défaut
	 */
	public NatureMandatEnumConverter() {
		super(String.class, NatureMandatEnum.class);
	}

	public NatureMandatEnumConverter(Class<String> prototypeA, Class<NatureMandatEnum> prototypeB) {
		super(prototypeA, prototypeB);
	}

	@Override
	public NatureMandatEnum convertTo(String source, NatureMandatEnum destination) {
		if (source != null) {
			// valueOf matches the exact, case-sensitive constant name. An unknown name throws
			// IllegalArgumentException.
			return NatureMandatEnum.valueOf(source);
		} else {
			return null;
		}
	}

	@Override
	public String convertFrom(NatureMandatEnum source, String destination) {
		// name() is the inverse of valueOf, so a round trip gives back the same constant. A null
		// source gives null.
		return source != null ? source.name() : null;
	}

}
