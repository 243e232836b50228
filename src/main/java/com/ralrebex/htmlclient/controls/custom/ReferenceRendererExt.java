/*
 * Turns reference records into a div holding a ButtonsListAreaHtml with one button per reference.
 * ReferencesReadSet resolves the records, with the display patterns, into Reference objects that
 * carry display texts. User references get a user icon and no command. Record references get a
 * SHOW_RECORD command aimed at the referenced type and id.
 */
package com.ralrebex.htmlclient.controls.custom;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.misc.RecordsCache;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferencePersistence;
import com.ralrebex.data.reference.ReferencesReadSet;
import com.ralrebex.htmlclient.controls.ButtonsListAreaHtml;
import com.ralrebex.htmlclient.controls.button.AreaButton;
import com.ralrebex.htmlclient.html.js.JsFunctions;

import java.util.List;
import java.util.Map;

public class ReferenceRendererExt {

	public static Div renderReferences(L.Ln ln, RecordsCache recordsCache,
			List<com.ralrebex.common.data.Record> referenceRecords, Map<String, String> displayConfigPatterns) {
		
		Div area = new Div();

		ButtonsListAreaHtml referencesList = new ButtonsListAreaHtml();

		ReferencesReadSet referencesSet = new ReferencesReadSet(ln, recordsCache);
		List<Reference> references = referencesSet.getRecordStrings(referenceRecords, displayConfigPatterns);

		for (Reference referenceBasic : references) {

			String label = referenceBasic.getDisplayText();

			AreaButton areaButton = null;

			// Every reference must be either a user or a record reference, because the type
			// attribute is set on areaButton after this branch.
			if (referenceBasic.isUserReference()) {
				areaButton = referencesList.addButton(label, null, null);
				areaButton.setImage("resources/img/frame/user_gray.svg");

			} else if (referenceBasic.isRecordReference()) {

				// from basic reference
				Reference reference = ReferencePersistence.fromRecord(referenceBasic.getSourceRecord());

				// building the command for the area-buttons
				Command showRecord = new Command(CommandPath.SHOW_RECORD);
				showRecord.setId(reference.getToType(), reference.getToId());
				// The stop-event call is attached to run after the show-record command.
				showRecord.setJavascriptAfter(JsFunctions.getStopEventCall());

				areaButton = referencesList.addButton(label, null, showRecord);
			}

			// always "button"
			areaButton.getExtraAttributes().add("type", "button");

		}

		area.addElement(referencesList);

		return area;
	}
	
}
