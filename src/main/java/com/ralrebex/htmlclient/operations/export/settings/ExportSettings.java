/*
 * Holds the options for one content export. The image, icon, point and link modes and the hidden
 * values are kept in a backing Record under fixed keys. Orientation, margins, group mode,
 * templates, target file and selection are plain fields. Callers fill it through setters, some of
 * which parse request strings such as comma-separated ids or "true"/"false", and read it through
 * getters and group-mode predicates. asRecord flattens the plain fields into a new Record named
 * "export_settings" and leaves out margins still at -1; the backing record's mode values are not
 * copied into it.
 */
package com.ralrebex.htmlclient.operations.export.settings;

import com.ralrebex.application.word.util.SheetType;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.model.IntModel;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.htmlclient.operations.export.ExportUtil;

import java.util.List;

/**
 * Settings for an export of content
 *
 */
public class ExportSettings {

	/**
	 * Add nothing for images
	 */
	public static final String MODE_TEXT = "text";

	/*
	 * Settings keys
	 */
	private static final String IMAGES_MODE = "imagesMode";
	private static final String ICONS_MODE = "iconsMode";
	private static final String POINTS_MODE = "pointsMode";
	private static final String LINKS_MODE = "linksMode";
	private static final String HIDDEN_VALUES = "hiddenValues";

	/**
	 * Allowed group mode values, compared against groupsMode by the isGroups predicates and
	 * hasGroups.
	 */
	public static final String GROUP_MODE_NONE = "none";
	public static final String GROUP_MODE_SEPARATED = "separated";
	public static final String GROUP_MODE_SECTIONS = "sections";
	public static final String GROUP_MODE_COLUMN_SINGLE = "column_single";
	public static final String GROUP_MODE_COLUMN_FILL = "column_fill";

	/**
	 * Backing store for the mode strings, read and written only through the key constants above.
	 */
	private Record values = new Record();

	private Ln ln = null;
	private TypeDefinition typeDefinition;

	private ExportOrientation orientation = ExportOrientation.AUTO;

	/**
	 * -1 marks a margin as unset; setMargins only replaces a margin when a value is given, and
	 * asRecord skips any margin still at -1.
	 */
	private long marginLeft = -1;
	private long marginRight = -1;
	private long marginTop = -1;
	private long marginBottom = -1;

	private String sheetWord = null;

	private String templateExcel = null;
	private String templateWord = null;

	private String groupsMode = null;

	/**
	 * -1 is the default until setMaxImageSize is called.
	 */
	private int maxImageSize = -1;

	private boolean selectionOnly = false;
	/**
	 * Stays null until setIds is called, so setSelectionOnly alone can turn selection on without
	 * any ids.
	 */
	private List<Long> ids = null;

	private boolean addAnnotations = true;

	private IntModel imgCounter = null;

	private String directory = null;
	private String filename = null;
	private boolean fileOverwrite = false;

	/**
	 * @param idsStr
	 *            comma separated ids
	 */
	public void setIds(String idsStr) {
		// Selection is switched on whenever ids are supplied, even if the string splits into no
		// ids.
		this.selectionOnly = true;
		this.ids = LongUtil.parseLongs(StringUtils.splitByComma(idsStr));
	}

	public String getImagesMode() {
		return values.getStringValue(IMAGES_MODE);
	}

	public String getIconsMode() {
		return values.getStringValue(ICONS_MODE);
	}

	public String getPointsMode() {
		return values.getStringValue(POINTS_MODE);
	}

	public String getLinksMode() {
		return values.getStringValue(LINKS_MODE);
	}

	public List<String> getHiddenValues() {
		// Re-splits the stored comma-separated string on every call.
		return StringUtils.splitByComma(values.getStringValue(HIDDEN_VALUES));
	}

	public void setImagesMode(String mode) {
		values.setStringValue(IMAGES_MODE, mode);
	}

	public void setPointsMode(String mode) {
		values.setStringValue(POINTS_MODE, mode);
	}

	public void setIconsMode(String mode) {
		values.setStringValue(ICONS_MODE, mode);
	}

	public void setLinksMode(String mode) {
		values.setStringValue(LINKS_MODE, mode);
	}

	public void setHiddenValues(String hiddenValues) {
		values.setStringValue(HIDDEN_VALUES, hiddenValues);
	}

	public void setSelectionOnly(String selectionOnly) {
		// Boolean.parseBoolean yields true only for "true" in any letter case, so null, "yes" or
		// "1" turn selection off.
		this.selectionOnly = Boolean.parseBoolean(selectionOnly);
	}

	public void setTypeDefinition(TypeDefinition typeDefinition) {
		this.typeDefinition = typeDefinition;
	}

	public TypeDefinition getTypeDefinition() {
		return typeDefinition;
	}

	public void setMaxImageSize(int maxImageSize) {
		this.maxImageSize = maxImageSize;
	}

	public  int getMaxImageSize() {
		return maxImageSize;
	}

	public void setLn(Ln ln) {
		this.ln = ln;
	}

	public Ln getLn() {
		return ln;
	}

	public boolean getSelectionOnly() {
		return selectionOnly;
	}

	public List<Long> getIds() {
		return ids;
	}

	/**
	 * Returns this for chaining, unlike the boolean overload below.
	 */
	public ExportSettings setGroupsMode(String groupsMode) {
		this.groupsMode = groupsMode;
		return this;
	}

	public boolean hasGroups() {
		// The negation of isGroupsNone, so any mode other than "none", including separated and the
		// column modes, counts as grouped.
		return !EqualsUtil.equalsNullSafe(this.groupsMode, GROUP_MODE_NONE);
	}

	/**
	 * Maps true to sections and false to none; this overload never chooses the separated or column
	 * modes.
	 */
	public void setGroupsMode(boolean groupsPresent) {
		if (groupsPresent) {
			this.groupsMode = GROUP_MODE_SECTIONS;
		} else {
			this.groupsMode = GROUP_MODE_NONE;
		}
	}

	public String getGroupsMode() {
		return groupsMode;
	}

	public boolean isGroupsNone() {
		return EqualsUtil.equalsNullSafe(this.groupsMode, GROUP_MODE_NONE);
	}

	public boolean isGroupsSeparated() {
		return EqualsUtil.equalsNullSafe(this.groupsMode, GROUP_MODE_SEPARATED);
	}

	public boolean isGroupsSections() {
		return EqualsUtil.equalsNullSafe(this.groupsMode, GROUP_MODE_SECTIONS);
	}

	public boolean isGroupsColumnSingle() {
		return EqualsUtil.equalsNullSafe(this.groupsMode, GROUP_MODE_COLUMN_SINGLE);
	}

	public boolean isGroupsColumnFill() {
		return EqualsUtil.equalsNullSafe(this.groupsMode, GROUP_MODE_COLUMN_FILL);
	}

	public static boolean isModeText(String mode) {
		// Static so callers can test any mode string; a null mode gives false because equals is
		// called on the constant.
		return MODE_TEXT.equals(mode);
	}

	public boolean getAddAnnotations() {
		return addAnnotations;
	}

	public void setAddAnnotations(boolean addAnnotations) {
		this.addAnnotations = addAnnotations;
	}

	public void setImgCounter(IntModel imgCounter) {
		this.imgCounter = imgCounter;
	}

	public IntModel getImgCounter() {
		return imgCounter;
	}

	public ExportOrientation getOrientation() {
		return orientation;
	}

	public void setOrientation(ExportOrientation orientation) {
		this.orientation = orientation;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setFileOverwrite(boolean fileOverwrite) {
		this.fileOverwrite = fileOverwrite;
	}

	public String getSheetWord() {
		return sheetWord;
	}

	public String getSheetWordFallback() {
		// Only German gets the German fallback; any other language, or a null ln, falls through to
		// English.
		if (ln == Ln.de) {
			return SheetType.SHEET_WORD_FALLBACK_DE;
		}

		return SheetType.SHEET_WORD_FALLBACK_EN;
	}

	public void setSheetWord(String sheetWord) {
		this.sheetWord = sheetWord;
	}

	public long getMarginLeft() {
		return marginLeft;
	}

	public long getMarginRight() {
		return marginRight;
	}

	public long getMarginTop() {
		return marginTop;
	}

	public long getMarginBottom() {
		return marginBottom;
	}

	public void setTemplateWord(String templateWord) {
		this.templateWord = templateWord;
	}

	public void setTemplateExcel(String templateExcel) {
		this.templateExcel = templateExcel;
	}

	public String getTemplateWord() {
		return templateWord;
	}

	public String getTemplateExcel() {
		return templateExcel;
	}

	public String getDirectory() {
		return directory;
	}

	public String getFilename() {
		return filename;
	}

	public boolean getFileOverwrite() {
		return fileOverwrite;
	}

	/**
	 * Boxed parameters let null mean "keep the current value", e.g. setMargins(10L, null, null,
	 * null) changes only the left margin and leaves the rest at their previous values or -1.
	 */
	public void setMargins(Long marginLeft, Long marginRight, Long marginTop, Long marginBottom) {
		if (marginLeft != null) {
			this.marginLeft = marginLeft;
		}
		if (marginRight != null) {
			this.marginRight = marginRight;
		}
		if (marginTop != null) {
			this.marginTop = marginTop;
		}
		if (marginBottom != null) {
			this.marginBottom = marginBottom;
		}
	}

	public Record asRecord() {
		Record record = new Record("export_settings");
		record.setStringValue("groupsMode", groupsMode);
		// Booleans are stored as the strings "true" or "false" through string concatenation.
		record.setStringValue("selectionOnly", "" + selectionOnly);
		// The orientation enum is written out in the form produced by
		// ExportUtil.getOrientationStr.
		record.setStringValue("orientation", ExportUtil.getOrientationStr(orientation));
		record.setStringValue("sheetword", sheetWord);
		record.setStringValue("templateword", templateWord);
		record.setStringValue("templateexcel", templateExcel);
		record.setStringValue("directory", directory);
		record.setStringValue("filename", filename);
		record.setStringValue("overwrite", "" + fileOverwrite);
		// A margin equal to the -1 sentinel, whether left at its default or set explicitly, is
		// omitted from the record.
		if (marginLeft != -1) {
			record.setStringValue("marginleft", "" + marginLeft);
		}
		if (marginRight != -1) {
			record.setStringValue("marginright", "" + marginRight);
		}
		if (marginTop != -1) {
			record.setStringValue("margintop", "" + marginTop);
		}
		if (marginBottom != -1) {
			record.setStringValue("marginbottom", "" + marginBottom);
		}
		return record;
	}

	/**
	 * AUTO is the default held by the orientation field until setOrientation is called.
	 */
	public enum ExportOrientation {
		AUTO, PORTRAIT, LANDSCAPE
	}

}
