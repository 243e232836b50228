/*
 * Renders the canvas view's options icon. It is a button that opens a flyout with a single entry,
 * which calls canvasDistributeItemsAndStore in the browser. getElement puts one span in an
 * IconContainer, holding both the button and its flyout. The two are linked only through a binding
 * registered on the context's top JS collector. That binding refers to the button and flyout
 * solely by the two name constants, so those names must stay in step with the elements created
 * from them.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.misc.CssConstantsUtil;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

/**
 * Icon area for canvas view
 */
public class IconContainerCanvas extends AbstractIconContainer {

	private static final String BUTTON_NAME_CONFIGURE = "_icon_canvas_options";
	private static final String FLOAT_NAME_CONFIGURE = "_float_canvas_options";

	public IconContainerCanvas(ContextHandler contextBean) {
		super(contextBean);
	}

	@Override
	public XElement getElement() {
		IconContainer container = new IconContainer();
		container.addContent(getIconCanvasOptions(contextBean));
		return container.getElement();
	}

	private Span getIconCanvasOptions(ContextHandler contextBean) {
		Span span = new Span();

		L.Ln ln = contextBean.getLn();

		String imagePath = "resources/img/menu/overlap.svg";

		ButtonDef icon = new ButtonDef(0, BUTTON_NAME_CONFIGURE, imagePath, L.get(ln, "Collocate"));
		icon.setClassname("icon_container_icon");
		// Overrides the button's left margin to zero.
		icon.setStyle("margin-left: 0px;");
		CssConstantsUtil.applyInverse(icon, imagePath);
		span.addElement(icon.getElement());

		Flyout floatExport = getFloat();
		span.addElement(floatExport);

		// This runs on each getElement call, adding a binding each time. The binding has no open
		// callback (null), places the flyout bottom-left and passes true as the last flag.
		contextBean.getJsCollectorTop().addBinding().bindButtonToFloat(BUTTON_NAME_CONFIGURE, FLOAT_NAME_CONFIGURE,
			null, JsConstants.Position.BOTTOM_LEFT, true);

		return span;
	}

	private Flyout getFloat() {
		Flyout flyout = new Flyout(null, FLOAT_NAME_CONFIGURE);

		addDistribute(flyout);

		return flyout;
	}

	private void addDistribute(Flyout flyout) {
		L.Ln ln = contextBean.getLn();
		Command commandShow = new Command(CommandPath.UPDATE_SESSION_VALUE);
		commandShow.setData("name", "show_view_config");
		// The flyout item runs canvasDistributeItemsAndStore() with no arguments; the localized
		// CanvasDistributeEntries text is its label.
		String jsDistribute = Js.getCall("canvasDistributeItemsAndStore");
		flyout.addItem(L.get(ln, "CanvasDistributeEntries"), null, null, null, jsDistribute);
	}

}
