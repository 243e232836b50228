/*
 * Details tree node that wraps one subtype part, so that a subtype's tables can sit beside field
 * groups and tabs.
 */
package com.ralrebex.dataclasses.details;

import com.ralrebex.dataclasses.details.base.AbstractDetailsContent;
import com.ralrebex.dataclasses.subtype.SubtypePart;

public class SubtypeTableContent extends AbstractDetailsContent {

	private SubtypePart subtypePart;


	public SubtypeTableContent(SubtypePart subtypePart) {
		this.subtypePart = subtypePart;
	}

	public SubtypePart getSubtypePart() {
		return subtypePart;
	}

}
