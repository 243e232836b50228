/*
 * Holds a date field's display format and date format, copied from optional date details at
 * construction. Both stay null when no details are given.
 */
package com.ralrebex.data.types.fields;

import com.ralrebex.data.types.fields.detail.FieldDetailDateDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;

/**
 * Date field definition
 */
public class DateFieldDefinition extends FieldDefinition {

	/**
	 * Stored apart from dateformat; this class only keeps and returns the two strings and never
	 * parses them.
	 */
	private String displayformat;

	private String dateformat;
	

	public DateFieldDefinition(String name, FieldDetailDateDefinition details) {
		super(name);

		if (details != null) {
			this.displayformat = details.getDisplayformat();
			this.dateformat = details.getDateformat();
		}
	}
	
	public String getDisplayformat() {
		return this.displayformat;
	}
	
	public String getDateformat() {
		return this.dateformat;
	}
	
	@Override
	public String getType() {
		return "DateField";
	}
	
	@Override
	public FieldDetailDefinition.FieldTypeEnum getTypeEnum() {
		return FieldDetailDefinition.FieldTypeEnum.DateField;
	}
	
}
