/*
 * Builds the settings page: it creates a configure/settings command carrying the request's
 * "setting" parameter, stores the default request data in the context handler and returns the page
 * content produced for that command.
 */
package com.ralrebex.web.beans.settings;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;

public class SettingsBean extends BaseBean {

    public SettingsBean(ContextBean contextBean) {
        super(contextBean);
    }

    @Override
    public String getFullPage() throws Exception {

        RequestData requestData = getDefaultRequestData();

        Command command = new Command(
                CommandConstants.Action.configure,
                CommandConstants.Subject.settings);

        command.addData("setting", getStringParameter("setting"));

        // Stored just before the page request so the page content is built against this request's
        // data.
        contextHandler.storeRequestData(requestData);

        return PageRequest.requestPageContentDefault(contextHandler, command);
    }

}
