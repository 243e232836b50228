/*
 * Builds the HTML fragments that configuration pages insert by name, returning them as a list of
 * XElement that stays empty when no branch matches. The first chain covers the working-directory
 * inserts. A second chain covers the module editor and the user settings pages. The module editor
 * reads the "module" request value and the request's SubjectExt to decide which ModulePage
 * sections to emit. The button-bar inserts and the type-attribute editor are tested separately,
 * each by its own if.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.CommandConstants.Action;
import com.ralrebex.application.command.CommandConstants.SubjectExt;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.pages.SettingsPage;
import com.ralrebex.htmlclient.pages.configuration.ModulePage;
import com.ralrebex.htmlclient.pages.configuration.WorkingDirsPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Config page contents
 */
public class PageContentsConfigMisc extends AbstractPageContents {

	/**
	 * Request context passed to every page object built here; it also supplies the command and the
	 * request data read during rendering.
	 */
	private ContextHandler contextBean;


	public PageContentsConfigMisc(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	@Override
	public List<XElement> handle(String insertName) throws Exception {

		List<XElement> result = new ArrayList<XElement>();

		// This if/else-if chain is separate from the "module_content" chain below, so at most one
		// working-directory branch runs.
		if (insertName.equals("working_dirs")) {
			WorkingDirsPage page = new WorkingDirsPage(contextBean);
			result.add(page.getListElement());
		}

		// working directory
		else if (insertName.equals("working_dir_add")) {
			WorkingDirsPage page = new WorkingDirsPage(contextBean);
			result.add(page.getAddDirElement());
		}

		// ==========================================================================================
		// user module
		// ==========================================================================================

		if (insertName.equals("module_content")) {

			String headingIdBasics = "heading.basics";
			String headingIdTypes = "heading.types";
			String headingIdDisplaySettings = "display_settings.views";

			// The "basicsEdited" flag is kept in the request data only while the current command
			// still carries it; otherwise a stale flag is cleared before the basics section
			// renders.
			if (contextBean.getCommand().getData().containsKey("basicsEdited") == false) {
				contextBean.getRequestData().removeData("basicsEdited");
			}

			SubjectExt subjectExt = contextBean.getRequestContainer().getRequestData().getSubjectExt();

			// These three subjects return an empty list before the module is looked up, so for
			// them the "module" parameter is not required.
			if (subjectExt == SubjectExt.module_storage || subjectExt == SubjectExt.module_users
					|| subjectExt == SubjectExt.module_views) {
				return result;
			}

			// A missing or undefined subject falls back to the basics section, so a first visit
			// without a subject shows "Grundeinstellungen".
			if (subjectExt == null || subjectExt == SubjectExt.undefined) {
				subjectExt = SubjectExt.module_basics;
			}

			String moduleName = contextBean.getRequestData().getValue("module");
			if (moduleName == null) {
				// Every subject that reaches this point needs the module name, because ModulePage
				// is built from the module instance found by that name.
				throw new IllegalStateException("No module name given: Paramter 'module'");
			}
			ContentInst contentInst = ProjectsManager.getCurrentInstance().getModule(moduleName);

			ModulePage page = new ModulePage(contextBean, contentInst);

			// basics
			if (subjectExt == SubjectExt.module_basics) {
				HeadingHtml heading = new HeadingHtml("Grundeinstellungen", 1, headingIdBasics);
				result.add(heading.getElement());
				List<XElement> details = page.getBasics(headingIdBasics);
				result.addAll(details);
			}

			// data types
			if (subjectExt == SubjectExt.edit_details) {
				String nameEdited = contextBean.getRequestData().getValue("typeNameEdited");
				if (nameEdited == null) {
					HeadingHtml heading = new HeadingHtml("Datentypen", 1, headingIdTypes);
					result.add(heading.getElement());
					List<XElement> details = page.getDataTypesList(headingIdTypes);
					result.addAll(details);
					List<XElement> details2 = page.getEditType(null);
					result.addAll(details2);
					result.add(page.getDataTypesListButtons(null));
				}
				else {
					HeadingHtml heading = new HeadingHtml("Datentyp: " + nameEdited, 1, headingIdTypes);
					result.add(heading.getElement());
					List<XElement> details = page.getEditTypeOverview(headingIdTypes);
					result.addAll(details);
				}
			}

			// data types
			if (subjectExt == SubjectExt.module_types) {
				// The data-type scripts go into the list ahead of the heading, so they come before
				// the type content in the output.
				result.addAll(page.getDataTypesJavascripts());
				HeadingHtml heading = new HeadingHtml("Datentypen", 1, headingIdTypes);
				result.add(heading.getElement());
				List<XElement> details = page.getDataTypes(headingIdTypes);
				result.addAll(details);
			}

			// display settings
			if (subjectExt == SubjectExt.module_displaysettings) {
				// This heading gets a null id, while the settings content below is tied to the
				// "display_settings.views" id.
				result.add(new HeadingHtml("Anzeigeeinstellungen", 1, null).getElement());
				List<XElement> details = page.getDisplaySettings(headingIdDisplaySettings);
				result.addAll(details);
			}

			// The script collector is appended after whichever section ran. A subject that matches
			// none of the branches above still yields this element alone.
			result.add(page.getJsCollector().getElement());
		}

		// ==========================================================================================
		// user settings
		// ==========================================================================================

		// home
		else if (insertName.equals("settings_home")) {
			SettingsPage page = new SettingsPage(contextBean);
			result.add(page.getHome());
		}

		// user data
		else if (insertName.equals("settings_user_data")) {
			SettingsPage page = new SettingsPage(contextBean);
			result.add(page.getUserData());
		}

		// ==========================================================================================
		// additional inserts
		// ==========================================================================================

		if (insertName.equals("configure_system_buttons")) {

			ButtonBarHtml buttonBarHtml = new ButtonBarHtml();

			// All four buttons share the "basics" command and the project_configuration action, so
			// they differ only in their labels.
			buttonBarHtml.addButton(new CmdButton("Übersicht *", "basics", Action.project_configuration));
			buttonBarHtml.addButton(new CmdButton("Log-Meldungen *", "basics", Action.project_configuration));
			buttonBarHtml.addButton(new CmdButton("Module prüfen *", "basics", Action.project_configuration));
			buttonBarHtml.addButton(new CmdButton("System prüfen *", "basics", Action.project_configuration));

			result.add(buttonBarHtml.getElement());
		}

		if (insertName.equals("configure_user_settings")) {

			ButtonBarHtml buttonBarHtml = new ButtonBarHtml();

			// As in the system bar, every button here sends the same "basics" command with the
			// project_configuration action.
			buttonBarHtml.addButton(new CmdButton("Übersicht *", "basics", Action.project_configuration));
			buttonBarHtml.addButton(new CmdButton("Eigene Ansichten *", "basics", Action.project_configuration));
			buttonBarHtml.addButton(new CmdButton("Benachrichtigungen *", "basics", Action.project_configuration));
			buttonBarHtml.addButton(new CmdButton("Automatische Exports *", "basics", Action.project_configuration));
			buttonBarHtml.addButton(new CmdButton("Temporäre Konfigurationen *", "basics", Action.project_configuration));
			buttonBarHtml.addButton(new CmdButton("Zustand Oberflächen *", "basics", Action.project_configuration));
			buttonBarHtml.addButton(new CmdButton("Komfortkonfiguration *", "basics", Action.project_configuration));
			buttonBarHtml.addButton(new CmdButton("Warnungen *", "basics", Action.project_configuration));

			result.add(buttonBarHtml.getElement());
		}

		if (insertName.equals("type_attributes_main")) {

			// Unlike "module_content", this branch does not check that the module name is present
			// before looking up the module.
			String moduleName = contextBean.getRequestData().getValue("module");
			ContentInst module = ProjectsManager.getCurrentInstance().getModule(moduleName);

			ModulePage page = new ModulePage(contextBean, module);

			List<XElement> details = page.getEditAttribute(null);
			result.addAll(details);

			// The collector is added after getEditAttribute has run, so it is built once the
			// attribute editor content exists.
			result.add(page.getJsCollector().getElement());
		}

		return result;
	}

}
