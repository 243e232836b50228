/*
 * Builds the page for changing where the current project is stored. It is a form table with the
 * current file path, a save target choice, the save file path, storage mode icons and, unless the
 * license is the personal edition, SQL connection settings. When a project name is given, these
 * values come from the current project's data source configuration; otherwise they stay null and
 * the port stays -1. The same starting values are also written as hidden fields, and end-of-file
 * script snippets preselect the toggle buttons. NewOrSaveAs supplies most of the controls, and the
 * form posts EDIT_PROJECT_STORAGE with "save" set to "yes".
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.config.data.DataSourceConfigConstants;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.constants.DataSourceBasicConstants;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonToggleDef;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.parts.config.NewOrSaveAs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Action page for storage mode handling
 *
 */
public class StorageModePage {

    /**
     * Stands in for the server name when the data source config has none.
     */
    private static final String DEFAULT_HOSTNAME = "localhost";
    private ContextHandler contextBean;
    private String newTypeTitle;
    private String newTypeName;

    public StorageModePage(ContextHandler contextBean, String newTypeTitle, String newTypeName) {

        this.contextBean = contextBean;
        this.newTypeTitle = newTypeTitle;
        this.newTypeName = newTypeName;
    }

    /**
     * projectName is only checked for null. When it is set, values come from the current project
     * instance, not from a lookup by this name, and the path field becomes read-only.
     */
    public List<XElement> getStorageMode(String projectName, String pathPreselection) throws Exception {

        String storageMode = null;

        DataSourceBasicConstants.SqlProvider sqlProvider = null;
        String dbHostname = null;
        String dbName = null;
        String dbUsername = null;
        String dbInstanceName = null;
        // -1 marks "no port" and is written as "-1" into initial_sql_port when no data source
        // config was read.
        int dbPort = -1;

        File fileCurrent = null;

        if (projectName != null) {
            ProjectInst project = ProjectsManager.getCurrentInstance();
            storageMode = project.getConfiguration().getStorageMode();

            DataSourceConfig systemDataSourceConfig = project.getConfiguration().getProjectDataSourceConfig();
            if (systemDataSourceConfig != null) {
                String driverString = systemDataSourceConfig.getDriverString();
                sqlProvider = DataSourceBasicConstants.getSqlProvider(driverString);
                dbHostname = systemDataSourceConfig.getConfigValues().getServername();
                dbName = systemDataSourceConfig.getConfigValues().getDatabaseName();
                dbUsername = systemDataSourceConfig.getConfigValues().getLogin();
                dbPort = systemDataSourceConfig.getConfigValues().getPort();
                dbInstanceName = systemDataSourceConfig.getConfigValues().getInstanceName();

                if (dbHostname == null) {
                    dbHostname = DEFAULT_HOSTNAME;
                }

                fileCurrent = systemDataSourceConfig.getFile();
                // For SQLite the database name is cleared, so it appears neither in the SQL
                // settings nor in initial_sql_dbname.
                if (sqlProvider == DataSourceBasicConstants.SqlProvider.SQLite) {
                    dbName = null;
                }
            }
        }

        L.Ln ln = contextBean.getLn();

        List<XElement> result = new ArrayList<XElement>();

        XTable main = new XTable();
        RowHtml row = main.addRow();
        row.addValue(L.getColon(ln, "CurrentApplication")).setStyle("width: 20%;");
        // A single space is shown when no current file is known.
        row.addValue(new Span(fileCurrent == null ? " " : fileCurrent.getAbsolutePath()));

        row = main.addRow();
        row.addValue(new HeadingHtml(L.get(ln, "Storage"), 2));
        row.setColSpan(2);

        //  add area to choose target: file or project
        NewOrSaveAs.addSaveTarget(contextBean, main, ln, false, L.getMandatoryColon(ln, "SaveIn"), true);

        // The path stays editable only when no project is given and the app is not running in the
        // Mac desktop sandbox.
        boolean pathEditable = projectName == null;

        if (Environment.isMacDesktopSandbox()) {
            // prevent editing of the path
            pathEditable = false;
        }

        //  add area to choose save file
        NewOrSaveAs.addSaveToFile(ln, main, pathPreselection, pathEditable);

        //  choose storage mode
        NewOrSaveAs.addStorageIcons(contextBean, main, ln, true);

        //  if not the personal edition: add database connection settings
        if (!AppStateUsers.get().getUserLicense().isEditionPersonal()) {
            // Passes the values read above, which may all be null with port -1 when there is no
            // project or data source config.
            NewOrSaveAs.addStorageSettingsSql(ln, main, sqlProvider, L.getColon(ln, "StorageSqlParameters"), dbHostname,
                dbPort, dbInstanceName, dbName, dbUsername);
        }

        //  put into post form
        Command saveCommand = new Command(CommandPath.EDIT_PROJECT_STORAGE).setData("save", "yes");
        FormHtml form = new FormHtml("edit_type_form", contextBean.writeCommand(saveCommand));
        form.addContent(main);
        form.addElement(NewOrSaveAs.getHiddenFields());

        result.add(form.getElement());

        //  info area
        result.add(NewOrSaveAs.getInfoAreasSaveTarget(ln).getElement());
        result.add(NewOrSaveAs.getInfoAreasStorage(ln).getElement());

        // When no project mode was read, falls back to the "storage_mode" value of the request
        // command.
        if (storageMode == null) {
            storageMode = contextBean.getCommand().getStringValue("storage_mode");
        }

        // Maps "xmlfile" to "project_xmlfile", and the mapped value feeds both the hidden field
        // and the button preselection.
        if ("xmlfile".equals(storageMode)) {
            storageMode = "project_xmlfile";
        }

        // save original settings for later comparison:

        addHiddenField(result, "initial_storage_mode", storageMode);

        // The provider may be null here when no data source config was read.
        addHiddenField(result, "initial_sql_provider", DataSourceConfigConstants.getProviderName(sqlProvider));
        addHiddenField(result, "initial_sql_dbname", dbName);
        addHiddenField(result, "initial_sql_instance_name", dbInstanceName);
        addHiddenField(result, "initial_sql_hostname", dbHostname);
        // Turns the int port into text, so 5432 becomes "5432" and the unset case becomes "-1".
        addHiddenField(result, "initial_sql_port", "" + dbPort);
        addHiddenField(result, "initial_sql_username", dbUsername);

        // The save target always starts on "target_file", while the storage mode buttons start on
        // the mode determined above.
        contextBean.getJsCollectorEndOfFile().addSnippet(
            ButtonToggleDef.getSelectJs("target_file", NewOrSaveAs.getTargetButtonIdsStr(), "save_in"));
        contextBean.getJsCollectorEndOfFile().addSnippet(
            ButtonToggleDef.getSelectJs(storageMode, NewOrSaveAs.getStorageButtonIdsStr(), "storage_mode"));
        contextBean.getJsCollectorEndOfFile().addFileContent("configuration/change_storage.js");

        result.add(CssCollector.getFileLinked("interaction.css"));
        result.add(CssCollector.getFileLinked("save_as.css"));

        // The common save scripts are appended after the CSS links, as the last element.
        NewOrSaveAs.addJsSaveCommon(result);

        return result;
    }

    /**
     * Add a hidden field
     */
    private void addHiddenField(List<XElement> result, String name, String value) {

        HiddenFieldHtml field = new HiddenFieldHtml(name, value);
        result.add(field.getElement());
    }

}
