/*
 * Moves a record one step up or down within its group in a type's list, then forwards back to the
 * list page. The group column and the order column come from the type's "list" display settings.
 */
package com.ralrebex.web.beans;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.UpdateDataAccess;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;
import com.ralrebex.web.beans.misc.FrontendBean;

/**
 * Bean responsible to move record in list
 */
@Deprecated
public class MoveRecordBean extends BaseBean {

	public MoveRecordBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {
		return null;
	}

	public String getPerformMove() throws Exception {
		// request and session data
		Long id = getRequestId();
		String typeName = getRequestTypeName();
		String groupName = getStringParameter("group");
		boolean up = getBooleanParameter("up");

		// configuration
		Record typeLayoutConfig = FrontendConfiguration.getDisplaySettings(typeName);
		String groupby = typeLayoutConfig.getSubRecord("list").getStringValue("groupby");
		String orderColumn = typeLayoutConfig.getSubRecord("list").getStringValue("orderColumn");

		// The group filter is built as groupby=group. For example, groupby "region" and group
		// "north" give "region=north".
		UpdateDataAccess.getInstance().moveRecord(createUserContext(), typeName, groupby + "=" + groupName, orderColumn, id, up);

		// The target is the list page for the same type, resolved through FrontendBean.
		String target = "./" + FrontendBean.getListPageStatic() + ".xhtml?type=" + typeName;
		forwardTo(target);

		return "moveDone";
	}

}
