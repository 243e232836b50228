/*
 * Builds the record-details icon area. When the record has no annotations object, it adds an
 * annotations button carrying the select_annotations and menu_on_left_click classes; otherwise the
 * span stays empty. hasAnnotations is set only inside getContent, so it reads false until
 * getElement has run.
 */
package com.ralrebex.htmlclient.parts.tableconfig.iconcontainer;

import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.AbstractIconContainer;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainer;

/**
 * Icon area for record details
 */
public class IconContainerDetails extends AbstractIconContainer {

	/**
	 * Written as a side effect of getContent; read it only after getElement.
	 */
	private boolean hasAnnotations;

	public IconContainerDetails(ContextHandler contextBean) {
		super(contextBean);
	}

	@Override
	public XElement getElement() {
		IconContainer container = new IconContainer();
		container.addContent(getContent(contextBean));
		return container.getElement();
	}

	public boolean hasAnnotations() {
		return hasAnnotations;
	}

	private Span getContent(ContextHandler contextBean) {
		Span span = new Span();

		L.Ln ln = contextBean.getLn();

		ItemAnnotations annotations = contextBean.getPageInformation().getAnnotationsOfRecord();
		// A null annotations object is the case that shows the button. Any non-null object, even
		// an empty one, hides it and sets hasAnnotations to true.
		if (annotations == null) {
			ButtonDef icon = new ButtonDef(0, null, getIcon("edit_blue.svg"), L.get(ln, "Annotations"));
			icon.setClassname("icon_container_icon select_annotations menu_on_left_click");
			span.addElement(icon.getElement());
			hasAnnotations = false;
		} else {
			hasAnnotations = true;
		}

		return span;
	}
}
