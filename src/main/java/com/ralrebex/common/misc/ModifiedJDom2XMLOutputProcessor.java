/*
 * Renders childless, text-free div and textarea elements with an explicit closing tag instead of
 * the self-closing form, and leaves every other element to the base JDOM processor. For these
 * elements the base class writes into a buffer. The code then checks that this output ends with "
 * />", cuts that off and appends "></name>".
 */
package com.ralrebex.common.misc;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.output.support.AbstractXMLOutputProcessor;
import org.jdom2.output.support.FormatStack;
import org.jdom2.util.NamespaceStack;

/**
 * Modifies an element in a specific way: If it is an empty div- or textarea- element, the tag is closed with
 * {@code <textarea></textarea>} instead of {@code <textarea />}.
 */
public class ModifiedJDom2XMLOutputProcessor
    extends AbstractXMLOutputProcessor
{
    @Override
    protected void printElement(final Writer out, final FormatStack fstack, final NamespaceStack nstack,
            final Element element)
        throws IOException
    {
        String name = element.getName();
        // Matching is case-insensitive, but the closing tag reuses the name as written, so "DIV"
        // closes as "</DIV>".
        String nameLower = element.getName().toLowerCase();

        List<Element> children = element.getChildren();
        String text = element.getText();

        boolean ensureIsClosed = false;
        if (children.isEmpty() && (text == null || text.isEmpty()))
        {
            if ("textarea".equals(nameLower) || "div".equals(nameLower))
            {
                ensureIsClosed = true;
            }
        }

        if (ensureIsClosed)
        {
            StringWriter tmpWriter = new StringWriter();

            super.printElement(tmpWriter, fstack, nstack, element);

            String written = tmpWriter.toString();
            if (!written.endsWith(" />"))
            {
                throw new IllegalStateException("Invalid output: " + written);
            }

            // Example: "<div class="x" />" loses its last three characters and becomes "<div
            // class="x"></div>".
            out.write(written.substring(0, written.length() - 3));
            out.write("></" + name + ">");
        }
        else
        {
            super.printElement(out, fstack, nstack, element);
        }
    }

}
