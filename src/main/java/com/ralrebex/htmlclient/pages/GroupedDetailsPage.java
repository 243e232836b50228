/*
 * Renders the records of the current view grouped by the groupBy attribute, with a level-two
 * heading per group followed by one details block per record that links to the record's document
 * view. When limitToGroup is set, getElements first stores an equals filter on groupBy for the
 * current view in the user state, before the records are read. The finally block then resets the
 * view filters, whether or not a filter was stored.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants.Action;
import com.ralrebex.application.command.CommandConstants.Subject;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordGroup;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.list.ReadRecordsCommon;
import com.ralrebex.htmlclient.controls.details.GroupedDetailsHtml;
import com.ralrebex.htmlclient.controls.details.GroupedDetailsImagesHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Page to create a grouped details view
 */
public class GroupedDetailsPage {

	private ContextHandler contextBean;
	private String limitToGroup;
	private String groupBy;
	private String separator;
	private boolean useImages;

	public GroupedDetailsPage(ContextHandler contextBean, String limitToGroup, String groupBy, String separator,
		boolean useImages) {
		this.contextBean = contextBean;
		this.limitToGroup = limitToGroup;
		this.groupBy = groupBy;
		this.separator = separator;
		this.useImages = useImages;
	}

	public List<XElement> getElements() throws Exception {
		// With limitToGroup null no filter is stored here, but the reset in the finally block
		// still runs.
		if (limitToGroup != null) {
			FilterGroupDef filter = new FilterGroupDef();
			filter.addFilterSetting(new FilterSettingDef(groupBy, FilterMode.equals, limitToGroup));
			contextBean.getUserState().setFilter(contextBean.getCurrentViewName(), filter.asRecord());
		}

		try {
			List<XElement> result = new ArrayList<>();

			ReadRecordsCommon readRecords = new ReadRecordsCommon(contextBean);
			List<Record> records = readRecords.getRecords(null, null);

			// Grouping happens in memory after the read, keyed by each record's groupBy value.
			Map<String, RecordGroup> groups = RecordUtils.groupRecords(records, groupBy);

			for (Entry<String, RecordGroup> entry : groups.entrySet()) {
				String groupName = entry.getKey();
				RecordGroup recordsInGroup = entry.getValue();

				groupName = StringUtils.splitAndJoin(groupName, "\\|", " > ");

				result.add(new HeadingHtml(groupName, 2, null).getElement());

				for (Record record : recordsInGroup.getRecords()) {
					String title = record.getStringValue("title");
					String image = record.getStringValue("image");
					String description = record.getStringValue("description");
					// The link target is the show-document command for this record's type and id,
					// written out by the command handler.
					Command command = new Command(Action.show, Subject.document)
						.setId(record.getTypeName(), record.getId());
					String linkTarget = contextBean.getCommandHandler().write(command);
					String uploadsPrefix = contextBean.getRequestWriter().getUploadsPrefix();
					// Only an existing image gets the uploads prefix; a null image stays null
					// rather than becoming the bare prefix.
					if (image != null) {
						image = uploadsPrefix + image;
					}

					IHasElement content = null;
					// useImages picks the variant that also receives the image; the plain variant
					// gets only title, description and link.
					if (useImages) {
						content = new GroupedDetailsImagesHtml(title, image, description, linkTarget, "overview-table");
					} else {
						content = new GroupedDetailsHtml(title, description, linkTarget, "overview-table");
					}

					result.add(content.getElement());
				}
			}

			return result;
		} finally {
			// Pairs with the filter stored at the top and runs only after rendering. It also
			// runs when reading or rendering throws.
			contextBean.getUserState().resetViewFilters();
		}
	}
}
