/*
 * Builds HTML fragments for the configuration pages, chosen by the insert name passed to handle: a
 * button bar to leave configuration, a side menu with data type and project configuration headers,
 * page-specific edit buttons, or an end-of-file script. Every part reads the current command,
 * type, user and session values from the ContextHandler given at construction. When the command
 * carries a create value, the close insert copies it into the session, and the menu and button
 * inserts read only that session value. The menu insert also stores the command's type or fortype
 * in the session bean before building the data type menu.
 */
package com.ralrebex.htmlclient.content.config;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectInfo;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controls.button.ButtonImgHtml;
import com.ralrebex.htmlclient.controlsext.ButtonBarSeparator;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.html.misc.LinkBarHtml;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.config.EditTypePart;
import com.ralrebex.htmlclient.parts.config.EditTypePart.EditTypeButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the shared context, so each call to handle depends only on that context's
 * current state.
 */
public class PageContentsConfiguration extends AbstractPageContents {

    /**
     * Shared by every helper method, which read the command, session and JS collectors from it
     * rather than taking them as parameters.
     */
    private ContextHandler contextBean;

    public PageContentsConfiguration(ContextHandler contextBean) {
    	this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
    	List<XElement> result = new ArrayList<>();

    	if (insertName.equals("edit-configuration-close")) {

    		// Null when the command has no create value; the session flag is then left as it is,
    		// so create mode persists across requests until a command sets it again.
    		Boolean createInCommand = contextBean.getCommand().getValueBoolean("create");
    		if (createInCommand != null) {
    			contextBean.setSessionValue("create", createInCommand);
    		}
    		boolean create = contextBean.getSessionValueBoolean("create");
			// In create mode the close insert renders nothing.
			if (!create) {
	            Ln ln = contextBean.getLn();
	    		boolean isMobile = contextBean.isDesignResponsive();

        		// The returned view is used only to test whether any view is available; the
        		// content button itself uses the most recent view command.
        		ViewConfig firstViewAvailable = ProjectInfo.getFirstViewAvailable(contextBean.getUserLogin(),
        				contextBean.getMostRecentViewName());
        		boolean hasRecentView = firstViewAvailable != null;

	            ButtonBarHtml buttonBar = new ButtonBarHtml();
	            buttonBar.setClassname("button-bar-flat");
	            CmdButton b1 = new CmdButton(null, L.get(ln, "StartPage"), "_button_exit_configuration_to_lobby",
	            		"resources/img/lobby/house.svg",
	            		new Command(CommandPath.SHOW_START));
	            b1.setImageSvg16();
	            b1.setIsBorderless();
	            b1.setStyle("margin-right: 0.9em; padding: 0.8em 0.8em; min-width: 38px;");

	            // The three non-breaking spaces pad the label so that collapsing whitespace cannot
	            // remove them.
	            CmdButton b2 = new CmdButton(L.get(ln, "ProjectContents") + "\u00A0\u00A0\u00A0", L.get(ln, "ProjectContentOpenH"),
	            		"_button_exit_configuration_to_content",
	            		"resources/img/arrows/arrow_into.svg",
	            		hasRecentView ? contextBean.getMostRecentViewCommand() : null);

	            b2.setIsBorderless();
	            b2.setImageDefaultSvg();
	            b2.setStyle("width: 100%;");
	            // With no available view the button has no command (null above) and is also
	            // disabled.
	            if (!hasRecentView) {
	            	b2.setEnabled(false);
	            }

	            buttonBar.addButton(b1);
	            buttonBar.addButton(b2);
	            // The 200 by 1 spacer is added only when the responsive design is off.
	            if (!isMobile) {
	            	result.add(new SpaceHtml(200, 1).getElement());
	            }
	            result.add(buttonBar.getElement());
	    	}

        } else if (insertName.equals("edit-configuration-menu")) {
        	addConfigurationMenu(result);
        } else if (insertName.equals("edit-details-buttons")) {
        	addButtons(contextBean.getCommand(), result);
        }

    	if (insertName.equals("js_footer_configuration")) {
    		addJsConfiguration();
    	}

    	return result;
	}

    /**
     * Resolves the type to show: the session for-type name, or the current type if none is stored.
     * User or role types and type-related config names are cleared, so the header shows just the
     * "DataType" label. The definition and display config are loaded only when a definition exists
     * for the name.
     */
    private void addMenuDataType(ContextHandler contextBean, Command command, LinkBarHtml linkMenu, Div parent) {
		Ln ln = contextBean.getLn();
		String userTypeName = contextBean.getForTypeNameInSession();
		String currentTypeName = contextBean.getCurrentType();

		if (userTypeName == null) {
			userTypeName = currentTypeName;
		}

		if (userTypeName != null && (CmdInfo.isUserOrRoleType(userTypeName) || CmdInfo.isTypeRelatedConfig(userTypeName))) {
			userTypeName = null;
		}

		TypeDefinition typeDefinition = null;
		DisplayConfig displayConfig = null;

		if (userTypeName != null && MiscDataAccess.getInstance().hasTypeDefinition(userTypeName)) {
			typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(userTypeName);
			displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(userTypeName, false);
		}

		String typeDisplayName = null;
		// The display config title takes precedence over the raw type name.
		if (displayConfig != null) {
			typeDisplayName = displayConfig.getTitle();
		} else if (typeDefinition != null) {
			typeDisplayName = typeDefinition.getName();
		}

		// Outside datatype configuration the header links to the type. With no type it is not a
		// link, so the isRootType default of true has no effect there.
		if (!CmdInfo.isDatatypeConfiguration(command)) {
			boolean hasType = typeDefinition != null;
			boolean isRootType = hasType ? typeDefinition.isRootType() : true;

        	addHeaderDataType(ln, typeDefinition, linkMenu, hasType, typeDisplayName,
        			command, parent, isRootType);
		} else {
			// On datatype configuration pages the header is never a link and may carry the
			// type-switch flyout instead.
			addHeaderDataType(ln, typeDefinition, linkMenu, false, typeDisplayName,
					command, parent, true);

	        // Without a type definition no edit-type menu is added.
	        if (typeDefinition == null) {
	            return;
	        }

	        if (command.equalsPath(CommandPath.EDIT_DETAILS)) {
        		boolean create = contextBean.getSessionValueBoolean("create");
	        	// The details menu is added only when not creating and the type has no parent.
	        	boolean hasParentType = MiscDataAccess.getInstance().getTypeDefinition(userTypeName).hasParent();

				if (!create && !hasParentType) {
					EditTypePart.addEditTypeMenu(ln, userTypeName, contextBean.getCurrentViewName(),
							EditTypePart.EditTypeButton.FORM,
							hasParentType, linkMenu);
				}
	        } else {
				// Other datatype pages show the menu with the entry for the current command
				// selected.
				EditTypeButton selection = EditTypePart.getSelection(contextBean, command);
				EditTypePart.addEditTypeMenu(ln, userTypeName, contextBean.getCurrentViewName(), selection,
						false, linkMenu);
	        }
		}
	}

	/**
	 * The project header links to project management only when asLink is true; otherwise it is
	 * plain text.
	 */
	private void addHeaderProject(Ln ln, LinkBarHtml linkMenu, boolean asLink) {
		Command command = new Command(CommandPath.MANAGE_PROJECT);
		linkMenu.addHeader(L.get(ln, "ProjectConfiguration"), "resources/img/frame/icon-projectdata-black.svg",
				asLink ? command : null);
	}

	/**
	 * Header text is "DataType" or "DataType: <title>". When it is not a link and the page is
	 * basic datatype configuration, a drop-down button is attached. The button opens a flyout
	 * listing each root type the user may edit. The flyout is added to parent rather than to the
	 * link bar, and is tied to the button through an end-of-file JS binding.
	 */
	private void addHeaderDataType(Ln ln, TypeDefinition typeDefinition, LinkBarHtml linkMenu, boolean asLink,
			String typeDisplayName, Command currentCommand, Div parent, boolean isRootType) {

		String text = L.get(ln, "DataType");
		if (typeDisplayName != null) {
			text += ": " + typeDisplayName;
		}

		IHasElement additionalContent = null;
		if (!asLink) {
        	if (CmdInfo.isBasicDatatypeConfiguration(currentCommand)) {
        		String buttonId = "_button_change_type";
        		String floatId = "_float_change_type";

        		ButtonImgHtml button = new ButtonImgHtml(buttonId, null, "resources/img/arrows/arrow_down_gray.svg", null);
        		button.setClass("configuration_type_button");
        		button.setImageClassName("svg_icon_16");
        		additionalContent = button;

        		Flyout flyout = new Flyout(L.get(ln, "DataType"), floatId);

    			List<TypeDefinition> typeDefinitions =
    					MiscDataAccess.getInstance().getTypeDefinitions(contextBean.createContext(), false);
    			for (TypeDefinition currentType : typeDefinitions) {
    				if (!currentType.isRootType()) {
    					continue;
    				}
    				String typeName = currentType.getName();
    				if (!UserRights.hasRightEditContent(contextBean.getUserLogin(), typeName)) {
    					continue;
    				}
    				String displayName = ConfigAccess.getInstance().getTypeDisplayName(typeName);

    				// Each entry reopens the same page with only the type replaced, because the
    				// current command is cloned and just its type is set.
    				Command command = currentCommand.cloneCommand();
    				command.setType(typeName);

    				flyout.addItem(displayName, null, null, null, command);
        		}

        		parent.addElement(flyout);

        		contextBean.getJsCollectorEndOfFile().addBinding().bindButtonToFloat(buttonId, floatId, null, null, true);

        	}
		}

		// Root types link to the list layout. Subtypes link to the details page and carry their
		// first parent type as parenttype data. isRootType is passed as true when no type is
		// known.
		Command command = new Command(isRootType ? CommandPath.EDIT_LIST_LAYOUT : CommandPath.EDIT_DETAILS);
        if (typeDefinition != null) {
        	if (!isRootType) {
        		TypeDefinition parentType =
        				MiscDataAccess.getInstance().getTypeRegister().getParentTypeFirst(typeDefinition.getName());
        		command.setData("parenttype", parentType.getName());
        	}
        	command.setType(typeDefinition.getName());
        }

        linkMenu.addHeader(text, "resources/img/frame/icon-settings-black.svg",
        		asLink ? command : null, additionalContent);

    }

    private void addMenuProject(ContextHandler contextBean, Command command, LinkBarHtml linkMenu) {

    	Ln ln = contextBean.getLn();

		// The project header is a link outside project configuration; on those pages it is plain
		// text followed by the project sub-menu.
		if (!CmdInfo.isProjectConfiguration(command)) {
        	addHeaderProject(ln, linkMenu, true);
        } else {
        	addHeaderProject(ln, linkMenu, false);
    		EditTypePart.addProjectMenu(ln, command, linkMenu);
        }
	}

    /**
     * Writes the menu wrapper and a hidden _page_type field into result. A non-system type or
     * fortype from the command is saved as the session for-type name, and fortype wins because it
     * is set second. For example, type=A with fortype=B stores B.
     */
    private void addConfigurationMenu(List<XElement> result) {

		Div wrapper = new Div();
		wrapper.setClassName("configuration_menu");

		/* menu */

    	Command command = contextBean.getCommand();
		String typeName = contextBean.getCurrentType();
		String typeNameCommand = command.getValue("type");
		String forTypeName = command.getValue("fortype");

		if (typeNameCommand != null && !TypeDefinitionInfo.isSystemType(typeNameCommand)) {
			contextBean.getSessionBean().setForTypeName(typeNameCommand);
		}
		if (forTypeName != null && !TypeDefinitionInfo.isSystemType(forTypeName)) {
			contextBean.getSessionBean().setForTypeName(forTypeName);
		}

        boolean showMenu = true;
        // The apply-project-storage page shows no menu, but the hidden field below is still added.
        if (command.equalsPath(CommandPath.APPLY_PROJECT_STORAGE)) {
        	showMenu = false;
        }

        boolean create = contextBean.getSessionValueBoolean("create");

		/* menus */

        if (create) {
        	// In create mode no menu is rendered; a script raises contentWidthDifference by 200
        	// instead.
        	result.add(JsCollector.getSnippedWrapped("contentWidthDifference += 200;"));
        } else if (showMenu) {
        	// The right is checked against the current type, not the session for-type name that
        	// the data type menu may show.
        	boolean hasRightConfiguration =
        			UserRights.hasRightEditContent(contextBean.getUserLogin(), contextBean.getCurrentType());

        	LinkBarHtml linkBar = new LinkBarHtml();
        	if (hasRightConfiguration) {
        		addMenuDataType(contextBean, command, linkBar, wrapper);
        		// The separator line is drawn only when the data type section was added above the
        		// project section.
        		linkBar.addLine();
        	}
	        addMenuProject(contextBean, command, linkBar);

	        wrapper.addElement(linkBar);

			result.add(wrapper.getElement());
        }

		/* hidden fields */

        HiddenFieldHtml fieldTypeName = new HiddenFieldHtml("_page_type", typeName);
        result.add(fieldTypeName.getElement());
	}

	private void addButtons(Command command, List<XElement> result) {
    	// Without the edit right only datatype configuration shows the no-rights text; all other
    	// pages get no buttons.
    	if (!UserRights.hasRightEditContent(contextBean.getUserLogin(), contextBean.getCurrentType())) {
    		if (CmdInfo.isDatatypeConfiguration(command)) {
        		InfotextHtml noRights =
        				new InfotextHtml(L.get(contextBean.getLn(), "NoRightToEdit"));
        		result.add(noRights.getElement());
    		}
    		return;
    	}

        if (command.equalsPath(CommandPath.EDIT_LIST_LAYOUT)) {
            Ln ln = contextBean.getLn();

			// Opens the list configuration dialog 750 wide; the -1 is passed as the other
			// DialogSettings dimension.
			String openDialogJS = DialogTool.getOpenDialogJsForTypeForm(contextBean,
					new Command(CommandPath.EDIT_LIST_CONFIG),
					"edit_list_config",
					null, "_list_edit_layout", null,
					DialogSettings.get(L.get(ln, "ModifiyList"), 750, -1));

			CmdButton buttonConfigure =
					new CmdButton(L.getDots(ln, "ModifiyList"), "configure", openDialogJS);

            ButtonBarHtml buttonBar = new ButtonBarHtml();
            buttonBar.setClassname("button-bar-flat");
            buttonBar.addButton(new ButtonBarSeparator(15));
            buttonBar.addButton(buttonConfigure);
            result.add(buttonBar.getElement());

        } else if (command.equalsPath(CommandPath.EDIT_DETAILS)) {
        	Ln ln = contextBean.getLn();
        	boolean create = contextBean.getSessionValueBoolean("create");
        	// hasParentType is read before the create check, so getTypeDefinition is called even
        	// in create mode.
        	boolean hasParentType = contextBean.getTypeDefinition().hasParent();

        	if (create) {
        		return;
        	}

        	ButtonBarHtml buttonBar = new ButtonBarHtml();
        	buttonBar.setClassname("button-bar-flat");

			// Types without a parent get the labels button inside a form that posts to
			// CREATE_FORM. The form carries the edited type name and an empty saveDialogSettings
			// field.
			if (!hasParentType) {
				command = contextBean.getCommand().cloneCommand().setData("dialog_action", "configure_title");
				String openDialogJs = DialogTool.getOpenDialogJsWithForm("edit_type_texts",
						contextBean.writeCommand(command), null, null,
						DialogSettings.get(L.get(ln, "DataTypeLabels"), 500, -1));

				ButtonDef changeLabels =
						new ButtonDef(L.getDots(ln, "DataTypeLabels"), "_button_change_form_title",
								"resources/img/edit/edit.svg", false);
				changeLabels.setTextInRowWithImage(true);
				changeLabels.setImageClassName("svg_icon_default");
				changeLabels.setExtraClassName("icon_container_texticon icon_container_icon_background");
				// The appended "return false;" makes the click handler return false after opening
				// the dialog.
				changeLabels.setJavascript(openDialogJs + "return false;");

				Command formCommand = new Command(CommandPath.CREATE_FORM);
				FormHtml form = new FormHtml("create_form_form",
						contextBean.writeCommand(formCommand));
				HiddenFieldHtml editedType =
						new HiddenFieldHtml("edited-type-name", contextBean.getCurrentType());
				form.addContent(editedType);
				HiddenFieldHtml dialogSettings =
						new HiddenFieldHtml("saveDialogSettings", null);
				form.addContent(dialogSettings);

		        buttonBar.addButton(new ButtonBarSeparator(15));
		        buttonBar.addButton(changeLabels);
		        form.addContent(buttonBar);
		        result.add(form.getElement());
			}

        	// Subtypes get a button bar with no enclosing form. The parent type goes into the
        	// command data and into the extra content string. For example, parent "order" gives
        	// "&parenttype=order".
        	if (hasParentType) {
				String parentType = contextBean.getCurrentParentType();
				command = contextBean.getCommand().cloneCommand().setData("dialog_action", "configure_subtype");
        		command.setData("parenttype", parentType);
        		String parentTypeForContent = "&parenttype=" + parentType;

    			String openDialogJs = DialogTool.getOpenDialogJsForTypeForm(contextBean,
    					command, "edit_subtype_show", parentTypeForContent, "_show_details", null,
    					DialogSettings.get(L.get(ln, "EditShowSubtype"), 500, -1));

    			ButtonDef changeLabels =
    					new ButtonDef(L.getDots(ln, "EditShowSubtype"), "_button_edit_subtype_show", null, false);
    			changeLabels.setJavascript(openDialogJs + "return false;");

        		buttonBar.addButton(new ButtonBarSeparator(15));
                buttonBar.addButton(changeLabels);
                result.add(buttonBar.getElement());
            }

        } else if (command.equalsPath(CommandPath.EDIT_BLOCKS_STRUCTURE)) {
            Ln ln = contextBean.getLn();

			Command createFormCommand = new Command(CommandPath.EDIT_BLOCKS_CONFIG);
			// The block layout dialog receives the current type as its third argument.
			String openDialogJS = DialogTool.getOpenDialogJsWithForm("edit_blocks_configuration",
					contextBean.writeCommand(createFormCommand), contextBean.getCurrentType(),
					null, DialogSettings.get(L.get(ln, "ModifyBlockLayout"), 750, -1));

			CmdButton buttonConfigure =
					new CmdButton(L.getDots(ln, "ModifyBlockLayout"), "configure", openDialogJS);

            ButtonBarHtml buttonBar = new ButtonBarHtml();
            buttonBar.setClassname("button-bar-flat");
            buttonBar.addButton(new ButtonBarSeparator(15));
            buttonBar.addButton(buttonConfigure);
            result.add(buttonBar.getElement());

        } else if (command.equalsPath(CommandPath.EDIT_USER_ACTIONS)) {
    		// nothing
        } else if (command.equalsPath(CommandPath.EDIT_MISC)) {
        	// nothing
        }

    }

    /**
     * Only on EDIT_RECORD for the "_user-role" type with an existing id does this disable the
     * role-name form field; records without an id keep the field editable. The call is passed
     * through JsUtil.wrapInTimout before being queued at the end of the file.
     */
    private void addJsConfiguration() {
    	Command command = contextBean.getCommand();
        String typeName = contextBean.getCurrentType();

        if (command.equalsPath(CommandPath.EDIT_RECORD)) {
            Long idEdited = contextBean.getCurrentId();

        	// set the role name not editable
            if ("_user-role".equals(typeName) && (idEdited != null)) {
            	String js = Js.getCall("setEnabled", Js.JsString.get(Js.getCalled("$getFormField", "role-name")), false);
            	String jsWrapped = JsUtil.wrapInTimout(js);
            	contextBean.getJsCollectorEndOfFile().addSnippet(jsWrapped);
            }
        }
    }

}
