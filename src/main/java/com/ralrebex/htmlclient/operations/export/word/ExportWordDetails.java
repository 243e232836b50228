/*
 * Exports a record's details page as a Word document. createWordDocumentDetails resolves the
 * record id and reads the field groups through ShowDetailsCommon and the subtype tables through
 * SubtypeReader. It then fills one WordDocument in a fixed order: the title and annotations, a
 * two-column label/value table per field group, one table per subtype row with that row's
 * annotations, and finally the record's attachments. The document's image counter is copied into
 * the settings before any content is built, so images made by ExportCommon take their numbers from
 * the document. document.write() runs only after all content has been appended.
 */
package com.ralrebex.htmlclient.operations.export.word;

import com.ralrebex.application.export.IExportCell;
import com.ralrebex.application.export.IExportContent;
import com.ralrebex.application.export.IExportDocument;
import com.ralrebex.application.export.IExportParagraph;
import com.ralrebex.application.export.IExportRow;
import com.ralrebex.application.export.IExportTable;
import com.ralrebex.application.export.content.ExportContentImagesExt;
import com.ralrebex.application.export.definitions.ExportPadding;
import com.ralrebex.application.export.definitions.ExportParagraphDef;
import com.ralrebex.application.read.SubtypeReader;
import com.ralrebex.application.word.WordDocument;
import com.ralrebex.application.word.util.WordContentUtil;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.ObjectCache;
import com.ralrebex.common.misc.ObjectCache.ICacheValueProvider;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.HandleInst;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.base.FieldsRow;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.dataclasses.subtype.SubtypePart;
import com.ralrebex.dataclasses.subtype.SubtypeTable;
import com.ralrebex.dataclasses.table.ColumnInfo;
import com.ralrebex.dataclasses.table.TableRow;
import com.ralrebex.dataclasses.table.TableValue;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.pages.ShowDetailsCommon;
import com.ralrebex.htmlclient.operations.export.ExportCommon;
import com.ralrebex.htmlclient.operations.export.content.ExportCreateContentImages;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;

import java.util.List;

public class ExportWordDetails {

	/**
	 * Create a Word document from the details page
	 * 
	 * @param contextHandler
	 * @param settings
	 * @param currentRecord
	 * @param recordIdFallback
	 * @return
	 * @throws Exception
	 */
	public static IExportDocument createWordDocumentDetails(ContextHandler contextHandler,
			ExportSettings settings, Record currentRecord, RecordId recordIdFallback) throws Exception {

		Ln ln = contextHandler.getLn();

		// The id taken from the request session wins, and the fallback is used only when the
		// session yields none. This id drives the reading of both the details and the subtypes.
		RecordId recordIdUsed = contextHandler.createRecordIdFromRequestSession();
		if (recordIdUsed == null) {
			recordIdUsed = recordIdFallback;
		}

		// This session flag is passed to SubtypeReader to decide whether deleted subtype rows are
		// read as well.
		boolean showDeletedSubtype = contextHandler.getSessionValueBoolean("show_deleted_subtype");

		ShowDetailsCommon detailsBeanCommon = new ShowDetailsCommon(ln, recordIdUsed, contextHandler.getCurrentContext());
		detailsBeanCommon.setCurrentRecord(currentRecord);

		HandleInst handleInst = HandleInst.get(contextHandler.getCurrentContext());
		SubtypeReader subtypesBeanCommon = new SubtypeReader(ln, handleInst, recordIdUsed, contextHandler.getUsername(),
				showDeletedSubtype);
		subtypesBeanCommon.setCurrentRecordFallback(currentRecord);

		List<FieldsGroup> details = detailsBeanCommon.getTableRowGroups();

		// Without field groups no document is built and null is returned, so callers must handle a
		// null result.
		if (details == null) {
			Log.warning("Cannot read record details", currentRecord, recordIdFallback, settings);
			return null;
		}

		// The id used for annotations and references is chosen in rising priority: the caller's
		// record, then the record the details reader holds, then the fallback id. For example, if
		// currentRecord is null and the reader loaded a record, that record's id is used; if
		// neither gives an id, the fallback is used.
		RecordId recordId = null;
		if (currentRecord != null) {
			recordId = currentRecord.getRecordId();
		}
		if (detailsBeanCommon.getCurrentRecord() != null) {
			recordId = detailsBeanCommon.getCurrentRecord().getRecordId();
		}
		if (recordId == null) {
			recordId = recordIdFallback;
		}

		WordDocument document = ExportWordCommon.createDocument(settings, false);
		// The settings share the document's counter, so image numbering continues across the
		// details, subtypes and attachments.
		settings.setImgCounter(document.getImgCounter());

		addDetails(contextHandler, document, detailsBeanCommon.getPageTitle(), details, settings, recordId);

		addSubtypesDetails(contextHandler, document, settings, subtypesBeanCommon.getSubtypeParts());

		// add attachments
		Record currentRecord2 = detailsBeanCommon.getCurrentRecord();
		// Attachments are read only when the details reader holds a record, and they use that
		// record's id rather than the recordId chosen above.
		if (currentRecord2 != null) {
			addAttachments(contextHandler.createContext(), document, settings, currentRecord2.getRecordId());
		}

		document.write();

		return document;
	}

	private static void addDetails(ContextHandler contextHandler, IExportDocument document, String title, List<FieldsGroup> details,
			ExportSettings settings, RecordId recordId) throws Exception {

		// The page title goes first and the record's annotations follow it, before any field
		// group.
		document.addParagraph(ExportParagraphDef.create(title, -1, true));

		ExportWordCommon.addAnnotations(contextHandler.createContext(), document, settings, recordId);

		// Fields whose name appears in this list are skipped. The list is used without a null
		// check, so the settings must supply a list.
		List<String> hiddenAttributes = settings.getHiddenValues();

		for (FieldsGroup group : details) {

			if (group.getParentTitle() != null) {
				document.addParagraph(ExportParagraphDef.create(group.getParentTitle(), 100, true));
			}

			if (group.getTitle() != null) {
				document.addParagraph(ExportParagraphDef.create(group.getTitle(), 100, true));
			}

			// Each field group gets its own two-column table: the label in cell 0 and the value in
			// cell 1.
			IExportTable table = document.addTable(2, ExportPadding.DEFAULT_CELL_PADDING);

			for (FieldsRow row : group.getRows()) {

				if (row.isDataRow()) {
					TableDataRow dataRow = (TableDataRow) row;
					for (FieldData field : dataRow.getFields()) {

						FieldTypeEnum typeEnum = field.getFieldDefinition().getTypeEnum();
						final boolean isText = typeEnum == FieldTypeEnum.Text;
						final boolean isComments = typeEnum == FieldTypeEnum.Comments;
						final boolean isPointsSelection = typeEnum == FieldTypeEnum.PointsSelection;

						// Only renderable types plus Text and Comments are exported; fields of any
						// other type are dropped without a warning.
						if (FieldDefinitionInfo.isRenderableValue(typeEnum) || isText || isComments) {

							if (hiddenAttributes.contains(field.getName())) {
								continue;
							}

							String label = field.getDisplayName();

							IExportContent content = null;

							// Comments need the context handler, references need the record id to
							// resolve links, and every other type goes through the generic content
							// builder.
							if (typeEnum == FieldTypeEnum.Comments) {
								content = ExportCommon.createCommentsContent(contextHandler, field, settings);
							} else if (typeEnum == FieldTypeEnum.Reference) {
								content = ExportCommon.createReferencesContent(contextHandler, field, recordId);
							} else {
								content = ExportCommon.createContent(field, settings);
							}

							// A missing content is only logged; the row is still added with a null
							// content, so the label still appears.
							if (content == null) {
								Log.warning("No content for field", label, field);
							}

							// Text fields span the whole row with no label. Every other exported
							// field gets a label and a value cell.
							if (isText) {
								table.addRowSpan(content);
							} else {
								IExportRow rowCreated = table.addRow(label, content);

								// remove first content for point selection
								if (isPointsSelection) {
									rowCreated.getCell(1).removeInitialContentIfHasContent();
								}
							}

						}
					}
				}

			}

			// The table is created with a first row, which the list export fills as its header.
			// The details layout appends its rows after that row and does not use it, so it is
			// removed once the group is filled.
			table.removeRow(0);

			// add empty paragraph as distance between tables
			document.addParagraph("");

		}

	}

	private static void addSubtypesDetails(ContextHandler contextHandler, IExportDocument document, ExportSettings settings,
			List<SubtypePart> subtypes) throws Exception {

		for (SubtypePart subtypePart : subtypes) {
			// Each subtype part gets one heading, and each row of its tables becomes a separate
			// two-column table.
			document.addParagraph(ExportParagraphDef.create(subtypePart.getTitle(), 100, true));

			for (SubtypeTable subtypeTable : subtypePart.getTables()) {

				final List<ColumnInfo> columnInfos = subtypeTable.getColumnInfo();
				final TypeDefinition typeDefinition = subtypeTable.getTypeDefinition();

				// Fresh settings per subtype table carry the document's image counter and the
				// subtype's type definition. Nothing else from the caller's settings is copied,
				// and hidden values are not checked for subtype fields.
				ExportSettings exportSettingsSubtype = new ExportSettings();
				exportSettingsSubtype.setImgCounter(document.getImgCounter());
				exportSettingsSubtype.setTypeDefinition(typeDefinition);

				// define lazy initialization provider to read attributes with given name
				ObjectCache<TypeAttribute> attributes = new ObjectCache<TypeAttribute>(
						new ICacheValueProvider<TypeAttribute>() {
							@Override
							public TypeAttribute getValue(String colname) {
								TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(colname);
								if (attribute == null) {
									Log.warning("Attribute not known", colname);
									return null;
								}
								return attribute;
							}
						});

				for (TableRow row : subtypeTable.getRows()) {

					RecordId recordId = row.getRecord().getRecordId();
					// Each subtype row's annotations go right before its table and use the
					// caller's settings, while the field contents below use the subtype settings.
					ExportWordCommon.addAnnotations(contextHandler.createContext(), document, settings, recordId);

					IExportTable table = document.addTable(2, ExportPadding.DEFAULT_CELL_PADDING);

					// Values are matched to column infos by position, so a row must not have more
					// values than the subtype table has columns.
					int i = 0;
					for (TableValue value : row.getValues()) {

						IExportRow tableRow = table.addRow();

						ColumnInfo columnInfo = columnInfos.get(i);
						String displayName = columnInfo.getDisplayName();

						TypeAttribute attribute = attributes.getEntry(value.getAttributeName());
						String valueStr = value.getValue();
						if (valueStr != null) {
							// The value is turned back from HTML line breaks into newlines for the
							// Word cell; only the exact "<br />" form is replaced.
							valueStr = valueStr.replaceAll("<br />", "\n");
						}

						IExportCell cell = tableRow.getCell(0);
						cell.setText(displayName);

						cell = tableRow.getCell(1);
						if (attribute != null) {
							FieldData field = new FieldData(attribute.getName(), displayName, valueStr,
									attribute.getFieldDefinition(), -1);

							IExportContent content;
							if (attribute.isReference()) {
								// References resolve against the subtype row's own record id, not
								// the parent record.
								content = ExportCommon.createReferencesContent(contextHandler, field, recordId);
							} else {
								content = ExportCommon.createContent(field, exportSettingsSubtype);
							}

							if (content != null) {
								cell.setContent(content);
							}

							// remove first content for point selection
							if (attribute.getFieldDefinition().isPointsSelection()) {
								cell.removeInitialContentIfHasContent();
							}

						} else {
							// With no attribute definition, the adjusted raw string is written as
							// plain text.
							cell.setText(valueStr);
						}

						i++;
					}

					table.removeRow(0);

					// add empty paragraph as distance between tables
					document.addParagraph("");

				}
			}
		}

	}

	/**
	 * Add attachments to a Word document
	 * 
	 * @param context
	 * @param document
	 * @param settings
	 * @param recordId
	 * @throws Exception
	 */
	private static void addAttachments(IDataContext context, IExportDocument document, ExportSettings settings,
			RecordId recordId) throws Exception {

		// Attachments are the "_attachment" records whose fortype and forid match the record's
		// type name and id.
		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("fortype", recordId.getTypeName());
		conditions.addLongIsCondition("forid", recordId.getId());

		List<Record> attachments = DataHandle.readRecords(context, "_attachment", conditions);
		if (attachments.isEmpty()) {
			return;
		}

		int i = 0;
		for (Record attachment : attachments) {
			// A blank paragraph separates consecutive attachments; none comes before the first
			// one.
			if (i != 0) {
				document.addParagraph(" ");
			}

			addAttachment(document, settings, attachment);

			i++;
		}
	}

	/**
	 * Add an attachment with its file name, image and comment
	 * 
	 * @param document
	 * @param settings
	 * @param attachment
	 */
	private static void addAttachment(IExportDocument document, ExportSettings settings, Record attachment) {
		String filename = attachment.getStringValue("filename");
		String comment = attachment.getStringValue("comment");

		boolean isImage = FileUtils.isImageFile(filename);

		document.addParagraph(filename);

		if (isImage) {
			// The image is placed in its own empty paragraph only when the builder returns
			// ExportContentImagesExt; any other result is ignored, and the file name and the
			// comment are still written.
			IExportContent image = ExportCreateContentImages.createImageMax700x700(filename, settings);
			if (image instanceof ExportContentImagesExt) {
				ExportContentImagesExt imagesContent = (ExportContentImagesExt) image;

				IExportParagraph paragraph = document.addParagraph((String) null);

				WordContentUtil.addImagesExt(paragraph, imagesContent);
			}
		}

		// The comment paragraph is added only when the attachment has a non-null comment.
		if (comment != null) {
			document.addParagraph(comment);
		}
	}

}
