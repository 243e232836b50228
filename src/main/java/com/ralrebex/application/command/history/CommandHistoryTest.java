/*
 * Checks that removing commands from a CommandHistory shrinks it and moves the current position
 * back so it still points at the last remaining entry. Each test fills a fresh history with
 * addToHistory, checks the position, calls removeAll, then checks size and position.
 */
package com.ralrebex.application.command.history;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;

import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

public class CommandHistoryTest {

	@Test
	public void testRemoveAll_einfach() {
		CommandHistory history = new CommandHistory(null);

		Command command1 = new Command(CommandPath.SHOW_START);
		Command command2 = new Command(CommandPath.EDIT_DETAILS);
		Command command3 = new Command(CommandPath.EDIT_DETAILS);

		history.addToHistory(command1);
		history.addToHistory(command2);
		history.addToHistory(command3);

		// The position is the zero-based index of the newest entry, so three adds give 2.
		Assert.assertEquals(2, history.getCommandHistoryPos());

		history.removeAll(Arrays.asList(command2, command3));

		Assert.assertEquals(1, history.getSize());
		// Only command1 is left, so the position falls from 2 to 0.
		Assert.assertEquals(0, history.getCommandHistoryPos());
	}

	@Test
	public void testRemoveAll_mitShowView() {
		CommandHistory history = new CommandHistory(null);

		Command command1 = new Command(CommandPath.SHOW_START);
		Command command2 = new Command(CommandPath.EDIT_DETAILS);
		Command command3 = new Command(CommandPath.EDIT_DETAILS);
		Command command4 = new Command(CommandPath.SHOW_VIEW);
		Command command5 = new Command(CommandPath.EDIT_DETAILS);

		history.addToHistory(command1);
		history.addToHistory(command2);
		history.addToHistory(command3);
		history.addToHistory(command4);
		history.addToHistory(command5);

		Assert.assertEquals(4, history.getCommandHistoryPos());

		// The removed commands are not contiguous, because command5 comes after the SHOW_VIEW
		// entry.
		history.removeAll(Arrays.asList(command2, command3, command5));

		Assert.assertEquals(2, history.getSize());
		// SHOW_START and SHOW_VIEW remain, so the position falls from 4 to index 1.
		Assert.assertEquals(1, history.getCommandHistoryPos());
	}

}
