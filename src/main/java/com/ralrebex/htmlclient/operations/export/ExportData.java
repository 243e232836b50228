/*
 * Produces input streams for exports of list and detail views: an Excel list through ExportExcel,
 * and Word lists and details through ExportWordList and ExportWordDetails. The Word paths first
 * pass their settings through prepareSettings. That method creates settings when none are given
 * and fills in the language and the type definition, plus the maximum image size for lists. The
 * Excel path hands its settings over unchanged.
 */
package com.ralrebex.htmlclient.operations.export;

import com.ralrebex.application.excel.ExcelDocument;
import com.ralrebex.application.export.IExportDocument;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.data.config.persistence.ShowListPersistence;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;
import com.ralrebex.htmlclient.operations.export.word.ExportWordDetails;
import com.ralrebex.htmlclient.operations.export.word.ExportWordList;

import java.io.InputStream;

public class ExportData {

    /**
     * Settings are not prepared here, and the current view name selects which list view is
     * exported.
     */
    public static InputStream getExcelListStream(ContextHandler contextHandler, DataTables tables,
    		ExportSettings settings)
            throws Exception {

        ExcelDocument document = ExportExcel.createExcelDocumentList(contextHandler, tables,
                contextHandler.getCurrentViewName(), settings);

        return document.getStream();
    }

    /**
     * @param settings may be null
     */
    public static InputStream getWordListStream(ContextHandler contextHandler, DataTables tables,
    		ExportSettings settings)
            throws Exception {

    	// forList is true, so the maximum image size follows the image heights configured for the
    	// current list view.
    	settings = prepareSettings(settings, contextHandler, true);

        IExportDocument document = ExportWordList.createWordDocumentList(contextHandler, tables,
                contextHandler.getCurrentViewName(), settings);

        return document.getStream();
    }

    /**
     * @param settings may be null
     * @return stream of the word document, null if no document was created
     */
    public static InputStream getWordDetailsStream(ContextHandler contextHandler, ExportSettings settings, Record record,
    		RecordId recordIdFallback)
    		throws Exception {

    	// forList is false, so any maximum image size already in settings is left as given.
    	settings = prepareSettings(settings, contextHandler, false);

        IExportDocument document = ExportWordDetails.createWordDocumentDetails(
        		contextHandler, settings, record, recordIdFallback);

        if (document == null) {
        	return null;
        }

        return document.getStream();
    }

	/**
	 * Changes and returns the same settings object when one is passed in, so the caller's instance
	 * is modified too.
	 */
	private static ExportSettings prepareSettings(ExportSettings settings, ContextHandler contextHandler,
			boolean forList) {
		if (settings == null) {
    		settings = new ExportSettings();
    	}

    	settings.setLn(contextHandler.getLn());

    	if (forList) {

    		// for list view, maximal image size depends on the list settings
    		String viewName = contextHandler.getCurrentViewName();

    		// A stored height of -1 means no height is set and is replaced by
    		// ShowListPersistence.IMAGE_HEIGHTS_DEFAULT; any other value is used directly as the
    		// maximum image size.
    		int imageHeights = contextHandler.getDisplayConfig().getListConfig().getShowListForViewOrMain(viewName)
    				.getImageHeightsInt();

    		if (imageHeights == -1) {
    			imageHeights = ShowListPersistence.IMAGE_HEIGHTS_DEFAULT;
    		}

    		settings.setMaxImageSize(imageHeights);
    	}

        // The type definition is needed later, for example by ExportCommon.createLabelSelect,
        // which looks up attributes in it by field name.
        TypeDefinition typeDefinition = contextHandler.getTypeDefinition();
        settings.setTypeDefinition(typeDefinition);

		return settings;
	}
}
