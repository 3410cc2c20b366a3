/*
 * Holds a CMC7 line as four digit zones and converts between that split form and one joined
 * string. setFullCmc7, which the one-string constructor also calls, cuts its input at fixed
 * offsets taken from the static lengths. getFullCmc7, which toString also returns, joins the zones
 * back in the order zone4, zone3, zone2, zone1. The bean-validation annotations describe the
 * expected shape but are checked only when a validator is run on the object, so the setters and
 * constructors store whatever they receive.
 */
package com.dallavio.common.business.bankfile;

import com.dallavio.common.base.HbvBusinessObjectBasic;
import com.dallavio.common.tech.string.StringToolbox;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * CMC7 Zone decomposition in a java bean
 */
public class Cmc7Zone extends HbvBusinessObjectBasic<Long>{
	
	/** First part of CMC7 code. */
	@NotNull
	@Size(min=7, max=7)
	@Pattern(regexp="[0-9]*")
	String zone4;

	/** Second part of CMC7 code. */
	@Size(min=12, max=12)
	@Pattern(regexp="[0-9]*")
	String zone3;

	/** Third part of CMC7 code. */
	@Size(min=12, max=12)
	@Pattern(regexp="[0-9]*")
	String zone2;

	/** Fourth part of CMC7 code. */
	@Size(min=12, max=12)
	@Pattern(regexp="[0-9]*")
	String zone1;
	
	/**
	 * The four lengths add up to 43 characters and decide where setFullCmc7 cuts; they are public,
	 * static and not final, so assigning one anywhere changes the split for every instance from
	 * then on.
	 */
	public static int ZONE4_LENGTH = 7;
	public static	int ZONE3_LENGTH = 12;
	public static	int ZONE2_LENGTH = 12;
	public static int ZONE1_LENGTH = 12;

//=============================================================================================================
	public Cmc7Zone(){
		super();
	}
//=============================================================================================================
	public Cmc7Zone(String pFullCmc7){
		super();
		setFullCmc7(pFullCmc7);
	}
//=============================================================================================================
	public Cmc7Zone(String pZone4, String pZone3, String pZone2, String pZone1){
		// Stores the four parts exactly as given, with no trimming and no length or digit checks.
		super();
		zone4 = pZone4;
		zone3 = pZone3;
		zone2 = pZone2;
		zone1 = pZone1;
	}
//=============================================================================================================
	public String getZone4() {
		return zone4;
	}
//=============================================================================================================
	public void setZone4(String pZone4) {
		zone4 = pZone4;
	}
//=============================================================================================================
	public String getZone3() {
		return zone3;
	}
//=============================================================================================================
	public void setZone3(String pZone3) {
		zone3 = pZone3;
	}
//=============================================================================================================
	public String getZone2() {
		return zone2;
	}
//=============================================================================================================
	public void setZone2(String pZone2) {
		zone2 = pZone2;
	}
//=============================================================================================================
	public String getZone1() {
		return zone1;
	}
//=============================================================================================================
	public void setZone1(String pZone1) {
		zone1 = pZone1;
	}
//=============================================================================================================
	public void setFullCmc7(String pFullCmc7) {
		// Each zone's bounds are the running sum of the earlier lengths, so zone4 takes [0,7),
		// zone3 [7,19), zone2 [19,31) and zone1 [31,43).
		zone4 = StringToolbox._readSubStringEmptyNull(pFullCmc7, 	0, 															ZONE4_LENGTH);
		zone3 = StringToolbox._readSubStringEmptyNull(pFullCmc7, 	ZONE4_LENGTH, 																											ZONE4_LENGTH+ZONE3_LENGTH);
		zone2 = StringToolbox._readSubStringEmptyNull(pFullCmc7, 	ZONE4_LENGTH+ZONE3_LENGTH,																							ZONE4_LENGTH+ZONE3_LENGTH+ZONE2_LENGTH);
		zone1 = StringToolbox._readSubStringEmptyNull(pFullCmc7, 	ZONE4_LENGTH+ZONE3_LENGTH+ZONE2_LENGTH,													ZONE4_LENGTH+ZONE3_LENGTH+ZONE2_LENGTH+ZONE1_LENGTH);
	}
//=============================================================================================================
	public String getFullCmc7() {
		StringBuilder aStringBuilder = new StringBuilder();
		// Each zone is trimmed, with null read as empty, before it is appended, so the result is
		// 43 characters only when every zone is full width; a zone4 of '12345  ' comes out as 5
		// characters and moves every later zone 2 places left, and passing that string back to
		// setFullCmc7 would then cut it at different places.
		aStringBuilder.append(StringUtils.trimToEmpty(getZone4()))
									.append(StringUtils.trimToEmpty(getZone3()))
									.append(StringUtils.trimToEmpty(getZone2()))
									.append(StringUtils.trimToEmpty(getZone1()));
		return aStringBuilder.toString(); 
	}
	
	@Override
	public String toString() {
		return getFullCmc7();
	}
	
}
