package com.ralrebex.common.info;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;

import org.joda.time.DateTime;

/**
 * Data structure to represent a view title
 */
public class TitleInfo {

	/**
	 * a text value to display (may be trimmed, abbreviated, ...)
	 */
	private String titleValue = null;

	/**
	 * if not <null> use this as display value instead of "titleValue"
	 */
	private String titleDisplayValue = null;

	/**
	 * an object value from which the text value is originating (may be used for special renderings)
	 */
	private Object titleObject = null;

	/**
	 * show a graphical icon representing the value
	 */
	private boolean showGraphical;

	/**
	 * show value count
	 */
	private boolean showCount;

	/**
	 * the language of the title
	 */
	private L.Ln ln;


	/**
	 * @return the title text value
	 */
	public String getTitleValue() {
		return titleValue;
	}

	/**
	 * @return the text value to display
	 */
	public String getTitleDisplayValue() {
		// An explicit display value wins even when empty; without one, a null titleValue becomes
		// "" so this getter never returns null.
		if (titleDisplayValue != null) {
			return titleDisplayValue;
		}
		if (titleValue == null) {
			return "";
		}
		return titleValue;
	}

	public void setTitleDisplayValue(String titleDisplayValue) {
		this.titleDisplayValue = titleDisplayValue;
	}

	/**
	 * Non-null only when the title object is a DateTime.
	 */
	public DateTime getTitleDateTime() {
		if (titleObject instanceof DateTime) {
			return (DateTime) titleObject;
		}
		return null;
	}

	public Double getTitleDoubleValue() {
		if (titleObject instanceof Double) {
			return (Double) titleObject;
		}
		return null;
	}

	/**
	 * DateTime objects are rendered through DateUtils, Double objects through toString, and
	 * anything else falls back to titleValue, which may be null.
	 */
	public String getPersistenceRendered() {
		if (titleObject instanceof DateTime) {
			return DateUtils.renderDateForPersistence((DateTime) titleObject);
		}
		if (titleObject instanceof Double) {
			return titleObject.toString();
		}
		return titleValue;
	}

	public void setTitleValue(String titleValue) {
		this.titleValue = titleValue;
	}

	public boolean getShowGraphical() {
		return showGraphical;
	}

	public boolean getShowCount() {
		return showCount;
	}

	public L.Ln getLn() {
		return ln;
	}

	public Object getTitleObject() {
		return titleObject;
	}

	/**
	 * Text-only title with no language, display override or object; the count is shown and the
	 * icon is not.
	 */
	public static TitleInfo get(String titleValue) {
		TitleInfo title = new TitleInfo();
		title.titleValue = titleValue;
		title.showGraphical = false;
		title.showCount = true;
		return title;
	}

	/**
	 * groupValue becomes the title object, which drives the typed getters and
	 * getPersistenceRendered.
	 */
	public static TitleInfo get(L.Ln ln, String titleValue, String titleDisplayValue, Object groupValue, boolean showGraphical,
			boolean showCount) {
		TitleInfo title = new TitleInfo();
		title.ln = ln;
		title.titleValue = titleValue;
		title.titleDisplayValue = titleDisplayValue;
		title.titleObject = groupValue;
		title.showGraphical = showGraphical;
		title.showCount = showCount;
		return title;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TitleInfo [titleValue=");
		builder.append(titleValue);
		builder.append("\n titleDisplayValue=");
		builder.append(titleDisplayValue);
		builder.append("\n titleObject=");
		builder.append(titleObject);
		builder.append("\n showGraphical=");
		builder.append(showGraphical);
		builder.append("\n showCount=");
		builder.append(showCount);
		builder.append("]");
		return builder.toString();
	}

}
