/*
 * Builds the settings pages. One is a home view with a link to the current user's data and a
 * heading for program settings. The other is an edit form for the current user's record, read from
 * the application's users store.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.ApplicationConstants;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.base.ButtonDefBase;
import com.ralrebex.htmlclient.controlsext.CmdLink;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.parts.EditRecordPartOld;

import java.util.List;

@Deprecated
public class SettingsPage
{
	// ---------- instance part ----------

	private ContextHandler contextBean;

	public SettingsPage(ContextHandler contextBean)
	{
		this.contextBean = contextBean;
	}

	public XElement getHome()
		throws Exception
	{
		XElement div = new Div();

		div.addElement(new HeadingHtml("Benutzereinstellungen", 2, "user_settings"));

		// The link issues a configure-settings command with the values "setting" and "user_data".
		Command command = new Command(
			CommandConstants.Action.configure,
			CommandConstants.Subject.settings,
			"setting",
			"user_data"
			);

		ButtonDefBase link = new CmdLink("Benutzerdaten", "user_data").setCommand(command);
		div.addElement(link);

		// This heading is added with nothing below it.
		div.addElement(new HeadingHtml("Programmeinstellungen", 2, "application_settings"));

		return div;
	}

	public XElement getUserData()
		throws Exception
	{
		// The user record is looked up by the login name of the current user.
		String loginName = contextBean.getUserLogin();

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("_users");
		ReadConditions readConditions = new ReadConditions();
		// Matches records whose login field is the current login.
		readConditions.addStringIsCondition("login", loginName);

		List<Record> users = DataHandle.readRecords(
			DataContext.createAppUsersConfig(), typeDefinition.getName(), readConditions);

		// Zero or several matches both raise an IllegalStateException naming the count and the
		// login, so the edit form is only built for exactly one record.
		if (users.size() != 1)
		{
			throw new IllegalStateException("Invalid number of users: " + users.size() + ", " + loginName);
		}

		Record record = users.get(0);
		// Opens the single match for editing in system scope under the "_users" type.
		EditRecordPartOld part = new EditRecordPartOld(contextBean, ApplicationConstants.Scope.system, record, "_users");

		return part.getElement();
	}
}
