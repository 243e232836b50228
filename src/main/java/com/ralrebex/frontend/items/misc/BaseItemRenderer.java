/*
 * Provides shared helpers for item renderers: each subclass supplies a class-name prefix and
 * composes renderRecord from these methods, which read the ItemConfig for patterns, the image
 * field and stored positions. Every text section (title, free text, info 1 to 3) goes through
 * getTextInDiv. It renders a pattern against the record via RecordRenderer and returns null when
 * nothing results, so callers skip empty sections. Class names are built as prefix_suffix by
 * getClass, and the outer block also gets the effect class chosen by hasEffectBg.
 */
package com.ralrebex.frontend.items.misc;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordIdHash;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.RenderMeta;
import com.ralrebex.configclasses.details.RenderOptions;
import com.ralrebex.configclasses.details.RenderOptionsFactory;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.PositionDef;
import com.ralrebex.frontend.show.RecordRenderer;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.HtmlMixed;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.render.fields.RenderFieldShowInteractive;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Content;

/**
 * Render one item.
 */
public abstract class BaseItemRenderer implements IItemRenderer {

	/**
	 * Suffix for the outer block's class, giving for example item-line1_block.
	 */
	protected static final String CLASS_BLOCK = "block";

	protected ContextHandler contextHandler;

	protected TypeDefinition typeDefinition;

	/**
	 * Source of every pattern, the image field name, the show-image flag and the per-record
	 * positions used below.
	 */
	protected ItemConfig itemConfig;


	/**
	 * Prefix for every CSS class built by getClass and for the info section classes.
	 */
	protected abstract String getClassnamePrefix();

	
	/**
	 * @param contextHandler
	 * @param typeDefinition
	 * @param itemConfig
	 */
	public BaseItemRenderer(ContextHandler contextHandler, TypeDefinition typeDefinition, ItemConfig itemConfig) {
		this.contextHandler = contextHandler;
		this.typeDefinition = typeDefinition;
		this.itemConfig = itemConfig;
	}


	/**
	 * Returns null for a record without an id, so callers must handle records that cannot be
	 * opened. Otherwise the command targets the record's "type" string value and its id.
	 */
	protected Command getOpenCommand(Record record) {

		if (record.getId() == null) {
			return null;
		}

		return new Command(CommandPath.SHOW_RECORD).setId(record.getStringValue("type"), record.getId());
	}


	/**
	 * Builds the outer block from getItemClasses. The typename and id attributes are set only when
	 * those values are non-null, and an inline absolute position is added when the page parameters
	 * hold one for this record.
	 */
	protected Div getItemDiv(Record record) {

		String typeName = record.getTypeName();
		String idString = record.getIdString();

		Div divBlock = new Div();
		divBlock.setClassName(getItemClasses(CLASS_BLOCK));

		if (typeName != null) {
			divBlock.setAttribute("typename", typeName);
		}
		if (idString != null) {
			divBlock.setAttribute("id", idString);
		}

		ItemParameters itemParameters = itemConfig.getItemParameters();

		if (itemParameters != null) {

			RecordId current = record.getRecordId();
			RecordIdHash idHash = RecordIdHash.create(current);
			// Positions are keyed by a hash created from the record id; a record with no stored
			// position keeps its normal flow.
			PositionDef position = itemParameters.get(idHash);

			if (position != null) {
				// For x 10 and y 20 this yields "position: absolute; left: 10px; top: 20px;".
				String style = "position: absolute; left: " + position.getX() + "px; top: " + position.getY() + "px;";
				divBlock.setStyle(style);
			}
		}

		return divBlock;
	}


	/**
	 * Appends variable_size to the existing classes only when fixed size was turned off;
	 * ItemConfig starts with fixedSize true, so by default nothing changes.
	 */
	protected void applyVariableSize(Div div) {

		if (itemConfig.getFixedSize() == false) {
			div.setClassName(div.getClassName() + " " + "variable_size");
		}
	}


	protected Div getContent() {

		Div content = new Div();
		content.setClassName(getClass("content"));

		return content;
	}


	/**
	 * There are three outcomes. If the type has no user attribute for the configured image field,
	 * the result is a placeholder div with a non-breaking space. If the attribute exists but the
	 * record value is null or empty, the result is null when noneIfNoImage is set and the same
	 * placeholder otherwise. Otherwise the file value is rendered into the div as a thumbnail with
	 * dragging disabled.
	 */
	protected Div getImageDiv(Record record, String className, boolean noneIfNoImage) {

		String imageName = itemConfig.getImageName();

		Div divImage = new Div();
		divImage.setClassName(className);
		TypeAttribute attribute = typeDefinition.getAttributeUser(imageName);

		if (attribute != null) {
			String filename = record.getStringValue(imageName);

			if (filename != null && filename.isEmpty() == false) {
				// FieldData pairs the filename with the attribute's field definition, so
				// applyValue renders it as that field's type.
				FieldData fieldData = new FieldData(imageName, null, filename, attribute.getFieldDefinition(), -1);

				RenderFieldShowInteractive.applyValue(contextHandler.getLn(), divImage, fieldData, filename, null, null,
						contextHandler.getCurrentType(), RenderOptionsFactory.getThumbnailDragDisabled(), null,
						false);
			}
			else {
				if (noneIfNoImage) {
					return null;
				}

				// The non-breaking space keeps the div from having empty text.
				divImage.setText("\u00a0");
			}
		}
		else {
			divImage.setText("\u00a0");
		}

		return divImage;
	}


	/**
	 * Appends a color marker only when annotations are present and carry a color; its class joins
	 * prefix_color with the annotation's CSS class.
	 */
	protected void addColor(Div divContent, ItemAnnotations annotations) {

		if (annotations == null) {
			return;
		}

		ItemAnnotation annotation = annotations.getColor();

		if (annotation != null) {
			Div divMarker = new Div();
			divMarker.setText("\u00a0");

			divMarker.setClassName(StringUtils.joinSpace(getClass("color"), annotation.getColorCss()));

			divContent.addElement(divMarker);
		}
	}
	
	
	/**
	 * Unlike addColor, this always returns a div. With null annotations it is a bare div without
	 * class or text; otherwise it has class prefix_color, plus the color CSS class if a color is
	 * set, and a non-breaking space as text.
	 */
	protected Div getColorDiv(ItemAnnotations annotations) {
		
		if (annotations == null) {
			return new Div();
		}
		
		ItemAnnotation color = annotations.getColor();
		
		Div divColor = new Div();
		divColor.setClassName(getClass("color"));
		
		if (color != null) {
			divColor.setClassName(getClass("color") + " " + color.getColorCss());
		}
		
		divColor.setText("\u00a0");
		
		return divColor;
	}
	

	/**
	 * Table variant of addColor: the same marker goes into a new cell of the heading table, and no
	 * cell is added when there is no color.
	 */
	protected void addColor(XTable headingTable, ItemAnnotations annotations) {

		if (annotations == null) {
			return;
		}

		ItemAnnotation annotation = annotations.getColor();

		if (annotation != null) {
			Div divMarker = new Div();
			divMarker.setText("\u00a0");
			divMarker.setClassName(getClass("color") + " " + annotation.getColorCss());
			headingTable.addCell(divMarker);
		}
	}


	/**
	 * Free text is optional: a missing text pattern adds nothing, and so does a pattern that
	 * renders to nothing.
	 */
	protected void addText(Div divContent, Record record, ItemAnnotations annotations) {

		if (StringUtils.isNotAValue(itemConfig.getTextPattern())) {
			return;
		}

		Div divSection = getTextInDiv(itemConfig.getTextPattern(), typeDefinition, record, getClass("section"),
				annotations);

		if (divSection != null) {
			divContent.addContent(divSection);
		}
	}


	protected void addInfo1(Div content, Record record, ItemAnnotations annotations) {
		addInfo(content, record, annotations, 1, false);
	}


	protected void addInfo2(Div content, Record record, ItemAnnotations annotations) {
		addInfo(content, record, annotations, 2, false);
	}


	protected void addInfo3(Div content, Record record, ItemAnnotations annotations) {
		addInfo(content, record, annotations, 3, false);
	}


	protected void addInfo1Unlimited(Div content, Record record, ItemAnnotations annotations) {
		addInfo(content, record, annotations, 1, false, true);
	}


	protected void addInfo2Unlimited(Div content, Record record, ItemAnnotations annotations) {
		addInfo(content, record, annotations, 2, false, true);
	}


	protected void addInfo3Unlimited(Div content, Record record, ItemAnnotations annotations) {
		addInfo(content, record, annotations, 3, false, true);
	}


	protected void addInfo1Image(Div content, Record record, ItemAnnotations annotations) {
		addInfo(content, record, annotations, 1, true);
	}


	protected void addInfo2Image(Div content, Record record, ItemAnnotations annotations) {
		addInfo(content, record, annotations, 2, true);
	}


	private void addInfo(Div content, Record record, ItemAnnotations annotations, int counter, boolean useHasImage) {
		addInfo(content, record, annotations, counter, useHasImage, false);
	}


	/**
	 * Maps counter 1, 2 or 3 to the matching info pattern; any other counter, or an info slot
	 * without a value, leaves the pattern null and adds nothing. The number part becomes _img plus
	 * the counter when the image variant is requested and an image is shown.
	 */
	private void addInfo(Div content, Record record, ItemAnnotations annotations, int counter, boolean useHasImage, boolean unlimited) {

		String nrString = "" + counter;
		if (useHasImage && itemConfig.getShowImage()) {
			nrString = "_img" + counter;
		}

		String textPattern = null;

		if (counter == 1 && itemConfig.hasInfo1()) {
			textPattern = itemConfig.getInfo1();
		}
		if (counter == 2 && itemConfig.hasInfo2()) {
			textPattern = itemConfig.getInfo2();
		}
		if (counter == 3 && itemConfig.hasInfo3()) {
			textPattern = itemConfig.getInfo3();
		}

		if (textPattern != null) {

			// Unlimited sections get item_info_more and the others item_info; for Lines1Renderer
			// with counter 2 and unlimited set this gives "item_info_more item-line1_info2".
			String className = unlimited ? "item_info_more" : "item_info";
			addInfoDefault(content, textPattern, record, annotations, nrString, className);
		}
	}


	/**
	 * @param divContent
	 * @param textPattern
	 * @param record
	 * @param annotations
	 * @param nr
	 * @param infoClass
	 */
	private void addInfoDefault(Div divContent, String textPattern, Record record, ItemAnnotations annotations, String nr, String infoClass) {

		// The class joins the info class with prefix_info plus the number part, for example
		// "item_info item-line2_info_img1" for the first image variant.
		Div divSection = getTextInDiv(textPattern, typeDefinition, record,
				infoClass + " " + getClassnamePrefix() + "_" + "info" + nr, annotations);

		if (divSection != null) {
			divContent.addContent(divSection);
		}
	}


	protected void addImage(Div content, Record record) {
		addImage(content, record, false);
	}


	/**
	 * Nothing is added unless image display is on, which in ItemConfig also requires an image
	 * field name. With nullIfNoImage set, a record without an image value gets no image div.
	 */
	protected void addImage(Div content, Record record, boolean nullIfNoImage) {
		if (itemConfig.getShowImage()) {
			Div imageDiv = getImageDiv(record, getClass("image"), nullIfNoImage);

			if (imageDiv != null) {
				content.addElement(imageDiv);
			}
		}
	}


	/**
	 * The title pattern is passed on without the value check that addText makes; a title that
	 * renders to nothing is skipped.
	 */
	protected void addTitle(Div divContent, Record record, ItemAnnotations annotations) {

		Div titleDiv = getTextInDiv(itemConfig.getTitlePattern(), typeDefinition, record, getClass("title"),
				annotations);

		if (titleDiv != null) {
			divContent.addElement(titleDiv);
		}
	}
	

	/**
	 * Here the cell is added even when titleDiv is null, and the same div, possibly null, is
	 * returned to the caller.
	 */
	protected Div addTitle(XTable headingTable, Record record, ItemAnnotations annotations) {

		Div titleDiv = getTextInDiv(itemConfig.getTitlePattern(), typeDefinition, record, getClass("title"),
				annotations);

		headingTable.addCell(titleDiv);
		
		return titleDiv;
	}


	/**
	 * A null suffix yields the bare prefix; otherwise prefix and suffix are joined by an
	 * underscore, so item-line1 and content give item-line1_content.
	 */
	protected String getClass(String suffix) {
		String prefix = getClassnamePrefix();

		if (suffix == null) {
			return prefix;
		}

		return prefix + "_" + suffix;
	}


	/**
	 * Combines prefix_suffix with item_selection_area, item and the effect class through
	 * StringUtils.joinSpace.
	 */
	protected String getItemClasses(String suffix) {
		return StringUtils.joinSpace(getClass(suffix), "item_selection_area", "item", getEffectClass());
	}


	/**
	 * @param textPattern
	 * @param typeDefinition
	 * @param record
	 * @param sectionClassName
	 * @param annotations
	 */
	private Div getTextInDiv(String textPattern, TypeDefinition typeDefinition, Record record, String sectionClassName, ItemAnnotations annotations) {

		Div divSection = new Div();
		divSection.setClassName(sectionClassName);

		List<Content> htmlContent = new ArrayList<>();

		// The pattern is parsed as rendered mixed HTML and then filled from the record by
		// RecordRenderer. It uses full-size options that keep whitespace, along with the context
		// language and the type's render info.
		HtmlMixed htmlMixed = HtmlMixed.createForRendered(textPattern);

		RenderOptions renderOptions = RenderOptionsFactory.getFullSizeKeepWhitespaces();
		RenderMeta renderMeta = new RenderMeta();
		List<Content> asHtml = RecordRenderer.getAsHtml(htmlMixed, typeDefinition, record, renderOptions, contextHandler.getLn(), annotations,
				typeDefinition.getRenderInfo(), renderMeta);

		if (htmlContent.isEmpty() == false) {
			// line break between parts
			htmlContent.add(new Br().getElement());
		}

		htmlContent.addAll(asHtml);

		// An empty render result returns null, so callers add no empty section.
		if (htmlContent.isEmpty()) {
			return null;
		}

		divSection.addContent(htmlContent);

		return divSection;
	}


	/**
	 * Subclasses choose the effect class only through hasEffectBg.
	 */
	protected String getEffectClass() {

		if (hasEffectBg()) {
			return "item_effect_bg";
		}

		return "item_effect";
	}


	/**
	 * Defaults to false, which gives item_effect; a subclass overrides it to return true for
	 * item_effect_bg.
	 */
	protected boolean hasEffectBg() {
		return false;
	}

}
