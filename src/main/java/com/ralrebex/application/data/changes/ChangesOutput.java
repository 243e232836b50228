/*
 * Output table for a change notice that has no record or layout of its own: it passes null for
 * both to FieldsOutputTable and has no field rows. It reports itself as user-setting output or
 * attachment output depending on which optional object has been set.
 */
package com.ralrebex.application.data.changes;

import com.ralrebex.application.data.FieldsOutputTable;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.setting.Attachment;
import com.ralrebex.data.setting.UserSetting;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.details.FieldsGroup;

import java.util.List;

public class ChangesOutput extends FieldsOutputTable {

	private UserSetting userSetting = null;
	private Attachment attachment = null;

	public ChangesOutput(TypeDefinition typeDefinition, LookupMap displayNames,
			String extraTitle, RenderContext renderContext) {
		super(null, null, typeDefinition, displayNames, extraTitle);
		setNameRenderer(renderContext);
	}

	public void setUserSetting(UserSetting userSetting) {
		this.userSetting = userSetting;
	}

	public UserSetting getUserSetting() {
		return userSetting;
	}

	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}

	public Attachment getAttachment() {
		return attachment;
	}

	@Override
	public boolean isUserSettingOutput() {
		return userSetting != null;
	}

	@Override
	public boolean isAttachmentOutput() {
		return attachment != null;
	}

	/**
	 * Returns null rather than an empty list.
	 */
	@Override
	public List<FieldsGroup> getTableRowGroups() {
		return null;
	}
}
