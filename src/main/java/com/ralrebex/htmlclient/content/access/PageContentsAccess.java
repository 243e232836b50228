/*
 * Answers the "has-access-history" insert with a single "YES" element when a current project
 * instance exists and has a user configuration, and the project either needs no login or a user is
 * logged in. Every other case, including any other insert name, yields an empty list.
 */
package com.ralrebex.htmlclient.content.access;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.content.AbstractPageContents;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle generation of dynamic content for the named inserts concerning access
 */
public class PageContentsAccess extends AbstractPageContents {

	private ContextHandler contextBean;

	public PageContentsAccess(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Override
	public List<XElement> handle(String insertName) throws Exception {
		List<XElement> result = new ArrayList<XElement>();

		if (insertName.equals("has-access-history")) {
			if (ProjectsManager.hasCurrentInstance()
					&& ProjectsManager.getCurrentInstance().hasUserConfiguration()) {
				if (!ProjectsManager.getCurrentConfiguration().getProjectSettings().getProjectNeedsLogin()
						|| contextBean.getUserLogin() != null) {
					// Only the element's presence matters; it carries no content.
					result.add(new XElement("YES"));
				}
			}
		}

		return result;
	}

}
