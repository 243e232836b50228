/*
 * Builds in-memory Record objects with fixed sample values for several record types: termin,
 * teilnehmer, kontakt, timesheet, hotel and others. Each factory creates a Record by type name and
 * fills its fields through typed setters. Date strings are parsed in German day.month.year order
 * through DateUtils with L.Ln.de. Nothing is persisted here; callers such as TestDataTeilnehmer
 * insert the results through DataHandle.
 */
package com.ralrebex.data.testdata;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class TestDataProvider {


	/**
	 * Returns five termin records with ids 1 to 5 in ascending date order, each date parsed from a
	 * German-format string such as "01.02.2014".
	 */
	public static List<Record> createTermine() {
		List<Record> result = new ArrayList<>();
		result.add(createTermin(1, "Training", DateUtils.parseDateLocal(L.Ln.de, "01.02.2014")));
		result.add(createTermin(2, "Geburtstag", DateUtils.parseDateLocal(L.Ln.de, "05.06.2014")));
		result.add(createTermin(3, "Fußballspiel", DateUtils.parseDateLocal(L.Ln.de, "01.09.2014")));
		result.add(createTermin(4, "Klassentreffen", DateUtils.parseDateLocal(L.Ln.de, "06.10.2014")));
		result.add(createTermin(5, "Weihnachtsmarkt", DateUtils.parseDateLocal(L.Ln.de, "06.12.2014")));
		return result;
	}


	public static Record createTeilnehmer(boolean herr, String vorname, String nachname) {
		Record record = new Record(Teilnehmer.NAME);
		record.setStringValue("anrede", herr ? "Herr" : "Frau");
		record.setStringValue("vorname", vorname);
		record.setStringValue("name", nachname);
		// The Date constructor counts years from 1900 and months from zero, so (100, 2, 2) is 2
		// March 2000; every teilnehmer gets this same birth date.
		record.addSubValue("geburtsdatum", new Date(100, 2, 2));
		return record;
	}


	/**
	 * Fills a datentypen record with one value per field kind; only name and the two dates come
	 * from the caller, and "zeit" is fixed at 14:04:08 on 1 January 2015.
	 */
	public static Record createDatentyp(String name, DateTime geburtsdatum, DateTime erstellt) {
		Record record = new Record("datentypen");
		record.setStringValue("name", name);
		record.setStringValue("beschreibung", "zeile1\nzeile2\nzeile3");
		record.setDateValue("geburtsdatum", geburtsdatum.toDate());
		record.setDateValue("zeit", new DateTime(2015, 1, 1, 14, 4, 8).toDate());
		record.setDateValue("erstellt", erstellt.toDate());
		record.setStringValue("grafik", "hallo.png");
		record.setStringValue("icon", "man.png");
		record.setStringValue("aufzaehlung", "Wert1, Wert2");
		record.setBooleanValue("aktiv", true);
		record.setBooleanValue("premium", false);
		record.setStringValue("link", "http://www.beispiel.example");
		record.setStringValue("kommentare", "Kommentar1~Kommentar2~Kommentar3");
		record.setStringValue("mehrfach_liste", "a,b");
		record.setStringValue("mehrfach_check", "two,three");
		return record;
	}


	/**
	 * Fills a feldtypen record like createDatentyp, with caller-supplied grafik and three fixed
	 * numeric punkte values in place of the multi-select fields.
	 */
	public static Record createRecordFeldtypen(String name, DateTime geburtsdatum, DateTime erstellt,
			String grafik) {
		Record record = new Record("feldtypen");
		record.setStringValue("name", name);
		record.setStringValue("beschreibung", "zeile1\nzeile2\nzeile3");
		record.setDateValue("geburtsdatum", geburtsdatum.toDate());
		record.setDateValue("erstellt", erstellt.toDate());
		record.setDateValue("zeit", new DateTime(2015, 1, 1, 14, 4, 8).toDate());
		record.setBooleanValue("aktiv", true);
		record.setBooleanValue("premium", false);
		record.setStringValue("grafik", grafik);
		record.setStringValue("icon", "male.png");
		record.setDoubleValue("punkte1", 2.0);
		record.setDoubleValue("punkte2", 10.0);
		record.setDoubleValue("punkte3", 4.0);
		record.setStringValue("aufzaehlung", "Wert1, Wert2");
		record.setStringValue("link", "http://www.google.de");
		record.setStringValue("kommentare", "Kommentar1~Kommentar2~Kommentar3");
		return record;
	}


	/**
	 * Builds a minimal feldtypen record with only a name and a fixed comments value.
	 */
	public static Record createFeldtyp(String name) {
		Record record = new Record("feldtypen");
		record.setStringValue("name", name);
		record.setStringValue("comments", "mycomment");
		return record;
	}


	/**
	 * Sets the id and a key string derived from it, so id 3 gives "termin-Nr_3"; the title is
	 * stored with addChild rather than setStringValue.
	 */
	public static Record createTermin(long id, String titel, DateTime datum) {
		Record record = new Record("termin");
		record.setId(id);
		record.setKeyString("termin-Nr_" + id);
		record.addChild("titel", titel);
		record.setDateValue("datum", datum.toDate());
		return record;
	}


	/**
	 * Parses a date-only string such as "05.06.2014" in German order, then delegates to the Date
	 * overload.
	 */
	public static Record createTerminMitDatum(long id, String titel, String datum) {
		return createTerminMitDatum(id, titel, DateUtils.parseDateLocal(L.Ln.de, datum).toDate());
	}


	/**
	 * Parses a combined date and time string, which may throw ParseException, then delegates to
	 * the Date overload.
	 */
	public static Record createTerminMitDatumUhrzeit(long id, String titel, String datumUhrzeit)
			throws ParseException {
		return createTerminMitDatum(id, titel, DateUtils.parseDatetime(L.Ln.de, datumUhrzeit));
	}


	/**
	 * Builds the same id and key string as createTermin, but stores the title with setStringValue
	 * and takes the date as a java.util.Date.
	 */
	public static Record createTerminMitDatum(long id, String titel, Date datum) {
		Record record = new Record("termin");
		record.setId(id);
		record.setKeyString("termin-Nr_" + id);
		record.setStringValue("titel", titel);
		record.setDateValue("datum", datum);
		return record;
	}


	/**
	 * Links the kontakt to its owning teilnehmer through setParentInfo with parentId; id is a
	 * Long, so callers may pass null, as TestDataTeilnehmer does.
	 */
	public static Record createKontakt(Long id, long parentId, String typ, Date datum, String titel) {
		Record record = new Record(Kontakt.NAME);
		record.setId(id);
		record.setParentInfo(Teilnehmer.NAME, parentId);
		record.setKeyString("kontakt-Nr_" + id);
		record.setStringValue(Kontakt.ATTR_TYP, typ);
		record.setDateValue("datum", datum);
		record.setStringValue(Kontakt.ATTR_TITEL, titel);
		return record;
	}


	public static Record createDataformatsType(long id, String text, Date datum, Boolean truefalse,
			Date datumzeit, Double doublewert, Long longwert) {
		Record record = new Record("dataformats");
		// An id of -1 skips both the id and all four text fields, so only the date, boolean,
		// double and long values are set; otherwise each text field gets text plus the id, e.g.
		// "abc" with id 7 gives "abc7".
		if (id != -1L) {
			record.setId(id);
			record.setStringValue("text500", text + id);
			record.setStringValue("text4000", text + id);
			record.setStringValue("textMedium", text + id);
			record.setStringValue("textLong", text + id);
		}
		record.setDateValue("datum", datum);
		record.setBooleanValue("truefalse", truefalse);
		record.setDoubleValue("doublewert", doublewert);
		record.setLongValue("longwert", longwert);
		return record;
	}


	/**
	 * Returns four timesheet records over two days, each with a start time and a duration given as
	 * hh:mm.
	 */
	public static List<Record> createTimesheets() throws ParseException {
		List<Record> result = new ArrayList<>();
		result.add(createTimesheet(1, "01.06.2016", "10:27", "02:30"));
		result.add(createTimesheet(2, "01.06.2016", "14:35", "02:10"));
		result.add(createTimesheet(3, "02.06.2016", "10:10", "02:07"));
		result.add(createTimesheet(4, "02.06.2016", "12:51", "03:20"));
		return result;
	}


	public static Record createHotel(String name) {
		Record record = new Record("hotel");
		record.setStringValue("name", name);
		return record;
	}


	public static Record createHotelAusstattungsmerkmal(String titel, String uploadGrafik, String icon) {
		Record record = new Record("ausstattungsmerkmal");
		record.setStringValue("grafik", uploadGrafik);
		record.setStringValue("titel", titel);
		record.setStringValue("icon", icon);
		return record;
	}


	/**
	 * Prefixes each time with the fixed date 01.01.1970 and appends seconds, so "10:27" is parsed
	 * as "01.01.1970, 10:27:00"; the duration "02:30" is stored the same way, as a time of day on
	 * that date.
	 */
	private static Record createTimesheet(long id, String datum, String uhrzeit, String dauer)
			throws ParseException {
		Record record = new Record("timesheet");
		record.setId(id);
		record.setDateValue("datum",
				DateUtils.parseDateLocal(L.Ln.de, datum).toDate());
		record.setDateValue("uhrzeit",
				DateUtils.parseDatetime(L.Ln.de, "01.01.1970, " + uhrzeit + ":00"));
		record.setDateValue("dauer",
				DateUtils.parseDatetime(L.Ln.de, "01.01.1970, " + dauer + ":00"));
		return record;
	}

}
