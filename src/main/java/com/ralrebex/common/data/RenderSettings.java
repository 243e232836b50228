/*
 * Holds the options that decide how values are turned into text: a mode, a subject, a relative
 * date scope, a language, a text limit, date and time formats, and two flags. Besides the public
 * shared instances, synchronized static factories cache one lazily built instance per language in
 * five separate maps, each map with its own preset subject or mode. Callers receive the cached
 * object itself, so a setter called on it is seen by every later caller for that language.
 * Equality and hashing look only at mode, subject and relative scope.
 */
package com.ralrebex.common.data;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RenderSettings {

  /**
   * A new instance starts as VALUE_LOCALIZED unless a constructor says otherwise; isLocalized
   * groups the two LOCALIZED values against the other two.
   */
  public static enum RMode {
    VALUE_INTERNATIONAL,

    VALUE_LOCALIZED,

    VISUAL_LOCALIZED,

    PERSISTENCE;
  }

  /**
   * The per-language factories preset DATE_AND_TIME or TIME; DATE and YES_NO are reached only
   * through setSubject.
   */
  public static enum RSubject {
    DEFAULT,

    DATE,

    DATE_AND_TIME,

    TIME,

    YES_NO;
  }

  /**
   * These public static instances are shared and mutable; setters called on them change rendering
   * for every user.
   */
  public static RenderSettings RAW_NO_LN = new RenderSettings(RMode.VALUE_INTERNATIONAL, RSubject.DEFAULT);

  /**
   * setKeepOriginalValue returns this, which lets the flag be set inside the field initializer.
   */
  public static RenderSettings RAW_KEEP_ORIGINAL_VALUES =
      new RenderSettings(RMode.VALUE_INTERNATIONAL, RSubject.DEFAULT).setKeepOriginalValue(true);

  public static RenderSettings PERSISTENCE = new RenderSettings(RMode.PERSISTENCE, RSubject.DEFAULT);

  // specific instances
  private static Map<L.Ln, RenderSettings> INSTANCES_LANGUAGES = new HashMap<L.Ln, RenderSettings>();

  /**
   * Each cache map holds at most one instance per language and is touched only inside the
   * synchronized factories. A HashMap accepts a null key, so a null language is cached like any
   * other.
   */
  private static Map<L.Ln, RenderSettings> INSTANCES_DATETIME = new HashMap<L.Ln, RenderSettings>();

  private static Map<L.Ln, RenderSettings> INSTANCES_TIME = new HashMap<L.Ln, RenderSettings>();

  private static Map<L.Ln, RenderSettings> INSTANCES_VISUAL = new HashMap<L.Ln, RenderSettings>();

  private static Map<L.Ln, RenderSettings> INSTANCES_RAW = new HashMap<L.Ln, RenderSettings>();

  // common fields
  private RMode mode = RMode.VALUE_LOCALIZED;

  private RSubject subject = RSubject.DEFAULT;

  /**
   * Only setRelativeForDays changes this, and nothing resets it to NONE.
   */
  private DateConstants.RelativeScope relativeScope = DateConstants.RelativeScope.NONE;

  /**
   * Null unless given to the constructor or setLn; the copy constructor carries it over.
   */
  private L.Ln ln;

  private StringUtils.TextLimit textLimit;

  private String dateDisplayFormat;

  private String dateFormat;

  private String timeFormat;

  private boolean keepOriginalValue = false;

  /**
   * Only getRawForLn sets this to true; the copy constructor carries it over.
   */
  private boolean localizeDouble = false;

  // constructors
  public RenderSettings() {
    // nothing
  }

  /**
   * Mode stays VALUE_LOCALIZED and subject stays DEFAULT, so this instance is localized.
   */
  public RenderSettings(L.Ln ln) {
    this.ln = ln;
  }

  public RenderSettings(RMode mode, RSubject subject) {
    this.mode = mode;
    this.subject = subject;
  }

  /**
   * Copies mode, relative scope, language and the two flags; subject is reset to DEFAULT, and text
   * limit and the date and time formats are not copied. A null source leaves all defaults.
   */
  public RenderSettings(RenderSettings other) {
    if (other == null) {
      return;
    }

    this.relativeScope = other.relativeScope;
    this.mode = other.mode;
    this.subject = RSubject.DEFAULT;
    this.keepOriginalValue = other.keepOriginalValue;
    this.localizeDouble = other.localizeDouble;
    this.ln = other.ln;
  }

  /**
   * false leaves the current mode as is; it never switches back from VISUAL_LOCALIZED.
   */
  public RenderSettings setVisual(boolean visual) {
    if (visual) {
      this.mode = RMode.VISUAL_LOCALIZED;
    }
    return this;
  }

  public void setMode(RMode mode) {
    this.mode = mode;
  }

  public void setSubject(RSubject subject) {
    this.subject = subject;
  }

  /**
   * VALUE_INTERNATIONAL and PERSISTENCE count as not localized.
   */
  public boolean isLocalized() {
    return mode == RMode.VALUE_LOCALIZED || mode == RMode.VISUAL_LOCALIZED;
  }

  public RMode getMode() {
    return mode;
  }

  public RSubject getSubject() {
    return subject;
  }

  public StringUtils.TextLimit getTextLimit() {
    return textLimit;
  }

  public boolean getLocalizeDouble() {
    return localizeDouble;
  }

  public void setTextLimit(StringUtils.TextLimit textLimit) {
    this.textLimit = textLimit;
  }

  /**
   * Sets the relative scope to days
   */
  public RenderSettings setRelativeForDays() {
    // Returns this so it can be chained after a constructor or factory call.
    this.relativeScope = DateConstants.RelativeScope.DAYS;
    return this;
  }

  public boolean isRelativeForDays() {
    return relativeScope == DateConstants.RelativeScope.DAYS;
  }

  public L.Ln getLn() {
    return ln;
  }

  public RenderSettings setLn(L.Ln ln) {
    this.ln = ln;
    return this;
  }

  public void setDateDisplayFormat(String dateDisplayFormat) {
    this.dateDisplayFormat = dateDisplayFormat;
  }

  public String getDateDisplayFormat() {
    return dateDisplayFormat;
  }

  public void setDateFormat(String dateFormat) {
    this.dateFormat = dateFormat;
  }

  public String getDateFormat() {
    return dateFormat;
  }

  public void setTimeFormat(String timeFormat) {
    this.timeFormat = timeFormat;
  }

  public String getTimeFormat() {
    return timeFormat;
  }

  /**
   * Sets property for keeping the original value during transformation of value to localized string
   *
   * @param addOriginalValue
   */
  public RenderSettings setKeepOriginalValue(boolean addOriginalValue) {
    this.keepOriginalValue = addOriginalValue;
    return this;
  }

  public boolean getKeepOriginalValue() {
    return keepOriginalValue;
  }

  /**
   * The lookup and the insert run under the class lock, so concurrent calls for one language get
   * the same instance. Because that instance is shared, a setter called on it changes the result
   * for every caller.
   */
  public static synchronized RenderSettings getForLn(L.Ln ln) {
    RenderSettings renderSettings = INSTANCES_LANGUAGES.get(ln);

    if (renderSettings == null) {
      renderSettings = new RenderSettings(ln);
      INSTANCES_LANGUAGES.put(ln, renderSettings);
    }

    return renderSettings;
  }

  public static synchronized RenderSettings getForLnDatetime(L.Ln ln) {
    RenderSettings renderSettings = INSTANCES_DATETIME.get(ln);

    if (renderSettings == null) {
      renderSettings = new RenderSettings(ln);
      // The subject is set before the instance is put in the cache.
      renderSettings.setSubject(RSubject.DATE_AND_TIME);
      INSTANCES_DATETIME.put(ln, renderSettings);
    }

    return renderSettings;
  }

  public static synchronized RenderSettings getForLnTime(L.Ln ln) {
    RenderSettings renderSettings = INSTANCES_TIME.get(ln);

    if (renderSettings == null) {
      renderSettings = new RenderSettings(ln);
      renderSettings.setSubject(RSubject.TIME);
      INSTANCES_TIME.put(ln, renderSettings);
    }

    return renderSettings;
  }

  /**
   * @return for visual rendering
   */
  public static synchronized RenderSettings getVisualForLn(L.Ln ln) {
    RenderSettings renderSettings = INSTANCES_VISUAL.get(ln);

    if (renderSettings == null) {
      renderSettings = new RenderSettings(ln);
      // This switches the mode from VALUE_LOCALIZED to VISUAL_LOCALIZED.
      renderSettings.setVisual(true);
      INSTANCES_VISUAL.put(ln, renderSettings);
    }

    return renderSettings;
  }

  /**
   * Get for raw value rendering
   */
  public static synchronized RenderSettings getRawForLn(L.Ln ln) {
    RenderSettings renderSettings = INSTANCES_RAW.get(ln);

    if (renderSettings == null) {
      // Differs from RAW_NO_LN by carrying a language and having localizeDouble set, which no
      // other shown code sets.
      renderSettings = new RenderSettings(RMode.VALUE_INTERNATIONAL, RSubject.DEFAULT);
      renderSettings.setLn(ln);
      renderSettings.localizeDouble = true;

      INSTANCES_RAW.put(ln, renderSettings);
    }

    return renderSettings;
  }

  /**
   * Uses the same three fields as equals, keeping the two consistent.
   */
  @Override
  public int hashCode() {
    // Enum hash codes are identity based, so the result can differ between runs and should not be
    // stored.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((mode == null) ? 0 : mode.hashCode());
    result = prime * result + ((relativeScope == null) ? 0 : relativeScope.hashCode());
    result = prime * result + ((subject == null) ? 0 : subject.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // A subclass instance is never equal to a plain RenderSettings, even with matching fields.
    if (getClass() != obj.getClass()) {
      return false;
    }
    RenderSettings other = (RenderSettings)obj;
    // The language, text limit, formats and both flags are ignored here. For example, getForLn for
    // two different languages gives two objects with VALUE_LOCALIZED, DEFAULT and NONE, so they
    // are equal.
    if (mode != other.mode) {
      return false;
    }
    if (relativeScope != other.relativeScope) {
      return false;
    }
    if (subject != other.subject) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // The keepOriginalValue and localizeDouble flags do not appear in this text.
    return "RenderSettings [" + "mode=" + mode + ", subject=" + subject + ", relativeScope=" + relativeScope + ", ln="
        + ln + ", textLimit=" + textLimit + ", dateDisplayFormat=" + dateDisplayFormat + ", dateFormat=" + dateFormat
        + ", timeFormat=" + timeFormat + "]";
  }
}
