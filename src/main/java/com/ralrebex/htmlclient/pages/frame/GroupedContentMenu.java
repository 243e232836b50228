/*
 * Builds a navigation list of records grouped by one attribute. Records come from
 * ReadRecordsCommon and are grouped with RecordUtils.groupRecords. Each group becomes an optional
 * level-3 heading followed by a ul, and each li links to a SHOW_DOCUMENT command for one record,
 * labelled with the record's title attribute. Groups appear in the iteration order of the map
 * returned by groupRecords.
 */
package com.ralrebex.htmlclient.pages.frame;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.data.RecordGroup;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.list.ReadRecordsCommon;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom2.Element;

public class GroupedContentMenu {

	private String groupAttribute;
	private String titleAttribute;
	private ContextHandler contextBean;

	public GroupedContentMenu(ContextHandler contextBean, String groupAttribute, String titleAttribute) {
		this.contextBean = contextBean;
		this.groupAttribute = groupAttribute;
		this.titleAttribute = titleAttribute;
	}

	public List<XElement> getElements() throws Exception {
		List<XElement> result = new ArrayList<XElement>();

		CommandHandler commandHandler = this.contextBean.getCommandHandler();
		ReadRecordsCommon readRecords = new ReadRecordsCommon(this.contextBean);
		// Both arguments are null, so the records are whatever ReadRecordsCommon yields by default
		// for the current context.
		List<com.ralrebex.common.data.Record> records = readRecords.getRecords(null, null);

		Map<String, RecordGroup> groups = RecordUtils.groupRecords(records, this.groupAttribute);
		for (Map.Entry<String, RecordGroup> entry : groups.entrySet()) {
			String groupName = entry.getKey();

			// Records with a null or empty group key still get a list, just without a heading
			// above it.
			if (groupName != null && !groupName.isEmpty()) {
				result.add(new HeadingHtml(groupName, 3, null).getElement());
			}

			XElement items = new XElement("ul");

			for (com.ralrebex.common.data.Record item : entry.getValue().getRecords()) {
				XElement listItem = new XElement("li");

				// The link names the record by its type name and id, so each item opens that
				// document.
				Command command = new Command(CommandPath.SHOW_DOCUMENT).setId(item.getTypeName(), item.getId());
				// The anchor and span are plain jdom2 Elements nested inside the XElement list
				// item.
				listItem.addContent(new Element("span").addContent(
					new Element("a").setAttribute("href", commandHandler.write(command))
						.setText(item.getStringValue(this.titleAttribute))));

				items.addContent(listItem);
			}
			result.add(items);
		}

		return result;
	}

}
