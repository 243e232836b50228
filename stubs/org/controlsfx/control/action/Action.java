// Stand-in for the ControlsFX library: its JavaFX 8 builds (the only ones with these dialogs) do not run on
// JavaFX 21. Only what MessageDialogsJava8ControlsFx calls, over javafx.scene.control.Alert.
package org.controlsfx.control.action;

/**
 * A dialog's answer.
 */
public class Action {

	private final String text;

	public Action(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
