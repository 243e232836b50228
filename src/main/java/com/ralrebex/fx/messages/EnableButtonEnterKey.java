/*
 * Makes a focused JavaFX button fire on the Enter key by adding Enter press and release key
 * bindings to the static private BUTTON_BINDINGS list of ButtonBehavior, reached through
 * reflection. The public method reads that list, builds the two KeyBinding objects through
 * getKeyBinding, which loads the internal KeyBinding class by name, and appends them. It reports
 * the outcome as a string: null on success, otherwise an error text.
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
 * Allow pressing the <RETURN> key in a button to fire the button action.
 * 
 */
public class EnableButtonEnterKey {

    private static final String PRESS_ACTION = "Press";

    private static final String RELEASE_ACTION = "Release";


    /**
     * Enable using reflection
     * 
     * @return error message (null if no error)
     */
    public static String enableButtonEnterKeyUsingReflection() {

        try {

            // The null target works because BUTTON_BINDINGS is a static field.
            Object privateFieldValue = ReflectionUtils.getPrivateFieldValue(ButtonBehavior.class, "BUTTON_BINDINGS",
                null);

            if (privateFieldValue instanceof List) {

                @SuppressWarnings("unchecked")
                List<Object> bindingsList = (List<Object>) privateFieldValue;

                Object bindingPress = getKeyBinding(KeyCode.ENTER, KeyEvent.KEY_PRESSED, PRESS_ACTION);
                Object bindingRelease = getKeyBinding(KeyCode.ENTER, KeyEvent.KEY_RELEASED, RELEASE_ACTION);

                // A null press binding means the KeyBinding class or its constructor could not be
                // used; the list is then left unchanged.
                if (bindingPress == null) {
                    return "Failed to create KeyBinding classes";
                }

                // Each call appends again, so calling this twice adds the Enter bindings twice.
                bindingsList.add(bindingPress);
                bindingsList.add(bindingRelease);

                return null;
            }

            return "Button bindings list not available: " + privateFieldValue;

        } catch (Throwable e) {

            // Any failure, reflective access errors included, is turned into the returned text,
            // which is null for a Throwable without a message.
            return e.getMessage();
        }
    }

    /**
     * @param keyCode
     * @param keyEvent
     * @param action
     * @return
     */
    private static Object getKeyBinding(KeyCode keyCode, EventType<KeyEvent> keyEvent, String action) {

        // The constructor is looked up by these three parameter types and called with the values
        // below in the same order.
        @SuppressWarnings("rawtypes")
        Class[] classes = { KeyCode.class, EventType.class, String.class };

        Object[] parameters = { keyCode, keyEvent, action };

        String keyBindingClassStr = "com.sun.javafx.scene.control.behavior.KeyBinding";

        Object binding = null;
        try {

            Class<?> keyBindingClass = ReflectionUtils.getClassFromFullName(keyBindingClassStr);
            if (keyBindingClass == null) {
                return null;
            }

            binding = ReflectionUtils.createObject(keyBindingClass, classes, parameters);

        } catch (Throwable e) {

            Log.error("Failed to create object", e);
        }
        // Null when the class cannot be found or construction throws; only the latter is logged.
        return binding;
    }

}
