/*
 * Loads two CSV test fixtures from the read-only "testdaten" directory and turns each line into a
 * Record: participants with id, salutation, names and birth date, and contacts tied to a parent id
 * with type, date and title. Both readers split the whole text on newlines and each line on
 * commas, with no quoting or header handling.
 */
package com.ralrebex.data.excel.input;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TestDataFromFiles {

	public static List<Record> readTeilnehmer40() throws ParseException, IOException {
		List<Record> result = new ArrayList<Record>();

		File readonlyDirectory = JUnitTestsConstants.getReadonlyDirectory("testdaten");
		File filePersons = new File(readonlyDirectory, "teilnehmer_40x.csv");
		String fileText = FileUtils.readFile(filePersons);
		// Trailing empty lines are dropped by split, but an empty line inside the file makes
		// Long.parseLong fail with a NumberFormatException.
		String[] lines = fileText.split("\n");

		for (String line : lines) {
			String[] parts = line.split(",");

			Record record = new Record("teilnehmer");
			record.setId(Long.parseLong(parts[0]));
			// Column 1 is not read; columns 2 to 4 fill anrede, vorname and name.
			record.setStringValue("anrede", parts[2]);
			record.setStringValue("vorname", parts[3]);
			record.setStringValue("name", parts[4]);

			record.setDateValue("geburtsdatum", DateUtils.parseDateLocalUserInput(L.Ln.de, parts[5]));

			result.add(record);
		}

		return result;
	}

	public static List<Record> readTeilnehmerKontakte() throws ParseException, IOException {
		List<Record> result = new ArrayList<Record>();

		File readonlyDirectory = JUnitTestsConstants.getReadonlyDirectory("testdaten");
		String fileName = "teilnehmer_kontakte.csv";
		File filePersons = new File(readonlyDirectory, fileName);
		String fileText = FileUtils.readFile(filePersons);
		String[] lines = fileText.split("\n");

		for (String line : lines) {
			String[] parts = line.split(",");

			String parentIdString = parts[1];

			Record record = new Record("kontakt");
			record.setId(Long.parseLong(parts[0]));
			if (parentIdString != null) {
				record.setParentId(Long.parseLong(parentIdString));
			}
			record.setStringValue("typ", parts[2]);

			// Unlike the participant reader, this parses with parseDateLocal and converts its
			// result via toDate() before storing it.
			record.setDateValue("datum", DateUtils.parseDateLocal(L.Ln.de, parts[3]).toDate());

			record.setStringValue("titel", parts[4]);

			result.add(record);
		}

		return result;
	}

}
