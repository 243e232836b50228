/*
 * Produces one entry of the contextPopup items list: a JavaScript object literal with a label, an
 * optional forname and icon, and an action function. That function runs the given script inside
 * try/catch and passes any error to reportError.
 */
package com.ralrebex.htmlclient.html.menues;

import com.ralrebex.common.constant.ImgBasicConstants;

/**
 * Item for including in the context menu.
 * 
 */
public class ContextMenuItem extends AbstractContextMenuItem {

	private String parentMenu;
	private String label;
	private String js;
	private String icon;


	public ContextMenuItem(String label, String js) {
		this(null, label, js);
	}

	public ContextMenuItem(String parentMenu, String label, String js) {
		this.parentMenu = parentMenu;
		this.label = label;
		this.js = js;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public String asJson() {
		StringBuilder sb = new StringBuilder();
		sb.append("{"); 
		sb.append("label:'" + label + "',\n");
		if (parentMenu != null) {
			sb.append(" forname:'" + parentMenu + "',");
		}
		if (icon != null) {
			// The icon name is resolved through ImgBasicConstants.getIcon before output.
			sb.append(" icon:'" + ImgBasicConstants.getIcon(icon) + "',");
		}
		sb.append("action:function() { ");
		// Label "Open" with js "open();" yields action:function() { try { open(); } catch (e) {
		// reportError('ContextMenuItem', e); } }.
		sb.append("try { " + js + " } catch (e) { reportError('ContextMenuItem', e); }");
		sb.append(" }\n");
		sb.append("}");

		return sb.toString();
	}

}
