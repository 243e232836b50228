/*
 * Tests reading and writing of teilnehmer records with their kontakt subrecords, and the history
 * kept for those subrecords. Each test method first sets up a storage through the base class,
 * either a single XML file or a binary file. It then runs the shared scenario, which uses the
 * context that the init call prepared, so the init must come first.
 */
package com.ralrebex.data.generic;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.access.HistoryDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.generic.suite.IGenericStorageTest;
import com.ralrebex.data.history.HistoryGroup;
import com.ralrebex.data.testdata.TestDataTeilnehmer;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class SubtypesOperationsTest extends StorageStrategyBase implements IGenericStorageTest {

	@Test
	public void testSinglefileDefault() throws Exception {

		initSingleFileXml("subtypes/singlefile", true);

		// run test
		testReadWriteSubtypes();

	}

	@Test
	public void testWithBinaryDefault() throws Exception {

		initBinaryFile("subtypes/binary");

		// run test
		testReadWriteSubtypes();

	}

	protected void testReadWriteSubtypes() throws Exception {

		// Seeds the storage. The assertions below expect teilnehmer 1 to own two kontakt
		// subrecords and teilnehmer 2 to own one. The returned object is kept because its kontakt1
		// and kontakt3 methods make the later updates.
		TestDataTeilnehmer DATA = new TestDataTeilnehmer().createTeilnehmer3Default(context);

		//
		// read back single subtype record
		//
		Record teilnehmerFound = ReadDataAccess.getInstance().readRecordWithSubtypes(context,
				RecordId.create("teilnehmer", 1l), null, null);
		Assert.assertEquals(2, teilnehmerFound.getSubRecords("kontakt").size());
		// Subrecords are expected back in a fixed order, so index 0 must hold the first kontakt.
		Assert.assertEquals(TestDataTeilnehmer.TITEL_KONTAKT_1, teilnehmerFound
				.getSubRecords("kontakt").get(0).getStringValue("titel"));

		//
		// read back another single subtype record
		//
		teilnehmerFound = ReadDataAccess.getInstance().readRecordWithSubtypes(context,
				RecordId.create("teilnehmer", 2l), null, null);
		Assert.assertEquals(1, teilnehmerFound.getSubRecords("kontakt").size());
		Assert.assertEquals(TestDataTeilnehmer.TITEL_KONTAKT_3, teilnehmerFound
				.getSubRecords("kontakt").get(0).getStringValue("titel"));


		//
		// check subtype history, no entries exist for this subtype record
		//
		List<HistoryGroup> historyGroups = HistoryDataAccess.getInstance().getHistoryGroupsOfSubtype(L.Ln.en, context,
				"teilnehmer", 1l, "kontakt");
		// Straight after seeding, no history groups are expected for this subrecord.
		Assert.assertEquals(0, historyGroups.size());

		//
		// update the first subtype record
		//
		DATA.kontakt1(context);

		//
		// check subtype history, 2 entries exist for this subtype record
		//
		historyGroups = HistoryDataAccess.getInstance().getHistoryGroupsOfSubtype(L.Ln.en, context,
				"teilnehmer", 1l, "kontakt");
		// After one update, two groups are expected, ordered oldest first: the CREATE, then the
		// UPDATE.
		Assert.assertEquals(2, historyGroups.size());

		HistoryGroup historyGroup1 = historyGroups.get(0);
		HistoryGroup historyGroup2 = historyGroups.get(1);

		// The CREATE group shows typ A and the UPDATE group shows typ B, so kontakt1 is expected
		// to change the typ field.
		Assert.assertEquals(TestDataTeilnehmer.TYP_KONTAKT_A, historyGroup1.getRecord().getStringValue("typ"));
		Assert.assertEquals(DataConstants.HistoryAction.CREATE, historyGroup1.getHistoryAction());
		Assert.assertEquals(TestDataTeilnehmer.TYP_KONTAKT_B, historyGroup2.getRecord().getStringValue("typ"));
		Assert.assertEquals(DataConstants.HistoryAction.UPDATE, historyGroup2.getHistoryAction());


		//
		// update the second subtype record
		//
		DATA.kontakt3(context);

		//
		// check subtype history for this record, 2 entries
		//
		historyGroups = HistoryDataAccess.getInstance().getHistoryGroupsOfSubtype(L.Ln.en, context,
				"teilnehmer", 2l, "kontakt");
		Assert.assertEquals(2, historyGroups.size());

		historyGroup1 = historyGroups.get(0);
		historyGroup2 = historyGroups.get(1);

		// For the second teilnehmer, the titel changes from the KONTAKT_3 title to KONTAKT_B
		// instead.
		Assert.assertEquals(TestDataTeilnehmer.TITEL_KONTAKT_3, historyGroup1.getRecord().getStringValue("titel"));
		Assert.assertEquals(DataConstants.HistoryAction.CREATE, historyGroup1.getHistoryAction());
		Assert.assertEquals(TestDataTeilnehmer.TITEL_KONTAKT_B, historyGroup2.getRecord().getStringValue("titel"));
		Assert.assertEquals(DataConstants.HistoryAction.UPDATE, historyGroup2.getHistoryAction());

	}

}
