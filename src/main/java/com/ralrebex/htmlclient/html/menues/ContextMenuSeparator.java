package com.ralrebex.htmlclient.html.menues;

/**
 * Separator line between context menu items.
 * 
 */
public class ContextMenuSeparator extends AbstractContextMenuItem {

}
