/*
 * Creates one email message record for each record that a configured view's effective filter
 * selects, and inserts them all in one batch. The command supplies the view, the sender, the
 * attribute that holds each recipient address, the subject and content patterns, and an HTML flag.
 * Each source record fills the two patterns before its message is queued. All inserts are
 * committed together under a system write context, and any failure is only logged.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.util.FilterExtendedUtil;

import java.util.List;

/**
 * Methods to support creating email message records
 */
public class CreateEmailsOperations {
	
	/**
	 * Create email message records
	 */
	public static void createEmails(L.Ln ln, Command command, UserState userState) {
		String viewName = command.getStringValue("view");
		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);
		String typeName = viewConfig.getTypeName();
		
		String from = command.getStringValue("from");
		String emailAttribute = command.getStringValue("emails_attribute");
		
		String subject = command.getStringValue("message_subject");
		String content = command.getStringValue("message_content");
		boolean isHtml = command.getBooleanValue("format_html", false);
		
		TypeDefinition typeDef = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		// The filter is built from both the view configuration and the current user state, then
		// turned into read conditions for the view's type.
		FilterGroupDef filterGroup = FilterExtendedUtil.getEffectiveFilter(viewConfig, userState);
		ReadConditions conditions = FilterExtendedUtil.createReadConditions(ln, typeDef, filterGroup);
		
		TypeRenderInfo renderInfo = typeDef.getRenderInfo();
		
		// Reading and inserting both go through a system write context rather than the user's own
		// context.
		try (DataHandle dataHandle = DataHandle.create(DataContext.createSystemWriteContext())) {
			List<Record> records = dataHandle.readRecords(typeName, conditions);
			for (Record record : records) {
				Record messageRec = new Record("_message");
				messageRec.setStringValue("from", from);
				
				// The recipient comes from the attribute that the command names, so each source
				// record supplies its own address.
				String receiver = record.getStringValue(emailAttribute);
				messageRec.setStringValue("to", receiver);
				// Each message starts in state "created" with type "email", and the one HTML flag
				// applies to every message.
				messageRec.setStringValue("state", "created");
				messageRec.setStringValue("message_type", "email");
				messageRec.setBooleanValue("format_html", isHtml);
				
				// The subject and content are filled separately for each record using the type's
				// render info, so each message carries that record's values.
				String subjectReplaced = record.getFilledPattern(ln, subject, renderInfo);
				String contentReplaced = record.getFilledPattern(ln, content, renderInfo);
				messageRec.setStringValue("message_subject", subjectReplaced);
				messageRec.setStringValue("message_content", contentReplaced);
				
				// Inserts are only queued here, and nothing is written until performChanges after
				// the loop.
				dataHandle.addInsert(messageRec);
			}
			dataHandle.performChanges();
		}
		catch (Exception e) {
			// A failure anywhere, including in performChanges, is logged and not passed on to the
			// caller.
			Log.error("Error applying email creation", e);
		}
	}

}
