/*
 * Declares a public class with no fields or methods.
 */
package com.ralrebex.htmlclient.html.js;

public class JsCodeRoot {

}
