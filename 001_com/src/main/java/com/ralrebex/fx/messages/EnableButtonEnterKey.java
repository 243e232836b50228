/*
 * Adds Enter-key press and release bindings to the shared button key-binding list that JavaFX's
 * internal button behaviour keeps in a private static field, so that Enter can trigger buttons.
 * The public method reads that list by reflection, builds the two binding objects through the
 * helper and appends them. It reports the outcome as a string: null on success, otherwise a
 * message describing what went wrong.
 */
package com.ralrebex.fx.messages;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ReflectionUtils;
import com.sun.javafx.scene.control.behavior.ButtonBehavior;

import java.util.List;

import javafx.event.EventType;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Enable enter key on buttons.
 */
public class EnableButtonEnterKey {

	private static final String PRESS_ACTION = "Press";
	private static final String RELEASE_ACTION = "Release";

	@SuppressWarnings("unchecked")
	public static String enableButtonEnterKeyUsingReflection() {
		// Any Throwable raised along the way is turned into its message and returned, so callers
		// only need to check for a non-null result.
		try {
			Object privateFieldValue = ReflectionUtils.getPrivateFieldValue(ButtonBehavior.class, "BUTTON_BINDINGS"
				, null);

			// A field value that is not a List, including null, ends the attempt with a message
			// naming the value found.
			if(privateFieldValue instanceof List) {
				List<Object> bindingsList = (List<Object>) privateFieldValue;

				Object bindingPress = getKeyBinding(KeyCode.ENTER, KeyEvent.KEY_PRESSED, PRESS_ACTION);
				Object bindingRelease = getKeyBinding(KeyCode.ENTER, KeyEvent.KEY_RELEASED, RELEASE_ACTION);

				// A null press binding means the KeyBinding class could not be loaded or
				// constructed, and nothing is added to the list in that case.
				if(bindingPress == null) {
					return "Failed to create KeyBinding classes";
				}

				bindingsList.add(bindingPress);
				bindingsList.add(bindingRelease);

			} else {
				return "Button bindings list not available: " + privateFieldValue;
			}

		} catch(Throwable e) {
			return e.getMessage();
		}

		return null;
	}

	/**
	 * Loads the internal KeyBinding class by its full name and calls its (KeyCode, EventType,
	 * String) constructor. It returns null when the class is absent, or when construction throws,
	 * which is also logged.
	 */
	private static Object getKeyBinding(KeyCode keyCode, EventType<KeyEvent> keyEvent, String action) {
		Class<?>[] classes = new Class[] {KeyCode.class, EventType.class, String.class };
		Object[] parameters = new Object[] {keyCode, keyEvent, action };

		String keyBindingClassStr = "com.sun.javafx.scene.control.behavior.KeyBinding";

		Object binding = null;
		try {
			Class<?> keyBindingClass = ReflectionUtils.getClassFromFullName(keyBindingClassStr);
			if(keyBindingClass == null) {
				return null;
			}

			binding = ReflectionUtils.createObject(keyBindingClass, classes, parameters);
		} catch(Throwable e) {
			Log.error("Failed to create object", e);
		}
		return binding;
	}

}
