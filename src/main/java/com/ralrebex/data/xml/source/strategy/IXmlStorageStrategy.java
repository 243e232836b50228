package com.ralrebex.data.xml.source.strategy;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.jdom2.Element;

/**
 * Decides where records live in XML documents and how those documents are read and written.
 */
public interface IXmlStorageStrategy {

	/**
	 * Get the parent element (direct parent) for a new record.
	 * 
	 * @param record
	 * @return
	 */
	public Element getRecordParentElement(Record record, Record refRecord);

	/**
	 * Get the element for an existing record
	 * 
	 * @param record
	 * @return
	 */
	public Element getRecordElement(Record record);

	public Element getRootElement(String rootElementName);

	public List<Element> getAllRecordElements(ReadConditions conditions, String typeName);

	public List<Element> getChildElements(Record record, String typeName);

	public void storeRecord(Record record);

	public void deleteRecord(Record record, boolean writeNow) throws IOException;

	/**
	 * Write to a record-specific document
	 * 
	 * @param record
	 * @param refRecord
	 */
	public void writeRecordDocument(Record record, Record refRecord) throws IOException;

	public void writeAsNewRootRecord(Record newRecord, TypeDefinition typeDefinition);

	/**
	 * Write a record as part of a specified file. The detailed filename may be processed, so the original filename must be given.
	 * 
	 * @param newRecord
	 *            record to write
	 * @param path
	 *            path the data source is focused one (can be null)
	 * @param typeDefinition
	 */
	void writeRecord(Record newRecord, String path, TypeDefinition typeDefinition);

	/**
	 * Implementations may throw when the value is not available.
	 */
	public long getPersistentLastModified();

	/**
	 * Implementations may return -1 when no single persistent file exists.
	 */
	public long getPersistentFileLength();

	public String getFileHashMD5();

	/**
	 * Returns the next free id for the type. Implementations may use different counters for root
	 * types and for types with a parent.
	 */
	public Long getNextId(String typeName, String idName, boolean hasParent) throws Exception;;

	public boolean isAttachedToParentElement(String typeName);

	public boolean hasSingleRootElement();

	/**
	 * Lets the strategy override the caller's writeNow flag.
	 */
	public boolean getWriteNow(boolean writeNow);

	public void setBaseDirectory(File baseDirectory);

	/**
	 * reset cached information
	 */
	public void resetCache();
}
