/*
 * Builds the editor for a user role's per-type rights. It renders a fixed number of sections, and
 * each section is a table that pairs a multi-select of user-only types with a select for the data
 * right: read only, read and write, or read, write and delete. getElement walks the role's right
 * groups by index and calls getSection once per index, and getSection uses getDataMode for the
 * second row. Every field name ends with its section index after a prefix, and the control script
 * is added to the end-of-file collector once.
 */
package com.ralrebex.htmlclient.controlsext;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.rights.Right;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.rights.UserRightGroup;
import com.ralrebex.data.rights.UserRole;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.fields.MultiSelectionListCompact;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.ArrayList;
import java.util.List;

public class ConfigTypeRightControl implements IHasElement {

	/**
	 * Exactly this many sections are always rendered. Groups past the eighth are not shown, and
	 * indexes with no group are rendered hidden.
	 */
	public static final int SECTION_COUNT = 8;
	/**
	 * The section index is appended to this prefix, giving names from "_types_0" to "_types_7";
	 * PREFIX_DATA is used the same way for the right select.
	 */
	public static final String PREFIX_TYPES = "_types_";
	public static final String PREFIX_DATA = "_data_";

	private ContextHandler contextHandler;
	private L.Ln ln;

	private UserRole role;

	public ConfigTypeRightControl(ContextHandler contextHandler, UserRole role) {
		this.contextHandler = contextHandler;
		this.ln = contextHandler.getLn();
		this.role = role;
	}

	@Override
	public XElement getElement() {
		Div div = new Div();

		List<UserRightGroup> userRightGroups = new ArrayList<>();
		// With a null role the list stays empty, so only the default first section is visible.
		if (role != null) {
			userRightGroups = role.getRightConfig().getUserRightsGroups();
		}

		for (int i = 0; i < SECTION_COUNT; i++) {
			UserRightGroup group = null;
			if (userRightGroups.size() > i) {
				group = userRightGroups.get(i);
			}
			// For example, a role with two groups shows sections 0 and 1 and hides 2 to 7, while a
			// role with no groups still shows section 0 with a new empty group.
			if (group == null && i == 0) {
				// by default we have at least one group
				group = new UserRightGroup(null);
			}
			IHasElement sectionDiv = getSection(i, group);
			div.addElement(sectionDiv);
		}

		contextHandler.getJsCollectorEndOfFile().addFileContentOnce("controls/type_right_control.js");

		return div;
	}

	private IHasElement getSection(int index, UserRightGroup group) {
		XTable table = new XTable();
		table.setClassString("right-config");
		
		// Hidden tables are still emitted with empty selections, so the form always contains all
		// eight pairs of fields.
		if (group == null) {
			table.setStyle("display: none;");
		}
		
		List<Pair<String, String>> available = new ArrayList<Pair<String, String>>();
		// The "_all" entry always comes first, ahead of the user-only type definitions.
		available.add(Pair.get("_all", L.get(ln, "AllExisting")));

		List<String> selected = new ArrayList<String>();
		if (group != null) {
			// already assigned types
			List<String> typeNames = group.getTypeNames();
			selected.addAll(typeNames);
		}

		List<TypeDefinition> definitionsUserOnly = MiscDataAccess.getInstance().getTypeRegister().getTypeDefinitionsUserOnly();
		for (TypeDefinition typeDefinition : definitionsUserOnly) {
			String typeName = typeDefinition.getName();
			String displayName = ConfigAccess.getInstance().getTypeDisplayName(typeName);
			available.add(Pair.get(typeName, displayName));
		}
		MultiSelectionListCompact typeSelection = new MultiSelectionListCompact(
				ln,
				null,
				available,
				selected,
				PREFIX_TYPES + index,
				6,
				false,
				false);
		typeSelection.setStyle("margin-bottom: 0.7em;");
		RowHtml row = table.addRow();
		row.addValue(new Span(L.getColon(ln, "RightForTable"))).setClassString("form_label_td");
		row.addValue(typeSelection).setClassString("form_value_td");

		row = table.addRow();
		row.addValue(new Span(L.getColon(ln, "RightChangeData"))).setClassString("form_label_td");
		row.addValue(getDataMode(index, group)).setClassString("form_value_td");

		return table;
	}

	private SelectHtml getDataMode(int index, UserRightGroup group) {
		String rightStr = null;

		// With no group, rightStr stays null and no stored right is handed to the select.
		if (group != null) {
			Right.RightType right = group.getKey().getRightData();
			rightStr = RightPersistence.getPersistenceString(right);
		}

		SelectHtml select = new SelectHtml(PREFIX_DATA + index, null, rightStr);
		// Option values are the persistence strings of the right types, the same form used above
		// to read the group's current right, so a stored value lines up with one option.
		select.add(RightPersistence.getPersistenceString(Right.RightType.READ_ONLY), L.get(ln, "ReadOnly"));
		select.add(RightPersistence.getPersistenceString(Right.RightType.READ_AND_WRITE), L.get(ln, "ReadAndWrite"));
		select.add(RightPersistence.getPersistenceString(Right.RightType.READ_AND_WRITE_AND_DELETE),
				L.get(ln, "ReadAndWriteAndDelete"));

		return select;
	}

}
