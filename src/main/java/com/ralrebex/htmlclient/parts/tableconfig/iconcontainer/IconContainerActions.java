/*
 * Builds the toolbar's "Options" icon and the flyout it opens. getIcon renders the icon button and
 * the flyout, then registers a script binding that opens the flyout below the icon. getFloat fills
 * the flyout with sections: view options on mobile, export, import except on mobile, configuration
 * for users with the content edit right, and a misc section for everyone. Each section is a
 * toolbar_options div built by its own add method. The mobile flag, set at construction, together
 * with the user's rights for the current type and whether a single record is shown, decides which
 * sections and buttons appear.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.rights.UserRightsUtil;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.frontend.util.ViewExtendedUtil;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.controlsext.FlatButton;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.CssConstantsUtil;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtExport;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;
import com.ralrebex.htmlclient.xml.XmlRequestCommon;

/**
 * context configuration icon container -> actions
 *
 */
public class IconContainerActions extends AbstractIconContainer {

	/**
	 * Ids of the icon button and its flyout; the binding, the Flyout constructor and the hideFloat
	 * calls in the settings links all have to use these same values.
	 */
	private static final String BUTTON_NAME_CONFIGURE = "_icon_configure_view";
	private static final String FLOAT_NAME_CONFIGURE = "_float_configure_view";
	/**
	 * Added to the button that starts a section, and on mobile also to each button that begins a
	 * new line after a Br.
	 */
	private static final String TOOLBAR_OPTIONS_START_CLASS = "toolbar_options_start";
	private static final String BUTTON_RUN_SCRIPTS = "_button_run_scripts";

	/**
	 * Selects the mobile layout: it adds the view options section and hidden export items, and
	 * drops the import section and the export settings link.
	 */
	private boolean mobile;

	/**
	 * Constructor
	 * 
	 * @param contextBean
	 */
	public IconContainerActions(ContextHandler contextBean, boolean mobile) {
		super(contextBean);
		this.mobile = mobile;
	}

	@Override
	public XElement getElement() {
		IconContainer container = new IconContainer();

		container.addContent(getIcon(contextBean));

		return container.getElement();
	}

	private Span getIcon(ContextHandler contextBean) {
		Span span = new Span();

		/* display button and display menu */
		{
			L.Ln ln = contextBean.getLn();

			String imagePath = getIcon("icon-arrow-more.svg");
			ButtonDef icon = new ButtonDef(0, BUTTON_NAME_CONFIGURE, imagePath, L.get(ln, "Options"));
			icon.setClassname("icon_container_icon");
			icon.setStyle("margin-left: 0px;");
			CssConstantsUtil.applyInverse(icon, imagePath);

			span.addElement(icon.getElement());

			Flyout flyoutExport = getFloat();

			span.addElement(flyoutExport);

			// Opens the flyout at the bottom left of the icon; the ids match those given to the
			// button and to the Flyout.
			contextBean.getJsCollectorTop().addBinding().bindButtonToFloat(BUTTON_NAME_CONFIGURE, FLOAT_NAME_CONFIGURE, null, JsConstants.Position.BOTTOM_LEFT, true);
		}

		return span;
	}

	private Flyout getFloat() {
		L.Ln ln = contextBean.getLn();
		Flyout flyout = new Flyout(L.get(ln, "Options"), FLOAT_NAME_CONFIGURE);

		// The write right gates the CSV import button and the mobile view toggle; the content edit
		// right gates the whole configure section.
		boolean hasRightEdit = UserRights.hasRightWriteForType(contextBean.getUserLogin(), contextBean.getCurrentType());
		boolean hasRightConfiguration = UserRights.hasRightEditContent(contextBean.getUserLogin(), contextBean.getCurrentType());
		// True when the current command shows a single record; in that case the list-only items
		// are left out: Excel export, copy settings, list layout and blocks.
		boolean showRecord = CmdInfo.isShowRecord(contextBean.getCommand());

		Div div = new Div();
		div.setClassName("do-not-close-flyout-on-click");
		div.setStyle("padding: 0 0.6em 0.6em 0.3em;");

		// Sections are appended in a fixed order: View, Export, Import, Configure, Misc.
		if (mobile) {
			addViewOptions(div, hasRightEdit, showRecord);
		}

		// add to export category
		addExport(div, showRecord);

		// add to import category
		if (!mobile) {
			addImport(div, hasRightEdit, showRecord);
		}

		// add to configure category
		if (hasRightConfiguration) {
			addConfiguration(div, showRecord);

		}

		// show configuration for everyone
		addShowConfiguration(div);

		flyout.setContentElement(div);

		return flyout;
	}

	private void addViewOptions(Div parent, boolean hasRightEdit, boolean showRecord) {
		L.Ln ln = contextBean.getLn();

		Div div = new Div();
		div.setClassName("toolbar_options");

		HeadingHtml heading = new HeadingHtml(L.get(ln, "View"), 3);
		div.addElement(heading);

		if (hasRightEdit) {
			com.ralrebex.common.data.Record mobileSession = contextBean.getUserState().getMobileRecord();

			// Missing values count as false.
			boolean showingViewConfig = mobileSession.getBooleanValue("show_view_config", false);

			Command commandShow = new Command(CommandPath.UPDATE_SESSION_VALUE);
			commandShow.setData("name", "show_view_config");

			// The command stores the opposite of the current value, so each checkbox change flips
			// the session flag; for example, when the flag is false the command sends "true".
			if (showingViewConfig) {
				commandShow.setData("value", "false");
			} else {
				commandShow.setData("value", "true");
			}

			Div wrapper = new Div();
			wrapper.setStyle("margin-left: 1.2em;");

			CheckboxFieldHtml checkbox = new CheckboxFieldHtml("_mobile_show_view_options", showingViewConfig, true);
			checkbox.setText(L.get(ln, "MobileShowViewConfig"));
			checkbox.setOnchangeJs(contextBean.writeCommandOnclick(commandShow));

			wrapper.addElement(checkbox);

			div.addElement(wrapper);
		}

		parent.addElement(div);
	}

	private void addExport(Div parent, boolean showRecord) {
		L.Ln ln = contextBean.getLn();

		Div div = new Div();
		div.setClassName("toolbar_options");

		HeadingHtml heading = new HeadingHtml(L.get(ln, "Export"), 3);
		div.addElement(heading);

		if (mobile) {
			// On mobile, a getExportOptions function returning an empty string is written at the
			// end of the page, and the Word and Excel command items are added but kept hidden.
			String js = "function getExportOptions() { return ''; }";
			contextBean.getJsCollectorEndOfFile().addSnippet(js);

			CmdItem buttonWord = MenuExtExport.getButtonWord(contextBean, contextBean.getCommand());
			buttonWord.setVisible(false);
			div.addElement(buttonWord);

			CmdItem buttonExcel = MenuExtExport.getButtonExcel(contextBean, contextBean.getCommand());
			buttonExcel.setVisible(false);
			div.addElement(buttonExcel);
		}

		FlatButton button;

		// The visible export buttons only trigger a jQuery click on the elements with ids
		// button_export_word and button_export_excel, so those elements must exist on the page.
		button = new FlatButton(null, L.get(ln, "Word"), "resources/img/export/word_toolbar.svg", "$('#button_export_word').click();", null);
		button.addClass(TOOLBAR_OPTIONS_START_CLASS);
		div.addElement(button);

		// Excel export is offered only for list views, not for a single record.
		if (!showRecord) {
			button = new FlatButton(null, L.get(ln, "Excel"), "resources/img/export/excel_toolbar.svg", "$('#button_export_excel').click();", null);
			div.addElement(button);
		}

		if (!mobile) {
			// The settings link opens the extended export menu and then hides this flyout, both
			// from one onclick script.
			String showOptionsJs = Js.getCall("showMenuExtendedExport");
			String hideFloatJs = Js.getCall("hideFloat", FLOAT_NAME_CONFIGURE);

			LinkHtml linkSettings = new LinkHtml(L.getDots(ln, "Settings"), null);
			linkSettings.setOnclick(showOptionsJs + hideFloatJs);

			div.addElement(linkSettings);
		}

		parent.addElement(div);
	}

	private void addImport(Div parent, boolean hasRightEdit, boolean showRecord) {
		L.Ln ln = contextBean.getLn();

		Div div = new Div();
		div.setClassName("toolbar_options");

		HeadingHtml heading = new HeadingHtml(L.get(ln, "ImportCopyDataH"), 3);
		div.addElement(heading);

		Command commandImport = new Command(CommandPath.IMPORT_CSV_DATA);

		if (hasRightEdit) {
			FlatButton button = new FlatButton(null, L.getDots(ln, "CsvDataH"), "resources/img/menu/text.png", null, null);
			button.addClass(TOOLBAR_OPTIONS_START_CLASS);
			button.setCommandString(contextBean.writeCommand(commandImport));
			div.addElement(button);
		}

		// Uses the same extended export menu call as the export settings link, and is shown only
		// for list views.
		if (!showRecord) {
			String showOptionsJs = Js.getCall("showMenuExtendedExport");
			String hideFloatJs = Js.getCall("hideFloat", FLOAT_NAME_CONFIGURE);

			LinkHtml linkSettings = new LinkHtml(L.getDots(ln, "CopySettings"), null);
			linkSettings.setOnclick(showOptionsJs + hideFloatJs);

			div.addElement(linkSettings);
		}

		parent.addElement(div);
	}

	private void addConfiguration(Div parent, boolean showRecord) {
		L.Ln ln = contextBean.getLn();

		Div div = new Div();
		div.setClassName("toolbar_options");

		HeadingHtml heading = new HeadingHtml(L.get(ln, "Configure"), 3);
		div.addElement(heading);

		// For a single record the list layout and blocks buttons are omitted, leaving only the
		// form button.
		boolean showList = !showRecord;

		if (showList) {
			Command command = new Command(CommandPath.EDIT_LIST_LAYOUT);
			command.setType(contextBean.getCurrentType());

			String imagePath = "resources/img/menu/icon-options.svg";
			FlatButton button = new FlatButton("_configure_list", L.getDots(ln, "ListButton"), imagePath, null, null);
			button.addClass(TOOLBAR_OPTIONS_START_CLASS);
			button.setCommandString(contextBean.writeCommand(command));
			CssConstantsUtil.applyInverse(button, imagePath);
			div.addElement(button);

			if (mobile) {
				div.addElement(new Br());
			}
		}

		Command command = new Command(CommandPath.EDIT_DETAILS);
		command.setType(contextBean.getCurrentType());

		String imagePath = "resources/img/menu/icon-options.svg";
		FlatButton button = new FlatButton("_configure_form", L.getDots(ln, "FormConfigButton"), imagePath, null, null);
		// The form button starts the section when no list button precedes it (single record), or
		// on mobile, where each button stands on its own line.
		if (showRecord || mobile) {
			button.addClass(TOOLBAR_OPTIONS_START_CLASS);
		}
		button.setCommandString(contextBean.writeCommand(command));
		CssConstantsUtil.applyInverse(button, imagePath);
		div.addElement(button);

		if (mobile) {
			if (showList) {
				div.addElement(new Br());
			}
		}

		if (showList) {
			// Block structure editing is offered for lists, except when a view is being shown and
			// its effective view mode is a table; for example, a list in table mode gets no blocks
			// button.
			boolean editItems = true;
			if (CmdInfo.isShowingView(contextBean.getCommand())) {
				ViewMode viewMode = ViewExtendedUtil.getEffectiveViewMode(contextBean);
				if (viewMode.isTable()) {
					editItems = false;
				}
			}

			if (editItems) {
				command = new Command(CommandPath.EDIT_BLOCKS_STRUCTURE);
				command.setType(contextBean.getCurrentType());

				imagePath = "resources/img/menu/icon-options.svg";
				button = new FlatButton(null, L.getDots(ln, "ModifyBlocks"), "resources/img/menu/icon-options.svg", null, null);
				button.setCommandString(contextBean.writeCommand(command));
				if (mobile) {
					button.addClass(TOOLBAR_OPTIONS_START_CLASS);
				}
				CssConstantsUtil.applyInverse(button, imagePath);
				div.addElement(button);
			}
		}

		parent.addElement(div);
	}

	private void addShowConfiguration(Div parent) {
		L.Ln ln = contextBean.getLn();

		Div div = new Div();
		div.setClassName("toolbar_options");

		HeadingHtml heading = new HeadingHtml(L.get(ln, "Misc"), 3);
		div.addElement(heading);

		// The user's stored image preview setting; a missing or empty value, as judged by
		// StringUtils.isNotAValue, falls back to "false".
		String value = UserDataAccess.getInstance().getUserValue(null, contextBean.getUsername(), "image_previews");
		if (StringUtils.isNotAValue(value)) {
			value = "false";
		}

		// Session flags for showing deleted records and deleted subtype records; a null value
		// means the flag is unset and is sent as "false".
		String showDeletedValue = contextBean.getSessionValue("show_deleted");
		String showDeletedSubtypeValue = contextBean.getSessionValue("show_deleted_subtype");

		if (showDeletedValue == null) {
			showDeletedValue = "false";
		}
		if (showDeletedSubtypeValue == null) {
			showDeletedSubtypeValue = "false";
		}

		// Collects the form name and the three current values into one parameter string for the
		// appearance dialog, so the dialog receives the present settings.
		String parameters = ContentTool.getParametersString(XmlRequestCommon.SYSTEM_TYPE_PARAM,
				"_content_appearance_configuration",
				"bool_image_previews", value, "show_deleted", showDeletedValue,
				"show_deleted_subtype", showDeletedSubtypeValue);

		Command command = new Command(CommandPath.CONFIGURE_CONTENT_APPEARANCE);
		String openDialogJS = DialogTool.getOpenDialogJsForTypeForm(contextBean, command, XmlRequestCommon.SYSTEM_TYPE_CONTENT, parameters,
				"_content_appearance_configuration", null, DialogSettings.get(L.get(ln, "DisplaySettings"), 500, -1));

		String imagePath = "resources/img/menu/icon-views.svg";
		FlatButton button = new FlatButton(null, L.getDots(ln, "DisplaySettings"), imagePath, openDialogJS, null);
		button.addClass(TOOLBAR_OPTIONS_START_CLASS);
		CssConstantsUtil.applyInverse(button, imagePath);
		div.addElement(button);

		// The script selection dialog is opened with this CONFIGURE_CONTENT_APPEARANCE command,
		// not with SHOW_SCRIPTS, which is only used for the overview button.
		addScriptOptions(ln, div, command);

		parent.addElement(div);
	}

	private void addScriptOptions(L.Ln ln, Div div, Command command) {
		DialogSettings dialogSettings = DialogSettings.get(L.get(ln, "ExecuteScript"), -1, -1);
		dialogSettings.setSaveButtonVisible(false);

		Command commandShow = new Command(CommandPath.SHOW_SCRIPTS);
		// Two F12 shortcut labels, built with different modifier flags, are joined with a comma
		// and appended to the run button's tooltip.
		String shortcutCtrl = L.getShortcut(ln, true, false, false, "F12");
		String shortcutAlt = L.getShortcut(ln, false, false, true, "F12");
		String openDialogScriptsJs = DialogTool.getOpenDialogJsForFields(contextBean, command, "script_selection", null, new String[0], dialogSettings);
		FlatButton buttonShowScripts = new FlatButton(null, L.getDots(ln, "Scripts"), "resources/img/menu/scripts.svg", contextBean.writeCommandOnclick(commandShow), null);
		buttonShowScripts.setTitle(L.get(ln, "ScriptsOverview"));

		FlatButton buttonRunScripts = new FlatButton(
				BUTTON_RUN_SCRIPTS, L.getDots(ln, "ExecuteScript"), "resources/img/menu/scripts_run.svg", openDialogScriptsJs, null);
		buttonRunScripts.setTitle(L.getSpace(ln, "ExecuteScriptTT") + shortcutCtrl + ", " + shortcutAlt);

		CssConstantsUtil.applyInverse(buttonRunScripts, "resources/img/menu/scripts_run.svg");
		CssConstantsUtil.applyInverse(buttonShowScripts, "resources/img/menu/scripts.svg");

		String loginName = contextBean.getUserLogin();

		// The run right alone shows the run button, while either the run or the edit right shows
		// the overview; for example, a user with only the edit right sees just the Scripts
		// overview button.
		boolean rightRunScripts = UserRightsUtil.hasRightRunScript(loginName);
		if (rightRunScripts) {
			div.addElement(buttonRunScripts);
		}

		boolean rightEditScripts = UserRightsUtil.hasRightEditScript(loginName);
		if (rightRunScripts || rightEditScripts) {
			div.addElement(buttonShowScripts);
		}
	}

}
