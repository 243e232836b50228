/*
 * Browser command reader that adds nothing of its own and uses the behaviour of CommandReaderBase
 * as it is.
 */
package com.ralrebex.web.command;

import com.ralrebex.application.command.CommandReaderBase;
import com.ralrebex.application.command.ICommandReader;

public class CommandReaderBrowser extends CommandReaderBase implements ICommandReader {

}
