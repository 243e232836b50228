/*
 * Brings the current project's data source up to the current structure. For SQL storage it always
 * checks the basic config type. If the stored DB state is at or below the state before config
 * tables, it creates the reference type, adds the two columns, creates the content config type and
 * then migrates config contents. Finally it writes the DB state when that state was below 1.
 * Example: state 0 on SQL runs every step, while state 1 only runs the key-guarded basic type
 * check.
 */
package com.ralrebex.htmlclient.operations.migration;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.config.migration.MigrationStateUtil;
import com.ralrebex.data.misc.DataContext;

/**
 * Migrate structure
 */
public class MigrationUtil {

    /**
     * Each key names one step in the migration log. Changing a value makes that step look not
     * done, so it runs again.
     */
    private static final String MIGRATION_1_REFERENCES_KEY = "2018_09_references";
    private static final String MIGRATION_2_VIEW_OPTIONS_KEY = "2018_10_view_options";
    private static final String MIGRATION_2b_REFERENCE_LOCATION_KEY = "2018_10_reference_location";
    @Deprecated
    @SuppressWarnings("unused")
    private static final String MIGRATION_2c_VIEW_TITLE_ADD_SUM_KEY = "2021_02_view_title_add_sum";
    private static final String MIGRATION_3a_CONFIG_TABLES_KEY = "2018_10_config_content";
    private static final String MIGRATION_3b_CONFIG_TABLES_KEY = "2018_10_config_basic";

    private static final int STATE_0_BEFORE_CONFIG_TABLES = 0; // no config tables
    private static final int STATE_1_HAS_CONFIG_TABLES = 1;

    private static final int STATE_CURRENT = STATE_1_HAS_CONFIG_TABLES;

    public static void migrateSystemDataTypes() {
        DataSourceConfig dataSourceConfig = ProjectsManager.getCurrentConfiguration().getProjectDataSourceConfig();
        // Without a project data source, nothing is migrated and the state is not written.
        if (dataSourceConfig == null) {
            return;
        }

        boolean isSql = dataSourceConfig.isSqlStorage();
        if (isSql) {
            // Runs on every SQL start regardless of the DB state; repeats are stopped by the key
            // check.
            MigrationStructureUtil.ensureSystemTypeCreated(dataSourceConfig, "_config_basic",
                MIGRATION_3b_CONFIG_TABLES_KEY);
        }

        Integer dbState = MigrationStateUtil.getDbState();

        if (isSql && dbState <= STATE_0_BEFORE_CONFIG_TABLES) {
            MigrationStructureUtil.ensureSystemTypeCreated(dataSourceConfig, "_reference",
                MIGRATION_1_REFERENCES_KEY);

            MigrationStructureUtil.addViewOptionsColumn(dataSourceConfig, MIGRATION_2_VIEW_OPTIONS_KEY);
            MigrationStructureUtil.addReferenceLocationColumn(dataSourceConfig, MIGRATION_2b_REFERENCE_LOCATION_KEY);

            MigrationStructureUtil.ensureSystemTypeCreated(dataSourceConfig, "_config_content",
                MIGRATION_3a_CONFIG_TABLES_KEY);
        }

        // This check does not require SQL storage, so non-SQL projects in state 0 also migrate
        // config contents.
        if (dbState <= STATE_0_BEFORE_CONFIG_TABLES) {

            // only available after applying diffs from above
            MigrationDataUtil.migrateConfigContents(DataContext.createProjectData());
        }

        // The state is written only when it was below 1, so later starts skip the state-0 steps.
        boolean stateChanged = dbState < 1;
        if (stateChanged) {
            MigrationStateUtil.writeDbState();
        }
    }


}
