/*
 * Serializes DOM documents to strings with a JAXP identity transformer, and renders a document's
 * markup as an HTML page of colored div sections. Both public entry points first append a
 * no-break-space text node to every childless textarea element, which changes the caller's
 * document. addElement walks the tree recursively. A subtree that contains no script or style
 * element is written whole as one "normal" section. Otherwise the element's opening tag, its child
 * elements and comments, and its closing tag each become separate sections. Inline scripts, linked
 * scripts, style blocks and comments each get their own CSS class.
 */
package com.ralrebex.common.misc;

import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utils for XML via W3C
 */
public class XmlUtilsW3c
{
  /**
   * Get string representation of a document
   *
   * @param doc
   * @return
   */
  public static String getStringFromDocument(Document doc)
  {
    // Give empty textarea elements a text node, so they are not serialized as empty tags
    fillEmptyElementsWithEmptyTextNodes(doc, doc.getDocumentElement());

    try
    {
      DOMSource domSource = new DOMSource(doc);
      StringWriter writer = new StringWriter();
      StreamResult result = new StreamResult(writer);
      TransformerFactory tf = TransformerFactory.newInstance();
      Transformer transformer = tf.newTransformer();
      transformer.transform(domSource, result);
      return writer.toString();
    }
    catch (TransformerException ex)
    {
      // Failure is only printed; callers receive null instead of an exception.
      ex.printStackTrace();
      return null;
    }
  }

  /**
   * Get formatted representation of a document
   *
   * @param doc
   * @param fullText
   * @return
   */
  public static StringBuilder getFormattedDocument(Document doc, boolean fullText)
  {
    // Give empty textarea elements a text node, so they are not serialized as empty tags
    fillEmptyElementsWithEmptyTextNodes(doc, doc.getDocumentElement());

    StringBuilder sb = new StringBuilder();
    sb.append("<html>");
    sb.append("<head><style type='text/css'>");
    sb.append("div { font-size: 11px; line-height: 80%; margin-bottom: 1px; color: #222; }");
    sb.append(".normal { background-color: #eee; margin-bottom: 0px; }");
    sb.append(".js { background-color: #fdd; }");
    sb.append(".js_link { background-color: #fee; }");
    sb.append(".css { background-color: #FFF9E0; }");
    sb.append(".comment { background-color: #dfd; }");
    sb.append("</style></head>");
    sb.append("<body>");

    Element root = doc.getDocumentElement();
    // The root element decides the whole layout. For example,
    // <head><style/><title>x</title></head> gives a "normal" <head> section, then a "css" section,
    // then a "normal" section for the title subtree, then "</head>".
    addElement(sb, root, fullText);

    sb.append("</body></html>");

    return sb;
  }

  public static void addElement(StringBuilder sb, Element element, boolean fullText)
  {
    // Checked first so that any subtree free of script and style is serialized in one piece rather
    // than tag by tag.
    boolean onlyHtml = isHtmlOnly(element);

    if (onlyHtml)
    {
      addNode(sb, element, "normal", fullText);
      return;
    }

    String name = element.getNodeName();
    // Lowercased so that SCRIPT, Script and script are all classified the same way.
    String nameLower = element.getNodeName().toLowerCase();

    // HTML is only the fallback value here; every non-HTML part returns early below.
    HtmlPart part = HtmlPart.HTML;
    if ("script".equals(nameLower))
    {
      String src = element.getAttribute("src");
      // DOM getAttribute returns an empty string for a missing attribute, so the isEmpty test is
      // what separates an inline script from a linked one.
      if (src != null && !src.isEmpty())
      {
        part = HtmlPart.JS_LINK;
      }
      else
      {
        part = HtmlPart.JS;
      }
    }
    if ("style".equals(nameLower))
    {
      part = HtmlPart.CSS;
    }

    if (part == HtmlPart.CSS)
    {
      addNode(sb, element, "css", fullText);
      return;
    }

    if (part == HtmlPart.JS_LINK)
    {
      addNode(sb, element, "js_link", fullText);
      return;
    }

    if (part == HtmlPart.JS)
    {
      addNode(sb, element, "js", fullText);
      return;
    }

    String elementHead = getElementHead(element, "normal");
    addSection(sb, "normal", elementHead);

    // Only element and comment children are visited. Text nodes sitting directly inside a mixed
    // element do not appear in the output.
    NodeList children = element.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      Node content = children.item(i);

      if (content instanceof Element)
      {
        addElement(sb, (Element) content, fullText);
      }
      if (content instanceof Comment)
      {
        addNode(sb, content, "comment", fullText);
      }
    }

    addSection(sb, "normal", "</" + name + ">");
  }

  private static void addNode(StringBuilder sb, Node node, String className, boolean fullText)
  {
    String nodeStr = getNodeAsString(node);
    // Removes only this exact declaration text. A declaration written in any other form stays in
    // the section.
    nodeStr = nodeStr.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");

    if (!fullText)
    {
      // Unless fullText is set, the serialized node is passed to StringUtils.limitTextMiddle with
      // a limit of 500 and a star marker.
      nodeStr = StringUtils.limitTextMiddle(nodeStr, 500, " ***************** ");
    }

    addSection(sb, className, nodeStr);
  }

  /**
   * Rebuilds only the opening tag from the name and raw attribute values. Children are rendered by
   * the caller.
   */
  private static String getElementHead(Element element, String className)
  {
    String name = element.getNodeName();

    StringBuilder sb = new StringBuilder();
    sb.append("<" + name);

    NamedNodeMap attributes = element.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++)
    {
      Node node = attributes.item(i);

      sb.append(" ");
      sb.append(node.getNodeName() + "=\"" + node.getNodeValue() + "\"");
    }

    sb.append(">");

    return sb.toString();
  }

  private static void addSection(StringBuilder sb, String className, String textContent)
  {
    // Escaping runs before the <br/> tags are inserted, so those tags are never passed to
    // HtmlUtils.escape.
    textContent = HtmlUtils.escape(textContent);
    textContent = textContent.replace("\n", "<br/>\n");

    sb.append("<div class='" + className + "'>\n");

    sb.append(textContent);

    sb.append("</div>\n\n");
  }

  /**
   * Returns false if this element or any descendant element is named script or style, in any case.
   * For example, <div><p><script/></p></div> is false for both div and p.
   */
  private static boolean isHtmlOnly(Element element)
  {
    String name = element.getNodeName().toLowerCase();
    if ("script".equals(name))
    {
      return false;
    }
    if  ("style".equals(name))
    {
      return false;
    }

    NodeList children = element.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      Node content = children.item(i);

      if (content instanceof Element)
      {
        boolean result = isHtmlOnly((Element) content);
        if (result == false)
        {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Get a string representation of a node (includes its subtree)
   *
   * @param node
   * @return
   */
  public static String getNodeAsString(Node node)
  {
    try
    {
      DOMSource domSource = new DOMSource(node);
      StringWriter writer = new StringWriter();
      StreamResult result = new StreamResult(writer);
      TransformerFactory tf = TransformerFactory.newInstance();
      Transformer transformer = tf.newTransformer();
      transformer.transform(domSource, result);
      return writer.toString();
    }
    catch (TransformerException ex)
    {
      ex.printStackTrace();
      return null;
    }
  }

  private static void fillEmptyElementsWithEmptyTextNodes(final Document doc, final Node node)
  {
    NodeList children = node.getChildNodes();
    // Node type 1 is the DOM ELEMENT_NODE constant, so only elements can receive the filler text.
    if (node.getNodeType() == 1)
    {
      if (children.getLength() == 0)
      {
        String name = node.getNodeName().toLowerCase();

        if ("textarea".equals(name))
        {
          // Adds a no-break space, so the serializer writes the textarea with a start and end tag
          // instead of as a self-closing element.
          node.appendChild(doc.createTextNode("\u00a0"));
        }
      }
    }
    // The NodeList is live, so a text node just appended is also visited. It has no children, so
    // the recursion ends there.
    for (int i = 0; i < children.getLength(); i++)
    {
      Node child = children.item(i);
      fillEmptyElementsWithEmptyTextNodes(doc, child);
    }
  }

  public static enum HtmlPart
  {
    JS,
    JS_LINK,
    CSS,
    HTML
  }

}
