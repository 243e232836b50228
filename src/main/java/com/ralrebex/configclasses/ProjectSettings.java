/*
 * Holds a project's configuration flags, texts, user rights and storage options, and converts them
 * to and from string-keyed values. Reading happens in two steps: setValues reads the general
 * options and setUserOptions reads the user and rights options, and the Record constructor calls
 * them in that order. applyToRecord writes the fields back under the same keys, filling in
 * defaults for the config version and the login requirement first. Static tables, filled in the
 * static block, translate stored strings to enums and right types in both directions, and map
 * image-dimension names to CSS widths and heights. copyInto transfers most fields to another
 * instance without sharing its rights lists.
 */
package com.ralrebex.configclasses;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.IValueSource;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.appstorage.StorageOptions;
import com.ralrebex.data.appstorage.StorageOptionsPersistence;
import com.ralrebex.data.rights.Right.RightType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class ProjectSettings {

    // options

    public enum UploadsDeleteMode {
        DELETE,
        DO_NOTHING,
        MOVE_TO_ARCHIVE
    };

    /**
     * Null until setValues runs, because the default constructor leaves it unset; setValues maps
     * the stored name through DELETE_MODES, with MOVE_TO_ARCHIVE passed as the fallback.
     */
    private UploadsDeleteMode uploadsDeleteMode;

    @Deprecated
    private boolean editInTableActivated = true;

    private boolean projectHasUsers = false;

    /**
     * Holds the raw requirement string, not a flag: getProjectNeedsLogin treats only
     * "login_always" as true, and applyToRecord stores "login_optional" when this is still null.
     */
    private String projectNeedsLogin = null;

    /**
     * Has no setter and is read by neither setValues nor setUserOptions, so it stays true unless
     * copyInto copies another instance's value.
     */
    private boolean projectListsUsers = true;

    private boolean deleteLogical = false;

    private boolean hidePredefinedScripts = false;

    /**
     * Kept when the source has no config_version, so a value read earlier survives a later
     * setValues; applyToRecord fills in "1.0" while it is null.
     */
    private String configVersion = null;

    private String projectDescription = null;

    private String projectDetails = null;

    private String attachmentsImageDimensions = null;

    /** User rights, when logged in */
    private List<RightType> rightsKnownUsers = new ArrayList<>();

    /** User rights, when not logged in */
    private List<RightType> rightsUnknownUsers = new ArrayList<>();

    /** Storage options */
    private StorageOptions storageOptions = new StorageOptions();

    // constants

    private static final String PARAMETER_EDIT_IN_TABLE = "edit_in_table_activated";
    private static final String PARAMETER_DESCRIPTION = "project_description";
    private static final String PARAMETER_DETAILS = "project_details";

    public static final String DELETE_LOGICAL = "delete_logical";
    public static final String HIDE_PREDEFINED_SCRIPTS = "hide_predefined_scripts";

    /**
     * Stored names for UploadsDeleteMode; DELETE_MODES pairs each name with its enum constant, so
     * these names and that map must change together.
     */
    public static final String UPLOADS_DELETE_MODE_NAME = "uploads_delete_mode";
    public static final String UPLOADS_DELETE_MODE_DELETE = "delete_uploads";
    public static final String UPLOADS_DELETE_MODE_MOVETOARCHIVE = "move_to_archive";
    public static final String UPLOADS_DELETE_MODE_DONOTHING = "do_nothing";

    public static final String ATTACHMENTS_IMAGE_DIMENSIONS = "attachments_image_dimensions";
    public static final String ATTACHMENTS_IMAGE_DIMENSION_ORIGINAL = "original";

    private static final String PARAMETER_HAS_USERS = "project_has_users";
    private static final String PARAMETER_LOGIN_REQUIREMENT = "user_login_requirements";

    /**
     * Stored values for PARAMETER_HAS_USERS: applyToRecord writes one of these instead of a
     * boolean, and setUserOptions accepts either form.
     */
    private static final String MULTIUSER = "multiuser";
    private static final String SINGLEUSER = "singleuser";

    public ProjectSettings() {
    }

    /**
     * Both readers take the same record, first the general options and then the user options.
     */
    public ProjectSettings(Record projectRecord) {
        this.setValues(projectRecord);
        this.setUserOptions(projectRecord);
    }

    /**
     * Also changes this object: once configVersion and projectNeedsLogin are filled with "1.0" and
     * "login_optional", later reads see those values instead of null.
     */
    public void applyToRecord(Record projectRecord) {
        if (this.configVersion == null) {
            this.configVersion = "1.0";
        }

        if (this.projectNeedsLogin == null) {
            this.projectNeedsLogin = "login_optional";
        }

        projectRecord.setStringValue("config_version", this.configVersion);

        projectRecord.setStringValue(ProjectSettings.PARAMETER_DESCRIPTION, this.projectDescription);
        projectRecord.setStringValue(ProjectSettings.PARAMETER_DETAILS, this.projectDetails);

        // Looks the enum up by value in DELETE_MODES, so the stored name matches what setValues
        // maps back to the same constant.
        projectRecord.setStringValue(ProjectSettings.UPLOADS_DELETE_MODE_NAME, MapUtils
                .getStringKey(DELETE_MODES, this.uploadsDeleteMode));
        projectRecord.setStringValue(ProjectSettings.ATTACHMENTS_IMAGE_DIMENSIONS, this.attachmentsImageDimensions);

        projectRecord.setBooleanValue(ProjectSettings.PARAMETER_EDIT_IN_TABLE, this.editInTableActivated);

        projectRecord.setBooleanValue(ProjectSettings.DELETE_LOGICAL, this.deleteLogical);
        projectRecord.setBooleanValue(ProjectSettings.HIDE_PREDEFINED_SCRIPTS, this.hidePredefinedScripts);

        // users options
        projectRecord.setStringValue(ProjectSettings.PARAMETER_HAS_USERS, this.projectHasUsers ? MULTIUSER : SINGLEUSER);
        projectRecord.setStringValue(ProjectSettings.PARAMETER_LOGIN_REQUIREMENT, this.projectNeedsLogin);

        // Rights are stored as RIGHT_TYPES keys built by getRightsString, the form applyRights
        // splits back on read.
        projectRecord.setStringValue("rights_known_users", this.getRightsString(rightsKnownUsers));
        projectRecord.setStringValue("rights_unknown_users", this.getRightsString(rightsUnknownUsers));

        // Written last through the persistence helper; setValues reads the same options back with
        // readConfiguration.
        StorageOptionsPersistence.writeConfiguration(storageOptions, projectRecord);
    }

    /**
     * Replaces description and details even when the source lacks them, so they may become null.
     * The config version is only replaced by a non-null value, and the image dimensions fall back
     * to "original".
     */
    public void setValues(IValueSource source) {
        String configVersion = source.getStringValue("config_version");
        if (configVersion != null) {
            this.configVersion = configVersion;
        }

        // Defaults to true when the source has no usable value.
        this.editInTableActivated = source.getValueAsBoolean(PARAMETER_EDIT_IN_TABLE, true);

        this.projectDescription = source.getStringValue(PARAMETER_DESCRIPTION);
        this.projectDetails = source.getStringValue(PARAMETER_DETAILS);

        // Prefers a typed boolean; when getBooleanValue yields null, it tries getValueAsBoolean
        // with false as the default. The same pattern is used for hidePredefinedScripts below.
        Boolean deleteLogical = source.getBooleanValue(DELETE_LOGICAL);
        if (deleteLogical != null) {
            this.deleteLogical = deleteLogical;
        } else {
            this.deleteLogical = source.getValueAsBoolean(DELETE_LOGICAL, false);
        }

        Boolean hidePredefinedScripts = source.getBooleanValue(HIDE_PREDEFINED_SCRIPTS);
        if (hidePredefinedScripts != null) {
            this.hidePredefinedScripts = hidePredefinedScripts;
        } else {
            this.hidePredefinedScripts = source.getValueAsBoolean(HIDE_PREDEFINED_SCRIPTS, false);
        }

        this.uploadsDeleteMode = MapUtils.getValue(DELETE_MODES, source
                .getStringValue(UPLOADS_DELETE_MODE_NAME),
                UploadsDeleteMode.MOVE_TO_ARCHIVE);

        this.attachmentsImageDimensions = source.getStringValue(ATTACHMENTS_IMAGE_DIMENSIONS);
        if (this.attachmentsImageDimensions == null) {
            this.attachmentsImageDimensions = ATTACHMENTS_IMAGE_DIMENSION_ORIGINAL;
        }

        // Reads into the existing storageOptions object, so an instance set with setStorageOptions
        // is filled in place rather than replaced.
        StorageOptionsPersistence.readConfiguration(this.storageOptions, source);
    }

    /**
     * Accepts both a boolean string and the multiuser/singleuser form that applyToRecord writes.
     * When BooleanUtil gives null, only an exact "multiuser" yields true, so "singleuser" gives
     * false.
     */
    public void setUserOptions(IValueSource source) {
        String projectHasUsersStr = source.getStringValue(PARAMETER_HAS_USERS);
        Boolean projectHasUsers = BooleanUtil.parseBoolean(projectHasUsersStr);
        if (projectHasUsers != null) {
            this.projectHasUsers = projectHasUsers;
        } else {
            this.projectHasUsers = MULTIUSER.equals(projectHasUsersStr);
        }

        // An absent requirement leaves the previous value, which may still be null.
        String projectNeedsLoginNew = source.getStringValue(PARAMETER_LOGIN_REQUIREMENT);
        if (projectNeedsLoginNew != null) {
            this.projectNeedsLogin = projectNeedsLoginNew;
        }

        String rightsKnown = source.getStringValue("rights_known_users");
        String rightsUnknown = source.getStringValue("rights_unknown_users");
        // Each list is cleared before it is refilled, so this call replaces the earlier rights
        // rather than adding to them.
        applyRights(rightsKnown, this.rightsKnownUsers);
        applyRights(rightsUnknown, this.rightsUnknownUsers);
    }

    public boolean hasRightKnownUser(RightType right) {
        return this.rightsKnownUsers.contains(right);
    }

    public boolean hasRightUnknownUser(RightType right) {
        return this.rightsUnknownUsers.contains(right);
    }

    // internal

    private void applyRights(String rightsStr, List<RightType> list) {
        // Clears in place and keeps the same list object; copyInto likewise fills the target's
        // lists instead of assigning new ones.
        list.clear();

        List<String> rights = StringUtils.splitByCommaTrimmed(rightsStr);
        for (String rightStr : rights) {
            // Names are matched exactly after trimming, e.g. " right_read_data" becomes
            // "right_read_data" and gives READ.
            RightType right = RIGHT_TYPES.get(rightStr);
            list.add(right);
        }
    }

    /**
     * Each right is turned back into its key by a linear scan of RIGHT_TYPES, so the cost grows
     * with list length times the nine table entries.
     */
    private String getRightsString(List<RightType> rightTypes) {
        List<String> rightTypesStrings = new ArrayList<>();
        for (RightType rightType : rightTypes) {
            rightTypesStrings.add(getRightTypeStr(rightType));
        }
        return StringUtils.joinWithComma(rightTypesStrings);
    }

    // access

    public UploadsDeleteMode getUploadsDeleteMode() {
        return this.uploadsDeleteMode;
    }

    @Deprecated
    public boolean getEditInTableActivated() {
        return this.editInTableActivated;
    }

    public void setEditInTableActivated(boolean editInTableActivated) {
        this.editInTableActivated = editInTableActivated;
    }

    public boolean getProjectHasUsers() {
        return this.projectHasUsers;
    }

    public void setProjectHasUsers(boolean projectHasUsers) {
        this.projectHasUsers = projectHasUsers;
    }

    /**
     * Combines two settings: without users no login is ever required, whatever projectNeedsLogin
     * holds. With users, only the exact string "login_always" gives true, so "login_optional" or
     * null give false.
     */
    public boolean getProjectNeedsLogin() {
        if (!this.projectHasUsers) {
            return false;
        }

        return EqualsUtil.isEqual(this.projectNeedsLogin, "login_always");
    }

    public String getProjectDescription() {
        return this.projectDescription;
    }

    public StorageOptions getStorageOptions() {
        return this.storageOptions;
    }

    /**
     * Replaces the object that setValues fills and applyToRecord writes out.
     */
    public void setStorageOptions(StorageOptions storageOptions) {
        this.storageOptions = storageOptions;
    }

    public String getAttachmentsImageDimensions() {
        return this.attachmentsImageDimensions;
    }

    // fixed
    public boolean getProjectListsUsers() {
        return this.projectListsUsers;
    }

    public boolean getDeleteLogical() {
        return this.deleteLogical;
    }

    public boolean getHidePredefinedScripts() {
        return this.hidePredefinedScripts;
    }

    /**
     * Assigns scalars and strings directly but refills the target's own rights lists, so later
     * changes to this instance's lists do not reach the target.
     */
    public void copyInto(ProjectSettings projectSettings) {
        // The target's user flag is copied, and its storage options and edit-in-table flag are
        // left as they were.
        projectSettings.projectHasUsers = this.projectHasUsers;
        projectSettings.projectNeedsLogin = this.projectNeedsLogin;
        projectSettings.projectListsUsers = this.projectListsUsers;
        projectSettings.deleteLogical = this.deleteLogical;
        projectSettings.hidePredefinedScripts = this.hidePredefinedScripts;

        projectSettings.rightsKnownUsers.clear();
        projectSettings.rightsKnownUsers.addAll(this.rightsKnownUsers);
        projectSettings.rightsUnknownUsers.clear();
        projectSettings.rightsUnknownUsers.addAll(this.rightsUnknownUsers);

        projectSettings.configVersion = this.configVersion;
        projectSettings.projectDescription = this.projectDescription;
        projectSettings.projectDetails = this.projectDetails;

        projectSettings.attachmentsImageDimensions = this.attachmentsImageDimensions;

        projectSettings.uploadsDeleteMode = this.uploadsDeleteMode;
    }

    @Override
    public String toString() {
        // Puts each listed field on its own line; storageOptions is rendered by its own toString.
        StringBuilder builder = new StringBuilder();
        builder.append("ProjectSettings [uploadsDeleteMode=");
        builder.append(this.uploadsDeleteMode);
        builder.append(",\n editInTableActivated=");
        builder.append(this.editInTableActivated);
        builder.append(",\n projectHasUsers=");
        builder.append(this.projectHasUsers);
        builder.append(",\n projectNeedsLogin=");
        builder.append(this.projectNeedsLogin);
        builder.append(",\n projectListsUsers=");
        builder.append(this.projectListsUsers);
        builder.append(",\n configVersion=");
        builder.append(this.configVersion);
        builder.append(",\n projectDescription=");
        builder.append(this.projectDescription);
        builder.append(",\n projectDetails=");
        builder.append(this.projectDetails);
        builder.append(",\n deleteLogical=");
        builder.append(this.deleteLogical);
        builder.append(",\n attachmentsImageDimensions=");
        builder.append(this.attachmentsImageDimensions);
        builder.append(",\n rightsKnownUsers=");
        builder.append(this.rightsKnownUsers);
        builder.append(",\n rightsUnknownUsers=");
        builder.append(this.rightsUnknownUsers);
        builder.append(",\n storageOptions=");
        builder.append(this.storageOptions);
        builder.append("]");
        return builder.toString();
    }

    // helper

    public static String getMaxImageWidth(String attachmentsImageDimensions) {
        // A null setting is treated as "size_800", so null gives "800px".
        if (attachmentsImageDimensions == null) {
            attachmentsImageDimensions = "size_800";
        }
        // Pixel sizes are looked up first, and "original" maps to -1, which yields "-1px". Percent
        // names fall through to MAX_PERCENT_WIDTH, e.g. "percent_50" gives "50vw"; a name in
        // neither table gives null.
        Integer imageWidth = MAX_IMAGE_WIDTH.get(attachmentsImageDimensions);
        if (imageWidth != null) {
            return imageWidth + "px";
        }
        return MAX_PERCENT_WIDTH.get(attachmentsImageDimensions);
    }

    public static String getMaxImageHeight(String attachmentsImageDimensions) {
        if (attachmentsImageDimensions == null) {
            attachmentsImageDimensions = "size_800";
        }
        // Only pixel sizes have heights: "size_1024" gives "768px", "original" gives "-1px", and
        // percent names give null.
        Integer imageHeight = MAX_IMAGE_HEIGHT.get(attachmentsImageDimensions);
        if (imageHeight != null) {
            return imageHeight + "px";
        }
        return null;
    }

    // internal

    private static String getRightTypeStr(RightType rightType) {
        // Compares by identity against each value and returns the first matching key, or null for
        // a right that is not in RIGHT_TYPES.
        for (Entry<String, RightType> entry : RIGHT_TYPES.entrySet()) {
            if (entry.getValue() == rightType) {
                return entry.getKey();
            }
        }
        return null;
    }

    // constants

    private static Map<String, UploadsDeleteMode> DELETE_MODES = new HashMap<>();

    private static Map<String, Integer> MAX_IMAGE_WIDTH = new HashMap<>();
    private static Map<String, Integer> MAX_IMAGE_HEIGHT = new HashMap<>();

    private static Map<String, String> MAX_PERCENT_WIDTH = new HashMap<>();

    private static Map<String, RightType> RIGHT_TYPES = new HashMap<>();

    static {
        DELETE_MODES.put(UPLOADS_DELETE_MODE_DELETE, UploadsDeleteMode.DELETE);
        DELETE_MODES.put(UPLOADS_DELETE_MODE_MOVETOARCHIVE, UploadsDeleteMode.MOVE_TO_ARCHIVE);
        DELETE_MODES.put(UPLOADS_DELETE_MODE_DONOTHING, UploadsDeleteMode.DO_NOTHING);

        // Width and height entries come in pairs per size name, and their keys must match for
        // getMaxImageHeight to return a height for every name that gives a pixel width.
        MAX_IMAGE_WIDTH.put(ATTACHMENTS_IMAGE_DIMENSION_ORIGINAL, -1);
        MAX_IMAGE_WIDTH.put("size_800", 800);
        MAX_IMAGE_WIDTH.put("size_1024", 1024);
        MAX_IMAGE_WIDTH.put("size_1280", 1280);
        MAX_IMAGE_WIDTH.put("size_1440", 1440);
        MAX_IMAGE_WIDTH.put("size_1680", 1680);
        MAX_IMAGE_WIDTH.put("size_1920", 1920);

        MAX_PERCENT_WIDTH.put("percent_20", "20vw");
        MAX_PERCENT_WIDTH.put("percent_40", "40vw");
        MAX_PERCENT_WIDTH.put("percent_50", "50vw");
        MAX_PERCENT_WIDTH.put("percent_60", "60vw");
        MAX_PERCENT_WIDTH.put("percent_70", "70vw");
        MAX_PERCENT_WIDTH.put("percent_80", "80vw");
        MAX_PERCENT_WIDTH.put("percent_90", "90vw");

        MAX_IMAGE_HEIGHT.put(ATTACHMENTS_IMAGE_DIMENSION_ORIGINAL, -1);
        MAX_IMAGE_HEIGHT.put("size_800", 600);
        MAX_IMAGE_HEIGHT.put("size_1024", 768);
        MAX_IMAGE_HEIGHT.put("size_1280", 800);
        MAX_IMAGE_HEIGHT.put("size_1440", 900);
        MAX_IMAGE_HEIGHT.put("size_1680", 1050);
        MAX_IMAGE_HEIGHT.put("size_1920", 1080);

        // Both directions use this table: applyRights maps keys to rights, and getRightTypeStr
        // scans the values back to keys, so a right missing here can be neither stored nor read.
        RIGHT_TYPES.put("right_read_data", RightType.READ);
        RIGHT_TYPES.put("right_write_data", RightType.WRITE);
        RIGHT_TYPES.put("right_delete_data", RightType.DELETE);
        RIGHT_TYPES.put("right_navigation", RightType.MODIFY_NAVIGATION);
        RIGHT_TYPES.put("right_add_content", RightType.ADD_PROJECT_CONTENT);
        RIGHT_TYPES.put("right_edit_content", RightType.EDIT_PROJECT_CONTENT);
        RIGHT_TYPES.put("right_manage_users", RightType.MANAGE_USERS);
        RIGHT_TYPES.put("right_run_scripts", RightType.RUN_SCRIPTS);
        RIGHT_TYPES.put("right_edit_scripts", RightType.EDIT_SCRIPTS);
    }
}
