/*
 * Checks, by exact string comparison, the SQL text that SqlHelperSelect builds for reads: the
 * column list from getSelectStart and the full SELECT with its WHERE clause from createSelect. A
 * static block prepares one DataSourceParameters per SQL dialect. Each createSelect test builds
 * ReadConditions, passes them with the table name "blumen" and an empty condition list, and
 * compares the result with each dialect's expected text. The expected strings show that table and
 * column names come out upper-cased and that values stay as "?" placeholders. Dialects differ in
 * the row-id prefix, the LIKE escape literal, string concatenation and the length function. The
 * tests share only the static parameter objects, and none of them changes those objects.
 */
package com.ralrebex.data.sql.source;

import com.ralrebex.common.lang.L;
import com.ralrebex.data.constants.DataSourceBasicConstants;
import com.ralrebex.data.find.AbstractCondition;
import com.ralrebex.data.find.CountCondition;
import com.ralrebex.data.find.DateCondition;
import com.ralrebex.data.find.DoubleCondition;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.parameter.DataSourceParameters;
import com.ralrebex.data.parameter.SelectParameters;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

public class SqlHelperSelectTest {

	/**
	 * Default-provider parameters. Its expectations use plain "SELECT * FROM", CONCAT, LENGTH and
	 * a single-backslash ESCAPE literal.
	 */
	private static DataSourceParameters parametersDefault;

	private static DataSourceParameters parametersSqlite;

	/**
	 * MySQL and MariaDB are exercised only in the date LIKE test, where both expect the doubled
	 * backslash in the ESCAPE literal.
	 */
	private static DataSourceParameters parametersMysql;

	private static DataSourceParameters parametersMariaDB;

	/**
	 * MS SQL expects "+" for concatenation and LEN instead of LENGTH, but the same
	 * single-backslash escape as the default.
	 */
	private static DataSourceParameters parametersMSSQL;

	static {
		// The second constructor argument is null for every provider, so the only difference
		// between them is the SelectParameters chosen for the provider.
		parametersDefault = new DataSourceParameters(SelectParameters.DEFAULT, null);
		parametersSqlite = new DataSourceParameters(
			SelectParameters.get(DataSourceBasicConstants.SqlProvider.SQLite), null);
		// This flag is why every SQLite expectation begins with "SELECT ROWID as ID, ":
		// getSelectStart puts that alias before either "*" or the attribute list.
		parametersSqlite.setUseRowId(true);

		parametersMysql = new DataSourceParameters(
			SelectParameters.get(DataSourceBasicConstants.SqlProvider.MySQL), null);
		parametersMariaDB = new DataSourceParameters(
			SelectParameters.get(DataSourceBasicConstants.SqlProvider.MariaDB), null);
		parametersMSSQL = new DataSourceParameters(
			SelectParameters.get(DataSourceBasicConstants.SqlProvider.MsSQL), null);
	}

	@Test
	public void testCreateSelect_Id()
	{
		String expected = "SELECT ID FROM ";

		// The true flag asks for the ID column alone, so the column list is just "ID". The
		// trailing space after FROM is where createSelect later appends the table name.
		ReadSettings settings = new ReadSettings(true);
		String select = SqlHelperSelect.getSelectStart(parametersDefault, settings, null);

		Assert.assertEquals(expected, select);
	}

	@Test
	public void testCreateSelect_All()
	{
		String expected = "SELECT * FROM ";

		ReadSettings settings = new ReadSettings();
		// No setting is added, so all columns are selected with "*".
		String select = SqlHelperSelect.getSelectStart(parametersDefault, settings, null);

		Assert.assertEquals(expected, select);
	}

	@Test
	public void testCreateSelect_Attribute()
	{
		String expected = "SELECT ID, first, second FROM ";

		ReadSettings settings = new ReadSettings();
		// The helper puts ID in front of the given attributes, giving "ID, first, second". The
		// attribute text is copied as given and is not upper-cased, unlike table and column names
		// in createSelect.
		settings.add(ReadSetting.getAttributesOnly("first, second"));
		String select = SqlHelperSelect.getSelectStart(parametersDefault, settings, null);

		Assert.assertEquals(expected, select);
	}

	@Test
	public void testCreateSelect_AllSqlite()
	{
		String expected = "SELECT ROWID as ID, * FROM ";

		ReadSettings settings = new ReadSettings();
		String select = SqlHelperSelect.getSelectStart(parametersSqlite, settings, null);

		Assert.assertEquals(expected, select);
	}

	@Test
	public void testCreateSelect_AllSqlite_Attribute()
	{
		String expected = "SELECT ROWID as ID, first, second FROM ";

		ReadSettings settings = new ReadSettings();
		settings.add(ReadSetting.getAttributesOnly("first, second"));
		// For SQLite the ROWID alias takes the place of the plain ID column, so ID is not listed
		// twice: "ROWID as ID, first, second".
		String select = SqlHelperSelect.getSelectStart(parametersSqlite, settings, null);

		Assert.assertEquals(expected, select);
	}

	@Test
	public void testCreateSelect_KeineBedingungen()
	{
		String expected = "SELECT * FROM BLUMEN";

		ReadConditions conditions = new ReadConditions();
		List<AbstractCondition> conditionsList = new ArrayList<>();
		// With no conditions there is no WHERE, and the table name is upper-cased. The two null
		// arguments are passed the same way in every createSelect call here.
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);
	}

	@Test
	public void testCreateSelect_Textsuche()
	{
		// The clauses come out as text, number, date, although the conditions were added as date,
		// number, text, so the order follows the kind of condition, not the order of insertion.
		// Only the ignore-case text condition wraps both sides in UPPER, and the number column is
		// cast to VARCHAR so LIKE can match it.
		String expected = "SELECT * FROM BLUMEN WHERE "
			+ "UPPER(TEXT1) LIKE UPPER(?) ESCAPE '\\' AND "
			+ "CAST(STERNE1 AS VARCHAR) LIKE ? ESCAPE '\\' AND DATUM1 LIKE ? ESCAPE '\\'";

		String parameterValue = "dummy";

		ReadConditions conditions = new ReadConditions();
		// The same text value "dummy" feeds both a date and a double condition, and both become
		// LIKE comparisons rather than =, >= or <=.
		conditions.addDateCondition(new DateCondition(L.Ln.en, "datum1", parameterValue, false, false));
		conditions.addDoubleCondition(new DoubleCondition(L.Ln.en, "sterne1", parameterValue));
		conditions.addStringLikeIgnoreCaseCondition("text1", parameterValue);

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);


		Assert.assertEquals(expected, select);
	}

	@Test
	public void testCreateSelect_Datum_IstGleich()
	{
		String expected = "SELECT * FROM BLUMEN WHERE COLUMN1 = ?";
		// The SQLite variant differs only in the ROWID prefix; the WHERE part is identical for
		// both dialects.
		String expectedSQlite = "SELECT ROWID as ID, * FROM BLUMEN WHERE COLUMN1 = ?";

		// The concrete date never appears in the SQL, only "?", so any date gives the same
		// expected text.
		DateTime date1 = new DateTime(2018, 5, 9, 0, 0);

		// EQUALS on a date gives a bare "= ?" with no NULL branch, unlike the zero double and the
		// false boolean below.
		DateCondition condition = new DateCondition(ReadConditions.ConditionType.EQUALS, "column1", date1.toDate());
		ReadConditions conditions = new ReadConditions();
		conditions.addDateCondition(condition);

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);

		// conditionsList is reused for the second call without being cleared; the assertions check
		// only the SQL text.
		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersSqlite);
		Assert.assertEquals(expectedSQlite, select);
	}

	@Test
	public void testCreateSelect_Datum_Range()
	{
		String expected = "SELECT * FROM BLUMEN WHERE COLUMN1 >= ? AND COLUMN1 <= ?";
		String expectedSQlite = "SELECT ROWID as ID, * FROM BLUMEN WHERE COLUMN1 >= ? AND COLUMN1 <= ?";

		DateTime date1 = new DateTime(2018, 5, 9, 0, 0);
		DateTime date2 = new DateTime(2018, 5, 20, 0, 0);

		// FROM_DATE maps to ">=" and TO_DATE to "<=". The two clauses on the same column are
		// joined with AND in the order they were added, which forms a closed range.
		DateCondition condition1 = new DateCondition(ReadConditions.ConditionType.FROM_DATE, "column1", date1.toDate());
		DateCondition condition2 = new DateCondition(ReadConditions.ConditionType.TO_DATE, "column1", date2.toDate());
		ReadConditions conditions = new ReadConditions();
		conditions.addDateCondition(condition1);
		conditions.addDateCondition(condition2);

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersSqlite);
		Assert.assertEquals(expectedSQlite, select);
	}

	@Test
	public void testCreateSelect_Datum_GroesserGleich()
	{
		String expected = "SELECT * FROM BLUMEN WHERE COLUMN1 >= ?";
		String expectedSQlite = "SELECT ROWID as ID, * FROM BLUMEN WHERE COLUMN1 >= ?";

		DateTime date1 = new DateTime(2018, 5, 9, 0, 0);

		DateCondition condition = new DateCondition(ReadConditions.ConditionType.FROM_DATE, "column1", date1.toDate());
		ReadConditions conditions = new ReadConditions();
		conditions.addDateCondition(condition);

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersSqlite);
		Assert.assertEquals(expectedSQlite, select);
	}

	@Test
	public void testCreateSelect_Datum_KleinerGleich()
	{
		String expected = "SELECT * FROM BLUMEN WHERE COLUMN1 <= ?";
		String expectedSQlite = "SELECT ROWID as ID, * FROM BLUMEN WHERE COLUMN1 <= ?";

		DateTime date1 = new DateTime(2018, 5, 9, 0, 0);

		DateCondition condition = new DateCondition(ReadConditions.ConditionType.TO_DATE, "column1", date1.toDate());
		ReadConditions conditions = new ReadConditions();
		conditions.addDateCondition(condition);

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersSqlite);
		Assert.assertEquals(expectedSQlite, select);
	}

	@Test
	public void testCreateSelect_Datum_Like()
	{
		// In Java source "\\" is a single backslash, so escapeSingle is the SQL text ESCAPE '\'
		// and escapeDouble is ESCAPE '\\'. MySQL and MariaDB treat a backslash in a string literal
		// as an escape character by default, so they need the doubled form to denote one
		// backslash.
		String escapeSingle = "ESCAPE '\\'";
		String escapeDouble = "ESCAPE '\\\\'";

		String expected = "SELECT * FROM BLUMEN WHERE DATUM LIKE ? " + escapeSingle;
		String expectedSQlite = "SELECT ROWID as ID, * FROM BLUMEN WHERE DATUM LIKE ? " + escapeSingle;
		String expectedMsSQL = "SELECT * FROM BLUMEN WHERE DATUM LIKE ? " + escapeSingle;
		String expectedMysql = "SELECT * FROM BLUMEN WHERE DATUM LIKE ? " + escapeDouble;
		String expectedMariaDB = "SELECT * FROM BLUMEN WHERE DATUM LIKE ? " + escapeDouble;

		DateTime date1 = new DateTime(2018, 5, 9, 0, 0);

		// CONTAINS_TEXT turns the date condition into a LIKE match on the column, the same form
		// the text-valued date takes in the text-search test.
		DateCondition condition = new DateCondition(ReadConditions.ConditionType.CONTAINS_TEXT, "datum", date1.toDate());
		ReadConditions conditions = new ReadConditions();
		conditions.addDateCondition(condition);

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersSqlite);
		Assert.assertEquals(expectedSQlite, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersMSSQL);
		Assert.assertEquals(expectedMsSQL, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersMysql);
		Assert.assertEquals(expectedMysql, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersMariaDB);
		Assert.assertEquals(expectedMariaDB, select);
	}

	@Test
	public void testCreateSelect_Double_GroesserGleich()
	{
		String expected = "SELECT * FROM BLUMEN WHERE FRISCHE >= ?";
		String expectedSQlite = "SELECT ROWID as ID, * FROM BLUMEN WHERE FRISCHE >= ?";

		ReadConditions conditions = new ReadConditions();
		// EQUAL_OR_GREATER gives ">=" without a NULL branch, so rows whose FRISCHE is NULL are not
		// matched.
		conditions.addDoubleCondition("frische", 3d, ReadConditions.ConditionType.EQUAL_OR_GREATER);

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersSqlite);
		Assert.assertEquals(expectedSQlite, select);
	}

	@Test
	public void testCreateSelect_Double_Gleich_0()
	{
		String expected = "SELECT * FROM BLUMEN WHERE (FRISCHE is NULL OR FRISCHE = ?)";
		String expectedSQlite = "SELECT ROWID as ID, * FROM BLUMEN WHERE (FRISCHE is NULL OR FRISCHE = ?)";

		ReadConditions conditions = new ReadConditions();
		// Comparing a double with 0 adds "is NULL OR", so a NULL column counts as zero. The
		// parentheses keep that OR from mixing with further AND clauses.
		conditions.addDoubleCondition("frische", 0d, ReadConditions.ConditionType.EQUALS);

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersSqlite);
		Assert.assertEquals(expectedSQlite, select);
	}

	@Test
	public void testCreateSelect_Double_Ungleich()
	{
		String expected = "SELECT * FROM BLUMEN WHERE (FRISCHE is NULL OR FRISCHE != ?)";
		String expectedSQlite = "SELECT ROWID as ID, * FROM BLUMEN WHERE (FRISCHE is NULL OR FRISCHE != ?)";

		ReadConditions conditions = new ReadConditions();
		// NOT_EQUALS also admits NULL, so a NULL FRISCHE counts as different from 3. A bare "!="
		// in SQL would not match NULL rows.
		conditions.addDoubleCondition("frische", 3d, ReadConditions.ConditionType.NOT_EQUALS);

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersSqlite);
		Assert.assertEquals(expectedSQlite, select);
	}

	@Test
	public void testCreateSelect_Boolean_Gleich()
	{
		String expected = "SELECT * FROM BLUMEN WHERE AKTIV = ?";
		String expectedSQlite = "SELECT ROWID as ID, * FROM BLUMEN WHERE AKTIV = ?";

		ReadConditions conditions = new ReadConditions();
		// True gives a bare "= ?"; only the false and not-true cases below add the NULL branch.
		conditions.addBooleanIsCondition("aktiv", true);

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersSqlite);
		Assert.assertEquals(expectedSQlite, select);
	}

	@Test
	public void testCreateSelect_Boolean_Gleich_False()
	{
		String expected = "SELECT * FROM BLUMEN WHERE (AKTIV is NULL OR AKTIV = ?)";
		String expectedSQlite = "SELECT ROWID as ID, * FROM BLUMEN WHERE (AKTIV is NULL OR AKTIV = ?)";

		ReadConditions conditions = new ReadConditions();
		// Comparing with false includes NULL rows, so an unset AKTIV counts as false.
		conditions.addBooleanIsCondition("aktiv", false);

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersSqlite);
		Assert.assertEquals(expectedSQlite, select);
	}

	@Test
	public void testCreateSelect_Boolean_Ungleich()
	{
		String expected = "SELECT * FROM BLUMEN WHERE (AKTIV is NULL OR AKTIV != ?)";
		String expectedSQlite = "SELECT ROWID as ID, * FROM BLUMEN WHERE (AKTIV is NULL OR AKTIV != ?)";

		ReadConditions conditions = new ReadConditions();
		// "Is not true" is written as NULL or "!= ?", so both NULL and false rows match.
		conditions.addBooleanIsNotCondition("aktiv", true);

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersSqlite);
		Assert.assertEquals(expectedSQlite, select);
	}

	@Test
	public void testCreateSelect_Mehrfachauswahl()
	{
		// Each dialect wraps TYPEN in commas with its own concatenation syntax: CONCAT for the
		// default, || for SQLite and + for MS SQL. This puts every list element, the first and
		// last included, between two commas.
		String concatSql = "CONCAT(',', TYPEN, ',')";
		String concatSqlite = "(',' || TYPEN || ',')";
		String concatMsSQL = "(',' + TYPEN + ',')";

		// The count clause counts elements as commas plus one. For TYPEN "a,b,c", LENGTH is 5 and
		// the length without commas is 3, so 5 - 3 + 1 = 3. MS SQL uses LEN in place of LENGTH.
		String wherePart = " LIKE ? ESCAPE '\\' AND (LENGTH(TYPEN) - LENGTH(REPLACE(TYPEN, ',', '')) + 1) = 1";
		String wherePartMsSQL = " LIKE ? ESCAPE '\\' AND (LEN(TYPEN) - LEN(REPLACE(TYPEN, ',', '')) + 1) = 1";

		String expected = "SELECT * FROM BLUMEN WHERE " + concatSql + wherePart;
		String expectedSQlite = "SELECT ROWID as ID, * FROM BLUMEN WHERE " + concatSqlite + wherePart;
		String expectedMsSQL = "SELECT * FROM BLUMEN WHERE " + concatMsSQL + wherePartMsSQL;

		ReadConditions conditions = new ReadConditions();
		// The exact-equals condition on this list column becomes a LIKE against the comma-wrapped
		// column rather than "= ?". The count condition on the same column is joined after it with
		// AND, which limits matches to lists with exactly one element.
		conditions.addStringEqualsExactCondition("typen", "premium");
		conditions.addCountCondition(new CountCondition("typen", 1));

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		Assert.assertEquals(expected, select);

		// Only the default, MS SQL and SQLite dialects are checked for this case.
		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersMSSQL);
		Assert.assertEquals(expectedMsSQL, select);

		select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersSqlite);
		Assert.assertEquals(expectedSQlite, select);
	}

	@Test
	public void testCreateSelect_CountConditionBindsNoParameter()
	{
		// The count is written as a literal, so only the string condition is bound: one "?" and
		// one entry in the conditions list.
		ReadConditions conditions = new ReadConditions();
		conditions.addStringEqualsExactCondition("typen", "premium");
		conditions.addCountCondition(new CountCondition("typen", 1));

		List<AbstractCondition> conditionsList = new ArrayList<>();
		String select = SqlHelperSelect.createSelect("blumen", conditions, null, null, conditionsList, parametersDefault);

		// Removing every "?" and measuring how much shorter the text gets gives the number of
		// placeholders. A mismatch would mean createSelect either wrote a placeholder without
		// recording its condition or recorded a condition that has no placeholder.
		Assert.assertEquals(select.length() - select.replace("?", "").length(), conditionsList.size());
	}

}
