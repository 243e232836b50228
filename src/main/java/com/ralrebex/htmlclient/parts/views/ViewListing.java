/*
 * Renders a table of views grouped under optional folder headings. Each child group gets one
 * clickable row with its view's icon, label, type display name and a filter summary. getElement
 * walks the groups and their children in list order and adds the views_group stylesheet link
 * before the table. Clicking a row runs that view's show-view command through the onclick text the
 * context handler writes.
 */
package com.ralrebex.htmlclient.parts.views;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdCreator;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.project.config.ViewGroup;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.ObjectCache;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.edit.ShowFilterSettings;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.ArrayList;
import java.util.List;

/**
 * View listing box
 */
public class ViewListing implements IHasElement {

	private ContextHandler contextHandler;
	private List<ViewGroup> groups;

	public ViewListing(ContextHandler contextHandler, List<ViewGroup> viewGroups) {
		super();
		// Copies the caller's group references into a list of its own, so later changes to the
		// caller's list do not alter the listing.
		this.groups = new ArrayList<>();

		this.contextHandler = contextHandler;
		this.groups.addAll(viewGroups);
	}

	@Override
	public XElement getElement() {

		Div result = new Div();

		XTable table = new XTable();
		table.setWidth100percent(false);
		table.setClassString("view-listing-table");

		for (ViewGroup group : groups) {

			String heading = group.getHeading();

			// A group without a heading adds no heading row, but its children are still listed.
			if (heading != null) {
				ImgHtml icon = new ImgHtml("resources/img/lobby/folder.svg");
				icon.setSvg20();

				Span content = new Span();
				content.setClassName("view-listing-heading-content");

				Span contentText = new Span();
				contentText.setClassName("view-listing-heading-text");
				contentText.setText(heading);

				content.addElement(icon);
				content.addElement(contentText);

				RowHtml addRow = table.addRow();
				CellHtml cell = addRow.addCell();
				cell.addContent(content);
				cell.setClassString("view-listing-heading");
				cell.setColSpan(5);
			}

			// A new cache per group, so type definition lookups are shared only among that group's
			// rows.
			ObjectCache<TypeDefinition> cache = new ObjectCache<>(new ObjectCache.ICacheValueProvider<TypeDefinition>() {
				@Override
				public TypeDefinition getValue(String key) {
					return MiscDataAccess.getInstance().getTypeDefinition(key);
				}
			});

			// Only the first row of each group gets the extra "first" class.
			boolean first = true;
			for (ViewGroup child : group.getChildGroups()) {

				ViewConfig viewConfig = child.getView();

				RowHtml row = table.addRow();

				if (first) {
					row.setClass("view-listing-entry-row view-listing-entry-row-first");
				} else {
					row.setClass("view-listing-entry-row");
				}

				// A view without an icon gets a 16 by 1 spacer, so the first column still holds an
				// element.
				if (viewConfig.getViewItemIcon() != null) {
					ImgHtml image = new ImgHtml(ImgBasicConstants.getIcon(viewConfig.getViewItemIcon()));
					image.setClassString("view-listing-icon");
					row.addValue(image);
				} else {
					SpaceHtml space = new SpaceHtml(16, 1);
					row.addValue(space);
				}

				Div openView = new Div();
				Span spanLabel = new Span(viewConfig.getItemLabel());
				spanLabel.setClassName("view-listing-title");
				openView.addElement(spanLabel);
				row.addValue(openView);

				// Rows without a type name or filter still get an empty value, so every row has
				// the same number of cells.
				if (viewConfig.getTypeName() != null) {
					String typeDisplayName = ConfigAccess.getInstance().getTypeDisplayName(viewConfig.getTypeName());
					CellHtml cell = row.addValue(typeDisplayName);
					cell.setClassString("view-listing-type");
				} else {
					row.addValue("");
				}

				if (viewConfig.getFilter() != null) {
					// The filter is shown as plain content, with scrollbox, placeholder and
					// onclick turned off, and the type definition comes from the group cache.
					ShowFilterSettings filterPanel = new ShowFilterSettings(cache.getEntry(viewConfig.getTypeName()),
							viewConfig.getFilter(), null, contextHandler.getLn());
					filterPanel.setUseScrollbox(false);
					filterPanel.setUsePlaceholder(false);
					filterPanel.setAddOnclick(false);

					CellHtml cell = row.addValue(filterPanel.getElement());
					cell.setClassString("view-listing-filter");
				} else {
					row.addValue("");
				}

				// The command is given the view's name explicitly, and its onclick text is
				// attached to the whole row.
				Command command = CmdCreator.getShowViewCommand(viewConfig);
				command.setView(viewConfig.getName());
				row.setOnclick(contextHandler.writeCommandOnclick(command));

				first = false;
			}
		}

		result.addElement(CssCollector.getFileLinked("views_group.css", true));
		result.addElement(table);

		return result;
	}

}
