/*
 * Contract for a byte store keyed by strings. It covers adding, updating, deleting and reading
 * values, prefix scans, persisting with writeToFile and readFromFile, compaction, and per-type id
 * and position counters. KeyValueUtil treats a null from getBinPart as a missing key.
 */
package com.ralrebex.data.keyvalue.source.strategy;

import com.ralrebex.data.binary.file.content.TocEntry;

import java.util.List;

public interface IKeyValueStrategy {

	public void addValue(String key, byte[] value) throws Exception;

	public void deleteValue(String key) throws Exception;

	public byte[] getBinPart(String key) throws Exception;

	/**
	 * get all values whose key starts with given string
	 *
	 * @param startWith
	 * @return
	 * @throws Exception
	 */
	public List<byte[]> getStartWith(String startWith) throws Exception;

	public void writeToFile() throws Exception;

	public void readFromFile() throws Exception;

	public String getContentToString();

	public String getContentReadable();

	public String getFileContentOverview();

	public void updateValue(String key, byte[] newBytes) throws Exception;

	/**
	 * The returned entry can be handed to replaceData to overwrite stored data in place under a
	 * new key.
	 */
	public TocEntry findGoodPosition(int keyLength, int dataLength);

	public void replaceData(TocEntry existingTocEntry, String newKey, byte[] newBytes) throws Exception;

	public long getPersistentLastModified();

	public long getPersistentFileLength();

	public String getFileHashMD5();

	/**
	 * The shown implementation returns 1 when cleanup is advised and 0 otherwise.
	 */
	public int isCleanupNeeded() throws Exception;

	public void cleanup() throws Exception;

	/**
	 * KeyValueUtil reads ids 0 through this value minus one for a type.
	 */
	public long getNextId(String typeName) throws Exception;

	public double getNextPosition(String typeName) throws Exception;

}
