/*
 * Builds the form for editing an item's annotations. It has three parts: a button area with one
 * button per existing annotation, a delete button, and a layout table with a type switcher and
 * option rows for icon, single-line text, multiline hint and color. The button area emits script
 * that fills a client-side editAnnotationsState array with each annotation's JSON at the same
 * index as its button. It also calls client functions named here, which the ROW_ and NAME_ strings
 * and ON_SELECTION_JS tie to the rows and fields. setAnnotations must be called before getElement
 * for any existing annotations to be rendered.
 */
package com.ralrebex.htmlclient.controls.ext;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.controls.show.AnnotationsRenderer;
import com.ralrebex.htmlclient.fields.ButtonsSelection;
import com.ralrebex.htmlclient.fields.SelectIconControlHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

public class EditAnnotationsControl implements IHasElement {

    /**
     * Client script run whenever the selected annotation type changes in the switcher.
     */
    private static final String ON_SELECTION_JS = "editAnnotationsTypeSelected();";

    private static final String NAME_MODE = "_annotation_type";

    private static final String NAME_TEXT = "_annotation_text";
    private static final String NAME_TEXT_MULTILINE = "_annotation_text_multiline";
    private static final String NAME_ICON = "_annotation_icon";

    /**
     * Classes on the option rows, so that client code can address each row by type.
     */
    private static final String ROW_COLOR = "_annotation_options_color";
    private static final String ROW_ICON = "_annotation_options_icon";
    private static final String ROW_TEXT = "_annotation_options_text";
    private static final String ROW_TEXT_MULTILINE = "_annotation_options_text_multiline";

    /**
     * Name of the hidden field that is added with no value after the existing-annotation buttons.
     */
    private static final String EDIT_ANNOTATIONS_STATE_FIELD = "_edit_annotations_state";

    private static final String CLASS_LAYOUT_TABLE = "annotation_options_table";
    /**
     * The only public constant; getAreaExisting joins it with the edit class on each
     * existing-annotation button.
     */
    public final static String CLASS_ANNOTATION_BUTTON = "annotation-button";
    private final static String CLASS_ANNOTATION_BUTTON_FOR_EDIT = "edit-annotation-button";
    private final static String CLASS_ANNOTATION_BUTTONS_AREA = "item-annotation-buttons-area";

    private ItemAnnotations annotations;
    private L.Ln ln;
    private String username;

    public EditAnnotationsControl(L.Ln ln, String username) {
        this.ln = ln;
        this.username = username;
    }

    @Override
    public XElement getElement() {

        Div div = new Div();
        div.setStyle("padding: 0.8em; min-height: 18em; min-width: 37em; position: relative;");

        XTable table = new XTable();
        table.setClassString(CLASS_LAYOUT_TABLE);

        // The parts are appended in this order: existing buttons, then the delete button, then the
        // table.
        Div existing = getAreaExisting();
        getAreaMode(table);
        getAreaOptions(table);

        div.addElement(existing);
        div.addElement(getButtonDelete());
        div.addElement(table);

        return div;
    }

    // -------------------- private --------------------

    private Div getAreaExisting() {

        Div div = new Div();
        div.setClassName(CLASS_ANNOTATION_BUTTONS_AREA);

        JsCollector js = new JsCollector();
        // The array is declared first so that the indexed assignments added in the loop can fill
        // it.
        js.addSnippet("var editAnnotationsState = new Array();");

        // Without setAnnotations, this area holds only the script and the hidden field.
        if (annotations != null) {
            int i = 0;
            for (ItemAnnotation annotation : annotations.getAnnotations()) {
                IHasElement rendered = AnnotationsRenderer.renderAnnotation(annotation, -1L);
                // JQ_THIS passes the clicked button to the handler; "return false;" stops the
                // browser's default action for the click.
                String jsOnclick = Js.getCall("editAnnotationsExistingSelected", Js.JsString.JQ_THIS) + "return false;";
                // The index follows button order, e.g. the second annotation becomes
                // editAnnotationsState[1].
                String annotationConfig = "editAnnotationsState[" + i + "] = " + annotation.getJson() + ";";

                js.addSnippet(annotationConfig);

                ButtonHtml button = new ButtonHtml(null);
                button.setClass(StringUtils.joinSpace(CLASS_ANNOTATION_BUTTON, CLASS_ANNOTATION_BUTTON_FOR_EDIT));
                // type="button" keeps the button from submitting an enclosing form, as a default
                // HTML button would.
                button.getExtraAttribute().add("type", "button");
                button.getExtraAttribute().setOnClick(jsOnclick);
                button.setContent(rendered);
                // Only annotation types flagged for tooltips show their comment as the button
                // title.
                if (annotation.isTypeWithTooltip()) {
                    button.setTitle(annotation.getComment());
                }
                div.addElement(button);

                i++;
            }
        }

        // start listeners
        String jsListeners = Js.getCall("updateIconListener");
        String jsButtonNew = Js.getCall("editAnnotationsAddButtonNew");
        String jsSelection = Js.getCall("editAnnotationsExistingSelected");
        // The three calls are wrapped in a document-ready handler, so they run after the page has
        // loaded and after the state-array snippets above.
        js.addSnippet(JsUtil.wrapInDocumentReady(jsListeners + jsButtonNew + jsSelection));
        div.addElement(js);

        HiddenFieldHtml hidden = new HiddenFieldHtml(EDIT_ANNOTATIONS_STATE_FIELD, null);
        div.addElement(hidden);

        return div;
    }

    private IHasElement getButtonDelete() {
        ButtonHtml button = new ButtonHtml("-");
        button.getExtraAttribute().add("type", "button");
        button.setClass("button_borderless");
        // Absolute positioning is taken relative to the outer div, which getElement sets to
        // position: relative.
        button.setStyle("position: absolute; right: 0.5em; top: 0.8em; padding-left: 10px; padding-right: 10px;");
        button.getExtraAttribute().setOnClick(Js.getCall("editAnnotationsRemoveSelected") + "return false;");

        return button;
    }

    private void getAreaMode(XTable table) {

        RowHtml row = table.addRow();

        // Keys tag, icon, comment and label are paired with localized captions; the list order is
        // the order of the switcher buttons.
        List<Pair<String, String>> allValues = new ArrayList<>();
        allValues.add(Pair.get("tag", L.get(ln, "AnnotationColor")));
        allValues.add(Pair.get("icon", L.get(ln, "AnnotationIcon")));
        allValues.add(Pair.get("comment", L.get(ln, "AnnotationHint")));
        allValues.add(Pair.get("label", L.get(ln, "AnnotationLabel")));
        ButtonsSelection mode = new ButtonsSelection(allValues, null, NAME_MODE, "switcher");
        mode.setAddPadding(false);
        mode.setOnSelectionChangedJs(ON_SELECTION_JS);

        CellHtml cell = row.addValue(L.getColon(ln, "Type"));
        row.addValue(mode);
        cell.setStyle("width: 8em;");
    }

    private void getAreaOptions(XTable table) {

        SelectIconControlHtml selectIcon = new SelectIconControlHtml(ln, null, NAME_ICON, null, "icons", false);
        applyRecentIcons(selectIcon);

        RowHtml row = table.addRow();
        row.setClass(ROW_ICON);
        row.addValue(L.getColon(ln, "AnnotationIcon"));
        row.addValue(selectIcon);

        // ---

        row = table.addRow();
        row.setClass(ROW_TEXT);
        TextFieldHtml fieldText = new TextFieldHtml(NAME_TEXT, null, -1);
        fieldText.addClass("form_field_default");
        // The handler receives the field through JQ_THIS on every input event; the multiline area
        // below uses the same handler.
        fieldText.addCustomAttribute("oninput", Js.getCall("editAnnotationsTextModified", Js.JsString.JQ_THIS));
        row.addValue(L.getColon(ln, "Text"));
        row.addValue(fieldText);

        // ---

        row = table.addRow();
        row.setClass(ROW_TEXT_MULTILINE);
        TextAreaHtml fieldTextArea = new TextAreaHtml(NAME_TEXT_MULTILINE, null, 30, 6);
        fieldTextArea.addCustomAttribute("oninput", Js.getCall("editAnnotationsTextModified", Js.JsString.JQ_THIS));
        row.addValue(L.getColon(ln, "Hint"));
        row.addValue(fieldTextArea);

        // ---

        SelectColorControl colorControl = new SelectColorControl(ln);
        row = table.addRow();
        row.setClass(ROW_COLOR);
        row.addValue(L.getColon(ln, "AnnotationColor"));
        row.addValue(colorControl);
    }

    private void applyRecentIcons(SelectIconControlHtml selectIcon) {
        // Recent icons are stored per user under the current project's name, as one
        // comma-separated value.
        String userValue = UserDataAccess.getInstance().getUserValueOrProjectUserValue(
                null, ProjectsManager.getCurrentName(), username, "recent_icons_used_annotations");

        List<String> recentIcons = StringUtils.splitByComma(userValue);

        selectIcon.setRecentIconsUsed(recentIcons);
    }

    // ---------- configure ----------

    public void setAnnotations(ItemAnnotations annotations) {
        // Must be set before getElement; getAreaExisting reads this field.
        this.annotations = annotations;
    }

}
