/*
 * Handles the edit-text-item command from the details page. It adds, updates or removes one item
 * in a text list stored as a string attribute of a record, then commits the change. handle only
 * acts when a "title" value is present and otherwise reports no operation. After a successful
 * edit, followingCommand points back to showing the same record, and getFollowingCommand hands it
 * on.
 */
package com.ralrebex.htmlclient.operations.edit;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.fields.texts.TextListHtml;
import com.ralrebex.htmlclient.fields.texts.TextListItem;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

/**
 * Operations from show details page
 */
public class OperationHandlerControls extends AbstractOperationHandler {

	/**
	 * Supplies the data context and username used to open a DataHandle for each edit.
	 */
	private ContextHandler contextBean;

	@SuppressWarnings("unused")
	private IJsBridge browser;

	/**
	 * Not reset when handle returns no operation, so it keeps whatever an earlier call on this
	 * instance set.
	 */
	private Command followingCommand;

	public OperationHandlerControls(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command)
			throws Exception {

		// edit textlist item
		if (command.equalsPath(CommandPath.EDIT_TEXT_ITEM)) {
			// The title only has to be present, not filled; an empty title still reaches
			// handleEditTextitem, where it becomes null.
			String title = command.getValue("title");
			if (title != null) {
				handleEditTextitem(command);
				return ExecutionResult.getSuccess();
			}
		}

		return ExecutionResult.getNoOperation();
	}

	private void handleEditTextitem(Command command) {

		String attributeName = command.getValue("attributeName");
		String title = command.getValue("title");
		String text = command.getValue("text");
		String indexStr = command.getValue("index");
		// Blank title and text are turned into null, so that both being null below means "delete
		// this item".
		if (StringUtils.isEmptyText(title)) {
			title = null;
		}
		if (StringUtils.isEmptyText(text)) {
			text = null;
		}

		String typeName = command.getType();
		// Type and id come from the command, so the record edited is the one the page was showing.
		Long id = command.getIdFromString();

		try (DataHandle context = DataHandle.create(contextBean.createContext(),
				contextBean.getUsername());) {

			Record record = context.readRecord(RecordId.create(typeName, id));
			String currentValue = record.getStringValue(attributeName);

			boolean hasInput = title != null || text != null;
			// No index in the command means a new item is appended; with an index, the existing
			// item at that position is changed.
			boolean isNew = indexStr == null;

			TextListHtml textList = new TextListHtml(currentValue);
			if (isNew) {
				textList.addItem(title, text);
			} else {
				int index = IntegerUtil.parseInteger(indexStr);

				// E.g. index "2" with empty title and text removes the third item; with any text
				// it overwrites that item's title and text.
				if (title == null && text == null) {
					// delete
					textList.getItems().remove(index);
				} else {
					// update
					TextListItem item = textList.getItems().get(index);
					item.setTitle(title);
					item.setText(text);
				}
			}

			// persist
			boolean performUpdate = false;
			// A new item with no title and no text is not saved; an edit at an existing index is
			// always saved, whether it removed or updated the item.
			if (isNew) {
				if (hasInput) {
					performUpdate = true;
				}
			} else {
				performUpdate = true;
			}

			if (performUpdate) {
				// The list is serialized back with asStorageText, queued as an update and
				// committed at once with performChanges.
				record.setStringValue(attributeName, textList.asStorageText());
				context.addUpdate(record);
				context.performChanges();
			}
		} catch (Exception e) {
			// Errors are logged and passed on, so handle() does not report success.
			Log.error("Error editing text item", e);
			throw new IllegalStateException("Error editing text item", e);
		}

		// Only reached when no exception was thrown, since the catch rethrows.
		followingCommand = new Command(CommandPath.SHOW_RECORD).setId(typeName, id);
	}

	/**
	 * @return the followingCommand
	 */
	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
