/*
 * Builds the extended export menu: Word and Excel export buttons, a target section for directory,
 * file name and overwrite that appears only in the rich client, and a floating panel of export
 * options. addPartExport is the entry point. getPartOptions first merges the stored preset named
 * in the user's project value "export_options_selected" with the session's last export record,
 * applying the preset first and the export record second. The add* helpers then read that one
 * merged Record to preselect their controls. Presets are read from project config "export_configs"
 * as a JSON array of records and matched by their "title". Control names and element ids here are
 * shared with client-side JavaScript such as openFloatarea, exportOptionsApplyVisible and
 * getExportOptions, so they must stay in step with it.
 */
package com.ralrebex.htmlclient.parts.menuext;

import com.ralrebex.application.appstate.AppStateMisc;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.misc.JsParam;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.application.state.ViewContext;
import com.ralrebex.application.word.util.SheetType;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.JsonUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.config.ConfigPersistence;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controls.InputFieldHtml;
import com.ralrebex.htmlclient.controls.RadioButtonHtml;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.controls.button.ButtonImgHtml;
import com.ralrebex.htmlclient.controls.io.SelectDirectoryHtml;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.html.flyout.FloatAreaHtml;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.html.misc.PathLinkHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.operations.export.ExportCommon;
import com.ralrebex.htmlclient.operations.export.ExportUtil;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;
import com.ralrebex.htmlclient.operations.operators.UserOperations;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtExport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static builders and constants and keeps no per-instance state; each call builds a
 * fresh element tree from the ContextHandler it is given.
 */
public class ExtMenuImportExport {

	/**
	 * Id given to the presets button; getOptionsPresets binds it to the flyout named by
	 * FLOAT_NAME_EXPORT_OPTIONS, which getFloatPresets also passes to its Flyout, so these two
	 * must stay paired.
	 */
	private static String BUTTON_NAME_EXPORT_OPTIONS = "_button_export_options_presets";
	private static String FLOAT_NAME_EXPORT_OPTIONS = "_float_export_options_presets";

	/**
	 * Shared group name for the three orientation radio buttons, which makes them one choice group
	 * in the form.
	 */
	private static String RADIO_BUTTONS_ORIENTATION = "_export_options_orientation";

	/**
	 * Public control names for the export target; they are set on the directory field, the
	 * filename field and the overwrite checkbox, and the overwrite id is also hard-coded in the
	 * jQuery selector jsShowOverwrite.
	 */
	public static String FIELD_TARGET_DIRECTORY = "_export_target_directory";
	public static String FIELD_TARGET_FILENAME = "_export_target_filename";
	public static String CHECKBOX_TARGET_OVERWRITE = "_export_target_overwrite";
	public static String LABEL_TARGET = "_export_target_label";


	/**
	 * @param contextBean
	 * @param target
	 */
	public static void addPartExport(ContextHandler contextBean, Div target) {
		// Both buttons come from MenuExtExport with a null second argument; they are appended
		// before the target and options, and the append order below is the display order.
		CmdItem buttonWord = MenuExtExport.getButtonWord(contextBean, null);
		CmdItem buttonExcel = MenuExtExport.getButtonExcel(contextBean, null);

		// The options wrapper is built here but appended last, so it always appears after the
		// buttons and, in the rich client, the target table.
		Div options = getPartOptions(contextBean);

		target.addElement(buttonWord);
		target.addElement(buttonExcel);
		// Export Target, desktop app only
		if (Environment.isRichClient()) {
			// Only this branch calls getPartExportTarget, so the directory and filename controls
			// exist only in the rich client.
			IHasElement targets = getPartExportTarget(contextBean);
			target.addElement(targets);
		}
		target.addElement(options);
	}

	/**
	 * Part export target (directory, file name)
	 *
	 * @param contextBean
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	private static IHasElement getPartExportTarget(ContextHandler contextBean) {
		// Builds a four-column table: a label, a field, an optional edit button, and a select
		// button. The export record from the session prefills it, and missing values switch the
		// layout to its edit-on-click form.
		L.Ln ln = contextBean.getLn();
		SessionHandler sessionHandler = contextBean.getSessionBean();

		// values from previous export, if available
		Record exportRecord = sessionHandler.getUserState().getExportRecord();

		// A Boolean wrapper is used because getStringAsBooleanValue is assigned straight into it;
		// the null check below avoids unboxing a null.
		Boolean overwrite = false;
		String directoryStr = null;
		String filenameStr = null;
		if (exportRecord != null) {
			overwrite = exportRecord.getStringAsBooleanValue("overwrite");
			directoryStr = exportRecord.getStringValue("directory");
			filenameStr = exportRecord.getStringValue("filename");
		}

		// With no directory in the last export record, the directory chosen through ExportCommon
		// is used as a fallback, shown as an absolute path.
		if (directoryStr == null) {
			File directorySelected = ExportCommon.getExportDirectorySelected(contextBean);
			if (directorySelected != null) {
				directoryStr = directorySelected.getAbsolutePath();
			}
		}

		// These two flags decide which edit buttons are added, whether the filename field starts
		// disabled, and whether the overwrite checkbox starts hidden.
		boolean hasDirectory = directoryStr != null;
		boolean hasFilename = filenameStr != null;

		XTable table = new XTable();
		table.setClassString("menu_extended_export_target");

		// field for directory

		StringBuilder sb = new StringBuilder();
		// Client script for the edit buttons. It hides the clicked button, goes up two parents
		// from the button to reach its row, enables that row's text input, clears the placeholder
		// and focuses the input. It depends on the button sitting inside a cell of the same row as
		// its field.
		sb.append("$(this).hide();");
		sb.append("$(this).parent().parent().find('input[type=text]').removeAttr('disabled');");
		sb.append("$(this).parent().parent().find('input[type=text]').attr('placeholder', null);");
		sb.append("$(this).parent().parent().find('input[type=text]').focus();");
		String jsFieldEnabled = sb.toString();
		// The overwrite id in these selectors must match CHECKBOX_TARGET_OVERWRITE, or editing the
		// filename would not reveal the checkbox.
		String jsShowOverwrite = "$('#_export_target_overwrite').show(); $('label[for=_export_target_overwrite]').show();";

		ButtonImgHtml buttonWriteDirectory = new ButtonImgHtml(
				null, null, "resources/img/common/edit-black.svg", jsFieldEnabled);

		// The filename edit button first reveals the overwrite checkbox and its label, then
		// enables the field, so overwrite becomes visible only once a filename can be typed.
		ButtonImgHtml buttonWriteFilename = new ButtonImgHtml(
				null, null, "resources/img/common/edit-black.svg", (jsShowOverwrite + jsFieldEnabled));

		buttonWriteDirectory.setClassButtonBorderlessSmall();
		buttonWriteFilename.setClassButtonBorderlessSmall();
		buttonWriteDirectory.setImageClassName("svg_icon_16");
		buttonWriteFilename.setImageClassName("svg_icon_16");
		buttonWriteDirectory.setTitle(L.get(ln, "ExportDirectoryEditTT"));
		buttonWriteFilename.setTitle(L.get(ln, "ExportFilenameEditTT"));

		// overwrite checkbox
		CheckboxFieldHtml checkOverwrite = new CheckboxFieldHtml(
				CHECKBOX_TARGET_OVERWRITE, L.get(ln, "ExportFileOverwrite"), true);
		checkOverwrite.setStyle("margin-left: 2px;");
		if (!hasFilename) {
			// overwrite only needed if filename is set
			checkOverwrite.setDisplayNone(true);
		}
		// The checkbox is ticked only for a stored true; false or a missing value leave it
		// unticked.
		if (overwrite != null && overwrite == true) {
			checkOverwrite.setChecked(true);
		}

		// The directory picker gets its own view context under the key "select_directory", and its
		// field is renamed to FIELD_TARGET_DIRECTORY.
		ViewContext context = contextBean.getViewContext("select_directory");
		SelectDirectoryHtml selectDirectory = new SelectDirectoryHtml(
				contextBean.getCommandHandler(), ln, context, directoryStr, null);
		selectDirectory.setFieldName(FIELD_TARGET_DIRECTORY);
		selectDirectory.setSelectButtonLabel(" ... ");
		selectDirectory.setResetSize(true);
		selectDirectory.setButtonTitle(L.get(ln, "ExportDirectorySelectTT"));
		selectDirectory.setSelectButtonClassname("button-style-mini flat-button-light");
		// are edited via dialog
		selectDirectory.setEnabled(false);
		selectDirectory.initComponents();

		// Both fields use the "ExportFilenameAuto" prompt by default; in the Mac sandbox the
		// directory field's prompt is replaced with "ExportDirectoryNeeded".
		String promptDirectory = L.get(ln, "ExportFilenameAuto");
		// Mac sandbox version needs a selected target directory
		if (Environment.isMacDesktopSandbox()) {
			promptDirectory = L.get(ln, "ExportDirectoryNeeded");
		}

		InputFieldHtml fieldDirectory = selectDirectory.getField();
		fieldDirectory.setPrompt(promptDirectory);

		// field for file name
		TextFieldHtml fieldFilename = new TextFieldHtml(
				FIELD_TARGET_FILENAME, filenameStr, -1);
		fieldFilename.setPrompt(L.get(ln, "ExportFilenameAuto"));

		if (!hasFilename) {
			// enabled by button click
			fieldFilename.setDisabled(true);
		}

		// The width of -1 given at construction is followed by resetSize, the same sizing that
		// setResetSize(true) asks for on the directory picker.
		fieldFilename.resetSize();

		// add to table layout

		RowHtml row;

		row = table.addRow();
		row.addValue(L.getColon(ln, "ExportDirectory"));
		row.addValue(fieldDirectory);

		// The directory edit button is offered only when no directory is known and this is not the
		// Mac sandbox. Otherwise an empty cell keeps the select button in the fourth column.
		if (!hasDirectory && !Environment.isMacDesktopSandbox()) {
			row.addValue(buttonWriteDirectory);
		} else {
			row.addValue("");
		}
		row.addValue(selectDirectory.getButton());

		row = table.addRow();
		row.addValue(L.getColon(ln, "ExportFilename"));
		row.addValue(fieldFilename);

		// Without a filename the edit button is added. In the Mac sandbox an empty cell comes
		// first, so the button lands in column four, because column three is empty in the sandbox
		// directory row. Elsewhere it sits in column three, under the directory edit button. With
		// a filename the row has just two cells.
		if (!hasFilename) {
			if (Environment.isMacDesktopSandbox()) {
				row.addValue("");
			}
			row.addValue(buttonWriteFilename);
		}

		// The empty first cell puts the overwrite checkbox under the fields column rather than
		// under the labels.
		row = table.addRow();
		row.addValue("");
		row.addValue(checkOverwrite);

		return table;
	}

	/**
	 * Export Options
	 *
	 * @param contextBean
	 * @return
	 */
	@SuppressWarnings({ "rawtypes" })
	private static Div getPartOptions(ContextHandler contextBean) {
		// Returns a wrapper holding the small "<" button and the float area it opens. All option
		// controls go into the float in the order the add calls are made.
		L.Ln ln = contextBean.getLn();

		// values from previous export, if available
		Record exportRecord = contextBean.getUserState().getExportRecord();

		// Title of the preset the user last selected, stored per user and project; null means no
		// preset is selected.
		String exportPresetSelected = UserOperations.getUserProjectValue(
				contextBean.getUsername(), "export_options_selected");

		List<Record> optionsStored = readOptions(contextBean);
		Record optionSelected = getOptionSelected(optionsStored, exportPresetSelected);

		// A fresh record is filled in two passes: the matching preset's values first, then the
		// last export's values. Either source may be missing, and the controls then use their own
		// defaults.
		Record currentExportOptions = new Record();
		if (optionSelected != null) {
			RecordUtils.applyValuesIgnoreHierarchy(optionSelected, currentExportOptions);
		}
		if (exportRecord != null) {
			RecordUtils.applyValuesIgnoreHierarchy(exportRecord, currentExportOptions);
		}

		String templateExcel = currentExportOptions.getStringValue("templateexcel");
		String templateWord = currentExportOptions.getStringValue("templateword");
		// A template counts as set when either the Word or the Excel template string has a value.
		// This one flag sets both the "use templates" checkbox and whether the templates block
		// starts hidden.
		boolean hasTemplate = StringUtils.isValue(templateWord) || StringUtils.isValue(templateExcel);

		Div wrapper = new Div();
		Div optionsInitial = new Div();
		optionsInitial.setStyle("padding-top: 0.5em;");

		// button to open float
		ButtonHtml button = new ButtonHtml("<");
		button.setStyle("margin-left: 1px;");
		button.setTitle(L.get(ln, "Options"));
		button.setClass("button-style-mini");
		button.setTypeButton();
		// Opens the float area by id; "_export_options_ext" must equal the id given to
		// FloatAreaHtml below, and the jQuery this lets the client place the float relative to the
		// button.
		button.getExtraAttribute().setOnClick(
				Js.getCall("openFloatarea", "_export_options_ext", Js.JsString.JQ_THIS));

		Div options = new Div();
		options.setStyle("padding-top: 0.5em;");

		// Options presets
		getOptionsPresets(options, contextBean, currentExportOptions, exportPresetSelected, optionsStored);

		// Word Layout
		addWordLayout(ln, currentExportOptions, options);

		addOptionsBorders(ln, currentExportOptions, options);

		// groups mode
		addOptionsGroups(ln, currentExportOptions, options);

		// misc export options
		addOptionsMisc(ln, currentExportOptions, options);

		// checkbox for use of template
		addOptionsTemplatesCheckbox(ln, options, hasTemplate);

		// Wraps both template selects and the reload controls. It starts hidden when no template
		// is set, and the templates checkbox's change handler calls exportOptionsApplyVisible on
		// the client.
		Div optionsTemplates = new Div();
		optionsTemplates.setId("_export_options_templates");
		if (!hasTemplate) {
			optionsTemplates.setDisplayNone();
		}

		// Word template
		addWordTemplate(ln, currentExportOptions, optionsTemplates);

		// Excel Template
		addExcelTemplate(ln, currentExportOptions, optionsTemplates);
		// Misc Template settings
		addOptionsTemplatesMisc(ln, contextBean, optionsTemplates);

		options.addElement(optionsTemplates);

		// Float area
		FloatAreaHtml floatArea = new FloatAreaHtml(
				"_export_options_ext", L.get(ln, "ExportOptions"), options);

		optionsInitial.addElement(button);
		wrapper.addElement(optionsInitial);
		wrapper.addElement(floatArea);

		return wrapper;
	}

	/**
	 * @param options
	 * @param contextBean
	 * @param currentExportOptions
	 * @param exportPresetSelected
	 * @param optionsStored
	 */
	@SuppressWarnings("rawtypes")
	private static void getOptionsPresets(Div options, ContextHandler contextBean,
			Record currentExportOptions, String exportPresetSelected, List<Record> optionsStored) {

		// A right-floated block holding the presets button, the selected preset's title, and the
		// flyout that lists the presets.
		Div div = new Div();
		div.setStyle("float: right;");

		ImgHtml imgPreset = new ImgHtml("resources/img/arrows/arrow_down_simple.gif");

		ButtonHtml buttonPresets = new ButtonHtml(null);
		buttonPresets.setStyle("margin-right: 4px;");
		buttonPresets.setContent(imgPreset);
		buttonPresets.setClass("button-style-mini");
		buttonPresets.getExtraAttribute().add("id", BUTTON_NAME_EXPORT_OPTIONS);
		buttonPresets.setTypeButton();

		// Registers on the page's JS collector that the presets button opens the presets flyout;
		// the ids used on both sides are the class constants.
		contextBean.getJsCollectorPageContent().addBinding().bindButtonToFloat(
				BUTTON_NAME_EXPORT_OPTIONS, FLOAT_NAME_EXPORT_OPTIONS, null, null, false);

		Flyout flyoutPresets = getFloatPresets(contextBean, optionsStored, exportPresetSelected);

		TableLayout layout = new TableLayout();
		layout.addElement(buttonPresets);

		// The selected title is shown even if no stored preset matches it, for example after that
		// preset was removed. It is cut to 30 characters by limitText.
		if (exportPresetSelected != null) {
			InfotextHtml infoPresetSelected = new InfotextHtml(
					StringUtils.limitText(exportPresetSelected, 30, -1));

			layout.addElement(infoPresetSelected);
		}

		div.addElement(layout);
		div.addElement(flyoutPresets);

		options.addElement(div);
	}

	/**
	 * Word layout options
	 *
	 * @param ln
	 * @param currentExportOptions
	 * @param options
	 */
	@SuppressWarnings("rawtypes")
	private static void addWordLayout(
			L.Ln ln,
			Record currentExportOptions,
			Div options) {

		// Sheet and orientation come from the merged options. A missing sheet falls back to the
		// localized "ExportDefaultSheet" text, and a missing orientation falls back to the AUTO
		// string.
		String sheetSelected = currentExportOptions.getStringValue("sheetword");
		String orientation = currentExportOptions.getStringValue("orientation");

		if (sheetSelected == null) {
			sheetSelected = L.get(ln, "ExportDefaultSheet");
		}
		if (orientation == null) {
			orientation = ExportUtil.getOrientationStr(ExportSettings.ExportOrientation.AUTO);
		}

		// Each radio's value is the string ExportUtil gives for its orientation. A stored value
		// equal to none of the three leaves all radios unselected.
		String valueAuto = ExportUtil.getOrientationStr(ExportSettings.ExportOrientation.AUTO);
		String valuePortrait = ExportUtil.getOrientationStr(ExportSettings.ExportOrientation.PORTRAIT);
		String valueLandscape = ExportUtil.getOrientationStr(ExportSettings.ExportOrientation.LANDSCAPE);

		RadioButtonHtml radioAuto = new RadioButtonHtml(
				"_export_options_orientation_auto", valueAuto, L.get(ln, "OrientationAuto"), RADIO_BUTTONS_ORIENTATION);
		RadioButtonHtml radioPortrait = new RadioButtonHtml(
				"_export_options_orientation1", valuePortrait, L.get(ln, "OrientationPortrait"), RADIO_BUTTONS_ORIENTATION);
		RadioButtonHtml radioLandscape = new RadioButtonHtml(
				"_export_options_orientation2", valueLandscape, L.get(ln, "OrientationLandscape"), RADIO_BUTTONS_ORIENTATION);

		radioAuto.setTitle(L.get(ln, "ExportOptionsWordOrientationAuto"));

		if (EqualsUtil.isEqual(valueAuto, orientation)) {
			radioAuto.setSelected(true);
		} else if (EqualsUtil.isEqual(valuePortrait, orientation)) {
			radioPortrait.setSelected(true);
		} else if (EqualsUtil.isEqual(valueLandscape, orientation)) {
			radioLandscape.setSelected(true);
		}

		SelectHtml sheetSize = new SelectHtml(
				"_export_options_sheet_word", L.get(ln, "ExportSheetWordTT"), sheetSelected);
		// One select entry per SheetType, with the keyword as value and "title (width x height)"
		// as text; for example title "X", width 10 and height 20 give "X (10 x 20)".
		for (SheetType sheet : SheetType.sheetTypes) {
			String text = sheet.title + " (" + sheet.widthUser + " x " + sheet.heightUser + ")";
			sheetSize.add(sheet.keyword, text);
		}

		Div labelFormat = new Div(L.getColSp(ln, "ExportFormatWord"));
		labelFormat.setStyle("padding-bottom: 0.2em; padding-top: 0.8em;");
		options.addElement(labelFormat);

		Div contentFormat = new Div();
		Div contentLayout = new Div();
		contentFormat.setStyle("padding-left: 2em;");
		contentLayout.setStyle("padding-left: 2em;");

		contentFormat.addElement(sheetSize);

		// Portrait and landscape are stacked in one cell with the auto radio in the next cell, all
		// indented 2em under the format label.
		TableLayout hochQuerOptinos = new TableLayout();
		Div contentQuerHoch = new Div();
		Div contentAuto = new Div();

		contentQuerHoch.addElement(radioPortrait);
		contentQuerHoch.addElement(new Br());
		contentQuerHoch.addElement(radioLandscape);
		contentAuto.addElement(radioAuto);

		hochQuerOptinos.add(contentQuerHoch);
		hochQuerOptinos.add(contentAuto);

		contentLayout.addElement(hochQuerOptinos);

		options.addElement(contentFormat);
		options.addElement(contentLayout);
	}

	/**
	 * Template setting for Word export
	 *
	 * @param ln
	 * @param currentExportOptions
	 * @param options
	 */
	@SuppressWarnings("rawtypes")
	private static void addWordTemplate(
			L.Ln ln,
			Record currentExportOptions,
			Div options) {

		// The select lists an empty entry, then every Word template from AppStateMisc, then the
		// saved template if the list lacks it. The saved value can therefore still be shown as
		// selected.
		String templateSelected = currentExportOptions.getStringValue("templateword");

		SelectHtml templatesList = new SelectHtml(
				"_export_options_template_word", L.get(ln, "ExportTemplateWordTT"), templateSelected);
		templatesList.setStyle("max-width: 15em;");
		// The empty value stands for "no template" and is what an unset selection maps to.
		templatesList.add("", "");

		List<String> exportTemplatesWord = AppStateMisc.getExportTemplatesWord();
		for (String template : exportTemplatesWord) {
			templatesList.add(template, template);
		}
		if (templateSelected != null && !exportTemplatesWord.contains(templateSelected)) {
			// still add if saved template does not exist anymore
			templatesList.add(templateSelected, templateSelected);
		}

		Div labelFormat = new Div(L.getColSp(ln, "ExportTemplateWord"));
		labelFormat.setStyle("padding-bottom: 0.2em; padding-top: 0.3em;");
		options.addElement(labelFormat);

		Div contentFormat = new Div();
		contentFormat.setStyle("padding-left: 2em;");

		contentFormat.addElement(templatesList);

		options.addElement(contentFormat);
	}

	/**
	 * Template setting for Excel export
	 *
	 * @param ln
	 * @param currentExportOptions
	 * @param options
	 */
	@SuppressWarnings("rawtypes")
	private static void addExcelTemplate(
			L.Ln ln,
			Record currentExportOptions,
			Div options) {

		// Same layout as the Word template select, but fed from the Excel templates list and the
		// "templateexcel" key.
		String sheetSelected = currentExportOptions.getStringValue("templateexcel");

		SelectHtml sheetSize = new SelectHtml(
				"_export_options_template_excel", L.get(ln, "ExportTemplateExcelTT"), sheetSelected);
		sheetSize.setStyle("max-width: 15em;");
		sheetSize.add("", "");

		List<String> exportTemplatesExcel = AppStateMisc.getExportTemplatesExcel();
		for (String template : exportTemplatesExcel) {
			sheetSize.add(template, template);
		}

		if (sheetSelected != null && !exportTemplatesExcel.contains(sheetSelected)) {
			// still add if saved template does not exist anymore
			sheetSize.add(sheetSelected, sheetSelected);
		}

		Div labelFormat = new Div(L.getColSp(ln, "ExportTemplateExcel"));
		labelFormat.setStyle("padding-bottom: 0.2em; padding-top: 0.3em;");
		options.addElement(labelFormat);

		Div contentFormat = new Div();
		contentFormat.setStyle("padding-left: 2em;");

		contentFormat.addElement(sheetSize);

		options.addElement(contentFormat);
	}

	/**
	 * Options for the borders
	 *
	 * @param ln
	 * @param currentExportOptions
	 * @param options
	 */
	@SuppressWarnings("rawtypes")
	private static void addOptionsBorders(
			L.Ln ln,
			Record currentExportOptions,
			Div options) {

		// Margin values are read as strings and placed in the fields as they are; this code does
		// no parsing or range check.
		String marginLeft = currentExportOptions.getStringValue("marginleft");
		String marginRight = currentExportOptions.getStringValue("marginright");
		String marginTop = currentExportOptions.getStringValue("margintop");
		String marginBottom = currentExportOptions.getStringValue("marginbottom");

		// Table for 2 columns in options
		XTable tableMain = new XTable();

		// The outer table has a single row: the "ExportBorders" label in one cell and the inner
		// icon-and-field table in the next.
		RowHtml rowMain = tableMain.addRow();

		tableMain.setStyle("margin-top: 0.5em;");

		ImgHtml imgLeft = new ImgHtml("resources/img/arrows/arrow_simple_left.svg");
		ImgHtml imgRight = new ImgHtml("resources/img/arrows/arrow_simple_right.svg");
		ImgHtml imgTop = new ImgHtml("resources/img/arrows/arrow_simple_top.svg");
		ImgHtml imgBottom = new ImgHtml("resources/img/arrows/arrow_simple_bottom.svg");
		imgLeft.setStyle("width: 12px; height: 12px;");
		imgRight.setStyle("width: 12px; height: 12px;");
		imgTop.setStyle("width: 12px; height: 12px;");
		imgBottom.setStyle("width: 12px; height: 12px;");

		XTable table = new XTable();

		// Row one holds arrow icons and row two holds the fields, in the same left, right, top,
		// bottom order, so each icon sits above the field it labels.
		RowHtml row1 = table.addRow();
		RowHtml row2 = table.addRow();

		row1.addValue(imgLeft);
		row1.addValue(imgRight);
		row1.addValue(imgTop);
		row1.addValue(imgBottom);

		String fieldStyles = "border: 1px solid #ddd; padding: 0.2em 0.6em;";

		TextFieldHtml fieldLeft = new TextFieldHtml("_margin_left", marginLeft, 2);
		TextFieldHtml fieldRight = new TextFieldHtml("_margin_right", marginRight, 2);
		TextFieldHtml fieldTop = new TextFieldHtml("_margin_top", marginTop, 2);
		TextFieldHtml fieldBottom = new TextFieldHtml("_margin_bottom", marginBottom, 2);

		fieldLeft.setStyle(fieldStyles);
		fieldRight.setStyle(fieldStyles);
		fieldTop.setStyle(fieldStyles);
		fieldBottom.setStyle(fieldStyles);

		row2.addValue(fieldLeft);
		row2.addValue(fieldRight);
		row2.addValue(fieldTop);
		row2.addValue(fieldBottom);

		Div labelBorders = new Div(L.getColon(ln, "ExportBorders"));
		labelBorders.setStyle("padding-bottom: 0.2em; padding-top: 1.1em; padding-right: 0.3em;");

		Div content = new Div();
		content.addElement(table);

		rowMain.addValue(labelBorders);
		rowMain.addValue(content);

		options.addElement(tableMain);
	}

	/**
	 * Options for grouping
	 *
	 * @param ln
	 * @param currentExportOptions
	 * @param options
	 */
	@SuppressWarnings({ "rawtypes" })
	private static void addOptionsGroups(
			L.Ln ln,
			Record currentExportOptions,
			Div options) {

		// A missing groups mode defaults to "separated". The select offers five fixed keys: none,
		// separated, sections, column_single and column_fill.
		String groupsModeSelected = currentExportOptions.getStringValue("groupsMode");
		if (groupsModeSelected == null) {
			groupsModeSelected = "separated";
		}
		SelectHtml groupsMode = new SelectHtml(
				"_export_groups_mode", L.get(ln, "ExportGroupTT"), groupsModeSelected);

		groupsMode.add("none", L.get(ln, "ExportGroupNone"));
		groupsMode.add("separated", L.get(ln, "ExportGroupSeparated"));
		groupsMode.add("sections", L.get(ln, "ExportGroupSections"));
		groupsMode.add("column_single", L.get(ln, "ExportGroupColumnSingle"));
		groupsMode.add("column_fill", L.get(ln, "ExportGroupColumnFill"));

		Div divHeading = new Div(L.getColSp(ln, "ExportGroups"));
		divHeading.setStyle("padding-bottom: 0.2em; padding-top: 1.2em;");
		options.addElement(divHeading);
		options.addElement(groupsMode);
		options.addElement(new Br());
	}

	/**
	 * Further options
	 *
	 * @param ln
	 * @param exportRecord
	 * @param options
	 */
	@SuppressWarnings("rawtypes")
	private static void addOptionsMisc(
			L.Ln ln,
			Record exportRecord,
			Div options) {

		// The parameter receives the merged options from getPartOptions. "selectionOnly" defaults
		// to false when the key is absent.
		boolean selectionOnly = false;
		if (exportRecord != null) {
			selectionOnly = exportRecord.getValueAsBoolean("selectionOnly", false);
		}
		CheckboxFieldHtml checkSelection = new CheckboxFieldHtml(
				"_export_selection", L.get(ln, "SelectionOnlyH"), true);
		checkSelection.setTitle(L.get(ln, "SelectionOnlyTT"));
		checkSelection.setChecked(selectionOnly);

		options.addElement(checkSelection);
	}

	/**
	 * Checkbox for use of templates
	 *
	 * @param ln
	 * @param options
	 * @param hasTemplate
	 */
	private static void addOptionsTemplatesCheckbox(
			L.Ln ln,
			Div options,
			boolean hasTemplate) {

		Div div = new Div();
		div.setStyle("padding-top: 4px;");

		// The change handler calls exportOptionsApplyVisible inside a try/catch, with "Failed to
		// open export templates" as the message used when the call throws.
		String jsOnclick = JsUtil.wrapInTryCatch(
				Js.getCall("exportOptionsApplyVisible"), "Failed to open export templates");

		CheckboxFieldHtml checkTemplates = new CheckboxFieldHtml(
				"_export_options_use_templates", L.get(ln, "ExportUseTemplate"), true);
		checkTemplates.setOnchangeJs(jsOnclick);
		// Starting the checkbox from hasTemplate keeps it consistent with the templates block,
		// which starts hidden under the same condition.
		checkTemplates.setChecked(hasTemplate);

		div.addElement(checkTemplates);

		options.addElement(div);
	}

	/**
	 * Buttons and info for templates
	 *
	 * @param ln
	 * @param contextBean
	 * @param options
	 */
	private static void addOptionsTemplatesMisc(
			L.Ln ln,
			ContextHandler contextBean,
			Div options) {

		Div div = new Div();

		// The reload button sends READ_EXPORT_TEMPLATES through the context's onclick command
		// script.
		Command commandRead = new Command(CommandPath.READ_EXPORT_TEMPLATES);
		String readTemplatesJs = contextBean.writeCommandOnclick(commandRead);

		ButtonHtml buttonTemplates = new ButtonHtml(L.get(ln, "ExportOptionsReloadTemplates"));
		buttonTemplates.setTitle(L.get(ln, "ExportOptionsReloadTemplatesTT"));
		buttonTemplates.setClass("button-style-mini");
		buttonTemplates.getExtraAttribute().setOnClick(readTemplatesJs);
		buttonTemplates.setTypeButton();

		div.addElement(buttonTemplates);
		options.addElement(div);

		// The templates working directory is shown as a path link: the text is the absolute path
		// shortened in the middle to 30 characters, while the copied value and the tooltip hold
		// the full path.
		File directory = ApplicationInst.getWorkingDirectoryTemplates();
		String linkText = StringUtils.limitTextMiddle(directory.getAbsolutePath(), 30);
		String linkCopied = directory.getAbsolutePath();

		PathLinkHtml showPath = new PathLinkHtml(ln, linkText, linkCopied, null);
		showPath.setTooltipText(directory.getAbsolutePath());

		options.addElement(showPath);
	}

	/**
	 * Floating options for saved presets. User can select a preset.
	 *
	 * @param contextBean
	 * @param options
	 * @param exportPresetSelected
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	private static Flyout getFloatPresets(ContextHandler contextBean, List<Record> options, String exportPresetSelected) {
		// Builds the presets flyout: one entry per stored preset, a save entry for users with edit
		// rights, and a reset entry that is always added last.
		L.Ln ln = contextBean.getLn();

		// Edit rights for the current type decide whether each preset gets a remove "x" and
		// whether the save entry is offered.
		boolean hasEditContent = UserRights.hasRightEditContent(
				contextBean.getUserLogin(), contextBean.getCurrentType());

		Flyout flyout = new Flyout(L.get(ln, "ExportOptionsSavedPresets"), FLOAT_NAME_EXPORT_OPTIONS);

		Command commandSave = new Command(CommandPath.SAVE_EXPORT_OPTIONS);
		// Save is written with writeCommand rather than writeCommandOnclick because its script is
		// handed to the generic dialog as the action to run.
		String saveCmdJs = contextBean.writeCommand(commandSave);

		// Each preset is identified only by its "title". That title is sent as data with both the
		// apply and the remove command.
		for (Record option : options) {
			String title = option.getStringValue("title");

			Span divItem = new Span();
			divItem.setStyle("display: inline-block; cursor: pointer; height: 36px; min-width: 150px;");

			Span spanTitle = new Span(title);
			spanTitle.setStyle("float: left; padding-left: 12px; padding-top: 0.8em;");
			divItem.addElement(spanTitle);

			Command commandApply = new Command(CommandPath.APPLY_EXPORT_OPTIONS);
			commandApply.setData("title", title);

			// The remove command carries its own onclick script and is wrapped as a small "x" item
			// attached to the preset entry as its extra item.
			Command commandRemove = new Command(CommandPath.REMOVE_EXPORT_OPTIONS);
			commandRemove.setData("title", title);
			String cmdRemove = contextBean.writeCommandOnclick(commandRemove);
			commandRemove.setJavascript(cmdRemove);

			CmdItem itemRemove = new CmdItem("x", null, null, null, commandRemove);

			CmdItem itemPreset = new CmdItem(divItem);
			itemPreset.setJavascript(contextBean.writeCommandOnclick(commandApply));
			if (hasEditContent) {
				itemPreset.setExtraItem(itemRemove);
			}

			flyout.addItem(itemPreset);
		}

		if (hasEditContent) {
			// The save dialog loads "save_export_options" content; the parameter value is the
			// client expression getExportOptions(), evaluated in the page when the request is
			// built.
			String contentUrl = ContentTool.getContentRequestString("save_export_options",
					JsParam.get("dummy", "getExportOptions()"));

			String openDialogJs = DialogTool.getOpenGenericDialogWithContentJS(contentUrl, saveCmdJs, L.get(ln, "ExportOptionsSavePreset"), false);

			CmdItem itemSave = new CmdItem(
					L.getDots(ln, "ExportOptionsSavePreset"), null, "_item_save_export_options", null, openDialogJs);

			flyout.addItem(itemSave);
		}

		// Reset is added for every user regardless of edit rights.
		Command commandReset = new Command(CommandPath.RESET_EXPORT_OPTIONS);
		CmdItem itemReset = new CmdItem(
				L.get(ln, "ExportOptionsResetPreset"), null, "_item_reset_export_options", null, commandReset);

		flyout.addItem(itemReset);

		return flyout;
	}

	/**
	 * @param contextBean
	 * @return the list of stored export options that are available for the user to select
	 */
	@SuppressWarnings("rawtypes")
	private static List<Record> readOptions(ContextHandler contextBean) {

		// Stored presets are one config record under "export_configs" in "projectconfig" for the
		// current context; its "config" string is parsed as a JSON array of records.
		Record exportOptions = ConfigPersistence.readConfig(contextBean.getCurrentContext(), "projectconfig", "export_configs", null);

		if (exportOptions != null) {

			return JsonUtils.parseRecordsArray(exportOptions.getStringValue("config"));
		}

		// With no stored config an empty list is returned, so callers can loop over it without a
		// null check.
		return new ArrayList<Record>();
	}

	/**
	 * @param options
	 * @param titleSelected
	 */
	@SuppressWarnings("rawtypes")
	private static Record getOptionSelected(List<Record> options, String titleSelected) {

		// A null title means no preset is selected, and getPartOptions then uses only the last
		// export record.
		if (titleSelected == null) {
			return null;
		}

		// The first record whose "title" equals the selected title is returned; with duplicate
		// titles later ones are never reached. No match returns null.
		for (Record record : options) {

			String title = record.getStringValue("title");

			if (EqualsUtil.isEqual(title, titleSelected)) {
				return record;
			}
		}

		return null;
	}

}
