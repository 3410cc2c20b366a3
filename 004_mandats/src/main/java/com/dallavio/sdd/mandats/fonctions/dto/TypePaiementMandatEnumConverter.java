/*
 * Dozer converter between a payment-type code string and TypePaiementMandatEnum. Strings are
 * resolved through getFromCode, whose ChampMandatInvalideException is rethrown as
 * IllegalArgumentException. Enums are turned back into strings through toString.
 */
package com.dallavio.sdd.mandats.fonctions.dto;

import com.dallavio.sdd.mandats.modele.TypePaiementMandatEnum;
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;

import org.dozer.DozerConverter;

/**
 * Convertisseur pour l'enum TypePaiementMandatEnum
 *
 */
public class TypePaiementMandatEnumConverter extends DozerConverter<String, TypePaiementMandatEnum> {

	/**
	 * Constructeur par défaut
	 */
	public TypePaiementMandatEnumConverter() {
		super(String.class, TypePaiementMandatEnum.class);
	}

	public TypePaiementMandatEnumConverter(Class<String> prototypeA, Class<TypePaiementMandatEnum> prototypeB) {
		super(prototypeA, prototypeB);
	}

	@Override
	public TypePaiementMandatEnum convertTo(String source, TypePaiementMandatEnum destination) {
		// The source, null included, is passed to getFromCode unchanged, so that method decides
		// the result.
		try {
			return TypePaiementMandatEnum.getFromCode(source);
		} catch (ChampMandatInvalideException e) {
			// code de type de paiement invalide, on ne sait pas le traiter ...
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public String convertFrom(TypePaiementMandatEnum source, String destination) {
		// The round trip holds only as far as getFromCode accepts what toString returns.
		return source.toString();
	}
}
