/*
 * Edits article documents: it saves new or changed elements, deletes elements and creates new
 * articles. Elements are records of a type named in session data, "element" by default, whose
 * parent is the current "article" record; their order comes from a double "position" field. A new
 * element goes halfway between a reference element and the one after it (findNextPosition and
 * getNextPosition), or before the first element. When no double fits between the two,
 * rearrangePositions renumbers every sibling after the insert. Each successful branch sets
 * followingCommand so the caller returns to the document editor or the document list.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.execute.ExecutionResult;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.find.DoubleCondition;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.base.AbstractOperationHandler;

import java.util.List;

/**
 * Document operations handler
 */
public class OperationHandlerDocument extends AbstractOperationHandler {
	
	private ContextHandler contextBean;
	private IJsBridge browser;
	
	/**
	 * Set only on a successful branch; a no-operation result leaves the previous value.
	 */
	private Command followingCommand;
	
	public OperationHandlerDocument(ContextHandler contextBean, IJsBridge browser) {
		this.contextBean = contextBean;
		this.browser = browser;
	}
	
	@Override
	public ExecutionResult handle(Command command) throws Exception {
		if (command.isEditDocument()) {
			// The element record type comes from session data, so the same code serves whatever
			// type the session names.
			String elementTypeName = contextBean.getSessionBean().getSessionData().getValue("element_type_name");
			if (elementTypeName == null) {
				elementTypeName = "element";
			}
			
			RequestData data = new RequestData(command.getData());
			
			String save = data.getValue("save");
			// A "save" key selects the save branch whatever its value; otherwise a "delete" key is
			// looked for.
			if (save != null) {
				
				String elementtype = data.getValue("elementtype");
				String content = data.getValue("content");
				String refIdString = data.getValue("ref");
				String config = data.getValue("config");
				String editIdString = data.getValue("editId");
				
				Long id = contextBean.getCurrentId();
				String typeName = contextBean.getCurrentType();
				
				// A present editId means an update of that element; a non-numeric value throws
				// NumberFormatException out of handle.
				Long editId = (editIdString == null ? null : Long.parseLong(editIdString));
				
				boolean isHeading = "heading".equals(elementtype);
				boolean isImage = "image".equals(elementtype);
				boolean isLink = "link".equals(elementtype);
				boolean isBulletPoints = "bullet_points".equals(elementtype);
				boolean isProContra = "pro_contra".equals(elementtype);
				
				boolean edit = (editId != null);
				
				// Heading configs are normalised: "zero" becomes null (no level stored), "h_6"
				// becomes "6", and any other value is kept.
				if (config != null && isHeading) {
					if ("zero".equals(config)) {
						config = null;
					}
					else if ("h_6".equals(config)) {
						config = "6";
					}
				}
				
				Record record = null;
				
				// An update reads the existing element under the current article; if it is not
				// found the call ends as no-operation.
				if (edit) {
					RecordId recordId = RecordId.create(elementTypeName, editId);
					recordId.setParentTypeName("article");
					recordId.setParentId(id);
					
					record = DataHandle.readRecord(contextBean.createContext(), recordId);
					if (record == null) {
						return ExecutionResult.getNoOperation();
					}
				}
				else {
					record = new Record(elementTypeName);
					record.setLongValue("parentid", id);
					record.setStringValue("elementtype", elementtype);					
				}
				
				// Generic content and config are set first; the type-specific branches below then
				// overwrite them where needed.
				record.setStringValue("content", content);
				
				record.setStringValue("config", config);
				
				if (isImage) {
					String filename = data.getValue("filename");
					String source = data.getValue("source");
					String description = data.getValue("description");
					
					// For images, content holds the file name and config holds the source rather
					// than the posted content and config.
					record.setStringValue("content", filename);
					record.setStringValue("config", source);
					record.setStringValue("description", description);
				}
				else if (isLink || isBulletPoints) {
					String description = data.getValue("description");
					
					record.setStringValue("description", description);
				}
				else if (isProContra) {
					String pro = data.getValue("pro");
					String contra = data.getValue("contra");
					
					// Pro and contra are joined into one content string: "a" and "b" give
					// "a#-#-#-#-#-#-#-#-#-#b". A missing part becomes the text "null" through
					// string concatenation.
					content = pro + "#-#-#-#-#-#-#-#-#-#"+contra;
					
					record.setStringValue("content", content);
				}
				
				// find position
				
				if (!edit) {
					boolean performRearrange = false;
										
					Long refId = null;
					// A missing or non-numeric ref makes parseLong throw; the exception is
					// swallowed so refId stays null and the element goes to the start.
					try {
						refId = Long.parseLong(refIdString);
					}
					catch (Exception e) {
					}
					
					Double position;
					
					// A ref of -1 also means insert before the first element.
					if (refId != null && refId != -1L) {
						// find position after refelement
						
						RecordId recordId = RecordId.create(elementTypeName, refId);
						recordId.setParentTypeName("article");
						recordId.setParentId(id);
						
						Record recordRef = DataHandle.readRecord(contextBean.createContext(), recordId);
						
						Double positionFound = null;
						// A reference that cannot be read, or has no position, counts as position
						// 0.0.
						if (recordRef != null) {
							positionFound = recordRef.getDoubleValue("position");
						}
						
						if (positionFound == null) {
							positionFound = 0.0;
						}
						
						// Places the element halfway to the next one: ref 2.0, next 3.0 gives 2.5;
						// no next gives 3.0. If no midpoint is found, nextUp gives the smallest double
						// above the reference and all positions are renumbered after the insert.
						position = findNextPosition(id, positionFound, elementTypeName);
						if (position == null) {
							position = Math.nextUp(positionFound);
							performRearrange = true;
						}
					}
					else {
						// Siblings are read by parentid in ascending position, so the first record
						// holds the lowest position.
						ReadConditions conditions = new ReadConditions("parentid", id);
						ReadSetting settings = new ReadSetting("position", "asc");
						
						List<Record> allElements = DataHandle.readRecords(contextBean.createContext(), elementTypeName, conditions, settings);
						
						if (!allElements.isEmpty()) {
							Double positionFound = allElements.get(0).getDoubleValue("position");
							
							// Halves the first position to go before it: first at 1.0 gives 0.5;
							// an empty article starts at 1.0; if halving does not go lower, one below.
							position = positionFound / 2.0;
							if (!(position < positionFound)) {
								position = positionFound - 1.0;
							}
						}
						else {
							position = 1.0;
						}
					}
					
					// The parent is set on the record just before the insert, because
					// rearrangePositions later filters siblings by parenttype as well as parentid.
					record.setDoubleValue("position", position);
				
					record.setParentName("article");
					record.setParentId(id);
					
					// The insert has to happen before renumbering so the new record is counted in
					// the new sequence.
					DataHandle.insertIgnoreHistory(contextBean.createContext(), record);
					
					if (performRearrange)  {
						rearrangePositions(id, "article", elementTypeName);
					}
					
				}
				
				if (edit) {
					record.setParentName("article");
					record.setParentId(id);
					
					// The update goes through a DataHandle that try-with-resources closes even
					// when performChanges throws.
					try (DataHandle handle = DataHandle.create(contextBean.createContext())) {
						handle.addUpdateIgnoreHistory(record);
						handle.performChanges();	
					} 
				}
				
				// Returns to the editor with the ref value as anchor; for an update this is
				// whatever ref the request sent, possibly null.
				followingCommand = new Command(CommandPath.EDIT_DOCUMENT).setId(typeName, id).setAnchorName(refIdString);
				return ExecutionResult.getSuccess();
			}
			
			String delete = data.getValue("delete");
			if (delete != null) {
				Long id = contextBean.getCurrentId();
				String typeName = contextBean.getCurrentType();
				
				// Delete takes the element id from "ref"; a missing or non-numeric value throws
				// out of handle.
				Long deleteId = Long.parseLong(data.getValue("ref"));
				
				RecordId recordId = RecordId.create(elementTypeName, deleteId, typeName, id);
				DataHandle.deleteRecordIgnoreHistory(contextBean.createContext(), recordId);
				
				followingCommand = new Command(CommandPath.EDIT_DOCUMENT).setId(typeName, id);
				return ExecutionResult.getSuccess();
			}
			
		}
		else if (command.equalsPath(CommandPath.EDIT_DOCUMENT_BASICS)) {
			String title = command.getValue("title");
			// Without a title no article is created.
			if (title == null) {
				return ExecutionResult.getNoOperation();
			}
			
			// A new article uses its title as teaser as well, stores the subtitle as subteaser and
			// is marked public.
			Record record = new Record("article");
			record.setStringValue("title", title);
			record.setStringValue("teaser", title);
			
			String subtitle = command.getValue("subtitle");
			record.setStringValue("subteaser", subtitle);
			
			record.setBooleanValue("public", true);
			
			DataHandle.insertIgnoreHistory(contextBean.createContext(), record);
						
			followingCommand = new Command(CommandPath.SHOW_DOCUMENTS);
			return ExecutionResult.getSuccess();
		}
		
		return ExecutionResult.getNoOperation();
	}
	
	private void rearrangePositions(Long parentId, String parentTypeName, String elementTypeName) throws Exception {
		Log.warning("Rearrange of positions needed", parentId, elementTypeName);
		
		// Siblings are matched by both parent type and parent id.
		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("parenttype", parentTypeName);
		conditions.addLongIsCondition("parentid", parentId);
		
		List<Record> allRecords = DataHandle.readRecords(contextBean.createContext(), elementTypeName, conditions, 
				ReadSetting.createSorting("position", true, DataConstants.JavaDataType.DOUBLE, true));
		
		// Gives positions 0.0, 1.0, 2.0 and so on in the order the sorted read returns the
		// records. All updates are applied in a single performChanges call.
		int i = 0;
		try (DataHandle handle = DataHandle.create(contextBean.createContext())) {
			for (Record current : allRecords) {
				
				current.setDoubleValue("position", i+0.0);
				handle.addUpdateIgnoreHistory(current);
				i++;
			}
			
			handle.performChanges();	
		} 
	}
	
	/**
	 * Returns the midpoint to the next element, current+1 when there is none, and null on a read
	 * error or when no value lies strictly between them so the caller falls back.
	 */
	private Double findNextPosition(Long parentId, Double current, String elementTypeName) throws Exception {
		
		try {
			Double nextPosition = getNextPosition(parentId, current,elementTypeName);
			if (nextPosition == null) {
				return current+1;
			}
	
			Double diff = nextPosition - current;
			Double middle = current + (diff/2.0);
			// Catches rounding: for a current position of 1.0 and a next position of
			// Math.nextUp(1.0), the midpoint rounds onto one of the two ends and null is returned.
			if (middle <= current || middle >= nextPosition) {
				return null;
			}
			return middle;
		}
		catch (Exception e) {
			// A read failure is logged and turned into null, so the caller falls back to
			// Math.nextUp and a full renumbering instead of failing the save.
			Log.error("Error finding position", e);
			return null;
		}
		
	}
	
	private Double getNextPosition(Long parentId, Double position, String elementTypeName) throws Exception {
		// The strictly-greater condition plus ascending sort makes the first result the immediate
		// successor; null means the reference is last. Siblings here are matched by parentid only.
		DoubleCondition condition = new DoubleCondition("position", position, ReadConditions.ConditionType.GREATER);
		
		ReadConditions conditions = new ReadConditions();
		conditions.addLongIsCondition("parentid", parentId).addDoubleCondition(condition);
		
		List<Record> allRecords = DataHandle.readRecords(contextBean.createContext(), elementTypeName,
				conditions, new ReadSetting("position", "asc"));
		
		if (allRecords.isEmpty()) {
			return null;
		}
		
		Record record = allRecords.get(0);
		
		return record.getDoubleValue("position");
	}

	@Override
	public Command getFollowingCommand() {
		return followingCommand;
	}
	
}
