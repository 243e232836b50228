/*
 * Holds the title, size, button label and two flags for a dialog, built through the static get
 * factories or the constructor. DialogToolHtml reads these values to build the dialog's JavaScript
 * call.
 */
package com.ralrebex.htmlclient.misc;

/**
 * The settings used to modify a dialog
 * 
 */
public class DialogSettings {

	private String dialogTitle;
	private int width, height;
	private String buttonLabel;
	/**
	 * Both flags default to true, and buttonLabel stays null unless it is set through
	 * setButtonLabel or the four-argument get.
	 */
	private boolean saveButtonVisible = true;
	private boolean checkPageChanges = true;

	public DialogSettings(String dialogTitle, int width, int height) {
		super();
		this.dialogTitle = dialogTitle;
		this.width = width;
		this.height = height;
	}

	public static DialogSettings get(String dialogTitle, int width, int height) {
		return new DialogSettings(dialogTitle, width, height);
	}

	public static DialogSettings get(String dialogTitle, int width, int height,
			String buttonLabel) {

		DialogSettings obj = new DialogSettings(dialogTitle, width, height);
		obj.setButtonLabel(buttonLabel);

		return obj;
	}


	public void setButtonLabel(String s) {
		this.buttonLabel = s;
	}

	public String getButtonLabel() {
		return buttonLabel;
	}

	public String getDialogTitle() {
		return dialogTitle;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}



	public void setSaveButtonVisible(boolean b) {
		this.saveButtonVisible = b;
	}

	public boolean getSaveButtonVisible() {
		return saveButtonVisible;
	}

	public boolean getCheckPageChanges() {
		return checkPageChanges;
	}

	public void setCheckPageChanges(boolean b) {
		this.checkPageChanges = b;
	}

}
