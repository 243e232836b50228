/*
 * Plain details container whose child nodes are the field groups given at construction, or nodes
 * added later through the inherited methods.
 */
package com.ralrebex.dataclasses.details;

import com.ralrebex.dataclasses.details.base.AbstractDetailsContent;

import java.util.List;

public class ContainerDetailsContent extends AbstractDetailsContent {

	public ContainerDetailsContent() {

	}

	public ContainerDetailsContent(List<FieldsGroup> fieldGroups) {
		this.subcontent.addAll(fieldGroups);
	}

}
