/*
 * Processes app configuration commands. A save of the add-module form is routed to the storage
 * configuration step for the chosen storage mode, and the storage steps succeed once a file name
 * or database type arrives. Server connection, code editing and code execution scheduling change
 * the project configurations and write them. handle tries each command path in turn and returns a
 * no-operation result when none applies. Each branch that succeeds stores the next command in
 * followingCommand, which the caller reads through getFollowingCommand after handle returns.
 */
package com.ralrebex.htmlclient.operations.config;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.execute.code.CodeExecutions;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.webservice.WebserviceConfigDataSource;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.config.readwrite.ContentReadWrite;
import com.ralrebex.config.update.FileConfigurationUpdater;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.ProjectConfigExecute;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.webservice.ModuleDataTO;
import com.ralrebex.data.webservice.ProjectDataTO;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

/**
 * Handle all operations on the app configuration.
 */
public class OperationHandlerAppConfig extends AbstractOperationHandler {

	private ContextHandler contextHandler;
	@SuppressWarnings("unused")
	private IJsBridge browser;

	/**
	 * Next command to run; it is null until a branch sets it, overwritten by successful branches
	 * and otherwise kept from earlier calls.
	 */
	private Command followingCommand;

	public OperationHandlerAppConfig(ContextHandler contextHandler, IJsBridge browser) {
		this.contextHandler = contextHandler;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {
		// Only a save submission validates the module form; without save=yes the path falls
		// through and ends as no-operation.
		if (command.equalsPath(CommandPath.ADD_MODULE) && "yes".equals(command.getValue("save"))) {
			return checkModuleParameters(command);
		}

		if (command.equalsPath(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_XML_FILE)
				|| command.equalsPath(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_XML_DIRECTORY)
				|| command.equalsPath(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_SQL)
				|| command.equalsPath(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_EXCEL)
				|| command.equalsPath(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_BINFILE)) {
			String filename = command.getValue("fileName");
			String databasetype = command.getValue("databaseType");
			// A storage step counts as submitted once either fileName or databaseType is present,
			// and followingCommand is left unchanged; with both absent no later check matches and
			// the result is no-operation.
			if (filename != null || databasetype != null) {
				return ExecutionResult.getSuccess();
			}
		}

		if (command.equalsPath(CommandPath.CONNECT_TO_SERVER)) {
			String hostname = command.getValue("hostname");
			String hostpath = command.getValue("host_path");
			String mode = command.getValue("mode");
			// Without a hostname nothing connects; host_path may still be null and is passed on as
			// is.
			if (hostname != null) {
				followingCommand = connectToServer(hostname, hostpath, mode);
				return ExecutionResult.getSuccess();
			}
		}

		if (command.equalsPath(CommandPath.EDIT_CODE)) {
			String code = command.getValue("code");
			// Only a null code is rejected, so an empty string is still saved as the project's
			// execution code.
			if (code != null) {
				followingCommand = handleEditCode(code);
				return ExecutionResult.getSuccess();
			}
		}

		if (command.equalsPath(CommandPath.EDIT_CODE_EXECUTION)) {
			String timeUnit = command.getValue("time_unit");
			// time_unit marks a submitted schedule form; the remaining values are read inside
			// handleEditCodeExecution.
			if (timeUnit != null) {
				followingCommand = handleEditCodeExecution(command);
				return ExecutionResult.getSuccess();
			}
		}

		return ExecutionResult.getNoOperation();
	}

	/**
	 * Maps storage_mode to its storage configuration step, for example "jdbc" becomes
	 * ADD_MODULE_CONFIGURE_STORAGE_SQL. The modes are distinct strings, so at most one branch
	 * fires. An unknown or missing mode returns a parameters-invalid result and leaves
	 * followingCommand untouched.
	 */
	private ExecutionResult checkModuleParameters(Command command) throws Exception {
		String storageMode = command.getValue("storage_mode");

		boolean hasValidSelection = false;
		if ("xmlfile".equals(storageMode)) {
			followingCommand = new Command(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_XML_FILE);
			hasValidSelection = true;
		}
		if ("xmlfiles".equals(storageMode)) {
			followingCommand = new Command(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_XML_DIRECTORY);
			hasValidSelection = true;
		}
		if ("jdbc".equals(storageMode)) {
			followingCommand = new Command(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_SQL);
			hasValidSelection = true;
		}
		if ("excel".equals(storageMode)) {
			followingCommand = new Command(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_EXCEL);
			hasValidSelection = true;
		}
		if ("binaryfile".equals(storageMode)) {
			followingCommand = new Command(CommandPath.ADD_MODULE_CONFIGURE_STORAGE_BINFILE);
			hasValidSelection = true;
		}
		if (hasValidSelection) {
			// The project and module fields of the submitted command are copied into the new step
			// command.
			followingCommand.applyValues(command, "project", "project_text", "project_in_single_file", "moduleName",
					"storage_mode", "valuesReturned");
			return ExecutionResult.getSuccess();
		} else {
			return ExecutionResult.createParametersInvalid();
		}
	}

	@Deprecated
	private Command connectToServer(String hostname, String serverPath, String addMode) throws Exception {
		DataSourceConfig config = DataSourceConfig.createWebspaceSourceConfig(hostname, serverPath);
		WebserviceConfigDataSource configDataSource = new WebserviceConfigDataSource(config);
		ProjectDataTO projectData = configDataSource.getProjectData();

		ProjectConfig projectConfig = new ProjectConfig(projectData.getProjectName(), null, null);
		projectConfig.setProjectDataSourceConfig(
				DataSourceConfig.createWebspaceSourceConfig(hostname, serverPath));

		StorageCenter storageCenter = AppStateProjectData.get().getStorageCenter();

		// Each module's basics record is switched to webservice storage with the same host and
		// path.
		for (ModuleDataTO moduleDataTO : projectData.getModuleData()) {
			ContentReadWrite moduleReadWrite = new ContentReadWrite(storageCenter);
			moduleReadWrite.readConfiguration();
			updateDataSourceWebservice(moduleDataTO.getBasicsConfig(), hostname, serverPath);
			new FileConfigurationUpdater(moduleReadWrite);
		}

		ProjectsManager.addProjectConfiguration(projectConfig);
		ProjectsManager.writeProjectConfigurations();
		ProjectsManager.readProjectConfigurations();

		ProjectsManager.openProject(projectConfig.getName(), true, true);

		return new Command(CommandPath.OPEN_PROJECT_CONTENT).setInMainWindow(true);
	}

	private void updateDataSourceWebservice(com.ralrebex.common.data.Record basicsConfig, String hostname, String serverPath) {
		// Overwrites three keys of the record in place.
		basicsConfig.setStringValue("storage_mode", "webservice");
		basicsConfig.setStringValue("servername", hostname);
		basicsConfig.setStringValue("serverpath", serverPath);
	}

	@Deprecated
	private Command handleEditCode(String code) throws Exception {
		// Works on the currently open project; the change is persisted by writing all project
		// configurations.
		ProjectConfig configuration = ProjectsManager.getCurrentConfiguration();
		ProjectConfigExecute configExecute = configuration.getConfigExecute();
		configExecute.setCode(code);

		ProjectsManager.writeProjectConfigurations();

		return new Command(CommandPath.EDIT_CODE);
	}

	@Deprecated
	private Command handleEditCodeExecution(Command command) throws Exception {
		// time_unit becomes a TimeRange and time_amount an Integer; activated defaults to false
		// when absent.
		DateUtils.TimeRange timeRange = DateUtils.getTimeRange(command.getStringValue("time_unit"));
		Integer timeAmount = IntegerUtil.parseInteger(command.getStringValue("time_amount"));

		ProjectConfig configuration = ProjectsManager.getCurrentConfiguration();
		ProjectConfigExecute configExecute = configuration.getConfigExecute();
		configExecute.setActivated(command.getValueAsBoolean("activated", false));
		configExecute.setTimeUnit(timeRange);
		configExecute.setTimeAmount(timeAmount);

		// The execution counter for this configuration is reset before the settings are written.
		CodeExecutions.get().resetCounter(configuration);

		ProjectsManager.writeProjectConfigurations();

		return new Command(CommandPath.EDIT_CODE_EXECUTION);
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
