/*
 * Builds the appearance control of a view toolbar: an icon button whose label and title show the
 * current page layout and zoom, plus a flyout bound to it that offers view modes, item types, zoom
 * levels, previous/next setting arrows and option checkboxes. getElement reads the effective
 * DisplayMode once and passes it down; getButtonWithFloat builds the button and the flyout, and
 * getFlyout adds the sections in a fixed order, some of them only when the hasOption… and
 * hasChartOptions checks pass. Each control carries a serialized Command, mostly CONFIGURE_VIEW,
 * whose data holds the target setting, and most handlers start with the toolbar stay-open call.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.application.ViewConstants;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.Commands;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.project.module.DisplayMode;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.project.module.ViewContentMode;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.configclasses.project.module.ViewVariant;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.ViewExtendedUtil;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.controlsext.FlatButton;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.fields.RadioButtonsSelection;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.CssConstantsUtil;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.navigation.NavigationTool;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractViewIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;
import com.ralrebex.htmlclient.parts.toolbar.ContentTopConstants;
import com.ralrebex.htmlclient.parts.views.SwitchViewsUtil;

import java.util.ArrayList;
import java.util.List;

public class IconContainerAppearance extends AbstractViewIconContainer {

	/**
	 * Internal button name; it must match the name bound to the flyout in getButtonWithFloat, or
	 * the button will not open it.
	 */
	private static final String BUTTON_NAME_MODE = "_icon_view_mode";
	/**
	 * Flyout name, used both when the Flyout is created and in the button-to-float binding.
	 */
	private static final String FLOAT_NAME_MODE = "_float_view_mode";
	/**
	 * CSS class added to the main button only on non-mobile clients.
	 */
	private static final String BUTTON_VIEW_MODES = "icon_container_view_modes";

	/**
	 * Script call prefixed to almost every control handler in the flyout, so it runs before the
	 * command's own script.
	 */
	private static final String JS_TOOLBAR_STAY_OPEN = Js.getCall("toolbarStayOpened");

	/**
	 * When true, the main button shows only its icon and gets no view-modes class; the label still
	 * appears in its title.
	 */
	private boolean mobile;

	public IconContainerAppearance(ContextHandler contextBean, boolean mobile) {
		super(contextBean);
		this.mobile = mobile;
	}

	/**
	 * Returns the wrapper's element; the wrapper holds one IconContainer with the button and its
	 * flyout.
	 */
	@Override
	public XElement getElement() {
		Div wrapper = new Div();

		DisplayMode mode = ViewExtendedUtil.getEffectiveDisplayMode(contextBean);
		// Runs on the mode before anything reads it, so whatever it changes is already seen by the
		// label, the zoom text and every flyout section.
		SwitchViewsUtil.applyItemZoomFallback(mode);

		Span buttonWithFloat = getButtonWithFloat(contextBean, mode);

		IconContainer container = new IconContainer();
		container.addContent(buttonWithFloat);

		wrapper.addElement(container);

		return wrapper.getElement();
	}

	/**
	 * The label and image come from the view mode for table, calendar, details and documents, and
	 * from the item type for every other mode. Example: in table mode the label is the table
	 * view-mode label; in an items view with CARDS it is the CARDS item-type label.
	 */
	private Span getButtonWithFloat(ContextHandler contextBean, DisplayMode mode) {
		Span span = new Span();

		ViewMode viewMode = mode.getViewMode();
		L.Ln ln = contextBean.getLn();

		String label = null;
		String iconPath = null;
		String itemTypeImage = null;

		if (isViewModeSetting(viewMode)) {
			label = ViewMode.getLabel(ln, viewMode);
			itemTypeImage = ContentTopConstants.VIEW_MODE_IMAGES.get(viewMode);
		} else {
			label = ItemType.getLabel(ln, mode.getItemType());
			itemTypeImage = ContentTopConstants.ITEM_TYPE_IMAGES.get(mode.getItemType());
		}

		iconPath = getIcon(itemTypeImage);

		String zoomText = ItemZoom.getText(mode.getItemZoom());

		// The tooltip spans three lines: the page layout caption, the label, and the zoom caption
		// followed by the zoom text.
		String title = L.getColon(ln, "PageLayout") + "\n" + label + "\n" + L.getSpace(ln, "Zoom") + zoomText;

		String buttonLabel = null;
		// On mobile the button text stays null, so only the icon is rendered.
		if (mobile == false) {
			buttonLabel = label;
		}
		ButtonDef icon = new ButtonDef(buttonLabel, title, BUTTON_NAME_MODE, iconPath, null);
		icon.setTextInRowWithImage(true);
		if (mobile) {
			icon.setClassname("icon_container_icon");
		} else {
			icon.setClassname("icon_container_icon " + BUTTON_VIEW_MODES);
		}

		CssConstantsUtil.applyInverse(icon, iconPath);

		span.addElement(icon.getElement());

		Flyout flyout = getFlyout(mode);
		span.addElement(flyout);

		// Connects the button to the flyout by their names so that clicking opens it at the
		// bottom-left; the binding is collected as top-level script on the context.
		contextBean.getJsCollectorTop().addBinding().bindButtonToFloat(BUTTON_NAME_MODE, FLOAT_NAME_MODE, null,
				JsConstants.Position.BOTTOM_LEFT, true);

		return span;
	}

	/**
	 * Section order in the flyout: view modes, zooms with arrows, in-columns options, chart
	 * options, calendar settings, then item options. Chart and calendar sections depend on the
	 * mode, and the other sections check their own conditions.
	 */
	private Flyout getFlyout(DisplayMode mode) {
		Flyout flyout = new Flyout(null, FLOAT_NAME_MODE);
		Div div = new Div();
		div.setStyle("padding-bottom: 0.9em;");
		div.setClassName("do-not-close-flyout-on-click");

		addViewModes(div, mode);
		addItemZooms(div, mode);
		addInColumnsOptions(div, mode);

		if (hasChartOptions(mode)) {
			addChartOptions(div);
		}

		if (mode.getViewMode().isCalendar()) {
			addCalendarSettings(div, mode);
		}
		addItemOptions(div, mode);

		flyout.setContentElement(div);

		return flyout;
	}

	/**
	 * The view-mode table has four rows: table; LINES/FLEX/BRICK; SQUARE/VERTICAL/CARDS; then
	 * calendar, details and CHART.
	 */
	private void addViewModes(Div parent, DisplayMode mode) {
		Command command = contextBean.getCommand();
		L.Ln ln = contextBean.getLn();

		XTable table = new XTable();
		table.setClassString("icon_container_appearance_view_mode_table");

		RowHtml row1 = table.addRow();
		RowHtml row2 = table.addRow();
		RowHtml row3 = table.addRow();
		RowHtml row4 = table.addRow();

		ViewMode viewMode = mode.getViewMode();
		ItemType itemType = mode.getItemType();

		// For view-mode settings no item type counts as current, so no item-type button is
		// highlighted even though the mode still has an item type; only the matching view-mode
		// button is.
		ItemType currentTypeSelected = itemType;
		if (isViewModeSetting(viewMode)) {
			currentTypeSelected = null;
		}

		addChangeViewMode(row1, command, ln, ViewMode.table, mode);

		addChangeItemType(row2, command, ln, ItemType.LINES, viewMode, currentTypeSelected, mode);
		addChangeItemType(row2, command, ln, ItemType.FLEX, viewMode, currentTypeSelected, mode);
		addChangeItemType(row2, command, ln, ItemType.BRICK, viewMode, currentTypeSelected, mode);

		addChangeItemType(row3, command, ln, ItemType.SQUARE, viewMode, currentTypeSelected, mode);
		addChangeItemType(row3, command, ln, ItemType.VERTICAL, viewMode, currentTypeSelected, mode);
		addChangeItemType(row3, command, ln, ItemType.CARDS, viewMode, currentTypeSelected, mode);

		addChangeViewMode(row4, command, ln, ViewMode.calendar, mode);

		addChangeViewMode(row4, command, ln, ViewMode.details, mode);
		addChangeItemType(row4, command, ln, ItemType.CHART, viewMode, currentTypeSelected, mode);

		parent.addElement(table);
	}

	/**
	 * Five zoom cells followed by a cell holding the previous/next arrows. Zooms that do not apply
	 * still take a cell, so the arrows keep their column.
	 */
	private void addItemZooms(Div parent, DisplayMode mode) {
		XTable table = new XTable();
		table.setClassString("icon_container_appearance_zooms");

		RowHtml row1 = table.addRow();

		addButtonZoom(row1, mode, ItemZoom.ZOOM_1);
		addButtonZoom(row1, mode, ItemZoom.ZOOM_2);
		addButtonZoom(row1, mode, ItemZoom.ZOOM_3);
		addButtonZoom(row1, mode, ItemZoom.ZOOM_4);
		addButtonZoom(row1, mode, ItemZoom.ZOOM_5);

		CellHtml cellLast = row1.addCell();
		cellLast.setClassString("icon_container_appearance_selector_td");

		addAppearanceSelector(cellLast, mode);

		parent.addElement(table);
	}

	/**
	 * The content div is always added, even when neither checkbox is shown.
	 */
	private void addInColumnsOptions(Div parent, DisplayMode displayMode) {
		L.Ln ln = contextBean.getLn();
		Command command = contextBean.getCommand();
		Div content = new Div();
		content.setClassName("icon_container_appearance_options");
		boolean checked = false;
		Command checkboxCommand = null;
		CheckboxFieldHtml checkbox = null;
		String js = null;

		// in columns checkbox (if available)
		if (hasOptionInColumns(displayMode)) {
			// Whether the columns view is active is read from the current command's path. If it is
			// active, the box is checked and its command switches to "normal"; otherwise the
			// command switches to "columns_view".
			if (command.equalsPath(CommandPath.SHOW_COLUMNS_VIEW)) {
				checkboxCommand = NavigationTool.getViewCommand(contextBean, "normal", null);
				checked = true;
			} else {
				checkboxCommand = NavigationTool.getViewCommand(contextBean, "columns_view", null);
			}
			js = JS_TOOLBAR_STAY_OPEN + contextBean.writeCommandOnclick(checkboxCommand);
			checkbox = new CheckboxFieldHtml("_toolbar_appearance_in_columns", L.get(ln, "ArrangeGroupsHorz"), true);
			checkbox.setTitle(L.get(ln, "InColumnsTT"));
			checkbox.setChecked(checked);
			checkbox.setOnchangeJs(js);
			checkbox.setStyle("margin-right: 0.5em;");
			content.addElement(checkbox);
		}

		// separate columns (if columns horizontal)
		if (checked) {
			String mode = ViewExtendedUtil.getColumnAppearanceMode(contextBean);
			checkboxCommand = new Command(CommandPath.CONFIGURE_VIEW);
			// Toggle pattern: if "separated" is already set, the command sends an empty value to
			// clear it and the box shows checked; otherwise it sends "separated" and the box shows
			// unchecked.
			if ("separated".equals(mode)) {
				checkboxCommand.setData(ViewConstants.COLUMN_APPEARANCE_PARAMETER, "");
				checked = true;
			} else {
				checkboxCommand.setData(ViewConstants.COLUMN_APPEARANCE_PARAMETER, "separated");
				checked = false;
			}
			js = JS_TOOLBAR_STAY_OPEN + contextBean.writeCommandOnclick(checkboxCommand);
			checkbox = new CheckboxFieldHtml("_toolbar_appearance_columns_design", L.get(ln,
					"ColumnAppearanceOpenH"), true);
			checkbox.setChecked(checked);
			checkbox.setOnchangeJs(js);
			content.addElement(checkbox);
		}

		parent.addElement(content);
	}

	private void addChartOptions(Div parent) {
		L.Ln ln = contextBean.getLn();
		Div content = new Div();
		content.setClassName("icon_container_chart_options");

		// Only the exact string "true" counts as on; null or any other value means off.
		String showConfiguration = ViewExtendedUtil.getEffectiveValue(contextBean, "chart_show_configuration");
		boolean showOptions = "true".equals(showConfiguration);

		Command applyCommand = new Command(CommandPath.APPLY_CHART_CONFIGURATION);
		// Sends the opposite of the current state: "true" on record sends "false", and anything
		// else sends "true".
		applyCommand.setData("chart_show_configuration", "" + !showOptions);

		String js = JS_TOOLBAR_STAY_OPEN + contextBean.writeCommandOnclick(applyCommand);

		CheckboxFieldHtml checkbox = new CheckboxFieldHtml("_toolbar_chart_show_configuration",
				L.get(ln, "ChartShowConfiguration"), true);
		checkbox.setChecked(showOptions);
		checkbox.setOnchangeJs(js);
		checkbox.setStyle("margin-right: 0.5em;");
		content.addElement(checkbox);

		parent.addElement(content);
	}

	/**
	 * The same toggle pattern as the column appearance: a set value is cleared by sending an empty
	 * string, and an unset one is set by sending its mode name.
	 */
	private void addItemOptions(Div parent, DisplayMode displayMode) {
		L.Ln ln = contextBean.getLn();

		Div content = new Div();
		content.setClassName("icon_container_appearance_ext_options");
		boolean hasOptions = false;
		boolean checked = false;
		CheckboxFieldHtml checkbox;
		String js;

		// single column checkbox (if available)
		if (hasOptionSingleColumn(displayMode)) {
			// The single-column box is offered only outside manual arrangement and only for the
			// block-like item types listed in hasOptionSingleColumn.
			checked = false;
			String mode = ViewExtendedUtil.getItemLayoutMode(contextBean);
			Command checkboxCommand = new Command(CommandPath.CONFIGURE_VIEW);
			if ("single_column".equals(mode)) {
				checkboxCommand.setData(ViewConstants.ITEM_LAYOUT_PARAMETER, "");
				checked = true;
			} else {
				checkboxCommand.setData(ViewConstants.ITEM_LAYOUT_PARAMETER, "single_column");
				checked = false;
			}
			js = JS_TOOLBAR_STAY_OPEN + contextBean.writeCommandOnclick(checkboxCommand);
			checkbox = new CheckboxFieldHtml("_toolbar_appearance_one_column", L.get(ln, "ItemsOneColumn"), true);
			checkbox.setChecked(checked);
			checkbox.setOnchangeJs(js);
			checkbox.setStyle("margin-right: 0.5em;");
			content.addElement(checkbox);
			hasOptions = true;
		}

		// variable size option
		if (hasOptionVariableSize(displayMode)) {
			checked = false;
			String mode = ViewExtendedUtil.getItemSizeMode(contextBean);
			Command checkboxCommand = new Command(CommandPath.CONFIGURE_VIEW);
			if ("variable_size".equals(mode)) {
				checkboxCommand.setData(ViewConstants.ITEM_SIZE_PARAMETER, "");
				checked = true;
			} else {
				checkboxCommand.setData(ViewConstants.ITEM_SIZE_PARAMETER, "variable_size");
				checked = false;
			}
			js = JS_TOOLBAR_STAY_OPEN + contextBean.writeCommandOnclick(checkboxCommand);
			checkbox = new CheckboxFieldHtml("_toolbar_appearance_variable_size", L.get(ln, "BlockVariableSize"),
					true);
			checkbox.setChecked(checked);
			checkbox.setOnchangeJs(js);
			checkbox.setTitle(L.get(ln, "VariableSizeTT"));
			content.addElement(checkbox);
			hasOptions = true;
		}

		// Unlike the in-columns section, this div is added only when at least one option was
		// created, so no empty block is left.
		if (hasOptions) {
			parent.addElement(content);
		}
	}

	private void addCalendarSettings(Div parent, DisplayMode displayMode) {
		L.Ln ln = contextBean.getLn();

		Div content = new Div();
		content.setClassName("icon_container_appearance_settings");

		// variant
		Command changeCommand = new Command(CommandPath.CONFIGURE_VIEW);
		// The data holds the literal token "__VARIANT__" rather than a variant name. This command
		// is stored in the radio group's command attribute and used from there by the client-side
		// change call.
		changeCommand.setData(ViewConstants.VARIANT_PARAMETER, "__VARIANT__");

		ViewVariant currentVariant = displayMode.getViewVariant();
		// A null variant is treated as MONTH here, so the month radio is preselected.
		if (currentVariant == null) {
			currentVariant = ViewVariant.MONTH;
		}

		String js = JS_TOOLBAR_STAY_OPEN + Js.getCall("toolbarApplyCalendarVariantSelection", Js.JsString.JQ_THIS);

		List<Pair<String, String>> values = new ArrayList<>();
		values.add(Pair.get("month", L.get(ln, "Month")));
		values.add(Pair.get("week", L.get(ln, "Week")));
		values.add(Pair.get("timeline", L.get(ln, "BlockViewTimeline")));

		// Maps each variant to its radio value; a variant other than these three leaves selected
		// null and no radio is preselected.
		String selected = null;
		if (currentVariant == ViewVariant.MONTH) {
			selected = "month";
		} else if (currentVariant == ViewVariant.WEEK) {
			selected = "week";
		} else if (currentVariant == ViewVariant.TIMELINE) {
			selected = "timeline";
		}

		RadioButtonsSelection radios = new RadioButtonsSelection(values, selected,
				"_toolbar_appearance_calendar_variant", -1, true, false);
		radios.addCustomAttribute("command", contextBean.writeCommand(changeCommand));
		radios.setOnChangeJs(js);
		content.addElement(radios);

		XTable tableOptions = new XTable();
		tableOptions.setClassString("icon_container_calendar_parameters");

		RowHtml row;

		row = tableOptions.addRow();
		row.addValue(new Span(L.getColon(ln, "Day")));
		// This check uses the raw variant, not the MONTH default above, so the time column header
		// appears only when the variant is explicitly WEEK; the same holds for the time select
		// below.
		if (displayMode.getViewVariant() == ViewVariant.WEEK) {
			row.addValue(new Span(L.getColon(ln, "FieldTime")));
		}

		row = tableOptions.addRow();

		String selectedDay = displayMode.getDisplayOptions().getDayAttribute();
		// Options are the date attributes of the context's type definition, each shown by its
		// display name and submitted by its attribute name; the stored day attribute is passed as
		// the selection.
		SelectHtml selectDay = new SelectHtml("_toolbar_appearance_calendar_day_attribute", null, selectedDay);
		TypeDefinition typeDefinition = contextBean.getTypeDefinition();
		List<TypeAttribute> dateAttributes = TypeDefinitionInfo.getAttributesDate(typeDefinition);
		for (TypeAttribute attribute : dateAttributes) {
			selectDay.add(attribute.getName(), attribute.getDisplayName());
		}
		selectDay.setOnchange(Js.getCall("toolbarApplyDayAndTimeSelection", Js.JsString.JQ_THIS));
		row.addValue(selectDay);

		if (displayMode.getViewVariant() == ViewVariant.WEEK) {
			String selectedTime = displayMode.getDisplayOptions().getTimeAttribute();
			SelectHtml selectTime = new SelectHtml("_toolbar_appearance_calendar_time_attribute", null, selectedTime);
			TypeDefinition typeDefinition1 = contextBean.getTypeDefinition();
			List<TypeAttribute> timeAttributes = TypeDefinitionInfo.getAttributesTime(typeDefinition1);
			for (TypeAttribute attribute : timeAttributes) {
				selectTime.add(attribute.getName(), attribute.getDisplayName());
			}
			selectTime.setOnchange(Js.getCall("toolbarApplyDayAndTimeSelection", Js.JsString.JQ_THIS));
			row.addValue(selectTime);
		}

		// The command carries the tokens "__DAY__" and "__TIME__" and is stored as the
		// "apply_template" attribute of the settings div, where the day and time selects' change
		// call can reach it.
		Command changeCommand1 = new Command(CommandPath.CONFIGURE_VIEW);
		changeCommand1.setData("parameter_day", "__DAY__");
		changeCommand1.setData("parameter_time", "__TIME__");

		js = JS_TOOLBAR_STAY_OPEN + contextBean.writeCommandOnclick(changeCommand1);
		content.setAttribute("apply_template", js);

		content.addElement(tableOptions);

		parent.addElement(content);
	}

	/**
	 * Add appearance previous/next buttons.
	 * 
	 * @param cell
	 * @param mode
	 */
	private void addAppearanceSelector(CellHtml cell, DisplayMode mode) {
		// Each arrow carries a CONFIGURE_VIEW command for the neighbouring setting found by
		// getCommand(mode, next): false for left, true for right.
		L.Ln ln = contextBean.getLn();

		Div content = new Div();
		Command commandLeft = getCommand(mode, false);
		Command commandRight = getCommand(mode, true);

		String imagePathLeft = "resources/img/arrows/arrow_left.svg";
		String imagePathRight = "resources/img/arrows/arrow_right.svg";
		// Image-only flat buttons. The stay-open call is set as script run before the command, not
		// joined into the command string.
		FlatButton buttonLeft = new FlatButton(null, null, imagePathLeft, null, null);
		FlatButton buttonRight = new FlatButton(null, null, imagePathRight, null, null);

		CssConstantsUtil.applyInverse(buttonLeft, imagePathLeft);
		CssConstantsUtil.applyInverse(buttonRight, imagePathRight);

		buttonLeft.setTitle(L.get(ln, "ViewSettingLeft"));
		buttonRight.setTitle(L.get(ln, "ViewSettingRight"));

		buttonLeft.setJavascriptBefore(JS_TOOLBAR_STAY_OPEN);
		buttonRight.setJavascriptBefore(JS_TOOLBAR_STAY_OPEN);

		buttonLeft.setCommandString(contextBean.writeCommand(commandLeft));
		buttonRight.setCommandString(contextBean.writeCommand(commandRight));

		buttonLeft.setImageSvg20();
		buttonRight.setImageSvg20();

		buttonLeft.setExtraStyle("background-position: 50% 50%;");
		buttonRight.setExtraStyle("background-position: 50% 50%;");

		content.addElement(buttonLeft);
		content.addElement(buttonRight);

		cell.addContent(content);
	}

	/**
	 * Add view mode button (table, calendar, details)
	 * 
	 * @param row
	 * @param currentCommand
	 * @param ln
	 * @param viewMode
	 * @param modeCurrent
	 */
	private void addChangeViewMode(RowHtml row, Command currentCommand, L.Ln ln, ViewMode viewMode,
			DisplayMode modeCurrent) {

		// The button is selected only when its view mode equals the current one; it is disabled
		// whenever getCommandViewMode returned a disabled command.
		ViewMode currentViewMode = modeCurrent.getViewMode();

		ViewConfig viewConfig = modeCurrent.getViewConfigCurrent();
		ConfigConstants.ViewArrangeType arrangeType = viewConfig.getArrangeType();

		Command command = getCommandViewMode(currentCommand, viewMode, arrangeType);

		boolean selected = currentViewMode == viewMode;
		String label = ViewMode.getLabel(ln, viewMode);
		String image = ContentTopConstants.VIEW_MODE_IMAGES.get(viewMode);

		// The disabled flag comes from the command itself, so both the list-enabled check and the
		// arrangement check in getCommandViewMode decide it.
		ButtonDef button = getButton(label, null, image, null, command, !command.isEnabled(), selected);
		button.setJavascriptBefore(JS_TOOLBAR_STAY_OPEN);
		row.addValue(button);
	}

	/**
	 * Add item type button
	 * 
	 * @param row
	 * @param currentCommand
	 * @param ln
	 * @param itemType
	 * @param currentViewMode
	 * @param currentItemType
	 * @param modeCurrent
	 */
	private void addChangeItemType(RowHtml row, Command currentCommand, L.Ln ln, ItemType itemType,
			ViewMode currentViewMode, ItemType currentItemType, DisplayMode modeCurrent) {

		ViewConfig viewConfig = modeCurrent.getViewConfigCurrent();

		ConfigConstants.ViewArrangeType arrangeType = viewConfig.getArrangeType();
		// The command is built from the current command, view mode and target item type, then
		// disabled when the current arrangement does not allow that item type.
		Command command = Commands.getCommandItemType(currentCommand, currentViewMode, itemType);

		if (!CmdInfo.isAvailableForArrange(arrangeType, itemType)) {
			command.setEnabled(false);
		}

		// currentItemType is null for view-mode settings, so in that case no item-type button can
		// match.
		boolean selected = currentItemType == itemType;
		String label = ItemType.getLabel(ln, itemType);
		String image = ContentTopConstants.ITEM_TYPE_IMAGES.get(itemType);

		ButtonDef button = getButton(label, null, image, null, command, !command.isEnabled(), selected);
		button.setJavascriptBefore(JS_TOOLBAR_STAY_OPEN);
		row.addValue(button);
	}

	/**
	 * Enabled only when the current command allows showing the list and the arrangement supports
	 * the view mode; both checks must pass. Table, calendar, details and documents also clear the
	 * item type by sending an empty string.
	 */
	private Command getCommandViewMode(Command currentCommand, ViewMode viewMode,
			ConfigConstants.ViewArrangeType arrangeType) {
		Command command = new Command(CommandPath.CONFIGURE_VIEW);
		command.setEnabled(CmdInfo.isShowListEnabled(currentCommand));

		if (!CmdInfo.isAvailableForArrange(arrangeType, viewMode)) {
			command.setEnabled(false);
		}

		command.setData().view_mode(ViewMode.getPersistenceString(viewMode));

		if (isViewModeSetting(viewMode)) {
			command.setData().view_item_type("");
		}

		return command;
	}

	private ButtonDef getButton(String text, String internalName, String imageFile, String disabledImageFile,
			Command command, boolean disabled, boolean selected) {

		if (selected) {
			// Selected buttons use the inverse image, made by inserting "-inverse" before each
			// dot. Example: "lines.svg" becomes "lines-inverse.svg".
			imageFile = imageFile.replace(".", "-inverse.");
		}
		String image = getIcon(imageFile);

		ButtonDef button = new ButtonDef(text, null, internalName, image, null);
		// The button's click script is built from the serialized command; internalName may be
		// null, as it is for the callers here.
		button.setJavascript(JsUtil.getOnclickJs(contextBean.writeCommand(command)));

		button.setTextInRowWithImage(true);
		button.setStyle("min-width: 7em;");

		CssConstantsUtil.applyInverse(button, image);

		if (selected) {
			button.setClassname("icon_container_icon_compact icon_container_icon_selected");
		} else {
			button.setClassname("icon_container_icon_compact");
		}

		// Disabling is applied last, after the class names, so a selected button can also be
		// disabled.
		if (disabled) {
			button.setEnabled(false);
		}
		return button;
	}

	/**
	 * Add a button for the given zoom into the row for zooms.
	 * 
	 * @param row
	 * @param mode
	 * @param buttomItemZoom
	 */
	private void addButtonZoom(RowHtml row, DisplayMode mode, ItemZoom buttomItemZoom) {
		ItemType itemType = mode.getItemType();
		ItemZoom itemZoom = mode.getItemZoom();

		// A zoom button is shown only if a setting exists for this arrangement, view mode, item
		// type and zoom together.
		boolean hasSetting = SwitchViewsUtil.hasSetting(mode.getViewConfigCurrent().getArrangeType(),
				mode.getViewMode(), mode.getItemType(), buttomItemZoom);

		if (hasSetting) {
			String text = ItemZoom.getText(buttomItemZoom);
			FlatButton flatButton = new FlatButton(null, text, null, null, null);
			// The command keeps the current item type and changes only the zoom.
			flatButton.setCommandString(contextBean.writeCommand(getCommand(itemType, buttomItemZoom)));
			flatButton.setJavascriptBefore(JS_TOOLBAR_STAY_OPEN);

			flatButton.addClass("configure-view-button-toolbar");

			if (buttomItemZoom == itemZoom) {
				flatButton.setSelected(true);
			}
			row.addValue(flatButton);

		} else {
			// Three non-breaking spaces keep the cell occupied when the zoom does not apply, so
			// the later cells do not move left.
			row.addValue(new Span("\u00a0\u00a0\u00a0"));
		}
	}

	/**
	 * Builds a CONFIGURE_VIEW command that sets the item type and zoom as persistence strings.
	 */
	private Command getCommand(ItemType itemType, ItemZoom itemZoom) {
		Command command = new Command(CommandPath.CONFIGURE_VIEW);

		command.setData().view_item_type(ItemType.getPersistenceString(itemType));
		command.setData(ViewConstants.ITEM_ZOOM_PARAMETER, ItemZoom.getPersistenceString(itemZoom));

		return command;
	}

	/**
	 * Get the command for the next or previous setting for the given mode
	 * 
	 * @param mode
	 * @param next
	 * @return
	 */
	private Command getCommand(DisplayMode mode, boolean next) {
		Command command = new Command(CommandPath.CONFIGURE_VIEW);

		// The neighbouring setting in the cycle, next or previous; its view mode, item type and
		// zoom are all sent, so one click can change all three.
		DisplayMode otherSetting = SwitchViewsUtil.findSetting(mode, next);

		ViewMode newViewMode = otherSetting.getViewMode();
		String viewModeStr = null;

		// The "items" view mode is written as "normal" together with the items content mode
		if (newViewMode.isItems()) {
			viewModeStr = ViewMode.getPersistenceString(ViewMode.normal);
			command.setData().view_content_mode(ViewContentMode.getPersistenceString(ViewContentMode.ITEMS));
		} else {
			viewModeStr = ViewMode.getPersistenceString(otherSetting.getViewMode());
		}

		String itemTypeStr = ItemType.getPersistenceString(otherSetting.getItemType());
		// A null persistence string for the item type is sent as an empty string, which clears the
		// item type.
		if (itemTypeStr == null) {
			itemTypeStr = "";
		}

		command.setData().view_mode(viewModeStr);
		command.setData().view_item_type(itemTypeStr);

		command.setData(ViewConstants.ITEM_ZOOM_PARAMETER, ItemZoom.getPersistenceString(otherSetting.getItemZoom()));

		return command;
	}

	/**
	 * True only outside manual arrangement, in an items view (normal, columns or items), and for
	 * CARDS, VERTICAL, SQUARE, BRICK, TILES or FLEX. LINES and CHART never get this option.
	 */
	private static boolean hasOptionSingleColumn(DisplayMode mode) {
		ViewMode viewMode = mode.getViewMode();
		ItemType itemType = mode.getItemType();
		ConfigConstants.ViewArrangeType arrangeMode = mode.getViewConfigCurrent().getArrangeType();

		if (arrangeMode == ConfigConstants.ViewArrangeType.MANUAL) {
			return false;
		}

		if (isItemsView(viewMode)) {
			if (itemType == ItemType.CARDS || itemType == ItemType.VERTICAL || itemType == ItemType.SQUARE
					|| itemType == ItemType.BRICK || itemType == ItemType.TILES || itemType == ItemType.FLEX) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The two cases are independent: CARDS in an items view, or the calendar with the TIMELINE
	 * variant.
	 */
	private static boolean hasOptionVariableSize(DisplayMode mode) {
		ViewMode viewMode = mode.getViewMode();
		ItemType itemType = mode.getItemType();

		if (isItemsView(viewMode)) {
			if (itemType == ItemType.CARDS) {
				return true;
			}
		}

		if (viewMode.isCalendar()) {
			if (mode.getViewVariant() == ViewVariant.TIMELINE) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Outside manual arrangement the in-columns box is offered for the items, normal and columns
	 * view modes; every other view mode gets no box.
	 */
	private static boolean hasOptionInColumns(DisplayMode mode) {
		ViewMode viewMode = mode.getViewMode();
		ConfigConstants.ViewArrangeType arrangeMode = mode.getViewConfigCurrent().getArrangeType();

		if (arrangeMode == ConfigConstants.ViewArrangeType.MANUAL) {
			return false;
		}

		if (viewMode.isItems() || viewMode.isNormal() || viewMode.isColumnsView()) {
			return true;
		}

		return false;
	}

	/**
	 * Chart options need both an items-like view mode and the CHART item type; CHART under table
	 * or calendar gets none.
	 */
	private static boolean hasChartOptions(DisplayMode mode) {
		ViewMode viewMode = mode.getViewMode();

		if (!viewMode.isItems() && !viewMode.isNormal() && !viewMode.isColumnsView()) {
			return false;
		}

		return mode.getItemType() == ItemType.CHART;
	}

	/**
	 * These four view modes are chosen by view mode alone; the others depend on an item type,
	 * which affects labels, selection and whether the item type is cleared.
	 */
	private static boolean isViewModeSetting(ViewMode viewMode) {
		if (viewMode.isTable() || viewMode.isCalendar() || viewMode.isDetails() || viewMode == ViewMode.documents) {
			return true;
		}
		return false;
	}

	/**
	 * Groups the three view modes that lay out items by item type, as used by the single-column
	 * and variable-size checks.
	 */
	private static boolean isItemsView(ViewMode viewMode) {
		if (viewMode.isNormal() || viewMode.isColumnsView() || viewMode.isItems()) {
			return true;
		}
		return false;
	}

}
