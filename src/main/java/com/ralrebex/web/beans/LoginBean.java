/*
 * Handles the login page and the login request. getFullPage renders the single-page login command.
 * getPerformLogin reads the login, password, token and logout request parameters. It either ends
 * the session or passes the credentials to LoginManager. It shows the first returned message as an
 * error, or forwards the user to the configured index command or to a view. getValidView chooses
 * that view when the session holds none.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandReaderBase;
import com.ralrebex.application.message.MessageManager;
import com.ralrebex.application.project.ProjectInfo;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.SessionHandler;
import com.ralrebex.application.system.LoginManager;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.htmlclient.operations.operators.UserOperations;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseBean;
import com.ralrebex.web.beans.misc.ContextBean;
import com.ralrebex.web.beans.misc.MessagesBean;
import com.ralrebex.web.request.RequestHelper;

import java.util.List;

/**
 * Bean for the login page
 */
public class LoginBean extends BaseBean {

	public LoginBean(ContextBean contextBean) {
		super(contextBean);
	}

	@Override
	public String getFullPage() throws Exception {
		Command command = new Command(CommandPath.SHOW_LOGIN_SINGLE_PAGE);
		return PageRequest.requestPageContentDefault(contextHandler, command);
	}

	public String getPerformLogin() throws Exception {
		String login = getStringParameter("login");
		String userPasswordPlain = getStringParameter("password");
		String logout = getStringParameter("logout");
		String token = getStringParameter("token");

		// A logout parameter takes precedence: the session is destroyed and no login is attempted,
		// even when credentials are also present.
		if (logout != null) {
			SessionHandler sessionBean = getSessionBean();
			sessionBean.destroySession();

			return null;
		}

		// A login name or a token is required; with neither, the method returns without doing
		// anything.
		if (login == null && token == null) {
			return null;
		}

		// A login is only attempted while ProjectsManager has a current instance.
		if (!ProjectsManager.hasCurrentInstance()) {
			return null;
		}

		L.Ln ln = contextHandler.getLn();
		MessageManager messages = new MessageManager();

		LoginManager loginManager = new LoginManager();
		// LoginManager reports failures through the messages collector rather than by a return
		// value.
		loginManager.performLogin(ln, login, userPasswordPlain, token, contextBean.getSessionBean(), messages);

		// Any message counts as a failed login. Only the first message text is shown, as an error
		// on the request's messagesBean, and no forward happens.
		if (messages.hasMessages()) {
			MessagesBean messagesBean = (MessagesBean) RequestHelper.getBean("messagesBean");
			String messageTextFirst = messages.getMessageTextFirst();
			messagesBean.addError(null, messageTextFirst);

			return null;
		}

		// apply system design to user
		UserOperations.setUserValueWithUserProjectValue(contextBean.getUsername(), "user_design",
				AppStateSystem.get().getSystemConfiguration().getSystemDesign());

		// Forward priority: a configured index command string wins; otherwise the session's
		// current view; otherwise the view found by getValidView.
		String indexCommandStr = AppStateSystem.get().getSystemConfiguration().getIndexCommandString();
		if (indexCommandStr != null) {
			CommandReaderBase commandReader = new CommandReaderBase();
			Command command = commandReader.readCommand(indexCommandStr);
			forwardTo(contextHandler.writeCommand(command));

			return null;
		}

		String viewName = contextBean.getSessionBean().getCurrentView();
		// The text "null" is treated like a missing view.
		if (viewName == null || "null".equals(viewName)) {
			viewName = getValidView();
		}

		Command showViewCommand = new Command(CommandPath.SHOW_VIEW).setView(viewName);
		forwardTo(contextHandler.writeCommand(showViewCommand));

		return null;
	}

	/**
	 * Candidates are the project's default views. If that list is empty, the first view available
	 * to the session user is used instead. The method returns the first candidate the user has a
	 * right for, or null when there is none.
	 */
	private String getValidView() throws Exception {
		List<String> views = ProjectsManager.getCurrentConfiguration().getDefaultViews();
		if (views.isEmpty()) {
			ViewConfig firstViews = ProjectInfo.getFirstViewAvailable(contextBean.getSessionBean().getUserLogin(), null);
			if (firstViews != null) {
				views.add(firstViews.getName());
			}
		}

		String userLogin = getSessionBean().getUserLogin();
		for (String view : views) {
			ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration(view);
			boolean hasRight = UserRights.hasRightForView(userLogin, viewConfig);
			if (hasRight) {
				return view;
			}
		}

		return null;
	}

}
