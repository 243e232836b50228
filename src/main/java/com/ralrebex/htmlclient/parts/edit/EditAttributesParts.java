/*
 * Builds editing dialogs for grid cells selected on the client. A selection arrives as a string of
 * "id;column" pairs separated by "|". getCellsEdited groups those pairs by record id, and
 * getAttributesEdited reduces them to distinct column names; the getFirstEntry helpers pick one
 * record out of that map. getEditValue loads the record through getRecord and renders only the
 * chosen columns. getEditValueFieldOnly renders a single field in its own form, which saves
 * through an Ajax call.
 */
package com.ralrebex.htmlclient.parts.edit;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandParameters;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsFunctions;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;
import com.ralrebex.htmlclient.parts.relation.ReferencePart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.jdom2.Element;

public class EditAttributesParts {

	/**
	 * Get edit dialog for editing multiple attributes ("cells") in table.
	 *
	 * @param ln
	 * @param typeName
	 * @param cells
	 * @return
	 * @throws Exception
	 */
	@Deprecated
	public static Element getEditCells( L.Ln ln, String typeName, String cells ) throws Exception {
		// Columns are collected from every selected cell regardless of record id, so all selected
		// rows share one set of fields.
		List<String> attributesEdited = getAttributesEdited( cells );

		// Cancel only closes the client dialog with the id edit_attributes_dialog and sends
		// nothing to the server.
		String cancelJavascript = "$(\"#edit_attributes_dialog\").dialog('close');";
		CommandParameters cancelParameters = new CommandParameters( cancelJavascript );

		// The order matters: form values are stored first, then the text of the cells selected in
		// "grid-table" is stored under selectedCellsAsText, and only then is the form submitted.
		String js = JsSubmit.getStoreValues( (Object[]) null );
		// store the selected cells as text
		js += "storeFunctionResult('getSelectedCellsAsText(\"grid-table\")', 'selectedCellsAsText'); ";
		js += "form.submit();";
		CommandParameters saveParameters = new CommandParameters( CommandConstants.Action.save, CommandConstants.Subject.attributes );
		saveParameters.setJavascript( js );

		Command command = new Command( CommandPath.SAVE_ATTRIBUTE_VALUES );
		FormHtml form = new FormHtml( CommandHandler.instance.write( command ) );

		// The content is built over an empty Record, so no existing cell values are loaded into
		// it.
		List<Element> dialogContent = EditRecordTool.getEditTypeContent( ln, command, new Record(), typeName,
				attributesEdited, saveParameters, cancelParameters );

		Div div = new Div();
		div.addContent( dialogContent );
		form.addContent( (IHasElement) div );

		return form.getElement();
	}

	/**
	 * Get edit value dialog from selected cells
	 *
	 * @param dataContext
	 * @param ln
	 * @param typeName
	 * @param cells
	 * @param username
	 * @return
	 * @throws Exception
	 */
	public static Element getEditValue( IDataContext dataContext, L.Ln ln, String typeName, String cells, String username )
			throws Exception {

		// Only one record is edited. When cells names several ids, the one used follows the
		// iteration order of the HashMap from getCellsEdited, not the order in the string.
		Entry<Long, List<String>> cellDetails = getFirstEntry( cells );
		List<String> attributesEdited = cellDetails.getValue();

		Long id = cellDetails.getKey();

		return getEditValue( dataContext, ln, typeName, attributesEdited, id, username );
	}

	/**
	 * Get record id from multiple cell edits
	 *
	 * @param cells
	 * @return
	 */
	public static Long getSingleId( String cells ) {
		Entry<Long, List<String>> cellDetails = getFirstEntry( cells );
		return cellDetails.getKey();
	}

	/**
	 * Get attribute name from multiple cell edits
	 *
	 * @param cells
	 * @return
	 */
	public static String getSingleAttributeName( String cells ) {
		Entry<Long, List<String>> cellDetails = getFirstEntry( cells );
		// Returns the first column listed for that record; for "7;title|7;status" this is "title".
		return cellDetails.getValue().iterator().next();
	}

	/**
	 * Get first entry, cell details
	 *
	 * @param cells
	 * @return
	 */
	public static Entry<Long, List<String>> getFirstEntry( String cells ) {
		Map<Long, List<String>> cellsEdited = getCellsEdited( cells );
		// An empty map, produced by an empty string or one holding only "|" separators, is logged
		// and yields null instead of an entry.
		if ( cellsEdited.isEmpty() ) {
			Log.error( "Error reading cell id", cells );
			return null;
		}

		// get first entry
		return cellsEdited.entrySet().iterator().next();
	}

	/**
	 * Get edit value dialog from selected cell or cells
	 *
	 * @param dataContext
	 * @param ln
	 * @param typeName
	 * @param attributesEdited
	 * @param id
	 * @param username
	 * @return
	 * @throws Exception
	 */
	public static Element getEditValue( IDataContext dataContext, L.Ln ln, String typeName, List<String> attributesEdited,
			Long id, String username ) throws Exception {

		Command command = new Command( CommandPath.SAVE_RECORD_VALUE );

		Record record = getRecord( dataContext, typeName, id );

		// The context carries the user's recent icons setting, read as a user value or a project
		// user value for the current project. It also has sections ignored and carries the
		// language.
		EditCtx editCtx = new EditCtx();
		editCtx.getFieldUserSettings().setRecentIconsUsed( UserDataAccess.getInstance().getUserValueOrProjectUserValue( null,
				ProjectsManager.getCurrentName(), username, "recent_icons_used" ) );
		editCtx.setIgnoreSections( true );
		editCtx.setLn( ln );

		// load reference values for display
		{
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition( typeName );
			// Attribute names the type does not know are skipped. For each reference attribute,
			// the record's references are read into editCtx so the editor can display them; the
			// call repeats once per reference attribute, each time with the same record id.
			for ( String attributeName : attributesEdited ) {
				TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial( attributeName );
				if ( attribute != null ) {
					if ( attribute.isReference() ) {
						ReferencePart.readReferences( dataContext, editCtx, record.getRecordId() );
					}
				}
			}
		}

		// get content table
		List<Element> dialogContent = EditRecordTool.getEditTypeValueContent( command, record, typeName,
				attributesEdited, editCtx );

		// Unlike getEditCells, this content is returned in a plain div with no form around it.
		Div div = new Div();
		div.addContent( dialogContent );
		return div.getElement();
	}

	/**
	 * Get edit value form with single field only
	 *
	 * @param handlerContext
	 * @param dataContext
	 * @param typeName
	 * @param attributeEdited
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public static XElement getEditValueFieldOnly( ContextHandler handlerContext, IDataContext dataContext, String typeName,
			String attributeEdited, Long id ) throws Exception {

		Div div = new Div();

		L.Ln ln = handlerContext.getLn();

		Record record = getRecord( dataContext, typeName, id );

		Command command = new Command( CommandPath.SAVE_RECORD_VALUE );
		command.setId( typeName, record.getId() );
		String target = handlerContext.writeCommand( command );
		// The form id includes the attribute name, for example "frm_save_value_title", so forms
		// for different attributes get different ids.
		FormHtml form = new FormHtml( "frm_save_value_" + attributeEdited, target );

		XElement field = EditRecordTool.getEditValueField( ln, dataContext, record, typeName, attributeEdited );

		// The save script resets page-change tracking and stops the click event. It then posts the
		// form through storeFormWithAjax, passing the button's jQuery this, the target, the type,
		// the id and the attribute. Finally it returns false so the browser does not submit the
		// form itself.
		String js = JsSubmit.RESET_PAGE_CHANGES + JsFunctions.getStopEventCall();
		String saveFormJs = Js.getCall( "storeFormWithAjax", Js.JsString.JQ_THIS, target, typeName, id,
				attributeEdited );
		js += saveFormJs + "return false;";
		CmdButton saveButton = new CmdButton( L.get( ln, "SaveButton" ), null, js );
		saveButton.setClassname( "value_field_save_button" );
		saveButton.setStyle( "margin-bottom: 0.6em;" );

		ButtonBarHtml buttonBar = new ButtonBarHtml();
		buttonBar.addButton( saveButton );

		// The hidden field sends the attribute name along with the form values under the key
		// attributesEdited.
		form.addContent( new HiddenFieldHtml( "attributesEdited", attributeEdited ) );
		form.addContent( (IHasElement) field );
		form.addContent( new SpaceHtml( 6 ) );
		form.addContent( buttonBar );

		div.addElement( form );

		// After the form, a script snippet focuses the field and selects its content. Both calls
		// use the field's form name as the element id and run through JsUtil.wrapInTimout.
		String fieldName = N.getFormFieldName( attributeEdited );

		String focusCall = JsUtil.getFocusFieldById( fieldName );
		String selectCall = Js.getMethodCall( "$('#" + fieldName + "')", "select" );
		String selectDelayCall = JsUtil.wrapInTimout( focusCall + " " + selectCall );
		div.addElement( JsCollector.getSnippedWrapped( selectDelayCall ) );

		return div;
	}

	/**
	 * Get the record that is to be edited
	 *
	 * @param dataContext
	 * @param typeName
	 * @param id
	 * @return
	 * @throws Exception
	 */
	private static Record getRecord( IDataContext dataContext, String typeName, Long id ) throws Exception {
		Record record = null;

		// A null id stands for a new record: nothing is read and null is returned.
		boolean isNew = ( id == null );
		if ( isNew ) {
			// record stays null
		} else {
			// get record to update
			record = DataHandle.readRecord( dataContext, RecordId.create( typeName, id ) );
		}

		return record;
	}

	/**
	 * Get list of attributes edited
	 *
	 * @param cellsStr
	 * @return
	 */
	private static List<String> getAttributesEdited( String cellsStr ) {
		// Column names are deduplicated in first-seen order, so "1;a|2;a|2;b" gives [a, b]. Empty
		// segments are skipped, and a segment without ";" throws ArrayIndexOutOfBoundsException.
		List<String> cells = Arrays.asList( cellsStr.split( "\\|" ) );

		List<String> columns = new ArrayList<String>();
		for ( String cell : cells ) {
			if ( cell.isEmpty() ) {
				continue;
			}
			String[] parts = cell.split( ";" );
			String colName = parts[1];
			if ( !columns.contains( colName ) ) {
				columns.add( colName );
			}
		}
		return columns;
	}

	/**
	 * Get multiple cell details
	 *
	 * @param cellsStr
	 * @return
	 */
	public static Map<Long, List<String>> getCellsEdited( String cellsStr ) {
		// Groups columns by record id, so "12;title|12;status|15;title" gives {12=[title, status],
		// 15=[title]}. Columns are not deduplicated per id, and a non-numeric id makes
		// Long.parseLong throw NumberFormatException.
		Map<Long, List<String>> result = new HashMap<>();

		List<String> cells = Arrays.asList( cellsStr.split( "\\|" ) );

		for ( String cell : cells ) {
			if ( cell.isEmpty() ) {
				continue;
			}

			String[] parts = cell.split( ";" );

			String idStr = parts[0];
			String colName = parts[1];

			Long id = Long.parseLong( idStr );

			List<String> idColumns = result.get( id );
			if ( idColumns == null ) {
				idColumns = new ArrayList<String>();
				result.put( id, idColumns );
			}
			idColumns.add( colName );
		}

		return result;
	}

}
