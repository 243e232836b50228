/*
 * Creates an empty horizontal rule element with no attributes or content.
 */
package com.ralrebex.common.dom;

public class Hr
    extends XElement
{
    public Hr()
    {
        super("hr");
    }
}
