package com.ralrebex.rich;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.operations.EvaluateJavascript;
import com.ralrebex.interfaces.IBrowserComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * Executes JS scripts on the loaded page.
 * 
 */
public class RichClientJavascriptBridge implements IJsBridge {

	private IBrowserComponent browser;

	/**
	 * Stores all posted data for the current command
	 */
	private Map<String, String> currentPostData = new HashMap<String, String>();

	/**
	 * Constructor
	 * 
	 * @param browser
	 */
	public RichClientJavascriptBridge( IBrowserComponent browser) {
		this.browser = browser;
	}

	/**
	 * Executes the function without arguments on the loaded page.
	 * 
	 * @param functionName the name of the function to execute
	 * @return the result
	 */
	@Override
	public Object[] getFunctionResult( String functionName) {
		return getFunctionResult(functionName, null);
	}

	/**
	 * Executes the function on the loaded page, if it exists, and returns the
	 * converted result.
	 * 
	 * @param functionName the name of the function to execute
	 * @param parameters   a list of Strings, if it's null there will be no
	 *                     arguments
	 * @return the result
	 */
	@Override
	public Object[] getFunctionResult( String functionName, List<String> parameters) {

		StringBuilder sb = new StringBuilder();

		if (parameters != null) {
			for (String parameter : parameters) {

				// Null entries are skipped and not passed as arguments.
				if (parameter == null) {
					// may be null at times
					continue;
				}

				if (sb.length() > 0) {
					sb.append(", ");
				}
				// escape for use inside a single-quoted JS string
				sb.append("'" + parameter.replace("\\", "\\\\").replace("'", "\\'") + "'");
			}
		}

		String functionCall = functionName + "(" + sb.toString() + ")";

		// If the function is not defined on the page, the script yields null instead of failing.
		// For example: (typeof f === 'function') ? f('a', 'b') : null
		functionCall = "(typeof " + functionName + " === 'function') ? " + functionCall + " : null";

		// Some browser components return a value only from an explicit return statement.
		if (browser.addReturnForFunctions()) {
			functionCall = "return " + functionCall + ";";
		}

		Object result = browser.executeScript(functionCall);

		return browser.convertFunctionResult(result);
	}

	/**
	 * Get the result of the function, and interpret it as list of name-value-pairs.
	 * 
	 * @param functionName the function name
	 * @return the element list, or an empty list
	 */
	@Override
	public List<Pair<String, String>> getFunctionResultList( String functionName, List<String> parameters) {

		Object[] result = getFunctionResult(functionName, parameters);

		// A missing function or null result gives an empty list, never null.
		if (result == null) {
			return new ArrayList<Pair<String, String>>();
		}

		return EvaluateJavascript.evaluate(result);
	}

	/**
	 * Returns Map holding field names and their values
	 * 
	 * @param fieldNames
	 * @param listValues
	 * @param singleSelectionValues
	 * @return the values by field name
	 */
	@Override
	public Map<String, Object> getValues( List<String> fieldNames, List<String> listValues,
			List<String> singleSelectionValues) {

		List<String> allFieldNames = new ArrayList<String>();
		// fieldNames must not be null. Single selection names are requested after the plain field
		// names.
		allFieldNames.addAll(fieldNames);
		if (singleSelectionValues != null) {
			allFieldNames.addAll(singleSelectionValues);
		}
		List<Pair<String, String>> values = getFunctionResultList("getValues", allFieldNames);

		return ListUtils.getHashedValues(values, listValues, singleSelectionValues);
	}

	/**
	 * Request array
	 * 
	 * @param arrayName
	 * @param arrayKey
	 * @return the array values
	 */
	@Override
	public List<String> getArray( String arrayName, String arrayKey) {

		Object[] result = getFunctionResult("getArray", Arrays.asList(arrayName, arrayKey));

		return EvaluateJavascript.evaluateStringList(result);
	}

	@Override
	public void setCurrentPostData( Object[] values) {
		// Cleared first, so null leaves the map empty.
		this.currentPostData.clear();

		if (values == null) {
			return;
		}

		// Values come in flat name, value pairs, so the length must be even and every name a
		// String. A non-string value is logged and stored as null.
		for (int i = 0; i < values.length; i = i + 2) {

			String name = N.removeFormFieldMarker((String) values[i]);
			String value = null;
			Object valueObj = values[i + 1];
			if (valueObj == null || valueObj instanceof String) {
				value = (String) valueObj;

			} else {
				Log.warning("Js value is not a string", name, valueObj);
			}

			this.currentPostData.put(name, value);
		}
	}

	@Override
	public Map<String, String> getCurrentPostData() {
		// Returns the live map, which the next setCurrentPostData clears.
		return this.currentPostData;
	}

	@Override
	public Object executeScript( String javascript) {
		return browser.executeScript(javascript);
	}
}
