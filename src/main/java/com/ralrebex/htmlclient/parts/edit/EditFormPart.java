/*
 * Renders a save form for a container's root field groups. The constructor keeps the language, the
 * groups, the save command and an optional cancel command. createElement then builds a
 * "current_form" that posts to the save command's target, with a button bar and one
 * EditTableSectionHtml per group. It finally adds the script that the sections collected in a
 * shared HtmlContent.
 */
package com.ralrebex.htmlclient.parts.edit;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.dataclasses.details.ContainerDetailsContent;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.edit.EditTableSectionHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;

import java.util.List;

public class EditFormPart extends BaseHtml {

	private L.Ln ln;
	/**
	 * Filled from getRootFieldGroupsOnly, so one table section is rendered per root group.
	 */
	private List<FieldsGroup> rowGroups;
	private Command command;
	private Command cancelCommand;

	/**
	 * Represents the edit form.
	 *
	 * @param ln
	 * @param containerDetails
	 * @param command
	 *            a command for saving
	 * @param cancelCommand
	 *            a command for cancel - can be null
	 */
	public EditFormPart( L.Ln ln, ContainerDetailsContent containerDetails, Command command, Command cancelCommand ) {
		super();
		this.ln = ln;
		this.rowGroups = containerDetails.getRootFieldGroupsOnly();
		this.command = command;
		this.cancelCommand = cancelCommand;
	}

	public XElement createElement() {
		Div div = new Div();

		String viewName = command.getViewName();
		ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration( viewName );

		HtmlContent jsTarget = new HtmlContent();

		String target = CommandHandler.instance.write( command );
		FormHtml form = new FormHtml( "current_form", target );
		form.addContent( new JsCollector().addSubmit().addStorePost( Environment.isWeb() ) );

		ButtonBarHtml buttonBar = new ButtonBarHtml();

		StringBuilder js = new StringBuilder();
		// The save script validates first, then disables the button on click when the command
		// requires a single run. It submits by post and returns false, which suppresses the
		// browser's own submit.
		js.append( JsSubmit.getValidateJs() );
		if ( command.getEnsureOnlyOnce() ) {
			js.append( JsSubmit.DISABLE_ON_CLICK );
		}
		js.append( JsSubmit.getSubmitWithPost( null ) );
		js.append( "return false;" );
		CmdButton buttonSave = new CmdButton( L.get( ln, "SaveButton" ), "save_edit_form", js.toString() );
		if ( !command.isEnabled() ) {
			buttonSave.setEnabled( false );
		}
		buttonBar.addButton( buttonSave );
		if ( cancelCommand != null ) {
			buttonBar.addButton( new CmdButton( L.get( ln, "CancelButton" ), "cancel_edit_form",
					cancelCommand ) );
		}
		// The button bar is added before the sections, so it precedes the fields in the form.
		form.addContent( buttonBar );

		EditCtx editCtx = new EditCtx();
		editCtx.setLn( ln );
		// When the command's view has no view configuration, the page context gets a null type
		// name but keeps the view name.
		editCtx.setPageContext( viewConfig != null ? viewConfig.getTypeName() : null, viewName );

		for ( FieldsGroup rowGroup : rowGroups ) {

			EditTableSectionHtml table = new EditTableSectionHtml( jsTarget, rowGroup, editCtx );

			form.addContent( table.createElement() );
		}

		div.addElement( form );

		// build js
		if ( jsTarget.hasJs() ) {
			div.addElement( jsTarget.getJs() );
		}

		return div;
	}

}
