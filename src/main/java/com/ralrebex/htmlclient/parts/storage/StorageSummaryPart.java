/*
 * Renders a two-column table comparing the project's current storage with a proposed one.
 * addSummary writes a source section from the current project configuration and then a target
 * section from new type settings, each opened by a heading row spanning both columns. For either
 * side, single-file storage yields one File row, while other storage goes through addSqlInfo,
 * which adds file, provider and, for connected SQL providers, server, port, instance, database and
 * login rows. Each section ends with a storage-mode row, and every row is a label/value pair added
 * by addRow.
 */
package com.ralrebex.htmlclient.parts.storage;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.config.data.DataSourceConfigConstants;
import com.ralrebex.config.data.DataSourceUtil;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.data.constants.DataSourceBasicConstants;
import com.ralrebex.data.constants.DataSourceBasicConstants.SqlProvider;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.io.File;
import java.util.List;

/**
 * A storage summary part
 */
public class StorageSummaryPart {

    /**
     * @param ln The language
     * @param result The results to add to
     * @param newSettings The new project settings to show
     */
    public static void addSummary(Ln ln, List<XElement> result, TypeSettings newSettings) {

        XTable table = new XTable(false);
        table.setClassString("storage_mode_info");

        addSource(ln, table);

        addTarget(newSettings, ln, table);

        // A 14-unit spacer is added to the result list ahead of the table.
        result.add(new SpaceHtml(14).getElement());
        result.add(table.getElement());
    }

    /**
     * @param targetConfigValues The configuration values
     * @param baseDir The base directory for the project files
     * @param ln The language
     * @param table The table to add to
     */
    public static void addSqlInfo(DataSourceConfigValues targetConfigValues, File baseDir, Ln ln, XTable table) {
        DataSourceType type = targetConfigValues.getType();

        // Only the SQL type adds rows; any other type leaves the table unchanged.
        if (type == DataSourceType.SQL) {
            SqlProvider sqlProvider = DataSourceConfigConstants.getSqlProviderFromProvider(targetConfigValues
                .getDatabaseProvider());
            // Every SQL provider with a filename gets a "File" row from getFilename. SQLite
            // additionally gets getDatabaseName resolved under baseDir.
            File file;
            if (targetConfigValues.getFilename() != null) {
                file = new File(baseDir, targetConfigValues.getFilename());
                addRow(table, L.getColon(ln, "File"), file.getAbsolutePath());
            }

            if (sqlProvider == SqlProvider.SQLite) {
                file = new File(baseDir, targetConfigValues.getDatabaseName());
                addRow(table, L.getColon(ln, "StorageSqlite"), file.getAbsolutePath());
            }

            if (sqlProvider == SqlProvider.PostgreSQL) {
                addRow(table, L.getColon(ln, "SqlProvider"), L.get(ln, "SqlPostgresql"));
            }

            if (sqlProvider == SqlProvider.MariaDB) {
                addRow(table, L.getColon(ln, "SqlProvider"), L.get(ln, "SqlMariaDb"));
            }

            if (sqlProvider == SqlProvider.MySQL) {
                addRow(table, L.getColon(ln, "SqlProvider"), L.get(ln, "SqlMySQL"));
            }

            if (sqlProvider == SqlProvider.MsSQL) {
                addRow(table, L.getColon(ln, "SqlProvider"), L.get(ln, "SqlMsSQL"));
            }

            // only for some sql providers a server information is needed

            if (DataSourceBasicConstants.isSqlConnected(sqlProvider)) {
                // A port of -1 means none is configured, so the localized default-port text is
                // shown. Otherwise the number itself is shown, for example 5432 becomes "5432".
                String port = L.get(ln, "SqlDefaultPort");
                // check for custom port
                if (targetConfigValues.getPort() != -1) {
                    port = "" + targetConfigValues.getPort();
                }
                addRow(table, L.getColon(ln, "SqlHostname"), targetConfigValues.getServername());
                addRow(table, L.getColon(ln, "SqlPort"), port);

                // The instance name row is added only for MsSQL, between the port and database
                // rows.
                if (sqlProvider == SqlProvider.MsSQL) {
                    addRow(table, L.getColon(ln, "SqlInstanceName"), targetConfigValues.getInstanceName());
                }

                addRow(table, L.getColon(ln, "SqlDbName"), targetConfigValues.getDatabaseName());
                addRow(table, L.getColon(ln, "SqlUsername"), targetConfigValues.getLogin());
            }
        }
    }

    /**
     * The data driver is resolved only when a database provider is set. Otherwise
     * getStorageModeText receives null for it.
     */
    public static void addStorageMode(DataSourceConfigValues storageConfig, Ln ln, XTable table) {
        String dataDriver = null;
        if (storageConfig.getDatabaseProvider() != null) {
            dataDriver = DataSourceConfigConstants.getDataDriver(storageConfig.getDatabaseProvider());
        }

        String storageModeName = DataSourceUtil.getStorageModeText(ln, storageConfig.getType(), dataDriver);

        addRow(table, L.getColon(ln, "StorageModeProject"), storageModeName);
    }

    /**
     * The source side is read from whatever configuration ProjectsManager currently holds, not
     * from a parameter.
     */
    private static void addSource(Ln ln, XTable table) {
        HeadingHtml label = new HeadingHtml(L.get(ln, "StorageSource"), 2);
        RowHtml row = table.addRow();
        CellHtml cell = row.addValue(label.getElement());
        // The heading cell spans both the label and the value columns.
        cell.setColSpan(2);

        DataSourceConfig dataSourceConfig = ProjectsManager.getCurrentConfiguration().getProjectDataSourceConfig();

        addDataSourceInfo(dataSourceConfig, ln, table);
        addStorageMode(dataSourceConfig.getConfigValues(), ln, table);
    }

    /**
     * The target uses the overload that takes config values plus the new settings' base directory
     * for resolving relative file names.
     */
    private static void addTarget(TypeSettings newSettings, Ln ln, XTable table) {
        HeadingHtml label = new HeadingHtml(L.get(ln, "StorageTarget"), 2);
        RowHtml row = table.addRow();
        CellHtml cell = row.addValue(label.getElement());
        cell.setColSpan(2);

        addDataSourceInfo(newSettings.getDataSourceConfig(), newSettings.getBaseDirectory(), ln, table);
        addStorageMode(newSettings.getDataSourceConfig(), ln, table);
    }

    /**
     * For the current configuration, the config file's own path is shown for single-file storage,
     * and its parent directory is the base for SQL file paths.
     */
    private static void addDataSourceInfo(DataSourceConfig dataSourceConfig, Ln ln, XTable table) {
        DataSourceConfigValues targetConfigValues = dataSourceConfig.getConfigValues();
        File dataFile = dataSourceConfig.getFile();

        if (targetConfigValues.isSingleFileStorage()) {
            addRow(table, L.getColon(ln, "File"), dataFile.getAbsolutePath());
        } else {
            addSqlInfo(targetConfigValues, dataFile.getParentFile(), ln, table);
        }
    }

    /**
     * Relative names are resolved against baseDir, for example base /data with filename store.db
     * gives /data/store.db.
     */
    private static void addDataSourceInfo(DataSourceConfigValues targetConfigValues, File baseDir, Ln ln, XTable table) {
        if (targetConfigValues.isSingleFileStorage()) {
            File file = new File(baseDir, targetConfigValues.getFilename());
            addRow(table, L.getColon(ln, "File"), file.getAbsolutePath());
        } else {
            addSqlInfo(targetConfigValues, baseDir, ln, table);
        }
    }

    private static void addRow(XTable table, String label, String value) {
        RowHtml row = table.addRow();
        row.addValue(label);
        row.addValue(value);
    }

}
