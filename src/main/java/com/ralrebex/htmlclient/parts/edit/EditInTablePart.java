/*
 * Builds the edit-in-table content for a view's record type as a JDOM element, without a button
 * bar or form wrapper.
 */
package com.ralrebex.htmlclient.parts.edit;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.frontend.content.EditTableContent;

import org.jdom2.Element;

public class EditInTablePart {

	/**
	 * Create edit-in-table content
	 *
	 * @param ln
	 * @param viewName
	 * @return
	 * @throws Exception
	 */
	public static Element addInTable( L.Ln ln, String viewName ) throws Exception {
		// The view name must have a view configuration, because its type name is read without a
		// null check.
		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration( viewName );

		EditTableContent editTable = new EditTableContent( viewConfig.getTypeName(), ln, false, true );
		editTable.setForViewName( viewName );
		editTable.setHasButtonBar( false );
		editTable.setAddForm( false );

		return editTable.getElement();
	}

}
