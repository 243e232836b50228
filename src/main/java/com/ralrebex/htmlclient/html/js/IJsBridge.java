/*
 * Declares the operations a script bridge offers: results looked up by function name as object
 * arrays, string lists or name/value pairs, values collected from lists of attribute names and
 * ids, a write and read pair for post data, and running a script string.
 */
package com.ralrebex.htmlclient.html.js;

import com.ralrebex.common.misc.Pair;

import java.util.List;
import java.util.Map;

public interface IJsBridge {

	public Object[] getFunctionResult(String functionName);

	public Object[] getFunctionResult(String functionName, List<String> attributeNames);

	public List<String> getArray(String functionName, String remove);

	public List<Pair<String, String>> getFunctionResultList(String functionName, List<String> paramNames);

	public Map<String, Object> getValues(List<String> attributeNames, List<String> attributeIds, List<String> allNames);

	public void setCurrentPostData(Object[] result);

	public Map<String, String> getCurrentPostData();

	public Object executeScript(String script);

}
