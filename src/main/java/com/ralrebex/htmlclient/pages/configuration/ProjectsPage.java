/*
 * Builds small header elements about the open project and the working directory. Each method reads
 * global state at call time: the current project from ProjectsManager, the personal-directory flag
 * from AppStateSystem, and the working directory from SystemInst. The context handler supplies the
 * language for labels and turns commands into strings for links and buttons.
 */
package com.ralrebex.htmlclient.pages.configuration;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.P;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.ButtonInputHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;

import java.io.File;

@Deprecated
public class ProjectsPage {

    private ContextHandler contextBean;

    public ProjectsPage(ContextHandler contextBean) {
        super();
        this.contextBean = contextBean;
    }


    /**
     * Returns an info text when no project is open. Otherwise it returns a level-2 heading inside
     * a padded div.
     */
    public XElement getCurrentProjectInfoCompact() throws Exception {

        ProjectInst project = ProjectsManager.getCurrentInstance();

        if (project == null) {
            return new InfotextHtml(L.get(contextBean.getLn(), "NoProjectOpened")).getElement();
        }

        // information about current project
        boolean isPersonalProject = AppStateSystem.get().isPersonalWorkingDirectory() && project.isDefaultProject();

        String projectText = null;
        if (isPersonalProject) {
            projectText = L.get(contextBean.getLn(), "MyData");
        } else {
            String projectName = project.getName();
            // Puts the localized "Project" label from getColSp before the project name.
            projectText = L.getColSp(contextBean.getLn(), "Project") + projectName;
        }

        Div p = new Div();

        p.addElement(new HeadingHtml(projectText, 2).setStyle("font-size: 1.6em"));

        p.setStyle("padding-bottom: 0.4em; padding-top: 0.3em;");

        return p.getElement();
    }


    /**
     * Returns an empty Span when no project is open and null when one is, so callers must handle
     * null.
     */
    public XElement getCurrentModulesInfo() throws Exception {

        ProjectInst project = ProjectsManager.getCurrentInstance();

        if (project == null) {
            return new Span();
        }

        return null;
    }


    /**
     * Info about current working directory with command to manage it.
     */
    @Deprecated
    public XElement getWorkingDirInfo() throws Exception {

        XElement result = null;

        File workingDir = SystemInst.getWorkingDirectoryOnly();

        // With a directory set, it shows the absolute path as a link to the manage command.
        // Without one, it shows a button for the select command.
        if (workingDir != null) {

            Div content = new Div();

            Command command = new Command(CommandPath.MANAGE_WORKING_DIR);
            String commandString = contextBean.writeCommand(command);

            LinkHtml link = new LinkHtml(workingDir.getAbsolutePath(), commandString);

            content.addElement(new Span(L.get(contextBean.getLn(), "WorkingDir") + ": "));
            content.addElement(link);

            result = content;

        } else {

            Command command = new Command(CommandPath.SELECT_WORKING_DIR);
            // Asks the command to hand back a "directory_path" value once it runs in its window.
            command.setData().values_returned(Utils.array("directory_path"));
            command.setInWindow(700, 400);

            String commandString = contextBean.writeCommand(command);

            ButtonInputHtml button = new ButtonInputHtml("Projektverzeichnis festlegen...", commandString);

            // The button is wrapped in a P element, while the link case uses a Div.
            result = new P();
            result.addElement(button);
        }

        return result;
    }
}
