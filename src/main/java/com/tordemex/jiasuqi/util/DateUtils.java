/*
 * Formats the current date in the default time zone as a four-digit year, month and day joined by
 * hyphens.
 */
package com.tordemex.jiasuqi.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String getTodayYyMmDd(){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(new Date());
	}

}
