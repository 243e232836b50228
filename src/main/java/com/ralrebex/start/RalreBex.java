package com.ralrebex.start;

import com.ralrebex.common.app.Environment;

import javax.swing.JOptionPane;

import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Class that is being started to launch the application
 */
public class RalreBex {

    /**
     * Used in the dialog title and message shown when startup fails.
     */
    private final static String SOFTWARE_NAME = "RalreBex";

    /**
     * Start the application; shows a warning dialog with error details if starting fails.
     */
    public static void main(String[] args) {
        // Throwable is caught, not just Exception, so Errors such as linkage failures also reach
        // the dialog.
        try {
            // disable LCD text rendering on mac desktops
            if (Environment.isMacDesktop()) {
                // JavaFX reads prism properties when its toolkit starts, so this must be set
                // before Start.run.
                System.setProperty( "prism.lcdtext", "false" );
            }

            Start.run(args);
        } catch (Throwable t) {
            String version = SystemUtils.JAVA_VERSION;
            String info = t.toString();

            String title = "Failed to start " + SOFTWARE_NAME;
            String message = "Failed to start " + SOFTWARE_NAME + ".";
            String stackstrace = ExceptionUtils.getStackTrace(t);
            if (t.getCause() != null) {
                stackstrace += "\n\n" +  ExceptionUtils.getStackTrace(t.getCause());
            }

            // The Java version is included to help diagnose failures tied to the runtime.
            message += "\n\nJava Version: " + version;
            message += "\n\nError: " + info;
            message += "\n\nStacktrace: " + stackstrace;

            // A null parent centres the dialog on screen; Swing is used because the main UI may
            // not be up.
            JOptionPane.showMessageDialog(null, message, title, JOptionPane.WARNING_MESSAGE);

        }
    }

}
