/*
 * Shows an id value as plain span text. It accepts the edit-field calls for classes and custom
 * attributes but discards them, so the span never carries classes or extra attributes from those
 * calls.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.fields.common.IEditField;

public class IdFieldHtml implements IHasElement, IEditField {

    private String value;

    public IdFieldHtml(String value) {
        this.value = value;
    }

    @Override
    public XElement getElement() {
        return new Span(this.value);
    }

    @Override
    public void addClass(String clazz) {

    }

    @Override
    public void addCustomAttribute(String name, String value) {
        // ignore
    }

}
