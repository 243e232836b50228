package com.ralrebex.application.data;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.configclasses.details.ContainerComponentConfig;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.details.FieldsGroup;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Functionality for creating some output defined by fields and attributes of a record
 */
public abstract class FieldsOutputTable extends AbstractFieldsOutput {

	/**
	 * Date, record id, context title and change action are optional metadata. They are set after
	 * construction and stay null until then.
	 */
	private DateTime date;
	private RecordId recordId;
	private String contextTitle;
	private String extraTitle;
	private DataConstants.ChangeAction changeAction;
	/**
	 * Source of the edit sections that FieldsSet turns into row groups and field lookups.
	 */
	protected ContainerComponentConfig components;

	/**
	 * Get the row groups of this table. 
	 * 
	 * @return
	 */
	public abstract List<FieldsGroup> getTableRowGroups();
	
	/**
	 * Constructor
	 * 
	 * @param record
	 * @param components
	 * @param typeDefinition
	 * @param displayNames
	 * @param extraTitle
	 */
	public FieldsOutputTable(
		Record record,
		ContainerComponentConfig components,
		TypeDefinition typeDefinition, 
		LookupMap displayNames,
		String extraTitle) {
		
		// No render context is set here. Subclasses must call setNameRenderer, otherwise
		// renderContext stays null.
		this.record = record;
		this.components = components;
		this.typeDefinition = typeDefinition; 
		this.displayNames = displayNames;
		// May be null, as DetailsTableUtil passes it.
		this.extraTitle = extraTitle;
	}

	/**
	 * @return true if this output represents user settings
	 */
	public boolean isUserSettingOutput() {
		// False here. Subclasses that represent user settings can override it.
		return false;
	}
	
	/**
	 * @return true if this is an attachment
	 */
	public boolean isAttachmentOutput() {
		// False here. Subclasses that represent attachments can override it.
		return false;
	}
	
	/**
	 * Extra title to add to any heading, e.g. date
	 * 
	 * @return
	 */
	public String getExtraTitle() {
		return extraTitle;
	}
	
	/**
	 * Set the date of this entry
	 * 
	 * @param date
	 */
	public void setDate(DateTime date) {
		this.date = date;
	}
	
	/**
	 * @return
	 */
	public DateTime getDate() {
		return date;
	}
	
	/**
	 * Id of this entry
	 * 
	 * @param recordId
	 */
	public void setRecordId(RecordId recordId) {
		this.recordId = recordId;
	}
	
	public RecordId getRecordId() {
		return recordId;
	}

	public String getContextTitle() {
		return contextTitle;
	}
	
	public void setContextTitle(String contextTitle) {
		this.contextTitle = contextTitle;
	}

	/**
	 * Set the action performed 
	 * 
	 * @param changeAction
	 */
	public void setChangeAction(DataConstants.ChangeAction changeAction) {
		this.changeAction = changeAction;
	}
	
	/**
	 * @return the change action performed
	 */
	public DataConstants.ChangeAction getChangeAction() {
		return changeAction;
	}
}
