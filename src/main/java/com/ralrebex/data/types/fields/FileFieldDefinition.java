/*
 * Describes a file field whose optional detail configuration supplies the maximum width and height
 * as strings. The size getters return null when no configuration is present. getMaxDimension
 * parses both values into a Dimension and uses -1 for any side that is missing or does not parse
 * to an Integer.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;
import com.ralrebex.data.types.fields.detail.FieldDetailFileDefinition;

import java.awt.Dimension;

public class FileFieldDefinition extends FieldDefinition {

	private FieldDetailFileDefinition detailConfig;

	public FileFieldDefinition(String name, FieldDetailFileDefinition detailConfig) {
		super(name);

		this.detailConfig = detailConfig;
	}

	public String getType() {
		return "File";
	}

	public String getMaxWidth() {
		if (detailConfig == null) {
			return null;
		}
		return detailConfig.getMaxWidth();
	}

	public String getMaxHeight() {
		if (detailConfig == null) {
			return null;
		}
		return detailConfig.getMaxHeight();
	}

	public Dimension getMaxDimension() {
		String widthStr = getMaxWidth();
		String heightStr = getMaxHeight();

		Integer width = IntegerUtil.parseInteger(widthStr);
		Integer height = IntegerUtil.parseInteger(heightStr);
		// For example, a width that parses to 800 with no height configured gives Dimension(800,
		// -1).
		if (width == null) {
			width = -1;
		}
		if (height == null) {
			height = -1;
		}
		return new Dimension(width, height);
	}

	@Override
	public FieldTypeEnum getTypeEnum() {
		return FieldTypeEnum.File;
	}

}
