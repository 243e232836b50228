/*
 * Keeps records as XML files below baseDirectory, one directory per root record, as in
 * Customer/5/Customer_5.xml, with descendant collections in sibling files whose names append the
 * child type path, as in Customer/5/Customer_5_Order.xml. getFileForRecord and its helpers derive
 * every path, and parsed documents are cached per File in documentsRead. storeRecord,
 * storeChildren, incrementCurrentId and deleteFileWithRecord drop the files they touch from that
 * cache so the next read goes to disk. Root-type ids come from scanning numeric directory names,
 * while child and metainfo types use counters kept in Metadata.xml.
 */
package com.ralrebex.data.xml.source.strategy.singledirectory;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.write.RecordWriter;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataUtilsIO;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.xml.source.XmlDataSourceTool;
import com.ralrebex.data.xml.source.strategy.IXmlFileLocator;
import com.ralrebex.data.xml.source.strategy.IXmlStorageStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Storage strategy that keeps each root record with its subrecords in its own directory below a base directory.
 */
public class SingleDirectoryXmlStorage implements IXmlStorageStrategy, IXmlFileLocator {

	/**
	 * Every path is resolved below this directory, and toString dereferences it, so it must be set
	 * before use.
	 */
	private File baseDirectory;

	/**
	 * record file document cache, used during load and while saving
	 */
	private Map<File, Document> documentsRead = new HashMap<File, Document>();

	/**
	 * filename for metadata file
	 */
	private String filenameMetadata = "Metadata.xml";

	@Override
	public Element getRecordElement(Record record) {

		// A missing file yields a new empty cached document, so null here means only that reading
		// an existing file failed.
		Document doc = getDocumentOfRecord(record, null);
		if (doc == null) {
			return null;
		}

		boolean hasRootElement = isAttachedToParentElement(record.getTypeName());

		// Types with a parent or metainfo types sit as elements under a shared container root; a
		// root record is the document root itself.
		if (hasRootElement) {
			return RecordUtils.getRecordElement(doc.getRootElement(), record);
		}
		else {
			if (!record.hasParent()) {
				return doc.getRootElement();
			}
			else {
				return RecordUtils.getRecordElement(doc.getRootElement(), record);
			}
		}
	}

	@Override
	public Element getRecordParentElement(Record record, Record refRecord) {
		// A record without an id is treated as new and gets no parent element; no file is touched.
		if (record.getId() == null) {
			// new record
			return null;
		}

		Document doc = getDocumentOfRecord(record, refRecord);
		if (doc == null) {
			return null;
		}
		return doc.getRootElement();
	}

	@Override
	public Element getRootElement(String elementName) {
		throw new IllegalArgumentException("Not supported");
	}

	@Override
	public List<Element> getAllRecordElements(ReadConditions conditions, String typeName) {
		throw new IllegalStateException("Type not found or parent not defined: " + typeName);
	}

	@Override
	public List<Element> getChildElements(Record parentRecord, String typeName) {
		// Example: parent Customer 5 with typeName Order reads Customer/5/Customer_5_Order.xml and
		// returns its Order children; a missing file gives a fresh root with no children and so an
		// empty list.
		File subtypesFile = getFileForHierarchie(parentRecord.getRecordId(), typeName);
		Document document = getDocumentOfFile(subtypesFile, typeName);
		Element root = document.getRootElement();
		return root.getChildren(typeName);
	}

	@Override
	public void storeRecord(Record record) {

		// A failure to create the directory is only logged, and the write is still attempted.
		File file = getFileForRecord(record, null);

		try {
			FileUtils.mkdirsOfParent(file);
		} catch (IOException ex) {
			Log.error("Failed to create directory", file.getParentFile(), ex);
		}

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(record.getTypeName());
		DataUtilsIO.writeRecordForTypeDefinition(typeDefinition, record, file, false);
		// Drops the cached copy so later reads see the file just written rather than an older
		// parsed document.
		documentsRead.remove(file);

		try {
			// Subrecords that have children go to their own files after the main file is written.
			storeChildren(record);
		} catch (Exception ex) {
			Log.error("Error writing record", ex);
		}
	}

	@Override
	@Deprecated
	public void deleteRecord(Record record, boolean writeNow) {

		// For attached types the element is detached from the cached document; the file is removed
		// when no sibling remains, otherwise the cached document without it is written back.
		boolean hasRootElement = isAttachedToParentElement(record.getTypeName());
		if (hasRootElement) {
			Element element = getRecordElement(record);
			Element parent = element.getParentElement();

			element.detach();

			if (parent.getChildren().isEmpty()) {
				// delete entire file
				deleteFileWithRecord(record);
			}
			else {
				// write remaining parent
				writeRecordDocument(record, null);
			}
		}
		else {
			// delete entire file
			deleteFileWithRecord(record);
		}
	}

	@Override
	@Deprecated
	public void writeRecordDocument(Record record, Record refRecord) {
		if ((record == null) && (refRecord == null)) {
			return;
		}

		File file = getFileForRecord(record, refRecord);

		// The cached document is written as it stands in memory, so changes such as the detach in
		// deleteRecord are what reach the file.
		Document doc = getDocumentOfRecord(record, refRecord);

		try {
			RecordWriter.writeXMLtoFile(doc, file);
		} catch (Exception ex) {
			Log.error("Error writing record", ex);
		}
	}

	@Override
	@Deprecated
	public void writeAsNewRootRecord(Record newRecord, TypeDefinition typeDefinition) {

		// write record into new file
		File file = getFileForRecord(newRecord, null);

		// With no type definition, the record is written through the writer that ignores type
		// definitions.
		if (typeDefinition != null) {
			DataUtilsIO.writeRecordForTypeDefinition(typeDefinition, newRecord, file, true);
		}
		else {
			RecordWriter.writeRecordIgnoreTypeDefinition(newRecord, file, true);
		}
	}

	@Override
	public void writeRecord(Record newRecord, String path, TypeDefinition typeDefinition) {
		// The path argument is ignored; the record always goes to the file computed from its own
		// type and id.
		writeAsNewRootRecord(newRecord, typeDefinition);
	}

	@Override
	public boolean isAttachedToParentElement(String typeName) {
		// True for types with a parent and for metainfo types, which live as elements inside
		// another record's files rather than owning a file.
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		if (typeDefinition.hasParent()) {
			return true;
		}

		if (XmlDataSourceTool.isMetainfoForRecord(typeName)) {
			return true;
		}

		return false;
	}

	@Override
	public Long getNextId(String typeName, String idName, boolean hasParent) throws Exception {

		Long id = null;

		boolean savedNearRecord = XmlDataSourceTool.isMetainfoForRecord(typeName);

		// Child and metainfo types draw from the metadata counter; root types take one more than
		// the highest numeric directory name.
		if (savedNearRecord || hasParent) {
			id = this.incrementCurrentId(typeName);
		}
		else {
			id = getNextIdOfRootType(typeName);
		}

		return id;
	}

	/**
	 * Get list of elements for the type. Find files of all existing records for the given type names.
	 * 
	 * @param typeName
	 * @return
	 */
	public List<Element> getRootTypeElements(String typeName) {
		// Directories whose names are not numbers are skipped with a warning; numeric ones whose
		// record file is missing are skipped silently.
		List<Element> result = new ArrayList<Element>();
		File typeDirectory = getTypeDirectory(typeName);
		File[] files = typeDirectory.listFiles();
		// listFiles returns null when the type directory does not exist, giving an empty list.
		if (files == null) {
			return result;
		}

		for (File file : files) {
			if (file.isDirectory()) {

				String filename = file.getName();
				Long id = null;
				try {
					id = Long.parseLong(filename);
				} catch (NumberFormatException ex) {
					Log.warning("Directory name not valid for a record-id", filename, ex);
					continue;
				}

				Record tmpRecord = new Record(typeName);
				tmpRecord.setId(id);

				boolean recordExists = recordExists(tmpRecord);
				if (recordExists) {
					Element elementFound = getRecordElement(tmpRecord);
					if (elementFound == null) {
						Log.warning("No data found for record", tmpRecord);
					}
					else {
						result.add(elementFound);
					}
				}
			}
		}
		return result;
	}

	@Override
	public File getBaseDirectory() {
		return baseDirectory;
	}

	@Override
	public void setBaseDirectory(File baseDirectory) {
		this.baseDirectory = baseDirectory;
	}

	@Override
	public boolean hasSingleRootElement() {
		return false;
	}

	@Override
	public File getFileForRecord(Record record, Record refRecord) {
		String type = record.getTypeName();

		// Metainfo types are placed by their reference record, child records in their root's
		// hierarchy file, and root records in their own file.
		if (XmlDataSourceTool.isMetainfoForRecord(type)) {
			return getFileForRecordWithRef(record, refRecord);
		}

		if (record.hasParent()) {
			return getFileForRecords(record);
		}
		else {
			return getFileForRootRecord(record);
		}
	}

	@Override
	public File getFileForRecords(Record record) {

		// Collects type names from the record up its parent chain; a parent is required, since
		// root is dereferenced below. Example: Item under Order 3 under Customer 5 gives [Item,
		// Order, Customer] with root Customer 5.
		List<String> hierarchy = new ArrayList<String>();
		hierarchy.add(record.getTypeName());
		RecordId parentId = record.getParentRecordId();
		RecordId root = parentId;
		while (true) {
			if (parentId == null) {
				break;
			}
			else {
				hierarchy.add(parentId.getTypeName());
				root = parentId;
			}
			parentId = parentId.getParentRecordId();
		}

		File rootDirectory = getTypeDirectory(root.getTypeName());
		rootDirectory = new File(rootDirectory, root.getIdString());

		// remove last element as this is in root document
		hierarchy.remove(hierarchy.size() - 1);
		// Continuing the example: dropping the root type leaves [Item, Order], reversed to [Order,
		// Item], so the file is Customer/5/Customer_5_Order_Item.xml.
		Collections.reverse(hierarchy);
		String hierarchyString = StringUtils.join(hierarchy, "_");
		if (!hierarchyString.isEmpty()) {
			hierarchyString = "_" + hierarchyString;
		}

		File recordFile = new File(rootDirectory, getFilename(root) + hierarchyString + ".xml");

		return recordFile;
	}

	/**
	 * Example: directories 1, 4 and tmp give 5, with tmp skipped and logged. A missing type
	 * directory gives 1; an existing but empty one gives 2, because maxId starts at 1.
	 */
	private Long getNextIdOfRootType(String typeName) {
		File typeDirectory = getTypeDirectory(typeName);
		File[] files = typeDirectory.listFiles();
		if (files == null) {
			return 1L;
		}

		Long maxId = 1L;
		for (File file : files) {
			if (file.isDirectory()) {
				String filename = file.getName();
				Long id = null;
				try {
					id = Long.parseLong(filename);
				} catch (NumberFormatException ex) {
					Log.warning("Directory name not valid for a record-id", filename, ex);
					continue;
				}
				maxId = Math.max(maxId, id);
			}
		}
		return maxId + 1;
	}

	private boolean recordExists(Record record) {
		// Existence is judged only by whether the computed file is on disk; its content is not
		// read.
		File file = getFileForRecord(record, null);
		return file.exists();
	}

	private void deleteFileWithRecord(Record record) {
		File file = getFileForRecord(record, null);
		// The cache entry is dropped first so a stale parsed document cannot be returned for a
		// file that no longer exists.
		documentsRead.remove(file);
		FileUtils.deleteFileAndParent(file);
	}

	/**
	 * Store subrecords that have children into their own files
	 * 
	 * @param record
	 * @throws Exception
	 */
	private void storeChildren(Record record) throws Exception {
		List<Record> subrecords = record.getSubrecordsWithChildren();
		for (Record subrecord : subrecords) {
			// Each subrecord is placed through its own parent chain, so an Order subrecord of
			// Customer 5 goes to Customer/5/Customer_5_Order.xml.
			File file = getFileForRecords(subrecord);

			RecordWriter.writeRecordIntoFile(subrecord, file);
			documentsRead.remove(file);
		}
	}

	private File getFileForRootRecord(Record record) {
		File recordDirectory = getRecordDirectory(record);
		// Example: Customer 5 maps to baseDirectory/Customer/5/Customer_5.xml.
		return new File(recordDirectory, getFilename(record.getRecordId()) + ".xml");
	}

	private File getFileForRecordWithRef(Record record, Record refRecord) {
		String recordTypeName = record.getTypeName();
		// _history is the only metainfo type handled; any other type throws. The owning record
		// comes from refRecord when given, otherwise from the fortype and forid values.
		if ("_history".equals(recordTypeName)) {

			String forTypeName = record.getStringValue("fortype");
			Long forId = record.getLongValue("forid");

			RecordId parentRecordId = null;
			String childTypeName = null;
			if (refRecord != null) {
				// For a child reference the file sits under its parent and includes the
				// reference's type name; a root reference puts the history file directly beside
				// the root record's file.
				if (refRecord.hasParent()) {
					parentRecordId = refRecord.getParentRecordId();
					childTypeName = refRecord.getTypeName();
				}
				else {
					parentRecordId = refRecord.getRecordId();
				}
			}
			else {
				parentRecordId = RecordId.create(forTypeName, forId);
			}
			return getFileForHierarchie(parentRecordId, childTypeName, recordTypeName);
		}

		throw new IllegalArgumentException("Type not supported: " + recordTypeName);
	}

	private File getRecordDirectory(Record record) {
		File typeDirectory = getTypeDirectory(record.getTypeName());
		return new File(typeDirectory, record.getIdString());
	}

	private File getFileForHierarchie(RecordId parentRecordId, String... childTypeNames) {
		File rootDirectory = getTypeDirectory(parentRecordId.getTypeName());
		rootDirectory = new File(rootDirectory, parentRecordId.getIdString());

		String childTypeNamesStr = "";
		// Null names are skipped, so a missing child type simply shortens the filename. Names that
		// count as system types lose their first character before being appended.
		for (String child : childTypeNames) {
			if (child != null) {
				if (TypeDefinitionInfo.isSystemType(child)) {
					child = child.substring(1);
				}

				childTypeNamesStr += "_" + child;
			}
		}

		String parentFilename = getFilename(parentRecordId);
		File recordFile = new File(rootDirectory, parentFilename + childTypeNamesStr + ".xml");

		return recordFile;
	}

	private String getFilename(RecordId record) {
		return record.getTypeName() + "_" + record.getIdString();
	}

	private File getTypeDirectory(String typeName) {
		return new File(baseDirectory, typeName);
	}

	private Document getDocumentOfRecord(Record record, Record refRecord) {
		File file = getFileForRecord(record, refRecord);
		return getDocumentOfFile(file, record.getTypeName());
	}

	/**
	 * Read the document from the cache or the file, or create a new one if the file does not exist.
	 * 
	 * @param file
	 * @param rootElementForNew
	 * @return
	 */
	private Document getDocumentOfFile(File file, String rootElementForNew) {
		// A cache hit is returned as the same instance, so edits made to it are shared by every
		// caller until the entry is removed.
		Document doc = documentsRead.get(file);
		if (doc != null) {
			return doc;
		}

		if (file.exists()) {
			try {
				doc = (Document) XmlUtils.readXML(file).getSecond();
			} catch (Exception ex) {
				// A read failure is logged and returns null without caching, so the next call
				// tries the file again.
				Log.error("Error reading record", ex);
				return null;
			}
		}
		else {
			// The new document exists only in the cache and is not written to disk here.
			doc = new Document(new Element(rootElementForNew));
		}

		documentsRead.put(file, doc);
		return doc;
	}

	private Long incrementCurrentId(String typeName) throws Exception {
		File file = new File(baseDirectory, filenameMetadata);
		Document metadataDoc = getDocumentOfFile(file, "metadata");
		// Parses Metadata.xml, or a new empty metadata root if it does not exist, into a record of
		// counters.
		Record metadata = com.ralrebex.common.data.Record.readFromDocument(metadataDoc);

		// get max id
		String attributeName = null;
		if (TypeDefinitionInfo.isSystemType(typeName)) {
			// System types get a SYS prefix on the counter name, keeping their counters apart from
			// those of user types.
			attributeName = "SYS" + typeName + "MaxId";
		}
		else {
			attributeName = typeName + "MaxId";
		}

		Long maxId = metadata.getStringAsLongValue(attributeName);
		if (maxId == null) {
			// A missing counter starts at 0, so the first id handed out for a type is 1.
			maxId = 0L;
		}

		// increment and write
		Long nextId = maxId + 1;
		metadata.setLongValue(attributeName, nextId);
		RecordWriter.writeRecordFile(metadata, file);

		documentsRead.remove(file);

		return nextId;
	}

	@Override
	public void resetCache() {
		// Discards every cached document, including in-memory edits that were not written.
		documentsRead.clear();
	}

	@Override
	public boolean getWriteNow(boolean writeNow) {
		// Ignores the argument; this strategy always writes immediately.
		return true;
	}

	@Override
	public long getPersistentLastModified() {
		throw new IllegalArgumentException("Read last modified not supported for: " + this.getClass().getSimpleName());
	}

	@Override
	public long getPersistentFileLength() {
		// No single backing file exists, so -1 is returned instead of a length.
		return -1;
	}

	@Override
	public String getFileHashMD5() {
		throw new IllegalArgumentException("Get file hash MD5 not supported for: " + this.getClass().getSimpleName());
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + ": " + baseDirectory.getAbsolutePath();
	}
}
