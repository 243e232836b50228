/*
 * JUnit tests that pin down how DataUtils turns flat lists of Record objects into nested
 * RecordGroup trees, and how it parses a raw string into a typed attribute value. Each grouping
 * test builds appointment records through TestDataProvider and describes the grouping levels in a
 * GroupSettings made of GroupBySetting entries (field name, time-range config or null, ascending
 * flag). It then runs createGroupsByConfiguration with the German locale and checks group count,
 * names, order and membership. The tests share no state beyond the three time-range constants, so
 * they can run in any order.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordGroup;
import com.ralrebex.common.date.DateConstants.AttributeDataType;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.DateUtils.TimeRange;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.DataConstants.JavaDataType;
import com.ralrebex.data.group.GroupBySetting;
import com.ralrebex.data.group.GroupSettings;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.fields.BooleanFieldDefinition;

import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class DataUtilsTest {

	/**
	 * Time-range config strings passed as the second GroupBySetting argument to pick the date
	 * bucket size; string fields pass null there instead.
	 */
	private static final String GROUP_BY_MONTH = DataConstants.getTimeRangeConfigString(TimeRange.Month);
	private static final String GROUP_BY_DAY = DataConstants.getTimeRangeConfigString(TimeRange.Day);
	private static final String GROUP_BY_HOUR = DataConstants.getTimeRangeConfigString(TimeRange.Hour);

	@Test
	public void testGroupByDay() {
		Record termin1 = TestDataProvider.createTerminMitDatum(1, "Geld stinkt nicht - oder doch?", "01.10.2015");
		Record termin2 = TestDataProvider.createTerminMitDatum(2,
				"Gut ist nicht genug - Wege aus der Perfektionismusfalle", "06.10.2015");
		Record termin3 = TestDataProvider.createTerminMitDatum(3, "Die Verbraucherzentrale informiert über Geldanlagen",
				"12.11.2015");

		// A single level that makes one group per calendar day of "datum", in ascending order.
		GroupSettings settings = new GroupSettings();
		settings.addSetting(new GroupBySetting("datum", GROUP_BY_DAY, true));

		// Returns a root group whose subgroups form the first grouping level; every test here
		// passes null as the trailing argument.
		RecordGroup groups = DataUtils.createGroupsByConfiguration(Ln.de,
				Arrays.asList(termin1, termin2, termin3), settings, null);

		// Three distinct dates give three groups, named in dd.MM.yyyy form and ordered oldest
		// first.
		Assert.assertEquals(3, groups.getGroupCount());
		Assert.assertEquals("01.10.2015", groups.getSubgroup(0).getName());
		Assert.assertEquals("06.10.2015", groups.getSubgroup(1).getName());
		Assert.assertEquals("12.11.2015", groups.getSubgroup(2).getName());
	}


	/**
	 * @throws ParseException
	 */
	@Test
	public void testGroupByHour() throws ParseException {
		Record termin1 = TestDataProvider.createTerminMitDatumUhrzeit(1, "A", "01.10.2015, 11:15:00");
		Record termin2 = TestDataProvider.createTerminMitDatumUhrzeit(2, "B", "01.10.2015, 11:20:00");
		Record termin3 = TestDataProvider.createTerminMitDatumUhrzeit(3, "C", "02.10.2015, 10:10:10");
		Record termin4 = TestDataProvider.createTerminMitDatumUhrzeit(4, "D", "01.11.2015, 10:10:10");
		Record termin5 = TestDataProvider.createTerminMitDatumUhrzeit(5, "E", "01.11.2016, 10:10:10");

		GroupSettings settings = new GroupSettings();
		settings.addSetting(new GroupBySetting("datum", GROUP_BY_HOUR, true));

		RecordGroup groups = DataUtils.createGroupsByConfiguration(Ln.de,
				Arrays.asList(termin1, termin2, termin3, termin4, termin5), settings, null);

		// Buckets are per hour of a specific date, while the name shows only the hour. So 11:15
		// and 11:20 on 01.10.2015 share one "11:00" group, but the three 10:10:10 records on
		// different dates form three separate "10:00" groups: five records yield four groups in
		// chronological order.
		Assert.assertEquals(4, groups.getGroupCount());
		Assert.assertEquals("11:00", groups.getSubgroup(0).getName());
		Assert.assertEquals("10:00", groups.getSubgroup(1).getName());
		Assert.assertEquals("10:00", groups.getSubgroup(2).getName());
		Assert.assertEquals("10:00", groups.getSubgroup(3).getName());
	}

	/**
	 * @throws ParseException
	 */
	@Test
	public void testGroupByMonth() throws ParseException {
		Record termin1 = TestDataProvider.createTerminMitDatumUhrzeit(1, "B", "20.04.2015, 11:15:00");
		Record termin2 = TestDataProvider.createTerminMitDatumUhrzeit(2, "A", "10.04.2015, 11:20:00");
		Record termin3 = TestDataProvider.createTerminMitDatumUhrzeit(3, "D", "02.03.2016, 10:10:10");
		Record termin4 = TestDataProvider.createTerminMitDatumUhrzeit(4, "E", "07.03.2016, 10:10:10");
		Record termin5 = TestDataProvider.createTerminMitDatumUhrzeit(5, "C", "01.03.2016, 10:10:10");

		// Passing false as the ascending flag sorts month groups newest first, so March 2016
		// precedes April 2015 even though April records come first in the input.
		GroupSettings settings = new GroupSettings(
				new GroupBySetting("datum", GROUP_BY_MONTH, false));
		RecordGroup groups = DataUtils.createGroupsByConfiguration(Ln.de,
				Arrays.asList(termin1, termin2, termin3, termin4, termin5), settings, null);

		// Month buckets include the year, so March 2016 and April 2015 are separate groups, and
		// the five records yield two.
		Assert.assertEquals(2, groups.getGroupCount());
		RecordGroup groupMaerz = groups.getSubgroup(0);
		RecordGroup groupApril = groups.getSubgroup(1);

		// Month names are localized through Ln.de and followed by a two-digit year.
		Assert.assertEquals("März 16", groupMaerz.getName());
		Assert.assertEquals("April 15", groupApril.getName());

		Assert.assertEquals(3, groupMaerz.getRecords().size());
		Assert.assertEquals(2, groupApril.getRecords().size());

		// Inside a group, records keep their input order rather than being sorted by date: 02.03,
		// 07.03 and 01.03 stay in that sequence, as do 20.04 then 10.04.
		Assert.assertEquals(termin3.getDateValue("datum"), groupMaerz.getRecords().get(0).getDateValue("datum"));
		Assert.assertEquals(termin4.getDateValue("datum"), groupMaerz.getRecords().get(1).getDateValue("datum"));
		Assert.assertEquals(termin5.getDateValue("datum"), groupMaerz.getRecords().get(2).getDateValue("datum"));

		Assert.assertEquals(termin1.getDateValue("datum"), groupApril.getRecords().get(0).getDateValue("datum"));
		Assert.assertEquals(termin2.getDateValue("datum"), groupApril.getRecords().get(1).getDateValue("datum"));
	}

	/**
	 * @throws ParseException
	 */
	@Test
	public void testGroupByMonthAndDays() throws ParseException {
		Record termin3 = TestDataProvider.createTerminMitDatumUhrzeit(3, "D", "01.03.2016, 10:10:10");
		Record termin4 = TestDataProvider.createTerminMitDatumUhrzeit(4, "E", "07.03.2016, 10:10:15");
		Record termin5 = TestDataProvider.createTerminMitDatumUhrzeit(5, "C", "01.03.2016, 10:10:10");
		Record termin6 = TestDataProvider.createTerminMitDatumUhrzeit(6, "F", "07.03.2016, 10:10:10");
		Record termin7 = TestDataProvider.createTerminMitDatumUhrzeit(7, "g", "07.03.2016, 16:10:10");

		Record termin1 = TestDataProvider.createTerminMitDatumUhrzeit(1, "B", "20.04.2016, 11:15:00");
		Record termin2 = TestDataProvider.createTerminMitDatumUhrzeit(2, "A", "10.04.2016, 11:20:00");

		// Two levels on the same field, months first and then days within each month; the order of
		// the addSetting calls defines the nesting.
		GroupSettings settings = new GroupSettings();
		settings.addSetting(new GroupBySetting("datum", GROUP_BY_MONTH, true));
		settings.addSetting(new GroupBySetting("datum", GROUP_BY_DAY, true));

		RecordGroup groups = DataUtils.createGroupsByConfiguration(Ln.de,
				Arrays.asList(termin1, termin2, termin3, termin4, termin5, termin6, termin7), settings, null);

		Assert.assertEquals(2, groups.getGroupCount());
		RecordGroup groupMaerz = groups.getSubgroup(0);
		RecordGroup groupApril = groups.getSubgroup(1);

		Assert.assertEquals("März 16", groupMaerz.getName());
		Assert.assertEquals("April 16", groupApril.getName());

		// With a deeper level present, month groups hold no records of their own, and all records
		// sit in the day subgroups.
		Assert.assertEquals(0, groupMaerz.getRecords().size());
		Assert.assertEquals(0, groupApril.getRecords().size());


		RecordGroup groupMaerz01 = groupMaerz.getSubgroup(0);
		RecordGroup groupMaerz07 = groupMaerz.getSubgroup(1);

		// Day grouping ignores the time of day. 01.03 holds termin3 and termin5, and 07.03 holds
		// termin4, termin6 and termin7 despite their times of 10:10:15, 10:10:10 and 16:10:10.
		Assert.assertEquals(2, groupMaerz01.getRecordCount());
		Assert.assertEquals(3, groupMaerz07.getRecordCount());
	}

	/**
	 * @throws ParseException
	 */
	@Test
	public void testGroupByString() throws ParseException {
		Record termin1 = TestDataProvider.createTerminMitDatum(1, "Geld", "01.10.2015");
		Record termin2 = TestDataProvider.createTerminMitDatum(2, "Schuhe", "06.10.2015");
		Record termin3 = TestDataProvider.createTerminMitDatum(3, "Geld", "12.11.2015");

		GroupSettings settings = new GroupSettings();
		// A null time-range config groups by the plain string value, giving one group per distinct
		// title.
		settings.addSetting(new GroupBySetting("titel", null, true));
		RecordGroup groups = DataUtils.createGroupsByConfiguration(Ln.de, Arrays.asList(termin1, termin2, termin3),
				settings, null);

		Assert.assertEquals(2, groups.getGroupCount());
		Assert.assertEquals("Geld", groups.getSubgroup(0).getName());
		Assert.assertEquals("Schuhe", groups.getSubgroup(1).getName());
		// Duplicate titles collapse into one group: "Geld" appears twice, and that group gets both
		// records.
		Assert.assertEquals(2, groups.getSubgroup(0).getRecords().size());
		Assert.assertEquals(1, groups.getSubgroup(1).getRecords().size());
	}

	/**
	 * @throws ParseException
	 */
	@Test
	public void testGroupByStringNatural() throws ParseException {
		Record termin1 = TestDataProvider.createTerminMitDatum(1, "Geld", "01.10.2015");
		Record termin2 = TestDataProvider.createTerminMitDatum(2, "_Schuhe", "06.10.2015");
		Record termin3 = TestDataProvider.createTerminMitDatum(3, "geld", "12.11.2015");

		GroupSettings settings = new GroupSettings();
		settings.addSetting(new GroupBySetting("titel", null, true));
		RecordGroup groups = DataUtils.createGroupsByConfiguration(Ln.de, Arrays.asList(termin1, termin2, termin3),
				settings, null);

		// results appear as in natural locale sorting
		Assert.assertEquals(3, groups.getGroupCount());
		// Grouping is case-sensitive, so "Geld" and "geld" form separate groups; ascending order
		// puts "_Schuhe" before "geld" before "Geld".
		Assert.assertEquals("_Schuhe", groups.getSubgroup(0).getName());
		Assert.assertEquals("geld", groups.getSubgroup(1).getName());
		Assert.assertEquals("Geld", groups.getSubgroup(2).getName());
	}

	/**
	 * @throws ParseException
	 */
	@Test
	public void testGroupByStringNaturalDesc() throws ParseException {
		Record termin1 = TestDataProvider.createTerminMitDatum(1, "Geld", "01.10.2015");
		Record termin2 = TestDataProvider.createTerminMitDatum(2, "_Schuhe", "06.10.2015");
		Record termin3 = TestDataProvider.createTerminMitDatum(3, "geld", "12.11.2015");

		GroupSettings settings = new GroupSettings();
		settings.addSetting(new GroupBySetting("titel", null, false));
		RecordGroup groups = DataUtils.createGroupsByConfiguration(Ln.de, Arrays.asList(termin1, termin2, termin3),
				settings, null);

		// results appear as in natural locale sorting
		Assert.assertEquals(3, groups.getGroupCount());
		// The descending order is the exact reverse of the ascending one in the previous test.
		Assert.assertEquals("Geld", groups.getSubgroup(0).getName());
		Assert.assertEquals("geld", groups.getSubgroup(1).getName());
		Assert.assertEquals("_Schuhe", groups.getSubgroup(2).getName());
	}

	@Test
	public void testApplyValueParsed_Checkboxes() {
		// Checkbox notation maps "[ ]" to false and "[x]" to true. Any other input, including
		// empty and null, leaves the target boolean unset, so it reads back as null.
		testApplyValueParsed("[ ]", Boolean.FALSE);
		testApplyValueParsed("[x]", Boolean.TRUE);
		testApplyValueParsed("INVALID BOOLEAN", null);
		testApplyValueParsed("", null);
		testApplyValueParsed(null, null);
	}

	/**
	 * @throws ParseException
	 */
	@Test
	public void testGroupBy_Mit_PrefixSuffix() throws ParseException {
		Record termin1 = TestDataProvider.createTerminMitDatum(1, "Abendessen", "01.10.2015");
		Record termin2 = TestDataProvider.createTerminMitDatum(2, "Zeltfest", "06.10.2015");
		Record termin3 = TestDataProvider.createTerminMitDatum(3, "Abendessen", "12.11.2015");

		// The expected titles put a non-breaking space (char 160) wherever the prefix and suffix
		// in the setting contain "~", joining prefix, value and suffix.
		String expected1 = "Veranstaltung:" + (char) 160 + "Abendessen" + (char) 160 + "öffentlich";
		String expected2 = "Veranstaltung:" + (char) 160 + "Zeltfest" + (char) 160 + "öffentlich";

		// The arguments after the ascending flag carry the prefix and suffix wrapped around the
		// group value, plus the field's data type.
		GroupBySetting setting = new GroupBySetting("titel", null, true, "Veranstaltung:~", "~öffentlich", true,
				JavaDataType.STRING);
		GroupSettings settings = new GroupSettings();
		settings.addSetting(setting);

		RecordGroup groups = DataUtils.createGroupsByConfiguration(Ln.de,
				Arrays.asList(termin1, termin2, termin3), settings, null);

		Assert.assertEquals(2, groups.getGroupCount());

		// The decorated text is read from the title's display value, while grouping still follows
		// the raw title, giving two groups for three records.
		String displayValue1 = groups.getSubgroup(0).getTitle().getTitleDisplayValue();
		String displayValue2 = groups.getSubgroup(1).getTitle().getTitleDisplayValue();

		Assert.assertEquals(expected1, displayValue1);
		Assert.assertEquals(expected2, displayValue2);
	}

	// PRIVATE

	private void testApplyValueParsed(String value, Object expected) {
		// Fresh records are created on each call, so every case starts from a target without any
		// "field_bool" value, and a null result means nothing was written.
		Record sourceRecord = new Record();
		Record targetRecord = new Record();

		String ATTR1 = "bool1";

		// The parsed value is stored under the attribute's own name "field_bool", not under the
		// source key "bool1"; the attribute also supplies the BOOLEAN target type.
		TypeAttribute attribute = new TypeAttribute("field_bool", null, AttributeDataType.BOOLEAN,
				new BooleanFieldDefinition(null, null));

		sourceRecord.setStringValue(ATTR1, value);
		DataUtils.applyValueParsed(null, sourceRecord, ATTR1, targetRecord, attribute);

		Boolean parsedValue = targetRecord.getBooleanValue("field_bool");

		Assert.assertEquals(expected, parsedValue);
	}

	@Test
	public void testCreateGroups_NullValuesFirst() {
		// These records get only an id and a type name, and withoutValue never receives a "titel".
		Record withoutValue = new Record(1L, "termin");
		Record withValue1 = new Record(2L, "termin");
		withValue1.setStringValue("titel", "Geld");
		Record withValue2 = new Record(3L, "termin");
		withValue2.setStringValue("titel", "Geld");

		// createGroups splits the flat list by the "titel" value and returns plain lists rather
		// than RecordGroup objects; the two "Geld" records share one list.
		List<List<Record>> groups = DataUtils.createGroups(Arrays.asList(withoutValue, withValue1, withValue2), "titel");

		// The record without a value forms its own group ahead of the "Geld" run.
		Assert.assertEquals(2, groups.size());
		Assert.assertEquals(1, groups.get(0).size());
		Assert.assertEquals(2, groups.get(1).size());
	}

}
