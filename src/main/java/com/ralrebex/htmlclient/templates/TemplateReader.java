/*
 * Loads XHTML templates from class-path resources next to this class, parses them into JDOM
 * documents and keeps each parsed document in a static map keyed by the resource path used.
 * readTemplate tries an optional subdirectory variant first and falls back to the plain name, and
 * hands back a clone of any document it finds, so callers can change the result without altering
 * the cached copy. readTemplateAsString reads a resource as UTF-8 text and does not use the cache.
 */
package com.ralrebex.htmlclient.templates;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.XmlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.jdom2.Document;

/**
 * Read html templates
 */
public class TemplateReader {

	/**
	 * Keys are the resource path that was read, either name.xhtml or subdirectory/name.xhtml.
	 */
	private static final Map<String, Document> templateCache = new HashMap<>();

	/**
	 * Read a template
	 *
	 * @param name
	 * @param subdirectory can be null
	 * @return cloned document
	 * @throws IOException
	 */
	public static Document readTemplate(String name, String subdirectory) throws IOException {
		if (name == null) {
			return null;
		}
		// The extension is added before the cache lookup, so Foo and Foo.xhtml share one cache
		// entry.
		if (!name.endsWith(".xhtml")) {
			name = name + ".xhtml";
		}

		Document fromCache = getFromCache(name, subdirectory);
		if (fromCache != null) {
			return fromCache.clone();
		}

		URL url = null;
		String pathUsed = name;

		if (subdirectory != null) {
			pathUsed = subdirectory + "/" + name;
			// A relative path resolves against this class's package, e.g. subdirectory x and name
			// Page.xhtml looks up com/ralrebex/htmlclient/templates/x/Page.xhtml.
			url = TemplateReader.class.getResource(pathUsed);
			if (url == null) {
				fromCache = getFromCache(name, null);
				if (fromCache != null) {
					return fromCache.clone();
				}
				// With no subdirectory variant the document is cached under the plain name, so
				// later calls with that subdirectory miss the first lookup and reach the cache
				// through the fallback at the plain name.
				pathUsed = name;
				url = TemplateReader.class.getResource(pathUsed);
			}
		}
		else {
			url = TemplateReader.class.getResource(pathUsed);
		}

		Document document = readTemplateFromResource(url, name);
		templateCache.put(pathUsed, document);
		return document.clone();
	}

	/**
	 * @param name
	 * @param subdirectory can be null
	 * @return cached document or null
	 */
	private static Document getFromCache(String name, String subdirectory) {
		if (subdirectory != null) {
			String key = subdirectory + "/" + name;
			return templateCache.get(key);
		}
		return templateCache.get(name);
	}

	private static Document readTemplateFromResource(URL url, String name) throws IOException {
		if (url == null) {
			// A missing resource ends here with an exception and nothing is cached; the url shown
			// in the message is always null at this point.
			throw new IllegalStateException("Template not found: " + url + ", " + name);
		}

		// The pair's first part is used only as error text when its second part, the document, is
		// null.
		Pair<String, Document> documentResult = XmlUtils.getStreamAsDocument(url.openStream());

		Document document = documentResult.getSecond();
		if (document == null) {
			throw new IllegalArgumentException("Could not read template: "
					+ documentResult.getFirst() + ", " + url);
		}
		return document;
	}

	public static String readTemplateAsString(String filename) throws IOException {
		URL url = TemplateReader.class.getResource(filename);
		// Resolved like templates, but the filename must include its extension and the result is
		// not cached.
		InputStream is = url.openStream();

		StringWriter writer = null;
		try {
			writer = new StringWriter();
			// On a read error the method logs and returns null, after the finally block has closed
			// both the writer and the stream.
			IOUtils.copy(is, writer, "UTF-8");
		}
		catch (IOException e) {
			Log.error("Error reading file", filename, e);
			return null;
		}
		finally {
			if (writer != null) {
				try {
					writer.close();
				}
				catch (IOException e) {
					Log.error("Error closing writer", filename, e);
				}
			}
			if (is != null) {
				try {
					is.close();
				}
				catch (IOException e) {
					Log.error("Error closing input stream", filename, e);
				}
			}
		}

		if (writer == null) {
			return null;
		}

		String theString = writer.toString();
		theString = StringUtils.replaceNewlinesToSimpleNewline(theString);
		return theString;
	}

}
