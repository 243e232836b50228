/*
 * Reads content from Word (.docx) files with Apache POI. It offers table cells as records keyed by
 * column index, two-column tables as one field-per-row record per table, trimmed non-blank
 * paragraphs, and the XML of inline drawings. Each public method opens the file, reads what it
 * needs inside try-with-resources and closes the document again; getTable and getTables return
 * WordTable wrappers over POI tables taken from that document. An IOException while reading is
 * logged: the paragraph, drawing and table lists then come back empty, while readAsRecords turns
 * the null from getTable into a new IOException.
 */
package com.ralrebex.data.word;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGraphicalObjectData;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTInline;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDrawing;

/**
 * Read import from Word document
 */
public class WordUtils {

	/**
	 * Read a table as a single records (column indexes as field names, no first
	 * row as header).
	 * 
	 * @throws IOException
	 */
	public static List<Record> readAsRecords(File file) throws IOException {
		// Delegates to the index-based overload with the first table, index 0.
		return readAsRecords(file, 0);
	}

	/**
	 * Read records from a table. Using the column indexes as field names. The
	 * first row is not used as headers.
	 * 
	 * @param tableIndex
	 *            The (nth) table to read (default is 0)
	 * 
	 * @throws IOException
	 */
	public static List<Record> readAsRecords(File file, int tableIndex)
			throws IOException {

		List<Record> result = new ArrayList<>();

		// Returns null only when opening the file failed with an IOException; an index past the
		// last table is not caught there and throws IndexOutOfBoundsException from POI's table
		// list.
		WordTable table = WordUtils.getTable(file, tableIndex);
		if (table == null) {
			throw new IOException("Error reading word document");
		}

		int rowCount = table.getRowCount();

		for (int i = 0; i < rowCount; i++) {
			IImportRow row = table.getRows().get(i);
			
			// A null row still adds a null entry, so result index i always matches table row i.
			if (row == null) {
				result.add(null);
				continue;
			}
			
			Record record = new Record();
			
			int cellCount = row.getCellCount();
			for (int cellIndex = 0; cellIndex < cellCount; cellIndex++) {
				String text = row.getCellText(cellIndex);
				
				// Field names are the column indexes as strings, so a row with cells "Anna" and
				// "42" becomes a record with "0" = "Anna" and "1" = "42".
				record.setObjectValue("" + cellIndex, text);
			}

			result.add(record);
		}

		return result;
	}

	/**
	 * Read table as records of fields. All tables are read; the result contains
	 * one record per table. Assumes table layout: first column field names, second
	 * column values.
	 * 
	 * @throws IOException
	 */
	public static List<Record> readTables(File file)
			throws IOException {

		List<Record> result = new ArrayList<>();

		// An IOException inside getTables is only logged and gives an empty list, so this method
		// then returns an empty list instead of throwing.
		List<WordTable> tables = WordUtils.getTables(file);
		
		for (WordTable table : tables) {
			Record tableRecord = readTable(table);
			
			result.add(tableRecord);
		}

		return result;
	}

	/**
	 * Read the paragraphs of the word document. Empty/blank paragraphs are
	 * skipped.
	 */
	public static List<String> getParagraphs(File file) {

		List<String> result = new ArrayList<>();

		try (FileInputStream is = FileUtils.getInputStream(file);
				XWPFDocument doc = new XWPFDocument(is)) {

			List<XWPFParagraph> paragraphs = doc.getParagraphs();

			for (XWPFParagraph paragraph : paragraphs) {
				String text = paragraph.getText();
				// A null paragraph text is skipped the same way as blank text, and every stored
				// paragraph is trimmed.
				if (text == null) {
					continue;
				}

				text = text.trim();
				if (text.isEmpty()) {
					continue;
				}

				result.add(text);
			}

		} catch (IOException e) {
			// The error is logged and not rethrown, so callers get the paragraphs collected before
			// the failure, usually none.
			Log.error("Error reading word document", e);
		}

		return result;
	}

	/**
	 * Return all Word document drawings (as XML).
	 */
	public static List<String> getDrawingsXmls(File file) {

		List<String> result = new ArrayList<>();

		try (FileInputStream is = FileUtils.getInputStream(file);
				XWPFDocument doc = new XWPFDocument(is)) {

			List<XWPFParagraph> paragraphs = doc.getParagraphs();
			for (XWPFParagraph paragraph : paragraphs) {
				for (XWPFRun run : paragraph.getRuns()) {
					for (CTDrawing drawing : run.getCTR().getDrawingArray()) {
						// Only inline drawings are collected, because just the inline array of
						// each drawing element is read; each entry is the XML text of that
						// drawing's graphic data.
						for (CTInline ctInline : drawing.getInlineArray()) {
							CTGraphicalObjectData graphicData = ctInline
									.getGraphic().getGraphicData();
							String xmlText = graphicData.xmlText();
							result.add(xmlText);
						}
					}
				}
			}
			
		} catch (IOException e) {
			// The error is logged, not rethrown, so a failed read yields the drawings found so
			// far.
			Log.error("Error reading word document", e);
		}

		return result;
	}

	// utils
	// -------------------------------------------------------------------------

	private static Record readTable(WordTable table) throws IOException {

		int rowCount = table.getRowCount();

		// The label is kept across cells so that the value in column 1 is stored under the name
		// read from column 0 of the same row.
		String label = null;

		Record record = new Record();

		for (int i = 0; i < rowCount; i++) {
			IImportRow row = table.getRows().get(i);
			
			if (row == null) {
				continue;
			}

			int cellCount = row.getCellCount();
			for (int cellIndex = 0; cellIndex < cellCount; cellIndex++) {
				String text = row.getCellText(cellIndex);

				// A trailing colon is stripped from the label, so a row with cells "Name:" and
				// "Smith" stores "Smith" under "Name"; cells after column 1 are ignored.
				if (cellIndex == 0) {
					label = text;
					if (label == null) {
						// A null label stops reading the row, so its value cell is never stored
						// under a null field name.
						break;
					} 
					if (label.endsWith(":")) {
						label = label.substring(0, label.length() - 1);
					}
				}

				if (cellIndex == 1) {
					record.setStringValue(label, text);
				}
			}
		}

		return record;
	}
	
	private static WordTable getTable(File file, int index) {

		try (FileInputStream is = FileUtils.getInputStream(file);
				XWPFDocument doc = new XWPFDocument(is)) {

			// getTables().get(index) throws IndexOutOfBoundsException when the document has fewer
			// tables than index + 1, and that exception is not caught here.
			XWPFTable table = doc.getTables().get(index);
			
			return new WordTable(table);

		} catch (IOException e) {
			Log.error("Error reading word document", e);
		}

		return null;
	}

	private static List<WordTable> getTables(File file) {

		List<WordTable> result = new ArrayList<>();
		
		try (FileInputStream is = FileUtils.getInputStream(file);
				XWPFDocument doc = new XWPFDocument(is)) {

			for (XWPFTable table : doc.getTables()) {
				WordTable wordTable = new WordTable(table);
				
				result.add(wordTable);
			}
			
		} catch (IOException e) {
			// Logged only, so callers see an empty or partial list instead of an exception.
			Log.error("Error reading word document", e);
		}

		return result;
	}
	
}
