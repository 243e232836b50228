/*
 * Renders a search icon and binds it to the menu_content_float-search flyout. When the flyout
 * opens, the binding focuses the menu_content_field_search-type field. Neither element is built in
 * this class; the binding refers to both only by these ids.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

/**
 * Icon area for list
 */
@Deprecated
public class IconContainerSearch extends AbstractIconContainer {

	private static final String BUTTON_NAME_SEARCH = "_icon_search";
	private static final String FLOAT_NAME_SEARCH = "menu_content_float-search";
	/**
	 * Id of the field focused through getFocusFieldById when the search flyout opens.
	 */
	private static final String SEARCH_FIELD_NAME = "menu_content_field_search-type";

	public IconContainerSearch(ContextHandler contextBean) {
		super(contextBean);
	}

	@Override
	public XElement getElement() {
		IconContainer container = new IconContainer();

		Span search = getSearch(contextBean);
		container.addContent(search);

		return container.getElement();
	}

	private Span getSearch(ContextHandler contextBean) {
		Span span = new Span();

		L.Ln ln = contextBean.getLn();

		ButtonDef icon = new ButtonDef(0, BUTTON_NAME_SEARCH, getIcon("magnifier.png"), L.get(ln, "Search"));
		icon.setClassname("icon_container_icon");
		span.addElement(icon.getElement());

		// The focus script is passed as the binding's open callback, where the other containers
		// here pass null.
		String onOpenJs = JsUtil.getFocusFieldById(SEARCH_FIELD_NAME);
		contextBean.getJsCollectorTop().addBinding().bindButtonToFloat(BUTTON_NAME_SEARCH, FLOAT_NAME_SEARCH,
				onOpenJs, JsConstants.Position.BOTTOM_LEFT, true);

		return span;
	}

}
