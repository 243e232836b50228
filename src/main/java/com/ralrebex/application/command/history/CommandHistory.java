package com.ralrebex.application.command.history;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.instance.IClientInstance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The history of commands
 */
public class CommandHistory {

	private List<Command> commandHistory = new ArrayList<Command>();
	/**
	 * Index of the current command. It is -1 for an empty history, otherwise 0 to size-1.
	 */
	private int commandHistoryPos = -1;
	
	private IClientInstance clientInstance;
	
	public CommandHistory(IClientInstance clientInstance) {
		this.clientInstance = clientInstance;
	}
	
	public void addToHistory(Command command) {
		
		// if we do have forward states, remove them
		int newSize = commandHistoryPos + 1;
		// Adding after going back drops the forward entries. With 5 entries at position 1, entries
		// 2 to 4 are removed, and the new command becomes position 2.
		while (commandHistory.size() > newSize) {
			commandHistory.remove(commandHistory.size() - 1);
		}
		
		commandHistory.add(command);
		commandHistoryPos = commandHistory.size() - 1;
	}
	
	/**
	 * Return the most recently added command
	 */
	public Command getMostRecentCommand() {
		if (commandHistoryPos < 0) {
			return null;
		}
		return commandHistory.get(commandHistoryPos);
	}
	
	public void goBack() {
		if (commandHistory.size() < 2) {
			return;
		}

		if (commandHistoryPos < 1) {
			return;
		}
		
		Command prevCommand = commandHistory.get(commandHistoryPos - 1);
		
		// The command runs before the position moves, so if it throws, the position stays where it
		// was.
		clientInstance.executeCommand(prevCommand, false, true);

		commandHistoryPos--;
	}
	
	public void goForward() {
		// This also covers an empty history: -1 > -2, so it returns.
		if (commandHistoryPos > commandHistory.size() - 2) {
			// we are already at the end
			return;
		}
		
		Command nextCommand = commandHistory.get(commandHistoryPos + 1);
		clientInstance.executeCommand(nextCommand, false, true);
		
		commandHistoryPos++;
	}

	/**
	 * @return true if it is possible to go back in history
	 */
	public boolean canGoBack() {
		if (commandHistoryPos > 0) {
			return true;
		}

		return false;
	}
	
	/**
	 * @return true if it is possible to go forward in history
	 */
	public boolean canGoForward() {
		if (commandHistoryPos < commandHistory.size() - 1) {
			return true;
		}

		return false;
	}
	
	/**
	 * @return the current position in the command history
	 */
	public int getCommandHistoryPos() {
		return commandHistoryPos;
	}
	
	/**
	 * Decrease the position in the history pointer.
	 * In case if elements are removed from the command history,
	 * but the history position should stay the same.
	 * 
	 * @param count
	 */
	public void decreaseHistoryPos(int count) {
		// The caller must keep the result between -1 and size-1. Nothing here clamps it.
		commandHistoryPos = commandHistoryPos - count;
	}
	
	/**
	 * Remove a given set of commands from history
	 * 
	 * @param toRemove
	 */
	public void removeAll(List<Command> toRemove) {
		
		if (toRemove.isEmpty()) {
			return;
		}
		
		Iterator<Command> it = commandHistory.iterator();
		int minusPos = 0;
		int i = 0;
		while (it.hasNext()) {
			Command current = it.next();
			// Every entry equal to an element of toRemove is removed, including duplicates.
			if (toRemove.contains(current)) {
				it.remove();
				
				// Only removals at or before the current position shift it. Removing indexes 1 and
				// 4 at position 3 moves it to 2.
				if (i <= commandHistoryPos) {
					minusPos++;
				}
			}
			i++;
		}
		
		commandHistoryPos -= minusPos;
		if (commandHistoryPos < 0 && !commandHistory.isEmpty()) {
			commandHistoryPos = 0;
		}
	}
	
	/**
	 * Get the current size of the history 
	 * 
	 * @return
	 */
	protected int getSize() {
		return commandHistory.size();
	}
	
	/**
	 * Get all commands in the history
	 * 
	 * @return
	 */
	protected List<Command> getCommands() {
		// This is the live list, not a copy. Changing it directly does not adjust the position.
		return commandHistory;
	}
	
	/**
	 * Get the command at the given index
	 * 
	 * @param index
	 * @return
	 */
	public Command get(int index) {
		return commandHistory.get(index);
	}
	
	/**
	 * Clear all history
	 */
	public void resetHistory() {
		commandHistory.clear();
		commandHistoryPos = -1;
	}
	
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(commandHistory.size() + "x:\n");
		
		int i = 0;
		for (Command command : commandHistory) {
			if (i > 0) {
				sb.append("\n");
			}
			// The current entry is marked with a leading asterisk.
			if (i == commandHistoryPos) {
				sb.append("* ");
			}
			sb.append(command.toStringSingleLine());
			i++;
		}
		
		sb.append("\n---\n");
		
		return sb.toString();
	}

}
