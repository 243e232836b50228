/*
 * Backs the record editing page and the navigation links around it. getFullPage first runs the
 * pending action, then builds a command from all request data and renders it; the record read
 * during that render is kept in a field that getDateValue dereferences, so getFullPage must run
 * before getDateValue. The other helpers build query strings and target URLs from the type, id,
 * subtype and target parameters.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;
import com.ralrebex.web.beans.misc.FrontendBean;

import java.util.Date;

public class EditRecordBean extends BaseBean {

  private com.ralrebex.common.data.Record record;
  private Date datePicked;

  public EditRecordBean(ContextBean contextBean) {
    super(contextBean);
  }

  /**
   * Edit a record of an dataservice.
   */
  @Override
  public String getFullPage() throws Exception {

    // perform action
    boolean actionPerformed = checkAndExecuteCommand(null);
    // No command is built here, null is passed; a true result ends the page with no content.
    if (actionPerformed) {
      return null;
    }

    RequestData requestData = getAllRequestData();
    Command command = requestData.createCommand();
    String content = PageRequest.requestPageContentDefault(contextHandler, command);
    // the page request has read the edited record
    record = contextHandler.getPageInformation().getRecord();
    return content;
  }

  /**
   * @return parameter string for navigation
   */
  public String getParameterString() {
    Long id = getLongParameter("id");
    Long subtypeId = getLongParameter("subtypeId");
    String type = getRequestTypeName();
    String subtype = getStringParameter("subtype");

    // A subtype wins over the main type: subtype=x with subtypeId=5 gives "type=x&id=5"; otherwise
    // type and id are used, and a missing id shows as "id=null" by string concatenation.
    if (subtype != null) {
      return "type=" + subtype + "&id=" + subtypeId;
    }
    else {
      return "type=" + type + "&id=" + id;
    }
  }

  public String getCancelTarget() {
    return getTarget();
  }

  public String getSaveTarget() {
    return getTarget();
  }

  private String getTarget() {
    Long id = getRequestId();
    String type = getRequestTypeName();
    String targetType = getStringParameter("targetType");
    Long targetId = getLongParameter("targetId");
    // Without a targetType the request's own type and id are the target; a given targetType uses
    // targetId even when that parameter is absent.
    if (targetType == null) {
      targetType = type;
      targetId = id;
    }

    // The page choice depends on the request id, not on targetId: no id leads to the list page,
    // such as "<list>.xhtml?type=a", otherwise to "DetailsPage.xhtml?type=a&id=7".
    if (id == null) {
      return FrontendBean.getListPageStatic() + ".xhtml?type=" + targetType;
    }
    else {
      return "DetailsPage.xhtml?type=" + targetType + "&id=" + targetId;
    }
  }

  private String getEditedRecordName() {
    String type = getTypeName();
    String subtype = getStringParameter("subtype");
    String typeName = null;
    if (subtype != null) {
      typeName = subtype;
    }
    else {
      typeName = type;
    }
    return typeName;
  }

  public String getAttributesEdited() {
    // The attribute names edited for the subtype, or else the type, are joined with commas for the
    // page.
    DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(getEditedRecordName());
    return Utils.join(displayConfig.getDetailsConfig().getAttributesEditedRec(), ",");
  }

  public String getSubtypeName() {
    return getStringParameter("subtype");
  }

  public String getSubtypeId() {
    return getStringParameter("subtypeId");
  }

  public Date getDateValue(String name) {
    return record.getDateValue(name);
  }

  public Date getDatePicked() {
    return datePicked;
  }

  public void setDatePicked(Date datePicked) {
    this.datePicked = datePicked;
  }

}
