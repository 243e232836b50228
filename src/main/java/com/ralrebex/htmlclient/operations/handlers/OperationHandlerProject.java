/*
 * Dispatches project-configuration commands from the HTML client: renaming, moving and deleting
 * modules, types and projects, adding new types, Save As relocation, storage dialogs, designs,
 * resetting recent history and importing examples. Each call to handle tests the command path
 * against a fixed sequence of checks, runs one private handler, and stores the Command that
 * handler returns in followingCommand, which getFollowingCommand exposes. Most handlers change
 * configuration inside a DataHandle opened in try-with-resources. They then reread the project
 * configurations under a separate lock-only handle and reopen the current project through
 * ProjectsManager, so the open project reflects the change. contextBean is the shared source of
 * language, user login and name, session data, and current type and view for every handler.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.history.CommandHistory;
import com.ralrebex.application.command.history.CommandHistoryTool;
import com.ralrebex.application.examples.ExamplesManager;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.instance.ClientInstance;
import com.ralrebex.application.project.ProjectInfo;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.project.config.ViewConfigInfo;
import com.ralrebex.application.project.module.ModifyTypeSettings;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.UserState;
import com.ralrebex.application.system.LoginManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.DataSourceConfigValues;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.config.relocate.TransferTask;
import com.ralrebex.config.relocate.prepare.PrepareDatasourceTask;
import com.ralrebex.config.type.TypeSettings;
import com.ralrebex.config.type.TypeSettingsInfo;
import com.ralrebex.config.util.ApplicationConfigUtil;
import com.ralrebex.config.write.ConfigWriteType;
import com.ralrebex.config.write.display.DisplayConfigPersistence;
import com.ralrebex.configclasses.ProjectConfig;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.access.AuxDataAccess;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.appstorage.StorageOptions;
import com.ralrebex.data.config.types.TypeRegisterTool;
import com.ralrebex.data.constants.ValidationConstants;
import com.ralrebex.data.copy.TransferResults;
import com.ralrebex.data.copy.TransferSettings;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.misc.ValidationUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.state.TransferState;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datatransfer.util.DataSourceHighLevelUtil;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.apply.TransferOperations;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.UserOperations;
import com.ralrebex.htmlclient.operations.operators.UserRightOperations;
import com.ralrebex.htmlclient.operations.projectmodule.ModuleUpdater;
import com.ralrebex.htmlclient.operations.projectmodule.WorkingDirectoryChange;
import com.ralrebex.htmlclient.tasks.delete.DeleteModuleTask;
import com.ralrebex.htmlclient.tasks.delete.DeleteProjectTask;
import com.ralrebex.htmlclient.tasks.delete.DeleteTypeTask;
import com.ralrebex.htmlclient.util.ModuleModificationUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles project configuration
 *
 */
public class OperationHandlerProject extends AbstractOperationHandler {

    /**
     * Session context shared by all handlers; it supplies the language (getLn), the user login and
     * name, session data and the current type and view, and handlers also reset or update session
     * state through it.
     */
    private ContextHandler contextBean;
    private IJsBridge browser;

    /**
     * Navigation result of the last successful handle call. It is written only on branches that
     * return success, so after a no-operation result it still holds the command from an earlier
     * call.
     */
    private Command followingCommand;

    public OperationHandlerProject(ContextHandler contextBean, IJsBridge browser) {
        this.contextBean = contextBean;
        this.browser = browser;
    }

    /**
     * Paths are tested in order and the first branch whose guard passes sets followingCommand and
     * returns success. When a path matches but its guard fails, for example DELETE_PROJECT with
     * perform other than "yes" or RENAME_TYPE without new_type_name, no later branch matches that
     * path and the method falls through to no-operation.
     */
    public ExecutionResult handle(Command command) {
        if (command.equalsPath(CommandPath.EDIT_MODULE_BASICS)) {
            this.followingCommand = handleEditModuleBasics(command);

            return ExecutionResult.getSuccess();
        }

        if (command.equalsPath(CommandPath.MOVE_TO_MODULE)) {
            this.followingCommand = handleMoveToModule(command);

            return ExecutionResult.getSuccess();
        }

        if (command.equalsPath(CommandPath.RENAME_PROJECT)) {
            this.followingCommand = handleRenameProject(command);
            return ExecutionResult.getSuccess();
        }

        if (command.equalsPath(CommandPath.DELETE_PROJECT)) {
            // Deletion needs an explicit perform=yes; the delete_scripts text is passed through
            // unchanged and only compared with "yes" inside handleDeleteProject.
            String perform = command.getStringValue("perform");
            String deleteScripts = command.getStringValue("delete_scripts");

            if ("yes".equals(perform)) {
                this.followingCommand = handleDeleteProject(deleteScripts);
                return ExecutionResult.getSuccess();
            }
        } else if (command.equalsPath(CommandPath.DELETE_MODULE)) {
            this.followingCommand = handleDeleteModule(command);
            return ExecutionResult.getSuccess();
        }

        if (command.equalsPath(CommandPath.DELETE_TYPE)) {
            this.followingCommand = handleDeleteType(command);
            return ExecutionResult.getSuccess();
        }

        if (command.equalsPath(CommandPath.RENAME_TYPE)) {
            // Only the presence of new_type_name is checked here; the old name and the final,
            // unused new name are resolved in handleRenameType.
            String newTypeName = command.getValue("new_type_name");
            if (newTypeName != null) {
                this.followingCommand = handleRenameType(command);
                return ExecutionResult.getSuccess();
            }
        }

        if (command.equalsPath(CommandPath.SAVE_AS)) {
            String datatypes = command.getValue("datatypes");

            if (datatypes != null) {
                this.followingCommand = handleRelocate(command);
                return ExecutionResult.getSuccess();
            }
        }

        if (command.equalsPath(CommandPath.EDIT_PROJECT_STORAGE)) {
            // The storage dialog is applied only on save=yes; any other value, including absent,
            // yields no-operation.
            String saveStr = command.getValue("save");
            if ("yes".equals(saveStr)) {
                this.followingCommand = handleChangeProjectDialog(command);
                return ExecutionResult.getSuccess();
            }
        }

        if (command.equalsPath(CommandPath.EDIT_MODULE_STORAGE)) {
            String storageMode = command.getValue("storage_mode");
            String saveStr = command.getValue("save");

            // Both storage_mode and save=yes are required, even though handleChangeStorageMode
            // reads neither of them.
            if (storageMode != null && "yes".equals(saveStr)) {
                this.followingCommand = handleChangeStorageMode(command);
                return ExecutionResult.getSuccess();
            }
        } else if (command.equalsPath(CommandPath.ADD_CONTENT)) {
            String editMode = command.getValue("type_edit_mode");

            if (editMode != null) {
                // The edit mode from the command is only a fallback; handleAddDatatype prefers a
                // type_edit_mode already stored in session data.
                this.followingCommand = handleAddDatatype(this.contextBean.getSessionBean().getSessionData(), editMode);
                return ExecutionResult.getSuccess();
            }
        } else if (command.equalsPath(CommandPath.SAVE_TYPE_BASICS)) {
            String title = command.getValue("_title_save_type");

            if (title != null) {
                this.followingCommand = handleSaveTypeBasics(command);
                return ExecutionResult.getSuccess();
            }
        }

        if (command.equalsPath(CommandPath.EDIT_DESIGN)) {
            String cssContent = command.getValue("css_content");

            if (cssContent != null) {
                // The CSS text is stored as given under the user value css_modifications, and the
                // client then reopens project content to show it.
                UserDataAccess.getInstance().setUserValue(null, "css_modifications", cssContent);
                this.followingCommand = new Command(CommandPath.OPEN_PROJECT_CONTENT);
                return ExecutionResult.getSuccess();
            }
        } else if (command.equalsPath(CommandPath.SELECT_DESIGN)) {
            String newDesign = command.getValue("user_design");
            if (newDesign != null) {
                SessionData sessionData = contextBean.getSessionBean().getSessionData();
                // Only design_responsive is kept transiently in the session; every other design
                // clears that transient value and is persisted as a user value combined with the
                // user project value.
                if ("design_responsive".equals(newDesign)) {
                    // applied for this session only, without persisting
                    sessionData.setDesignTransient(newDesign);
                } else {
                    sessionData.setDesignTransient(null);
                    UserOperations.setUserValueWithUserProjectValue(contextBean.getUsername(), "user_design",
                        newDesign);
                }
                this.followingCommand = new Command(CommandPath.OPEN_PROJECT_CONTENT);

                return ExecutionResult.getSuccess();
            }
        }

        if (command.equalsPath(CommandPath.RESET_RECENT)) {
            // The resulting navigation is whatever following command the incoming command carries,
            // which may be null.
            this.followingCommand = handleResetRecent(command);

            return ExecutionResult.getSuccess();
        }

        if (command.equalsPath(CommandPath.ADD_EXAMPLE)) {
            String doSave = command.getValue("save");

            // An example is imported only when StringUtils.isValue accepts the save value.
            if (StringUtils.isValue(doSave)) {
                this.followingCommand = handleAddExample(command);

                return ExecutionResult.getSuccess();
            }
        }

        return ExecutionResult.getNoOperation();
    }

    private Command handleEditModuleBasics(Command command) {
        String oldName = command.getStringValue("module_name_old");
        String newName = command.getStringValue("module_name");

        // The old name passes through applyDefaultModule before it is compared with the new name,
        // so comparison and rename use that normalised name rather than the raw form value.
        oldName = ModuleTypeConstants.applyDefaultModule(oldName);

        try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
            if (EqualsUtil.isDifferent(oldName, newName)) {
                // If a module named newName already exists, the rename is skipped without notice,
                // but the configurations are still written.
                boolean moduleExists = ProjectsManager.hasModule(newName);
                if (!moduleExists) {
                    DataSourceHighLevelUtil.renameModuleInDataSource(oldName, newName);
                }
            }
            ProjectsManager.writeProjectConfigurations();
        } catch (Exception e) {
            Log.error("Error writing module configuration", e);
        }

        // The reread runs in its own lock-only handle after the change handle has closed, so it
        // sees the configuration just written; the reopen then rebuilds the current project from
        // it.
        try (DataHandle handle = DataHandle.createForLockJustLock()) {
            ProjectsManager.readProjectConfigurations();
        } catch (Exception e) {
            Log.error("Failed to read project configurations", e);
        }

        ProjectsManager.reopenCurrentProject(true);

        return new Command(CommandPath.MANAGE_PROJECT);
    }

    private Command handleMoveToModule(Command command) {

        // A non-empty new_module_name overrides the selected target; for example, move_to_module
        // "sales" with new_module_name "archive" moves into "archive".
        String typeMoved = command.getStringValue("type_moved");
        String targetModule = command.getStringValue("move_to_module");

        String newModuleName = command.getStringValue("new_module_name");
        if (StringUtils.isValue(newModuleName)) {
            targetModule = newModuleName;
        }

        List<String> typesMoved = new ArrayList<>();

        // Subtypes of the moved root are collected so they move with it; for example, root "order"
        // with subtype "order_item" gives the list [order, order_item], root first.
        List<String> subtypeNames = TypeRegisterTool.getSubtypeNamesForRootTypes(
            MiscDataAccess.getInstance().getTypeRegister(), Arrays.asList(new String[] { typeMoved }));
        typesMoved.add(typeMoved);
        typesMoved.addAll(subtypeNames);

        // An exception in one move leaves the try block, so the remaining types are not moved,
        // while those already moved stay in the target module.
        try (DataHandle handle = DataHandle.createForLockWithReloadProject()) {
            for (String typeName : typesMoved) {
                DataSourceHighLevelUtil.moveTypeToModuleInDataSource(typeName, targetModule);
            }
        } catch (Exception e) {
            Log.error("Error moving type to module", typeMoved, targetModule, e);
        }

        // The project is flagged as changed before the configurations are reread and the project
        // reopened, so the reopened state includes the move.
        ProjectsManager.applyProjectChanged();

        try (DataHandle handle = DataHandle.createForLockJustLock()) {
            ProjectsManager.readProjectConfigurations();
        } catch (Exception e) {
            Log.error("Failed to read project configurations", typeMoved, targetModule, e);
        }

        ProjectsManager.reopenCurrentProject(true);

        return new Command(CommandPath.MANAGE_PROJECT);
    }

    private Command handleChangeProjectDialog(Command command) {
        UserState userState = contextBean.getUserState();
        // All values in the command data are copied as strings into the user's transfer record,
        // where later storage steps can read them.
        RecordUtils.applyValuesStringsAll(command.getData(), userState.getTransferRecord());

        // In the web environment the dialog is simply closed; only the desktop path chains
        // directly into applying the storage.
        if (Environment.isWeb()) {
            return new Command(CommandPath.CLOSE_DIALOG_ONLY);
        }

        Command newCommand = new Command(CommandPath.APPLY_PROJECT_STORAGE);
        newCommand.addData(command.getData());
        // The save flag is dropped from the forwarded data, so the new APPLY_PROJECT_STORAGE
        // command carries only the storage values.
        newCommand.removeData("save");
        newCommand.setInMainWindow(true);
        return newCommand;
    }

    @Deprecated
    private Command handleChangeStorageMode(Command command) {
        // The command data is ignored; this handler only navigates to MANAGE_PROJECT in the main
        // window.
        return new Command(CommandPath.MANAGE_PROJECT).setInMainWindow(true);
    }

    /**
     * @param editModeCommand
     *            actual value from the command
     */
    private Command handleAddDatatype(SessionData sessionData, String editModeCommand) {
        // ModifyTypeSettings is built from session data and supplies the new type name, view name,
        // title, target project and storage. Every failure before the type is created returns
        // OPEN_PROJECT_CONTENT instead of an editor command.
        ModifyTypeSettings settings = new ModifyTypeSettings(sessionData);

        Command errorCommand = new Command(CommandPath.OPEN_PROJECT_CONTENT);

        L.Ln ln;

        try (DataHandle handle = DataHandle.createForLockJustLock()) {
            ln = contextBean.getLn();

            boolean isSingleFileSolution = ProjectsManager.isSingleFileSolution();

            // An empty target is initialised first: a single-file solution uses the working file's
            // name, or the default configuration file name when no working file is set, and
            // otherwise a single-file module is initialised.
            if (settings.isNewEmpty()) {
                boolean ok;
                if (isSingleFileSolution) {
                    String filename = null;

                    File workingFile = ApplicationInst.getWorkingFile();
                    if (workingFile == null) {
                        filename = ApplicationConfigUtil.getProjectConfigurationDefaultFileName();
                    } else {
                        filename = workingFile.getName();
                    }

                    ok = settings.initSingleFileProject(handle, ln, filename);
                } else {
                    ok = settings.initSingleFileModule(handle, ln);
                }
                if (!ok) {
                    return errorCommand;
                }
            }
        } catch (Exception e) {
            Log.error("Failed to init project", e);
            return errorCommand;
        }

        // NOTE: create view of configured type
        String title = settings.getViewLabelNew();
        String projectName = settings.getProjectUsed();
        String typeNameNew = settings.getTypeNameNew();
        String viewNameNew = settings.getSettingsNew().getViewName();

        /*
         * Module if available, create, if not available
         */

        ProjectConfig projectConfig = ProjectsManager.getConfiguration(projectName);
        // When no configuration exists under the target project name, the working directory is
        // switched and the project is saved there before the configurations are reread.
        boolean initProjectInTarget = (projectConfig == null);

        if (initProjectInTarget) {
            try {
                WorkingDirectoryChange.changeWorkingDir(settings.getSettingsNew());
            } catch (Exception e) {
                Log.error("Failed to change working directory", e);
                return errorCommand;
            }

            try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
                ModuleUpdater.saveProjectInTarget(settings.getSettingsNew());
            } catch (Exception e) {
                Log.error("Error creating module", e);
                return errorCommand;
            }
        }

        // reread project configurations
        try (DataHandle handle = DataHandle.createForLockJustLock()) {
            ProjectsManager.readProjectConfigurations();
        } catch (Exception e) {
            Log.error("Failed to load project configurations", e);
            return errorCommand;
        }

        // The target project is opened so that getCurrentInstance returns it, because the type is
        // added to that instance's content.
        ProjectsManager.openProject(projectName, true, true);

        /*
         * Create new type
         */

        try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
            ContentInst module = ProjectsManager.getCurrentInstance().getContent();
            new ConfigWriteType().handleAddNewType(typeNameNew, title, module);
            // The project is reopened without forcing (false), so the new type is registered
            // before its type definition is written.
            ProjectsManager.reopenCurrentProject(false);

            // NOTE: create type definition (with minimal values)
            try {
                TypeDefinition typeDefinition = new TypeDefinition(typeNameNew, false);
                // A failure to write the minimal type definition is only logged; the type, view
                // and rights are still created.
                DataSourceHighLevelUtil.updateTypeDefinition(null, typeDefinition);
            } catch (Exception e) {
                Log.error("Error creating type definition", e);
            }

        } catch (Exception e) {
            Log.error("Failed to add new type", typeNameNew, e);
            return errorCommand;
        }

        // The view links the new view name to the new type and uses the title as its label.
        ViewConfig viewConfig = new ViewConfig(viewNameNew, typeNameNew, null, title);
        ConfigUpdateAccess.getInstance().addView(viewConfig);

        UserRightOperations.applyUserRightsForUser(this.contextBean.getUserLogin(), null, typeNameNew);

        // The new type name is appended to the comma list _types_created_in_session, so names
        // created earlier in the session are kept.
        sessionData.setValue("_types_created_in_session",
            StringUtils.addToCommaList(sessionData.getValue("_types_created_in_session"), typeNameNew));

        // The session value wins over the command value. For example, with no session value and a
        // command value of "start_with_text", the result is IMPORT_STRUCTURED_TEXT; any
        // unrecognised mode falls to EDIT_DETAILS with create=true.
        String editMode = sessionData.getValue("type_edit_mode");
        if (editMode == null) {
            editMode = editModeCommand;
        }

        Command newCommand = null;

        if ("start_with_table".equals(editMode)) {
            newCommand = new Command(CommandPath.EDIT_IN_TABLE)
                .setView(viewNameNew)
                .setInMainWindow(true)
                .setData("create", "true");
        } else if ("start_with_text".equals(editMode)) {
            newCommand = new Command(CommandPath.IMPORT_STRUCTURED_TEXT)
                .setView(viewNameNew)
                .setInMainWindow(true);
        } else {
            newCommand = new Command(CommandPath.EDIT_DETAILS)
                .setView(viewNameNew)
                .setInMainWindow(true)
                .setData("create", "true");
        }

        return newCommand;
    }

    /**
     * Save type basics
     */
    private Command handleSaveTypeBasics(Command command) {
        // Saving the basics of a freshly created type gives it a name derived from the title. The
        // title is written into the old type's display configuration, the type is renamed, its
        // view is renamed and relabelled, the edit history is rewritten, and the client moves to
        // the new view with the session create flag set to false.
        String title = command.getValue("_title_save_type");

        String oldTypeName = this.contextBean.getCurrentType();

        // NOTE: process as for new type

        String newTypeName = ValidationUtil.makeValidObjectName(title).toLowerCase();
        // The name is made valid and lowercase, then altered away from reserved user names and
        // then away from existing type names in the current project. This order means the final
        // name clashes with neither, and the view name is derived from that final name.
        newTypeName = StringUtils.getUnusedName(ValidationConstants.isReservedNamesForUserLowercase(), newTypeName);
        newTypeName = ProjectInfo.getUnusedTypeName(ProjectsManager.getCurrentInstance(), newTypeName);
        String newViewName = ViewConfigInfo.getNewUnusedViewNameForType(null, newTypeName);

        try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
            // The title is stored while the type still has its old name, because both the display
            // configuration and the owning module are looked up by oldTypeName.
            DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(oldTypeName);

            ContentInst module = ProjectsManager.getContentOfType(oldTypeName);

            displayConfig.setTitle(title);

            module.getConfigurationUpdater().saveDisplayConfiguration(oldTypeName,
                DisplayConfigPersistence.asRecord(displayConfig));
        } catch (Exception e) {
            Log.error("Failed to update title", e);
        }

        ModuleModificationUtil.handleRenameType(this.contextBean.getUserLogin(),
            this.contextBean.getSessionBean().getSessionData(),
            oldTypeName,
            newTypeName);

        // The view is looked up by the new type name, because handleRenameType has already renamed
        // the type.
        ViewConfig viewConfig = ConfigAccess.getInstance()
            .getViewConfigurationForType(newTypeName);

        String viewNameOld = viewConfig.getName();

        viewConfig.setName(newViewName);
        viewConfig.setLabel(title);

        // do not update type, as it already updated in handleRenameType
        ConfigUpdateAccess.getInstance().setView(null, viewNameOld, viewConfig);

        // This runs before the reopen, so the history holds an EDIT_DETAILS entry for the new type
        // name instead of entries pointing at the old one.
        cleanupHistory(newTypeName);

        ProjectsManager.reopenCurrentProject(true);

        this.contextBean.setCurrentView(newViewName);
        this.contextBean.setSessionValue("create", false);

        return new Command(CommandPath.SHOW_VIEW).setView(newViewName);
    }

    private void cleanupHistory(String newTypeName) {
        // With no command history there is nothing to adjust, and the method returns.
        CommandHistory commandHistory = ClientInstance.getInstance().getCommandHistory();
        if (commandHistory == null) {
            return;
        }

        // Every EDIT_DETAILS entry is removed, including any for the old type name, and one entry
        // for the renamed type is added in their place.
        CommandHistoryTool.removeAny(commandHistory, CommandPath.EDIT_DETAILS);

        Command dummyEditDetails = new Command(CommandPath.EDIT_DETAILS)
            .setType(newTypeName);

        commandHistory.addToHistory(dummyEditDetails);
    }

    /**
     * Relocate the project to the given target
     */
    private Command handleRelocate(Command command) {
        // Save As builds the target settings from the command under the current project name. For
        // single-file storage it asks before overwriting an existing target file; declining
        // returns null, which becomes followingCommand. With show_progress the work is handed to
        // SAVE_AS_INFORMATION instead of transferring here.
        L.Ln ln = contextBean.getLn();

        boolean showProgress = command.getValueAsBoolean("show_progress", false);

        /*
         * Create settings for Save As
         */

        TypeSettings settingsNew = TransferOperations.getSettingsNew(command, new ArrayList<>(), true);
        settingsNew.setProjectName(ProjectsManager.getCurrentName());

        // check, if target file exists
        if (settingsNew.isSingleFileStorage()) {
            File parent = settingsNew.getBaseDirectoryAsFile();
            String filename = settingsNew.getFilename();
            File targetFile = new File(parent, filename);
            if (targetFile.exists()) {
                boolean overwrite;
                overwrite = MessageDialogs.instance.showQuestionDialog(
                    L.get(ln, "FileExistsTitle"),
                    L.get(ln, "FileExistsSubtitle"),
                    L.get(ln, "FileExistsText"),
                    true);

                if (!overwrite) {
                    return null;
                }

                // The existing file is deleted before the transfer and its name is set as the
                // project file name of the new settings.
                FileUtils.deleteFile(targetFile);
                settingsNew.setProjectFilename(filename);
            }
        }

        /*
         * Create settings for transfer/copy
         */
        TransferSettings settings = TransferOperations.getTransferSettingsSave(command, contextBean.getLn());

        if (showProgress) {
            Command newCommand = new Command(CommandPath.SAVE_AS_INFORMATION);
            newCommand.addData(command.getData());
            newCommand.removeData("save");
            newCommand.setInMainWindow(true);

            return newCommand;
        }

        // The transfer runs synchronously here, and errors are read afterwards from TransferState
        // rather than from a return value.
        TransferOperations.performTransfer(settingsNew, settings, false, false);

        List<String> errorMessages = TransferState.getErrorMessages();
        if (!errorMessages.isEmpty()) {
            MessageDialogs.instance.showErrorDialog(L.get(ln, "Error"), errorMessages);
        }

        return new Command(CommandPath.SHOW_START).setInMainWindow(true);
    }

    private Command handleRenameProject(Command command) {
        String newName = command.getStringValue("new_name");

        try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
            // The new name is set, written and reread within one change handle. If that fails, the
            // error is only logged and the project is still opened under newName.
            ProjectsManager.getCurrentConfiguration().setName(newName);
            ProjectsManager.writeProjectConfigurations();
            ProjectsManager.readProjectConfigurations();
        } catch (Exception e) {
            Log.error("Failed to apply project name", e);
        }

        ProjectsManager.openProject(newName, true, true);

        return new Command(CommandPath.SHOW_START);
    }

    private Command handleDeleteProject(String deleteScriptsString) {
        L.Ln ln = contextBean.getLn();

        // Only the exact value "yes" deletes scripts; null or any other value keeps them.
        boolean deleteScripts = "yes".equals(deleteScriptsString);

        File workingFile = ApplicationInst.getWorkingFile();
        ProjectInst projectInst = ProjectsManager.getCurrentInstance();

        // The project's type settings are captured before deletion, while the working file and
        // project instance still describe the project, because they are needed afterwards to
        // prepare system types.
        TypeSettings typeSettingsProject = TypeSettingsInfo.getSettingsForProject(workingFile, projectInst);

        DeleteProjectTask deleteProject = new DeleteProjectTask(this.contextBean.getUsername(),
            deleteScripts);
        // perform returns whether the current project should be reopened rather than replaced by
        // the default project.
        boolean reopen = deleteProject.perform();
        boolean isSqlite = ProjectsManager.getCurrentInstance().isSqliteDataSource();

        // with sqlite, the system types are prepared again after the project was reopened
        boolean prepareAfterDelete = isSqlite && reopen;

        // The user is logged out on both paths, before any reopen or replacement.
        LoginManager loginManager = new LoginManager();
        loginManager.performLogout(contextBean.getSessionBean());

        if (reopen) {
            try (DataHandle handle = DataHandle.createForLockJustLock()) {
                ProjectsManager.readProjectConfigurations();
            } catch (Exception e) {
                Log.error("Failed to read project configurations", e);
            }
            ProjectsManager.reopenCurrentProject(true);
        } else {
            // Closing is disabled for the deleted project before its working file is removed and
            // its workspace entry dropped.
            projectInst.setPerformClosing(false);

            FileUtils.deleteFile(workingFile);
            AppStateUsers.get().removeUserWorkspace(workingFile);

            // NOTE: open default project, as current got deleted
            ApplicationInst.readPersonalData(contextBean.getLn());
            // The default project is the project file found in the user configuration directory;
            // if none is found, that directory itself is opened.
            File projectFile = ApplicationConfigUtil
                .getExistingProjectFileForDirectory(Environment.getUserConfigDir());
            if (projectFile != null) {
                ApplicationInst.openProjectInFile(projectFile);
            } else {
                ApplicationInst.openProjectInDirectory(Environment.getUserConfigDir());
            }
        }

        if (prepareAfterDelete) {
            TransferResults result = new TransferResults();
            typeSettingsProject.setInitSystemInTarget(true);
            // System types are prepared again only for SQLite data sources that were reopened,
            // using the settings captured before deletion and with system initialisation in the
            // target enabled.
            PrepareDatasourceTask.prepareSystemTypes(typeSettingsProject, result, ln);
        }

        return new Command(CommandPath.SHOW_START);
    }

    private Command handleDeleteModule(Command command) {
        String moduleName = command.getValue("module");

        IDataContext dataContext = DataContext.create();

        DeleteModuleTask deleteModule = new DeleteModuleTask(dataContext, this.contextBean.getUsername(),
            moduleName);
        // perform returns the names of the deleted types, and the session's current type is reset
        // when it is among them.
        List<String> typesDeleted = deleteModule.perform();

        if (typesDeleted.contains(this.contextBean.getCurrentTypeInSession())) {
            this.contextBean.resetTypeInSession();
        }

        try (DataHandle handle = DataHandle.createForChangeProjectConfig()) {
            ProjectsManager.readProjectConfigurations();
        } catch (Exception e) {
            Log.error("Failed to read project configurations", e);
        }

        ProjectsManager.reopenCurrentProject(true);

        return new Command(CommandPath.MANAGE_PROJECT);
    }

    private Command handleDeleteType(Command command) {
        String typeName = command.getType();

        // The subtypes are resolved before the root is deleted, since they are found through the
        // root's definition; each is then deleted with the data context created for the root type.
        TypeDefinition rootType = MiscDataAccess.getInstance().getTypeDefinition(typeName);

        List<TypeDefinition> subtypes = MiscDataAccess.getInstance().getTypeDefinitionsOfNames(rootType.getSubtypes());

        IDataContext dataContext = this.contextBean.createContext(typeName);

        DeleteTypeTask deleteTask = new DeleteTypeTask(dataContext, this.contextBean.getUsername(), typeName);
        deleteTask.perform();

        // The session type is reset only when it equals the deleted root type; a current type that
        // is one of the subtypes stays set.
        if (EqualsUtil.isEqual(this.contextBean.getCurrentTypeInSession(), typeName)) {
            this.contextBean.resetTypeInSession();
        }

        for (TypeDefinition subtype : subtypes) {
            DeleteTypeTask deleteSubtypeTask = new DeleteTypeTask(
                dataContext,
                this.contextBean.getUsername(),
                subtype.getName());
            deleteSubtypeTask.perform();
        }

        ProjectsManager.reopenCurrentProject(true);

        return new Command(CommandPath.MANAGE_PROJECT);
    }

    private Command handleRenameType(Command command) {
        String typeName = command.getValue("old_type_name");
        String newTypeName = command.getValue("new_type_name");

        // The requested name is altered, if needed, so that it does not clash with a type already
        // in the current project, and the rename uses that result.
        newTypeName = ProjectInfo.getUnusedTypeName(ProjectsManager.getCurrentInstance(), newTypeName);

        ModuleModificationUtil.handleRenameType(this.contextBean.getUserLogin(),
            this.contextBean.getSessionBean().getSessionData(),
            typeName,
            newTypeName);

        ProjectsManager.reopenCurrentProject(true);

        // remove commands that are no longer valid
        CommandHistoryTool.removeInvalidCommands(ClientInstance.getInstance().getCommandHistory());

        this.contextBean.resetTypeInSession();

        // Web clients only close the rename dialog, while desktop clients return to project
        // management in the main window.
        if (Environment.isWeb()) {
            return new Command(CommandPath.CLOSE_DIALOG_ONLY);
        } else {
            return new Command(CommandPath.MANAGE_PROJECT).setInMainWindow(true);
        }
    }

    private Command handleResetRecent(Command command) {
        boolean deleteWriteOperations = command.getValueAsBoolean("writeOperations");
        boolean resetInProject = command.getValueAsBoolean("in_project", false);

        // With in_project=true, username is null and the per-user flag is false, so access history
        // is cleared for the whole project; otherwise only the current user's history is cleared.
        // writeOperations decides whether write operations are cleared as well.
        String username = (resetInProject ? null : this.contextBean.getUsername());

        try {
            AuxDataAccess.getInstance().clearAccessHistory(ProjectsManager.getCurrentName(), username,
                !resetInProject,
                deleteWriteOperations);
        } catch (Exception e) {
            Log.error("Error reseting recent information", e);
        }

        return command.getFollowingCommand();
    }

    private Command handleAddExample(Command command) {
        L.Ln ln = contextBean.getLn();

        String directory = command.getStringValue("directory");

        boolean addData = command.getBooleanValue("add_data", false);
        boolean addViews = command.getBooleanValue("add_views", false);

        String projectFilename = null;
        DataSourceConfigValues targetDataSource = null;

        // The working directory and target data source are taken before the example is opened,
        // because opening it replaces the current project. With no project open, the target is a
        // standalone XML file with the default configuration file name.
        File workingDirectory = ApplicationInst.getWorkingDirectory();

        if (ProjectsManager.hasCurrentInstance()) {
            targetDataSource = DataSourceConfigValues.createFromDataSource(
                ProjectsManager.getCurrentInstance().getConfiguration().getProjectDataSourceConfig());
        } else {
            targetDataSource = DataSourceConfigValues.create(DataSourceType.XML_STANDALONE_FILE,
                ApplicationConfigUtil.getProjectConfigurationDefaultFileName());
        }

        projectFilename = targetDataSource.getFilename();

        File exampleDirectory = ExamplesManager.getExamplesSubdir(directory, ln);
        ApplicationInst.openProjectInDirectory(exampleDirectory);

        // The type register now belongs to the example project, so every example type is copied;
        // data is copied only when add_data is set.
        List<String> typeNamesCopied = MiscDataAccess.getInstance().getTypeRegister().getTypeNames();

        TransferSettings copySettings = TransferSettings.create(
            typeNamesCopied);
        copySettings.setCopyData(addData);
        copySettings.setLn(ln);

        List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);
        ViewConfig viewFirst = viewConfigs.get(0);

        String firstViewName = viewFirst.getName();

        // Without add_views, only the example's first view is named for copying; that first view
        // is also the one opened at the end.
        if (!addViews) {
            copySettings.addViewCopied(firstViewName);
        }

        String viewToOpen = firstViewName;

        TypeSettings settingsNew = new TypeSettings();
        settingsNew.setBaseDirectory(workingDirectory);
        if (projectFilename != null) {
            settingsNew.setProjectFilename(projectFilename);
        }
        // The target is written into the working directory as project "Default", using the storage
        // and file name recorded earlier.
        settingsNew.setProjectName("Default");
        settingsNew.setStorage(targetDataSource);
        settingsNew.setDatatypes(typeNamesCopied);
        settingsNew.setStorageTarget(StorageOptions.StorageTarget.WORKDIR_FILE);

        TransferTask task = new TransferTask(settingsNew, copySettings);
        task.perform();

        // The target project is reopened from its file when a file name is known, and from the
        // working directory otherwise. The current user is then granted rights on each copied
        // type.
        if (projectFilename != null) {
            File workingFile = new File(workingDirectory, projectFilename);

            ApplicationInst.openProjectInFile(workingFile);
        } else {
            ApplicationInst.openProjectInDirectory(workingDirectory);
        }

        for (String typeName : typeNamesCopied) {
            UserRightOperations.applyUserRightsForUser(this.contextBean.getUserLogin(), null, typeName);
        }

        return new Command(CommandPath.OPEN_PROJECT_CONTENT).setView(viewToOpen);
    }

    private void addViewsForCopy(String directory, TransferSettings copySettings) {
        if ("customers".equals(directory)) {
            copySettings.addViewCopied("betriebe");
        } else if ("events".equals(directory)) {
            copySettings.addViewCopied("veranstaltung_list");
        } else if ("tasklist".equals(directory)) {
            copySettings.addViewCopied("hallo");
        }
    }

    private String setViewsLabel(String directory, String title, TransferSettings copySettings) {
        return copySettings.getViewLabels().keySet().iterator().next();
    }

    public Command getFollowingCommand() {
        // Returns the navigation command from the last successful handle call; it may be null, for
        // example after a declined Save As overwrite.
        return this.followingCommand;
    }

}
