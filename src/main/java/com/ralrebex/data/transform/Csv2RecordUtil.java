/*
 * Parses CSV text into Records whose fields are first keyed by 1-based column number. Parsing
 * stops at the first row the parser cannot read, and the records read so far are returned with
 * that error. An optional heading row is then decided by the caller or by a similarity heuristic.
 * Once chosen, that row is removed and its values become the field names of the remaining records.
 */
package com.ralrebex.data.transform;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.copy_export.CsvOptions;
import com.ralrebex.common.copy_export.ImportExportConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.errors.RecordResult;
import com.ralrebex.data.text.TextSimilarity;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;

public class Csv2RecordUtil {

	public static RecordResult readFromCsv(String text, CsvOptions options, boolean detectHeadings,
			boolean hasHeadingsLine, List<String> columnNamesMappable) {
		// Null text gives an empty result rather than an error.
		if (text == null) {
			return RecordResult.create(null);
		}

		Iterable<CSVRecord> records = null;
		Iterator<CSVRecord> recordsIterator = null;
		try {
			CSVFormat format = ImportExportConstants.getFormat(options);
			records = format.parse(new StringReader(text));
			recordsIterator = records.iterator();
		} catch (IOException e) {
			Log.error("Error reading csv data", e);
			// -1 marks a failure before any row was read.
			return RecordResult.create(e.getMessage(), -1, null);
		}

		RecordResult result = readRecords(recordsIterator);

		if (detectHeadings) {

			// With detectHeadings, the caller's hasHeadingsLine is overwritten by the heuristic's
			// answer.
			hasHeadingsLine = hasHeadingsLine(result.getRecords());

			if (!hasHeadingsLine) {
				// Even when the heuristic says no, the first row counts as headings if at least
				// one of its values is found in columnNamesMappable.
				if ((columnNamesMappable != null) && !result.getRecords().isEmpty()) {

					List<String> headings = result.getRecords().get(0).getStringValuesOnly();
					int numberOfMatches = ListUtils.getNumberOfMatches(columnNamesMappable, headings);
					if (numberOfMatches > 0) {
						// first row contains known column names, treat it as heading line
						hasHeadingsLine = true;
					}
				}
			}
		}

		if (hasHeadingsLine && !result.getRecords().isEmpty()) {
			List<String> headings = result.getRecords().get(0).getStringValuesOnly();
			// The heading row is removed before renaming, so it never shows up as a data record.
			result.getRecords().remove(0);
			applyHeadings(result.getRecords(), headings);
			result.setHeadingsDetected(true);
		}

		return result;
	}

	private static RecordResult readRecords(Iterator<CSVRecord> iterator) {

		List<Record> recordsCreated = new ArrayList<>();

		// Starts at -1 so the first pass makes it 0; i + 1 is then the 1-based number of the row
		// being read.
		int i = -1;
		Map<Integer, String> columnKeys = new HashMap<>();
		while (true) {
			i++;

			Record newRecord = new Record();

			Pair<Boolean, String> hasNext = hasNext(iterator);
			if (hasNext.getSecond() != null) {

				// A parse error stops reading; the records already built are returned along with
				// the message and the failing row number.
				return RecordResult.create(hasNext.getSecond(), (i + 1), recordsCreated);

			} else if (hasNext.getFirst()) {
				// continue
			} else {

				return RecordResult.create(recordsCreated);
			}

			CSVRecord record = null;
			try {
				record = iterator.next();
			} catch (Exception e) {
				Log.warning("Cannot read record of CSV", e.getMessage());
				// A row that cannot be fetched is skipped, but i has already counted it, so later
				// row numbers still match the input.
				continue;
			}

			int col = 1;
			for (Iterator<String> it = record.iterator(); it.hasNext();) {
				String value = it.next();
				// replace empty values to null
				if (value.isEmpty()) {
					value = null;
				}

				addValueToRecord(newRecord, columnKeys, col, value);
				col++;
			}

			recordsCreated.add(newRecord);
		}

	}

	/**
	 * Stores the value under the column's key, currently always the column number as text, e.g.
	 * column 3 gets key "3".
	 */
	private static void addValueToRecord(Record newRecord, Map<Integer, String> columnKeys, int col, String value) {
		String headingText = columnKeys.get(col);
		if (headingText == null) {
			// use the column number as key
			headingText = "" + col;
			columnKeys.put(col, headingText);
		}

		newRecord.setStringValue(headingText, value);
	}

	private static void applyHeadings(List<Record> records, List<String> headingsInText) {

		for (Record record : records) {
			int i = 1;
			for (String heading : headingsInText) {
				String key = "" + i;

				if (heading != null) {
					// Numeric key "i" becomes the i-th heading; a null heading leaves that column
					// under its number.
					record.renameFirstChild(key, heading);
				}

				i++;
			}
		}
	}

	/**
	 * Guesses whether row 0 is a heading row. With two rows it needs a normalised distance of at
	 * least 0.85 between them. With more rows it sums each row's distance to row 0 and compares
	 * that with the sum of distances between neighbouring rows. Headings are assumed when rows
	 * resemble each other more than they resemble row 0. Fewer than two rows never count as having
	 * headings.
	 */
	protected static boolean hasHeadingsLine(List<Record> records) {

		if (records.size() < 2) {
			return false;
		}

		Record first = records.get(0);
		List<String> firstRecordStrings = first.getStringValuesOnly();

		if (records.size() == 2) {

			Record record = records.get(1);
			List<String> recordStrings = record.getStringValuesOnly();

			double distance = TextSimilarity.getDistanceNormalized(firstRecordStrings, recordStrings);
			return ((distance >= 0.85) ? true : false);
		} else {

			int distanceToFirst = 0;
			int distanceOfRecords = 0;
			int lastRowDistance = -1;
			for (int i = 1; i < records.size(); i++) {

				Record record = records.get(i);
				List<String> recordStrings = record.getStringValuesOnly();

				int distance = TextSimilarity.getDistance(firstRecordStrings, recordStrings);
				distanceToFirst += distance;

				if (i != 1) {
					Record recordBefore = records.get(i - 1);
					List<String> recordBeforeStrings = recordBefore.getStringValuesOnly();

					int recordDistance = TextSimilarity.getDistance(recordStrings, recordBeforeStrings);
					distanceOfRecords += recordDistance;
					lastRowDistance = recordDistance;

					// Stops after row 15, so at most the first 16 records are examined.
					if (i > 14) {
						break;
					}
				}
			}

			// Counting the last neighbour distance twice gives both sums the same number of terms.
			// For example, with three rows each 10 away from row 0 and 4 from each other, the sums
			// are 20 and 8, so 12 > 0 means headings.
			distanceOfRecords += lastRowDistance;

			int difference = distanceToFirst - distanceOfRecords;

			return (difference > 0) ? true : false;
		}
	}

	/**
	 * Returns (hasNext, null) on success, or (null, message) when the parser throws while looking
	 * ahead.
	 */
	private static Pair<Boolean, String> hasNext(Iterator<CSVRecord> iterator) {

		boolean hasNext = false;
		try {
			hasNext = iterator.hasNext();
		} catch (Exception e) {
			// The warning is suppressed during JUnit runs; the message is still returned.
			if (!Environment.IS_JUNIT_EXECUTION) {
				Log.warning("Cannot read next record of CSV", e.getMessage());
			}
			return new Pair<Boolean, String>(null, e.getMessage());
		}

		return new Pair<Boolean, String>(hasNext, null);
	}

}
