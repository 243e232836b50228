/*
 * Named group of field rows in a details tree, optionally tied to a path of steps and to the
 * render context of its enclosing section. Rows are appended in order with addRow, and getRows
 * returns the live list. The steps are set after construction and feed the URL-encoded path
 * string.
 */
package com.ralrebex.dataclasses.details;

import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.dataclasses.base.FieldsRow;
import com.ralrebex.dataclasses.details.base.AbstractDetailsContent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FieldsGroup extends AbstractDetailsContent {

	private String title;

	/**
	 * Never null, so hasRows and getRows are safe to call on a group that has no rows yet.
	 */
	private List<FieldsRow> rows = new ArrayList<>();

	private String parentTitle;

	/** steps to this fields group */
	private PathSteps steps = null;

	/** section context of the section in which this fields group is contained */
	private RenderContext renderContext = null;


	public FieldsGroup(String title) {
		this.title = title;
	}

	public FieldsGroup(String title, RenderContext renderContext) {
		this(title);
		this.renderContext = renderContext;
	}

	public void addRow(FieldsRow row) {
		rows.add(row);
	}

	public String getTitle() {
		return title;
	}

	public List<FieldsRow> getRows() {
		return rows;
	}

	public PathSteps getSteps() {
		return steps;
	}

	public void setSteps(PathSteps steps) {
		this.steps = steps;
	}

	/**
	 * Form-encodes the index-free path using ISO-8859-1. With no steps set this throws
	 * NullPointerException, so check isHasSteps before calling it.
	 */
	public String getStepsEncoded() throws UnsupportedEncodingException {
		return URLEncoder.encode(steps.getPathStringWithoutIndices(), "ISO-8859-1");
	}

	public boolean isHasSteps() {
		return steps != null;
	}

	/**
	 * True once addRow has been called at least once.
	 */
	public boolean hasRows() {
		return !rows.isEmpty();
	}

	public RenderContext getRenderContext() {
		return renderContext;
	}

	public void setParentTitle(String parentTitle) {
		this.parentTitle = parentTitle;
	}

	public String getParentTitle() {
		return parentTitle;
	}

}
