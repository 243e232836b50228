/*
 * Turns a configured user action on a type into the JavaScript that runs it. An edit-field action
 * opens an edit dialog with an optional preselected value. A set-value action saves a fixed value
 * into one attribute, and a script action runs the action's Groovy script. With fixedId the action
 * targets the context's current record; otherwise the commands use the JavaScript parameter
 * selection. In both the preselection and the saved value, the keyword "today" becomes the current
 * date rendered for the language, but only for date attributes.
 */
package com.ralrebex.htmlclient.parts.modify;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.data.config.UserAction;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.parts.dialog.EditDialogTool;

import org.joda.time.DateTime;

public class UserActionUtil {

	private static final String KEYWORD_TODAY = "today";

	/**
	 * Returns null when the action's attribute is missing from the type or when the action is none
	 * of the three handled kinds.
	 */
	public static String getActionJs(
			ContextHandler contextHandler,
			L.Ln ln,
			UserAction userAction,
			TypeDefinition typeDefinition,
			boolean fixedId) {

		String typeName = typeDefinition.getName();
		String attributeName = userAction.getForattribute();
		String preselection = userAction.getPreselection();

		String idString = null;
		// Without a fixed id, idString stays null and is passed to the edit dialog as such.
		if (fixedId) {
			idString = contextHandler.getCurrentIdString();
		}

		if (userAction.isEditField()) {

			TypeAttribute attribute = getAttribute(typeDefinition, attributeName);
			if (attribute == null) {
				return null;
			}

			String preselectionJs = getPreselectionJs(attribute, preselection, ln, attributeName);

			String editJs =
					EditDialogTool.getEditValueJs(typeName, attributeName, preselectionJs, idString, fixedId);
			return editJs;

		} else if (userAction.isSetValue()) {
			TypeAttribute attribute = getAttribute(typeDefinition, attributeName);
			if (attribute == null) {
				return null;
			}
			String value = preselection;
			value = applyDateKeywords(attribute, value, ln);

			Command command = new Command(CommandPath.SAVE_RECORDS_VALUES);
			command.setData("attributesEdited", attributeName);
			// The boolean becomes the text "true" or "false".
			command.setData("next_page_record", fixedId + "");
			command.setData(attributeName, value);

			// A fixed id is sent as a type-qualified identifier built from the type name and the
			// current id.
			if (fixedId) {
				command.setData("ids", IdUtils.getIdentifier(typeName, idString));
			} else {
				command.setJavascriptParameterSelection(false, true);
			}

			return contextHandler.writeCommandOnclick(command);

		} else if (userAction.isExecuteScript()) {

			String scriptGroovy = userAction.getScriptGroovy();

			Command command = new Command(CommandPath.EXECUTE_SCRIPT);
			command.setData("script", scriptGroovy);
			command.setData("configured", "yes");

			if (fixedId) {
				command.setData("ids", IdUtils.getIdentifier(typeName, idString));
			} else {
				command.setJavascriptParameterSelection(false, true);
			}

			return contextHandler.writeCommandOnclick(command);

		}

		return null;
	}

	private static String getPreselectionJs(TypeAttribute attribute, String value, L.Ln ln, String attributeName) {

		String fieldSelector = "$getFormField('" + attributeName + "')";
		// Checkbox fields only accept the literal "true" or "false". Any other value, including
		// null, gives no preselection and returns null.
		if (attribute.isCheckboxField()) {

			Boolean valuePreselection = null;
			if ("true".equals(value)) {
				valuePreselection = true;
			}
			if ("false".equals(value)) {
				valuePreselection = false;
			}

			if (valuePreselection != null) {
				return Js.getCall("setSelected", Js.JsString.get(fieldSelector),
						Js.JsString.get(valuePreselection.toString()));
			}

			return null;

		}

		String valueUsed = value;

		// For example, "today" on a date attribute becomes today's date formatted for ln. On a
		// non-date attribute it stays the literal text.
		if (attribute.isDateType() && KEYWORD_TODAY.equals(value)) {
			valueUsed = DateUtils.renderDate(ln, DateTime.now());
		}

		if (valueUsed == null) {
			return null;
		}

		// Escaping is needed because the value is placed inside single quotes. A plain value
		// "open" for attribute "status" yields $getFormField('status').val('open');
		valueUsed = EscapeUtils.getJsStringParameterSinglequoted(valueUsed);

		return fieldSelector + ".val('" + valueUsed + "');";
	}

	private static String applyDateKeywords(TypeAttribute attribute, String value, L.Ln ln) {
		// This applies the same "today" rule as getPreselectionJs, but to the value saved by the
		// set-value command. Any other value, including null, is returned unchanged.
		if (KEYWORD_TODAY.equals(value) && attribute.isDateType()) {
			return DateUtils.renderDate(ln, DateTime.now());
		} else {
			return value;
		}
	}

	private static TypeAttribute getAttribute(TypeDefinition typeDefinition, String attributeName) {
		// Only attributes returned by getAttributeUser are accepted.
		TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);
		if (attribute == null) {
			// this can happen if a attribute was removed but is still referenced in a user action
			Log.warning("Attribute for user action does not exist", attributeName);
			return null;
		}
		return attribute;
	}
}
