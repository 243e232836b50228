/*
 * Declares an empty view helper class with no members or behavior.
 */
package com.ralrebex.web.view;

public class ViewHelper {

}
