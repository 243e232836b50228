package com.ralrebex.common.data.write;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.log.LogExt;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.FileUtilsWrite;
import com.ralrebex.common.misc.XmlUtils;

import java.io.File;
import java.io.IOException;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.Format;

/**
 * Writes records into files.
 *
 * Every record can have one parent record reference, to assign it to a higher structural order.
 */
public class RecordWriter {

	/**
	 * Writes just the record given as the only record into the file, ignores if file exists.
	 * No type definition is stored.
	 * Creates parent folders if needed.
	 *
	 * @param record
	 * @param file
	 * @param includeSubrecords also write subrecords
	 */
	public static void writeRecordIgnoreTypeDefinition(Record record, File file, boolean includeSubrecords) {

		// With generateKey true, a record without a key gets one set on the record itself.
		Document doc = writeToDocument(record, includeSubrecords, true);

		try {
			FileUtils.mkdirsOfParent(file);
			LogExt.log("store", "write record", file.getAbsolutePath(), record);
			writeXMLtoFile(doc, file);
		}
		catch (Exception e) {
			Log.error("Error writing record", file, e);
		}
	}

	/**
	 * Write record and its children as xml document.
	 *
	 * @param record
	 * @param includeSubrecords include sub-records
	 * @param generateKey generate a key if none is set
	 * @return
	 */
	public static Document writeToDocument(Record record, boolean includeSubrecords, boolean generateKey) {

		Element rootElement = createRecordElement(record, generateKey);
		Document doc = new Document(rootElement);
		writeChildren(record, doc.getRootElement(), includeSubrecords);
		return doc;
	}

	/**
	 * Writes the record into the file. An existing record with the same id is replaced,
	 * other records in the file are kept.
	 * Creates parent folders if needed.
	 *
	 * @param record
	 * @param file
	 * @throws Exception
	 */
	public static void writeRecordIntoFile(Record record, File file) throws Exception {

		writeRecord(record, file, true);
	}

	/**
	 * Writes the record into the file. Do not keep other records in the file.
	 *
	 * @param record
	 * @param file
	 * @throws Exception
	 */
	public static void writeRecordFile(Record record, File file) throws Exception {

		writeRecord(record, file, false);
	}

	/**
	 * When addToFile is false, the new element becomes the root and any existing file content is
	 * overwritten. Errors from reading the existing file and from writing propagate; writing errors
	 * are also logged.
	 */
	private static void writeRecord(Record record, File file, boolean addToFile) throws Exception {

		Element rootElement = null;
		Document doc = null;
		if (addToFile) {
			// keep elements in file, that do not have same id
			if (file.exists()) {
				doc = XmlUtils.readXML(file).getSecond();
			}
			else {
				// A new file gets a root named after the record type, and the record is added
				// below it.
				doc = new Document(new Element(record.getTypeName()));
			}
		}

		FileUtils.mkdirsOfParent(file);
		Element newElement = createRecordElement(record, true);

		if (doc == null) {
			doc = new Document(newElement);
		}

		// Children are added after the document exists; newElement may itself be the root.
		writeChildren(record, newElement, true);

		rootElement = doc.getRootElement();

		if (addToFile) {
			// replace in case element with same ID already exists
			Element found = RecordUtils.getRecordElement(doc.getRootElement(), record);
			if (found != null) {
				// The new element is inserted at the index of the old one before the old one is
				// detached, so the record keeps its position among its siblings.
				int index = rootElement.indexOf(found);
				rootElement.addContent(index, newElement);
				found.detach();
			}
			else {
				rootElement.addContent(newElement);
			}
		}

		try {
			LogExt.log("store", "Write record in file", file.getAbsolutePath(), record);
			writeXMLtoFile(doc, file);
		}
		catch (Exception e) {
			Log.error("Error writing document to file", e);
			throw e;
		}
	}

	/**
	 * Creates new element from record.
	 *
	 * @param record
	 * @param generateKey generate a key if none is set
	 * @return
	 */
	public static Element createRecordElement(Record record, boolean generateKey) {

		Element newElement = new Element(record.getTypeName());
		if (record.getId() != null) {
			newElement.setAttribute("id", record.getIdString());
		}
		if (record.hasParent()) {
			newElement.setAttribute("parenttype", record.getParentTypeName());
			newElement.setAttribute("parentid", record.getParentIdString());
		}
		// Only a null key is replaced; an empty key stays empty and is not written.
		if (generateKey && record.getKeyString() == null) {
			record.setKeyString(RecordUtils.createRecordKey(record));
		}
		if (record.getKeyString() != null && !record.getKeyString().isEmpty()) {
			newElement.setAttribute("key", record.getKeyString());
		}

		return newElement;
	}

	/**
	 * @param record
	 * @param element
	 * @param includeSubrecords include sub-records
	 */
	public static void writeChildren(Record record, Element element, boolean includeSubrecords) {

		for (Record subrecord : record.getSubrecords()) {
			boolean hasChildren = subrecord.hasChildren();

			// Subrecords that have children are left out completely unless includeSubrecords is
			// set.
			if (hasChildren && !includeSubrecords) {
				continue;
			}

			if (hasChildren) {
				// sub-record
				if (!includeSubrecords) {
					continue;
				}

				Element child = new Element(subrecord.getTypeName());
				child.setText(subrecord.getValueRenderedAsString());
				element.addContent(child);

				// recursively write children
				writeChildren(subrecord, child, includeSubrecords);
			}
			else if (subrecord.isWriteAsAttribute()) {
				String name = subrecord.getTypeName();
				// A name of the form prefix|uri|name gives a namespaced attribute; it needs at
				// least three parts.
				if (name.contains("|")) {

					String[] parts = name.split("\\|");
					Namespace ns = Namespace.getNamespace(parts[0], parts[1]);

					element.setAttribute(parts[2], subrecord.getStringValue(), ns);
				}
				else {
					// A plain attribute with neither a string nor a boolean value is not written.
					if (subrecord.getStringValue() == null && subrecord.getBooleanValue() == null) {
						continue;
					}
					element.setAttribute(subrecord.getTypeName(), subrecord.getValueRenderedAsString());
				}
			}
			else if (subrecord.isWriteAsNamespace()) {
				// This subrecord sets the namespace of the element instead of adding content.
				Namespace ns = Namespace.getNamespace(subrecord.getStringValue());
				element.setNamespace(ns);
			}
			else {
				Element child = new Element(subrecord.getTypeName());
				child.setText(subrecord.getValueRenderedAsString());
				element.addContent(child);
			}
		}
	}

	public static void writeXMLtoFile(final Document doc, final File file) throws IOException {

		FileUtils.mkdirsOfParent(file);

		// Pretty printed and indented with tabs.
		Format format = Format.getPrettyFormat();
		format.setIndent("\t");

		FileUtilsWrite.writeDocumentRetry(doc, format, file);

	}

}
