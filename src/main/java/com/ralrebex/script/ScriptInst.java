package com.ralrebex.script;

import com.ralrebex.script.misc.ScriptConstants;

import groovy.lang.Binding;
import groovy.lang.Script;

import java.util.HashMap;
import java.util.Map;

/**
 * Instance of a script with loaded variables
 */
public class ScriptInst {

	private Map<String, Object> variables = new HashMap<String, Object>();

	private StringBuilder sb = new StringBuilder();

	private String content = null;

	private static final String NEWLINE = "\n";

	/**
	 * Apply the variables from this instance to the given script
	 * 
	 * @param script
	 */
	public void bindVariables(Script script) {
		script.setBinding(new Binding(variables));
	}

	public void applyContent(String content) {
		this.content = content;
	}

	/**
	 * Add a variable binding
	 * 
	 * @param name
	 * @param object
	 */
	public void addVariable(String name, Object object) {
		variables.put(name, object);
	}

	public String getScript() {
		sb.setLength(0);
		sb.append(ScriptConstants.DEFAULT_IMPORTS);
		sb.append(NEWLINE);
		sb.append(content);

		return sb.toString();
	}

}
