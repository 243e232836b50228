/*
 * Builds JavaScript source text as Java strings: function and method calls, calls guarded by a
 * typeof test or by a false result, newlocation calls, field lookups and confirm branches.
 * getCalled and getMethodCalled write the callee, then pass each argument with its index to
 * addValue, which picks the separator, quoting and rendering by value type. Several other methods
 * wrap that output in a semicolon or an if block, which turns an expression into a statement.
 */
package com.ralrebex.htmlclient.misc;

import com.ralrebex.common.interfaces.IJsUtil;
import com.ralrebex.htmlclient.html.js.JsUtil;

public class Js implements IJsUtil {

    public static final String RETURN_FALSE = "return false;";
    public static final String RETURN_TRUE = "return true;";

    public static final String EMPTY_STRING_MARKER = "+\"";

    public static final String NEW_LOCATION = "newlocation(";


    /**
     * Statement form of getCalled: ("f", "a", 3, null) gives f('a', 3, null); with the string
     * argument quoted but not escaped.
     */
    public static String getCall(String functionName, Object ... parameters) {
        return getCalled(functionName, parameters) + ";";
    }

    /**
     * If the call yields false, or a value loosely equal to it such as 0, the generated code
     * returns from the enclosing JavaScript function and skips whatever follows it.
     */
    public static String getCalledForValidation(String functionName, Object ... parameters) {
        StringBuilder sb = new StringBuilder();
        sb.append("if (");
        sb.append(getCalled(functionName, parameters));
        sb.append(" == false) return;");

        return sb.toString();
    }

    /**
     * The typeof guard makes the generated code do nothing, instead of raising an error, when
     * functionName is not a defined function; e.g. if (typeof f == 'function') {f();}.
     */
    public static String getCallIfExisting(String functionName, Object ... parameters) {
        StringBuilder sb = new StringBuilder();
        sb.append(getIsFunction(functionName));
        sb.append("{");
        sb.append(getCall(functionName, parameters));
        sb.append("}");
        return sb.toString();
    }

    public static String getCallCodeIfExisting(String functionName, String code) {
        StringBuilder sb = new StringBuilder();
        sb.append(getIsFunction(functionName));
        sb.append("{");
        sb.append(code);
        sb.append("}");
        return sb.toString();
    }

    public static String newlocationWithSemicolon(String target) {
        return newlocationWithSemicolon(target, false);
    }

    /**
     * The target goes between single quotes without escaping. The flag adds a literal true
     * argument, so ("x", true) gives newlocation('x', true);.
     */
    public static String newlocationWithSemicolon(String target, boolean ignorePageChanges) {
        StringBuilder sb = new StringBuilder();
        sb.append(NEW_LOCATION);
        sb.append("'");
        sb.append(target);
        sb.append("'");
        if (ignorePageChanges) {
            sb.append(", true");
        }
        sb.append(");");
        return sb.toString();
    }

    /**
     * The target goes in unquoted, so it must already be a JavaScript expression or carry its own
     * quotes.
     */
    public static String newlocationWithSemicolonNoColons(String target) {
        return NEW_LOCATION + target + ");";
    }

    public static String getIsFunction(String functionName) {
        return "if (typeof " + functionName + " == 'function') ";
    }

    public static String getCalled(String functionName, Object ... parameters) {
        StringBuilder sb = new StringBuilder();
        sb.append(functionName + "(");
        int i = 0;
        for (Object parameter : parameters) {
            addValue(sb, parameter, true, i, false);
            i++;
        }
        sb.append(")");
        return sb.toString();
    }

    public static String getMethodCall(String variableTerm, String methodName, Object ... parameters) {
        return getMethodCalled(variableTerm, methodName, true, parameters) + ";";
    }

    /**
     * escapeQuotes is passed to addValue for every argument; getMethodCall always uses true and
     * getFieldValue uses false.
     */
    public static String getMethodCalled(String variableTerm, String methodName, boolean escapeQuotes,
        Object ... parameters) {

        StringBuilder sb = new StringBuilder();
        sb.append(variableTerm);
        sb.append("." + methodName + "(");
        int i = 0;
        for (Object parameter : parameters) {
            addValue(sb, parameter, true, i, escapeQuotes);
            i++;
        }
        sb.append(")");
        return sb.toString();
    }

    /* field */

    public static String getMethodCallOnElement(String fieldId, String methodName, Object ... parameters) {
        return getMethodCall(getField(fieldId), methodName, parameters);
    }

    public static String getFieldValue(String fieldName) {
        // There is no semicolon, so the expression $get('id').val() can be embedded in larger
        // code.
        return getMethodCalled(getField(fieldName), "val", false);
    }

    public static String getField(String fieldId) {
        return "$get('" + fieldId + "')";
    }

    /**
     * Returned as a JsString so that addValue inserts it as code rather than quoting it when it is
     * passed as an argument.
     */
    public static Js.JsString getFormFieldValue(String fieldId) {
        return JsString.get("$getFormFieldValue('" + fieldId + "')");
    }

    public static Js.JsString getFormField(String fieldId) {
        return JsString.get("$getFormField('" + fieldId + "')");
    }

    /* confirm */

    public static String getConfirmIf(String message, String thenCode) {
        StringBuilder sb = new StringBuilder();
        sb.append("if(");
        // The message is escaped here because getCalled only adds quotes. The result of confirm
        // chooses between thenCode and return false.
        sb.append(Js.getCalled("confirm", JsUtil.escapeForJsString(message)));
        sb.append(")");
        sb.append("{");
        sb.append(thenCode);
        sb.append("} else {");
        sb.append(RETURN_FALSE);
        sb.append("}");

        return sb.toString();
    }


    /**
     * Appends one argument. It writes ", " before every index except 0 and null as null. A String
     * goes inside the chosen quote, through JsUtil.replaceQuotes when escapeQuotes is set. A
     * JsString goes in as raw code, and anything else by toString, so 3 stays 3 and Boolean.TRUE
     * becomes true.
     */
    public static void addValue(StringBuilder sb, Object value, boolean useSingleQuotes, int paramCounter,
        boolean escapeQuotes) {

        if (paramCounter != 0) {
            sb.append(", ");
        }
        String quoteSign = "'";
        if (!useSingleQuotes) {
            quoteSign = "\"";
        }
        if (value == null) {
            sb.append("null");
        } else if (value instanceof String) {
            String valueStr = (String) value;
            sb.append(quoteSign);

            if (escapeQuotes) {
                sb.append(JsUtil.replaceQuotes(valueStr, quoteSign));
            } else {
                sb.append(valueStr);
            }

            sb.append(quoteSign);
        } else if (value instanceof JsString) {
            sb.append(((Js.JsString) value).getJs());
        } else {
            sb.append(value);
        }
    }

    /**
     * Javascript code that is inserted without quoting
     */
    public static class JsString {

        public static JsString JQ_THIS = JsString.get("$(this)");
        public static JsString JQ_EVENT = JsString.get("event");

        private String js;

        public JsString(String js) {
            this.js = js;
        }

        public String getJs() {
            return js;
        }

        public static JsString get(String js) {
            return new JsString(js);
        }

        @Override
        public String toString() {
            // Returns the raw code, so concatenating a JsString gives the same text as getJs.
            return js;
        }
    }

}
