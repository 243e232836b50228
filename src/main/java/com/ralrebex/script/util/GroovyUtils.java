/*
 * Runs user script text through Groovy and reports how it went. runScriptContent has the
 * ScriptInst merge the content into full script text, parses it with a shell whose compile-time
 * checker rejects expressions typed in com.ralrebex packages, and binds the instance's variables.
 * It then runs the script on a RunGroovyThread and waits up to about 60 seconds, polling the
 * thread. The result is null on success or a ScriptError of type COMPILE, RUN or TIMEOUT. getError
 * turns a Throwable into message, details and a list of script lines, and RunGroovyThread uses it
 * too for run-time failures.
 */
package com.ralrebex.script.util;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.script.ScriptInst;
import com.ralrebex.script.ScriptManager;
import com.ralrebex.script.misc.ScriptError;
import com.ralrebex.script.misc.ScriptErrorType;

import groovy.lang.GroovyShell;
import groovy.lang.Script;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.groovy.ast.ClassNode;
import org.codehaus.groovy.ast.expr.ClassExpression;
import org.codehaus.groovy.ast.expr.Expression;
import org.codehaus.groovy.ast.stmt.Statement;
import org.codehaus.groovy.control.CompilerConfiguration;
import org.codehaus.groovy.control.customizers.SecureASTCustomizer;

/**
 * Groovy utility methods.
 */
public class GroovyUtils {

    /**
     * getLineNumbers counts a stack frame as a script line only when its file name equals this.
     */
    private static String DEFAULT_FILENAME = "Script1.groovy";

    /**
     * Milliseconds of the first join on the script thread, before the polling loop starts.
     */
    private static int SCRIPT_SYSTEM_WAIT_TIME = 3000;

    private static int SCRIPT_LOOP_COUNT_FAST = 5; // 5 x 200 = 1s
    private static int SCRIPT_LOOP_COUNT_NORMAL = 56; // 56 x 1000 = 56s
    /**
     * The loop returns a timeout at the end of iteration 61, so a thread that never ends is waited
     * on for 3s join + 5 x 0.2s + 56 x 1s = 60s.
     */
    private static int SCRIPT_LOOP_COUNT = SCRIPT_LOOP_COUNT_FAST + SCRIPT_LOOP_COUNT_NORMAL; // 61 x - total of 57s
    private static int SCRIPT_LOOP_MAX = SCRIPT_LOOP_COUNT + 10; // 10s

    private static int SCRIPT_LOOP_SLEEP_TIME_FAST = 200;
    private static int SCRIPT_LOOP_SLEEP_TIME_DEFAULT = 1000;

    /**
     * When ScriptManager has no text for the file name, the result is a COMPILE error with null
     * message and an empty line list.
     */
    public static ScriptError runScript(L.Ln ln, ScriptInst scriptInst, String scriptFilename) {

        String content = ScriptManager.getScriptText(scriptFilename);
        if (content == null) {
            return getError(null, ScriptErrorType.COMPILE, null);
        }

        return runScriptContent(ln, scriptInst, content);
    }

    public static ScriptError runScriptContent(L.Ln ln, ScriptInst scriptInst, String content) {

        // applyContent must come before getScript, whose text is what gets parsed; getLineNumbers
        // relies on that text holding one line ahead of the content.
        scriptInst.applyContent(content);

        String scriptStr = scriptInst.getScript();

        Script script = null;
        try {
            GroovyShell shell = configureShell();
            // Parsing and binding share one catch, so a failure in either, including a rejection
            // by the AST customizer, is reported as COMPILE.
            script = shell.parse(scriptStr);

            scriptInst.bindVariables(script);
        } catch (Throwable t) {
            Log.info("Failed to read groovy script", t.getMessage());
            return getError(null, ScriptErrorType.COMPILE, t);
        }

        if (script != null) {
            // run script in a thread

            RunGroovyThread newThread = new RunGroovyThread(script);
            // The script runs on its own thread so that this thread can stop waiting for it; its
            // variables were bound before the start.
            newThread.start();

            try {
                newThread.join(SCRIPT_SYSTEM_WAIT_TIME); // wait, check if finished
            } catch (InterruptedException e) {
                // ignore
            }

            int i = 1;

            // Polls until the thread ends; iterations 1 to 5 sleep 200 ms and later ones sleep
            // 1000 ms.
            while (i <= SCRIPT_LOOP_MAX && newThread.isAlive()) {

                long sleepTime = SCRIPT_LOOP_SLEEP_TIME_DEFAULT;

                if (i <= SCRIPT_LOOP_COUNT_FAST) {
                    sleepTime = SCRIPT_LOOP_SLEEP_TIME_FAST;
                }

                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    // ignore
                }

                // After the sleep of iteration 61 the thread is stopped and a localized TIMEOUT
                // error is returned; a failure to stop is logged and the timeout is still
                // returned.
                if (i >= SCRIPT_LOOP_COUNT) { // count reached maximum
                    try {
                        newThread.stop();
                    } catch (Throwable t) {
                        Log.info("Failed to stop script thread", t.getMessage());
                    }
                    return getError(ln, ScriptErrorType.TIMEOUT, null);
                }

                i++;
            }

            // Reached once isAlive is false, which makes the error written in run() visible here;
            // null means the script returned normally.
            ScriptError error = newThread.getError();
            if (error != null) {
                return error;
            }

        }

        // no error
        return null;
    }

    /**
     * Message is the throwable text plus its simple class name, e.g. "x is null
     * (NullPointerException)", and details copies it; for script frames at 4, 10 and 12 the lines
     * read "4 (=> 10, 12)". Without a throwable, message and details stay null and the lines are
     * empty.
     */
    public static ScriptError getError(L.Ln ln, ScriptErrorType type, Throwable t) {

        String message = null;
        String details = null;

        StringBuilder lineNumberString = new StringBuilder();

        if (t != null) {
            message = t.getMessage() + " (" + t.getClass().getSimpleName() + ")";
            List<Integer> lineNumbers = getLineNumbers(t);

            if (!lineNumbers.isEmpty()) {
                lineNumberString.append(lineNumbers.get(0));

                if (lineNumbers.size() > 1) {
                    lineNumberString.append(" (=> ");
                    for (int i = 1; i < lineNumbers.size(); i++) {
                        if (i > 1) {
                            lineNumberString.append(", ");
                        }
                        lineNumberString.append(lineNumbers.get(i));
                    }

                    lineNumberString.append(")");
                }
            }

            details = message;
        }

        // A timeout replaces only the message with the localized text; details stays as taken from
        // the throwable.
        if (type == ScriptErrorType.TIMEOUT) {
            message = L.get(ln, "ScriptErrorTimeout");
        }

        return new ScriptError(type, message, details, lineNumberString.toString());
    }

    private static GroovyShell configureShell() {
        // Each call makes a new class loader and compiler configuration, so each parse gets its
        // own shell.
        MyGroovyClassLoader myClassLoader = new MyGroovyClassLoader();
        return new GroovyShell(myClassLoader, getCompilerConfiguration());
    }

    private static List<Integer> getLineNumbers(Throwable t) {
        StackTraceElement[] stackTraceElements = t.getStackTrace();

        List<Integer> numbers = new ArrayList<>();

        // Frames come innermost first, so the first number is where the error arose in the script.
        for (StackTraceElement element : stackTraceElements) {
            String filename = element.getFileName();
            int lineNumber = element.getLineNumber();

            if (DEFAULT_FILENAME.equals(filename)) {
                // line 1 of the run script holds the imports (ScriptInst.getScript), so this is the line in the editor
                numbers.add(lineNumber - 1);
            }
        }

        return numbers;
    }

    private static CompilerConfiguration getCompilerConfiguration() {

        List<String> importsBlacklist = new ArrayList<>();

        SecureASTCustomizer astCustomizer = new SecureASTCustomizer();

        astCustomizer.setImportsBlacklist(importsBlacklist);

        astCustomizer.addExpressionCheckers(new SecureASTCustomizer.ExpressionChecker() {

            @Override
            public boolean isAuthorized(Expression expr) {
                if (expr instanceof ClassExpression) {
                    ClassExpression classExp = (ClassExpression) expr;
                    ClassNode classNode = classExp.getType();
                    classNode.getName();
                }

                // Every expression is checked by its static type; one typed in a com.ralrebex
                // package fails compilation, which runScriptContent reports as COMPILE.
                ClassNode classNode = expr.getType();
                String packageName = classNode.getPackageName();
                // primitive types and the script's own classes have no package
                if (packageName != null && packageName.startsWith("com.ralrebex")) {
                    System.out.println("FAILED: " + expr.getText());
                    return false;
                }
                return true;
            }
        });

        // All statements are allowed; the restriction rests on the expression checker alone.
        astCustomizer.addStatementCheckers(new SecureASTCustomizer.StatementChecker() {

            @Override
            public boolean isAuthorized(Statement stmt) {
                return true;
            }
        });

        CompilerConfiguration conf = new CompilerConfiguration();
        conf.addCompilationCustomizers(astCustomizer);

        return conf;
    }

}
