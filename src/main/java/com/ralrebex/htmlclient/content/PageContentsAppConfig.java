/*
 * Builds the project-selection and code-configuration page fragments, choosing one by insertName.
 * handle checks each known name in turn and appends that fragment's elements to a fresh list; an
 * unknown name yields an empty list. The two code editors read the current project's execute
 * configuration into a Record. They hand it to EditRecordTool with a save command and a cancel
 * command that returns to the project content.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.ProjectConfigExecute;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.custom.SingleSelectionOrNew;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

import java.util.ArrayList;
import java.util.List;

public class PageContentsAppConfig extends AbstractPageContents {

    private ContextHandler contextBean;

    public PageContentsAppConfig(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<XElement>();

        // insertName must not be null, since equals is called on it. The names are distinct, so at
        // most one block runs.
        if (insertName.equals("select_project_or_new")) {
            List<String> projects = new ArrayList<String>();
            for (ProjectConfig projectConfig : ProjectsManager.getProjectConfigurationsSorted()) {
                // One-file solutions are left out of the choice; the others keep the sorted order
                // from ProjectsManager.
                if (projectConfig.isOneFileSolution()) {
                    continue;
                }
                projects.add(projectConfig.getDisplayName());
            }
            SingleSelectionOrNew selection = new SingleSelectionOrNew(projects, "project", "project_text", null);
            result.add(selection.getElement());
        }

        if (insertName.equals("edit_code")) {
            Command saveCommand = new Command(CommandPath.EDIT_CODE);
            Command cancelCommand = new Command(CommandPath.OPEN_PROJECT_CONTENT);

            ProjectConfigExecute configuration = ProjectsManager.getCurrentConfiguration().getConfigExecute();

            Record record = new Record();
            record.setStringValue("code", configuration.getCode());

            List<XElement> content = EditRecordTool.getEditSystemTypeWithButtons(contextBean.getLn(), saveCommand,
                    cancelCommand, record, "_edit_code");

            result.addAll(content);
        }

        if (insertName.equals("edit_code_execution")) {
            Command saveCommand = new Command(CommandPath.EDIT_CODE_EXECUTION);
            Command cancelCommand = new Command(CommandPath.OPEN_PROJECT_CONTENT);

            ProjectConfigExecute configuration = ProjectsManager.getCurrentConfiguration().getConfigExecute();

            Record record = new Record();
            record.setBooleanValue("activated", configuration.getActivated());
            // The record holds these values as strings, so the amount is concatenated into text,
            // for example 30 becomes "30". DateUtils converts the unit into its range string.
            record.setStringValue("time_amount", "" + configuration.getTimeAmount());
            record.setStringValue("time_unit", DateUtils.getTimeRangeStr(configuration.getTimeUnit()));

            List<XElement> content = EditRecordTool.getEditSystemTypeWithButtons(contextBean.getLn(), saveCommand,
                    cancelCommand, record, "_edit_code_execution");

            result.addAll(content);
        }

        return result;
    }

}
