/*
 * Describes a file-list field, identified by the string "FileList" and the matching enum constant.
 * The constructor stores the detail configuration as given, including null.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDefinition.FieldTypeEnum;
import com.ralrebex.data.types.fields.detail.FieldDetailFileListDefinition;

public class FileListFieldDefinition extends FieldDefinition {

	private FieldDetailFileListDefinition detailConfig;

	public FileListFieldDefinition(String name, FieldDetailFileListDefinition detailConfig) {
		super(name);

		this.detailConfig = detailConfig;
	}

	public String getType() {
		return "FileList";
	}

	public FieldTypeEnum getTypeEnum() {
		return FieldTypeEnum.FileList;
	}

}
