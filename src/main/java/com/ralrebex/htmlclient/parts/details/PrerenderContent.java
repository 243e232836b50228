/*
 * Pre-renders per attribute the content that needs more than the attribute's plain value, storing
 * it in PrerenderedContent under the attribute name. Comments areas get a comment list plus an add
 * button when the display is editable. Change history areas get a changes list, externals areas a
 * file-link part, and text lists and references are rendered from the record. Attributes of any
 * other kind get no entry. The record is fetched through the provider only in the text-list and
 * reference branches, so a call without such attributes never asks the provider for it.
 */
package com.ralrebex.htmlclient.parts.details;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.filter.IRecordProvider;
import com.ralrebex.data.misc.RecordsCache;
import com.ralrebex.data.reference.ReferenceReadUtil;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.content.show.RenderFieldFrontend;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.controls.custom.ReferenceRendererExt;
import com.ralrebex.htmlclient.parts.ChangeHistoryPart;
import com.ralrebex.htmlclient.parts.CommentsPart;
import com.ralrebex.htmlclient.parts.FileLinkUrlPart;
import com.ralrebex.htmlclient.render.PrerenderedContent;
import com.ralrebex.htmlclient.state.ContextState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Provides objects to pre-render contents for records inputs.
 * 
 */
public class PrerenderContent {

	public static void addPrerenderedContent(Ln ln, RecordId recordId, IDataContext dataContext, DisplayCtx displayCtx,
			IRecordProvider recordProvider, Collection<TypeAttribute> attributes, PrerenderedContent prerendered)
			throws Exception {

		// Created once per call and shared by every reference attribute rendered in this loop.
		RecordsCache recordsCache = new RecordsCache(dataContext);

		for (TypeAttribute attribute : attributes) {
			String attributeName = attribute.getName();

			// The branches are tested in order and the first matching flag wins, so an attribute
			// reporting more than one kind is handled only by the earliest branch.
			if (attribute.isCommentsArea()) {
				CommentsPart comment = new CommentsPart(ln, recordId, dataContext);

				List<XElement> content = new ArrayList<XElement>();

				// The editable flag is passed to the list itself and also decides below whether
				// the add button is included.
				XElement commentsList = comment.getCommentsList(attributeName, displayCtx.isEditable());
				content.add(commentsList);

				if (displayCtx.isEditable()) {
					XElement addButton = comment.getAddCommentButton(attributeName);
					content.add(addButton);
				}

				prerendered.addSingleValue(attributeName, content);

			} else if (attribute.isChangeHistoryArea()) {

				ChangeHistoryPart changeHistoryPart = new ChangeHistoryPart(null); // TODO user access control handler

				XElement content = changeHistoryPart.getChangesList(attributeName, false);
				prerendered.addSingleValue(attributeName, Arrays.asList(content));

			} else if (attribute.isExternalsArea()) {

				// the part reads the record's type and id from the command of its context
				ContextHandler contextHandler = ContextState.getNewContext();
				// A separate context is created for each externals attribute, and its command
				// carries only the record id.
				contextHandler.setCommand(new Command().setId(recordId));
				FileLinkUrlPart part = new FileLinkUrlPart(contextHandler);

				prerendered.addSingleValue(attributeName, Arrays.asList(part.getElement()));

			} else if (attribute.isTextList()) {
				Record record = recordProvider.getRecord();
				// When the provider yields no record, no entry is added for this attribute.
				if (record != null) {
					String value = record.getStringValue(attributeName);
					List<XElement> prerenderedContent = RenderFieldFrontend.createPrerenderedTextList(ln, recordId,
							displayCtx, attributeName, value);
					prerendered.addSingleValue(attributeName, prerenderedContent);
				}
			} else if (attribute.isReference()) {

				Record record = recordProvider.getRecord();
				if (record != null) {

					// The display config patterns are read afresh for each reference attribute
					// that has a record.
					Map<String, String> displayConfigPatterns = DisplayConfigInfo
							.getDisplayConfigPatterns(ConfigAccess.getInstance().getDisplayConfigs(null));

					// The referenced records are read from the value of this attribute on the
					// record, then rendered using the shared cache and the patterns.
					List<Record> referenceRecords = ReferenceReadUtil.readReferencesFromRecordAttribute(dataContext, record,
							attributeName);

					Div rendered = ReferenceRendererExt.renderReferences(ln, recordsCache, referenceRecords,
							displayConfigPatterns);

					List<XElement> content = new ArrayList<XElement>();
					content.add(rendered);

					prerendered.addSingleValue(attributeName, content);
				}
			}
		}
	}

}
