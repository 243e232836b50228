/*
 * Handles commands that change or remove views: deleting a view with its stored records, removing
 * an entry from the navigation list, opening container records for table editing, and saving chart
 * settings. handle() dispatches by command path and keeps the resulting follow-up command for
 * getFollowingCommand(). Deleting a view and removing a navigation entry both require the right to
 * modify navigation. Chart settings are written as string values into the current user's state
 * record for the current view, and dataset settings become a JSON array.
 */
package com.ralrebex.htmlclient.operations.config;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.project.ProjectInfo;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.config.ConfigPersistence;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.command.CmdCreatorExt;
import com.ralrebex.htmlclient.command.CommandUtil;
import com.ralrebex.htmlclient.controls.chart.def.ChartConfigInfo;
import com.ralrebex.htmlclient.controls.chart.def.DatasetConfig;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.ViewOperations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handle edit commands related to views
 *
 */
public class OperationHandlerViewsEdit extends AbstractOperationHandler {

    /**
     * Provides the user login, language, session, user state, current view and type definition
     * used by all handlers.
     */
    private ContextHandler contextBean;

    /**
     * Replaced by each handled command. An unhandled command leaves the previous value.
     */
    private Command followingCommand;

    public OperationHandlerViewsEdit(ContextHandler contextBean, IJsBridge browser) {
        this.contextBean = contextBean;
    }

    @Override
    public ExecutionResult handle(Command command) throws Exception {
        if (command.equalsPath(CommandPath.DELETE_VIEW)) {
            this.followingCommand = handleDeleteView(command);
            return ExecutionResult.getSuccess();
        } else if (command.equalsPath(CommandPath.EDIT_CONTAINER_RECORDS)) {
            this.followingCommand = handleEditRecords(command);
            return ExecutionResult.getSuccess();
        } else if (command.equalsPath(CommandPath.APPLY_CHART_CONFIGURATION)) {
            this.followingCommand = handleChartConfiguration(command);
            return ExecutionResult.getSuccess();
        } else if (command.equalsPath(CommandPath.DELETE_VIEW_SEPARATOR)) {
            this.followingCommand = handleDeleteSeparator(command);
            return ExecutionResult.getSuccess();
        }

        return ExecutionResult.getNoOperation();
    }

    private Command handleDeleteView(Command command) throws Exception {
        // Without the right nothing is deleted, but the user is still sent to the first available
        // view below.
        boolean hasRightConfigure = UserRights.hasRightModifyNavigation(this.contextBean.getUserLogin());
        if (hasRightConfigure) {
            String viewName = command.getValue("view");

            IDataContext dataContext = this.contextBean.createContext();

            Ln ln = this.contextBean.getLn();
            List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);
            // Deletion is refused while fewer than two views exist. With exactly one view, size is
            // 1, so an error is shown as a dialog if a dialog instance exists, otherwise as a
            // session message, and the same view is shown again.
            if (viewConfigs.size() < 2) {
                String messageText = L.get(ln, "LastViewDeletableError");
                if (MessageDialogs.hasMessageDialogsInstance()) {
                    MessageDialogs.instance.showErrorDialog(L.get(ln, "NotDeletableTitle"), Arrays.asList(new String[] {messageText}));
                } else {
                    this.contextBean.getSessionBean().getUserState().addSessionErrorMessage(messageText);
                }
                return new Command(CommandPath.SHOW_VIEW).setView(viewName);
            }

            // The view is removed from the configuration first, then every config record read
            // under the view's name is deleted without history.
            ConfigUpdateAccess.getInstance().deleteView(viewName);

            // delete config records of view
            List<Record> configs = ConfigPersistence.readConfigsAll(dataContext, viewName);
            for (Record config : configs) {
                DataHandle.deleteRecordIgnoreHistory(dataContext, config);
            }

            // force a reload of the project
            ProjectsManager.reloadContent();
        }

        // find first available view
        ViewConfig nextViewConfig = ProjectInfo.getFirstViewAvailable(this.contextBean.getUserLogin(), null);
        // The next view is null when the user has no view available, in which case the start page
        // is shown.
        if (nextViewConfig != null) {
            return new Command(CommandPath.SHOW_VIEW).setView(nextViewConfig.getName());
        } else {
            return new Command(CommandPath.SHOW_START);
        }
    }

    private Command handleDeleteSeparator(Command command) {
        // Without the right, the navigation list is left unchanged.
        if (!UserRights.hasRightModifyNavigation(this.contextBean.getUserLogin())) {
            return CmdCreatorExt.getShowViewGeneric(contextBean);
        }
        String viewNameForDelete = command.getStringValue("viewname");

        List<NavConfig> navConfigs = ConfigAccess.getInstance().getNavConfigs(null);

        List<NavConfig> result = new ArrayList<>();
        // Rebuilds the list, dropping each entry whose name equals the given name and keeping the
        // others in order. For example, entries a, sep, b with viewname sep give a, b.
        for (NavConfig current : navConfigs) {
            boolean isView = EqualsUtil.isEqual(current.getName(), viewNameForDelete);
            if (isView) {
                continue;
            }

            result.add(current);
        }

        // The whole navigation list is replaced with the filtered copy.
        ConfigUpdateAccess.getInstance().replaceNavConfigs(result);

        return CmdCreatorExt.getShowViewGeneric(contextBean);
    }

    private Command handleEditRecords(Command command) throws Exception {
        Ln ln = this.contextBean.getLn();

        List<Long> ids = CommandUtil.getIdsFromCommand(command);

        Command editInTableCommand = new Command(CommandPath.EDIT_IN_TABLE);
        // The table editor is opened for existing records (create is false) of the current type.
        editInTableCommand.setData("create", "false");
        editInTableCommand.setType(this.contextBean.getCurrentType());

        String viewName = null;
        // With no ids, all records of the current container view are edited. With ids, a new
        // selection container is created from them and that container is edited instead.
        if (ids.isEmpty()) { // editing of all items currently in container view
            viewName = contextBean.getCurrentViewName();

        } else { // editing of a selection of items currently in container view
            List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);

            Pair<String, String> containerInfo = ViewOperations
                .getUnusedView("selection", L.get(ln, "ViewSelection"), viewConfigs);
            ViewOperations.addToContainerView(contextBean, null, ids, this.contextBean.getCurrentType(),
                containerInfo.getFirst(), containerInfo.getSecond());

            // force a reload of the project
            ProjectsManager.reloadContent();

            viewName = containerInfo.getFirst();
        }

        editInTableCommand.setView(viewName);

        return editInTableCommand;
    }

    private Command handleChartConfiguration(Command command) throws Exception {
        Ln ln = this.contextBean.getLn();

        String viewName = contextBean.getCurrentViewName();
        UserState userState = contextBean.getUserState();
        // All chart settings below are written into this per-view state record of the current
        // user.
        Record viewStateRecord = userState.getBasics(viewName);

        // get show/hide options or chart configuration submitted
        String showOptionsStr = command.getStringValue("chart_show_configuration");
        // A submitted show/hide value is the only thing written. The other chart settings keep
        // their stored values.
        if (showOptionsStr != null) {
            viewStateRecord.setStringValue("chart_show_configuration", showOptionsStr);
        } else {

            // get config options
            String datalabelsPosition = command.getValue("chart_config_datalabels_position");
            String dataFillMode = command.getValue("chart_config_data_fill_mode");
            String dataTableMode = command.getValue("chart_config_data_table_mode");
            String legendMode = command.getValue("chart_config_legend_mode");
            String width = command.getValue("chart_config_width");
            String height = command.getValue("chart_config_height");
            String setSizeCheckbox = command.getValue("chart_config_size");
            String applyMinMax = command.getValue("chart_config_apply_minmax");

            // Width and height are kept only when the size checkbox is "true". Otherwise they are
            // stored as null, which clears earlier sizes.
            if (!"true".equals(setSizeCheckbox)) {
                width = null;
                height = null;
            }

            String minStr = null;
            String maxStr = null;

            // Min and max are only taken when applyMinMax is "true"; otherwise both are stored as
            // null. An input that parses to 10 is stored in Double's string form, "10.0", and an
            // unparsable input gives null.
            if ("true".equals(applyMinMax)) {
                String minInput = command.getValue("chart_config_min");
                String maxInput = command.getValue("chart_config_max");

                Double minParsed = DoubleUtil.parseDoubleLocal(minInput, ln);
                Double maxParsed = DoubleUtil.parseDoubleLocal(maxInput, ln);

                minStr = minParsed != null ? "" + minParsed : null;
                maxStr = maxParsed != null ? "" + maxParsed : null;
            }

            // store in user storage
            viewStateRecord.setStringValue("chart_config_type", command.getValue("chart_config_type"));
            viewStateRecord.setStringValue("chart_config_source_mode", command.getValue("chart_config_source_mode"));
            viewStateRecord.setStringValue("chart_config_use_time_range",
                command.getValue("chart_config_use_time_range"));
            viewStateRecord.setStringValue("chart_config_label", command.getValue("chart_config_label"));
            viewStateRecord.setStringValue("chart_config_add_sums", command.getValue("chart_config_add_sums"));
            viewStateRecord.setStringValue("chart_config_add_counts", command.getValue("chart_config_add_counts"));
            viewStateRecord.setStringValue("chart_config_add_record_counts", command.getValue("chart_config_add_record_counts"));

            viewStateRecord.setStringValue("chart_config_accumulate", command.getValue("chart_config_accumulate"));
            viewStateRecord.setStringValue("chart_config_groups_in_datasets",
                command.getValue("chart_config_groups_in_datasets"));
            viewStateRecord.setStringValue("chart_config_datalabels_position", datalabelsPosition);

            viewStateRecord.setStringValue("chart_config_data_fill_mode", dataFillMode);
            viewStateRecord.setStringValue("chart_config_data_table_mode", dataTableMode);
            viewStateRecord.setStringValue("chart_config_legend_mode", legendMode);
            viewStateRecord.setStringValue("chart_config_width", width);
            viewStateRecord.setStringValue("chart_config_height", height);

            viewStateRecord.setStringValue("chart_config_is_animated", command.getValue("chart_config_is_animated"));

            viewStateRecord.setStringValue("chart_config_dataset_presentation",
                command.getValue("chart_config_dataset_presentation"));

            viewStateRecord.setStringValue("chart_config_line_style", command.getValue("chart_config_line_style"));

            viewStateRecord.setStringValue("chart_config_min", minStr);
            viewStateRecord.setStringValue("chart_config_max", maxStr);

            applyDatasets(command, viewStateRecord);
        }

        Command nextCommand = new Command(CommandPath.SHOW_VIEW);
        // After saving, the current view is shown again so the chart is drawn with the new
        // settings.
        nextCommand.setView(this.contextBean.getCurrentViewName());
        return nextCommand;
    }

    /**
     * Builds the dataset JSON from the attribute list, then stores the raw comma-separated list
     * itself.
     */
    private void applyDatasets(Command command, Record viewStateRecord) {
        String attributesStr = command.getValue("chart_config_attributes");

        applyDatasetConfig(command, viewStateRecord);

        viewStateRecord.setStringValue("chart_config_attributes", attributesStr);
    }

    private void applyDatasetConfig(Command command, Record viewStateRecord) {
        String attributesStr = command.getValue("chart_config_attributes");

        // Each comma-separated attribute becomes one dataset entry, in the order submitted.
        List<String> attributes = StringUtils.splitByComma(attributesStr);

        JSONArray datasets = new JSONArray();

        TypeDefinition typeDefinition = this.contextBean.getTypeDefinition();
        // The per-attribute dataset settings are read from the command using the current type
        // definition.
        List<DatasetConfig> configs = ChartConfigInfo.readDatasetConfigs(command, typeDefinition);

        for (String attribute : attributes) {
            JSONObject obj = new JSONObject();

            DatasetConfig config = ChartConfigInfo.getConfig(configs, attribute);

            obj.put("attribute", attribute);
            // chart_type is added only when a setting exists for the attribute and its chart type
            // is not null. For example, attributes "a,b" with b set to bar give
            // [{"attribute":"a"},{"attribute":"b","chart_type":"bar"}].
            if (config != null) {
                String chartType = config.getChartType();
                if (chartType != null) {
                    obj.put("chart_type", chartType);
                }
            }

            datasets.put(obj);
        }

        // Stored as a JSON string under chart_datasets, replacing any previous dataset list.
        viewStateRecord.setStringValue("chart_datasets", JsonUtils.asJson(datasets));
    }

    @Override
    public Command getFollowingCommand() {
        return this.followingCommand;
    }

}
