/*
 * Builds an anchor element with the given text and a name attribute, which is added only when the
 * name is non-null.
 */
package com.ralrebex.common.dom;

public class A
    extends XElement
{
    public A(String name, String text)
    {
        super("a");

        if (name != null)
        {
            setAttribute("name", name);
        }
        setText(text);
    }
}
