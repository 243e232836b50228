/*
 * Finds repeated attribute values among records of one type and renders a form for choosing the
 * columns to check, together with a summary of what was found. The constructor fixes the
 * attributes and whether null values count, and seeds one empty seen-set per attribute, which read
 * relies on. read can be called with several record batches and keeps adding to the same state;
 * each value seen a second time for an attribute creates or updates that attribute's
 * DuplicatesFound, which holds per value the count and the ids of all holders. getParameters then
 * builds the form and embeds getSummary, which turns the collected counts into one column per
 * attribute.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.render.NameRenderUtil;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.fields.MultiSelectionListCompact;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.layout.VertLayout;
import com.ralrebex.htmlclient.html.menues.ContextMenuItem;
import com.ralrebex.htmlclient.html.menues.ContextMenuItems;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.SubmitTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FindDuplicatesPage {

	public static final String COLOR_DUPLICATE = "#FCEC9D";

	private String typeName;
	private List<String> attributes;
	private boolean includeEmpty;
	/**
	 * Per attribute, the values seen so far; when includeEmpty is set a null value is stored here
	 * too, since a HashSet accepts null.
	 */
	private Map<String, Set<String>> valuesFound = new HashMap<String, Set<String>>();
	/**
	 * Id of the latest record seen with a given value of a given attribute. read uses it to record the first holder
	 * when a value repeats.
	 */
	private Map<String, Long> valueLastId = new HashMap<String, Long>();
	/**
	 * Per attribute, the duplicates collected by read; an entry appears only once that attribute
	 * repeats a value, so getSummary treats a missing entry as no duplicates.
	 */
	private Map<String, DuplicatesFound> valueCounts = new HashMap<String, DuplicatesFound>();

	/**
	 * Caps how many duplicate values getSummary lists in one column before it adds an ellipsis.
	 */
	private static final int MAX_COUNT_LISTED = 20;

	public FindDuplicatesPage(String typeName, List<String> attributes, boolean includeEmpty) {
		this.typeName = typeName;
		this.attributes = attributes;
		this.includeEmpty = includeEmpty;

		init();
	}

	/**
	 * Initialize values found with empty sets
	 */
	private void init() {
		// Every attribute needs a set here before read runs, because read calls contains on the
		// set without a null check.
		for (String attribute : attributes) {
			valuesFound.put(attribute, new HashSet<String>());
		}
	}

	/**
	 * Read records, count duplicates
	 *
	 * @param records
	 */
	public void read(List<Record> records) {
		for (Record record : records) {
			for (String attribute : attributes) {
				String value = record.getStringValue(attribute);
				// A missing value is skipped unless includeEmpty is set; then null is treated like
				// any other value, so records that lack the attribute are reported as duplicates
				// of each other.
				if (value == null) {
					if (!includeEmpty) {
						continue;
					}
				}

				Long id = record.getId();
				// The key joins attribute and value into one map key, and the length prefix keeps
				// the boundary clear: attribute a with value b=c gives 1:a=b=c, while attribute
				// a=b with value c gives 3:a=b=c. A null value adds no suffix, so it stays apart
				// from the empty string, whose key ends in =.
				String lastIdKey = attribute.length() + ":" + attribute + (value == null ? "" : "=" + value);

				Set<String> valuesExisting = valuesFound.get(attribute);
				if (valuesExisting.contains(value)) {
					// duplicate value
					DuplicatesFound duplicates = valueCounts.get(attribute);
					if (duplicates == null) {
						duplicates = new DuplicatesFound();
						valueCounts.put(attribute, duplicates);
					}

					// At this point valueLastId still holds the previous holder of the value.
					// Trace for ids 10, 11 and 12, all with value A: at 11 the first id is 10, and
					// addFirstId starts the list [10]; at 12 it gets 11, which addFirstId ignores
					// because the list exists, and countUp leaves ids [10, 11, 12] with count 3.
					Long firstId = valueLastId.get(lastIdKey);
					duplicates.addFirstId(value, firstId);

					duplicates.countUp(value, id);
				}

				// The set and the last id are updated only after the check, so the current record
				// is compared only against earlier ones.
				valuesExisting.add(value);
				valueLastId.put(lastIdKey, id);
			}
		}
	}

	/**
	 * Builds the form that reruns the search: the Find button submits the view command for
	 * viewName with the selected columns under the field name and the checkbox under
	 * include_empty, and a second table row shows the summary of the current result.
	 */
	public Div getParameters(Ln ln, String viewName) {
		Div div = new Div();

		HtmlContent target = null;

		List<Pair<String, String>> available = new ArrayList<Pair<String, String>>();

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);

		List<String> allColumns = typeDefinition.getAttributeNamesUser();

		XTable table = new XTable(false);
		table.setClassString("table_find_duplicates_parameters");

		VertLayout vertLayout = new VertLayout();

		// heading
		HeadingHtml heading = new HeadingHtml(L.get(ln, "FindDuplicates"), 3);
		div.addElement(heading);

		// infotext
		InfotextHtml infotext = new InfotextHtml(L.get(ln, "FindDuplicatesInfo"));
		div.addElement(infotext);

		ContextMenuItems items = new ContextMenuItems();

		for (String attributeName : allColumns) {
			// Null column names are kept out of the selectable list.
			if (attributeName == null) {
				items.addItem(new ContextMenuItem("change_value", "- - - -", ""));
				continue;
			}

			String itemLabel = NameRenderUtil.getDisplayName(typeDefinition, displayConfig.getDisplayTexts(null), attributeName);
			// Each pair holds the attribute name and its display label.
			available.add(Pair.get(attributeName, itemLabel));
		}

		CheckboxFieldHtml checkShowEmpyValues = new CheckboxFieldHtml("include_empty",
			L.get(ln, "FindDuplicatesIncludeEmpty"), true);
		checkShowEmpyValues.setStyle("margin-top: 1em;");
		checkShowEmpyValues.setChecked(includeEmpty);

		Command formCommand = new Command(CommandPath.SHOW_VIEW);
		formCommand.setView(viewName);

		String saveJavascript = SubmitTool.getSubmitJavascript(CommandWriterSimple.writeCommand(formCommand), new String[] {
			"name", "include_empty" }, "");

		FormHtml formHtml = new FormHtml("_find_duplicates_form", CommandWriterSimple.writeCommand(formCommand));
		// Returning false cancels the browser's own form submit, so the request goes out only
		// through the button's script.
		formHtml.setOnsubmit("return false;");

		MultiSelectionListCompact list = new MultiSelectionListCompact(ln, target, available, attributes, "name", -1, false, false);
		XElement element = list.getElement();

		ButtonDef buttonSubmit = new ButtonDef(L.get(ln, "Find"), null, null, null);
		// The appended return false keeps the click from running any default action after the
		// submit script.
		buttonSubmit.setJavascript(saveJavascript + "return false;");
		buttonSubmit.setClassname("button-style-default");

		vertLayout.add(element);

		vertLayout.add(new SpaceHtml(4));
		vertLayout.add(checkShowEmpyValues.getElement());

		vertLayout.add(new SpaceHtml(6));
		vertLayout.add(buttonSubmit.getElement());

		RowHtml row = table.addRow();
		row.addValue(L.getColon(ln, "Columns")).setClassString("table_label_column");
		row.addValue(vertLayout);

		row = table.addRow();
		row.addValue(L.getColon(ln, "Duplicates")).setClassString("table_label_column");
		row.addValue(getSummary(ln));

		formHtml.addElement(table);

		div.addElement(formHtml);

		return div;
	}

	/**
	 * Lays out one table row with a header and a cell per attribute, in the constructor's order.
	 * Each cell lists values in the order they first repeated, as the quoted value, a colon, the
	 * count and x, with null shown as an empty quoted string.
	 */
	private Div getSummary(Ln ln) {
		Div div = new Div();

		XTable table = new XTable(false);
		table.setClassString("table_duplicates");

		RowHtml rowHtml = table.addRow();

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		for (String attribute : attributes) {
			DuplicatesFound duplicatesFound = valueCounts.get(attribute);

			String header = typeDefinition.getDisplayName(attribute);
			table.addHeader(header, false);

			Div content = new Div();

			int entries = 0;
			if (duplicatesFound != null) {
				for (String value : duplicatesFound.values) {
					Integer count = duplicatesFound.counts.get(value);

					String valueStr = value;
					if (valueStr == null) {
						valueStr = "";
					}

					String text = "\"" + valueStr + "\": " + count + " x";
					Span spanTitle = new Span(text);

					// Line breaks go between entries, not before the first.
					if (entries > 0) {
						content.addElement(new Br());
					}

					content.addElement(spanTitle);

					entries++;
					// The check follows the add, so the ellipsis is added as soon as the twentieth
					// entry is written.
					if (entries >= MAX_COUNT_LISTED) {
						content.addElement(new Br());
						content.addElement(new Span("..."));
						break;
					}
				}
			}

			// Reached when the attribute has no DuplicatesFound or its list of values is empty.
			if (entries == 0) {
				Span spanTitle = new Span(L.get(ln, "NoDuplicates"));
				content.addElement(spanTitle);
			}

			rowHtml.addValue(content);
		}

		div.addElement(table);

		return div;
	}

	/**
	 * @return the attributes
	 */
	public List<String> getAttributes() {
		return attributes;
	}

	/**
	 * @return the valuesFound
	 */
	public Map<String, Set<String>> getValuesFound() {
		return valuesFound;
	}

	/**
	 * @return the valueCounts
	 */
	public Map<String, DuplicatesFound> getValueCounts() {
		return valueCounts;
	}

	/**
	 * Duplicates of one attribute, keyed by value: values keeps the order in which each value
	 * first repeated, and recordIds keeps every holder's id with the first holder first.
	 */
	public class DuplicatesFound {

		private List<String> values = new ArrayList<String>();
		private Map<String, Integer> counts = new HashMap<String, Integer>();
		private Map<String, List<Long>> recordIds = new HashMap<String, List<Long>>();

		/**
		 * Creates the id list with the first holder only on the first call for a value; later
		 * calls leave the list unchanged.
		 */
		public void addFirstId(String value, Long id) {
			List<Long> ids = recordIds.get(value);
			if (ids == null) {
				ids = new ArrayList<Long>();
				ids.add(id);
				recordIds.put(value, ids);
			}
		}

		/**
		 * Must follow addFirstId for the same value, since it appends the id to the list that call
		 * creates; the count starts at 2 to include that first holder.
		 */
		public void countUp(String value, Long id) {
			if (!values.contains(value)) {
				values.add(value);
			}

			List<Long> ids = recordIds.get(value);
			ids.add(id);

			Integer count = counts.get(value);
			if (count == null) {
				count = 2; // first occurrence plus this one
			} else {
				count++;
			}

			counts.put(value, count);
		}

		/**
		 * @return the values
		 */
		public List<String> getValues() {
			return values;
		}

		/**
		 * @return the counts
		 */
		public Map<String, Integer> getCounts() {
			return counts;
		}

		/**
		 * @return the recordIds
		 */
		public Map<String, List<Long>> getRecordIds() {
			return recordIds;
		}

		public boolean isEmpty() {
			return values.isEmpty();
		}
	}
}
