/*
 * Builds a directory picker: a 60-column text input next to a button, laid out horizontally. The
 * button's script navigates to the URL that CommandHandler writes for an OPEN_DIALOG command of
 * type select_directory. That command carries the view context name, the type key and the input's
 * name as target_field. getElement calls initComponents, which reads the configuration fields and
 * creates new field and button objects, so setters must run before getElement. getField and
 * getButton return null until initComponents has run.
 */
package com.ralrebex.htmlclient.controls.io;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.state.ViewContext;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.htmlclient.controls.ButtonJsHtml;
import com.ralrebex.htmlclient.controls.InputFieldHtml;
import com.ralrebex.htmlclient.html.layout.HorzLayout;
import com.ralrebex.htmlclient.misc.Js;

public class SelectDirectoryHtml implements IHasElement {

	private CommandHandler commandHandler;
	private Ln ln;
	private ViewContext context;

	private String elementId;
	private String value;
	private String typeKey;
	private String buttonTitle;
	/**
	 * Used both as the input's name and as the target_field value in the dialog command, so
	 * changing it changes both.
	 */
	private String fieldName = "directory_path";
	private String selectButtonLabel;
	private String selectButtonClassname;
	private boolean visible = true;
	private boolean enabled = true;
	private boolean resetSize = false;

	// created components
	private InputFieldHtml field;
	private ButtonJsHtml button;

	/**
	 * @param value initial directory path shown in the field
	 */
	public SelectDirectoryHtml(CommandHandler commandHandler, Ln ln, ViewContext context, String value, String typeKey) {
		this.commandHandler = commandHandler;
		this.ln = ln;
		this.context = context;
		this.value = value;
		this.typeKey = typeKey;

		// The default label is localized with L.getDots. setSelectButtonLabel replaces it, but
		// only components built afterwards pick up the change.
		this.selectButtonLabel = L.getDots(ln, "Choose");
	}

	/**
	 * Each call replaces field and button with new objects. Calling this first, changing
	 * getField() or getButton(), and then calling getElement discards those changes, because
	 * getElement calls this again.
	 */
	public void initComponents() {
		Command command = new Command(CommandPath.OPEN_DIALOG,
				"type", "select_directory",
				"context", context.getName(),
				"type_key", typeKey,
				"target_field", fieldName);

		this.field = new InputFieldHtml(this.fieldName, 60);
		this.field.setStyle("min-height: 1.6em;");
		this.field.setValue(value);

		// Only a false enabled flag touches the input; otherwise InputFieldHtml keeps its own
		// default state.
		if (!enabled) {
			this.field.setEnabled(false);
		}

		// resetSize is applied after the fixed width of 60 is given in the constructor.
		if (resetSize) {
			this.field.resetSize();
		}

		this.button = new ButtonJsHtml(this.selectButtonLabel,
				Js.newlocationWithSemicolon(this.commandHandler.write(command)));

		if (this.selectButtonClassname != null) {
			this.button.setClassname(this.selectButtonClassname);
		}

		if (this.buttonTitle != null) {
			this.button.setTitle(this.buttonTitle);
		}

	}

	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled; 
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setSelectButtonLabel(String selectButtonLabel) {
		this.selectButtonLabel = selectButtonLabel;
	}

	public void setResetSize(boolean resetSize) {
		this.resetSize = resetSize;
	}

	public InputFieldHtml getField() {
		return field;
	}

	public ButtonJsHtml getButton() {
		return button;
	}

	public void setSelectButtonClassname(String selectButtonClassname) {
		this.selectButtonClassname = selectButtonClassname;
	}

	public void setButtonTitle(String buttonTitle) {
		this.buttonTitle = buttonTitle;
	}

	@Override
	public XElement getElement() {
		initComponents();

		HorzLayout layout = new HorzLayout(this.field.getElement(), this.button.getElement());

		XElement result = layout.getElement();
		// The id and the visibility below go on the layout wrapper, not on the input.
		if (this.elementId != null) {
			result.setAttribute("id", this.elementId);
		}

		// A hidden picker is still rendered, with display set to none.
		if (! this.visible) {
			result.setDisplayNone();
		}

		return result;
	}

}
