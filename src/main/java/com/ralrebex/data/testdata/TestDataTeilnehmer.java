/*
 * Seeds a data context with three teilnehmer and three kontakt records, then offers steps that
 * each change one kontakt. createTeilnehmer3Default must run first, since kontakt1 and kontakt3
 * read existing kontakt records by id. The public static strings hold the type and title values
 * the steps write.
 */
package com.ralrebex.data.testdata;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.process.DataHandle;

import org.joda.time.DateTime;

public class TestDataTeilnehmer {

	// base data
	private int TEILNEHMER_1 = 1;
	private int TEILNEHMER_2 = 2;

	private int KONTAKT_1 = 1;
	private int KONTAKT_3 = 3;

	public static String TYP_KONTAKT_A = "Telefonat";
	public static String TYP_KONTAKT_B = "Treffen";

	public static String TITEL_KONTAKT_1 = "Chat 1";
	public static String TITEL_KONTAKT_2 = "Chat 2";
	public static String TITEL_KONTAKT_3 = "Chat mit Teilnehmer2";

	public static String TITEL_KONTAKT_B = "Neuer Chat";


	/**
	 * Inserts the teilnehmer without history but the kontakt records with the normal insert;
	 * returns this so a change step can be chained.
	 */
	public TestDataTeilnehmer createTeilnehmer3Default(IDataContext context) throws Exception {

		Record record;

		// Creates Thomas1/Anders1 through Thomas3/Anders3, all with salutation Herr.
		for (int i = 1; i <= 3; i++) {
			record = TestDataProvider.createTeilnehmer(true, "Thomas" + i, "Anders" + i);
			DataHandle.insertIgnoreHistory(context, record);
		}

		// The kontakt ids are null, and the parent ids 1, 1 and 2 point to the first two
		// teilnehmer, so teilnehmer 1 owns two kontakt records and teilnehmer 2 owns one.
		record = TestDataProvider.createKontakt(null, TEILNEHMER_1, TYP_KONTAKT_A,
				new DateTime(2015, 1, 1, 1, 1 ,1).toDate(),
				TITEL_KONTAKT_1);
		DataHandle.insert(context, record);
		record = TestDataProvider.createKontakt(null, TEILNEHMER_1, TYP_KONTAKT_A,
				new DateTime(2015, 1, 5, 1, 1, 1).toDate(),
				TITEL_KONTAKT_2);
		DataHandle.insert(context, record);
		record = TestDataProvider.createKontakt(null, TEILNEHMER_2, TYP_KONTAKT_A,
				new DateTime(2015, 1, 15, 1, 1, 1).toDate(),
				TITEL_KONTAKT_3);
		DataHandle.insert(context, record);

		return this;
	}


	/**
	 * Reads kontakt 1, changes its type from Telefonat to Treffen, queues the update and writes it
	 * with performChanges; try-with-resources closes the handle even if a step throws.
	 */
	public void kontakt1(IDataContext context) throws Exception {
		try (DataHandle handle = DataHandle.create(context)) {
			Record kontakt = handle.readRecord(Kontakt.get(KONTAKT_1));
			kontakt.setStringValue(Kontakt.ATTR_TYP, TYP_KONTAKT_B);
			handle.addUpdate(kontakt);
			handle.performChanges();
		}
	}


	/**
	 * Same flow as kontakt1, but changes the title of kontakt 3 to TITEL_KONTAKT_B.
	 */
	public void kontakt3(IDataContext context) throws Exception {
		try (DataHandle handle = DataHandle.create(context)) {
			Record kontakt = handle.readRecord(Kontakt.get(KONTAKT_3));
			kontakt.setStringValue(Kontakt.ATTR_TITEL, TITEL_KONTAKT_B);
			handle.addUpdate(kontakt);
			handle.performChanges();
		}
	}

}
