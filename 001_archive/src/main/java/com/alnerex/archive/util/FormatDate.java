/*
 * Normalizes a short or compact date string to yyyy-MM-dd, fills a missing month or day with 01,
 * and parses the result into a Date.
 */
package com.alnerex.archive.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class FormatDate {
	
	// Completes yyyy-MM, yyyyMMdd, yyyyMM and other short input to yyyy-MM-dd; blank input gives 9999-01-01
	public static Date formatDate(String data) throws Exception{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		if(StringUtils.isNotBlank(data)){
			data = data.trim();
			if(data.contains("-")){
				// Only a seven-character dashed value, such as yyyy-MM, gets a day added; other
				// dashed input is parsed as it is.
				if(data.length()==7){
					data=data.subSequence(0, 7)+"-"+"01";
				}
			}else{
				    if(data.length() == 8){
				    	data=data.subSequence(0,4)+"-"+data.substring(4,6)+"-"+data.substring(6);
					}else if(data.length() == 6){
						data=data.subSequence(0,4)+"-"+data.substring(4)+"-01";
					}else{
					    // Any other undashed length, such as a four-digit year, gets -01-01
					    // appended.
					    data=data+"-01"+"-01";
					} 
			}
		}else{
			data="9999-01-01";
		}
		// Unparseable text throws ParseException; lenient parsing rolls out-of-range fields over.
		Date myDate = formatter.parse(data);
		if(myDate==null){
			myDate = formatter.parse("9999-01-01");
		}
		return myDate;
	}
}
