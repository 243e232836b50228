package com.ralrebex.data.xml.move;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.base.BaseStorageStrategyTest;
import com.ralrebex.data.types.TypeDefinition;

import org.junit.Test;

public class MoveRecordTest extends BaseStorageStrategyTest {
	TypeDefinition typeDefinition;

	@Test
	public void testMove() throws Exception {

		typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("task");

		insertTask("eins", 1L);
		insertTask("zwei", 2L);
		insertTask("drei", 3L);
	}

	private void insertTask(String titel, long position) throws Exception {
		Record record = new Record("task");
		// The position doubles as the record id, so each position must be unique within the type.
		record.setId(position);
		record.setStringValue("titel", titel);
		record.setLongValue("position", position);
	}

}
