/*
 * Static helpers around JDOM2 that write documents and elements to files or strings, parse text,
 * streams and files into documents, and find, create or edit elements and attributes. Every parser
 * is set up by prepareSAXBuilder, and the parse methods return a Pair of an error message and a
 * document instead of throwing. Tree navigation is done with PathSteps. getPathSteps records each
 * element as its prefixed name plus a zero-based index among same-named siblings, and getElement
 * and createElement follow such a path back down. The class keeps no mutable state; its only field
 * is the constant wrapper name used when retrying a paste parse.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.performance.Measures;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jdom2.Attribute;
import org.jdom2.CDATA;
import org.jdom2.Comment;
import org.jdom2.Content;
import org.jdom2.DocType;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Text;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public class XmlUtils implements IUtil {

    /**
     * getNodeType only ever returns ELEMENT, TEXT, COMMENT or CDATA; PI and ATTRIBUTE are never
     * produced by it.
     */
    public static enum NODE_TYPE {
        ELEMENT, COMMENT, TEXT, CDATA, PI, ATTRIBUTE
    }

    /**
     * Name of the wrapper root added around pasted text when the first parse fails. It lets a
     * fragment with several top-level elements, or bare text, form one well-formed document, and
     * the caller then gets a document whose root is this wrapper.
     */
    private final static String HELPER_ELEMENT = "xmlcopy";

    // *** Write XML ***

    public static void writeDocument(Document document, File file) {
        // A failure to create the parent directories is only logged, and the write is still
        // attempted. Write errors are also only logged, so the caller cannot tell whether the file
        // was written.
        Log.inOut("Writing XML file", file);
        try {
            FileUtils.mkdirsOfParent(file);
        }
        catch (IOException e) {
            Log.error("Failed to create directory", file.getParentFile(), e);
        }

        // try-with-resources flushes and closes the writer even when output fails; the writer
        // charset and the Format encoding are both UTF-8, so the declared encoding matches the
        // bytes.
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
            new FileOutputStream(file), "UTF-8"));)
        {
            Format format = Format.getPrettyFormat();
            format.setEncoding("UTF-8");
            XMLOutputter output = new XMLOutputter(format);
            output.output(document, writer);
        }
        catch (IOException e) {
            Log.error("Error writing xml document", e);
        }
    }

    @Deprecated
    public static void writeDocumentW3c(org.w3c.dom.Document document, File file)
            throws TransformerFactoryConfigurationError, TransformerException {
        // Default identity transformer with default output properties; unlike the JDOM variant,
        // its exceptions reach the caller.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        Result output = new StreamResult(file);

        Source input = new DOMSource(document);

        transformer.transform(input, output);
    }

    public static void writeDocument(Document document, StringWriter target, boolean formatCompact)
            throws IOException {
        // The declaration is omitted, but the UTF-8 encoding still sets which characters JDOM's
        // escape strategy treats as representable, so non-ASCII text is written as is rather than
        // as character references.
        ModifiedJDom2XMLOutputProcessor outputProcessor = new ModifiedJDom2XMLOutputProcessor();
        Format format = null;
        if (formatCompact) {
            format = Format.getCompactFormat();
        }
        else {
            format = Format.getPrettyFormat();
        }
        format.setEncoding("UTF-8");
        format.setOmitDeclaration(true);
        XMLOutputter output = new XMLOutputter(format);
        output.setXMLOutputProcessor(outputProcessor);
        output.output(document, target);
    }

    public static String writeElement(Element element) {
        // Always pretty-printed; on an IOException the result is an empty string, because the
        // private writer appends only after a complete output.
        StringBuilder sb = new StringBuilder();
        writeElement(element, sb, null);
        return sb.toString();
    }

    /**
     * Like writeElement, but with a less expressive name
     * 
     * @param element
     * @return
     */
    public static String getElementAsText(Element element) {
        return writeElement(element);
    }

    /**
     * A null format means pretty printing. A given Format object has its encoding overwritten to
     * UTF-8, so callers passing a shared Format see that change.
     */
    private static void writeElement(Element element, StringBuilder target, Format format) {
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            if (format == null) {
                format = Format.getPrettyFormat();
            }
            format.setEncoding("UTF-8");
            XMLOutputter output = new XMLOutputter(format);
            output.output(element, sw);
            // Appending only after output finishes keeps target unchanged if serialization throws.
            target.append(sw.toString());
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (sw != null) {
                try {
                    sw.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes element and its children to a string, using the given format
     * 
     * @param element
     * @param format
     * @return
     */
    public static String getElementAsString(XElement element, Format format) {
        // The XElement is serialized by the private writeElement like any Element; a null format
        // gives pretty printing.
        StringBuilder sb = new StringBuilder();
        writeElement(element, sb, format);
        return sb.toString();
    }

    public static String getElementAsStringCompact(Element element) {
        StringBuilder sb = new StringBuilder();
        // Compact format trims and collapses whitespace, giving a single line for element-only
        // content.
        writeElement(element, sb, Format.getCompactFormat());
        return sb.toString();
    }

    public static String writeElements(List<Element> elements, String containerName) {
        // Each element is detached from its current parent first, because JDOM refuses content
        // that already has a parent. As a side effect, the elements are removed from their
        // original tree. Example: two <a/> under <x> with containerName "c" give <c><a/><a/></c>,
        // and x loses both. The list must not be the parent's live child list, since detaching
        // would change it during the loop.
        Element container = new Element(containerName);
        for (Element element : elements) {
            element.detach();
            container.addContent(element);
        }

        return writeElement(container);
    }

    public static List<Content> getChildrenDetached(Element parent) {
        // The content is copied first and detached afterwards, because detaching removes nodes
        // from the live content list being iterated. All node kinds are returned, including text
        // and comments, and the parent ends up empty.
        List<Content> result = new ArrayList<>();
        for (Content content : parent.getContent()) {
            result.add(content);
        }
        for (Content content : result) {
            content.detach();
        }
        return result;
    }

    // *** Parse XML ***

    public static Document tryToParseTextForPaste(String textToParse, String encoding,
            String fullText, boolean insertMode) {

        // Parses in up to two attempts and returns only the document. The first attempt uses the
        // text as is, with a declaration added if missing; the second wraps it in HELPER_ELEMENT.
        // Example: "<a/><b/>" fails first because it has two roots, then yields root xmlcopy with
        // children a and b. Plain "hello" becomes <xmlcopy>hello</xmlcopy>. A RuntimeException is
        // thrown for null input or when both attempts fail.
        String textToParseModified;
        Pair<String, Document> parseResult = null;

        if (textToParse == null) {
            throw new RuntimeException("Einfuegen nicht moeglich, Clipboard ist leer");
        }

        boolean hasXmlStartChar = textToParse.indexOf('<') != -1;
        textToParseModified = textToParse;
        String validError = null;

        // When a declaration is already present, the text is trimmed so that the declaration sits
        // at position 0, which the parser requires. Otherwise one is prepended with the given
        // encoding name, and leading whitespace then follows the declaration, where it is allowed.
        if (!textToParseModified.trim().startsWith("<?xml")) {
            textToParseModified = "<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n" + textToParseModified;
        }
        else {
            textToParseModified = textToParseModified.trim();
        }

        parseResult = getTextAsDocument(textToParseModified);

        if (parseResult.getFirst() != null) {
            validError = parseResult.getFirst();
        }

        if (parseResult.getSecond() == null) {
            // Wenn invalid, dann erneut mit Hilfselement probieren.

            // 2. File-Insert oder Insert mit XML
            int endOfXmlTag = textToParseModified.indexOf("?>");
            // The first "?>" ends the declaration that the previous step put at the start, so the
            // wrapper opens right after it. Example: "<?xml ...?>\n<a/><b/>" becomes "<?xml
            // ...?><xmlcopy>\n<a/><b/></xmlcopy>".
            textToParseModified = textToParseModified.substring(0, endOfXmlTag + 2) + "<"
                    + HELPER_ELEMENT + ">" +
                    textToParseModified.substring(endOfXmlTag + 2) + "</" + HELPER_ELEMENT + ">";

            parseResult = getTextAsDocument(textToParseModified);
        }

        if (parseResult.getFirst() != null) {
            validError = parseResult.getFirst();
        }

        // Reached only with the second attempt's result when the first failed; a null document
        // means neither form parsed.
        if (parseResult.getSecond() == null) {
            throw new RuntimeException("Einfuegen nicht moeglich");
        }

        return parseResult.getSecond();
    }

    /**
     * Text in JDOM Document umwandeln, evtl. mit Fehlermeldung
     * 
     * @param text
     * @return
     */
    public static Pair<String, Document> getTextAsDocument(String text) {
        // Parse failures never escape: any Throwable is caught, its message goes into first and
        // the document stays null in second. A successful parse leaves first null. A throwable
        // without a message leaves both null.
        Document document = null;
        StringReader sr = new StringReader(text);
        Pair<String, Document> ret = new Pair<String, Document>();

        // Non-validating builder; prepareSAXBuilder additionally stops loading external DTDs and
        // resolving external entities.
        SAXBuilder builder = new SAXBuilder(false);
        prepareSAXBuilder(builder);
        try {
            document = builder.build(sr);
        }
        catch (Throwable t) {
            ret.setFirst(t.getMessage());
        }
        finally {
            sr.close();
        }
        ret.setSecond(document);
        return ret;
    }

    /**
     * Text in JDOM Element umwandeln, evtl. mit Fehlermeldung
     * 
     * @param text
     * @return
     */
    public static Element getTextAsElement(String text) {
        // Null or empty text, and any parse failure, which is logged, all yield null rather than
        // an exception.
        if (text == null || text.isEmpty()) {
            return (null);
        }

        Document document;
        StringReader sr = new StringReader(text);

        SAXBuilder builder = new SAXBuilder(false);
        prepareSAXBuilder(builder);
        try {
            document = builder.build(sr);
        }
        catch (Throwable t) {
            Log.error("Error parsing", t);
            return (null);
        }
        finally {
            sr.close();
        }
        Element element = document.getRootElement();
        // The root is detached from its document so the caller can add it into another tree, since
        // JDOM content may have only one parent.
        element.detach();
        return (element);
    }

    public static Element parseXml(String xmlCode) {
        StringBuilder sb = new StringBuilder();
        // The <root> wrapper lets fragments with several top-level elements, or plain text, parse.
        // The returned element is that wrapper, not the fragment. Example: "<a/><b/>" gives
        // <root><a/><b/></root>; malformed code gives null.
        sb.append("<?xml version='1.0' encoding='UTF-8'?><root>");
        sb.append(xmlCode);
        sb.append("</root>");
        return getTextAsElement(sb.toString());
    }

    /**
     * Stream in JDOM Document umwandeln, evtl. mit Fehlermeldung
     * 
     * @param is
     * @return
     */
    public static Pair<String, Document> getStreamAsDocument(InputStream is) {
        // The stream is closed in every case, so the caller gives up ownership of it; an error
        // while closing is only printed.
        Document document = null;
        Pair<String, Document> ret = new Pair<String, Document>();

        SAXBuilder builder = new SAXBuilder(false);
        prepareSAXBuilder(builder);
        try {
            document = builder.build(is);

        }
        catch (Throwable t) {
            ret.setFirst(t.getMessage());
        }
        finally {
            try {
                is.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        ret.setSecond(document);
        return ret;
    }

    /**
     * XML-Import aus Datei. Evtl. Fehlermeldung zurueckgeben, wenn Dokument fehlerhaft ist.
     */
    public static Pair<String, Document> readXML(File file) {
        // A missing file returns a Pair with both values null and no message. A parse or read
        // error returns its message with a null document.
        Document document = null;
        Pair<String, Document> ret = new Pair<String, Document>();

        if (!file.exists()) {
            Log.inOut("XML file does not exist", file.getAbsolutePath());
            return ret;
        }

        Log.inOut("Read XML file", file.getAbsolutePath());

        SAXBuilder builder = new SAXBuilder(false);
        prepareSAXBuilder(builder);
        try (InputStream is = new FileInputStream(file);) {
            Measures.start("Read", file);
            document = builder.build(is);
        }
        catch (Throwable t) {
            ret.setFirst(t.getMessage());
            Log.inOut("Error reading xml file", file.getAbsolutePath(), t.getMessage());
        }
        finally {
            Measures.end("Read", file);
        }
        ret.setSecond(document);
        return ret;
    }

    public static void prepareSAXBuilder(SAXBuilder builder) {
        // Must be applied before build, since these settings govern every parser the builder
        // creates. The first feature name is specific to the Apache Xerces parser.
        builder.setValidation(false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // No resolution of external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }

    // *** Change XML ***

    /**
     * Wert eines Kindelements veraendern oder anlegen
     * 
     * @param parent
     * @param childName
     * @param newValue
     */
    public static void setChildValue(Element parent, String childName, String newValue) {
        // getChild(String) finds the first child with that local name in no namespace. With no
        // such child and a null value, nothing is created.
        Element child = parent.getChild(childName);
        if (child == null) {
            if (newValue == null) {
                return;
            }
            child = new Element(childName);
            parent.addContent(child);
        }

        // remove characters that are invalid in XML
        newValue = StringUtils.removeInvalidCharacters(newValue);

        // setText rejects characters that are illegal in XML. If it still fails after cleaning, a
        // placeholder text is stored and a warning is logged instead of throwing.
        try {
            child.setText(newValue);
        }
        catch (Exception e) {
            child.setText("##Not available##");
            Log.warning("Cannot set value for XML element", e.getMessage());
        }
    }

    public static void setAttributeValue(Element parent, String attributeName, String newValue) {
        // JDOM replaces an existing attribute of the same name in no namespace.
        parent.setAttribute(attributeName, newValue);
    }

    public static boolean getBooleanValueAttribute(Element parent, String attributeName) {
        String value = parent.getAttributeValue(attributeName);
        // Only the exact lowercase string "true" counts. "TRUE", "1" or a missing attribute give
        // false.
        if (value != null && value.equals("true")) {
            return true;
        }
        return false;
    }

    // *** Helper Methods ***

    public static Element getRootElement(Element element) {
        // Walks up the parent chain and returns the topmost element. Example: for c in a/b/c it
        // returns a. The result is null only for null input.
        Element currElement = element;
        Element newElement;
        while (currElement != null) {
            newElement = currElement.getParentElement();
            if (newElement == null) {
                return currElement;
            }
            currElement = newElement;
        }
        return null;
    }

    public static PathSteps getPathSteps(Content content, Content rootParent) {
        // Builds the path upward from content until the document root or until rootParent, which
        // is excluded so the path is relative to it. Each element gives a step of its prefixed
        // name and its zero-based index among same-type, same-named siblings. A non-element node
        // is stored in the content step instead, with a null name. Example: the second <b> under
        // root <a> gives steps a,0 then b,1 after reversal.
        PathSteps steps = new PathSteps();

        Content currContent = content;

        while (currContent != null) {
            // Identity comparison: only that exact node stops the walk.
            if (rootParent != null && currContent == rootParent) {
                break;
            }

            String name = getNameWithNamespace(currContent);
            Element parent = currContent.getParentElement();
            if (parent == null) {
                // current element is root
                steps.addStep(name, 0);
                break;
            }

            // Get Position of current Element in the parent's children list
            List<Content> siblings = XmlUtils.getSiblingsUseNamespace(parent,
                getNodeType(currContent), name);

            Content siblingFound;

            int index = -1;

            Iterator<Content> itSiblings = siblings.iterator();
            while (itSiblings.hasNext()) {
                index++;
                siblingFound = itSiblings.next();
                // JDOM content equality is identity, so textually identical siblings are still
                // told apart and the index is the node's real position.
                if (siblingFound.equals(currContent)) {
                    break;
                }
            }

            if (XmlUtils.isElement(currContent)) {
                steps.addStep(name, index);
            }
            else {
                steps.getContentStep().setFirst(name);
                steps.getContentStep().setSecond(index);
            }

            // Set currContent to its parent
            currContent = currContent.getParentElement();
        }
        // Steps were collected from leaf to root; reversing puts the root first, which is the
        // order getElement consumes.
        steps.reverse();

        return (steps);
    }

    /**
     * @param element
     * @param firstSteps
     * @return
     */
    public static Element getChild(Element element, String... firstSteps) {
        // Resolved zero-based, so the first name is matched against the children of element rather
        // than against element itself.
        PathSteps path = new PathSteps(firstSteps);
        return getElement(element, path);
    }

    /**
     *
     * @param element
     * @param elementName
     * @param attributeName
     * @param attributeValue
     * @return
     */
    public static Element getChildWithAttribute(Element element, String elementName, String attributeName,
            String attributeValue) {
        // getChildren(String) matches local names in no namespace, and the first child whose
        // attribute value matches wins.
        List<Element> children = element.getChildren(elementName);
        for (Element child : children) {
            String value = child.getAttributeValue(attributeName);
            if (EqualsUtil.isEqual(attributeValue, value)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns all contents from parent with a given node type and name
     *
     * @param parent
     * @return
     */
    public static List<Content> getSiblingsUseNamespace(Element parent, NODE_TYPE nodeType, String name) {
        // Filters on both node type and name and keeps document order, which getPathSteps depends
        // on for its indices.
        ArrayList<Content> found = new ArrayList<Content>();
        List<Content> children = parent.getContent();
        Iterator<Content> it = children.iterator();
        while (it.hasNext()) {
            Content child = it.next();

            if (getNodeType(child) == nodeType && EqualsUtil.isEqual(getNameWithNamespace(child), name)) {
                found.add(child);
            }
        }
        return found;
    }

    public static NODE_TYPE getNodeType(Content content) {
        // The order matters: isText checks the exact class, so CDATA, a Text subclass, falls
        // through to its own check. Processing instructions, entity references and doc types get
        // null and a message on stderr.
        if (isElement(content)) {
            return NODE_TYPE.ELEMENT;
        }
        if (isText(content)) {
            return NODE_TYPE.TEXT;
        }
        if (isComment(content)) {
            return NODE_TYPE.COMMENT;
        }

        if (isCDATA(content)) {
            return NODE_TYPE.CDATA;
        }

        System.err.println("Ungueltiger Knoten (kein Typ): " + content);
        return null;
    }

    /**
     * RootElement zu Content-Element bestimmen.
     * 
     * @param content
     * @return
     */
    public static Element getRootElement(Content content) {
        // A non-element starts from its parent element; a detached text node has no parent and
        // gives null.
        if (isElement(content)) {
            return getRootElement((Element) content);
        }
        else {
            return getRootElement(content.getParentElement());
        }
    }

    /**
     * Elements in a default namespace have an empty prefix and get the plain local name;
     * non-elements yield null.
     */
    public static String getNameWithNamespace(Content content) {
        if (content instanceof Element) {
            String ret = ((Element) content).getName();
            String namespace = ((Element) content).getNamespacePrefix();
            if (namespace.length() > 0) {
                ret = namespace + ":" + ret;
            }
            return ret;
        }
        else {
            return getNameWithoutNamespace(content);
        }
    }

    /**
     * JDOM-Element Name ohne Namespace
     * 
     * @param content
     * @return
     */
    public static String getNameWithoutNamespace(Content content) {
        if (isElement(content)) {
            return ((Element) content).getName();
        }
        return null;
    }

    /**
     * JDOM-Attribut Name mit Namespace
     * 
     * @param attribute
     * @return
     */
    public static String getNameWithNamespace(Attribute attribute) {
        // Same "prefix:name" form as for elements, e.g. "xml:lang"; it is what getAttribute
        // compares against.
        String prefix = attribute.getNamespacePrefix();
        if (prefix.length() == 0) {
            return attribute.getName();
        }
        else {
            return attribute.getNamespacePrefix() + ":" + attribute.getName();
        }
    }

    /**
     * Child-Element nach Pfad bestimmen.
     * 
     * @param root
     * @param steps
     * @return
     */
    public static Element getElement(Element root, PathSteps steps) {
        // Zero-based, so step 0 is searched among the children of root.
        return getElement(root, steps, true);
    }

    /**
     * Child-Element nach Pfad bestimmen oder anlegen.
     * 
     * @param root
     * @param steps
     * @return
     */
    public static Element getElementOrCreate(Element root, String... steps) {
        // Each step takes the first child with that local name in no namespace and appends a new
        // one where missing. Example: steps "a","b" on an empty root create root/a/b. No steps
        // returns root itself.
        Element current = root;
        for (String step : steps) {
            Element next = current.getChild(step);
            if (next == null) {
                next = new Element(step);
                current.addContent(next);
            }
            current = next;
        }
        return current;
    }

    /**
     * Child-Element nach Pfad bestimmen.
     * 
     * @param root
     * @param steps
     * @param zeroBased
     * @return
     */
    public static Element getElement(Element root, PathSteps steps, boolean zeroBased) {
        // With zeroBased false, step 0 is skipped because it names root itself, as in paths from
        // getPathSteps, which start with the root. Each later step's number is a zero-based index
        // among same-named children. Example: steps a,0 / b,1 from root a return its second b
        // child. Any missing step gives null.
        Element currFound = root;

        int i = 1;
        if (zeroBased) {
            i = 0;
        }

        for (; i < steps.size(); i++) {
            Pair<String, Integer> step = steps.get(i);

            // Pfadschritt suchen

            List<Element> children = getChildrenUseNamespace(currFound, step.getFirst());

            int counter = -1;
            Iterator<Element> it = children.iterator();
            boolean found = false;
            while (it.hasNext()) {
                Element curr = it.next();
                // The children are already filtered by this name, so counter rises for each one
                // and simply counts positions.
                if (getNameWithNamespace(curr).equals(step.getFirst())) {
                    counter++;
                }

                if (counter == step.getSecond()) {
                    currFound = curr;
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Pfadschritt nicht gefunden
                return null;
            }
        }

        return currFound;
    }

    /**
     * Create Element with Path
     * 
     * @param root
     * @param steps
     * @return
     */
    public static Element createElement(Element root, PathSteps steps) {
        // Each step is looked up one level below the current element and created only if missing.
        // A created element is appended at the end, so the step's index is not enforced: asking
        // for index 2 when only index 0 exists creates what becomes index 1.
        Element element = root;
        for (Pair<String, Integer> step : steps.getStepsWithType()) {
            PathSteps nextStep = new PathSteps();
            nextStep.addStep(step.getFirst(), step.getSecond());

            Element elementFound = getElement(element, nextStep);
            if (elementFound != null) {
                element = elementFound;
                continue;
            }
            Element newElement = new Element(step.getFirst());
            element.addContent(newElement);
            element = newElement;
        }

        return element;
    }

    /**
     * Returns all Element from parent with a given Name
     * 
     * @param parent
     * @param name
     * @return
     */
    public static List<Element> getChildrenUseNamespace(Element parent, String name) {
        // Compares prefixed names, unlike JDOM's getChildren(String), which matches local names in
        // no namespace only.
        ArrayList<Element> found = new ArrayList<Element>();
        List<Element> children = parent.getChildren();
        Iterator<Element> it = children.iterator();
        while (it.hasNext()) {
            Element child = it.next();
            if (getNameWithNamespace(child).equals(name)) {
                found.add(child);
            }
        }
        return found;
    }

    public static String getAttributeValue(Element element, String attrName) {
        // The name must include any prefix, e.g. "xml:lang"; a missing attribute gives null.
        Attribute attribute = getAttribute(element, attrName);
        if (attribute == null) {
            return null;
        }
        return attribute.getValue();
    }

    /**
     * This considers an Attribute <attrName> or an equally named child element, and returns either.
     * 
     * @return
     */
    public static String getAttributeOrElementValue(Element element, String attrName) {
        // An attribute takes precedence over a child element of the same name; with neither,
        // getChildText returns null.
        String attrValue = element.getAttributeValue(attrName);
        if (attrValue != null) {
            return attrValue;
        }
        else {
            return element.getChildText(attrName);
        }
    }

    private static Attribute getAttribute(Content content, String fullName) {
        // attribute matched by its name including the namespace prefix
        if (content instanceof Element element) {
            for (Attribute attribute : element.getAttributes()) {
                if (getNameWithNamespace(attribute).equals(fullName)) {
                    return attribute;
                }
            }
        }
        return null;
    }

    public static String getValueOrFirstChild(Content content) {
        // *** Bei Element den ersten Text-Inhalt verwenden, sonst den Wert
        String value = null;
        // An element yields its first non-blank text node, and only if that node comes before any
        // other kind of node; otherwise it yields "". Example: <a> <b/>x</a> gives "". Other
        // content returns getValue.
        if (content instanceof Element) {
            Text firstText = XmlUtils.getFirstText((Element) content);
            if (firstText == null) {
                return "";
            }

            value = firstText.getText();
            if (value.trim().length() == 0) {
                return "";
            }
        }
        else {
            value = content.getValue();
        }
        return value;
    }

    /**
     * Das erste nicht leere Text-Element innerhalb des uebergebenen Element zurueckgeben
     * 
     * @return
     */
    public static Text getFirstText(Element element) {
        // Whitespace-only text nodes before it are skipped, and the search stops at the first node
        // that is not plain text, including CDATA. Example: <a>\n<!--c-->hi</a> gives null.
        List<Content> contents = element.getContent();
        for (Content curr : contents) {
            if (isText(curr) && curr.getValue().trim().length() > 0) {
                return (Text) curr;
            }
            // Abbruch, wenn ein anderer Knoten vor dem Textelement kommt
            if (!XmlUtils.isText(curr)) {
                return null;
            }
        }
        return null;
    }

    /**
     * Wert des ersten nicht leeren Text-Element innerhalb des uebergebenen Element zurueckgeben
     * 
     * @return
     */
    public static String getFirstTextValue(Element element) {
        // Same scan as getFirstText, but returns the value itself, untrimmed.
        List<Content> contents = element.getContent();
        for (Content curr : contents) {
            if (isText(curr) && curr.getValue().trim().length() > 0) {
                Text text = (Text) curr;
                return text.getValue();
            }
            // Abbruch, wenn ein anderer Knoten vor dem Textelement kommt
            if (!XmlUtils.isText(curr)) {
                return null;
            }
        }
        return null;
    }

    public static Attribute getAttributeAt(Element element, int index) {
        // An index outside the attribute list throws IndexOutOfBoundsException.
        return element.getAttributes().get(index);
    }

    public static Element getWrapped(List<Element> elements, String elementName) {
        // The elements must have no parent, because JDOM rejects adding content that is already
        // attached.
        Element element = new Element(elementName);
        element.addContent(elements);
        return element;
    }

    public static void clearContent(Element element) {
        // Removes every child node, including text and comments; attributes stay.
        element.removeContent();
    }

    public static void removeAttributes(Element element) {
        // The attributes are copied first, because removing them while iterating the live
        // attribute list would change it.
        List<Attribute> attributes = new ArrayList<>();
        attributes.addAll(element.getAttributes());

        for (Attribute attribute : attributes) {
            element.removeAttribute(attribute);
        }
    }

    public static void removeAttribute(Element element, String attrName) {
        // JDOM matches this local name in no namespace.
        element.removeAttribute(attrName);
    }

    public static void removeChild(Element parent, String childName) {
        // Only the first child with that local name in no namespace is removed.
        parent.removeChild(childName);
    }

    // *** CHECKS ***

    public static Element clone(Element element) {
        // Deep copy with no parent, so it can be added anywhere.
        return element.clone();
    }

    public static boolean isDocType(Content content) {
        if (content instanceof DocType) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isText(Content content) {
        // An exact class check, so CDATA, which subclasses Text, is not counted as text here.
        if (content.getClass().equals(Text.class)) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isElement(Content content) {
        if (content instanceof Element) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isComment(Content content) {
        if (content instanceof Comment) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isCDATA(Content content) {
        if (content instanceof CDATA) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isAttribute(Object object) {
        if (object instanceof Attribute) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isContent(Object object) {
        if (object instanceof Content) {
            return true;
        }
        else {
            return false;
        }
    }

    public static Element addElement(Element parent, String name) {
        // Appends after the existing content and returns the new child so the caller can fill it.
        Element newElement = new Element(name);
        parent.addContent(newElement);
        return newElement;
    }
}
