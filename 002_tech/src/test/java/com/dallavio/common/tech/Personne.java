package com.dallavio.common.tech;

import java.math.BigDecimal;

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
	private BigDecimal montant;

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
	public BigDecimal getMontant() { return montant; }
	public void setMontant(BigDecimal pMontant) { montant = pMontant; }
}
