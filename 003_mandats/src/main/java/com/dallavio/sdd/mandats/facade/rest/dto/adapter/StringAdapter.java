/*
 * JAXB adapter that trims leading and trailing whitespace from string values when reading and when
 * writing XML, so "  abc " becomes "abc"; null stays null.
 */
package com.dallavio.sdd.mandats.facade.rest.dto.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.lang3.StringUtils;

public class StringAdapter extends XmlAdapter<String, String> {

	/**
	 * Constructeur.
	 */
	public StringAdapter() {
		super();
	}

	@Override
	public String unmarshal(String pString) {
		return StringUtils.trim(pString);
	}

	@Override
	public String marshal(String pString) {
		return StringUtils.trim(pString);
	}

}
