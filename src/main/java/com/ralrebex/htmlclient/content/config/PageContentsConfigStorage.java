/*
 * Builds the storage page for one configuration module: it describes the module's data source,
 * lists each stored type with its attributes, and offers a button to create or update the storage.
 * handle does this only for the module_content insert when the request's subject extension is
 * module_storage; otherwise it returns an empty list. The module comes from the request value
 * "module", resolved through the current ProjectsManager instance. The source details go into a
 * DisplayConfigInstant, which DetailsTableUtil turns into a field set that DetailsTableHtmlCreator
 * renders. getTypesForStorageInfo then adds a heading and a record table for each type definition.
 */
package com.ralrebex.htmlclient.content.config;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.data.DetailsTableUtil;
import com.ralrebex.application.data.FieldsSet;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.configclasses.project.module.DisplayConfigInstant;
import com.ralrebex.data.source.impl.ExcelDataSource;
import com.ralrebex.data.source.impl.SqlDataSource;
import com.ralrebex.data.source.impl.XmlDataSource;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datamanagement.config.DataSourceConfigManager;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.controls.details.table.DetailsTableHtmlCreator;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.pages.configuration.ModulePage;
import com.ralrebex.htmlclient.parts.tables.SimpleRecordTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class PageContentsConfigStorage extends AbstractPageContents {

    /**
     * Request context; supplies the request data, the language for rendered tables and the page
     * for its script collector.
     */
    private ContextHandler contextBean;

    public PageContentsConfigStorage(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<>();

        // Any other insert name returns the empty list.
        if (insertName.equals("module_content")) {
            CommandConstants.SubjectExt subjectExt = contextBean.getRequestContainer().getRequestData().getSubjectExt();
            String moduleName = contextBean.getRequestData().getValue("module");
            // The module name taken from the request selects which module's source and types are
            // shown.
            ContentInst module = ProjectsManager.getCurrentInstance().getModule(moduleName);
            // Created before the subject check, so it exists even when nothing is rendered; only
            // its script collector is used, at the end.
            ModulePage page = new ModulePage(contextBean, module);

            if (subjectExt == CommandConstants.SubjectExt.module_storage) {
                result.add(new HeadingHtml("Datenspeicherung", 1, "heading.storage").getElement());

                result.add(new HeadingHtml("Datenquelle", 2, "heading.storage").getElement());

                // Collects labelled key/value rows for the details table; which rows appear
                // depends on the concrete data source class below.
                DisplayConfigInstant config = new DisplayConfigInstant(moduleName, "storage_info");
                // The instanceof order decides the rows; a source of any other class adds no rows,
                // and the table is still rendered from the empty config.
                if (module.getDataSource() instanceof ExcelDataSource) {
                    ExcelDataSource excel = (ExcelDataSource) module.getDataSource();
                    File file = excel.getDataSourceConfig().getFile();

                    config.addAttribute("type", "Art", "Excel-Datei");
                    config.addAttribute("path", "Pfad", file.getAbsolutePath());
                    // The boolean is turned into its text form, "true" or "false", for display.
                    config.addAttribute("exists", "Existiert", file.exists() + "");
                } else if (module.getDataSource() instanceof XmlDataSource) {
                    XmlDataSource xml = (XmlDataSource) module.getDataSource();
                    DataSourceType type = xml.getDataSourceConfig().getType();
                    File file = xml.getDataSourceConfig().getFile();

                    config.addAttribute("type", "Art", "XML");

                    // XML sources add a storage mode and path only for these two types; any other
                    // XML type shows just the "Art" row.
                    if (type == DataSourceType.XML_MODULE_FILES) {
                        config.addAttribute("storage_mode", "Speicherart", "Einzelne XML-Datei");
                        config.addAttribute("path", "Pfad", file.getAbsolutePath());
                        config.addAttribute("exists", "Existiert", file.exists() + "");
                    } else if (type == DataSourceType.XML_ONE_DIRECTORY) {
                        config.addAttribute("storage_mode", "Speicherart", "Mehrere XML-Dateien");
                        config.addAttribute("path", "Pfad", file.getAbsolutePath());
                        config.addAttribute("exists", "Pfad existiert", file.exists() + "");
                    }

                } else if (module.getDataSource() instanceof SqlDataSource) {
                    SqlDataSource sql = (SqlDataSource) module.getDataSource();
                    DataSourceConfig dataSourceConfig = sql.getDataSourceConfig();

                    config.addAttribute("type", "Art", "SQL-Datenbank");
                    config.addAttribute("driver", "Datenbanktreiber", dataSourceConfig.getDriverString());
                    config.addAttribute("connection_string", "Connection", dataSourceConfig.getJdbcConnectionString());
                }

                FieldsSet detailsTable = DetailsTableUtil.create(config);

                DetailsTableHtmlCreator htmlCreator = new DetailsTableHtmlCreator(contextBean.getLn(), detailsTable);
                result.add(htmlCreator.getElement());

                result.add(new HeadingHtml("Datenstruktur", 2, "heading.storage").getElement());

                List<TypeDefinition> typeDefinitions = module.getTypeRegister().getTypeDefinitions();
                List<XElement> typeInfo = getTypesForStorageInfo(typeDefinitions);
                result.addAll(typeInfo);

                // Whether DataSourceConfigManager has recorded an initial creation for this module
                // decides which of the two commands the button carries.
                boolean initialized = DataSourceConfigManager.getInstance().hasInitialCreation(moduleName);
                if (!initialized) {
                    Command createCommand = new Command(CommandPath.INIT_MODULE_STORAGE);
                    ButtonBarHtml buttonBar = new ButtonBarHtml();
                    buttonBar.addButton(new CmdButton("Initial anlegen", "create", createCommand));
                    result.add(buttonBar.getElement());
                } else {
                    Command createCommand = new Command(CommandPath.UPDATE_MODULE_STORAGE);
                    ButtonBarHtml buttonBar = new ButtonBarHtml();
                    buttonBar.addButton(new CmdButton("Datenquelle aktualisieren", "update", createCommand));
                    result.add(buttonBar.getElement());
                }

                // Appended last so the page's collected scripts follow all rendered elements.
                result.add(page.getJsCollector().getElement());
            }
        }

        return result;
    }

    /**
     * Renders, for each type definition in order, a spacer, a level-3 heading with the type's name
     * and a table with one record per attribute; an empty list gives an empty result.
     */
    private List<XElement> getTypesForStorageInfo(List<TypeDefinition> typeDefinitions) {
        List<XElement> result = new ArrayList<>();

        // Column headings are matched by position with the field keys passed to SimpleRecordTable.
        List<String> headings = Arrays.asList("Spalte", "Datentyp");
        for (TypeDefinition typeDefinition : typeDefinitions) {
            // A fresh record list per type, so each table holds only that type's attributes.
            List<Record> records = new ArrayList<>();
            result.add(new SpaceHtml(20).getElement());

            // title
            String title = typeDefinition.getName();
            HeadingHtml heading = new HeadingHtml(title, 3);
            result.add(heading.getElement());

            // details table
            for (TypeAttribute attribute : typeDefinition.getAttributes()) {
                Record attributeRecord = new Record();
                // Each attribute row holds its name under the "name" key.
                attributeRecord.addChild("name", attribute.getName());
                records.add(attributeRecord);
            }

            SimpleRecordTable recordPart = new SimpleRecordTable(
                contextBean.getLn(),
                records,
                headings,
                Arrays.asList("name", "dataType"));
            result.add(recordPart.getElement());
        }

        return result;
    }

}
