/*
 * Turns text such as "+2d" or "- 1y 3M" into a date. It strips the spaces, takes the leading sign
 * as the direction and passes the rest to DateRelativeUnits; text that does not start with + or -
 * gives null.
 */
package com.ralrebex.data.misc.date;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.misc.RegexUtil;

import org.joda.time.DateTime;

public class DateRelativeUtil implements IUtil {

	/**
	 * The sign must be the very first character, so text with a leading space is not treated as
	 * relative.
	 */
	private static String DATE_RELATIVE_REGEX = "[+-].*";
	private static String DATE_RELATIVE_REGEX_SIGN = "[+-]";

	public static DateTime getRelativeDate(DateTime dateGiven, String text, boolean forceUseTimeOfDay) {

		boolean isRelative = isRelativeDate(text);
		if (!isRelative) {
			return null;
		}

		text = text.replace(" ", "");

		String sign = RegexUtil.getFromString(text, DATE_RELATIVE_REGEX_SIGN);
		boolean isPlus = true;
		if ("-".equals(sign)) {
			isPlus = false;
		}

		// isRelativeDate made the first character the sign, and removing spaces cannot move it, so
		// substring(1) drops exactly the sign.
		String textWithoutSign = text.substring(1);

		DateRelativeUnits relativeUnits = DateRelativeUnits.read(textWithoutSign);
		relativeUnits.setPlus(isPlus);

		return DateRelativeUnits.getDateRelative(dateGiven, relativeUnits, forceUseTimeOfDay);
	}

	public static boolean isRelativeDate(String text) {

		if (text == null) {
			return false;
		}

		return text.matches(DATE_RELATIVE_REGEX);
	}


}
