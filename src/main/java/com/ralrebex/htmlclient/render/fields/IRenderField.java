/*
 * Marker interface with no members, implemented by both field renderer classes.
 */
package com.ralrebex.htmlclient.render.fields;

public interface IRenderField {

}
