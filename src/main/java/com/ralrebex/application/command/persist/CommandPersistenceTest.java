/*
 * Checks the mapping between a Command and a Record tree in both directions. persistCommand splits
 * the command path into the string values "action" and "subject" and puts each data entry into its
 * own sub-record under "data". readCommand rebuilds the path and the values from that same shape.
 */
package com.ralrebex.application.command.persist;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.data.Record;

import org.junit.Assert;
import org.junit.Test;

public class CommandPersistenceTest {

	@Test
	public void testPersistentCommand() {
		Command command = new Command(CommandPath.SAVE_RECORD);
		command.setData("vorname", "Thomas");
		command.setData("nachname", "Grünbaum");

		Record result = new CommandPersistence().persistCommand(command);

		// SAVE_RECORD maps to the action "save" plus the subject "record".
		Assert.assertEquals("save", result.getStringValue("action"));
		Assert.assertEquals("record", result.getStringValue("subject"));

		Record dataResult = result.getSubRecord("data");
		Record vornameRecord = dataResult.getSubRecord("vorname");
		Record nachnameRecord = dataResult.getSubRecord("nachname");

		// Each per-key sub-record holds its value as its own string value, read with the
		// no-argument getter.
		Assert.assertEquals("Thomas", vornameRecord.getStringValue());
		Assert.assertEquals("Grünbaum", nachnameRecord.getStringValue());
	}

	@Test
	public void testReadCommand() throws Exception {
		Record record = new Record("command");
		record.setStringValue("action", "save");
		record.setStringValue("subject", "record");

		Record dataRecord = new Record("data");
		record.addSubrecord(dataRecord);

		// The values are added under the "data" record, the same shape the first test reads back
		// from persistCommand.
		dataRecord.addSubValue("vorname", "Thomas");
		dataRecord.addSubValue("nachname", "Grünbaum");

		Command command = new CommandPersistence().readCommand(record);

		Assert.assertTrue(command.equalsPath(CommandPath.SAVE_RECORD));

		Assert.assertEquals("Thomas", command.getValue("vorname"));
		Assert.assertEquals("Grünbaum", command.getValue("nachname"));
	}

	@Test
	public void testReadCommandWithDataNull() throws Exception {
		// No subject and no data sub-record are set, so this test covers a command that has only
		// an action.
		Record record = new Record("command");
		record.setStringValue("action", "reload");

		Command command = new CommandPersistence().readCommand(record);

		Assert.assertTrue(command.equalsPath(CommandPath.RELOAD));
	}

}
