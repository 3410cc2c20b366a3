package com.dallavio.common.tech;

import org.jsefa.csv.annotation.CsvDataType;
import org.jsefa.csv.annotation.CsvField;

/**
 * Bean of the tests, mapped by JSefa annotations, a BeanIO file and a Dozer file.
 */
@CsvDataType
public class Personne {
	@CsvField(pos = 1)
	private String nom;
	@CsvField(pos = 2)
	private Integer age;

	public Personne() {
	}

	public Personne(String pNom, Integer pAge) {
		nom = pNom;
		age = pAge;
	}

	public String getNom() { return nom; }
	public void setNom(String pNom) { nom = pNom; }
	public Integer getAge() { return age; }
	public void setAge(Integer pAge) { age = pAge; }
}
