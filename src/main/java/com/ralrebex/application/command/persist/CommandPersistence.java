/*
 * Converts a Command to and from a Record tree, and readCommand reverses persistCommand. The
 * "command" record holds the action and the optional subject and subjectext as enum constant
 * names. A "data" subrecord holds one child per data entry, named by the key and holding the
 * value. Stored names must match CommandConstants constants exactly to be read back.
 */
package com.ralrebex.application.command.persist;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.common.data.Record;

import java.util.List;
import java.util.Map;

public class CommandPersistence {

	/**
	 * Create a record for the given command.
	 * 
	 * @param command
	 * @return
	 */
	public Record persistCommand(Command command) {
		
		Record record = new Record("command");
		
		// Action must be set on the command. Subject and subject extension are optional.
		record.setStringValue("action", command.getAction().toString());
		if (command.getSubject() != null) {
			record.setStringValue("subject", command.getSubject().toString());
		}
		if (command.getSubjectExt() != null) {
			record.setStringValue("subjectext", command.getSubjectExt().toString());
		}

		Record data = new Record("data");
		record.addSubrecord(data);
		
		// The key becomes the subrecord's type name, which readCommand reads back through
		// getTypeName.
		for (Map.Entry<String, String> entry : command.getData().entrySet()) {
			Record value = new Record(entry.getKey());
			value.setStringValue(entry.getValue());
			data.addSubrecord(value);
		}
	
		return record;
	}
	
	/**
	 * Read a command from the given record
	 * 
	 * @param record
	 * @return
	 * @throws Exception 
	 */
	public com.ralrebex.application.command.Command readCommand(Record record) throws Exception {
		
		com.ralrebex.application.command.Command command = new com.ralrebex.application.command.Command();
		
		try {
			String actionStr = record.getStringValue("action");
			// valueOf throws IllegalArgumentException for an unknown name and NullPointerException
			// when action is absent. Both are caught below, so the whole read returns null instead
			// of a partial command.
			CommandConstants.Action action = CommandConstants.Action.valueOf(actionStr);
			
			String subjectStr = record.getStringValue("subject");
			CommandConstants.Subject subject = subjectStr != null ? CommandConstants.Subject.valueOf(subjectStr) : null;
			
			String subjectExtStr = record.getStringValue("subjectext");
			CommandConstants.SubjectExt subjectExt = subjectExtStr != null ? CommandConstants.SubjectExt.valueOf(subjectExtStr) : null;
	
			command.setAction(action);
			command.setSubject(subject);
			command.setSubjectExt(subjectExt);
		}
		// invalid record
		catch (IllegalArgumentException e) {
			// do no setting
			return null;
		}
		catch (NullPointerException e) {
			// do no setting
			return null;
		}
		
		// A missing data subrecord is allowed, and the command is then returned with no data set.
		Record dataRecord = record.getSubRecord("data");
		if (dataRecord != null) {
			List<Record> values = dataRecord.getSubrecords();
			for (Record value : values) {
				String key = value.getTypeName();
				command.setData(key, value.getStringValue());
			}
		}

		return command;
	}
	
}
