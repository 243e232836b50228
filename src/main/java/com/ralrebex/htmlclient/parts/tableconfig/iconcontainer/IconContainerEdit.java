/*
 * Builds a table edit icon bound to a flyout with two ways to add entries to the current view. The
 * first item opens a generic dialog loaded from the add_in_table content request, and its submit
 * writes an EDIT_IN_TABLE command. The second item runs a SHOW_VIEW command with add set to true.
 * getButtonName and getFloatName expose the two names the binding uses. All commands and content
 * requests read the current view name and type from the context at call time.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractViewIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

/**
 * Icon area for list
 */
@Deprecated
public class IconContainerEdit extends AbstractViewIconContainer {

	private static final String FLOAT_NAME_EDIT_TABLE = "_float_edit_table";
	private static final String BUTTON_NAME_EDIT_TABLE = "_button_edit_table";

	public IconContainerEdit(ContextHandler contextBean) {
		super(contextBean);
	}

	@Override
	public XElement getElement() {
		IconContainer container = new IconContainer();
		container.addContent(getEditModes());
		return container.getElement();
	}

	/**
	 * Besides returning the elements, each call adds a new button-to-flyout binding on the top JS
	 * collector, placed bottom-right.
	 */
	public XElement getEditModes() {
		Span span = new Span();

		L.Ln ln = contextBean.getLn();

		ButtonDef icon = new ButtonDef(0, BUTTON_NAME_EDIT_TABLE, getIcon("edit_table.svg"), L.get(ln, "Edit"));
		icon.setClassname("icon_container_icon");

		Flyout flyout = getFlyout();

		// The ButtonDef itself is added here, not icon.getElement() as in the other containers.
		span.addElement(icon);
		span.addElement(flyout);

		contextBean.getJsCollectorTop().addBinding()
				.bindButtonToFloat(BUTTON_NAME_EDIT_TABLE, FLOAT_NAME_EDIT_TABLE, null,
						JsConstants.Position.BOTTOM_RIGHT, true);

		return span.getElement();
	}

	public Flyout getFlyout() {
		L.Ln ln = contextBean.getLn();

		Command showAndEditCommand = new Command(CommandPath.SHOW_VIEW);
		showAndEditCommand.setView(contextBean.getCurrentViewName());
		showAndEditCommand.setData("add", "true");

		Command commandGrid = new Command(CommandPath.EDIT_IN_GRID);
		commandGrid.setView(contextBean.getCurrentViewName());
		commandGrid.setType(contextBean.getCurrentType());

		Flyout flyout = new Flyout(null, FLOAT_NAME_EDIT_TABLE);
		// The arrow is set on the left, while the binding places the flyout at bottom-right.
		flyout.setArrowPosition(Flyout.ArrowPosition.LEFT);

		// Added before the in-table item.
		addAddInDialog(flyout);

		// The shortcut flags (true, false, false) differ from addAddInDialog's (true, true,
		// false), so the two items show different Enter shortcuts in their titles.
		String shortcut = L.getShortcut(ln, true, false, false, L.get(ln, "L_SHORTCUT_ENTER"));
		String title = L.get(ln, "AddInTable") + " " + shortcut;
		flyout.addItem(L.get(ln, "AddInTable"), title, "_show_and_edit_in_table", null, showAndEditCommand);

		return flyout;
	}

	public String getButtonName() {
		return BUTTON_NAME_EDIT_TABLE;
	}

	public String getFloatName() {
		return FLOAT_NAME_EDIT_TABLE;
	}

	private void addAddInDialog(Flyout flyout) {
		L.Ln ln = contextBean.getLn();

		// for_view carries the current view name into the command written on submit.
		Command command = new Command(CommandPath.EDIT_IN_TABLE).setData("for_view", contextBean.getCurrentViewName());

		String contentUrl = ContentTool.getContentRequestString("add_in_table", contextBean.getCurrentType(), "view",
				contextBean.getCurrentViewName());

		// On submit the dialog runs store() first and then posts #generic_form. The item appends
		// return false so the click's default action is suppressed.
		String addJs = DialogTool.getOpenGenericDialogWithSubmitJS(L.get(ln, "CreateButton"), contentUrl,
				contextBean.writeCommand(command), "store();" + JsSubmit.getSubmitWithPost("$('#generic_form')"));

		String shortcut = L.getShortcut(ln, true, true, false, L.get(ln, "L_SHORTCUT_ENTER"));
		String title = L.get(ln, "AddInTableDialog") + " " + shortcut;
		flyout.addItem(L.get(ln, "AddInTableDialog"), title, "_add_in_table_dialog", null, addJs + "return false;");
	}

}
