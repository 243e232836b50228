/*
 * Builds the annotation editor for one or more selected records of a table. It parses the
 * selection into ids and reads each record's stored settings through AnnotationsUtil. It converts
 * them into annotations, merges them and passes the result to an EditAnnotationsControl. A hidden
 * "ids" field repeats the selection string so the submitted form keeps it.
 */
package com.ralrebex.htmlclient.parts.modify;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.ext.EditAnnotationsControl;

import java.util.List;

public class EditAnnotationsPart {

	/**
	 * Get annotations form and apply arguments for add annotation form
	 */
	public static XElement getEditAnnotations(L.Ln ln, IDataContext dataContext, String username, String tablename,
			String selectionIndicator) throws Exception {

		// Trimming happens before both the id parsing and the hidden field, so both see the same
		// string.
		if (selectionIndicator != null) {
			selectionIndicator = selectionIndicator.trim();
		}

		List<Long> selectedIds = IdUtils.getIdsOfFirstType(selectionIndicator);

		ItemAnnotations annotations = new ItemAnnotations();
		// A single record keeps all its annotations as stored. With several records, each record's
		// set is merged through addAllUnique instead of being appended.
		boolean isSingleRecord = (selectedIds.size() == 1);
		for (Long id : selectedIds) {
			List<Record> existing = AnnotationsUtil.readAnnotationRecords(dataContext, tablename, id, null);
			ItemAnnotations annotationsCreated = ItemAnnotations.getAnnotations(existing);
			if (annotationsCreated != null) {
				if (isSingleRecord) {
					annotations.addAll(annotationsCreated.getAnnotations());
				} else {
					annotations.addAllUnique(annotationsCreated);
				}
			}
		}

		// Ordering is applied once, after all records are merged.
		annotations.applyOrder();

		Div div = new Div();

		EditAnnotationsControl control = new EditAnnotationsControl(ln, username);
		control.setAnnotations(annotations);

		HiddenFieldHtml hiddenFieldRows = new HiddenFieldHtml("ids", selectionIndicator);
		div.addElement(hiddenFieldRows);

		div.addElement(control);

		return div;
	}

}
