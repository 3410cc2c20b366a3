/*
 * Represents the three mandate payment types, each tied to a four-letter code that getCode and
 * toString both return. getFromCode turns an incoming code back into a constant, and
 * getFromSequence turns an IOrderSDD.Sequence into one. Both throw ChampMandatInvalideException
 * with SEPAMandats_ERR_CTRL_017 on the TYPE field when nothing matches.
 */
package com.dallavio.sdd.mandats.modele;

import com.dallavio.common.order.IOrderSDD;
import com.dallavio.sdd.mandats.services.ChampMandatEnum;
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import org.apache.commons.lang3.StringUtils;

public enum TypePaiementMandatEnum {
	RECURRENT("RCUR"), 
	PONCTUEL("OOFF"), 
	NON_DEFINI("NDEF");

	private String code;

	/**
	 * Constructeur
	 * 
	 * @param pCode
	 */
	private TypePaiementMandatEnum(String pCode) {
		code = pCode;
	}

	@Override
	public String toString() {
		return code;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	public static TypePaiementMandatEnum getFromCode (String pCode) throws ChampMandatInvalideException {
		// Recherche systématique, car nombre de références
		// restreint
		for (TypePaiementMandatEnum type : TypePaiementMandatEnum.values()) {
			// StringUtils.equals is null-safe, and every code is non-null, so a null pCode matches
			// no constant and reaches the exception.
			if (StringUtils.equals(type.getCode(), pCode)) {
				return type;
			}
		}
		throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.TYPE, pCode,ChampMandatEnum.TYPE.getNomChamp());
	}

	
	/**
	 * Retourne l'enum depuis sa valeur dans com.dallavio.common.order.IOrderSDD
	 * 
	 * @param sequence
	 * @return
	 */
	public static TypePaiementMandatEnum getFromSequence(IOrderSDD.Sequence sequence) throws ChampMandatInvalideException {
		if (sequence == null) {
			throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.TYPE, null, ChampMandatEnum.TYPE.getNomChamp());
		}
		// FINAL, FIRST and RECURRENT all map to RECURRENT, and UNIQUE maps to PONCTUEL; NON_DEFINI
		// is never returned here.
		if (IOrderSDD.Sequence.FINAL.equals(sequence)) {
			return RECURRENT;
		}
		if (IOrderSDD.Sequence.FIRST.equals(sequence)) {
			return RECURRENT;
		}
		if (IOrderSDD.Sequence.RECURRENT.equals(sequence)) {
			return RECURRENT;
		}
		if (IOrderSDD.Sequence.UNIQUE.equals(sequence)) {
			return PONCTUEL;
		}
		throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.TYPE, sequence, ChampMandatEnum.TYPE.getNomChamp());
	}
}
