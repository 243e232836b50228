/*
 * Stores the records of every type in one fixed XML file, working on a JDOM document that is read
 * once and cached, or on a read-only document given at construction. Lookups run from
 * getDocumentOfRecord to getRecordParentElement, which picks the parent element for a type and
 * caches it by type name, and then to the filtering in getAllRecordElements. Deletions and path
 * writes change only the cached document until writeRecordDocument saves it. storeRecord and
 * writeAsNewRootRecord write straight to the file and then clear both caches, so the next lookup
 * parses the file again.
 */
package com.ralrebex.data.xml.source.strategy.singlefile;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.write.RecordWriter;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.find.LongCondition;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.find.StringCondition;
import com.ralrebex.data.misc.DataUtilsIO;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.xml.source.strategy.IXmlFileLocator;
import com.ralrebex.data.xml.source.strategy.IXmlStorageStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom2.Document;
import org.jdom2.Element;

public class SingleFileXmlStorage implements IXmlStorageStrategy, IXmlFileLocator {

	/**
	 * Parsed documents keyed by file; because getFileForRecords returns the one fixed file, it
	 * holds at most one entry.
	 */
	private Map<File, Document> documentsRead = new HashMap<>();

	/**
	 * Parent element per type name; it points into the cached document, so resetCache clears it
	 * together with documentsRead.
	 */
	private Map<String, Element> typeRootElements = new HashMap<>();

	private File file;
	/**
	 * When non-null, it is used in place of reading or caching the file.
	 */
	private Document readonlyDocument;

	/**
	 * if true, create sub-elements for each type(name)
	 */
	private boolean stepDownToTypeRoots = false;

	/**
	 * Constructor
	 *
	 * @param file
	 * @param readonlyDocument
	 * @param stepDownToTypeRoots if true, create sub-elements for each type(name)
	 */
	public SingleFileXmlStorage(File file, Document readonlyDocument, boolean stepDownToTypeRoots) {
		super();

		this.file = file;
		this.readonlyDocument = readonlyDocument;
		this.stepDownToTypeRoots = stepDownToTypeRoots;
	}

	@Override
	public Element getRecordElement(Record record) {
		Element typeParentElement = getRecordParentElement(record, null);
		return RecordUtils.getRecordElement(typeParentElement, record);
	}

	@Override
	public Element getRecordParentElement(Record record, Record refRecord) {

		// A record without a type name is given the name _root before the lookup.
		if (record.getTypeName() == null) {
			record.setName("_root");
		}
		String recordName = record.getTypeName();

		Element found = typeRootElements.get(recordName);
		if (found != null) {
			return found;
		}
		Document doc = getDocumentOfRecord(record);
		if (doc == null) {
			return null;
		}

		found = doc.getRootElement();
		// With step-down, each type gets a child of the root named after it, created and appended
		// if missing; otherwise every type shares the document root.
		if (stepDownToTypeRoots) {
			Element typeRoot = null;
			if (recordName != null) {
				typeRoot = found.getChild(recordName);
			}
			else {
				typeRoot = found;
			}

			if (typeRoot == null) {
				typeRoot = new Element(recordName);
				found.addContent(typeRoot);
				found = typeRoot;
			}

			typeRootElements.put(recordName, typeRoot);
			return typeRoot;
		}
		else {
			typeRootElements.put(recordName, found);
			return found;
		}
	}

	@Override
	public Element getRootElement(String path) {

		Record dummyRecord = new Record("_root");
		Document doc = getDocumentOfRecord(dummyRecord);
		if (doc == null) {
			return null;
		}

		Element rootElement = doc.getRootElement();
		if (path == null) {
			return rootElement;
		}
		return getOrCreateElement(rootElement, path);
	}

	@Override
	public List<Element> getAllRecordElements(ReadConditions conditions, String typeName) {

		// The record exists only so that the type's parent element can be resolved.
		Element parent = getRecordParentElement(new Record(typeName), null);
		if (parent == null) {
			return new ArrayList<>();
		}

		List<Element> allCandidates = parent.getChildren(typeName);

		if (conditions == null) {
			return allCandidates;
		}

		// The parent condition is checked before any other filter and returns on its own, so the
		// _history filter is not applied when it is present.
		if (conditions.hasParentCondition()) {
			List<Element> filtered = new ArrayList<>();

			String parentTypeToFind = conditions.getParentTypeName();
			// The id is compared as text, so the stored parentid must match its toString form
			// exactly.
			String parentIdToFind = conditions.getParentId().toString();

			for (Element candidate : allCandidates) {
				String parentTypeValue = XmlUtils.getAttributeOrElementValue(candidate, "parenttype");
				String parentIdValue = XmlUtils.getAttributeOrElementValue(candidate, "parentid");

				if (EqualsUtil.equalsNullSafe(parentTypeValue, parentTypeToFind)
					&& EqualsUtil.equalsNullSafe(parentIdValue, parentIdToFind)) {
					filtered.add(candidate);
				}
			}
			return filtered;
		}

		// History entries are filtered by fortype and, when given, forid; for example,
		// fortype=order and forid=5 keeps only entries with those two values, while fortype=order
		// alone keeps every order entry.
		if ("_history".equals(typeName)) {

			StringCondition conditionString = conditions.getStringIsCondition("fortype");
			if (conditionString == null) {
				// Without a fortype condition no filtering is done, even if forid is set.
				return allCandidates;
			}
			LongCondition conditionLong = conditions.getLongIsCondition("forid");

			String forTypeToFind = conditionString.getValue();
			String forIdToFind = null;
			if (conditionLong != null) {
				Long idValue = conditionLong.getValue();
				if (idValue != null) {
					forIdToFind = idValue.toString();
				}
			}

			List<Element> filtered = new ArrayList<>();
			for (Element candidate : allCandidates) {

				String parentTypeValue = XmlUtils.getAttributeOrElementValue(
					candidate,
					"fortype");
				String parentIdValue = XmlUtils.getAttributeOrElementValue(
					candidate,
					"forid");

				if (EqualsUtil.equalsNullSafe(parentTypeValue, forTypeToFind)) {
					boolean add = false;
					if (forIdToFind == null) {
						add = true;
					}
					else {
						add = EqualsUtil.equalsNullSafe(parentIdValue, forIdToFind);
					}
					if (add) {
						filtered.add(candidate);
					}
				}
			}
			return filtered;
		}

		return allCandidates;
	}

	@Override
	public List<Element> getChildElements(Record parent, String subtypeName) {
		// The parent record is ignored; it returns every element of the subtype under that type's
		// parent element.
		return getAllRecordElements(null, subtypeName);
	}

	@Override
	public void storeRecord(Record record) {
		// Every record maps to the same file, so this is always the fixed file.
		File file = getFileForRecord(record, null);

		try {
			FileUtils.mkdirsOfParent(file);
			RecordWriter.writeRecordIntoFile(record, file);
			// file has changed, so the cached document is reset
			resetCache();
		} catch (Exception e) {
			// Failures are logged and not thrown, so callers get no sign that the write failed.
			Log.error("Error storing record", file, e);
		}
	}

	@Override
	public void deleteRecord(Record record, boolean writeToFile) throws IOException {
		Element element = getRecordElement(record);
		if (element != null) {
			// Detaching changes only the cached document; the file is written only when
			// writeToFile is true.
			element.detach();

			if (getWriteNow(writeToFile)) {
				writeRecordDocument(record, null);
			}
		}
	}

	@Override
	public void writeRecordDocument(Record record, Record refRecord) throws IOException {

		if (record == null) {
			// A null record is replaced by a _root record so that a document can still be
			// resolved.
			record = new Record("_root");
		}
		File file = getFileForRecord(record, null);

		Document doc = getDocumentOfRecord(record);
		try {
			RecordWriter.writeXMLtoFile(doc, file);
		} catch (IOException e) {
			Log.error("Failed to write document to file", file, e);
			// Unlike storeRecord, a write failure here is rethrown after being logged.
			throw e;
		}
	}

	@Override
	public void writeAsNewRootRecord(Record rootRecord, TypeDefinition typeDefinition) {

		Record fileRecord = new Record("_root");
		File file = getFileForRecord(fileRecord, null);

		try {
			if (typeDefinition != null) {
				// Writes through the type definition when one is given, and ignores type
				// definitions otherwise.
				DataUtilsIO.writeRecordForTypeDefinition(typeDefinition, rootRecord, file, true);
			}
			else {
				RecordWriter.writeRecordIgnoreTypeDefinition(rootRecord, file, true);
			}
		} catch (Exception e) {
			Log.error("Error writing xml root", e);
		}

		// file is overwritten, so we reset all caching
		resetCache();
	}

	@Override
	public void writeRecord(Record newRecord, String path, TypeDefinition typeDefinition) {

		// Finds or creates the element at the path, then replaces its content and attributes with
		// the record's children; this changes only the cached document.
		Element pathRoot = getRootElement(path);
		XmlUtils.clearContent(pathRoot);
		XmlUtils.removeAttributes(pathRoot);

		RecordWriter.writeChildren(newRecord, pathRoot, true);
	}

	@Override
	public Long getNextId(String typeName, String idName, boolean hasParent) {

		// Returns the highest numeric id plus one: ids 3, 7 and x give 8, with x logged and
		// skipped, and no ids give 1.
		List<Element> typeChildren = getAllRecordElements(null, typeName);

		Long id = 0l;
		for (Element child : typeChildren) {

			String idString = child.getAttributeValue(idName);
			if (idString == null) {
				continue;
			}

			try {
				Long idFound = Long.valueOf(idString);
				if (idFound != null) {
					id = Math.max(id, idFound);
				}
			} catch (NumberFormatException e) {
				Log.warning("Error parsing id", e);
			}
		}

		return id + 1;
	}

	@Override
	public boolean hasSingleRootElement() {
		return true;
	}

	@Override
	public void setBaseDirectory(File directory) {
		// no impact, file is fixed
	}

	@Override
	public File getBaseDirectory() {
		// The base directory follows the fixed file; setBaseDirectory has no effect on it.
		return file.getParentFile();
	}

	@Override
	public boolean isAttachedToParentElement(String typeName) {
		return true;
	}

	@Override
	public File getFileForRecord(Record record, Record refRecord) {
		return getFileForRecords(record);
	}

	@Override
	public File getFileForRecords(Record record) {
		return file;
	}

	/** PRIVATE **/

	private Document getDocumentOfRecord(Record record) {
		// A read-only document takes priority over the file cache and the file itself.
		if (readonlyDocument != null) {
			return readonlyDocument;
		}

		File file = getFileForRecord(record, null);

		Document doc = documentsRead.get(file);
		if (doc != null) {
			return doc;
		}

		if (file.exists()) {
			try {
				doc = (Document) XmlUtils.readXML(file).getSecond();
			} catch (Exception e) {
				// A failed parse returns null and caches nothing, so the next call tries to read
				// the file again.
				Log.error("Error reading record", e);
				return null;
			}
		}
		else {
			// A missing file yields a new in-memory document whose root is named after the
			// record's type; it is only written when a write method is called.
			doc = new Document(new Element(record.getTypeName()));
		}

		if (doc != null) {
			documentsRead.put(file, doc);
		}
		return doc;
	}

	private Element getOrCreateElement(Element root, String path) {
		Element docRoot = root;
		Element elementFound = null;
		if (path == null) {
			return root;
		}
		else {
			PathSteps steps = new PathSteps(path);
			if (steps != null) {
				// Looks up the path first and creates its elements only if they are not found.
				elementFound = XmlUtils.getElement(docRoot, steps);
			}
			if (elementFound == null) {
				elementFound = XmlUtils.createElement(docRoot, steps);
			}
		}
		return elementFound;
	}

	@Override
	public void resetCache() {
		documentsRead.clear();
		typeRootElements.clear();
	}

	@Override
	public boolean getWriteNow(boolean writeToFile) {
		return writeToFile;
	}

	@Override
	public long getPersistentLastModified() {
		if (file == null) {
			// No file gives 0 as the modification time.
			return 0l;
		}
		return file.lastModified();
	}

	@Override
	public long getPersistentFileLength() {
		if (file == null) {
			// No file gives -1, which sets it apart from the length of a file that is empty.
			return -1l;
		}
		return file.length();
	}

	@Override
	public String getFileHashMD5() {
		return FileUtils.getFileMD5(file);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + ": " + (file != null ? file.getAbsolutePath() : "<none>");
	}
}
