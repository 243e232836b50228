/*
 * Handles the HTML client's attachment and upload commands. These attach pending session uploads
 * to a record, discard one or all uploads, delete an attachment, edit an attachment's comment and
 * save the attachment order. handle dispatches on the command path, returning success for each
 * recognised path and no-operation otherwise. Each recognised branch stores the next command in
 * followingCommand, usually a reload or show-record of the affected record, which the caller reads
 * through getFollowingCommand after handle returns. Pending uploads are subrecords of the
 * session's uploads record, so attaching or removing one also removes its subrecord there.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.CmdCreator;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.application.operations.DeleteOperations;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.AttachmentsUtil;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.misc.UploadsDeleteUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.uploads.Upload;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;
import com.ralrebex.htmlclient.operations.operators.RecordOperationsUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class OperationHandlerAttachment extends AbstractOperationHandler {

	private ContextHandler contextBean;
	private IJsBridge browser;
	/**
	 * Set by handle and read afterwards through getFollowingCommand. A no-operation call leaves it
	 * unchanged, so it keeps whatever the previous recognised command stored.
	 */
	private Command followingCommand;

	public OperationHandlerAttachment(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}

	@Override
	public ExecutionResult handle(Command command) throws Exception {
		// Both paths share one loop. ADD_ATTACHMENT limits it to the upload whose filename equals
		// the command's filename value, while ADD_ALL_ATTACHMENTS leaves filenameOnly null so
		// every pending upload is attached.
		if (command.equalsPath(CommandPath.ADD_ALL_ATTACHMENTS) || command.equalsPath(CommandPath.ADD_ATTACHMENT)) {
			
			String typeName = command.getType();
			Long id = command.getIdFromString();
			String username = contextBean.getUsername();
			boolean hasRightEdit = UserRights.hasRightWriteForType(contextBean.getUserLogin(), typeName);
			
			// Without write rights nothing is attached, but the reload command below is still set
			// and success is still returned.
			if (hasRightEdit) {
				Record rootRecord = contextBean.getSessionBean().getUserState().getUploadsAvailableRecord();
				String filenameOnly = null;
				if (command.equalsPath(CommandPath.ADD_ATTACHMENT)) {
					filenameOnly = command.getValue("filename");
				}
				
				// On the web the filename arrives URL-encoded and must be decoded before it is
				// compared with upload filenames.
				if (Environment.isWeb()) {
					filenameOnly = UrlUtils.decodeUrlUTF8(filenameOnly);
				}
				
				RecordId recordId = RecordId.create(typeName, id);
				
				// i starts at -1 and is incremented before the filename filter, so it always
				// equals the upload's position in the full list, even for skipped uploads. The
				// comment form fields are numbered by that position: with uploads a, b, c and
				// filename b, b gets index 1 and its comment is read from fileupload_comment_1.
				int i = -1;
				List<Upload> uploads = Upload.getAll(rootRecord);
				for (Upload upload : uploads) {
					String filenameUpload = upload.getFilename();
					String filepathUpload = upload.getFilepath();
					
					i++;
					
					// determine if need to add one or add all
					if (filenameOnly != null && !filenameOnly.equals(filenameUpload)) {
						// next one
						continue;
					}
					
					// try to get comment
					String commentFieldName = "fileupload_comment_" + i;
					// The comment for this upload is read from the browser's form field of the
					// same name and cast to String.
					Map<String, Object> values = browser.getValues(Arrays.asList(new String[] { commentFieldName }), null, null);
					String comment = (String) values.get(commentFieldName);
					
					// In the rich client the file bytes are stored through MiscDataAccess. If
					// reading fails, the continue skips the subrecord removal at the end of the
					// loop, so that upload stays pending.
					if (Environment.isRichClient()) {
						File fileSource = new File(filepathUpload);
						byte[] fileBytes = FileUtils.readFileBytes(fileSource);
						if (fileBytes == null) { continue; }
						
						MiscDataAccess.getInstance().addAttachment(DataContext.create(), filenameUpload, typeName, recordId.getId(), comment, fileBytes, username);
						
						// Pasted data sits in a temporary file, so once stored that file is
						// deleted together with its parent directory.
						if (upload.isPastedData()) {
							FileUtils.deleteFileAndParent(fileSource);
						}
					} else {
						// Here the attachment record only refers to a file in the uploads
						// directory by name. Pasted data is first moved there under a name not yet
						// in use, and that possibly changed name is what gets recorded.
						String filenameTarget = filenameUpload;
						if (upload.isPastedData()) {
							File fileSource = new File(filepathUpload);
							File uploadsDirectory = AppStateSystem.get().getUploadsDirectory();
							File fileTarget = FileUtils.getUnusedFileInDirectory(uploadsDirectory, filenameUpload);
							
							// move file
							FileUtils.moveFileRenameIfNecessary(fileSource, fileTarget);
							filenameTarget = fileTarget.getName();
						}
						AttachmentsUtil.addAttachmentRecord(filenameTarget, comment, typeName, id, username);
					}
						
					// Taking the subrecord off the session's uploads record removes the upload
					// from the pending list once it is attached.
					rootRecord.removeSubrecord(upload.getRecord());
				}
				
				// Runs once after the loop, marking the record as updated even when no upload
				// matched the filename.
				RecordOperationsUtil.applyRecordUpdated(DataContext.create(), contextBean.getUsername(), recordId);
			}
			
			this.followingCommand = CmdInfo.getCommandForReload(contextBean.getCurrentViewName(), typeName, id);
			
			return ExecutionResult.getSuccess();
			
		} else if (command.equalsPath(CommandPath.REMOVE_UPLOAD)) {
			
			this.followingCommand = handleRemoveUpload(command);
			return ExecutionResult.getSuccess();
			
		} else if (command.equalsPath(CommandPath.REMOVE_UPLOADS)) {
			
			handleRemoveUploads(command);
			return ExecutionResult.getSuccess();
			
		} else if (command.equalsPath(CommandPath.REMOVE_ATTACHMENT)) {

			// The filename is decoded in every environment here, unlike the add branch, which
			// decodes only on the web.
			String filename = UrlUtils.decodeUrlUTF8(command.getValue("filename"));
			String typeName = command.getType();
			Long id = command.getIdFromString();
			RecordId recordId = RecordId.create(typeName, id);
			
			boolean hasRightEdit = UserRights.hasRightWriteForType(contextBean.getUserLogin(), typeName);
			
			if (hasRightEdit) {
				IDataContext dataContext = contextBean.createContext(typeName);
				// The attachment deletion and the update action on the owning record are queued on
				// one handle and committed together by performChanges.
				try (DataHandle handle = DataHandle.create(dataContext, contextBean.getUsername())) {
					
					DeleteOperations.deleteRecordAttachments(handle, recordId.getTypeName(), recordId.getId(), filename);

					RecordOperationsUtil.applyRecordAction(handle, DataConstants.AccessAction.UPDATE, recordId);
					
					handle.performChanges();
				}
			}
			
			this.followingCommand = new Command(CommandPath.SHOW_RECORD)
					.setId(typeName, id);
			
			return ExecutionResult.getSuccess();
			
		} else if (command.equalsPath(CommandPath.SAVE_ATTACHMENT_INFO)) {

			String comment = command.getValue("comment");
			String idStr = command.getValue("attachmentId");
			Long id = LongUtil.parseLong(idStr);
			
			// The owning type and id come from the attachment record itself, so write rights are
			// checked against the record the attachment belongs to. Without rights, the record is
			// shown unchanged.
			try (DataHandle handle = DataHandle.create(contextBean.createContext(), contextBean.getUsername())) {
				Record record = AttachmentsUtil.getAttachmentRecord(handle, id);
				if (!UserRights.hasRightWriteForType(contextBean.getUserLogin(), record.getStringValue("fortype"))) {
					this.followingCommand = new Command(CommandPath.SHOW_RECORD)
							.setId(record.getStringValue("fortype"), record.getLongValue("forid"));
					return ExecutionResult.getSuccess();
				}
				record.setStringValue("comment", comment);
				
				handle.addUpdateIgnoreHistory(record);
				
				String inTypeName = record.getStringValue("fortype");
				Long inId = record.getLongValue("forid");
				RecordId recordId = RecordId.create(inTypeName, inId);
				
				// update timestamp on record with attachment
				RecordOperationsUtil.applyRecordAction(handle, DataConstants.AccessAction.UPDATE, recordId);
				
				handle.performChanges();
				
				this.followingCommand = new Command(CommandPath.SHOW_RECORD)
						.setId(inTypeName, inId);
			}
			return ExecutionResult.getSuccess();
			
		} else if (command.equalsPath(CommandPath.SAVE_ATTACHMENT_ORDER)) {
			
			this.followingCommand = handleSaveOrder(command);
			return ExecutionResult.getSuccess();
			
		} else {
			
			return ExecutionResult.getNoOperation();
			
		}
	}
	
	/**
	 * Both the decoded filename and filepath must match. Only the first match is removed from the
	 * session list, its clipboard temp file or uploads file is deleted as needed, and the loop
	 * stops.
	 */
	private Command handleRemoveUpload(Command command) {
		String filename = command.getValue("filename");
		String filepath = command.getValue("filepath");

		filename = UrlUtils.decodeUrlUTF8(filename);
		filepath = UrlUtils.decodeUrlUTF8(filepath);
		
		Record rootRecord = contextBean.getSessionBean().getUserState().getUploadsAvailableRecord();
		List<Upload> uploads = Upload.getAll(rootRecord);
		
		for (Upload upload : uploads) {
			String filenameUpload = upload.getFilename();
			String filepathUpload = upload.getFilepath();
			
			// find upload
			if (EqualsUtil.isEqual(filename, filenameUpload) && EqualsUtil.isEqual(filepath, filepathUpload)) {
				rootRecord.removeSubrecord(upload.getRecord());
				UploadsDeleteUtil.deleteClipboardTempFileIfNecessary(upload);
				UploadsDeleteUtil.deleteUploadsFileIfNecessary(upload);
				break;
			}
		}

		return getCommandForUploadsChanged(command);
	}
	
	/**
	 * Clipboard temp files are deleted while the uploads are still listed under rootRecord, then
	 * clear drops every pending upload. Unlike handleRemoveUpload, this method stores the
	 * follow-up command itself.
	 */
	private void handleRemoveUploads(Command command) {
		Record rootRecord = contextBean.getSessionBean().getUserState().getUploadsAvailableRecord();
		
		UploadsDeleteUtil.deleteClipboardTempFiles(rootRecord);
		rootRecord.clear();
		
		this.followingCommand = getCommandForUploadsChanged(command);
	}

	private Command handleSaveOrder(Command command) {
		
		String attachments = command.getStringValue("attachments");
		applyAttachmentsOrder(attachments);
		
		return CmdCreator.getShowRecord(contextBean.getCurrentType(), contextBean.getCurrentId());
	}

	/**
	 * Each line of attachments names a file, and its line position becomes the orderindex of the
	 * current record's attachment with that filename; filenames not in the list get -1 from
	 * indexOf. Example: lines b.pdf and a.txt give b.pdf 0 and a.txt 1, and an unlisted c.doc gets
	 * -1.
	 */
	private void applyAttachmentsOrder(String attachments) {
		String typeName = contextBean.getCurrentType();
		Long id = contextBean.getCurrentId();
		
		// Attachments are selected by forid, so without a current id nothing can be read; a
		// warning is logged and the order stays unchanged.
		if (id == null) {
			Log.warning("Cannot read attachments without id", attachments);
			return;
		}
		
		// Empty lines are kept so that each filename's index counts blank lines too and matches
		// its line position in the submitted text.
		List<String> attachmentsList = StringUtils.splitByLineKeepEmpty(attachments);
		try (DataHandle handle = DataHandle.create(contextBean.createContext())) {
			// read attachments
			ReadConditions conditions = new ReadConditions();
			conditions.addStringIsCondition("fortype", typeName);
			conditions.addLongIsCondition("forid", id);
			List<Record> attachmentRecords = DataHandle.readRecords(contextBean.createContext(), "_attachment", conditions);
			
			// update record order index
			for (Record record : attachmentRecords) {
				String filename = record.getStringValue("filename");
				long index = attachmentsList.indexOf(filename);
				record.setLongValue("orderindex", index);
				handle.addUpdateIgnoreHistory(record);
			}
			
			handle.performChanges();
		} catch (Exception e) {
			Log.error("Error setting record attachments order", e);		
		}
	}

	/**
	 * On the web the current view is reloaded for the type and id taken from the command. The rich
	 * client instead runs the refreshUploads script, and any other environment gets null.
	 */
	private Command getCommandForUploadsChanged(Command command) {
		if (Environment.isWeb()) {
			String typeName = contextBean.getCurrentType(command);
			Long id = contextBean.getCurrentId(command);
			
			return CmdInfo.getCommandForReload(contextBean.getCurrentViewName(), typeName, id);
		} else if (Environment.isRichClient()) {
			return new Command(CommandPath.EXECUTE_JAVASCRIPT)
				.setJavascript(Js.getCall("refreshUploads"));
		} else {
			return null;
		}
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
}
