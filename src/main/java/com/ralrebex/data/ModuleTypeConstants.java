/*
 * Collects the names of module-related system types and the attribute keys their records use, plus
 * a small lookup of setting types. A static block fills a fixed list of four system type names,
 * which isTypeRelatedSystemType checks and getTypeRelatedSystemTypes hands out. Configuration
 * strings flow through getUserSettingType into UserSettingType and on into
 * ItemAnnotation.AnnotationType, giving null for any string or type not covered.
 * applyDefaultModule substitutes the default module name for a missing one.
 */
package com.ralrebex.data;

import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.interfaces.ITypeConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Constants data types related to modules
 */
public class ModuleTypeConstants implements ITypeConstants {

  /**
   * Filled only by the static block below; the getter returns this same list object rather than a
   * copy, so it is shared with every caller.
   */
  private static List<String> TYPE_RELATED_SYSTEM_TYPES = new ArrayList<>();

  /**
   * Each value has one matching TAGS_SETTINGTYPE_* string, which getUserSettingType resolves.
   */
  public enum UserSettingType {
    RECORD_COMMENT,
    COMMENT,
    TAG,
    ICON,
    LABEL
  }

  public final static String DEFAULT_MODULE = "Default";

  // module-related types
  public final static String TYPE_ATTACHMENT = "_attachment";

  public final static String LINK_TYPE_NAME = "_link";

  public final static String HISTORY_TYPE_NAME = "_history";

  public final static String USERSETTINGS_TYPE_NAME = "_usersetting";

  public final static String ORDER_INFO_TYPE_NAME = "_order_info";

  public final static String SHOW_DETAILS_TYPE_NAME = "_show_details";

  public final static String SHOW_LIST_TYPE_NAME = "_show_list";

  public final static String VIEW_TYPE_NAME = "_view";

  public final static String TYPE_REFERENCE = "_reference";

  /**
   * Keys linking a persisted record to the type, record id, view or attribute it belongs to;
   * "forid" is read as a long when UserSettingsUtil groups tag records by owner.
   */
  public final static String PERSISTED_FOR_TYPE = "fortype";
  public final static String PERSISTED_FOR_ID = "forid";
  public final static String PERSISTED_FOR_VIEW = "forview";
  public final static String PERSISTED_FOR_ATTRIBUTE = "forattribute";

  public final static String TYPE_USER_ACTIONS = "_user_actions";

  public final static String TYPE_CONDITIONED_COLORS = "_conditioned_colors";

  public final static String ORDER_INFO_ORDER_VALUE = "order";

  public final static String CONDITIONED_COLORS_FIELD = "field";

  public final static String MULTILINE_COLUMNS = "multiline_columns";

  public final static String IMAGE_HEIGHT = "image_height";

  public final static String ATTACHMENT_FILENAME = "filename";
  public final static String ATTACHMENT_COMMENT = "comment";
  public final static String ATTACHMENT_ORDERINDEX = "orderindex";
  public final static String ATTACHMENT_UPLOADED_TIME = "uploadtime";
  public final static String ATTACHMENT_UPDATED_TIME = "updatedtime";

  public final static String ATTACHMENTS_ORDER = "attachments";

  public final static String REFERENCE_TYPE = "reference_type";
  public final static String REFERENCE_FROM_TYPE = "from_type";
  public final static String REFERENCE_TO_TYPE = "to_type";

  public final static String REFERENCE_FROM_ID = "from_id";
  public final static String REFERENCE_TO_ID = "to_id";
  public final static String REFERENCE_DIRECTION = "direction";
  public final static String REFERENCE_COMMENT = "comment";

  public final static String REFERENCE_LOCATION = "location";


  public final static String TAGS_SETTINGTYPE_ATTR = "settingtype";
  public static final String TAGS_ROWS_EDITED = "selectedRowsEdited";
  public final static String TAGS_USER_ATTR = "user";
  public final static String TAGS_SCOPE = "scope";

  public final static String TAGS_ATTR_TAG = "tag";
  public final static String TAGS_ATTR_DETAILS = "details";
  public final static String TAGS_ATTR_UPDATED = "updated";

  public final static String TAGS_SETTINGTYPE_RECORD_COMMENT = "record_comment";
  /**
   * The value is "comment", which getUserSettingType maps to UserSettingType.COMMENT; the same
   * text is also used by ATTACHMENT_COMMENT and REFERENCE_COMMENT as attribute keys.
   */
  public final static String TAGS_SETTINGTYPE_HINT = "comment";
  public final static String TAGS_SETTINGTYPE_TAG = "tag";
  public final static String TAGS_SETTINGTYPE_ICON = "icon";
  public final static String TAGS_SETTINGTYPE_LABEL = "label";

  @Deprecated
  public final static String TYPE_DYNAMIC = "_dynamic";

  static {
    // The TypeConstants values are compile-time string constants, so they are inlined here, and
    // reading them does not depend on TypeConstants being initialized first.
    TYPE_RELATED_SYSTEM_TYPES.add(TypeConstants.TYPE_ACCESS_HISTORY);
    TYPE_RELATED_SYSTEM_TYPES.add(USERSETTINGS_TYPE_NAME);
    TYPE_RELATED_SYSTEM_TYPES.add(ORDER_INFO_TYPE_NAME);
    TYPE_RELATED_SYSTEM_TYPES.add(TypeConstants.TYPE_CONFIG_CONTENT);
  }

  public static boolean isTypeRelatedSystemType(String systemTypeName) {
    return TYPE_RELATED_SYSTEM_TYPES.contains(systemTypeName);
  }

  public static List<String> getTypeRelatedSystemTypes() {
    return TYPE_RELATED_SYSTEM_TYPES;
  }

  /**
   * Matches case-sensitively by calling equals on each constant, so a null input matches nothing;
   * for example "icon" yields ICON, while "Icon" or an unknown string yields null.
   */
  public static UserSettingType getUserSettingType(String configString) {
    if (TAGS_SETTINGTYPE_RECORD_COMMENT.equals(configString)) {
      return UserSettingType.RECORD_COMMENT;
    } else if (TAGS_SETTINGTYPE_HINT.equals(configString)) {
      return UserSettingType.COMMENT;
    } else if (TAGS_SETTINGTYPE_TAG.equals(configString)) {
      return UserSettingType.TAG;
    } else if (TAGS_SETTINGTYPE_ICON.equals(configString)) {
      return UserSettingType.ICON;
    } else if (TAGS_SETTINGTYPE_LABEL.equals(configString)) {
      return UserSettingType.LABEL;
    }

    return null;
  }

  /**
   * Chains both lookups; "record_comment" gives RECORD_COMMENT in the first step but null here,
   * because the type-based overload has no branch for it.
   */
  public static ItemAnnotation.AnnotationType getAnnotationType(String configString) {
    UserSettingType settingType = getUserSettingType(configString);
    return getAnnotationType(settingType);
  }

  /**
   * A null type, as returned for unknown strings, falls through every branch to null.
   */
  public static ItemAnnotation.AnnotationType getAnnotationType(UserSettingType type) {
    if (type == UserSettingType.TAG) {
      return ItemAnnotation.AnnotationType.COLOR;
    } else if (type == UserSettingType.ICON) {
      return ItemAnnotation.AnnotationType.ICON;
    } else if (type == UserSettingType.COMMENT) {
      return ItemAnnotation.AnnotationType.COMMENT;
    } else if (type == UserSettingType.LABEL) {
      return ItemAnnotation.AnnotationType.LABEL;
    }

    return null;
  }

  /**
   * Only null and the empty string fall back to "Default"; a blank string such as " " is returned
   * unchanged.
   */
  public static String applyDefaultModule(String module) {
    if (module != null && !module.isEmpty()) {
      return module;
    }

    return DEFAULT_MODULE;
  }

}
