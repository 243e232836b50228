/*
 * Renders an editable list of values as an HTML block. Users type the values as text or manage
 * them as a sortable list, switching between the two with toggle buttons. getElement builds the
 * container, its toggle buttons, a layout table holding both mode panels, and a hidden field that
 * carries the submitted value. It then ensures that two script files are added to the target. The
 * instance script it attaches is followed by generated calls that load the initial value into the
 * list and make the list sortable. The container id, CSS class names and script function names
 * must stay in step with those scripts.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Ul;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.ToggleButtonHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.List;

public class ValuesControlHtml extends FormElement implements IHasElement, IEditField {

    private static final String CLASS_NAME = "values_control";
    /**
     * Marks the hidden field that carries the submitted value; it is also the prefix of the
     * field-list class.
     */
    private static final String CLASS_CONTROL_VALUE = "CONTROL_VALUE";

    private static final String CLASS_DISPLAY_VALUE_FIELD = CLASS_NAME + "_displayvalue";
    private static final String CLASS_INTERNAL_VALUE_FIELD = CLASS_NAME + "_internalvalue";

    private static final String CLASS_TOGGLEBUTTONS =
        StringUtils.joinSpace("togglebutton_area", CLASS_NAME + "_togglebuttons");

    private static final String CLASS_BUTTONS = CLASS_NAME + "_buttons";

    /**
     * Panels carrying CLASS_MODE0 belong to text mode and those carrying CLASS_MODE1 to list mode;
     * the toggle buttons pass 0 and 1 to controlValuesSetMode.
     */
    private static final String CLASS_MODE0 = "MODE_0";
    private static final String CLASS_MODE1 = "MODE_1";

    private static final String CLASS_CONTROL_TEXT = CLASS_NAME + "_textinput";
    private static final String CLASS_CONTROL_TEXT_INFO = CLASS_CONTROL_TEXT + "_info";

    private static final String CLASS_CONTROL_FIELDLIST = CLASS_CONTROL_VALUE + "_FIELDLIST";

    /**
     * Property reset to 0 on the container at the end of the fill script.
     */
    private static final String PRESELECTION_ATTR_NAME = "preselection";

    /**
     * Names of script functions that the generated calls invoke; they must exist in the loaded
     * control script.
     */
    private static final String ADD_VALUE_FUNCTION = "controlValuesAddValue";
    private static final String UPDATE_FUNCTION = "controlValuesUpdateForSelection";

    private final static int MODE_TEXT = 0;

    private L.Ln ln;

    private boolean showInputInformation;

    private HtmlContent target;

    /**
     * The value is used twice: as the raw text-area content and, parsed into pairs, as the initial
     * list items.
     */
    public ValuesControlHtml(L.Ln ln, HtmlContent target, String name, String value,
        boolean showInputInformation) {

        this.ln = ln;
        this.target = target;

        this.name = name;
        this.value = value;

        this.showInputInformation = showInputInformation;
    }

    @Override
    public XElement getElement() {
        Div content = new Div();
        // The fill script looks up the container by this same name, so the id and createFillJs
        // must stay in step.
        content.setAttribute("id", getContainerName());
        content.setClassName(CLASS_NAME);

        content.addElement(getButtons());
        content.addElement(getLayoutTable());

        // The value travels in this hidden field under the field's name; the visible inputs below
        // are unnamed.
        HiddenFieldHtml hidden = new HiddenFieldHtml(name, value);
        hidden.addClass(CLASS_CONTROL_VALUE);
        content.addElement(hidden);

        String instanceJs = JsCollector.getFileContent(
            "controls/values_control_instance.js", "%NAME%", name);
        // The generated fill calls are appended after the instance script, in the same string.
        instanceJs += "\n" + createFillJs(value);

        // validate_items.js is requested before values_control.js, which carries this instance's
        // script.
        HtmlContent.ensureJsFileAdded(this.target, "misc/validate_items.js", null, content);

        HtmlContent.ensureJsFileAdded(this.target, "controls/values_control.js",
            instanceJs, content);

        return content;
    }

    private Div getButtons() {
        Div buttons = new Div();
        buttons.setClassName(CLASS_TOGGLEBUTTONS);

        // Text mode starts active (true), which matches the list panel being hidden in
        // getModeFields.
        ToggleButtonHtml button1 = new ToggleButtonHtml(L.get(this.ln, "ValuesControlText"),
            true, "controlValuesSetMode(this, " + MODE_TEXT + ");return false;");
        ToggleButtonHtml button3 = new ToggleButtonHtml(L.get(this.ln, "ValuesControlList"),
            false, "controlValuesSetMode(this, 1);return false;");

        buttons.addElement(button1);
        buttons.addElement(button3);

        return buttons;
    }

    private XTable getLayoutTable() {
        XTable table = new XTable();

        // The first row pairs the display field with the add button in a fixed 45px column.
        RowHtml row1 = table.addRow();
        Div fieldsDiv = new Div();
        fieldsDiv.addElement(getFieldDisplayValue());
        row1.addValue(fieldsDiv);
        Div wrapper = new Div();
        wrapper.addElement(getButtonAdd());
        row1.addValue(wrapper).setWidth("45px");

        // Both mode panels share the left cell, and the info panel sits to their right.
        RowHtml row2 = table.addRow();
        CellHtml cellLeft = row2.addCell();
        cellLeft.addContent(getModeText());
        cellLeft.addContent(getModeFields());

        CellHtml cellInfo = row2.addCell();
        cellInfo.addContent(getTextInfo());

        RowHtml row3 = table.addRow();
        cellLeft = row3.addCell();
        cellLeft.addContent(getFieldInternalValue().getElement());

        // The empty cell keeps the third row at the same two columns as the rows above.
        row3.addEmptyCell();

        return table;
    }

    private TextFieldHtml getFieldDisplayValue() {
        // No name and no value are given, so scripts reach this field only through its CSS class.
        TextFieldHtml fieldDisplayValue = new TextFieldHtml(null, null, -1);
        fieldDisplayValue.addClass(CLASS_DISPLAY_VALUE_FIELD);
        fieldDisplayValue.addClass("_resize_field_disabled");
        return fieldDisplayValue;
    }

    private TextFieldHtml getFieldInternalValue() {
        TextFieldHtml fieldValue = new TextFieldHtml(null, null, -1);
        fieldValue.addClass(CLASS_INTERNAL_VALUE_FIELD);
        fieldValue.addClass("_resize_field_disabled");
        return fieldValue;
    }

    private ButtonDef getButtonAdd() {
        ButtonDef button = new ButtonDef(0, null, "resources/img/common/add-black.svg", null);
        button.setExtraClasses("button_borderless_small", CLASS_BUTTONS);
        button.setJavascript("controlValuesAddItem(this);return false;");
        return button;
    }

    private Div getModeText() {
        Div div = new Div();
        div.setClassName(CLASS_MODE0);

        TextAreaHtml textArea = new TextAreaHtml(null, this.value, null, null);
        textArea.addClass(CLASS_CONTROL_TEXT);
        textArea.addClass("_resize_field_disabled");
        // Each key release calls the update function with an expression that selects the enclosing
        // control.
        textArea.setOnkeyup(Js.getCall(UPDATE_FUNCTION, Js.JsString.get("$(this).closest('."
            + CLASS_NAME + "')")));
        div.addElement(textArea);
        return div;
    }

    private Div getModeFields() {
        Div div = new Div();
        div.setClassName(CLASS_MODE1);
        // Hidden at first, so only text mode shows until the list toggle is used.
        div.setDisplayNone();

        Ul ul = new Ul();
        ul.setClassName(CLASS_CONTROL_FIELDLIST + " " + CLASS_NAME + "_items");

        XTable table = new XTable();
        RowHtml row = table.addRow();

        row = table.addRow();
        // The item list sits in a row spanning both table columns.
        CellHtml cell = new CellHtml(ul);
        cell.setColSpan(2);
        row.addCell(cell);

        div.addElement(table);

        return div;
    }

    private Div getTextInfo() {
        Div div = new Div();
        div.setClassName(CLASS_MODE0);
        // The info panel carries the text-mode class, like the text-area panel.
        if (this.showInputInformation) {
            Div valuesInfo = new Div();
            valuesInfo.setClassName(CLASS_CONTROL_TEXT_INFO);
            valuesInfo.setTitle(L.get(this.ln, "ValuesControlTT"));
            div.addElement(valuesInfo);
        }
        else {
            // A non-breaking space keeps the panel from being empty when no info is shown.
            div.setText("\u00a0");
        }

        return div;
    }

    private String getContainerName() {
        return N.getFieldPartName(this.name, "container");
    }

    /**
     * Emits one add call per parsed pair, passing the second value before the first. If no pairs
     * are parsed, only the sortable setup and the preselection reset are emitted.
     */
    private String createFillJs(String valueStr) {

        String containerName = getContainerName();

        List<Pair<String, String>> values = StringUtils.toPairListFromLinesOrComma(valueStr);

        StringBuilder sb = new StringBuilder();

        for (Pair<String, String> value : values) {
            sb.append(Js.getCall(ADD_VALUE_FUNCTION, containerName, value.secondvalue, value.firstvalue)
                + "\n");
        }

        String getContainerJs = Js.getCalled("$get", containerName);

        // When a drag ends, the update function runs again for this container.
        String changeFunction = "deactivate: function() { "
            + Js.getCall(UPDATE_FUNCTION, Js.JsString.get(getContainerJs)) + " }";

        // This selects the field list inside this control's container only, so it makes just this
        // list sortable. When a drag ends, the value is resynchronised.
        sb.append(getContainerJs + ".find('." + CLASS_CONTROL_FIELDLIST + "').sortable({"
            + changeFunction + "});\n");

        // Runs last, after all items have been added and sorting is set up.
        sb.append(Js.getMethodCall(getContainerJs, "prop", PRESELECTION_ATTR_NAME, 0) + "\n");

        return sb.toString();
    }

}
