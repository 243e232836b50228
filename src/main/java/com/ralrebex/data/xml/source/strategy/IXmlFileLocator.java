package com.ralrebex.data.xml.source.strategy;

import com.ralrebex.common.data.Record;

import java.io.File;

/**
 * Maps records to the XML files that hold them, relative to a base directory.
 */
public interface IXmlFileLocator {

	/**
	 * 
	 * @param record
	 * @param refRecord
	 *            record that conditions may reference (or null)
	 * @return
	 */
	public File getFileForRecord(Record record, Record refRecord);

	public File getFileForRecords(Record parent);

	public void setBaseDirectory(File baseDirectory);

	public File getBaseDirectory();

}
