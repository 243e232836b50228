/*
 * Implements IJsBridge by storing name/value pairs as joined strings and handing all of them back
 * from the one-argument getFunctionResult, whatever function name is asked for. Results must be
 * added with addFunctionResult before they can be read back. Every other bridge method returns
 * null or does nothing.
 */
package com.ralrebex.htmlclient.mock;

import com.ralrebex.common.misc.Pair;
import com.ralrebex.htmlclient.html.js.IJsBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsBridgeMock implements IJsBridge {
	
	/**
	 * Entries stay in insertion order, and duplicates are kept.
	 */
	private List<String> values = new ArrayList<String>();

    @Override
	public Object[] getFunctionResult(String functionName) {
		// The functionName argument is ignored. If nothing was added, this returns an empty array.
		return values.toArray();
	}

	public void addFunctionResult(String name, String value) {
		// The "###" separator joins the pair, so ("a", "1") is stored as "a###1".
		values.add(name + "###" + value);
	}

    @Override
    public Object executeScript(String javascript) {
        return null;
    }

    @Override
    public Object[] getFunctionResult(String functionName, List<String> fieldNames) {
        return null;
    }

    @Override
    public List<Pair<String, String>> getFunctionResultList(String functionName, List<String> fieldNames) {
        return null;
    }

    @Override
    public Map<String, Object> getValues(List<String> fieldNames, List<String> listValues, List<String> singleSelectionValues) {
        return null;
    }

    @Override
    public List<String> getArray(String arrayName, String arrayKey) {
        return null;
    }

    @Override
    public void setCurrentPostData(Object[] values) {
    }

    @Override
    public Map<String, String> getCurrentPostData() {
        return null;
    }

}
