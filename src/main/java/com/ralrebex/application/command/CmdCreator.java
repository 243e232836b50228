/*
 * Builds Command objects for common navigation and settings actions through static factory
 * methods. Each call returns a new Command, configured with a CommandPath and data through its
 * setters. View commands route to SHOW_VIEW, SHOW_VIEWS_GROUP or SHOW_START depending on the
 * arguments. The colorize command saves an add-tags setting.
 */
package com.ralrebex.application.command;

import com.ralrebex.common.data.RecordId;
import com.ralrebex.configclasses.project.module.ViewConfig;

/**
 * Create commands for certain functions.
 */
public class CmdCreator
{

    public static Command getShowRecord(String typeName, Long id)
    {
        Command showRecord = new Command(CommandPath.SHOW_RECORD);
        showRecord.setId(typeName, id);

        return showRecord;
    }

    /**
     * @param viewName name of view to show, start page when null
     */
    public static Command getShowView(String viewName)
    {
        if (viewName != null)
        {
            return new Command(CommandPath.SHOW_VIEW).setView(viewName);
        }

        // A null view name falls back to the start page: getShowView(null) yields a SHOW_START
        // command with no view set.
        return new Command(CommandPath.SHOW_START);
    }

    public static Command getShowMostRecentView(String mostRecentView)
    {
        // Passing null when there is no recent view therefore yields the start page command.
        return getShowView(mostRecentView);
    }

    public static Command getShowViewCommand(String viewName, boolean isGroupView)
    {
        if (isGroupView)
        {
            return new Command(CommandPath.SHOW_VIEWS_GROUP).setView(viewName);
        }
        else
        {
            return new Command(CommandPath.SHOW_VIEW).setView(viewName);
        }
    }

    public static Command getShowViewCommand(ViewConfig viewConfig)
    {
        String viewName = viewConfig.getName();
        // Dispatches on the config's group flag, so group views go to SHOW_VIEWS_GROUP and the
        // rest to SHOW_VIEW.
        return getShowViewCommand(viewName, viewConfig.isGroupView());
    }

    public static Command getColorizeCommand(boolean singleRecord, String typeName, RecordId parentRecordId)
    {
        Command command = new Command(CommandPath.SAVE_SETTING).setData().setting("add-tags");
        command.setData("tag-type", "colorize");
        command.setData("scope", "user");
        // The boolean is sent as text, either "true" or "false".
        command.setData("single-record", "" + singleRecord);
        command.setType(typeName);

        // Parent type and id are added only when a parent record is given.
        if (parentRecordId != null)
        {
            command.setData("parenttype", parentRecordId.getTypeName());
            command.setData("parentid", parentRecordId.getIdString());
        }
        if (!singleRecord)
        {
            // Only multi-record colorizing calls setJavascriptParameterSelection, with both flags
            // true.
            command.setJavascriptParameterSelection(true, true);
        }

        return command;
    }
}
