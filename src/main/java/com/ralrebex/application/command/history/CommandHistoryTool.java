/*
 * Prunes a CommandHistory in two ways. removeAny drops the run of consecutive same-path commands
 * ending at the current position. removeInvalidCommands drops commands whose type, fortype or view
 * no longer resolves. Both collect the commands first and hand the list to
 * CommandHistory.removeAll, which also moves the position back.
 */
package com.ralrebex.application.command.history;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool for manipulation of the command history.
 */
public class CommandHistoryTool {

	/**
	 * Remove all commands in the current command position and backwards
	 * which have the similar path. 
	 * 
	 * @param commandHistory
	 * @param commandPath
	 */
	public static void removeAny(CommandHistory commandHistory, CommandPath commandPath) {
		
		if (commandHistory == null) {
			return;
		}
		
		// Walks backward from the current position and stops at the first command with another
		// path, so only that contiguous run is removed. Example: history [A, P, P] at position 2
		// with path P collects both P entries, and removeAll leaves [A] at position 0. An empty
		// history has position -1, so the loop is skipped.
		int i = commandHistory.getCommandHistoryPos();
		
		List<Command> toRemove = new ArrayList<Command>();

		while (i >= 0) {
			Command command = commandHistory.get(i);
			if (command.equalsPath(commandPath) == false) {
				break;
			}
			
			toRemove.add(command);
			
			i--;
		}
	
		commandHistory.removeAll(toRemove);
	}

	/**
	 * Remove all commands referring to types or views that have become invalid.
	 * 
	 * @param commandHistory
	 */
	public static void removeInvalidCommands(CommandHistory commandHistory) {
		
		if (commandHistory == null) {
			return;
		}
		
		// Removals are applied after the loop because getCommands returns the live history list,
		// and removing from it while iterating would fail.
		List<Command> toRemove = new ArrayList<Command>();
		
		TypeRegister typeRegister = MiscDataAccess.getInstance().getTypeRegister();
		
		for (Command command : commandHistory.getCommands()) {
			
			String type = command.getType();
			
			boolean remove = false;
			
			if (CmdInfo.isDatatypeConfiguration(command)) {
				// Datatype configuration commands without a type are kept without any check.
				if (type == null) {
					// ignore
					continue;
				}

				// System types are never looked up in the register, but their fortype is still
				// checked below.
				if (TypeDefinitionInfo.isSystemType(type) == false) {
					if (typeRegister.hasTypeDefinition(type) == false) {
						remove = true;
					}
				}
				
				String fortype = command.getStringValue("fortype");
				if (fortype != null) {
					if (typeRegister.hasTypeDefinition(fortype) == false) {
						remove = true;
					}
				}
			}
			else if (CmdInfo.isShowingView(command)) {
				String viewName = command.getViewName();
				ViewConfig viewConfiguration = ConfigAccess.getInstance().getViewConfiguration(viewName);
				
				if (viewConfiguration == null) {
					remove = true;
				}
			}
			
			// This check runs for every command, independently of the branches above.
			if (command.equalsPath(CommandPath.EDIT_RECORD)) {
				String fortype = command.getStringValue("fortype");
				if (fortype != null) {
					if (typeRegister.hasTypeDefinition(fortype) == false) {
						remove = true;
					}
				}
			}
			
			if (remove) {
				toRemove.add(command);
			}
		}
		
		commandHistory.removeAll(toRemove);
	}

}
