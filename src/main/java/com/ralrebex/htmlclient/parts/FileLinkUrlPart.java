/*
 * Shows a button that opens the add-link command in a window for the current item, followed by a
 * table of that item's relations. The command and the table are both keyed by the context's
 * current type and id. The command also sends the current type as link_to_type.
 */
package com.ralrebex.htmlclient.parts;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.parts.relation.RelationsTablePart;

@Deprecated
public class FileLinkUrlPart {

	private ContextHandler contextBean;

	public FileLinkUrlPart(ContextHandler contextBean) {
		this.contextBean = contextBean;

	}

	public XElement getElement() {

		Div div = new Div();

		// add link button
		Command command = new Command(CommandPath.ADD_LINK).setId(contextBean.getCurrentType(),
			contextBean.getCurrentId()).setData("link_to_type", contextBean.getCurrentType());
		command.setInWindow();

		ButtonBar buttonBar = new ButtonBar();
		buttonBar.addButton(new CmdButton(null, "Item Link hinzufügen", "add_link",
			"resources/img/controls/connect.png", command));

		ButtonBarHtml buttonBarHtml = new ButtonBarHtml(buttonBar);
		div.addElement(buttonBarHtml);

		div.addElement(getListOfRelations());

		return div;
	}

	private XElement getListOfRelations() {

		// A Record built from only the current id and type serves as the key whose relations the
		// table lists.
		RelationsTablePart part = new RelationsTablePart(contextBean.getLn(), contextBean.createContext(),
			new Record(contextBean.getCurrentId(), contextBean.getCurrentType()));

		return part.getElement();
	}

}
