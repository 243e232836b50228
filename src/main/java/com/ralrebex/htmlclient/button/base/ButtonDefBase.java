/*
 * Holds the state shared by button definitions: label, tooltip, id, name, scripts, CSS classes and
 * flags, which default to enabled, not selected and not a submit button. Subclasses read these
 * protected fields when they build their element. The chaining setters return ButtonDefBase, so
 * subclass-only setters must be called before a chain of base setters or in a separate statement.
 */
package com.ralrebex.htmlclient.button.base;

import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.dataclasses.views.IButtonDef;

public abstract class ButtonDefBase implements IButtonDef {

	protected String text;
	protected String title;
	protected String id;
	protected String name;

	protected String commandString;
	protected String javascript;
	protected String javascriptBefore;

	protected String classname = null;
	/**
	 * ButtonDef adds this class when the button is selected and no extra class name is set.
	 */
	protected String selectedClassname = "button-selected";
	protected String extraClassName = null;
	protected String style = null;

	protected String confirmation = null;

	protected boolean hasSubmenu;
	protected boolean enabled = true;
	protected boolean selected = false;
	protected boolean submitButton = false;

	/**
	 * Leaves every field at its default for subclasses that assign fields directly.
	 */
	protected ButtonDefBase() {
		// nothing to do
	}

	protected ButtonDefBase(String text, String name, String javascript) {
		this.text = text;
		this.name = name;
		this.javascript = javascript;
	}

	protected ButtonDefBase(String text, String commandString) {
		this.text = text;
		this.commandString = commandString;
	}

	public ButtonDefBase setExtraClassName(String extraClassName) {
		this.extraClassName = extraClassName;
		return this;
	}

	/**
	 * This appends instead of replacing. With no prior value the argument is stored as given;
	 * otherwise it is joined by joinSpace, so adding a then b keeps both names in that order.
	 */
	public ButtonDefBase addExtraClassName(String extraClassName) {
		if (this.extraClassName == null) {
			this.extraClassName = extraClassName;
			return this;
		}

		this.extraClassName = StringUtils.joinSpace(this.extraClassName, extraClassName);
		return this;
	}

	/**
	 * Replaces any earlier extra class names with the joined arguments, unlike addExtraClassName.
	 */
	public ButtonDefBase setExtraClasses(String... extraClassNames) {
		this.extraClassName = StringUtils.joinSpace(extraClassNames);
		return this;
	}

	public ButtonDefBase setId(String id) {
		this.id = id;
		return this;
	}

	public ButtonDefBase setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	public ButtonDefBase setSubmitButton(boolean submitButton) {
		this.submitButton = submitButton;
		return this;
	}

	public ButtonDefBase setJavascriptBefore(String javascriptBefore) {
		this.javascriptBefore = javascriptBefore;
		return this;
	}

	public void setConfirmation(String confirmation) {
		this.confirmation = confirmation;
	}

	public void setJavascript(String javascript) {
		this.javascript = javascript;
	}

	public String getJavascript() {
		return javascript;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public void setCommandString(String commandString) {
		this.commandString = commandString;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public ButtonDefBase setStyle(String style) {
		this.style = style;
		return this;
	}

	public ButtonDefBase setSelected(boolean selected) {
		this.selected = selected;
		return this;
	}

	@Override
	public boolean isSeparator() {
		return false;
	}

}
