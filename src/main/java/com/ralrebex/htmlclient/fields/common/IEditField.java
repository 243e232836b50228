/*
 * Lets callers add CSS classes and custom attributes to rendered edit fields.
 */
package com.ralrebex.htmlclient.fields.common;

import com.ralrebex.common.interfaces.IHasElement;

public interface IEditField extends IHasElement {

    void addClass(String clazz);

    void addCustomAttribute(String name, String value);

}
