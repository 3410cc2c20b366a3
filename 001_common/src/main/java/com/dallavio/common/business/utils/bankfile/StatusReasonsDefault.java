/*
 * Lists the built-in status reasons as a static enum in which every constant turns its own name
 * into a StatusReason code. It implements IStaticEnumToDynEnum, so the class can be the default
 * static enum given to StatusReasons._initAll(Class).
 */
package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.StatusReason;
import com.dallavio.common.tech.utils.dynenum.IStaticEnumToDynEnum;

public enum StatusReasonsDefault implements IStaticEnumToDynEnum<StatusReason> {
	
	AC02, AC03, AC04, AC05, AC06, AC07, AC08, AC09, AC10, AC11, AC12, AC13, AC14,
	AG01, AG02, AG03, AG04, AG05, AG06, AG07, AG08, AGNT,
	AM01, AM02, AM03, AM04, AM05, AM06, AM07, AM09, AM10, AM11, AM12, AM13, AM14, AM15, AM16, AM17, AM18, AM19, AM20, AM21,
	BE01, BE04, BE05, BE06, BE07, BE08, BE09, BE10, BE11, BE12, BE13, BE14, BE15, BE16, BE17, BE18, BE19, BE20, BE21, BE22,
	CURR, CUST,
	DS01, DS02, DS03, DS04, DS05, DS06, DS07, DS08, DS09, DS0A, DS0B, DS0C, DS0D, DS0E, DS0F, DS0G, DS0H, DS0K, DS10, DS11, DS12, DS13, DS14, DS15, DS16, DS17, DS18, DS19, DS20, DS21, DS22, DS23, DS24, DS25, DS26, DS27, 
	DT01, DT02, DT03, DT04, DT05, DT06,
	DU01, DU02, DU03, DU04, DU05, 
	DUPL, 
	ED01, ED03, ED05,
	FF01, FF02, FF03, FF04, FF05, FF06, FF07, FF08, FF09, FF10, 
	ID01,
	MD01, MD02, MD05, MD06, MD07,
	MS02, MS03,
	NARR,
	RC01, RC02, RC03, RC04, RC05, RC06, RC07, RC08, RC09, RC10, RC11, RC12,
	RF01,
	RR01, RR02, RR03, RR04, RR05, RR06, RR07, RR08, RR09, RR10, RR11, RR12,
	SL01, SL02,
	TA01,
	TD01, TD02, TD03,
	TM01,
	TS01, TS04
	
	;
	
	/**
	 * Built once per constant and returned by getEnumValue, so every caller shares the same
	 * StatusReason instance.
	 */
	final private StatusReason statusReason;
	
	/**
	 * Example: the constant DUPL yields new StatusReason("DUPL"), so the code and the constant
	 * name are always identical.
	 */
	StatusReasonsDefault(){
		statusReason = new StatusReason(this.name());
	}

	@Override
	public StatusReason getEnumValue() {
		return statusReason;
	}

}
