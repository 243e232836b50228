/*
 * Collects script fragments and joins them with no separator, optionally appending "return true;"
 * or "return false;", so each fragment must end its own statement.
 */
package com.ralrebex.htmlclient.html.js;

import java.util.ArrayList;
import java.util.List;

public class JsCalls {

	private List<String> calls = new ArrayList<String>();

	public void addJs(String code) {
		calls.add(code);
	}

	public String getJsCode() {
		return getJsCode(false, false);
	}

	/**
	 * If both flags are true both return statements are appended, true first.
	 */
	public String getJsCode(boolean returnTrue, boolean returnFalse) {
		StringBuilder sb = new StringBuilder();

		for (String call : calls) {
			sb.append(call);
		}

		if (returnTrue) {
			sb.append("return true;");
		}
		if (returnFalse) {
			sb.append("return false;");
		}

		return sb.toString();
	}

	public String getJsCodeTrue() {
		return getJsCode(true, false);
	}

	public String getJsCodeFalse() {
		return getJsCode(false, true);
	}

	/**
	 * For example get("a();", "b();") gives "a();b();".
	 */
	public static String get(String... calls) {
		JsCalls inst = new JsCalls();
		for (String call : calls) {
			inst.addJs(call);
		}
		return inst.getJsCode();
	}

}
