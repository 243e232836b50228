/*
 * Builds the heading elements for groups of records and, for drop targets, tags elements with the
 * group path of each level. renderGroupTitle picks the deepest group level from the stack. It has
 * getGroupTitleElement build the heading text, an optional graphic and a record count. For drop
 * targets it then adds CSS classes and calls applyGroupInformation, which writes attribute/value
 * pairs per level plus the type name, filter text and level. renderGraphical decides which
 * attribute kinds are drawn as graphics, and getGroupRendered produces that graphic or null.
 */
package com.ralrebex.htmlclient.misc;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.RenderOptions;
import com.ralrebex.configclasses.details.RenderOptionsFactory;
import com.ralrebex.data.group.GroupLevel;
import com.ralrebex.data.group.GroupStack;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.BooleanFieldDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;
import com.ralrebex.htmlclient.html.heading.GroupHeadingHtml;
import com.ralrebex.htmlclient.render.fields.RenderFieldShow;

import java.util.List;

import org.joda.time.DateTime;

public class GroupHtmlTool {

	/**
	 * A level index is appended to these prefixes, e.g. groupattribute0, groupvalue1.
	 */
	private static final String GROUPATTRIBUTE_PREFIX = "groupattribute";
	private static final String GROUPVALUE_PREFIX = "groupvalue";
	private static final String GROUPLEVEL = "grouplevel";
	private static final String FILTERTEXT = "filtertext";
	private static final String CLASS_GROUP_HEADING_COUNT = "group-heading-count";
	private static final String HEADING_MAX_WIDTH = "50vw";
	private static final String HEADING_MAX_HEIGHT = "24px";

	public static XElement renderGroupTitle(TitleInfo title, String attributeDisplayName, TypeDefinition typeDefinition,
			int recordsCount, GroupStack groupStack, boolean asDropTarget) {

		int level = groupStack.getDepth();
		// A depth of 0 is treated as level 1 so index 0 is still read; depth 3 gives level 3 and
		// index 2, the deepest level.
		if (level == 0) {
			level = 1;
		}

		int groupLevelIndex = level - 1;
		GroupLevel groupLevel = groupStack.getGroupLevel(groupLevelIndex);

		XElement element = getGroupTitleElement(title, recordsCount, typeDefinition, attributeDisplayName, groupLevel,
				level);

		if (asDropTarget) {
			element.setClassName(element.getClassName() + " group_area group_text");

			// Passing null makes applyGroupInformation create its own ExtraAttributes and apply
			// them straight to this heading.
			applyGroupInformation(groupStack, typeDefinition, element, null);
		}
		return element;
	}

	public static void applyGroupInformation(GroupStack groupStack, TypeDefinition typeDefinition,
			XElement element, ExtraAttributes extraAttributes) {

		// When the stack is not applyable, nothing is added and the element is left untouched.
		if (!groupStack.isApplyableAll()) {
			return;
		}

		int level = groupStack.getDepth();
		if (extraAttributes == null) {
			extraAttributes = new ExtraAttributes();
		}
		// Each level i gets its attribute name and at most one value: a date is checked first,
		// then a double, then a string, so the first non-null one wins.
		for (int i = 0; i < level; i++) {
			String groupValue = groupStack.getGroupValue(i);
			DateTime groupDateTime = groupStack.getGroupDateTime(i);
			Double groupDoubleValue = groupStack.getGroupDoubleValue(i);
			String attributeName = groupStack.getGroupAttribute(i);

			extraAttributes.add(GROUPATTRIBUTE_PREFIX + i, groupStack.getGroupAttribute(i));

			if (groupDateTime != null) {
				TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);
				String groupValueRendered = null;
				// A missing attribute, or one that is not a time field, falls through to the date
				// format.
				if (attribute != null && attribute.isTimeField()) {
					// time field
					groupValueRendered = DateUtils.renderTimeForPersistence(groupDateTime.toDate());
				} else {
					// date field
					groupValueRendered = DateUtils.renderDateForPersistence(groupDateTime);
				}
				extraAttributes.add(GROUPVALUE_PREFIX + i, groupValueRendered);
			} else if (groupDoubleValue != null) {
				// Double.toString is used as is, e.g. 3.0 gives "3.0" and 1e7 gives "1.0E7".
				String persistenceStr = groupDoubleValue.toString();
				extraAttributes.add(GROUPVALUE_PREFIX + i, persistenceStr);
			} else if (groupValue != null) {
				extraAttributes.add(GROUPVALUE_PREFIX + i, groupValue);
			}
		}
		extraAttributes.add("candrop", "true");
		extraAttributes.add("typename", typeDefinition.getName());
		extraAttributes.add(FILTERTEXT, groupStack.getFiltertext(typeDefinition));
		// This is depth minus one with no clamp, so depth 2 gives "1" and depth 0 gives "-1".
		extraAttributes.add(GROUPLEVEL, "" + (level - 1));

		// With a null element, the attributes only accumulate in the caller's ExtraAttributes.
		if (element != null) {
			extraAttributes.apply(element);
		}
	}

	private static XElement getGroupTitleElement(TitleInfo title, int recordsCount, TypeDefinition typeDefinition,
			String attributeDisplayName, GroupLevel groupLevel, int level) {

		String displayText = title.getTitleDisplayValue();
		L.Ln ln = title.getLn();

		boolean renderedContent = false;
		TypeAttribute attribute = null;

		boolean showGraphical = title.getShowGraphical();
		boolean showCount = title.getShowCount();

		// A graphic is only tried when the title asks for one and a group level exists at this
		// index.
		if (showGraphical && groupLevel != null) {
			attribute = typeDefinition.getAttributeUser(groupLevel.getAttributeName());
			renderedContent = renderGraphical(attribute);
		}

		String groupValue = title.getTitleValue();
		if (groupValue == null) {
			groupValue = "";
		}

		XElement rendered = null;
		if (renderedContent) {
			String typeName = typeDefinition.getName();
			rendered = getGroupRendered(ln, typeName, attribute, groupValue);

			// no text, so must render somehow
			displayText = null;
			if (rendered == null) {
				displayText = groupValue;
			}
		}

		// Empty or non-breaking-space text is swapped for a zero-width character.
		if (StringUtils.isNotAValue(displayText) || "\u00A0".equals(displayText)) {
			displayText = "\uFEFF"; // invisible placeholder so the heading is not empty
		}

		GroupHeadingHtml groupHeading = new GroupHeadingHtml(displayText, level);

		if (attributeDisplayName != null) {
			// The tooltip uses the raw value, "" if null, e.g. "Status = open".
			groupHeading.setTooltip(attributeDisplayName + " = " + groupValue);
		}

		XElement headingElement = groupHeading.getElement();

		if (rendered != null) {
			headingElement.addElement(rendered);
		}

		// The count appears only above 1, so a single-record group shows no "(1)".
		if (showCount && recordsCount > 1) {
			Span count = new Span("(" + recordsCount + ")");
			count.setClassName(CLASS_GROUP_HEADING_COUNT);
			headingElement.addContent(count);
		}
		return headingElement;
	}

	public static XElement getGroupRendered(L.Ln ln, String typeName, TypeAttribute attribute, String value) {

		if (!renderGraphical(attribute)) {
			return null;
		}

		RenderOptions renderOptions = RenderOptionsFactory.getDefaultDragDisabled();
		FieldDefinition fieldDefinition = attribute.getFieldDefinition();

		XElement rendered;
		// For file lists, each image rendered from the value is collected into one Div. Other
		// kinds are drawn as one display element capped at 50vw by 24px.
		if (attribute.isFileList()) {
			List<IHasElement> contents = RenderFieldShow.renderImages(value, typeName, renderOptions);
			Div div = new Div();
			for (IHasElement element : contents) {
				div.addElement(element);
			}
			rendered = div;
		} else {
			rendered = RenderFieldShow.getDisplayElement(ln, typeName, fieldDefinition, value,
					renderOptions,	HEADING_MAX_WIDTH, HEADING_MAX_HEIGHT, true);
		}
		return rendered;
	}

	public static boolean renderGraphical(TypeAttribute attribute) {

		if (attribute == null) {
			return false;
		}

		if (attribute.isLabelSelect() || attribute.isImageSelect() || attribute.isIconField()) {
			return true;
		}

		// The cast expects a checkbox's field definition to be a BooleanFieldDefinition, and only
		// its green variant is drawn.
		if (attribute.isCheckboxField()) {
			// only for certain variants
			BooleanFieldDefinition checkboxDefinition = (BooleanFieldDefinition) attribute.getFieldDefinition();
			if (checkboxDefinition.isVariantGreen()) {
				return true;
			}
		}

		// Both single files and file lists count as graphical.
		if (attribute.isFile() || attribute.isFileList()) {
			return true;
		}

		return false;
	}

}
