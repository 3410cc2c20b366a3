/*
 * Converts XML text to and from NatureMandatEnum for JAXB: unmarshal trims surrounding whitespace,
 * then looks up the constant by its exact, case-sensitive name, so unknown text throws
 * IllegalArgumentException.
 */
package com.dallavio.sdd.mandats.facade.rest.dto.adapter;

import com.dallavio.sdd.mandats.modele.NatureMandatEnum;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.lang3.StringUtils;

public class NatureMandatAdapter extends XmlAdapter<String, NatureMandatEnum> {

	/**
	 * Constructeur.
	 */
	public NatureMandatAdapter() {
		super();
	}

	@Override
	public NatureMandatEnum unmarshal(String pString) throws Exception {
		return NatureMandatEnum.valueOf(StringUtils.trim(pString));
	}

	@Override
	public String marshal(NatureMandatEnum pNatureMandat) {
		return StringUtils.trim(pNatureMandat.name());
	}

}
