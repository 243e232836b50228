/*
 * Saves a record posted from a form. The type, the parent id, the ids and the edited attribute
 * names are read from the request. A record is built from those attributes and set as the data
 * record of the request's command. The user's uploads record is cleared only when the command is
 * handled.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.web.beans.actions.IPageActionHandler;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

import java.util.List;

/**
 * Bean responsible to save records
 */
public class SaveRecordBean extends BaseBean implements IPageActionHandler {

	public SaveRecordBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String perform() throws Exception {
		Long parentId = getLongParameter("parentid");
		String typeName = getRequestTypeName();
		String attributesEditedStr = getStringParameter("attributes_edited");
		String idsStr = getStringParameter("ids");

		// With no type, no edited attributes and no ids there is nothing to save.
		if (typeName == null && attributesEditedStr == null && idsStr == null) { return null; }

		if (typeName == null) {
			// Without a type parameter, the type is taken from the first entry of the ids string.
			typeName = IdUtils.getFirstType(idsStr);
		}

		List<String> attributesEdited = StringUtils.split(attributesEditedStr, ",");

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		// When attributes_edited lists nothing, every user attribute of the type is read from the
		// request.
		if (attributesEdited.isEmpty()) {
			attributesEdited = typeDefinition.getAttributeNamesUser();
		}

		// create new record from request param data
		Record newRecord = getRecordFromRequest(typeDefinition, attributesEdited);
		if (parentId != null) {
			newRecord.setParentId(parentId);
		}
		// When the request data carries no id, the first id parsed from the ids string for this
		// type is used.
		if (newRecord.getId() == null) {
			newRecord.setId(IdUtils.getFirstIdParsed(idsStr, typeName));
		}

		Command command = createCommandFromRequest();
		command.setDataRecord(newRecord);

		// The method returns null whether or not the command was handled; only the clearing of
		// uploads depends on the result.
		if (handleCommand(command)) {
			Record uploads = getSessionBean().getUserState().getUploadsRecord();
			uploads.clear();
			return null;

		} else {
			return null;
		}
	}

	@Override
	public String getFullPage() throws Exception {
		return null;
	}

}
