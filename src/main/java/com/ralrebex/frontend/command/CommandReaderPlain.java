/*
 * Command reader that adds nothing to CommandReaderBase.
 */
package com.ralrebex.frontend.command;

import com.ralrebex.application.command.CommandReaderBase;
import com.ralrebex.application.command.ICommandReader;

public class CommandReaderPlain extends CommandReaderBase implements ICommandReader {

}
