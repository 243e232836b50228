/*
 * Gathers how one type is shown: title, description, icon and image, display pattern, a list view
 * config, a form layout, attribute display names, info texts, dynamic rules and a predefined item.
 * One constructor builds it from a type name and its columns, which yields a form section and a
 * list holding every column. The other builds it from a configuration record whose subrecords fill
 * each part. Display names are kept in a base map and translated into a per-language cache on
 * first request. removePartOfPath and addMissingAttributes keep the form and the list in step when
 * attributes go away or appear.
 */
package com.ralrebex.configclasses.project.module;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.StringsMap;
import com.ralrebex.configclasses.details.AbstractComponentConfig;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.configclasses.dynamic.DynamicSettings;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Class for configuration for display of types
 */
public class DisplayConfig {

	private String typeName;
	private String title;
	private final String description;
	private String icon;
	private List<String> iconShowFor = new ArrayList<>();
	private final String image;
	private String displayPattern;

	private DisplayConfigList listConfig;
	private DisplayConfigDetails detailsConfig;

	private ShowItem showItemPredefined = null;

	/**
	 * Values may be placeholders, which initDisplayTexts resolves per language.
	 */
	private final LookupMap displayTexts; // attribute names to human readable names
	/**
	 * Filled lazily by getDisplayTexts, with one map per language.
	 */
	private Map<Ln, LookupMap> displayTextsMultilingual = new HashMap<>();
	private DynamicSettings dynamicSettings;
	/**
	 * Kept so getSourceRecord can hand out copies of the record this config was built from; it is
	 * null after the column constructor.
	 */
	private Record sourceRecord;

	private final StringsMap infotexts = new StringsMap();

	private boolean isSystemType = false;

	/**
	 * The list config and the form both start from the same columns; the form gets one edit
	 * section only if columns is non-empty.
	 */
	public DisplayConfig(String typeName, List<String> columns) {

		this.typeName = typeName;
		this.title = null;
		this.displayPattern = null;
		this.icon = null;

		this.image = null;
		this.description = null;

		this.listConfig = new DisplayConfigList(columns);

		this.detailsConfig = new DisplayConfigDetails(columns);

		this.displayTexts = new LookupMap();
	}

	/**
	 * Creates a DisplayConfig instance from a record
	 */
	public DisplayConfig(Record config) {

		this.typeName = config.getStringValue("name");
		this.title = config.getStringValue("title");
		this.description = config.getStringValue("description");
		this.icon = config.getStringValue("icon");
		this.image = config.getStringValue("image");
		this.displayPattern = config.getStringValue("displayPattern");

		String iconShowForStr = config.getStringValue("iconShowFor");
		if (iconShowForStr == null) {
			// Without iconShowFor, the list defaults to the single entry "window".
			setIconShowFor(Arrays.asList("window"));
		} else {
			setIconShowFor(StringUtils.splitByComma(iconShowForStr));
		}

		Record detailsConfigRecord = config.getSubRecord("layout");
		Record textsRecord = config.getSubRecord("display");
		Record dynamicRecord = config.getSubRecord("dynamic");
		Record itemRecord = config.getSubRecord("item");

		// The record constructor always starts the list config with no columns; nothing in the
		// record fills it here.
		this.listConfig = new DisplayConfigList();

		if (detailsConfigRecord != null) {
			this.detailsConfig = new DisplayConfigDetails(detailsConfigRecord);
		} else {
			// A missing layout is read from an empty record, so detailsConfig is never null.
			this.detailsConfig = new DisplayConfigDetails(new Record());
		}

		if (textsRecord != null) {
			// The "names" value of the display subrecord is parsed by LookupMap.
			this.displayTexts = new LookupMap(textsRecord.getStringValue("names"));
		} else {
			this.displayTexts = new LookupMap();
		}

		// Each infotext is stored under its "for" attribute with its value trimmed; when two share
		// a "for", setValue is called for each in order.
		for (Record infotext : config.getSubRecords("infotext")) {
			String value = infotext.getStringValue();
			if (value != null) {
				value = value.trim();
			}
			this.infotexts.setValue(infotext.getStringValue("for"), value);
		}

		if (dynamicRecord != null) {
			// May stay null, both without a dynamic subrecord and when that subrecord holds no
			// "dynamic" entries.
			this.dynamicSettings = DynamicSettings.readFromRecord(dynamicRecord);
		}

		if (itemRecord != null) {
			this.showItemPredefined = DisplayConfigUtil.createShowItem(itemRecord);
		}

		this.sourceRecord = config;
	}

	/**
	 * Removes the component at the path from its parent; when it is a field, the column with that
	 * field's name also leaves every list view. Unknown paths are ignored. Relies on the found
	 * component having its parent set.
	 */
	public void removePartOfPath(String path) {

		AbstractComponentConfig component = this.detailsConfig.getPartForPath(path);
		if (component == null) {
			return;
		}
		component.getParent().removeComponent(component);
		if (component instanceof FieldConfig) {
			FieldConfig field = (FieldConfig) component;
			this.listConfig.removeAttribute(field.getName());
		}
	}

	/**
	 * Adds each column that is missing, to the list views and to the form separately.
	 */
	public void addMissingAttributes(List<String> newColumns) {

		this.listConfig.addMissingAttributes(newColumns);
		this.detailsConfig.addMissingAttributes(newColumns);
	}

	/**
	 * Builds and caches the map for one language by resolving every base value through
	 * L.getForPlaceholder. It is built once, so later changes to the base map do not reach
	 * languages already cached.
	 */
	private LookupMap initDisplayTexts(Ln ln) {

		LookupMap lookupMap = new LookupMap();
		displayTextsMultilingual.put(ln, lookupMap);
		for (Entry<String, String> entry : displayTexts.getData().entrySet()) {
			String value = entry.getValue();
			value = L.getForPlaceholder(ln, value);
			lookupMap.add(entry.getKey(), value);
		}
		return lookupMap;
	}

	public DisplayConfigList getListConfig() {
		return listConfig;
	}

	public DisplayConfigDetails getDetailsConfig() {
		return detailsConfig;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDisplayPattern() {
		return displayPattern;
	}

	public void setDisplayPattern(String displayPattern) {
		this.displayPattern = displayPattern;
	}

	public Record getSourceRecord() {
		// Returns a copy so callers cannot alter the stored record.
		return (sourceRecord != null) ? sourceRecord.createCopy() : null;
	}

	public String getImage() {
		return image;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Copies the entries into this object's own list, so a fixed-size caller list such as an
	 * Arrays.asList result works.
	 */
	public void setIconShowFor(List<String> iconShowFor) {
		this.iconShowFor.clear();
		this.iconShowFor.addAll(iconShowFor);
	}

	public String getIcon() {
		// An empty icon string is reported as null, so callers need only one check.
		if ((this.icon != null) && this.icon.isEmpty()) {
			return null;
		}
		return this.icon;
	}

	public List<String> getIconShowFor() {
		return iconShowFor;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * A null language gives the untranslated base map; any other language gets its cached
	 * translation, built on first use.
	 */
	public LookupMap getDisplayTexts(Ln ln) {

		if (ln == null) {
			return displayTexts;
		}

		LookupMap lookupMap = displayTextsMultilingual.get(ln);
		if (lookupMap == null) {
			lookupMap = initDisplayTexts(ln);
		}
		return lookupMap;
	}

	public StringsMap getInfotexts() {
		return infotexts;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public DynamicSettings getDynamicSettings() {
		return dynamicSettings;
	}

	public void setIsSystemType(boolean isSystemType) {
		this.isSystemType = isSystemType;
	}

	public boolean isSystemType() {
		return isSystemType;
	}

	public ShowItem getShowItemPredefined() {
		return showItemPredefined;
	}

	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();
		builder.append("DisplayConfig [typeName=");
		builder.append(typeName);
		builder.append(",\n title=");
		builder.append(title);
		builder.append(",\n description=");
		builder.append(description);
		builder.append(",\n icon=");
		builder.append(icon);
		builder.append(",\n image=");
		builder.append(image);
		builder.append(",\n displayPattern=");
		builder.append(displayPattern);
		builder.append(",\n listConfig=");
		builder.append(listConfig);
		builder.append(",\n detailsConfig=");
		builder.append(detailsConfig);
		builder.append(",\n displayTexts=");
		builder.append(displayTexts);
		builder.append(",\n displayTextsMultilingual=");
		builder.append(displayTextsMultilingual);
		builder.append(",\n dynamicSettings=");
		builder.append(dynamicSettings);
		builder.append(",\n infotexts=");
		builder.append(infotexts);
		builder.append(",\n isSystemType=");
		builder.append(isSystemType);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Builds a column-based config from the type's name and its user attribute names.
	 */
	public static DisplayConfig createInstant(TypeDefinition definition) {

		return new DisplayConfig(definition.getName(), definition.getAttributeNamesUser());
	}
}
