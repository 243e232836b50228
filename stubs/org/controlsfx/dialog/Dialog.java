// Stand-in for the ControlsFX library (see Action): the answers of a confirm dialog.
package org.controlsfx.dialog;

import org.controlsfx.control.action.Action;

public class Dialog {

	public static final Action ACTION_YES = new Action("Yes");
	public static final Action ACTION_NO = new Action("No");
}
