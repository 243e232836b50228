/*
 * Builds two fixed, nested DataTables trees of participant records for the group export tests.
 * Each method creates records with TestDataProvider.createTeilnehmer and wraps them in DataTable
 * objects. Each table uses the "teilnehmer" type definition from the MiscDataAccess singleton. The
 * tables are nested under titled DataTables containers, which are added to an untitled root. The
 * first tree has one level of groups, and the second has two.
 */
package com.ralrebex.htmlclient.operations.export.groups;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.dataclasses.table.DataTables;

import java.util.Arrays;

public class ExportDataGroupsHelper {
	
	/**
	 * Returns a root with two groups: "Teilnehmer A" with one record (Robert Brunner) and
	 * "Teilnehmer B" with two (Angelika Schön, Agathe Zucker). Here the titles are set on the
	 * DataTables containers, not on the tables inside them.
	 */
	public static DataTables getTeilnehmer_zweiGruppen() {
		Record teilnehmer1 = TestDataProvider.createTeilnehmer(true, "Robert", "Brunner");
		Record teilnehmer2 = TestDataProvider.createTeilnehmer(false, "Angelika", "Schön");
		Record teilnehmer3 = TestDataProvider.createTeilnehmer(false, "Agathe", "Zucker");

		// fill data tables
		
		DataTables dataTables = new DataTables();
		
		DataTables group1data = new DataTables();
		DataTables group2data = new DataTables();
		
		// One variable is reused for both tables, because each table is added to its group before
		// the variable is reassigned.
		DataTable table;
		
		table = new DataTable(MiscDataAccess.getInstance().getTypeDefinition("teilnehmer"), Arrays.asList(teilnehmer1), null);		
		group1data.setTitle("Teilnehmer A");
		group1data.addTable(table);

		table = new DataTable(MiscDataAccess.getInstance().getTypeDefinition("teilnehmer"), Arrays.asList(teilnehmer2, teilnehmer3), null);
		group2data.setTitle("Teilnehmer B");
		group2data.addTable(table);
		
		dataTables.addSubTable(group1data);
		dataTables.addSubTable(group2data);
		
		return dataTables;
	}

	/**
	 * Puts five records into four titled tables: A holds 1, B holds 2, C holds 1 and D holds 1.
	 * Unlike the one-level tree, titles are set on the DataTable objects as well as on their
	 * containers.
	 */
	public static DataTables getTeilnehmer_zweiGruppen_zweiUntergruppen() {
		Record teilnehmer1 = TestDataProvider.createTeilnehmer(true, "Robert", "Brunner");

		Record teilnehmer2 = TestDataProvider.createTeilnehmer(false, "Angelika", "Schön");
		Record teilnehmer3 = TestDataProvider.createTeilnehmer(false, "Agathe", "Zucker");

		Record teilnehmer4 = TestDataProvider.createTeilnehmer(false, "Simona", "Brunner");	
		Record teilnehmer5 = TestDataProvider.createTeilnehmer(true, "Alex", "Kämmerer");	

		// fill data tables
		
		DataTables dataTables = new DataTables();
		
		DataTable table1 = new DataTable(MiscDataAccess.getInstance().getTypeDefinition("teilnehmer"), Arrays.asList(teilnehmer1), null);
		table1.setTitle("Teilnehmer A");
		DataTable table2 = new DataTable(MiscDataAccess.getInstance().getTypeDefinition("teilnehmer"), Arrays.asList(teilnehmer2, teilnehmer3), null);
		table2.setTitle("Teilnehmer B");
		DataTable table3 = new DataTable(MiscDataAccess.getInstance().getTypeDefinition("teilnehmer"), Arrays.asList(teilnehmer4), null);
		table3.setTitle("Teilnehmer C");
		DataTable table4 = new DataTable(MiscDataAccess.getInstance().getTypeDefinition("teilnehmer"), Arrays.asList(teilnehmer5), null);
		table4.setTitle("Teilnehmer D");
		
		// "0-a" gets its two tables as the first constructor argument and null as the second.
		// "0-b" below does the reverse, so the root holds one container of tables and one
		// container of sub-containers.
		DataTables tables0a = new DataTables(Arrays.asList(table1, table2), null);
		tables0a.setTitle("0-a");
		
		// The single-table constructor gives "1-a" and "1-b" one table each, so the second level
		// of "0-b" has two one-record groups.
		DataTables tables1a = new DataTables(table3);
		DataTables tables1b = new DataTables(table4);
		tables1a.setTitle("1-a");
		tables1b.setTitle("1-b");
		
		DataTables tables0b = new DataTables(null, Arrays.asList(tables1a, tables1b)); 
		tables0b.setTitle("0-b");
		
		dataTables.addSubTable(tables0a);
		dataTables.addSubTable(tables0b);

		return dataTables;
	}

}
