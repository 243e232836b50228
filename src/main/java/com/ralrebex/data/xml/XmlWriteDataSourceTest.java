/*
 * Writes teilnehmer records and linked ereignisse records into a fresh single-file XML store. Each
 * test resets the store and registers the types before it builds any record.
 */
package com.ralrebex.data.xml;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.base.BaseStorageStrategyTest;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test write to XML data source
 */
@Deprecated
public class XmlWriteDataSourceTest extends BaseStorageStrategyTest {

	/** Tests writing primary data */
	@Test
	public void testInsert() throws Exception {
		// Passing null and true gives a fresh store. This is what lets testUpdate expect its first
		// insert to receive id 1.
		initSingleFileXml(null, true);

		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTeilnehmer());

		// arrange
		Record record = new Record("teilnehmer");
		record.setId(1L);

		record.setStringValue("vorname", "Thomas");
		record.setStringValue("name", "Anders");

		Date birthdate = new Date(100, 5, 6);
		record.addSubValue("geburtsdatum", birthdate);

		// act
		DataHandle.insertIgnoreHistory(context, record);
	}

	@Test
	public void testUpdate() throws Exception {
		initSingleFileXml(null, true);

		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTeilnehmer());

		// insert first
		Record oldRecord = new Record("teilnehmer");
		oldRecord.setStringValue("vorname", "Thomas");
		oldRecord.setStringValue("name", "Anders");
		oldRecord.addSubValue("geburtsdatum", new Date(100, 2, 2));

		DataHandle.insertIgnoreHistory(context, oldRecord);

		Long oldId = oldRecord.getId();

		// The record had no id before the insert. The insert assigns one, and in an empty store
		// that id is 1.
		Assert.assertEquals(Long.valueOf(1L), oldRecord.getId());

		// act - update
		Record newRecord = new Record("teilnehmer");
		newRecord.setId(oldId);

		// Name is left unset on purpose. The read below expects null for it, so the update
		// replaces the whole stored record rather than merging fields into it.
		newRecord.setStringValue("vorname", "Simone");
		// last name will get dropped
		newRecord.setDateValue("geburtsdatum", new Date(100, 3, 4));

		DataHandle.updateIgnoreHistory(context, newRecord);

		// assert
		Record read = ReadDataAccess.getInstance().readRecordWithSubtypes(null, RecordId.create("teilnehmer", oldId),
				null,
				null);

		Assert.assertEquals(Long.valueOf(1L), read.getId());
		Assert.assertEquals("Simone", read.getStringValue("vorname"));
		Assert.assertEquals(null, read.getStringValue("name"));
	}

	/** Tests writing to sub type, which has the parent with the given id existing already in file */
	@Test
	public void testInsertSubtypes() throws Exception {
		initSingleFileXml(null, true);

		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTeilnehmer());

		// arrange

		Record record = new Record("teilnehmer");
		record.setId(1L);
		record.setStringValue("vorname", "Thomas");
		record.setStringValue("name", "Anders");

		Date birthdate = new Date(100, 2, 2);

		record.addSubValue("geburtsdatum", birthdate);

		// sub type
		Record subrecord1 = new Record("ereignisse");
		// The subrecord points at its parent through the parenttype and parentid fields. The value
		// 1L matches the id given to the parent record above.
		subrecord1.setId(4711L);
		subrecord1.setStringValue("parenttype", "teilnehmer");
		subrecord1.setLongValue("parentid", 1L);
		subrecord1.setStringValue("typ", "Telefonat");

		Date date = new Date(101, 5, 5);
		subrecord1.setDateValue("datum", date);

		// act
		DataHandle.insertIgnoreHistory(context, record);
		// The parent is inserted first, so the teilnehmer with id 1 already exists when the
		// subrecord is inserted.
		DataHandle.insertIgnoreHistory(context, subrecord1);
	}

	@Test
	public void testDatentypen() throws Exception {
	}

}
