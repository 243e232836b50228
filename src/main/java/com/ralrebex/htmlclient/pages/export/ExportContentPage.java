/*
 * Builds the export-destination page and returns it wrapped in one div. The first element is a
 * form with a table holding a data-type selector, a storage heading and file selection fields,
 * then a file-format choice. The file fields are preset to "export.zip" inside the directory given
 * by the current command's "path" value, and the form submits an EXPORT_CONTENT command. After the
 * form come the storage and save-target info areas, hidden helper fields, a linked stylesheet and
 * the shared save scripts, in that order.
 */
package com.ralrebex.htmlclient.pages.export;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.parts.config.NewOrSaveAs;
import com.ralrebex.htmlclient.parts.export.ExportContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Export element for export destination selection
 */
public class ExportContentPage implements IHasElement {

	private ContextHandler contextBean;

	public ExportContentPage(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Override
	public XElement getElement() {
		// With no "path" value the parent is null, and java.io.File then treats "export.zip" as a
		// relative name. getAbsolutePath later resolves it against the process working directory.
		String pathPreselection = contextBean.getCommand().getValue("path");
		File fileOut = new File(pathPreselection, "export.zip");

		Div div = new Div();

		L.Ln ln = this.contextBean.getLn();

		List<XElement> result = new ArrayList<XElement>();

		XTable main = new XTable();

		// A leading row spanning both columns with no values of its own.
		RowHtml row = main.addRow();
		row.setColSpan(2);

		// datatypes select
		row = main.addRow();
		row.addValue(L.getMandatoryColon(ln, "DataTypes"));
		row.addValue(NewOrSaveAs.createFieldDatatypes(ln, false, new ArrayList<String>()));

		// file destination
		row = main.addRow();
		row.addValue(new HeadingHtml(L.get(ln, "Storage"), 2));
		row.setColSpan(2);

		// add elements for storage selection
		NewOrSaveAs.addSelectFile(
			contextBean, main, ln, fileOut.getAbsolutePath(), !Environment.isMacDesktopSandbox());

		ExportContent.addFileFormat(contextBean, ln, main);

		// build form with elements and command
		Command saveCommand = new Command(CommandPath.EXPORT_CONTENT);
		FormHtml form = new FormHtml("export_content_form",
			contextBean.writeCommand(saveCommand));
		form.addContent(main);
		// Elements appear in the page in the order they are added to result, so the form comes
		// before the info areas and scripts.
		result.add(form.getElement());

		// infos
		result.add(NewOrSaveAs.getInfoAreasStorage(ln).getElement());
		result.add(NewOrSaveAs.getInfoAreasSaveTarget(ln).getElement());

		// hidden fields auxillary
		result.add(NewOrSaveAs.getHiddenFields().getElement());

		result.add(CssCollector.getFileLinked("interaction.css"));

		// addJsSaveCommon appends to result itself, so it must run before div.addAll copies the
		// list into the div.
		NewOrSaveAs.addJsSaveCommon(result);

		div.addAll(result);
		return div;
	}

}
