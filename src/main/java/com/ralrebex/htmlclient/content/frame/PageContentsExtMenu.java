/*
 * Supplies content for three frame insert points: the extended menu panel, the side menu head and
 * the side menu. For "menu-extended" it builds a container with an icon header, the file-upload
 * part and the export, copy and annotation sections. It then queues the panel's script files and
 * two startup snippets on the context's end-of-file script collector. The startup snippets set the
 * panel's initial visibility and selected group from session values. Class loading registers the
 * section ids in the shared ExtMenuUtils.collapseSections collection. All page data (command,
 * language, session values, current type) is read from the context handler passed to the
 * constructor.
 */
package com.ralrebex.htmlclient.content.frame;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.uploads.Upload;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.BrHtml;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.pages.frame.TopMenuCommon;
import com.ralrebex.htmlclient.parts.menuext.ExtMenuImportExport;
import com.ralrebex.htmlclient.parts.menuext.ExtMenuSidemenu;
import com.ralrebex.htmlclient.parts.menuext.ExtMenuUtils;
import com.ralrebex.htmlclient.parts.menuext.MenuExtAnnotations;
import com.ralrebex.htmlclient.parts.menuext.MenuExtCopy;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtNavigation;
import com.ralrebex.htmlclient.parts.tableconfig.MenuExtState;
import com.ralrebex.htmlclient.parts.upload.ExtMenuUpload;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Content provider for side/right extended menu.
 */
public class PageContentsExtMenu extends AbstractPageContents {

	/**
	 * Section ids serve three purposes: keys in ExtMenuUtils.collapseSections, the id argument to
	 * ExtMenuUtils.startSection, and the name passed to getMenuPanelExpanded.
	 */
	private static final String SECTION_IMPORT_EXPORT = "import_export";
	private static final String SECTION_COPY = "copy";
	private static final String SECTION_MODIFY = "modify_record";
	private static final String SECTION_SIDEMENU = "sidemenu";

	@SuppressWarnings("unused")
	private static final String GROUP_EXPORT = "export";
	@SuppressWarnings("unused")
	private static final String GROUP_UPLOADS = "uploads";

	@SuppressWarnings("unused")
	private static final String MENU_PANEL_STATE_PREFIX = "menu_panel_state_";

	/**
	 * With this false, the blocks guarded by it in addContentComplex and addListOptions are
	 * skipped.
	 */
	private boolean SHOW_ALL = false;

	private ContextHandler contextBean;

	static {
		// Runs once when the class loads and adds to a static collection owned by ExtMenuUtils.
		// "fileupload" is added as a literal, with no constant in this class.
		ExtMenuUtils.collapseSections.add(SECTION_IMPORT_EXPORT);
		ExtMenuUtils.collapseSections.add(SECTION_COPY);
		ExtMenuUtils.collapseSections.add(SECTION_MODIFY);
		ExtMenuUtils.collapseSections.add(SECTION_SIDEMENU);

		ExtMenuUtils.collapseSections.add("fileupload");
	}

	public PageContentsExtMenu(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	/**
	 * Exactly one branch can match, and any other insert name returns an empty list. The
	 * "sidemenu" branch adds its container first and then calls TopMenuCommon.addContextMenu,
	 * which returns nothing into result.
	 */
	@Override
	public List<XElement> handle(String insertName) throws Exception {
		List<XElement> result = new ArrayList<>();

		if (insertName.equals("menu-extended")) {
			Div container = new Div();
			container.setAttribute("id", "menu-extended-content");
			addContentSimple(container, result);

		} else if (insertName.equals("sidemenu-head")) {
			addSidemenuHead(result);

		} else if (insertName.equals("sidemenu")) {
			Div container = new Div();
			ExtMenuSidemenu.addSidemenu(this.contextBean, container);
			result.add(container.getElement());

			TopMenuCommon.addContextMenu(this.contextBean);
		}

		return result;
	}

	/**
	 * Order matters here. The upload list returned by ExtMenuUpload.addFileupload is kept and
	 * later decides the visibility default. The visibility snippet is queued before the
	 * setGroupSelected call, so both run in that order at page end.
	 */
	private void addContentSimple(Div extMenuParent, List<XElement> result) {
		/* head */
		addMenuHead(extMenuParent, false, true, true, false);

		/* file upload */
		List<Upload> uploads = ExtMenuUpload.addFileupload(this.contextBean, extMenuParent);

		/* import/export */
		addImportExport(extMenuParent);

		// The container goes into result, while the scripts below go to the end-of-file collector
		// rather than into result.
		result.add(extMenuParent);

		/* js files */
		this.contextBean.getJsCollectorEndOfFile().addFileContent("frame/menu_extended.js");
		this.contextBean.getJsCollectorEndOfFile().addFileContent("frame/menu_extended_copy.js");
		this.contextBean.getJsCollectorEndOfFile().addFileContent("frame/menu_extended_export.js");
		this.contextBean.getJsCollectorEndOfFile().addFileContent("frame/menu_extended_uploads.js");

		applyMenuExtendedVisibleState(uploads);

		// The session value is passed to setGroupSelected unchanged, so a missing value reaches
		// Js.getCall as null.
		String pageVisible = this.contextBean.getSessionValue("menu_panel_group_state");
		this.contextBean.getJsCollectorEndOfFile().addSnippet(Js.getCall("setGroupSelected", pageVisible, false));
	}

	/**
	 * Later rules override earlier ones. Step one reads the session flag (rich client only). Step
	 * two forces hiding for configuration commands. Step three forces hiding for a rich client
	 * with an empty upload list unless the user has used the menu. Example: rich client, session
	 * "true", no uploads, "_extended_menu_used_by_user" absent: first true, then false, so
	 * hideExtendedMenuNoSession is queued.
	 */
	private void applyMenuExtendedVisibleState(List<Upload> uploads) {
		/* initial menu state */

		Boolean showMenuExtendedNow = null;

		String value = null;
		if (Environment.isRichClient()) {
			value = this.contextBean.getSessionValue("extended_menu_visible");
		}
		// Any stored value other than "true", including "false" or an empty string, means hidden.
		if (value != null) {
			if ("true".equals(value)) {
				showMenuExtendedNow = true;
			} else {
				showMenuExtendedNow = false;
			}

		}

		// Configuration commands hide the panel whatever the session says.
		if (CmdInfo.isConfiguration(this.contextBean.getCommand())) {
			showMenuExtendedNow = false;
		}

		if (Environment.isRichClient()) {
			// A null upload list skips this rule; only an empty list applies it.
			if (uploads != null && uploads.isEmpty()) {
				String menuUsedByUser = this.contextBean.getSessionValue("_extended_menu_used_by_user");
				if (EqualsUtil.isDifferent("true", menuUsedByUser)) {
					/* default is not to show menu for rich client (as long as no file upload is available) */
					showMenuExtendedNow = false;
				}
			}
		}

		// Null means no rule decided. This happens, for example, on a non-rich client outside
		// configuration commands. No snippet is queued and the page keeps its default state.
		if (showMenuExtendedNow == null) {
			return;
		}

		String initJs = null;
		// The null check above makes this unboxing of the Boolean safe.
		if (showMenuExtendedNow) {
			initJs = Js.getCall("showExtendedMenuNoSession", false, false);
		} else {
			initJs = Js.getCall("hideExtendedMenuNoSession", false, false);
		}

		this.contextBean.getJsCollectorEndOfFile().addSnippet(initJs);
	}

	@Deprecated
	private void addContentComplex(Div container, List<Element> result) {
		@SuppressWarnings("unused")
		Div content = null;

		/* head */
		addMenuHead(container, true, true, true, true);

		/* list options */
		if (SHOW_ALL) {
		}

		/* view options */
		addViewOptions(container);

		/* import/export */
		addImportExport(container);

		/* informations */
		addDetailInfos(container);

		/* configuration */
		if (isConfigurationEditable()) {
		}

		result.add(container);

		JsCollector js = new JsCollector("frame/menu_extended.js");
		result.add(js.getElement());
	}

	/**
	 * Icons are added uploads first, then export, and the close button always comes last.
	 * Double-clicking the header and clicking the close button make the same hideExtendedMenu
	 * call.
	 */
	private void addMenuHead(Div container, boolean list, boolean details, boolean info, boolean options) {
		Div content = new Div();
		content.setClassName("menu_extended_group_header");

		content.setAttribute("ondblclick", Js.getCall("hideExtendedMenu", true, true));

		Div iconList = null;
		Div iconDetails = null;
		Div iconInfo = null;
		Div iconOptions = null;

		if (details) {
			iconDetails = new Div();
			iconDetails.setAttribute("id", "menu_extended_head_export");
			iconDetails.setClassName("menu_extended_group_head");
			iconDetails.setOnclick("showMenuExtendedExport();");
			ImgHtml img = new ImgHtml("resources/img/menuext/icon-import-export.svg");
			img.setClassString("svg_icon_24");
			iconDetails.addElement(img);
		}

		if (info) {
			iconInfo = new Div();
			iconInfo.setAttribute("id", "menu_extended_head_uploads");
			iconInfo.setClassName("menu_extended_group_head");
			iconInfo.setOnclick("showMenuExtendedUploads();");
			ImgHtml img = new ImgHtml("resources/img/menuext/icon-uploads.svg");
			img.setClassString("svg_icon_24");
			iconInfo.addElement(img);
		}

		if (iconInfo != null) {
			content.addElement(iconInfo);
		}
		if (iconDetails != null) {
			content.addElement(iconDetails);
		}

		Div closeDiv = new Div();
		closeDiv.setOnclick(Js.getCall("hideExtendedMenu", true, true));
		closeDiv.setAttribute("class", "menu_extended_close");
		ImgHtml img = new ImgHtml("resources/img/common/delete-x-light.svg");
		img.setClassString("svg_icon_24");
		closeDiv.addElement(img);
		content.addElement(closeDiv);

		container.addElement(content);
	}

	private void addViewOptions(Div container) {
		@SuppressWarnings("unused")
		L.Ln ln = this.contextBean.getLn();
		@SuppressWarnings("unused")
		Div content = null;

		@SuppressWarnings("unused")
		String currentViewName = this.contextBean.getCurrentViewName();

		{
			content.addElement(MenuExtNavigation.getTableView(this.contextBean, true));
			content.addElement(MenuExtNavigation.getTableGrid(this.contextBean, true));
		}

		content.addElement(new SpaceHtml(5));
	}

	@Deprecated
	private void addListOptions(Div container) {
		@SuppressWarnings("unused")
		L.Ln ln = this.contextBean.getLn();
		@SuppressWarnings("unused")
		Div content = null;

		this.contextBean.getUserState();

		if (SHOW_ALL) {
			{ // sortiert nach
				content.addElement(new Div("Sortiert nach: [...]"));

				content.addElement(new BrHtml());

				ButtonDef buttonColor = new ButtonDef("Einfärben...", "Färbt die selektierten Zeilen ein", null, null);
				content.addElement(buttonColor);

				content.addElement(new BrHtml());

				content.addElement(new BrHtml());
				ButtonDef buttonIcons = new ButtonDef("Icons...", null, null, null);
				content.addElement(buttonIcons);

				content.addElement(new BrHtml());

				content.addElement(new BrHtml());
				ButtonDef buttonNewView = new ButtonDef("Neue Ansicht...", null, null, null);
				content.addElement(buttonNewView);

				content.addElement(new BrHtml());
				content.addElement(new BrHtml());

				content.addElement(new Div("Spalte konfigurieren: [...]"));

				content.addElement(new BrHtml());

				CheckboxFieldHtml check = new CheckboxFieldHtml("update_automatically", "\u00a0Automatisch neu laden", false);
				check.setChecked(true);
				content.addElement(check);
			}
		}
	}

	private void addDetailInfos(Div container) {
		final String typeName = this.contextBean.getCurrentType();
		if (typeName == null) {
			return;
		}
	}

	/**
	 * Returns without adding anything when there is no current type. Otherwise it appends three
	 * sections in fixed order: export, copy, annotations. Each section follows the same steps:
	 * read the expanded state, start the section with a localized title, create the content div,
	 * fill it, and attach it.
	 */
	private void addImportExport(Div container) {
		L.Ln ln = this.contextBean.getLn();

		final String typeName = this.contextBean.getCurrentType();
		if (typeName == null) {
			return;
		}

		/* export section */
		boolean expanded = getMenuPanelExpanded(this.contextBean, SECTION_IMPORT_EXPORT);
		Div sectionExport = ExtMenuUtils.startSection(SECTION_IMPORT_EXPORT, L.get(ln, "Export"), false);
		Div sectionExportContent = ExtMenuUtils.getSectionContent(true, expanded);

		ExtMenuImportExport.addPartExport(this.contextBean, sectionExportContent);
		sectionExport.addElement(sectionExportContent);
		container.addElement(sectionExport);

		/* copy section */
		expanded = getMenuPanelExpanded(this.contextBean, SECTION_COPY);
		Div section = ExtMenuUtils.startSection(SECTION_COPY, L.get(ln, "Copy"), false);

		Div sectionContent = ExtMenuUtils.getSectionContent(true, expanded);

		Div copyOptions = MenuExtCopy.getCopyOptions(ln, this.contextBean.getSessionBean());
		sectionContent.addElement(copyOptions);

		section.addElement(sectionContent);

		container.addElement(section);

		/* annotation section */
		expanded = getMenuPanelExpanded(this.contextBean, SECTION_MODIFY);
		section = ExtMenuUtils.startSection(SECTION_MODIFY, L.get(ln, "Annotations"), false);

		sectionContent = ExtMenuUtils.getSectionContent(true, expanded);

		Div annotationOptions = MenuExtAnnotations.getAnnotationOptions(ln, this.contextBean);
		sectionContent.addElement(annotationOptions);

		section.addElement(sectionContent);

		container.addElement(section);
	}

	private boolean isConfigurationEditable() {
		return MenuExtState.isConfigurationEditable();
	}

	/**
	 * Builds the side menu head: a div with a localized tooltip wrapping a link to the SHOW_START
	 * command. The link's visible content is the white logo followed by the localized app name.
	 */
	private void addSidemenuHead(List<XElement> result) {
		L.Ln ln = this.contextBean.getLn();

		Div div = new Div();
		div.setClassName("sidemenu_head");
		div.setTitle(L.get(ln, "OpenStart"));

		Div content = new Div();
		Command commandLobby = new Command(CommandPath.SHOW_START);
		// The link is created without text. Its content is supplied by setContent once the logo
		// and name div are assembled.
		LinkHtml link = new LinkHtml((String) null, this.contextBean.writeCommand(commandLobby));

		ImgHtml img = new ImgHtml("resources/img/frame/logo_white.svg");
		img.setClassString("svg_icon_32");

		String appName = L.get(this.contextBean.getLn(), "AppName");
		Div appNameDiv = new Div(appName);
		appNameDiv.setClassName("sidemenu_head_appname");

		content.addElement(img);
		content.addElement(appNameDiv);

		link.setContent(content);

		div.addElement(link);

		result.add(div.getElement());
	}

	/**
	 * Returns true for every handler and name, so each section built in addImportExport starts
	 * expanded.
	 */
	public static boolean getMenuPanelExpanded(ContextHandler contextHandler, String name) {
		return true;
	}

	@Deprecated
	private void addListSettings(Div container) {
		@SuppressWarnings("unused")
		L.Ln ln = this.contextBean.getLn();
		@SuppressWarnings("unused")
		Div content = null;

		this.contextBean.getUserState();

		{
			@SuppressWarnings("unused")
			CheckboxFieldHtml checkbox = null;

			checkbox = new CheckboxFieldHtml("menu_list_show_sorting", "Sortierung anzeigen", false);

			checkbox = new CheckboxFieldHtml("menu_list_show_filter", "Filter anzeigen", false);
		}

		if (isConfigurationEditable()) {
			content.addElement(new Br());

			content.addElement(new Br());
		}
	}

}
