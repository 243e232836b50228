/*
 * Static helpers that build, check, convert and apply filter trees made of FilterGroupDef groups
 * holding FilterSettingDef entries and nested groups. createFromValues builds a flat group from
 * indexed form values, isApplyableFilter decides whether a tree qualifies, and applyFilterToRecord
 * copies setting values into a record. convertGroupValues moves date and number values between
 * persisted and user-local text, with forUser choosing the direction, while
 * convertGroupValuesForDisplay overwrites values with readable text. Both converters rewrite the
 * settings of a group first and then recurse into its subgroups. Date ranges travel as "from;;;to"
 * strings, split by getDateRangeParts.
 */
package com.ralrebex.data.filter;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.DoubleRenderer;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.filter.AbstractFilterDef.FilterConnector;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;
import com.ralrebex.data.misc.date.DateRelativeUtil;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FilterUtils {

  public static String FILTER_MODE_COMPONENT_SUFFIX = "___mode";
  public static String FILTER_TO_SUFFIX = "RANGE_END";


  /**
   * Reads "filterType" for the connector, where any value other than "and" or "or" keeps the
   * group's default, then reads filterCriterionName0 up to filterCriterionName(criteriaCount-1)
   * with the matching Mode and Value keys. Indexes with a null or empty name are skipped, so
   * criteriaCount 3 with an empty filterCriterionName1 gives two settings. Each value is cast to
   * String, so a non-String entry throws ClassCastException.
   */
  public static FilterGroupDef createFromValues(Map<String, Object> hashedValues, int criteriaCount) {

    FilterGroupDef group = new FilterGroupDef();

    String filterType = (String) hashedValues.get("filterType");

    if ("and".equals(filterType)) {
      group.setConnector(FilterConnector.and);
    } else if ("or".equals(filterType)) {
      group.setConnector(FilterConnector.or);
    }

    for (int i = 0; i < criteriaCount; i++) {
      FilterSettingDef setting = new FilterSettingDef();

      String name = (String) hashedValues.get("filterCriterionName" + i);
      String mode = (String) hashedValues.get("filterCriterionMode" + i);
      String value = (String) hashedValues.get("filterCriterionValue" + i);

      if ((name != null) && !name.equals("")) {
        setting.setAttributeName(name);
        setting.setModeString(mode);
        setting.setValue(value);

        group.addFilterSetting(setting);
      }

    }

    return group;
  }

  /**
   * Joins every setting value with bare commas and no escaping, so values "a" and "b" give "a,b",
   * a null value is appended as "null", and an empty list gives "".
   */
  public static String getValuesString(List<FilterSettingDef> settings) {
    StringBuilder sb = new StringBuilder();
    for (FilterSettingDef setting : settings) {
      if (sb.length() > 0) {
        sb.append(",");
      }
      sb.append(setting.getValue());
    }
    return sb.toString();
  }

  /**
   * Returns the value of the first setting, because the loop body returns on its first pass, or
   * null when the list is empty.
   */
  public static String getValueForSettings(List<FilterSettingDef> settings) {
    for (Iterator<FilterSettingDef> iterator = settings.iterator(); iterator.hasNext();) {
      FilterSettingDef setting = iterator.next();
      return setting.getValue();
    }
    return null;
  }

  /**
   * Writes each setting value into the record under its attribute name. A setting is skipped when
   * its name is in attributesExclude (which must be non-null), when getAttributeUser does not
   * resolve it, or when isFieldAppliedByFilter rejects its field type.
   */
  public static void applyFilterToRecord(Ln ln, FilterGroupDef filter, Record record, TypeDefinition typeDefinition,
      Collection<String> attributesExclude) {

    for (FilterSettingDef setting : filter.getSettingsCasted()) {

      String name = setting.getAttributeName();
      String value = setting.getValue();

      if (attributesExclude.contains(name)) {
        continue;
      }

      TypeAttribute attribute = typeDefinition.getAttributeUser(name);
      if (attribute == null) {
        continue;
      }

      if (!FieldDefinitionInfo.isFieldAppliedByFilter(attribute.getFieldDefinitionType())) {
        continue;
      }

      // Multi-selection values are split on semicolons and joined again with commas, so a value
      // such as "a;b" is stored in comma form.
      if (isMultiSelectionValue(attribute)) {
        value = applyMultiSelectFilterValue(value);
      }

      // Numbers are parsed and re-rendered with all digits for the given ln; a value that does not
      // parse is stored unchanged.
      if (attribute.isNumberField()) {
        Double parsed = DoubleUtil.parseDouble(value);
        if (parsed != null) {
          value = DoubleRenderer.renderAllDigits(parsed, ln);
        }
      }

      record.setStringValue(name, value);
    }

  }

  /**
   * With forUser true, persisted dates are parsed and rendered for ln and numbers are parsed and
   * rendered with all digits. With forUser false, local user input is parsed and turned into
   * persistence form. Settings whose attribute getAttributeUserAndSpecial cannot resolve are left
   * as they are.
   */
  public static void convertGroupValues(TypeDefinition typeDefinition, Ln ln, FilterGroupDef group, boolean forUser) {

    for (AbstractFilterDef filterDef : group.getSettings()) {
      if (!filterDef.isSetting()) {
        continue;
      }
      FilterSettingDef setting = (FilterSettingDef) filterDef;

      String name = setting.getAttributeName();
      String value = setting.getValue();

      FilterMode filterMode = setting.getMode();

      TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(name);
      if (attribute == null) {
        continue;
      }

      if (attribute.isDateField() || attribute.isSystemAutoDateField()) {
        String newValue = null;

        // A range value must be non-null, because getDateRangeParts calls split on it. Each side
        // is converted on its own, relative dates pass through unchanged, and the two sides are
        // rejoined with ";;;".
        if (filterMode == FilterMode.range) {
          Pair<String, String> parts = getDateRangeParts(value);
          String fromStr = parts.getFirst();
          String toStr = parts.getSecond();

          String from = null;
          String to = null;

          if (DateRelativeUtil.isRelativeDate(fromStr)) {
            from = fromStr;
          } else {
            from = getConvertedDateValue(ln, fromStr, forUser);
          }
          if (DateRelativeUtil.isRelativeDate(toStr)) {
            to = toStr;
          } else {
            to = getConvertedDateValue(ln, toStr, forUser);
          }

          newValue = StringUtils.join(from, ";;;", to);
        } else {
          if (DateRelativeUtil.isRelativeDate(value)) {
            newValue = value;
          } else {
            newValue = getConvertedDateValue(ln, value, forUser);
          }
        }
        // A null result keeps the earlier value instead of clearing it.
        if (newValue != null) {
          setting.setValue(newValue);
        }
      } else if (attribute.isStringType() || attribute.isPointsSelection()) {
        // Empty strings on string and points-selection fields become null. Whitespace-only values
        // are kept.
        if ((value != null) && value.isEmpty()) {
          // convert empty string to null
          setting.setValue(null);
        }
      } else if (attribute.isNumberField()) {

        String newValue = null;

        if (forUser) {
          Double parsed = DoubleUtil.parseDouble(value);
          if (parsed != null) {
            newValue = DoubleRenderer.renderAllDigits(parsed, ln);
          }
        } else {
          // The number is parsed with the locale rules of ln and stored through Double.toString,
          // so a parsed 3 becomes "3.0" and 1.5 becomes "1.5".
          Double parsed = DoubleUtil.parseDoubleLocal(value, ln);
          if (parsed != null) {
            newValue = "" + parsed;
          }
        }

        if (newValue != null) {
          setting.setValue(newValue);
        }
      }

    }

    // sub groups
    for (AbstractFilterDef filterDef : group.getSettings()) {
      // Subgroups run only after every direct setting of this group is converted, and recursion
      // goes as deep as the groups nest.
      if (filterDef.isGroup()) {
        FilterGroupDef subgroup = (FilterGroupDef) filterDef;
        convertGroupValues(typeDefinition, ln, subgroup, forUser);
      }
    }
  }

  /**
   * Overwrites setting values in place with readable text, so afterwards the values no longer hold
   * the ";;;" range or the JSON reference form. Settings whose attribute cannot be resolved are
   * left as they are.
   */
  public static void convertGroupValuesForDisplay(TypeDefinition typeDefinition, Ln ln, FilterGroupDef group, boolean forUser) {

    for (AbstractFilterDef filterDef : group.getSettings()) {
      if (!filterDef.isSetting()) {
        continue;
      }
      FilterSettingDef setting = (FilterSettingDef) filterDef;

      String name = setting.getAttributeName();
      String value = setting.getValue();

      FilterMode filterMode = setting.getMode();

      TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(name);
      if (attribute == null) {
        continue;
      }

      if (attribute.isTimeField() || attribute.isDateField()) {
        // Only range values change: "from;;;to" becomes "from-to". Single date or time values stay
        // unchanged.
        if (filterMode == FilterMode.range) {
          Pair<String, String> parts = getDateRangeParts(value);
          String fromStr = parts.getFirst();
          String toStr = parts.getSecond();

          String newValue = StringUtils.join(fromStr, "-", toStr);

          setting.setValue(newValue);
        }

      } else if (isMultiSelectionValue(attribute)) {
        if (value != null) {
          List<String> values = getMultiSelectionValues(attribute, value);
          String newValue;
          // Modes other than equals and contains are joined with " | ", so values a and b show as
          // "a | b" instead of "a & b".
          if ((filterMode == FilterMode.equals) || (filterMode == FilterMode.contains)) {
            // logical and
            newValue = StringUtils.join(values, " & ");
          } else {
            newValue = StringUtils.join(values, " | ");
          }
          setting.setValue(newValue);
        }
      } else if (attribute.isReference()) {
        if (value != null) {
          // Each line must be a JSON object with to_type and to_id. Lines that JsonUtils.parse
          // rejects are dropped, and the remaining title indicators are joined for display.
          List<String> lines = StringUtils.splitByLine(value);
          List<String> indicators = new ArrayList<>();
          for (String line : lines) {
            JSONObject parsed = JsonUtils.parse(line);
            if (parsed != null) {
              String typeStr = JsonUtils.getString(parsed, "to_type");
              Long referencedToId = JsonUtils.getLong(parsed, "to_id");
              String indicator = RecordUtils.getTitleIndicator(typeStr, referencedToId);
              indicators.add(indicator);
            }
          }
          setting.setValue(StringUtils.joinCommaVisual(indicators));
        }
      }

    }

    // sub groups
    for (AbstractFilterDef filterDef : group.getSettings()) {
      if (filterDef.isGroup()) {
        FilterGroupDef subgroup = (FilterGroupDef) filterDef;
        convertGroupValuesForDisplay(typeDefinition, ln, subgroup, forUser);
      }
    }
  }

  /**
   * Parses and then renders, both steps following forUser, so the output is in the opposite form
   * from the input.
   */
  private static String getConvertedDateValue(Ln ln, String value, boolean forUser) {
    Date dateParsed = getParsedDateValue(ln, value, forUser);
    return getDateRendered(ln, dateParsed, forUser);
  }

  private static String getDateRendered(Ln ln, Date date, boolean forUser) {
    String newValue = null;
    if (forUser) {
      newValue = DateUtils.renderDate(ln, date);
    } else {
      newValue = DateUtils.renderDateForPersistence(date);
    }
    return newValue;
  }

  /**
   * With forUser true the input is expected in persisted form; otherwise it is read as local user
   * input for ln.
   */
  private static Date getParsedDateValue(Ln ln, String value, boolean forUser) {
    if (forUser) {
      Date dateParsed = DateUtils.parseDateFromPersistence(value);
      return dateParsed;
    }
    Date dateParsed = DateUtils.parseDateLocalUserInput(ln, value);
    return dateParsed;
  }

  /**
   * "a;;;b" gives (a, b) and "a" gives (a, null). String.split drops trailing empty parts, so
   * "a;;;" gives (a, null) and ";;;" gives (null, null), while ";;;b" gives ("", b). Parts after
   * the second are ignored, and a null value throws NullPointerException.
   */
  public static Pair<String, String> getDateRangeParts(String value) {
    String[] parts = value.split(";;;");
    return new Pair<>((parts.length > 0) ? parts[0] : null, (parts.length > 1) ? parts[1] : null);
  }

  /**
   * Check if filter set is applyable.
   * 
   */
  public static boolean isApplyableFilter(FilterGroupDef filter, TypeDefinition typeDefinition) {

    // A null or empty group is never applyable.
    if (filter == null) {
      return false;
    }

    if (filter.isEmpty()) {
      return false;
    }

    // OR only with a single setting
    if (filter.getConnector() == FilterConnector.or) {
      if (filter.hasMultipleSettings()) {
        return false;
      }
    }

    // Every child must pass, and nested groups are checked recursively, so a single rejected
    // setting anywhere rejects the whole tree.
    for (AbstractFilterDef filterDef : filter.getSettings()) {
      boolean result = isApplyableFilterForDef(filterDef, typeDefinition);
      if (!result) {
        return false;
      }
    }

    return true;
  }

  /**
   * A def that is neither a group nor a setting counts as not applyable.
   */
  private static boolean isApplyableFilterForDef(AbstractFilterDef filter, TypeDefinition typeDefinition) {

    if (filter.isGroup()) {
      return isApplyableFilter((FilterGroupDef) filter, typeDefinition);
    } else if (filter.isSetting()) {
      return isApplyableFilter((FilterSettingDef) filter, typeDefinition);
    }

    return false;
  }

  /**
   * Only equals settings on the listed field kinds pass. Any other mode, or a name that
   * getAttributeUser cannot resolve, returns false. That lookup covers user attributes only,
   * unlike the getAttributeUserAndSpecial lookup in the converters.
   */
  private static boolean isApplyableFilter(FilterSettingDef filter, TypeDefinition typeDefinition) {

    FilterMode mode = filter.getMode();

    TypeAttribute attribute = typeDefinition.getAttributeUser(filter.getAttributeName());
    if (attribute == null) {
      return false;
    }

    if (mode == FilterMode.equals) {

      if (attribute.isTextField() || attribute.isTextArea() || attribute.isIconField()) {
        return true;
      }
      if (attribute.isSelectionList() || attribute.isRadioButtonsSelection() || attribute.isButtonsSelection()) {
        return true;
      }
      if (attribute.isDateField() || attribute.isTimeField()) {
        return true;
      }
      if (attribute.isCheckboxField()) {
        return true;
      }
      if (attribute.isImageSelect() || attribute.isLabelSelect()) {
        return true;
      }
      if (attribute.isNumberField() || attribute.isSlider() || attribute.isPointsSelection()) {
        return true;
      }

    }

    return false;
  }

  /**
   * Splits on semicolons and joins the parts with commas.
   */
  private static String applyMultiSelectFilterValue(String value) {
    List<String> values = StringUtils.splitBySemicolon(value);
    return StringUtils.joinWithComma(values);
  }

  /**
   * Builds an OR group holding one equals setting on "id" per entry. Each id is turned into text
   * with + "", so a null entry becomes "null", and an empty list gives a group with no settings.
   */
  public static FilterGroupDef getFilter(List<Long> ids) {
    FilterGroupDef filter = new FilterGroupDef(FilterConnector.or);

    for (Long id : ids) {
      filter.addFilterSetting(new FilterSettingDef("id", FilterMode.equals, id + ""));
    }

    return filter;
  }

  /**
   * True for multi-selection lists and checkboxes, and for image and label selects.
   */
  public static boolean isMultiSelectionValue(TypeAttribute attribute) {
    if (attribute.isMultiSelectionList() || attribute.isMultiSelectionCheckboxes()) {
      return true;
    }

    if (attribute.isImageSelect() || attribute.isLabelSelect()) {
      return true;
    }

    return false;
  }

  /**
   * List and checkbox kinds are split on semicolons, image and label selects on commas, and any
   * other kind gives an empty list.
   */
  public static List<String> getMultiSelectionValues(TypeAttribute attribute, String content) {
    if (attribute.isMultiSelectionList() || attribute.isMultiSelectionCheckboxes()) {
      return StringUtils.splitBySemicolon(content);
    } else if (attribute.isImageSelect() || attribute.isLabelSelect()) {
      return StringUtils.splitByComma(content);
    }
    return new ArrayList<>();
  }

}
