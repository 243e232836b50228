/*
 * Builds the element lists for the project-changes, storage-folder change and save-as template
 * inserts. handle picks the branch by insert name. The storage and save-as branches work in two
 * steps. First a preview whose start button repeats the same command path with "save"="yes", then
 * an update step that shows a disabled button and loads a script given an action key. Both steps
 * share the user state's transfer record. addHeading lays out an error area, the button, info
 * text, a success area, a summary and a precheck, in that order, with the error and success areas
 * hidden at first.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.check.ChecksUtil;
import com.ralrebex.htmlclient.check.StoragePrecheck;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controlsext.FlatButton;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.operations.apply.TransferOperations;
import com.ralrebex.htmlclient.pages.ProjectChangesPage;
import com.ralrebex.htmlclient.pages.ShowProgressPage;
import com.ralrebex.htmlclient.pages.StoragePrecheckPage;
import com.ralrebex.htmlclient.parts.storage.StorageSummaryPart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageContentsProject extends AbstractPageContents {

    /**
     * Supplies the language, current command, user state and command URLs that every branch uses.
     */
    private ContextHandler contextBean;

    public PageContentsProject(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<>();

        // The result list is handed to hasProject, and the button bar and changes page are added
        // only when it returns true.
        if (insertName.equals("project_changes") && ChecksUtil.hasProject(contextBean.getLn(), result)) {
            result.add(getButtonsBar());

            ProjectChangesPage page = new ProjectChangesPage(contextBean);
            result.add(page.getElement());
        }

        /*
         * Page to change the storage folder - preview, then apply details 
         */
        if (insertName.equals("apply_project_storage")) {
            Command command = contextBean.getCommand();
            String saveParam = command.getStringValue("save");

            // In the web environment the session's transfer record is applied to the command data
            // before either step runs.
            if (Environment.isWeb()) {
                applyTransferRecordFromSession(command);
            }
            
            // A missing "save" value means the first visit, which shows the preview. Any non-null
            // value selects the update step.
            if (saveParam == null) {
                applyProjectStoragePreview(result, command, CommandPath.APPLY_PROJECT_STORAGE);

            } else {
                applyProjectStorageUpdate(result, command, "transfer");
            }
        }

        /*
         * Save current project with another name 
         */
        if (insertName.equals("save_as_information")) {
            Command command = contextBean.getCommand();
            String saveParam = command.getStringValue("save");

            // Save-as moves data both ways. The preview stores the command data into the transfer
            // record, and the save step applies that record back onto the command before updating,
            // so values given at preview reach the apply request.
            if (saveParam == null) {
                applyCommandToTransferRecord(command);
                applyProjectStoragePreview(result, command, CommandPath.SAVE_AS_INFORMATION);

            } else {
                applyTransferRecordFromSession(command);
                applyProjectStorageUpdate(result, command, "saveas");
            }
        }
        
        return result;
    }

    /**
     * Applies the transfer record's values to the command's data map, the reverse of
     * applyCommandToTransferRecord.
     */
    private void applyTransferRecordFromSession(Command command) {
        UserState userState = contextBean.getUserState();
        com.ralrebex.common.data.Record transferRecord = userState.getTransferRecord();

        RecordUtils.applyValuesStringsToMap(transferRecord, command.getData());
    }

    /**
     * Writes all command data into the session's transfer record.
     */
    private void applyCommandToTransferRecord(Command command) {
        UserState userState = contextBean.getUserState();
        com.ralrebex.common.data.Record transferRecord = userState.getTransferRecord();

        RecordUtils.applyValuesStringsAll(command.getData(), transferRecord);
    }

    /**
     * The start button's command copies the current data and adds "save"="yes". Following it
     * re-enters handle on the same path in the update branch. For example, a preview on
     * APPLY_PROJECT_STORAGE links to APPLY_PROJECT_STORAGE with save=yes.
     */
    private void applyProjectStoragePreview(List<XElement> result, Command command, CommandPath commandPath) {
        Ln ln = contextBean.getLn();

        Command commandPerform = new Command(commandPath);
        commandPerform.addData(command.getData());
        commandPerform.setData("save", "yes");

        addHeading(result, ln, command, commandPerform);

        addProgress(result, command);
    }

    private void applyProjectStorageUpdate(List<XElement> result, Command command, String actionKey) {
        Ln ln = contextBean.getLn();

        // A transfer record with no children leaves nothing to apply. Only an open-content button
        // is shown, and no heading, progress or script is added.
        if (!contextBean.getUserState().getTransferRecord().hasChildren()) {
            Command commandOpen = new Command(CommandPath.OPEN_PROJECT_CONTENT);
            FlatButton buttonOpen = new FlatButton(null, L.get(ln, "ApplicationOpenContent"),
                    contextBean.writeCommand(commandOpen));
            buttonOpen.addClass("flat-button-blue");
            buttonOpen.setBigger(true);
            result.add(buttonOpen.getElement());
            return;
        }

        // A null perform command makes addHeading show a disabled "applying" button instead of a
        // start link.
        addHeading(result, ln, command, null);
        addProgress(result, command);

        Map<String, String> parameters = new HashMap<>();
        // The action key is "transfer" for a storage change and "saveas" for save-as, and it
        // replaces %ACTION% in the script.
        parameters.put("%ACTION%", actionKey);
        result.add(JsCollector.getJs("apply/apply_transfer_project.js", parameters));
    }

    private void addHeading(List<XElement> result, Ln ln, Command command, Command commandPerform) {
        String linkTarget = null;
        String buttonText = null;

        // The new settings are worked out once here and used by both the precheck and the summary
        // added at the end.
        TypeSettings settingsNew = TransferOperations.getSettingsNew(command, new ArrayList<>(), true);
        StoragePrecheck precheck = performPrecheck(settingsNew);

        if (commandPerform != null) {
            linkTarget = contextBean.writeCommand(commandPerform);
            buttonText = L.get(ln, "StartNowH");

        } else {
            buttonText = L.getDots(ln, "ProgressApplying");
        }

        FlatButton button = new FlatButton("_button_apply", buttonText, linkTarget);
        // No link means the update step, so the button is gray and disabled.
        if (linkTarget == null) {
            button.addClass("flat-button-gray");
            button.setEnabled(false);

        } else {
            button.addClass("flat-button-blue");

            // On the preview the start button is also disabled when the precheck finds that the
            // target file or the database file already exists.
            if (precheck.getTargetFileExists() || precheck.getDatabaseFileExists()) {
                button.addClass("flat-button-gray");
                button.setEnabled(false);
            }
        }
        button.setBigger(true);

        addErrorArea(result, ln);
        result.add(button.getElement());

        // Info text appears only on the preview, and only for the save-as and storage-change
        // paths. Any other path gets none.
        if (linkTarget != null) {
            String key = null;
            if (command.equalsPath(CommandPath.SAVE_AS_INFORMATION)) {
                key = "TransferSaveAsInfo";

            } else if (command.equalsPath(CommandPath.APPLY_PROJECT_STORAGE)) {
                key = "TransferChangeStorageInfo";
            }

            if (key != null) {
                String text = L.get(ln, key);

                InfotextHtml infotext = new InfotextHtml(text);
                result.add(new SpaceHtml(14).getElement());
                result.add(infotext.getElement());
            }
        }

        addSuccessArea(result, ln);

        addSummaryArea(result, settingsNew);
        addPrecheckArea(result, precheck);
    }

    /**
     * Builds the hidden "_apply_finished" block: a checked icon, the finished text, a line break,
     * then an open-content button.
     */
    private void addSuccessArea(List<XElement> result, Ln ln) {
        Command commandOpen = new Command(CommandPath.OPEN_PROJECT_CONTENT);

        Div applyFinished = new Div();
        applyFinished.setId("_apply_finished");
        applyFinished.setDisplayNone();

        Div finishedInfo = new Div();
        finishedInfo.setStyle("display: inline-block; margin-bottom: 1em;");

        FlatButton buttonOpen = new FlatButton(null, L.get(ln, "ApplicationOpenContent"),
                contextBean.writeCommand(commandOpen));
        buttonOpen.addClass("flat-button-blue");
        buttonOpen.setBigger(true);

        Span finishedText = new Span(L.get(ln, "TransferFinished"));
        finishedText.setStyle("font-size: 1.7em; display: inline-block; padding-top: 0.2em;");

        ImgHtml finishedImg = new ImgHtml("resources/img/lobby/checked.svg");
        finishedImg.setClassString("svg_icon_32");
        finishedImg.setStyle("float: left; margin-right: 10px;");

        finishedInfo.addElement(finishedImg);
        finishedInfo.addElement(finishedText);
        applyFinished.addElement(finishedInfo);
        applyFinished.addElement(new Br());
        applyFinished.addElement(buttonOpen);
        result.add(applyFinished.getElement());
    }

    private void addErrorArea(List<XElement> result, Ln ln) {
        // Ends with a semicolon so that appending "display: none;" still gives a valid declaration
        // list.
        String DIV_ERROR_CSS = "font-size: 1.4em; color: red; width: 60%; margin-top: 0.7em;";

        // Each error div starts with a non-breaking space as its content. The outer
        // "_apply_failed" block is hidden, and so is the "_more" text div inside it.
        Div errorDiv = new Div("\u00a0");
        errorDiv.setId("_apply_failed");
        errorDiv.setDisplayNone();

        HeadingHtml heading = new HeadingHtml(L.get(ln, "TechnicalError"), 1);

        Div errorAll = new Div("\u00a0");
        errorAll.setStyle(DIV_ERROR_CSS);
        errorAll.setId("_apply_failed_errortext");

        Div errorMore = new Div("\u00a0");
        errorMore.setStyle(DIV_ERROR_CSS + "display: none;");
        errorMore.setId("_apply_failed_errortext_more");

        ImgHtml img = new ImgHtml("resources/img/lobby/error.svg");
        img.setSvg20();

        Span span = new Span(L.get(ln, "ErrorInAction"));
        span.setStyle("font-size: 1.3em;");

        errorDiv.addElement(heading);
        errorDiv.addElement(img);
        errorDiv.addElement(span);
        errorDiv.addElement(errorAll);
        errorDiv.addElement(errorMore);
        result.add(errorDiv.getElement());
    }

    /**
     * Progress covers only the user and root type definitions from the project's type register.
     */
    private void addProgress(List<XElement> result, Command command) {
        List<TypeDefinition> typeDefinitions = AppStateProjectData.get().getTypeRegister()
                .getTypeDefinitionsUserAndRootOnly();
        ShowProgressPage.addProgress(contextBean.createContext(), contextBean.getLn(), result, typeDefinitions);
    }

    private void addSummaryArea(List<XElement> result, TypeSettings settingsNew) {
        Ln ln = contextBean.getLn();

        StorageSummaryPart.addSummary(ln, result, settingsNew);
    }

    private void addPrecheckArea(List<XElement> result, StoragePrecheck precheck) {
        Ln ln = contextBean.getLn();

        StoragePrecheckPage.addPrecheck(ln, result, precheck);
    }

    /**
     * A new precheck is created and analysed against the given settings on every call.
     */
    private StoragePrecheck performPrecheck(TypeSettings settingsNew) {
        StoragePrecheck precheck = new StoragePrecheck();
        precheck.analyse(settingsNew);
        return precheck;
    }

    private XElement getButtonsBar() {
        ButtonBar buttonBar = new ButtonBar();

        // The only button goes back by issuing SHOW_VIEW with "view" set to the current view name.
        CmdButton backButton = new CmdButton(L.get(contextBean.getLn(), "GoBack"), null, CommandPath.SHOW_VIEW, "view",
                contextBean.getCurrentViewName());

        buttonBar.addButton(backButton);

        return new ButtonBarHtml(buttonBar).getElement();
    }
}
