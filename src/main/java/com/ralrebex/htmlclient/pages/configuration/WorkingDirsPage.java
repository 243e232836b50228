/*
 * Lists the working directories from the WorkingDirectoryManager config file. Each one appears as
 * an active area that sends an open command for its path. A second element gives an input field
 * and a save button for the configure command on a working directory.
 */
package com.ralrebex.htmlclient.pages.configuration;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.application.WorkingDirectoryManager;
import com.ralrebex.htmlclient.controls.ActiveAreaHtml;
import com.ralrebex.htmlclient.controls.InputFieldHtml;
import com.ralrebex.htmlclient.controls.TextHtml;
import com.ralrebex.htmlclient.controlsext.SaveControls;

import java.net.URLEncoder;
import java.util.List;

/**
 * General user interface for working with Projects
 */
@Deprecated
public class WorkingDirsPage {

    private ContextHandler contextBean;

    public WorkingDirsPage(ContextHandler contextBean) {
        super();
        this.contextBean = contextBean;
    }


    // --- Listing working directories ---

    public XElement getListElement() throws Exception {

        XElement element = new XElement("div");

        Record directories = WorkingDirectoryManager.readConfigFile();

        if (directories != null) {
            // Each "directory" sub-record becomes one clickable area, in the order the sub-records
            // are returned.
            List<Record> subList = directories.getSubRecords("directory");
            for (Record record : subList) {

                String path = record.getStringValue("path");
                // Only the command value is URL-encoded with UTF-8; the label uses the raw path.
                // For example, C:\My Data becomes C%3A%5CMy+Data.
                path = URLEncoder.encode(path, "UTF-8");

                Command command = new Command(CommandPath.OPEN_WORKING_DIRECTORY, "working_dir", path);
                ActiveAreaHtml area = new ActiveAreaHtml(record.getStringValue("path"), contextBean.getCommandHandler().write(command));
                element.addContent(area.getElement());
            }
        } else {
            // Shown only when no config record could be read at all.
            element.addContent(new TextHtml("(Keine)").getElement());
        }

        return element;
    }


    public XElement getAddDirElement() throws Exception {

        XElement element = new XElement("div");

        InputFieldHtml field = new InputFieldHtml("working_dir");
        element.addContent(field.getElement());

        Command command = new Command(CommandConstants.Action.configure, CommandConstants.Subject.working_dir);
        // The input field's name "working_dir" is also passed to addSaveButton.
        SaveControls.addSaveButton(contextBean, element, command, "Öffnen", "working_dir");

        return element;
    }

}
