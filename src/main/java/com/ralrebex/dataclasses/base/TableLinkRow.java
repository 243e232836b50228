package com.ralrebex.dataclasses.base;

import com.ralrebex.common.misc.PathSteps;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Deprecated
public class TableLinkRow extends FieldsRow {
	String name;
	PathSteps steps;

	public TableLinkRow(String name, PathSteps steps) {
		this.name = name;
		this.steps = steps;
	}

	public String getName() {
		return name;
	}

	/**
	 * Get the URL-encoded path step string of the table link
	 *
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public String getStepsEncoded() throws UnsupportedEncodingException {
		// Indices are stripped before encoding. ISO-8859-1 is supported on every Java platform, so
		// the declared exception does not occur in practice.
		return URLEncoder.encode(steps.getPathStringWithoutIndices(), "ISO-8859-1");
	}

	/**
	 * Get the path step string
	 *
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public String getStepsString() throws UnsupportedEncodingException {
		// No encoding happens here, so the declared exception is never thrown.
		return steps.getPathStringWithoutIndices();
	}

	@Override
	public boolean isLinkRow() {
		return true;
	}
}
