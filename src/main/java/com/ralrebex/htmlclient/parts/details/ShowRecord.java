/*
 * Prepares one record for display, by id and optionally with an already loaded record. A
 * ShowDetailsCommon helper supplies the page title and the field layout. The title becomes a
 * level-2 heading with the record id as tooltip. getFieldsShown combines the field layout, a
 * display context built from the user's saved tab selection for the type, and content pre-rendered
 * by PrerenderContent into a DetailsHtmlCreator element. When no record object was given, the
 * pre-rendering falls back to the helper's current record.
 */
package com.ralrebex.htmlclient.parts.details;

import com.ralrebex.application.data.FieldsSet;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.IRecordProvider;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.pages.ShowDetailsCommon;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.controls.details.DetailsHtmlCreator;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.render.PrerenderedContent;

import java.io.File;
import java.util.Collection;

/**
 * Sub-part for showing a record.
 *
 */
public class ShowRecord {

	private Ln ln;
	private RecordId recordId;
	private Record record;
	private IDataContext dataContext;

	private ShowDetailsCommon showDetailsCommon;

	public ShowRecord(Ln ln, RecordId recordId, Record record, IDataContext dataContext) {
		this.ln = ln;
		this.recordId = recordId;
		this.record = record;
		this.dataContext = dataContext;

		this.showDetailsCommon = new ShowDetailsCommon(ln, recordId, dataContext);
		// setCurrentRecord is called only for a non-null record; with null, the record provider
		// below asks the helper for its current record instead.
		if (record != null) {
			this.showDetailsCommon.setCurrentRecord(record);
		}
	}

	/**
	 * @return null if not set
	 */
	public IHasElement getTitle() {
		String pageTitle = showDetailsCommon.getPageTitle();
		// Null or empty titles yield null, and callers must check for it, as DetailsViewHtml does
		// before adding the heading.
		if (pageTitle == null || pageTitle.isEmpty()) {
			return null;
		}
		HeadingHtml heading = new HeadingHtml(pageTitle, 2);
		// The tooltip is the text L.getColSp returns for "Id" followed by the record's id string.
		heading.setTooltip(L.getColSp(ln, "Id") + recordId.getIdString());
		return heading;
	}

	/**
	 * @param userState Session/login specific user state settings
	 */
	public IHasElement getFieldsShown(UserState userState, boolean hasRightEdit) throws Exception {

		// The steps run in a fixed order: field layout, then display context, then pre-rendering,
		// which needs that display context.
		String typeName = recordId.getTypeName();

		// fields layout
		FieldsSet fieldsSet = initFieldSet();

		// display config
		DisplayCtx displayCtx = createDisplayConfig(typeName, userState, hasRightEdit);

		// precalculated content
		PrerenderedContent prerendered = getPrerenderedContentOfRecord(displayCtx);

		return new DetailsHtmlCreator(fieldsSet, prerendered, displayCtx).getElement();
	}

	private DisplayCtx createDisplayConfig(String typeName, UserState userState, boolean hasRightEdit) {
		// The tab selection string is kept per type name in the user's state and passed unchanged
		// to DisplayCtx.get.
		String tabSelectionsStr = userState.getTabSelection(typeName);
		DisplayCtx displayCtx = DisplayCtx.get(ln, tabSelectionsStr);
		// The edit flag goes straight into the display context; PrerenderContent also reads it to
		// decide whether comments areas get an add button.
		displayCtx.setEditable(hasRightEdit);
		return displayCtx;
	}

	private FieldsSet initFieldSet() {
		FieldsSet detailsData = showDetailsCommon.getFieldsLayout();

		File uploadsDirectory = ApplicationInst.getWorkingDirectoryUploads();
		// The uploads directory is set on the layout returned by the helper on every call.
		detailsData.setUploadsDirectory(uploadsDirectory);

		return detailsData;
	}

	private PrerenderedContent getPrerenderedContentOfRecord(DisplayCtx displayCtx) throws Exception {
		String typeName = recordId.getTypeName();

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		Collection<TypeAttribute> attributes = typeDefinition.getAttributes();

		PrerenderedContent prerendered = new PrerenderedContent();

		IRecordProvider recordProvider = new IRecordProvider() {
			@Override
			public Record getRecord() throws Exception {
				// Checked on every call, so a record passed to the constructor always takes
				// precedence over the helper's current record.
				if (ShowRecord.this.record != null) {
					return ShowRecord.this.record;
				}
				return showDetailsCommon.getCurrentRecord();
			}
		};

		PrerenderContent.addPrerenderedContent(ln, recordId, dataContext, displayCtx, recordProvider, attributes, prerendered);

		return prerendered;
	}

}
