/*
 * Holds the name and code snippet of one parameter for a JavaScript function call, plus two flags:
 * double quoting, off by default, and continue-behind, on by default.
 */
package com.ralrebex.application.command.misc;

/**
 * A parameter when calling a javascript function.
 */
public class JsParam {

	private String name;
	private String code;
	private boolean useDoubleQuote = false;
	private boolean continueBehind = true;
	
	public String getName() {
		return name;
	}
	
	public String getCode() {
		return code;
	}
	
	public void setUseDoubleQuote(boolean useDoubleQuote) {
		this.useDoubleQuote = useDoubleQuote;
	}
	
	public boolean getUseDoubleQuote() {
		return useDoubleQuote;
	}
	
	public void setContinueBehind(boolean continueBehind) {
		this.continueBehind = continueBehind;
	}
	
	public boolean getContinueBehind() {
		return continueBehind;
	}
	
	/**
	 * Leaves both flags at their defaults, and the setters can change them afterwards.
	 */
	public static JsParam get(String name, String code) {
		JsParam inst = new JsParam();
		inst.name = name;
		inst.code = code;
		return inst;
	}

	public static JsParam getSelection() {
		// Selection parameter named ids whose code is the selection indicator call.
		return get("ids", "getSelectionIndicator()");
	}
	
}
