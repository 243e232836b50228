package com.ralrebex.application.command;

import static org.junit.Assert.assertEquals;

import com.ralrebex.frontend.command.CommandReaderPlain;
import com.ralrebex.frontend.command.CommandWriterPlain;

import org.junit.Test;

public class CommandWriterBaseTest {

	/** a command whose context command has no subject (a configuration page's) is read back as written */
	@Test
	public void contextCommandWithoutSubject() {
		Command command = new Command(CommandPath.SAVE_RECORD);
		command.setContextCommand(new Command(CommandPath.RELOAD));
		String written = new CommandWriterPlain().writeCommand(command).substring(1);
		Command read = new CommandReaderPlain().readCommand(written);
		assertEquals(CommandConstants.Action.reload, read.getContextCommand().getAction());
		assertEquals(null, read.getContextCommand().getSubject());
	}

	/** a command whose following command has no subject (as the reader makes it without "subjectnext") is written and read back */
	@Test
	public void followingCommandWithoutSubject() {
		Command command = new Command(CommandPath.SAVE_RECORD);
		command.setFollowingCommand(new Command(CommandPath.RELOAD));
		String written = new CommandWriterPlain().writeCommand(command).substring(1);
		Command read = new CommandReaderPlain().readCommand(written);
		assertEquals(CommandConstants.Action.reload, read.getFollowingCommand().getAction());
		assertEquals(null, read.getFollowingCommand().getSubject());
	}

}
