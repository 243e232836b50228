/*
 * Renders a read-only text box holding a file path, a reset button, a choose button and the block
 * of available uploads from FilesInUploadTool. In the web environment, the choose button opens
 * UploadPage.xhtml in a popup. Otherwise, the button builds a CHOOSE_FILE command, has
 * CommandHandler.instance write it, and navigates to the returned target. The reset button clears
 * the text box, disables itself and calls onFieldChangedGlobal.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.misc.FilesInUploadTool;
import com.ralrebex.htmlclient.misc.Js;

import java.io.File;

/**
 * A field for choosing a file to upload.
 */
public class UploadFieldHtml extends FormElement implements IHasElement, IEditField {

	private L.Ln ln;

	/**
	 * Passed as it is to FilesInUploadTool.getDivUploadSelection. It is set only through
	 * setUploadsAvailableRecord, so it stays null unless that setter runs before getElement.
	 */
	private com.ralrebex.common.data.Record uploadsAvailableRecord;


	public UploadFieldHtml(L.Ln ln, String name, String value) {
		this.ln = ln;
		this.name = name;
		this.value = value;
	}

	@Override
	public XElement getElement() {

		XElement div = new XElement("div");
		div.setClassName("fileupload_for_field");

		XElement element = new XElement("input");
		element.setAttribute("type", "text");
		// Read-only, so the path changes only through the buttons and scripts.
		element.setAttribute("readonly", "readonly");
		element.setAttribute("size", "80");
		configure(element);
		if (this.name != null) {
			element.setAttribute("id", this.name);
			element.setAttribute("name", this.name);
		}
		if (this.value != null) {
			element.setAttribute("value", this.value);
		}
		div.addContent(element);

		XElement buttonReset = new XElement("input");
		buttonReset.setAttribute("value", "x");
		buttonReset.setAttribute("type", "button");
		buttonReset.setClassName("button-style-default button-reset-upload button-style-smaller");
		buttonReset.setStyle("min-width: 30px;");

		// Order: empty the field named by this.name, disable the clicked button, then report the
		// change globally.
		String resetJs =
			Js.getMethodCallOnElement(this.name, "val", "")
			+ Js.getMethodCall("$(this)", "attr", "disabled", "disabled")
			+ Js.getCall("onFieldChangedGlobal");

		buttonReset.setOnclick(resetJs);
		// With no value there is nothing to clear, so the reset button starts disabled.
		if (this.value == null) {
			buttonReset.setDisabled();
		}
		div.addContent(buttonReset);

		XElement button = new XElement("input");
		button.setAttribute("type", "button");
		button.setAttribute("value", L.getDots(this.ln, "UploadFileH"));
		button.setClassName("button-style-default");

		if (Environment.isWeb()) {
			StringBuilder uploadUrl = new StringBuilder();

			// The name is appended without escaping. For the name "doc", the URL is
			// UploadPage.xhtml?attributeName=doc&start_upload=yes&singlefield=yes.
			uploadUrl.append("UploadPage.xhtml?attributeName=" + this.name);
			uploadUrl.append("&start_upload=yes");
			uploadUrl.append("&singlefield=yes");
			button.setOnclick("open_window('" + uploadUrl.toString() + "', 'uploadWindow', 600, 400);");
		} else {
			Command command = new Command(CommandPath.CHOOSE_FILE);
			command.setData("name", this.name);

			File preset = null;
			// A relative stored path is turned into an absolute one by getAbsolutePath before it
			// is sent as "filename".
			if (this.value != null) {
				preset = new File(this.value);
				command.setData("filename", preset.getAbsolutePath());
			}

			String commandTarget = CommandHandler.instance.write(command);

			button.setOnclick(Js.newlocationWithSemicolon(commandTarget, true));
		}

		div.addContent(button);

		Div uploadsAvailableDiv = FilesInUploadTool.getDivUploadSelection(this.uploadsAvailableRecord, false);
		div.addContent(uploadsAvailableDiv);

		return div;
	}

	public void setUploadsAvailableRecord(com.ralrebex.common.data.Record uploadsAvailableRecord) {
		this.uploadsAvailableRecord = uploadsAvailableRecord;
	}

}
