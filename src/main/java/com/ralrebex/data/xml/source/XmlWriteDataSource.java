/*
 * Writes records into the XML element tree held by storageStrategy and, depending on its write-now
 * policy, saves the document. Inserts and updates first store uploaded files through the
 * DataSourceAux and then build or change elements with DataUtilsIO.applyValues. Bulk insert and
 * bulk update loop over the single-record methods with writeToFile false, so whether each change
 * is written at once is left to storageStrategy.getWriteNow, and writeIfPossible writes the
 * document explicitly. Deletion is handed to storageStrategy one record at a time, and the tree
 * methods locate elements by PathSteps under the file or type root.
 */
package com.ralrebex.data.xml.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.write.RecordWriter;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.misc.DataUtilsIO;
import com.ralrebex.data.process.misc.ExecutionOptions;
import com.ralrebex.data.source.intf.IWriteDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.jdom2.Element;
import org.jdom2.JDOMException;

public class XmlWriteDataSource extends XmlBaseDataSource implements IWriteDataSource {

	public XmlWriteDataSource(XmlDataSourceState data) {
		super(data);
	}

	@Override
	public void insertRecord(Record record, Record refRecord, TypeDefinition typeDefinition, boolean writeToFile)
			throws Exception {

		data.getDataSourceAux().writeUploadedFiles(typeDefinition, record);

		String typeName = typeDefinition.getName();

		// An id is generated only when the record has none and the type declares an id attribute
		// name; types without one are stored without an id attribute.
		if (record.getId() == null) {
			if (typeDefinition.getIdName() != null) {
				Long nextId = storageStrategy.getNextId(typeName, typeDefinition.getIdName(),
						typeDefinition.hasParent());
				record.setId(nextId);
			}
		}

		// Types attached to a parent element get a new child element here; every other type is
		// stored as a new root record through writeRootRecord with no path.
		if (storageStrategy.isAttachedToParentElement(typeName)) {

			Element element = new Element(typeName);

			if (typeDefinition.getIdName() != null) {
				element.setAttribute(typeDefinition.getIdName(), "" + record.getId());
			}

			DataUtilsIO.applyValues(typeDefinition, record, element, null);

			// The parent link is stored as parenttype and parentid child values only when the type
			// allows a parent and the record has one.
			if (typeDefinition.hasParent() && record.hasParent()) {
				XmlUtils.setChildValue(element, "parenttype", record.getParentTypeName());
				XmlUtils.setChildValue(element, "parentid", record.getParentIdString());
			}

			Element parentElement = storageStrategy.getRecordParentElement(record, refRecord);
			parentElement.addContent(element);

			if (storageStrategy.getWriteNow(writeToFile)) {
				writeDocument(record, refRecord);
			}
		} else {
			writeRootRecord(record, null, typeDefinition);
		}
	}

	@Override
	public void insertRecords(List<Record> records, TypeDefinition typeDefinition, ExecutionOptions options)
			throws Exception {
		for (Record record : records) {
			// Each insert passes false, so the decision to write is left to
			// storageStrategy.getWriteNow(false) for every record.
			insertRecord(record, null, typeDefinition, false);
		}
	}

	// --------------------------------------------------

	@Override
	public void updateRecord(TypeDefinition typeDefinition, Record oldRecord, Record newRecord, Set<String> attributesOnly,
			boolean writeToFile) throws Exception {

		data.getDataSourceAux().writeUploadedFiles(typeDefinition, newRecord);

		// The element is found by the old record's id, so values from newRecord are applied in
		// place; attributesOnly is passed on to restrict which values applyValues sets.
		Element element = getRecordElement(oldRecord.getRecordId());
		DataUtilsIO.applyValues(typeDefinition, newRecord, element, attributesOnly);

		if (storageStrategy.getWriteNow(writeToFile)) {
			writeDocument(newRecord, null);
		}

	}

	@Override
	public void updateRecords(TypeDefinition typeDefinition, List<Pair<Record, Record>> recordsList) throws Exception {
		for (Pair<Record, Record> recordPair : recordsList) {
			Record oldRecord = recordPair.getFirst();
			Record newRecord = recordPair.getSecond();
			updateRecord(typeDefinition, oldRecord, newRecord, null, false);
		}
	}

	// --------------------------------------------------

	@Override
	public void deleteRecords(TypeDefinition typeDefinition, List<Record> recordsToDelete, boolean writeToFile,
			ExecutionOptions options) throws JDOMException, IOException {

		for (Record recordToDelete : recordsToDelete) {
			storageStrategy.deleteRecord(recordToDelete, writeToFile);
		}
	}

	// --------------------------------------------------

	@Override
	public void writeIfPossible() throws Exception {
		writeDocument(null, null);
	}

	// --------------------------------------------------
	// Tree
	// --------------------------------------------------

	@Override
	public void writeRootRecord(Record rootRecord, String path, TypeDefinition typeDefiniton) throws Exception {
		// Without a path the record becomes a new root through storageStrategy with no explicit
		// write here; with a path it is stored at that path and the document is then written if
		// possible.
		if (path == null) {
			storageStrategy.writeAsNewRootRecord(rootRecord, typeDefiniton);
		} else {
			storageStrategy.writeRecord(rootRecord, path, typeDefiniton);
			writeIfPossible();
		}
	}

	@Override
	public void updateRecordInTree(Record oldRecord, Record newRecord) throws Exception {
		Element root = getFileRootElement();
		PathSteps steps = newRecord.getSteps();
		// A missing path is created first, so updating a tree node also works for a node not yet
		// present; the record's children are then written into that element.
		Element pathElement = XmlUtils.getElement(root, steps);
		if (pathElement == null) {
			pathElement = XmlUtils.createElement(root, steps);
		}
		RecordWriter.writeChildren(newRecord, pathElement, true);
		writeIfPossible();
	}

	@Override
	@Deprecated
	public void insertTreeRecord(Record record, TypeDefinition typeDefinition) throws JDOMException, IOException {
		// Null steps are replaced by empty steps before lookup, and the record keeps these steps
		// afterwards.
		if (record.getSteps() == null) {
			record.setSteps(new PathSteps());
		}
		Element parentElement = XmlUtils.getElement(getTypeRootElement(typeDefinition.getName()), record.getSteps());
		Element element = new Element(typeDefinition.getName());
		DataUtilsIO.applyValues(typeDefinition, record, element, null);
		parentElement.addContent(element);
	}

	@Override
	@Deprecated
	public void insertTreeRecord(Record record) throws JDOMException, IOException {
		if (record.getSteps() == null) {
			record.setSteps(new PathSteps());
		}
		Element parentElement = XmlUtils.getElement(getTypeRootElement(null), record.getSteps());
		parentElement.addContent(record.getXML());
	}

	@Override
	@Deprecated
	public void deleteTreeRecord(Record recordToDelete) throws JDOMException, IOException {
		Element element = XmlUtils.getElement(getTypeRootElement(null), recordToDelete.getSteps());
		// A missing element is logged and ignored rather than thrown, which leaves the document
		// unchanged.
		if (element == null) {
			Log.error("Cannot find record to delete", recordToDelete, recordToDelete.getSteps());
			return;
		}
		element.detach();
	}

	@Override
	public boolean isDataSourceWithProjectFile() {
		return false;
	}

}
