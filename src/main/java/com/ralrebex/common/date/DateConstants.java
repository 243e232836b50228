package com.ralrebex.common.date;

import com.ralrebex.common.interfaces.IConstants;
import com.ralrebex.common.lang.L;

/**
 * Constants related to handling of dates
 */
public class DateConstants implements IConstants {

	public enum RelativeScope {
		NONE,
		DAYS
	}

	public enum AttributeDataType {
		// data type time
		DATE,
		TIME,
		DATETIME,
		// data type number
		LONG,
		DOUBLE,
		// data type boolean
		BOOLEAN,
		// data type string
		STRING_500,
		STRING_4000,
		STRING_MEDIUM,
		STRING_16_MB,
		STRING_4_GB;

		/**
		 * @return true for double, else false
		 */
		public boolean isDouble() {
			// True only for DOUBLE, not for LONG.
			return (this == AttributeDataType.DOUBLE);
		}

		/**
		 * @return true for date, else false
		 */
		public boolean isDate() {
			return (this == AttributeDataType.DATE);
		}
	}

	/**
	 * Key of language and date/time format mode.
	 */
	public static class LnModeKey {
		/**
		 * Used as a map key; equals and hashCode both use ln and dateFormatMode, so they stay
		 * consistent.
		 */
		private L.Ln ln;
		private int dateFormatMode;
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + dateFormatMode;
			result = prime * result + ((ln == null) ? 0 : ln.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			LnModeKey other = (LnModeKey) obj;
			if (dateFormatMode != other.dateFormatMode)
				return false;
			// ln is compared by reference.
			if (ln != other.ln)
				return false;
			return true;
		}

		/**
		 * A null ln is allowed and hashes as 0.
		 */
		public static LnModeKey get(L.Ln ln, int dateFormatMode) {
			LnModeKey key = new LnModeKey();
			key.ln = ln;
			key.dateFormatMode = dateFormatMode;
			return key;
		}

	}
}
