package com.ralrebex.data.appstate;

/**
 * Settings for debugging
 */
public class DebugConf {

	/**
	 * Disable the context menu, for always seeing the browser context menu
	 */
	private boolean disableContextMenu;


	/**
	 * Allow editing of the menubar
	 */
	private boolean developMenubar;


	/**
	 * Both flags start false.
	 */
	public boolean getDisableContextMenu() {
		return disableContextMenu;
	}

	public void setDisableContextMenu(boolean disableContextMenu) {
		this.disableContextMenu = disableContextMenu;
	}


	public void setDevelopMenubar(boolean developMenubar) {
		this.developMenubar = developMenubar;
	}

	public boolean getDevelopMenubar() {
		return developMenubar;
	}

}
