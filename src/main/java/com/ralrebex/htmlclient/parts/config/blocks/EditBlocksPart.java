/*
 * Builds the HTML form for editing how items of one type are shown as blocks. editConfiguration
 * loads the type and its stored ShowItem, then adds a localized info text, the field table built
 * by createFields, and the block configuration script. createFields fills title, text, image and
 * three info controls from the ShowItem, or from a default built from the type's details display
 * config when none is stored. The helper methods add its last two rows: buttons for text
 * placeholders, image placeholders and one annotations special.
 */
package com.ralrebex.htmlclient.parts.config.blocks;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.common.constant.BasicConstants;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.types.fields.FileFieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.show.ItemsUtil;
import com.ralrebex.htmlclient.controls.ButtonsAreaHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.Collection;
import java.util.List;

import org.jdom2.Element;

/**
 * Edit block layout
 */
public class EditBlocksPart {

	/**
	 * CSS class set on the three-cell layout that holds the info fields.
	 */
	private final static String INFO_FIELDS_CLASS = "item_config_info_fields";

	public static Element editConfiguration(L.Ln ln, Command command) throws Exception {

		String typeName = command.getType();
		TypeDefinition type = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		// May be null when nothing is stored; createFields then derives a default configuration
		// for the type.
		ShowItem showItem = ConfigAccess.getInstance().getShowItem(null, typeName);

		Div div = new Div();

		Div divInfotext = new Div();
		divInfotext.setStyle("padding: 1em 1em 1.8em 1.4em;");
		InfotextHtml infotext = new InfotextHtml(L.get(ln, "ModifyBlockLayoutInfo"));

		Div divFields = createFields(ln, type, showItem);

		divInfotext.addElement(infotext);
		div.addElement(divInfotext);
		div.addElement(divFields);

		// Added last, so the script comes after the infotext and field table in the returned
		// element.
		div.addElement(JsCollector.getJs("configuration/edit_block_config.js"));

		return div;
	}

	private static Div createFields(L.Ln ln, TypeDefinition type, ShowItem showItem) {
		Div div = new Div();
		div.setStyle("padding-left: 1.5em;");

		// Title gets one row and text four rows, both 40 wide; the info fields are 19 wide with
		// two rows each, sized to sit side by side in one table layout.
		TextAreaHtml titleField = new TextAreaHtml("_item_title", null, 40, 1);
		TextAreaHtml textField = new TextAreaHtml("_item_text", null, 40, 4);
		SelectHtml imageField = new SelectHtml("_item_image", null, null);

		TextAreaHtml info1Field = new TextAreaHtml("_item_info1", null, 19, 2);
		TextAreaHtml info2Field = new TextAreaHtml("_item_info2", null, 19, 2);
		TextAreaHtml info3Field = new TextAreaHtml("_item_info3", null, 19, 2);

		String typeName = type.getName();

		// images
		imageField.add("", "");
		// The empty option added just before lets the image stay unset. Each file field of the
		// type then adds an option whose value is the attribute name and whose label is its
		// display name.
		List<TypeAttribute> attributes = TypeDefinitionInfo.getAttributes(type, FileFieldDefinition.class);
		for (TypeAttribute attribute : attributes) {
			String displayName = attribute.getDisplayName();
			imageField.add(attribute.getName(), displayName);
		}

		// With no stored configuration, a default block config is built from the type's details
		// display config, so the form opens prefilled.
		if (showItem == null) {
			DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
			showItem = ItemsUtil.createDefaultBlockConfig(type, displayConfig.getDetailsConfig());
		}

		// Checked again because the default builder's result is not assumed non-null; without a
		// config every control keeps its empty initial value.
		if (showItem != null) {

			titleField.setValue(showItem.getTitlePattern());
			textField.setValue(showItem.getTextPattern());
			imageField.setSelected(showItem.getImageName());

			info1Field.setValue(showItem.getInfo().getValue1());
			info2Field.setValue(showItem.getInfo().getValue2());
			info3Field.setValue(showItem.getInfo().getValue3());
		}

		// Each row pairs a localized label with its control.
		XTable table = new XTable();
		RowHtml row = table.addRow();
		row.addValue(L.getColon(ln, "BlockTitle"));
		row.addValue(titleField);

		row = table.addRow();
		row.addValue(L.getColon(ln, "Text"));
		row.addValue(textField);

		row = table.addRow();
		row.addValue(L.getColon(ln, "ItemImage"));
		row.addValue(imageField);

		row = table.addRow();
		row.addValue(L.getColon(ln, "ItemInfo"));
		TableLayout layout = new TableLayout(info1Field, info2Field, info3Field);
		layout.setClassName(INFO_FIELDS_CLASS);
		row.addValue(layout);

		row = table.addRow();
		// Non-breaking space fills the label cell, so the button areas line up under the controls
		// in the second column.
		row.addValue("\u00a0");
		row.addValue(getFieldSelectionDiv(ln, type));

		row = table.addRow();
		row.addValue("\u00a0");
		row.addValue(getSpecialsSelection(ln));

		div.addElement(table);

		return div;
	}

	/**
	 * Stacks the click-value infotext, the text placeholder buttons, and then the image
	 * placeholder buttons.
	 */
	private static Div getFieldSelectionDiv(L.Ln ln, TypeDefinition type) {
		Div div = new Div();
		div.setStyle("padding-bottom: 0.5em;");

		InfotextHtml infotext = new InfotextHtml(L.getColon(ln, "ClickValueInfotext"));
		infotext.setStyle("padding-top: 0.4em;");
		div.addElement(infotext);

		div.addElement(getFieldSelection(ln, type));

		div.addElement(getFieldSelectionImages(ln, type));

		return div;
	}

	private static ButtonsAreaHtml getFieldSelection(L.Ln ln, TypeDefinition type) {
		ButtonsAreaHtml area = new ButtonsAreaHtml();
		// Includes special attributes as well as user ones. Only field types that
		// FieldDefinitionInfo allows in items get a button.
		List<TypeAttribute> attributes = type.getUserAttributesAndSpecial();
		for (TypeAttribute attribute : attributes) {
			String attributeName = attribute.getName();
			String displayName = attribute.getDisplayName();

			FieldDetailDefinition.FieldTypeEnum fieldType = attribute.getFieldDefinitionType();

			if (!FieldDefinitionInfo.isFieldInItems(fieldType)) {
				continue;
			}

			// Button inserts the attribute name in placeholder text form, labelled with its
			// display name; the item_config_text class marks it as a text insertion.
			area.addButton(BasicConstants.getAsPlaceholderText(attributeName), displayName, attributeName, "item_config_text");
		}

		return area;
	}

	private static ButtonsAreaHtml getFieldSelectionImages(L.Ln ln, TypeDefinition type) {
		ButtonsAreaHtml area = new ButtonsAreaHtml();
		// Walks all attributes, not only user ones, and keeps only points selections and icon
		// fields.
		Collection<TypeAttribute> attributes = type.getAttributes();
		for (TypeAttribute attribute : attributes) {
			if (attribute.isPointsSelection() || attribute.isIconField()) {
				String attributeName = attribute.getName();
				String displayName = attribute.getDisplayName();
				// Image placeholder form of the name with class item_config_graphical, unlike the
				// text buttons above.
				area.addButton(BasicConstants.getAsPlaceholderImage(attributeName), displayName, attributeName, "item_config_graphical");
			}
		}

		return area;
	}

	private static ButtonsAreaHtml getSpecialsSelection(L.Ln ln) {
		ButtonsAreaHtml area = new ButtonsAreaHtml();

		// A single fixed button: image placeholder of this symbol name, localized annotations
		// label, localized add-annotations text and class item_config_special.
		String symbolName = "_A";
		area.addButton(BasicConstants.getAsPlaceholderImage(symbolName), L.get(ln, "Annotations"),
			L.get(ln, "ItemsConfigAddAnnotations"), "item_config_special");

		return area;
	}

}
