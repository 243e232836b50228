/*
 * Builds an export icon whose flyout offers Word export and, for lists, Excel export. getElement
 * picks the case from the current command: a shown view gets both items and a shown record gets
 * Word only. Any other command yields an empty container. The button and flyout are linked by a
 * binding on the top JS collector that uses the two name constants.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtExport;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

public class IconContainerImportExport extends AbstractIconContainer {

	private static final String BUTTON_NAME_EXPORT = "_icon_export";
	private static final String FLOAT_NAME_EXPORT = "_float_export";

	public IconContainerImportExport(ContextHandler contextBean) {
		super(contextBean);
	}

	@Override
	public XElement getElement() {
		IconContainer container = new IconContainer();

		Command command = contextBean.getCommand();
		boolean showList = CmdInfo.isShowingView(command);
		boolean showRecord = CmdInfo.isShowRecord(command);
		// The list check comes first, so a command that passes both tests is treated as a list and
		// gets Excel.
		if (showList) {
			container.addContent(getExportImport(contextBean, true));
		} else if (showRecord) {
			container.addContent(getExportImport(contextBean, false));
		}

		return container.getElement();
	}

	private Span getExportImport(ContextHandler contextBean, boolean exportExcel) {
		Span span = new Span();
				
		L.Ln ln = contextBean.getLn();

		ButtonDef icon = new ButtonDef(0, BUTTON_NAME_EXPORT, getIcon("icon-import-export.svg"),
				L.get(ln, "Export"));
		icon.setClassname("icon_container_icon");
		span.addElement(icon.getElement());

		Flyout floatExport = getFloatExportImport(contextBean, exportExcel);
		span.addElement(floatExport);

		// No open callback (null); the flyout is placed bottom-left.
		contextBean.getJsCollectorTop().addBinding().bindButtonToFloat(BUTTON_NAME_EXPORT, FLOAT_NAME_EXPORT, null,
				JsConstants.Position.BOTTOM_LEFT, true);

		return span;
	}

	private Flyout getFloatExportImport(ContextHandler contextBean, boolean exportExcel) {
		L.Ln ln = contextBean.getLn();

		Flyout flyout = new Flyout(L.get(ln, "ExportImport"), FLOAT_NAME_EXPORT);

		// Word is added first in both cases; the null second argument goes to MenuExtExport as
		// given.
		flyout.addItem(MenuExtExport.getButtonWord(contextBean, null));
		if (exportExcel) {
			flyout.addItem(MenuExtExport.getButtonExcel(contextBean, null));
		}		

		return flyout;
	}

}
