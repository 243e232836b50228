/*
 * Defines a comments field that keeps only its name. The constructor does not read the config, and
 * the field reports the type "Comments" and the matching enum value.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailCommentsDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

public class CommentsDefinition extends FieldDefinition {

	public CommentsDefinition(String name, FieldDetailCommentsDefinition fieldConfig) {
		super(name);
	}

	@Override
	public String getType() {
		return "Comments";
	}

	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.Comments;
	}

}
