/*
 * Turns one record into a list of HTML content by walking the placeholders of a pattern in order
 * and appending output for each one. Text placeholders go through addTextPlaceholderValue, which
 * either expands key-based values, fills the pattern from the record, or renders the attribute
 * directly through addRecordValueRendered. Rendered placeholders show icon or numeric fields, and
 * special placeholders show annotations. A shared RenderMeta flag records whether visible content
 * has been appended since the last newline placeholder, and text filling reads it to decide
 * whether whitespace is kept.
 */
package com.ralrebex.frontend.show;

import com.ralrebex.application.data.FieldsUtil;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.data.render.RenderMode;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.RenderMeta;
import com.ralrebex.configclasses.details.RenderOptions;
import com.ralrebex.configclasses.details.RenderOptionsFactory;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.htmlclient.controls.show.AnnotationsRenderer;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.basic.HtmlMixed;
import com.ralrebex.htmlclient.html.basic.placeholder.Placeholder;
import com.ralrebex.htmlclient.html.basic.placeholder.PlaceholderRendered;
import com.ralrebex.htmlclient.html.basic.placeholder.PlaceholderSpecial;
import com.ralrebex.htmlclient.html.basic.placeholder.PlaceholderText;
import com.ralrebex.htmlclient.render.PrerenderedContent;
import com.ralrebex.htmlclient.render.PrerenderedValue;
import com.ralrebex.htmlclient.render.fields.RenderFieldShowInteractive;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Content;
import org.jdom2.Text;

/**
 * Renderer for a single record to display it as HTML.
 */
public class RecordRenderer {

	/**
	 * Renders the given item as HTML.
	 */
	public static List<Content> getAsHtml(HtmlMixed htmlPlaceholders, TypeDefinition typeDefinition, Record record,
			RenderOptions renderOptions, L.Ln ln, ItemAnnotations annotations, TypeRenderInfo renderInfo,
			RenderMeta renderMeta) {

		// Content is appended in placeholder order, so the result follows the layout of the
		// pattern.
		List<Content> contentList = new ArrayList<>();

		// render placeholders
		List<Placeholder> placeholders = htmlPlaceholders.getPlaceholders();

		for (Placeholder current : placeholders) {

			if (current instanceof PlaceholderText) {

				String targetName = current.getTarget();

				addTextPlaceholderValue(ln, typeDefinition, record, targetName, renderOptions, renderInfo,
						contentList, renderMeta);

			} else if (current instanceof PlaceholderRendered) {

				String targetName = current.getTarget();

				// A rendered placeholder whose target is not a user attribute of the type adds
				// nothing.
				TypeAttribute attribute = typeDefinition.getAttributeUser(targetName);
				if (attribute != null) {
					String value = null;
					Span target = new Span();

					// Icon fields pass their stored string; other fields are read as a number, so
					// a stored 3 becomes "3.0", and a missing number leaves the value null.
					if (attribute.isIconField()) {
						value = record.getStringValue(targetName);
					} else {
						Double doubleValue = record.getDoubleValue(targetName);
						if (doubleValue != null) {
							value = doubleValue.toString();
						}
					}

					FieldData fieldData = new FieldData(targetName, null, value,
							attribute.getFieldDefinition(), -1);

					// The fixed width and height strings set the display size of the rendered
					// value.
					RenderFieldShowInteractive.applyValue(ln, target, fieldData, value, "120px", "100px",
							typeDefinition.getName(), renderOptions, null, false);

					boolean hasContent = target.hasContentOrText();
					if (hasContent) {
						renderMeta.setHasContent(true);
					}

					contentList.add(target);
				}

			} else if (current instanceof PlaceholderSpecial) {

				String targetName = current.getTarget();

				// A record without an id yields the target name between dollar signs as literal
				// text, e.g. target _A gives "$_A$".
				Long id = record.getId();
				if (id == null) {
					List<Content> content = HtmlUtils.newlinesToBrTags("$" + targetName + "$", true);
					contentList.addAll(content);
					continue;
				}

				// Only the annotations placeholder is rendered here; other special targets, or a
				// null annotations argument, add nothing.
				if (annotations != null && ItemsUtil.PLACEHOLDER_ANNOTATIONS.equals(targetName)) {
					HtmlContent content = AnnotationsRenderer.renderAnnotations(annotations, id, false);
					if (content.hasElements()) {
						contentList.addAll(content.getElements());
						renderMeta.setHasContent(true);
					}
				}
			}
		}

		// A single empty text node would leave the item blank, so it becomes a non-breaking space.
		if (contentList.size() == 1 && contentList.get(0) instanceof Text) {
			Text text = (Text)contentList.get(0);
			if (text.getText().isEmpty()) {
				text.setText("\u00A0"); // replace empty text with a non-breaking space
			}
		}

		return contentList;
	}

	private static void addTextPlaceholderValue(L.Ln ln, TypeDefinition typeDefinition, Record record, String targetName,
			RenderOptions renderOptions, TypeRenderInfo renderInfo, List<Content> contentList, RenderMeta renderMeta) {

		// Percent signs are stripped to get the attribute name, e.g. "%title%" gives "title",
		// while the full target is still used as the pattern when filling.
		String name = targetName.replace("%", "");
		RenderMode renderMode = renderInfo.getRenderMode(name);

		// Without an id the raw target text is shown, with whitespace kept.
		if (!record.hasId()) {
			List<Content> content = HtmlUtils.newlinesToBrTags(targetName, true);
			contentList.addAll(content);
			return;
		}

		// display as key based value
		if (renderMode == RenderMode.KEY_BASED_VALUES) {
			TypeAttribute attribute = typeDefinition.getAttributeUser(name);
			if (FieldDefinitionInfo.hasKeyBaseValues(attribute)) {
				FieldDefinition fieldDefinition = attribute.getFieldDefinition();
				IHasKeyBasedValues keyBasedValue = (IHasKeyBasedValues)fieldDefinition;
				String stringValue = record.getStringValue(name);
				List<String> values = StringUtils.splitByComma(stringValue);
				StringBuilder sb = new StringBuilder();
				for (String value : values) {
					if (sb.length() > 0) {
						sb.append("\n");
					}
					String displayValue = keyBasedValue.getDisplayValue(value);
					if (displayValue == null) {
						displayValue = value;
					}
					sb.append(displayValue);
				}
				List<Content> content = HtmlUtils.newlinesToBrTags(sb.toString());

				if (!content.isEmpty()) {
					contentList.addAll(content);
					renderMeta.setHasContent(true);
				}
				return;
			}
		}

		// fill placeholder
		String replaced = record.getFilledPatternVisual(ln, targetName, renderInfo);
		if (replaced != null && !replaced.isEmpty()) {
			// Whitespace is kept only when the options ask for it and earlier content already
			// exists on the current line, so the first filled text after a reset never keeps it.
			boolean keepWhitespaces = false;
			if (renderOptions != null) {
				if (renderOptions.getKeepWhitespaces()) {
					keepWhitespaces = true;
				}
			}
			if (!renderMeta.getHasContent()) {
				keepWhitespaces = false;
			}
			List<Content> content = HtmlUtils.newlinesToBrTags(replaced, keepWhitespaces);
			if (!content.isEmpty()) {
				contentList.addAll(content);
				renderMeta.setHasContent(true);
			}
		} else {
			// add any direct content
			TypeAttribute attribute = typeDefinition.getAttributeUser(name);
			if (attribute != null && (attribute.isTextPattern() || attribute.isText())) {
				Span targetElement = new Span();
				addRecordValueRendered(ln, new PrerenderedContent(), record, attribute, typeDefinition.getName(), targetElement);
				contentList.add(targetElement);
			}
		}

		// reset after new-line
		if ("\n".equals(targetName)) {
			renderMeta.setHasContent(false);
		}
	}

	/**
	 * Adds the rendered value for the given record/attribute combination to the target element.
	 */
	public static void addRecordValueRendered(L.Ln ln, PrerenderedContent prerendered, Record record,
			TypeAttribute attribute, String typeName, XElement targetElement) {

		String attributeName = attribute.getName();

		// A prerendered value, when present, is used as is, and the field is not rendered again.
		PrerenderedValue prerenderedValue = prerendered.getValue(attributeName);
		if (prerenderedValue != null) {
			targetElement.addAll(prerenderedValue.getValue());
		} else {
			// The type definition is loaded by name here rather than passed in by the caller.
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

			String value = null;
			// A failure to read the value is logged, and rendering goes on with a null value.
			try {
				value = FieldsUtil.getValue(typeDefinition, record, RenderSettings.getForLn(ln), null, attributeName, false);
			} catch (Exception e) {
				Log.error("Error retrieving value", e);
			}

			FieldData fieldData = new FieldData(attributeName, null, value, attribute.getFieldDefinition(), -1);

			// Uses the default render options with no size limits, unlike the fixed sizes used for
			// rendered placeholders.
			RenderFieldShowInteractive.applyValue(ln, targetElement, fieldData, value, null, null, typeName,
					RenderOptionsFactory.getDefault(), null, true);
		}
	}

}
