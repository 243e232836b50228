/*
 * Holds a tree of tables: each node has its own title, optional type and attribute names, a list
 * of DataTable content and child DataTables nodes. Queries such as getFirstValidTypeName,
 * getFirstContent, hasAnyGroupsRec and getRecordsCount walk the tree depth-first, checking a
 * node's own tables before its subtables. applyAcceptor pushes one filter to every table in the
 * tree and clears their cached rows, so the next render applies it.
 */
package com.ralrebex.dataclasses.table;

import com.ralrebex.common.data.RecordAcceptor;
import com.ralrebex.common.info.TitleInfo;
import com.ralrebex.data.group.GroupStack;

import java.util.ArrayList;
import java.util.List;

public class DataTables {

	private TitleInfo title = new TitleInfo();

	private String typeName;
	private String attributeName;
	private List<DataTable> content = new ArrayList<DataTable>();
	private List<DataTables> subtables = new ArrayList<DataTables>();

	private GroupStack groupStack = new GroupStack();

	public DataTables() {
	}

	public DataTables(TitleInfo title) {
		this.title = title;
	}

	public DataTables(DataTable table) {
		this.content.add(table);
	}

	/**
	 * Null lists are ignored; given elements are added to this node's own lists, so later changes
	 * to the passed lists do not affect it.
	 */
	public DataTables(List<DataTable> tables, List<DataTables> subtables) {
		if (tables != null) {
			this.content.addAll(tables);
		}
		if (subtables != null) {
			this.subtables.addAll(subtables);
		}
	}

	public void addTable(DataTable table) {
		content.add(table);
	}

	public void addSubTable(DataTables table) {
		subtables.add(table);
	}

	public DataTable getTable(int index) {
		return content.get(index);
	}

	/**
	 * @return the tables on this treegroup level, so not including those that are part of subtables
	 */
	public List<DataTable> getTables() {
		return content;
	}

	public boolean hasContent() {
		return (!content.isEmpty());
	}

	public boolean hasSubtables() {
		return (!subtables.isEmpty());
	}

	public List<DataTables> getSubtables() {
		return subtables;
	}

	public String getTitleValue() {
		return title.getTitleValue();
	}

	public String getTitlePersistenceRendered() {
		return title.getPersistenceRendered();
	}

	public TitleInfo getTitle() {
		return title;
	}

	public void setTitle(String titleValue) {
		title.setTitleValue(titleValue);
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * The node's own typeName wins; otherwise the first table on this level with a type name, then
	 * the first name found in subtables in order, or null if there is none.
	 */
	public String getFirstValidTypeName() {
		if (typeName != null) {
			return typeName;
		}
		else {
			for (DataTable table : content) {
				if (table.getTypeName() != null) {
					return table.getTypeName();
				}
			}
			for (DataTables subtable : subtables) {
				String found = subtable.getFirstValidTypeName();
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first table on this level if there is one, otherwise the first table found
	 * depth-first in the subtables, or null.
	 */
	public DataTable getFirstContent() {
		for (DataTable table : content) {
			return table;
		}

		for (DataTables subtable : subtables) {
			DataTable found = subtable.getFirstContent();
			if (found != null) {
				return found;
			}
		}

		return null;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeName() {
		return this.attributeName;
	}

	public void applyGroupStack(GroupStack stack) {
		this.groupStack.applyAll(stack);
	}

	/**
	 * Resets each table's rows so the new filter applies on the next getRows, then recurses into
	 * every subtable.
	 */
	public void applyAcceptor(RecordAcceptor acceptor) {
		for (DataTable table : content) {
			table.setAcceptor(acceptor);
			table.resetRows();
		}
		for (DataTables subtable : subtables) {
			subtable.applyAcceptor(acceptor);
		}
	}

	/**
	 * True as soon as this node or any table or subtable below it has a non-null title value.
	 */
	public boolean hasAnyGroupsRec() {
		if (title.getTitleValue() != null) {
			return true;
		}

		for (DataTable table : content) {
			if (table.getTitleValue() != null) {
				return true;
			}
		}

		for (DataTables subtable : subtables) {
			boolean hasGroup = subtable.hasAnyGroupsRec();
			if (hasGroup) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A single subtable does not count; two or more are needed.
	 */
	public boolean hasValidSubtables() {
		return subtables.size() > 1;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		dump(this, builder, 0);
		return builder.toString();
	}

	/**
	 * Sums record counts over the whole tree, ignoring any acceptor.
	 */
	public int getRecordsCount() {
		int count = 0;
		for (DataTable dataTable : content) {
			count += dataTable.getRecordsCount();
		}
		for (DataTables subtable : subtables) {
			count += subtable.getRecordsCount();
		}
		return count;
	}

	public GroupStack getGroupStack() {
		return this.groupStack;
	}

	public int getTablesDepth() {
		return getTablesDepthRec(0);
	}

	/**
	 * Only levels with two or more subtables add depth: a root with two children that each have
	 * one child yields 1, and a root with one child yields 0 however deep that child goes.
	 */
	private int getTablesDepthRec(int depth) {
		if (!hasValidSubtables()) {
			return depth;
		}

		int maxDepth = depth;
		depth++;
		for (DataTables subtable : subtables) {
			int tablesDepth = subtable.getTablesDepthRec(depth);
			maxDepth = Math.max(maxDepth, tablesDepth);
		}
		return maxDepth;
	}

	/**
	 * Writes each node as a bracketed block, indenting its lines by three spaces per level;
	 * subtables are numbered in brackets, and top-level subtables are separated by a blank line.
	 */
	private void dump(DataTables data, StringBuilder builder, int level) {

		newline(builder, level);
		String titleStr = data.title.getTitleValue() == null ? "null" : "\"" + data.title.getTitleValue() + "\"";
		String attrStr = (data.attributeName == null) ? "" : ", attribute=" + data.attributeName;
		String typeStr = data.typeName == null ? "" : ", typeName=" + data.typeName;
		builder.append("Tables " + titleStr + " " + attrStr + typeStr);
		builder.append(" [");

		if (!data.content.isEmpty()) {
			if (data.content.size() > 1) {
				System.out.println("Bigger than 1");
			}

			int i = 0;
			for (DataTable table : data.content) {
				newline(builder, level);
				String groupAttrStr = table.getGroupAttributeName() == null ? ""
					: "\"" + table.getGroupAttributeName() + "\"";
				builder.append("Content #" + i + " groupAttr=" + groupAttrStr);
				i++;
			}
		}

		if (!data.subtables.isEmpty()) {
			// Writes the subtable count before the entries, such as "3x:" for three subtables.
			builder.append(data.subtables.size() + "x:");
			int size = data.subtables.size();
			int i = 0;
			for (DataTables subtable : data.subtables) {
				newline(builder, level);
				builder.append("(" + i + ")");
				dump(subtable, builder, level + 1);

				if (level == 0) {
					if (i != size - 1) {
						builder.append("\n");
					}
				}
				i++;
			}
		}

		newline(builder, level);
		builder.append("]");
	}

	private void newline(StringBuilder builder, int level) {
		builder.append("\n");
		for (int i = 0; i < level; i++) {
			builder.append("   ");
		}
	}

}
