/*
 * Builds the save-as form for a project: a settings table with a data type choice, save target,
 * storage location and storage mode, posted with the SAVE_AS command. getBasicSettings returns the
 * form along with info areas, a show-progress checkbox, hidden fields, a stylesheet link and
 * shared save scripts. The two button-toggle scripts go to the context's end-of-file JavaScript
 * collector, not into the returned list.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonToggleDef;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.parts.config.NewOrSaveAs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveAsPage
{
	private ContextHandler contextBean;

	private String newTypeTitle;
	private String newTypeName;

	public SaveAsPage(ContextHandler contextBean, String newTypeTitle, String newTypeName) {
		this.contextBean = contextBean;
		this.newTypeTitle = newTypeTitle;
		this.newTypeName = newTypeName;
	}

	public List<XElement> getBasicSettings(String projectName, String pathPreselection)
		throws Exception
	{
		L.Ln ln = contextBean.getLn();

		List<XElement> result = new ArrayList<> ();

		XTable main = new XTable();

		RowHtml row = main.addRow();
		// The first row gets no values; it only spans both columns.
		row.setColSpan(2);

		row = main.addRow();
		row.addValue(L.getMandatoryColon(ln, "DataTypes"));
		row.addValue(NewOrSaveAs.createFieldDatatypes(ln, false, new ArrayList<> ()));

		row = main.addRow();
		row.addValue(new HeadingHtml(L.get(ln, "Storage"), 2));
		row.setColSpan(2);

		NewOrSaveAs.addSaveTarget(contextBean, main, ln, false, L.getMandatoryColon(ln, "SaveIn"), false);

		// In the Mac desktop sandbox the location is picked as a directory plus a separate file
		// name; elsewhere a single file selector is used, preselected with the full path.
		if (Environment.isMacDesktopSandbox())
		{
			File pathFull = FileUtils.getFileIfPossible(pathPreselection);
			// No directory is preselected. The file name is taken from pathPreselection only when
			// FileUtils resolves it to a file.
			String directoryPreselection = null;
			String filenamePreselection = null;

			if (pathFull != null)
			{
				filenamePreselection = pathFull.getName();
			}

			NewOrSaveAs.addDescription(contextBean, main, ln, L.get(ln, "MacSelectDirectory"), "storage_path_info1");
			NewOrSaveAs.addSelectDirectory(contextBean, main, ln, directoryPreselection);

			NewOrSaveAs.addDescription(contextBean, main, ln, L.get(ln, "MacEnterFilename"), "storage_path_info2");
			NewOrSaveAs.addSelectFilenameOnly(contextBean, main, ln, filenamePreselection);
		}
		else
		{
			NewOrSaveAs.addSelectFile(contextBean, main, ln, pathPreselection, true);
		}

		NewOrSaveAs.addStorageIcons(contextBean, main, ln, false);

		Command saveCommand = new Command(CommandPath.SAVE_AS);

		// The form wraps only the settings table; the info areas, checkbox and hidden fields
		// follow it as siblings in the result.
		FormHtml form = new FormHtml("edit_type_form", contextBean.writeCommand(saveCommand));
		form.addContent(main);

		result.add(form.getElement());

		result.add(NewOrSaveAs.getInfoAreasStorage(ln).getElement());
		result.add(NewOrSaveAs.getInfoAreasSaveTarget(ln).getElement());

		addShowProgress(result);

		result.add(NewOrSaveAs.getHiddenFields().getElement());

		// hidden input fields
		HiddenFieldHtml originalFilePath = new HiddenFieldHtml("initial_file_path", pathPreselection);
		// Carries the path the page was opened with along with the page's hidden inputs.
		result.add(originalFilePath.getElement());

		// javascript
		contextBean.getJsCollectorEndOfFile().addSnippet(ButtonToggleDef.getSelectJs(
			"target_file", NewOrSaveAs.getTargetButtonIdsStr(), "save_in"));

		// Each snippet passes a name, a button id list from NewOrSaveAs and a field name: here the
		// storage buttons with storage_mode, and in the call above the target buttons with
		// save_in.
		contextBean.getJsCollectorEndOfFile().addSnippet(ButtonToggleDef.getSelectJs(
			"project_xmlfile", NewOrSaveAs.getStorageButtonIdsStr(), "storage_mode"));

		result.add(CssCollector.getFileLinked("interaction.css"));

		NewOrSaveAs.addJsSaveCommon(result);

		return result;
	}

	private void addShowProgress(List<XElement> result)
	{
		L.Ln ln = contextBean.getLn();

		// show progress field
		Div div = new Div();
		// A right-aligned box holding the checkbox, which is created with true as its third
		// argument and given a localized tooltip.
		div.setStyle("text-align: right; margin-right: 10em;");

		CheckboxFieldHtml check = new CheckboxFieldHtml("show_progress", L.get(ln, "ShowProgress"), true);
		check.setTitle(L.get(ln, "ShowProgressTT"));
		div.addElement(check);

		result.add(div);
	}
}
