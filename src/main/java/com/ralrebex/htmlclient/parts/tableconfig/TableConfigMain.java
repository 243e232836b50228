/*
 * Builds a compact sorting bar for the current view. getElement wraps the panel from
 * getSortingPanel in a single table row. The panel shows the effective sorting, or an empty spacer
 * of the same height when the view has no configuration, above a full-width button. That button is
 * bound in script to a floating menu with one sorting command per attribute of the current type.
 * getElement must store typeNameEdited before the panel is built, because the float menu builders
 * look up the type definition by that name.
 */
package com.ralrebex.htmlclient.parts.tableconfig;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.configclasses.project.module.details.ParamConstantsGrouping;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.intf.IMiscDataAccess;
import com.ralrebex.data.read.SortSettings;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.util.SortingExtendedUtil;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.controls.edit.SortingPanelCompact;
import com.ralrebex.htmlclient.controlsext.FlatButton;
import com.ralrebex.htmlclient.controlsext.FloatButton;
import com.ralrebex.htmlclient.html.layout.VertLayout;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.util.Names;

/**
 * Table configuration of all elements
 *
 */
@Deprecated
public class TableConfigMain implements IHasElement {

	/**
	 * Request context that supplies the view name, current type, language, command writer and the
	 * script collectors that receive the button-to-float binding.
	 */
	private ContextHandler contextBean;

	/**
	 * Derives the button name and the float name from one prefix, so the pair bound in
	 * getSortingPanel refers to matching elements.
	 */
	private Names names = new Names("table_settings");
	/**
	 * Current type name; it stays null until getElement runs, and both float builders read it to
	 * fetch the type definition.
	 */
	private String typeNameEdited = null;

	/**
	 * Constructor
	 *
	 * @param contextBean
	 */
	public TableConfigMain(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Override
	public XElement getElement() {
		XTable table = new XTable();
		table.setClassString("icon_container");

		// Captured before getSortingPanel is called, because the quick sort float built inside it
		// depends on this field.
		typeNameEdited = contextBean.getCurrentType();

		RowHtml row_configs = table.addRow();
		// A failure while building the panel is only logged; the row then has no value, but the
		// table is still returned.
		try {
			row_configs.addValue(getSortingPanel());
		} catch (Exception e) {
			Log.error("Error", e);
		}

		return table.getElement();
	}

	private XElement getSortingPanel() throws Exception {
		Div div = new Div();

		String viewName = contextBean.getCurrentViewName();
		// Can be null when the view has no configuration, which selects the spacer branch below.
		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(viewName);

		/* commands */
		Command configureCommand = new Command(CommandPath.CONFIGURE_SORTING).setInWindow(-1, 400);
		configureCommand.setData("resetButton", UrlUtils.encodeUrlUTF8("Sortierung zurücksetzen"));
		configureCommand.setData().arrays_returned(Utils.array("sortingAttributeNames",
				"sortingAttributeDisplayNames", "sortingAttributeModes"));
		configureCommand.setView(contextBean.getCurrentViewName());
		configureCommand.setData("title", "Sortierung konfigurieren");

		// The script string that opens the sorting dialog in a window; it is handed to the compact
		// panel as its configure action.
		String configureJs = contextBean.writeCommand(configureCommand);

		/* sorting panel */
		{
			VertLayout vertLayout = new VertLayout();

			if (viewConfig != null) {
				SortSettings sorting = SortingExtendedUtil.getEffectiveSorting(contextBean);

				SortingPanelCompact sorting_panel = new SortingPanelCompact(sorting, configureJs, contextBean.getLn());
				XElement sortingElement = sorting_panel.getElement();
				// Both branches use a 31px height, so the quick sort button below stays in the
				// same place whether or not a panel is shown.
				sortingElement.setStyle("height:31px");

				vertLayout.add(sortingElement);
			} else {
				Div divSpace = new Div();
				divSpace.setStyle("height:31px");
				vertLayout.add(divSpace);
			}

			/* quick sort button */
			{
				String buttonName = names.getButtonName("quick_sort");
				String floatName = names.getFloatName("quick_sort");

				// The button gets no click script of its own; it only opens the float through the
				// binding registered below.
				FlatButton configButton = new FlatButton(buttonName, null, "img/arrow/arrow_open_light.png", null, "100%");

				vertLayout.add(configButton);

				div.addElement(vertLayout);
				// The float is added as a sibling of the layout, so the binding can find it by the
				// id set in getQuickSortFloatover.
				div.addElement(getQuickSortFloatover(floatName));

				// Opens the quick sort float at the bottom right of the button; both ids come from
				// the same names instance.
				contextBean.getJsCollectorTop().addBinding().bindButtonToFloat(buttonName, floatName, null, JsConstants.Position.BOTTOM_RIGHT, true);
			}
		}
		return div;
	}

	/**
	 * Builds a float of grouping choices: first a "<keine>" entry with an empty group attribute,
	 * then one entry per attribute in the order getAttributesSorted returns. Date attributes get a
	 * weekly grouping entry instead of a plain one.
	 */
	private Div getQuickGroupFloatover(String floatName) throws Exception {
		Div div = new Div();
		div.setClassName("floating-over");
		div.setAttribute("id", floatName);

		IMiscDataAccess access = MiscDataAccess.getInstance();

		TypeDefinition typeDefinition = access.getTypeDefinition(typeNameEdited);

		Command configureCommand = createCommandForGrouping("", null);
		div.addElement(createButtonRow("<keine>", configureCommand));

		for (TypeAttribute attribute : TypeDefinitionInfo.getAttributesSorted(typeDefinition)) {
			String attributeName = attribute.getName();

			configureCommand = createCommandForGrouping(attributeName, null);

			if (attribute.isDateType()) {
				div.addElement(createButtonRowDate(attributeName, attributeName));
			} else {
				div.addElement(createButtonRow(attributeName, configureCommand));
			}
		}

		return div;
	}

	/**
	 * Builds the sorting float: the first entry sends a null attribute, and each following entry
	 * sorts by one attribute of the current type, in sorted attribute order.
	 */
	private Div getQuickSortFloatover(String floatName) throws Exception {
		Div div = new Div();
		div.setClassName("floating-over");
		div.setAttribute("id", floatName);

		IMiscDataAccess access = MiscDataAccess.getInstance();

		TypeDefinition typeDefinition = access.getTypeDefinition(typeNameEdited);

		Command configureCommand = createCommandForSorting(null, null);
		div.addElement(createButtonRow("<keine>", configureCommand));

		for (TypeAttribute attribute : TypeDefinitionInfo.getAttributesSorted(typeDefinition)) {
			String attributeName = attribute.getName();

			configureCommand = createCommandForSorting(attributeName, null);

			div.addElement(createButtonRow(attributeName, configureCommand));
		}

		return div;
	}

	/**
	 * Wraps each menu entry in its own div, which places the float buttons one per line.
	 */
	private IHasElement createButtonRow(String title, Command command) {
		Div div = new Div();

		FloatButton floatButton = new FloatButton(title, command);
		div.addElement(floatButton);

		return div;
	}

	/**
	 * For a date attribute "created", this produces the label "created (Woche)" with a grouping
	 * command in mode "week".
	 */
	private Div createButtonRowDate(String title, String attributeName) {
		Div div = new Div();

		Command command = createCommandForGrouping(attributeName, "week");

		FloatButton floatButton = new FloatButton(title + " (Woche)", command);
		div.addElement(floatButton);

		return div;
	}

	/**
	 * Fills only grouping level 1, using the parameter names ParamConstantsGrouping builds for
	 * index 1; the mode is passed through as given, null included.
	 */
	private Command createCommandForGrouping(String attributeName, String mode) {
		Command configureCommand = new Command(CommandPath.CONFIGURE_GROUPING);

		configureCommand.setData(ParamConstantsGrouping.getGroupAttrName("group-by", 1), attributeName);
		configureCommand.setData(ParamConstantsGrouping.getGroupAttrName("group-by-mode", 1), mode);
		return configureCommand;
	}

	/**
	 * Always produces a single-attribute sorting command with save set to "yes" and mode "true";
	 * the mode argument does not reach the command.
	 */
	private Command createCommandForSorting(String attributeName, String mode) {
		Command configureCommand = new Command(CommandPath.CONFIGURE_SORTING);

		configureCommand.setData("save", "yes");

		configureCommand.setData("sortingAttributeNames", attributeName);
		configureCommand.setData("sortingAttributeModes", "true");
		return configureCommand;
	}

}
