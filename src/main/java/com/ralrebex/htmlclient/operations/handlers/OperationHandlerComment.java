/*
 * Saves, edits and deletes comments on records. Each comment is stored as a _usersetting record
 * with settingtype record_comment, and the target's type and id go in fortype and forid. handle
 * recognises SAVE_COMMENT and EDIT_COMMENT_ITEM, queues the change on a DataHandle, commits it
 * with performChanges and then sets the follow-up command. Any other path, or an edit without a
 * comment value, returns no-operation.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

import java.util.Date;

public class OperationHandlerComment extends AbstractOperationHandler {

	private ContextHandler contextBean;
	private Command followingCommand;

	public OperationHandlerComment(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {
		if (command.equalsPath(CommandPath.SAVE_COMMENT)) {
			
			// The author is taken from the command rather than from the logged-in user. The target
			// is the context's current record, and scope stays null.
			String commentText = command.getValue("comment_text");
			String commentAuthor = command.getValue("comment_author");
			
			String typeName = contextBean.getCurrentType();
			Long id = contextBean.getCurrentId();
			
			String scope = null;
			String tagType = "record_comment";
			String typeNameSettings = "_usersetting";
			
			try (DataHandle handle = DataHandle.create(contextBean.createContext())) {
				addCommentRecord(handle, id, typeName, typeNameSettings, commentAuthor, scope, tagType, commentText);
				handle.performChanges();
			}
			
			this.followingCommand = new Command(CommandPath.SHOW_DOCUMENT_TEASER)
					.setType(contextBean.getCurrentType())
					.setId(id);
			
			return ExecutionResult.getSuccess();
			
		} else if (command.equalsPath(CommandPath.EDIT_COMMENT_ITEM)) {
			
			// A null comment means the value was absent, and the call falls through to
			// no-operation; an empty string is treated as a request to delete.
			String commentText = command.getValue("comment");
			
			if (commentText != null) {
				
				String tagType = "record_comment";
				String typeName = contextBean.getCurrentType(command);
				Long id = contextBean.getCurrentId(command);
				String scope = command.getValue("scope");
				Long settingId = command.getValueAsLong("context");
				String username = contextBean.getUsername();
				String typeNameSettings = "_usersetting";
				
				try (DataHandle handle = DataHandle.create(contextBean.createContext(), PageContext.create(username))) {
					// Empty text with a setting id deletes that comment, non-empty text with an id
					// rewrites it, and non-empty text without an id inserts a new comment.
					if (commentText.isEmpty()) {
						// an empty new comment has no record to delete
						if (settingId != null) {
							deleteCommentRecord(handle, RecordId.create(typeNameSettings, settingId));
						}
					} else  if (settingId != null) {
						updateCommentRecord(handle, settingId, username, commentText);
					} else {
						addCommentRecord(handle, id, typeName, typeNameSettings, username, scope, tagType, commentText);
					}
					handle.performChanges();
				}
				
				this.followingCommand = new Command(CommandPath.SHOW_RECORD)
						.setId(typeName, id);

				return ExecutionResult.getSuccess();
			}
		}
		
		return ExecutionResult.getNoOperation();
	}
	
	/**
	 * Builds a new setting row that ties details to the tagged record through fortype and forid.
	 * The row is only queued, so it is written when the caller runs performChanges.
	 */
	private void addCommentRecord(DataHandle handle, Long id, String typeNameToTag, String typeNameSettings, String username, String scope, String settingType, String details) 
			throws Exception 
	{
		Record record = new Record(typeNameSettings);
		record.setStringValue("scope", scope);
		record.setStringValue("user", username);
		record.setStringValue("settingtype", settingType);
		record.setStringValue("fortype", typeNameToTag);
		record.setLongValue("forid", id);
		record.setStringValue("details", details);
		
		handle.addInsertIgnoreHistory(record);
	}
	
	private void updateCommentRecord(DataHandle handle, Long settingId, String username, String details) 
			throws Exception 
	{
		// Reads the stored setting, overwrites its author with the editing user and stamps updated
		// with the current time; scope and target stay as stored.
		Record settingRecord = handle.readRecord(new RecordId("_usersetting", settingId));
		
		settingRecord.setStringValue("user", username);
		settingRecord.setStringValue("details", details);
		settingRecord.setDateValue("updated", new Date());

		handle.addUpdateIgnoreHistory(settingRecord);
	}
		
	private void deleteCommentRecord(DataHandle handle, RecordId recordId) 
			throws Exception 
	{
		handle.addDelete(recordId, false);
	}
	
	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}

}
