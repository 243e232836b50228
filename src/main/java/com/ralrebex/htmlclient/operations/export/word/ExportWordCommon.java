/*
 * Builds the Word document that the list and details exports share, and appends a record's
 * annotations to any export document. createDocument loads the template named in the settings from
 * the templates working directory when that file exists and its stream opens. Otherwise it starts
 * a blank document. Only a blank document goes through ExportUtil.prepareDocument, so a template's
 * own layout stays as loaded. addAnnotations reads the annotation records for a record id, puts
 * them in order and hands the list to the document.
 */
package com.ralrebex.htmlclient.operations.export.word;

import com.ralrebex.application.export.IExportDocument;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.word.WordDocument;
import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.htmlclient.operations.export.ExportUtil;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;
import com.ralrebex.htmlclient.parts.modify.AnnotationsUtil;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class ExportWordCommon {

	public static WordDocument createDocument(ExportSettings settings, boolean isList) throws Exception {
		WordDocument document = null;

		boolean hasTemplate = false;
		String template = settings.getTemplateWord();
		if (template != null) {
			File templateFile = new File(ApplicationInst.getWorkingDirectoryTemplates(), template);
			// A missing template file or a null stream is not an error here; either case falls
			// through to the blank document.
			if (templateFile.exists()) {
				InputStream stream = FileUtils.getInputStream(templateFile);
				if (stream != null) {

					document = new WordDocument(stream);

					hasTemplate = true;
				}
			}
		}
		if (document == null) {
			document = new WordDocument();
		}

		// hasTemplate is set only after a template stream was actually opened, so a named template
		// that could not be loaded still gets the prepared blank layout.
		if (!hasTemplate) {
			ExportUtil.prepareDocument(document, settings, isList);
		}

		return document;
	}

	/**
	 * Add annotations to an exported document
	 * 
	 * @param context
	 * @param document
	 * @param settings
	 * @param recordId
	 * @throws Exception
	 */
	public static void addAnnotations(IDataContext context, IExportDocument document, ExportSettings settings,
			RecordId recordId) throws Exception {
		// A null id only logs a warning and returns, so callers can pass ids that may be absent
		// without checking them first.
		if (recordId == null) {
			Log.warning("No record id to add annotations", settings);
			return;
		}

		ItemAnnotations annotations = readAnnotations(context, recordId);
		if (annotations == null) {
			return;
		}

		// The annotations are ordered before the list is taken, so the document receives them
		// already sorted.
		annotations.applyOrder();

		List<ItemAnnotation> annotationsList = annotations.getAnnotations();
		document.addAnnotations(annotationsList);

	}

	private static ItemAnnotations readAnnotations(IDataContext context, RecordId recordId) throws Exception {
		// The matching annotation records are read by the record's type name and id, with null
		// passed as the last argument, and then converted into ItemAnnotations.
		List<Record> existing = AnnotationsUtil.readAnnotationRecords(context, recordId.getTypeName(), recordId.getId(),
				null);
		return ItemAnnotations.getAnnotations(existing);
	}

}
