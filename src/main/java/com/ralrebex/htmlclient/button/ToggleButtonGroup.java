/*
 * Links toggle buttons to one hidden field. The constructor makes the group name each button's
 * selection field, and getElement renders only that hidden field; the buttons themselves are
 * rendered separately.
 */
package com.ralrebex.htmlclient.button;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;

public class ToggleButtonGroup implements IHasElement {

	private String groupName;

	public ToggleButtonGroup(String groupName, ButtonToggleDef... buttons) {
		super();
		this.groupName = groupName;

		for (ButtonToggleDef button : buttons) {
			button.setFieldForSelection(groupName);
		}
	}

	@Override
	public XElement getElement() {
		HiddenFieldHtml hiddenField = new HiddenFieldHtml(groupName, null);

		return hiddenField.getElement();
	}

}
