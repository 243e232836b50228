package com.ralrebex.htmlclient.misc;

import com.ralrebex.common.interfaces.IJsUtil;
import com.ralrebex.htmlclient.html.js.JsUtil;

/**
 * Creation of "calls" to javascript functions
 */
public class Js implements IJsUtil {
    
    public final static String RETURN_FALSE = "return false;";
    public final static String RETURN_TRUE = "return true;";
    public final static String EMPTY_STRING_MARKER = "+\"";

	/**
	 * Appends a semicolon so the call stands as a statement. For example, getCall("f", "a", 3)
	 * gives f('a', 3);
	 */
	public static String getCall(String functionName, Object... parameters) {
		StringBuilder string = new StringBuilder();
		
		string.append(getCalled(functionName, parameters));
		string.append(";");
		
		return string.toString();
	}
	
	/**
	 * Create the string for the call to a javascript validation method.
	 * 
	 * If the method returns false, the processing is stopped with return
	 */
	public static String getCalledForValidation(String functionName, Object... parameters) {
		// The check uses loose equality, so a result of undefined does not stop processing, while
		// false, 0 or "" does.
		StringBuilder string = new StringBuilder();
		string.append("if (");
        string.append(Js.getCalled(functionName, parameters));
        string.append(" == false) return;");
		
		return string.toString();
	}

	/**
	 * Create the string for the call to a javascript method if it exists.
	 */
	public static String getCallIfExisting(String functionName, Object... parameters) {
		StringBuilder string = new StringBuilder();
		
		// typeof on an undeclared name yields 'undefined' without throwing, so the call is skipped
		// when the function is not defined on the page.
		string.append(Js.getIsFunction(functionName));
		string.append("{");
		
		string.append(Js.getCall(functionName, parameters));
		
		string.append("}");
		
		return string.toString();
	}

    /**
     * Create the string for the call to a javascript method if it exists.
     */
    public static String getCallCodeIfExisting(String functionName, String code) {
        StringBuilder string = new StringBuilder();
        
        // The given code is inserted verbatim and runs only when functionName is a function.
        string.append(Js.getIsFunction(functionName));
        string.append("{");
        
        string.append(code);
        
        string.append("}");
        
        return string.toString();
    }

    public static final String NEW_LOCATION = "newlocation(";

	public static String newlocationWithSemicolon(String target) {
		return newlocationWithSemicolon(target, false);
	}
	
	/**
	 * The target is wrapped in single quotes without escaping. For example, ("x", true) gives
	 * newlocation('x', true);
	 */
	public static String newlocationWithSemicolon(String target, boolean ignorePageChanges) {
		StringBuilder string = new StringBuilder();
		
		string.append(NEW_LOCATION);
		string.append("'");
		string.append(target);
		string.append("'");
		if (ignorePageChanges) {
			string.append(", true");
		}
		string.append(");");
		
		return string.toString();
	}
	
	/**
	 * The target is inserted as a raw JavaScript expression with no quotes added.
	 */
	public static String newlocationWithSemicolonNoColons(String target) {
		StringBuilder string = new StringBuilder();
		
		string.append(NEW_LOCATION);
		string.append(target);
		string.append(");");
		
		return string.toString();
	}
	
	public static String getIsFunction(String functionName) {
		StringBuilder string = new StringBuilder();
		string.append("if (typeof ");
		string.append(functionName);
		string.append(" == 'function') ");

		return string.toString();
	}

	/**
	 * Create call string.
	 */
	public static String getCalled(String functionName, Object... parameters) {
		// Strings are single-quoted and not escaped here. JsString values go in verbatim and null
		// becomes null. For example, ("f", "a", 3, null) gives f('a', 3, null).
		StringBuilder string = new StringBuilder();

        string.append(functionName + "(");

        int paramCounter = 0;
		for (Object parameter : parameters) {
			addValue(string, parameter, true, paramCounter, false);
			
			paramCounter++;
		}

		string.append(")");

		return string.toString();
	}

	/**
	 * Create method call string
	 */
	public static String getMethodCall(String variableTerm, String methodName, Object... parameters) {
		StringBuilder string = new StringBuilder();

        string.append(getMethodCalled(variableTerm, methodName, true, parameters));
        string.append(";");

		return string.toString();
	}

	/**
	 * Create method call string
	 */
	public static String getMethodCalled(String variableTerm, String methodName, boolean escapeQuotes, Object... parameters) {
		StringBuilder string = new StringBuilder();

		string.append(variableTerm);
		
		string.append("." + methodName + "(");

        int paramCounter = 0;
		for (Object parameter : parameters) {
			addValue(string, parameter, true, paramCounter, escapeQuotes);
			
			paramCounter++;
		}

		string.append(")");

		return string.toString();
	}

	/**
	 * Create method call string with field, e.g. $get('id').val(...);
	 */
	public static String getMethodCallOnElement(String fieldId, String methodName, Object... parameters) {
		return getMethodCall(getField(fieldId), methodName, parameters);
	}

	public static String getFieldValue(String fieldName) {
		// There are no parameters, so the escape flag has no effect. The result is
		// $get('id').val().
		return getMethodCalled(getField(fieldName), "val", false);
	}

	public static String getField(String fieldId) {
		StringBuilder string = new StringBuilder();

		string.append("$get('");
		string.append(fieldId);
		string.append("')");

		return string.toString();
	}
	
	public static JsString getFormFieldValue(String fieldId) {
		// The fieldId goes in as is between single quotes.
		return JsString.get("$getFormFieldValue('" + fieldId + "')");
	}

	public static JsString getFormField(String fieldId) {
		return JsString.get("$getFormField('" + fieldId + "')");
	}
	
	public static String getConfirmIf(String message, String thenCode) {
		StringBuilder string = new StringBuilder();
		
		string.append("if(");
        // The message is escaped first because addValue only wraps it in quotes. Declining the
        // dialog returns false.
        string.append(getCalled("confirm", JsUtil.escapeForJsString(message)));
        string.append(")");
        string.append("{");
        string.append(thenCode);
        string.append("} else {");
        string.append(RETURN_FALSE);
        string.append("}");
		
		return string.toString();
	}
	
	/**
	 * A separator is written before every value except the first (paramCounter 0). With
	 * escapeQuotes set, occurrences of the chosen quote sign inside a string are replaced via
	 * JsUtil.
	 */
	public static void addValue(StringBuilder string, Object value, boolean useSingleQuotes, int paramCounter, boolean escapeQuotes) {
		if (paramCounter != 0) {
			string.append(", ");
		}
		
		String quoteSign = "'";
		if (!useSingleQuotes) {
			quoteSign = "\"";
		}
		
		if (value == null) {
			string.append("null");
		} else if (value instanceof String) {
			String valueStr = (String) value;
			string.append(quoteSign);
			
			if (escapeQuotes) {
			    valueStr = JsUtil.replaceQuotes(valueStr, quoteSign);
	            string.append(valueStr);
			} else {
	            string.append(valueStr);
			}
			
			string.append(quoteSign);
		} else if (value instanceof JsString) {
		    string.append(((JsString) value).getJs());
		} else {
			string.append(value);
		}
	}
	
	/**
	 * Holds ready-made JavaScript that addValue inserts unquoted, for example $(this) instead of
	 * '$(this)'.
	 */
	public static class JsString {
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
            return js;
        }

	    public static JsString JQ_THIS = get("$(this)");
	    public static JsString JQ_EVENT = get("event");

	}
	
}
