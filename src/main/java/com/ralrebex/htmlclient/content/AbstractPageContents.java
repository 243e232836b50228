/*
 * Base for page content providers, adding rights checks against the current user's login that
 * subclasses can call while building content.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.InfotextHtml;

import java.util.List;

public abstract class AbstractPageContents implements IPageContentProvider {

	/**
	 * Returns true when the user lacks write rights on typeName. In that case only, it also
	 * appends a localized no-rights notice to result, using English when the context has no
	 * language.
	 */
	protected boolean missingRightWrite(ContextHandler contextBean, List<XElement> result, String typeName){
        String login = contextBean.getUserLogin();
        boolean missing = UserRights.missingRightWrite(login, typeName);

        if(missing){
            L.Ln ln = contextBean.getLn();
            if(ln == null){
                ln = L.Ln.en;
            }
            InfotextHtml infotext = new InfotextHtml(L.get(ln, "NoRightsInfo"));
            result.add(infotext.getElement());
        }

        return missing;
	}

    protected boolean missingRightRead(ContextHandler contextBean, String typeName) {
        String login = contextBean.getUserLogin();
        return UserRights.missingRightRead(login, typeName);
    }
}
