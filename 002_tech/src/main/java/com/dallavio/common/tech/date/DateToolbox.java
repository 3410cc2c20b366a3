package com.dallavio.common.tech.date;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public class DateToolbox {

	/**
	 * Null sorts before any date, and two nulls compare equal. Time of day is ignored, so two
	 * times on the same day give 0.
	 */
	public static int _compareYearMonthDay(Date pDate1, Date pDate2) {
		
		  //compare year, month, day without hours
	
	    boolean dateNull1 = (pDate1 == null);
	    boolean dateNull2 = (pDate2 == null);
	    
	    if (dateNull1 && dateNull2) return 0;
	    if (dateNull1) return -1;
	    if (dateNull2) return 1;
	    
	    // compare to day precision 
	    // date1 = '19/05/10' date2 >= '20/05/10' => -1
	    // date1 = '19/05/10' date2 = '19/05/10' 0
	    return  DateUtils.truncatedCompareTo(pDate1, pDate2, Calendar.DAY_OF_MONTH);
	}
	
}
