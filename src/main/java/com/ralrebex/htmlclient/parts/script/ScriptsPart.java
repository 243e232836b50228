/*
 * Builds the HTML for the script list. After reloading scripts, renderScriptsList groups the
 * script files and builds one button selector per group, plus a leading "All" selector, through
 * getSelector. It wraps them with a footer that holds a show-predefined checkbox and an overview
 * button. getSelector turns each script into a button that runs it on click and, with edit rights,
 * carries an edit command. addButton picks the button's class and info icon by whether the script
 * is a system script. Two separate switches govern predefined scripts: the project setting drops
 * them from the groups, while the per-session user choice only hides their buttons.
 */
package com.ralrebex.htmlclient.parts.script;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRightsUtil;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.ButtonSelectorListHtml;
import com.ralrebex.htmlclient.controls.GroupedControl;
import com.ralrebex.htmlclient.controls.button.AreaButton;
import com.ralrebex.htmlclient.controls.button.InformationIcon;
import com.ralrebex.htmlclient.controlsext.FlatButton;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.script.ScriptManager;
import com.ralrebex.script.misc.ScriptConstants;
import com.ralrebex.script.misc.ScriptFile;
import com.ralrebex.script.misc.ScriptFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Part to show a list of available scripts
 */
public class ScriptsPart {

    /**
     * Returns a padded div holding the grouped selectors followed by the button row. The current
     * identifier and view are forwarded into every script command, so running or editing a script
     * keeps the page context.
     */
    public static XElement renderScriptsList(ContextHandler contextHandler) throws Exception {
        Ln ln = contextHandler.getLn();
        String identifier = contextHandler.getCurrentIdentifier();
        String view = contextHandler.getCurrentViewName();

        // read scripts
        ScriptManager.readScripts(true, null);

        // When the project hides predefined scripts, getScriptGroups leaves them out entirely, and
        // the checkbox below is not rendered.
        boolean hidePredefinedScripts = ProjectsManager.getCurrentSettings().getHidePredefinedScripts();

        boolean hasRightEdit = UserRightsUtil.hasRightEditScript(contextHandler.getUserLogin());

        // The per-session choice is parsed with true given as the default value. Its inverse is
        // what getSelector uses to hide system script buttons.
        String showPredefinedStr = contextHandler.getSessionValue("scripts_show_predefined");
        boolean userShowPredefinedScripts = BooleanUtil.parseBoolean(showPredefinedStr, true);
        boolean userHidePredefinedScripts = !userShowPredefinedScripts;

        Map<String, List<ScriptFile>> groups = ScriptFileUtil.getScriptGroups(ScriptManager.getGroovyFiles(),
            hidePredefinedScripts);

        GroupedControl group = new GroupedControl();

        // add All group
        List<ScriptFile> all = new ArrayList<>();
        // The All list concatenates every group's list in map iteration order, so each script
        // appears both under All and in its own group.
        for (Entry<String, List<ScriptFile>> entry : groups.entrySet()) {
            Collection<ScriptFile> value = entry.getValue();
            all.addAll(value);
        }
        ButtonSelectorListHtml selectorAll = getSelector(ln, all, view, identifier, hasRightEdit,
            userHidePredefinedScripts);
        group.addGroup(L.get(ln, "All"), selectorAll);

        for (Entry<String, List<ScriptFile>> entry : groups.entrySet()) {
            List<ScriptFile> targets = entry.getValue();

            ButtonSelectorListHtml selector = getSelector(ln, targets, view, identifier, hasRightEdit,
                userHidePredefinedScripts);

            String name = entry.getKey();
            // An empty group name is shown as the platform file separator, for example "/" on
            // Unix.
            if (StringUtils.isEmpty(name)) {
                name = FileUtils.getFileSeparatorCharacter();
            }
            group.addGroup(name, selector);
        }

        Div div = new Div();
        div.setStyle("padding: 1.3em 3em;");
        div.addElement(group);

        Command showScripts = new Command(CommandPath.SHOW_SCRIPTS);

        Div divButtons = new Div();
        divButtons.setStyle("text-align: right; padding-top: 1.3em;");
        divButtons.addElement(JsCollector.getJs("script/show_script_list.js"));

        // The box starts in the state of the session choice, and its onchange call passes the
        // box's checked state to scriptCheckboxChangedShowAll.
        CheckboxFieldHtml checkboxOnlyApplication = new CheckboxFieldHtml("_checkbox_show_application_scripts",
            userShowPredefinedScripts, true);
        checkboxOnlyApplication.setText(L.get(ln, "ShowPredefinedScripts"));
        checkboxOnlyApplication.setOnchangeJs(Js.getCall("scriptCheckboxChangedShowAll",
            Js.JsString.get("isChecked($(this))")));
        checkboxOnlyApplication.setStyle("margin-right: 14px; display: inline-block;");

        FlatButton buttonShowScripts = new FlatButton(null, L.getDots(ln, "ScriptsOverview"), null,
            contextHandler.writeCommandOnclick(showScripts), null);
        buttonShowScripts.setExtraClassName(StringUtils.joinSpace("button-style-default", "button-style-gray"));

        // Only when the project setting keeps predefined scripts is the checkbox offered, since
        // otherwise no predefined buttons exist to toggle.
        if (!hidePredefinedScripts) {
            divButtons.addElement(checkboxOnlyApplication);
        }
        divButtons.addElement(buttonShowScripts);

        div.addElement(divButtons);

        return div;
    }

    /**
     * Builds one compact, clickable selector for a group, in which each script's button executes
     * it on click. The edit command is set only when hasRightEdit is true. Here
     * hidePredefinedScripts is the user's session choice, not the project setting.
     */
    private static ButtonSelectorListHtml getSelector(Ln ln, List<ScriptFile> groupFiles, String view, String identifier,
            boolean hasRightEdit, boolean hidePredefinedScripts) {

        ButtonSelectorListHtml selector = new ButtonSelectorListHtml();
        selector.setCustomClassName("script_run_selector");
        selector.setClickable(true);
        selector.setEditButton(true);
        selector.setCompact(true);

        for (ScriptFile script : groupFiles) {
            String name = script.getPathAndFile();
            Command changeCommand = new Command(CommandPath.EDIT_SCRIPT);
            changeCommand.setData("script", name);

            Command clickCommand = new Command(CommandPath.EXECUTE_SCRIPT);
            clickCommand.setData("script", name);
            // Identifier and view are added to both commands only when they are non-null, so a
            // missing context adds no data entries.
            if (identifier != null) {
                clickCommand.setData("identifier", identifier);
                changeCommand.setData("identifier", identifier);
            }

            if (view != null) {
                clickCommand.setData("view", view);
                changeCommand.setData("view", view);
            }

            String label = script.getLabel();

            // The parent folder passed is null, so the info icon never gets a folder from this
            // path. hasRightEdit is reused as canOpenDir.
            AreaButton button = addButton(ln, selector, label, clickCommand, null, script.isSystemScript(), hasRightEdit);
            // Hidden system script buttons are still rendered, just with display none, so they
            // remain in the page.
            if (script.isSystemScript() && hidePredefinedScripts) {
                button.getStyleAttributes().setStyleDisplayNone();
            }

            // Only system scripts whose path is listed in LIBRARIES_SYSTEM_SCRIPTS get a wait
            // message on click.
            if (script.isSystemScript() && ScriptConstants.LIBRARIES_SYSTEM_SCRIPTS.contains(name)) {
                button.setClickMessage(L.get(ln, "ScriptWaitForExecution"));
            }

            if (hasRightEdit) {
                button.setEditCommand(changeCommand);
            }
        }

        return selector;
    }

    /**
     * Adds one button to the selector and returns it. System scripts get the
     * script_is_system_script class and no info icon. Other scripts get an info icon with the
     * ScriptInApplication text and the parent folder, which is set to null when canOpenDir is
     * false.
     */
    public static AreaButton addButton(Ln ln, ButtonSelectorListHtml selector, String label, Command command,
            File parentFolder, boolean isSystemScript, boolean canOpenDir) {

        String className = null;

        String infoIconPath = null;
        String infoText = null;

        InformationIcon info = null;

        if (!canOpenDir) {
            parentFolder = null;
        }

        if (isSystemScript) {
            className = "script_is_system_script";
        } else {
            infoIconPath = "resources/img/frame/icon-projectdata-black.svg";
            infoText = L.get(ln, "ScriptInApplication");

            info = new InformationIcon(infoIconPath, infoText, parentFolder);
        }

        return selector.addButton(label, null, command, className, info);
    }

}
