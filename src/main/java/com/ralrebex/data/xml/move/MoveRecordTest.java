/*
 * Tests moving records within a position order: records get a numeric position,
 * UpdateDataAccess.moveRecord is called, and positions read back through ReadDataAccess are
 * checked, with the grouped case limiting the move to records matching a text condition.
 */
package com.ralrebex.data.xml.move;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.access.UpdateDataAccess;
import com.ralrebex.data.base.BaseStorageStrategyTest;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeDefinition;

import org.junit.Assert;
import org.junit.Test;

public class MoveRecordTest extends BaseStorageStrategyTest {
	TypeDefinition typeDefinition;

	@Test
	public void testMove() throws Exception {

		// Keeps the task type definition in the field; the tasks below use positions 1 to 3.
		typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("task");

		insertTask("eins", 1L);
		insertTask("zwei", 2L);
		insertTask("drei", 3L);
	}

	@Test
	public void testMoveWithinGroup() throws Exception {
		initSingleFileXml("xml/move", true);
		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createDataformatsType());

		// positions 1 and 3 are in group "a", position 2 between them in group "b"
		Record first = insertDataformat("a", 1L);
		Record other = insertDataformat("b", 2L);
		Record last = insertDataformat("a", 3L);

		// Moves the group a record at position 3, filtered by text500=a on the longwert field; the
		// group b record must keep 2, while the first group a record goes from 1 to 3.
		UpdateDataAccess.getInstance().moveRecord(context, "dataformats", "text500=a", "longwert", last.getId(), true);

		Assert.assertEquals(Long.valueOf(2L), ReadDataAccess.getInstance().readRecord(context, other.getRecordId()).getLongValue("longwert"));
		Assert.assertEquals(Long.valueOf(3L), ReadDataAccess.getInstance().readRecord(context, first.getRecordId()).getLongValue("longwert"));
	}

	/**
	 * Inserts one dataformats record without history, with group in text500 and position in
	 * longwert, returning it for id lookups.
	 */
	private Record insertDataformat(String group, long position) throws Exception {
		Record record = new Record("dataformats");
		record.setStringValue("text500", group);
		record.setLongValue("longwert", position);
		DataHandle.insertIgnoreHistory(context, record);
		return record;
	}

	private void insertTask(String titel, long position) throws Exception {
		Record record = new Record("task");
		// The position doubles as the record id, so each position must be unique within the type.
		record.setId(position);
		record.setStringValue("titel", titel);
		record.setLongValue("position", position);
	}

}
