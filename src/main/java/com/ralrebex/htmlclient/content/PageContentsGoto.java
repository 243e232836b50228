/*
 * Produces the navigation buttons for the index and goto pages, chosen by comparing the insert
 * name against fixed strings. The buttons open the edit table, the details editor for adding a
 * type, or the start page, and a login button is added when the current project requires login.
 * Unknown names and unmet conditions return an empty list.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.html.basic.Br;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts for index-, gotoEditPage- and gotoEditDetailsPages
 */
public class PageContentsGoto extends AbstractPageContents {

    /**
     * Supplies the language for the labels and the user login shown next to the login button.
     */
    private ContextHandler contextBean;

    public PageContentsGoto(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<>();

        if (insertName.equals("button_edit_table_page")) {

            result.add(
                getGotoButton("GotoEditTablePage", CommandPath.EDIT_TABLE));

        } else if (insertName.equals("button_edit_details_page")) {

            result.add(
                getGotoButton("GotoEditDetailsPage", CommandPath.EDIT_DETAILS_ADD_TYPE));

        } else if (insertName.equals("button_login_project")) {

            // The login button appears only when a current project configuration exists and it
            // requires login.
            ProjectConfig projectConfig = ProjectsManager.getCurrentConfiguration();
            if ( (projectConfig != null) && (projectConfig.isLoginRequired()) ) {

                // The login dialog opens in a 600 by 350 window and returns the login and password
                // values.
                Command command = new Command(CommandPath.LOGIN_PROJECT_DIALOG).setInWindow(600, 350);
                command.setData().values_returned(Utils.array("login", "password"));
                // The button label is the literal "Login...", not a localized key.
                CmdButton button = new CmdButton("Login...", "project_login", command);
                result.add(button.getElement());

                // The current login is shown after the button only when one is set; the prefix
                // text is a literal.
                if (this.contextBean.getUserLogin() != null) {
                    result.add(new Span("Benutzer: " + this.contextBean.getUserLogin()));
                }

                // A line break always ends the login block.
                result.add(new Br().getElement());
            }

        } else if (insertName.equals("button_change_project")) {

            if (ProjectsManager.hasCurrentInstance()) {
            }

        } else if (insertName.equals("button_back_working_dir_home")) {

            result.add( // back to the start page
                getGotoButton("GoBack", CommandPath.SHOW_START));

        }

        return result;
    }

    /**
     * Shortcut that wraps the path in a new command and adds no dots.
     */
    private XElement getGotoButton(String labelKey, CommandPath path) {
        Command command = new Command(path);
        return getGotoButton(labelKey, command, false);
    }

    private XElement getGotoButton(String labelKey, Command command, boolean addDots) {
        CmdButton button = new CmdButton(
            L.get(contextBean.getLn(), labelKey) + (addDots ? "..." : ""), null, command);
        return button.getElement();
    }

}
