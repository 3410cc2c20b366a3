package com.dallavio.common.tech;

/**
 * Target of the Dozer mapping test: nom is named name here.
 */
public class PersonneDTO {
	private String name;
	private Integer age;

	public String getName() { return name; }
	public void setName(String pName) { name = pName; }
	public Integer getAge() { return age; }
	public void setAge(Integer pAge) { age = pAge; }
}
