/*
 * Builds the HTML form for editing one script file, the one named by the command's "script" value,
 * in an Ace editor. getElement drives the build and calls init first: init resolves the file name,
 * script type, loaded ScriptFile, JavaScript snippets and save command into fields. The builders
 * that follow (hidden old-path field, button row, editor rows) read those fields, so init must run
 * before them. The script text travels in a hidden textarea, and the save buttons copy the Ace
 * value into it before posting the form. Error, result and file-info values carried on the command
 * are shown in extra rows by an EditScriptBase implementation chosen by script type.
 */
package com.ralrebex.htmlclient.pages.application;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.misc.IdentifierUtil;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.misc.ErrorInfoHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.pages.application.scripts.EditScriptBase;
import com.ralrebex.htmlclient.pages.application.scripts.EditScriptGroovy;
import com.ralrebex.htmlclient.pages.application.scripts.EditScriptJs;
import com.ralrebex.htmlclient.pages.application.scripts.EditScriptPlain;
import com.ralrebex.script.ScriptManager;
import com.ralrebex.script.misc.ScriptFile;

import java.util.HashMap;
import java.util.Map;

/**
 * Edit script page
 */
public class EditScriptPage implements IHasElement {

    public static final String FIELD_FILENAME = "script_filename";

    /**
     * Id of the hidden textarea; jsStore also uses it as the jQuery selector '#script_textarea',
     * so both must keep the same name.
     */
    public static final String SCRIPT_TEXTAREA = "script_textarea";
    public static final String DIV_EDITOR = "script_editor_div";
    private static final String CLASS_EDITOR = "script_editor";

    private static final String CELL_EDITOR = "script_cell_editor";
    public static final String CELL_SELECTOR = "script_cell_selector";
    public static final String CELL_INFO = "script_cell_info";

    /**
     * Used both as the form name and as the target of the setFormAction call in getExecute, so the
     * two must match.
     */
    private static final String FORM_NAME = "_edit_script_form";

    /**
     * Size sent to the editor script when fontSizeStr is missing, unparsable or below 2.
     */
    private static final int DEFAULT_FONT_SIZE = 12;

    private L.Ln ln;

    /**
     * Request command; every value this page reads (script, view, ids, identifier, error and
     * result values) comes from it.
     */
    private Command currentCommand;

    /**
     * Set in init through readEditContextId; null means no record context, so cancel falls back to
     * the view or the script list.
     */
    private RecordId recordId = null;

    private String viewNameFallback;

    private String fontSizeStr;
    private ScriptFile.ScriptType scriptType;
    /**
     * JavaScript snippets built in init and concatenated into the button onclick handlers.
     */
    private String jsStore;
    private String jsSubmit;
    /**
     * Save command that carries edit=true plus the current context; only the save-and-execute
     * button uses it, by swapping it in as the form action.
     */
    private Command saveCommand;
    private ScriptFile script;

    public EditScriptPage(L.Ln ln, Command currentCommand, String viewNameFallback, String fontSizeStr) {
        this.ln = ln;
        this.currentCommand = currentCommand;
        this.viewNameFallback = viewNameFallback;
        this.fontSizeStr = fontSizeStr;
    }

    @Override
    public XElement getElement() {

        // The form's own action is a bare save-script command without the edit flag or context
        // values.
        Command saveCommand = new Command(CommandPath.SAVE_SCRIPT);
        FormHtml form = new FormHtml(FORM_NAME, 
        		CommandWriterSimple.writeCommand(saveCommand));

        CssCollector collector = new CssCollector("misc/scripts.css");
        form.addElement(collector);

        IHasElement js = JsCollector.getJs("edit/edit_script.js");
        form.addElement(js);

        // Must precede addOldState, addControls1 and addEditor, which read script, scriptType,
        // recordId and the JavaScript snippets.
        init();
        addOldState(form);

        XTable table = new XTable();
        addControls1(table);
        addEditor(table);

        form.addElement(table);

        // Passed as the text "true" or "false" under APPLY_SCROLL_SPEED.
        boolean richClient = Environment.isRichClient();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("%CLASSNAME%", CLASS_EDITOR);
        parameters.put("APPLY_SCROLL_SPEED", "" + richClient);
        // Chooses the Ace mode from the script type; JAVA was already turned into GROOVY in init
        // and so also gets java mode, and TEMPLATE_PLAIN or any other type gets plain_text.
        if (scriptType == ScriptFile.ScriptType.GROOVY) {
            parameters.put("%MODE%", "java");
        } else if (scriptType == ScriptFile.ScriptType.JS) {
            parameters.put("%MODE%", "javascript");
        } else if (scriptType == ScriptFile.ScriptType.TEMPLATE_HTML) {
            parameters.put("%MODE%", "html");
        } else {
            parameters.put("%MODE%", "plain_text");
        }
        parameters.put("APPLY_FONT_SIZE", "false");
        parameters.put("SCRIPT_EDITOR_FONT_SIZE", "" + DEFAULT_FONT_SIZE);
        // Example: "16" parses to 16, which differs from 12, so APPLY_FONT_SIZE becomes true with
        // size 16. Both "12" and "1" leave the defaults, with APPLY_FONT_SIZE false and size 12.
        if (fontSizeStr != null) {
            Integer parsed = IntegerUtil.parseInteger(fontSizeStr);
            int targetValue = DEFAULT_FONT_SIZE;
            if (parsed != null && parsed >= 2) {
                targetValue = parsed;
            }
            if (targetValue != DEFAULT_FONT_SIZE) {
                parameters.put("APPLY_FONT_SIZE", "true");
                parameters.put("SCRIPT_EDITOR_FONT_SIZE", "" + targetValue);
            }
        }

        // The text is looked up by name again here, separately from the ScriptFile loaded in init.
        String scriptCode = getEditorContent();
        TextAreaHtml editor = new TextAreaHtml(SCRIPT_TEXTAREA, scriptCode, null, null);
        editor.addClass("_editor_content_textarea");
        // Kept hidden because it only carries the text in the post; Ace displays and edits it.
        editor.setStyle("display: none;");

        form.addElement(editor);

        // Hands the parameters map filled above to apply_ace.js.
        IHasElement jsApply = JsCollector.getJs("misc/apply_ace.js", parameters);
        form.addElement(jsApply);

        return form.getElement();
    }

    private void init() {
        String filename = currentCommand.getStringValue("script");
        recordId = readEditContextId(currentCommand);

        // reject paths leading to a parent directory or absolute paths
        boolean invalid = FileUtils.isPathToParentOrAbsolute(filename);
        // An absolute or parent-directory path is replaced by "INVALID" before any lookup, so such
        // a path is never passed to ScriptManager.
        if (invalid) {
            filename = "INVALID";
        }

        filename.toLowerCase();
        // The type comes from the file ending; JAVA is treated as GROOVY so it gets the Groovy
        // editor panels, execute button and context text.
        scriptType = ScriptManager.getScriptTypeForEnding(filename);
        if (scriptType == ScriptFile.ScriptType.JAVA) {
            scriptType = ScriptFile.ScriptType.GROOVY;
        }

        // Scripts are read before getScript looks the name up.
        ScriptManager.readScripts(true, null);

        script = ScriptManager.getScript(filename);

        // Copies the Ace editor value into the textarea. The save handlers run it first, because
        // without it the post would carry the text as originally loaded.
        jsStore = "$('#" + SCRIPT_TEXTAREA + "').val(aceEditor.getValue());";
        jsSubmit = JsSubmit.getSubmitWithPost(null);

        // Carries edit=true and the ids, identifier and view values of the current command.
        saveCommand = new Command(CommandPath.SAVE_SCRIPT);
        saveCommand.setData("edit", "true");
        applyEditContext(saveCommand, currentCommand);
    }

    private void addOldState(FormHtml form) {

        // Posts the path and file of the loaded script as script_old alongside the edited text.
        HiddenFieldHtml hiddenField = new HiddenFieldHtml("script_old", script.getPathAndFile());
        form.addElement(hiddenField);
    }

    private void addControls1(XTable table) {

        String viewName = currentCommand.getStringValue("view");

        // Cancel goes to the record if one is known, else to the view named in the command, else
        // to the script list.
        Command commandCancel = null;
        if (recordId != null) {
            commandCancel = new Command(CommandPath.SHOW_RECORD).setId(recordId);
        } else if (viewName != null) {
            commandCancel = new Command(CommandPath.SHOW_VIEW).setView(viewName);
        } else {
            commandCancel = new Command(CommandPath.SHOW_SCRIPTS);
        }

        String resetChangesJs = JsSubmit.getResetChangesJs();

        // Save runs jsStore, then the change reset, then the post, in that order; cancel runs the
        // reset before executing its command.
        CmdButton buttonCancel = new CmdButton(L.get(ln, "CancelButton"), null, commandCancel);
        CmdButton buttonSave = new CmdButton(L.get(ln, "SaveAndCloseButton"), null, jsStore + resetChangesJs
                + jsSubmit);

        // set cancel before event, to reset changes in js variable
        buttonCancel.setJavascriptBefore(resetChangesJs);

        ButtonBarHtml buttons = new ButtonBarHtml();
        buttons.setIsStartingFromLeft(true);
        buttons.addButton(buttonSave);
        buttons.addButton(buttonCancel);

        // Returns null for non-Groovy scripts, so their execute div stays empty.
        IHasElement execute = getExecute();

        Div divMore = new Div();
        Div divSize = new Div();
        Div divExecute = new Div();

        divExecute.setStyle("padding-left: 2em; display: inline-block;");
        if (execute != null) {
            divExecute.addElement(execute);
        }

        if (script.isGroovy()) {
            IHasElement context = getContextInformation();
            divExecute.addElement(context);
        }

        divSize.setStyle("float: right; white-space: nowrap;");
        divSize.addElement(getOptionsFontSize());

        TableLayout layout = new TableLayout();
        layout.add(buttons);
        IHasElement fieldFilename = getFilename();
        layout.add(fieldFilename);

        // First cell holds the buttons with the filename, second cell the execute area and the
        // font-size buttons.
        RowHtml row = table.addRow();
        row.addValue(layout);

        divMore.addElement(divExecute);
        divMore.addElement(divSize);

        row.addValue(divMore);
    }

    public IHasElement getFilename() {
        Div div = new Div();
        div.setStyle("margin: 0.2em 0.6em 1em 0.6em;");

        TextFieldHtml fieldFilename = getFieldFilename();
        div.addElement(fieldFilename);

        // For system scripts a localized ScriptCopyInApplication notice is shown next to the name.
        if (script.isSystemScript()) {
            InfotextHtml infotext = new InfotextHtml(L.get(ln, "ScriptCopyInApplication"));
            infotext.setStyle("display: inline-block;");
            div.addElement(infotext);
        }

        return div;
    }

    /**
     * Returns null when the command has no error message; addEditor passes the result straight to
     * addSelectorArea.
     */
    public IHasElement getErrorMessage() {
        String errorMessage = currentCommand.getStringValue("script_error_message");
        if (errorMessage == null) {
            return null;
        }

        Div div = new Div();

        div.setStyle("max-height: 14em; overflow: auto;");

        // add line numbers, if information present
        StringBuilder sbMessage = new StringBuilder();
        String lineNumbersStr = currentCommand.getStringValue("script_error_line_number");
        // Example: line number "17" gives a first line of the localized ScriptLineNumber label
        // followed by 17, then a newline and the message.
        if (StringUtils.isValue(lineNumbersStr)) {
            sbMessage.append(L.getColSp(ln, "ScriptLineNumber") + lineNumbersStr + "\n");
        }
        sbMessage.append(errorMessage);

        ErrorInfoHtml errortext = new ErrorInfoHtml(sbMessage.toString());
        errortext.getExtraAttributes().setOnClick(Js.getCall("scriptShowError"));
        div.addElement(errortext);

        return div;
    }

    private IHasElement getContextInformation() {

        String viewName = currentCommand.getStringValue("view");

        Span content = new Span();
        content.setStyle("display: inline-block; padding-top: 0.4em;");

        // Stays null when there is no record and no view configuration is found for the name.
        String text = null;
        if (recordId != null) {
            text = L.get(ln, "Record") + " " + IdentifierUtil.get(recordId);
        } else {
            // viewNameFallback is used only for this display text, not for the cancel target.
            if (viewName == null) {
                viewName = viewNameFallback;
            }
            ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);
            if (viewConfig != null) {
                text = L.getColSp(ln, "View") + viewConfig.getItemLabel();
            }
        }

        content.setText(text);
        content.setTitle(L.get(ln, "ScriptContextTT"));

        return content;
    }

    private IHasElement getExecute() {
        if (script.isGroovy()) {

            // On click the form action is first swapped to saveCommand, then the text is stored,
            // changes are reset and the form is posted.
            String jsSetEdit = Js.getCall("setFormAction", FORM_NAME, CommandWriterSimple.writeCommand(saveCommand));
            String js = jsSetEdit + jsStore + JsSubmit.getResetChangesJs() + jsSubmit;

            String buttonClass = StringUtils.joinSpace("button-flat-default",
                    "button-style-smaller", "flat-button-gray");

            ButtonHtml buttonSaveAndExecute = new ButtonHtml(L.get(ln, "SaveAndExecuteButton"));
            buttonSaveAndExecute.setTitle(L.get(ln, "SaveAndExecuteButtonTT"));
            buttonSaveAndExecute.setClass(buttonClass);
            // a plain button: submitPost alone posts the form (a submit button would post it twice)
            buttonSaveAndExecute.setTypeButton();
            buttonSaveAndExecute.getExtraAttribute().setOnClick(js);

            return buttonSaveAndExecute;
        }

        return null;
    }

    /**
     * The buttons call scriptFontSize(false) or scriptFontSize(true) in the browser; the server
     * sets only the initial size.
     */
    private Span getOptionsFontSize() {

        String buttonClass = StringUtils.joinSpace("button-style-default",
                "button-style-smaller", "flat-button-light");
        String buttonStyle = "padding-top: 0.4em; margin-left: 0.7em;";

        ButtonHtml buttonFontMinus = new ButtonHtml("-");
        buttonFontMinus.setTitle(L.get(ln, "ScriptFontSizeMinusTT"));
        buttonFontMinus.setClass(buttonClass);
        buttonFontMinus.setStyle(buttonStyle);
        buttonFontMinus.setTypeButton();
        buttonFontMinus.getExtraAttribute().setOnClick(Js.getCall("scriptFontSize", false));

        ButtonHtml buttonFontPlus = new ButtonHtml("+");
        buttonFontPlus.setTitle(L.get(ln, "ScriptFontSizePlusTT"));
        buttonFontPlus.setClass(buttonClass);
        buttonFontPlus.setStyle(buttonStyle);
        buttonFontPlus.setTypeButton();
        buttonFontPlus.getExtraAttribute().setOnClick(Js.getCall("scriptFontSize", true));

        Span div = new Span();
        div.addElement(buttonFontMinus);
        div.addElement(buttonFontPlus);

        return div;
    }

    private TextFieldHtml getFieldFilename() {

        String filename = currentCommand.getStringValue("script");
        // "return false;" is appended so the click does not also trigger the field's default
        // action.
        String clickJs = Js.getCall("scriptEditFilename") + "return false;";

        TextFieldHtml fieldFilename = new TextFieldHtml(FIELD_FILENAME, filename, -1);
        // Read-only; renaming goes through the scriptEditFilename script bound to the click.
        fieldFilename.setEditable(false);
        fieldFilename.setStyle("background-color: transparent; vertical-align: top;");
        fieldFilename.addClass("form_field_default_compact");
        fieldFilename.addCustomAttribute("onclick", clickJs);
        fieldFilename.setTitle(L.get(ln, "ScriptEditFilenameTT"));

        return fieldFilename;
    }

    private String getEditorContent() {
        // Reads and checks the raw "script" value itself, applying the same path check as init.
        String name = currentCommand.getStringValue("script");

        // reject paths leading to a parent directory or absolute paths
        if (FileUtils.isPathToParentOrAbsolute(name)) {
            name = "INVALID";
        }

        return ScriptManager.getScriptText(name);
    }

    private void addEditor(XTable table) {

        // add editor - differentiates between groovy scripts, javascript, plain text
        EditScriptBase scriptImpl = null;
        // TEMPLATE_PLAIN and TEMPLATE_HTML share the plain implementation; GROOVY and JS get their
        // own.
        if (scriptType == ScriptFile.ScriptType.GROOVY) {
            scriptImpl = new EditScriptGroovy(ln);
        } else if (scriptType == ScriptFile.ScriptType.JS) {
            scriptImpl = new EditScriptJs(ln);
        } else if (scriptType == ScriptFile.ScriptType.TEMPLATE_PLAIN
                || scriptType == ScriptFile.ScriptType.TEMPLATE_HTML) {
            scriptImpl = new EditScriptPlain(ln);
        }

        RowHtml row1 = table.addRow();

        Div editorArea = new Div();
        editorArea.setId(DIV_EDITOR);
        editorArea.setClassName("no_context_menu");

        CellHtml cellEditor = row1.addValue(editorArea);
        // Spans two rows so the editor sits beside both the selector row and the info row.
        cellEditor.setRowSpan(2);
        cellEditor.setClassString(CELL_EDITOR);

        // get selector
        scriptImpl.addSelectorArea(row1, getErrorMessage());

        // add second info row
        RowHtml row2 = table.addRow();
        scriptImpl.addInfoArea(row2);

        // error details 
        String errorDetails = currentCommand.getStringValue("script_error_details");

        // The error row is always added, even when errorDetails is null; the result and file-info
        // rows are added only when their values are present.
        RowHtml row3 = table.addRow();
        scriptImpl.addErrorArea(row3, errorDetails);

        // result
        String resultString = currentCommand.getStringValue("script_result");
        if (resultString != null) {
            RowHtml row4 = table.addRow();
            scriptImpl.addResultArea(row4, resultString);
        }

        // file info
        String fileinfoStr = currentCommand.getStringValue("script_fileinfo");
        if (fileinfoStr != null) {
            RowHtml row5 = table.addRow();
            scriptImpl.addFileinfoArea(row5, fileinfoStr);
        }
    }

    /**
     * Apply the info (ids, identifier, view) of the given command into the new command
     */
    public static void applyEditContext(Command newCommand, Command command) {
        // Copies the three values as read, null included, so the new command has the same edit
        // context.
        newCommand.setData("ids", command.getStringValue("ids"));
        newCommand.setData("identifier", command.getStringValue("identifier"));
        newCommand.setData("view", command.getStringValue("view"));
    }

    /**
     * Returns the context info in the command, if any (the first id or identifier)
     */
    public static RecordId readEditContextId(Command command) {
        RecordId recordId = null;

        String identifier = command.getStringValue("identifier");
        if (identifier != null) {
            recordId = RecordId.createFromIdentifier(identifier);
        }

        // A first id from "ids" overrides any identifier: with both present the id wins, and with
        // neither the result is null.
        RecordId ids = IdUtils.getFirstIdentifier(command.getValue("ids"), null);
        if (ids != null) {
            recordId = ids;
        }

        return recordId;
    }

}
