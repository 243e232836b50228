/*
 * Lets a script change stored records through a DataHandle: set one value, insert an empty or a
 * filled record, or delete a record fully or logically. Each operation first checks the current
 * login's rights for the type name through ScriptRightsUtil, unless checkSystemTypeName returns
 * true. It then hands the change to the handle or to RecordDeleteOperations. Read and delete
 * failures are wrapped in ScriptException.
 */
package ralrebex;

import com.ralrebex.application.operations.RecordDeleteOperations;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.misc.RecordUtilsHigh;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.script.misc.ScriptContext;
import com.ralrebex.script.util.ScriptRightsUtil;

import ralrebex.system.ScriptException;

import org.joda.time.DateTime;

/**
 * Write related functions.
 */
public class Write {

	private L.Ln ln;
	/**
	 * Receives every queued update and insert, and also reads the record that setValue changes.
	 */
	private DataHandle handle;
	private ScriptContext scriptContext;

	public Write(L.Ln ln, DataHandle handle, ScriptContext scriptContext) {
		this.ln = ln;
		this.handle = handle;
		this.scriptContext = scriptContext;
	}

	public void setValue(Record scriptRecord, String valueName, String value) throws ScriptException {

		String typeName = scriptRecord.getName();

		checkTypeName(typeName);

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		RecordId recordId = RecordId.create(typeName, scriptRecord.getId());

		com.ralrebex.common.data.Record origRecord;
		try {
			// The stored record is read fresh by type name and id, so only valueName changes in
			// it; other values set on the script record are not written.
			origRecord = handle.readRecord(recordId);
		} catch (Exception e) {
			throw new ScriptException("Failed to read record (script)", e);
		}

		RecordUtilsHigh.applyValue(ln, typeDefinition, origRecord, valueName, value);

		handle.addUpdate(origRecord);
	}

	public void insertNewRecord(String name) throws ScriptException {
		// The record is built before the rights check, but it is queued only if checkTypeName
		// returns without throwing.
		com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record(name);

		checkTypeName(name);

		handle.addInsert(record);
	}

	public void insertRecord(Record newRecord) throws ScriptException {

		String typeName = newRecord.getName();

		checkTypeName(typeName);

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		com.ralrebex.common.data.Record record = new com.ralrebex.common.data.Record(typeName);

		for (Value value : newRecord.getValuesAll()) {
			// Each value is applied by name from its text form, so raw objects held in a Value are
			// not used.
			RecordUtilsHigh.applyValue(ln, typeDefinition, record, value.getName(), value.getText());
		}

		handle.addInsert(record);
	}

	/**
	 * Delete the given record
	 */
	public void deleteRecord(Record scriptRecord) throws ScriptException {
		deleteRecord(scriptRecord, false);
	}

	/**
	 * Delete the given record logical
	 */
	public void deleteRecordLogical(Record scriptRecord) throws ScriptException {
		deleteRecord(scriptRecord, true);
	}

	private void deleteRecord(Record scriptRecord, boolean logical) throws ScriptException {
		String typeName = scriptRecord.getName();
		Long id = scriptRecord.getId();

		String login = scriptContext.getLoginName();

		boolean skipCheck = ScriptRightsUtil.checkSystemTypeName(false, login, typeName);
		// As in checkTypeName, a true result here skips the rights check.
		// Rights are checked before the id, so a missing id is reported only to users allowed to
		// delete.
		if (!skipCheck) {
			ScriptRightsUtil.checkDelete(login, typeName);
		}

		// A null id is refused before any delete is attempted.
		if (id == null) {
			throw new ScriptException("Cannot delete record without id", null);
		}

		RecordId recordId = RecordId.create(typeName, id);
		// The current time goes to the delete together with the logical flag, which chooses a
		// logical delete over a full one.
		DateTime now = new DateTime();
		try {
			RecordDeleteOperations.deleteRecord(handle, null, null, recordId, now, logical);
		} catch (Exception e) {
			// The error is logged with its cause before it is rethrown as a ScriptException.
			Log.error("Error deleting record", e);
			throw new ScriptException("Failed to delete record (script)", e);
		}
	}

	private void checkTypeName(String typeName) throws ScriptException {
		String login = scriptContext.getLoginName();

		// A true result skips the read/write check completely; only a false result goes on to
		// checkReadWrite.
		boolean skipCheck = ScriptRightsUtil.checkSystemTypeName(false, login, typeName);
		if (skipCheck) {
			return;
		}

		ScriptRightsUtil.checkReadWrite(false, login, typeName);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("WRITE");
		sb.append("\n void setValue(Record scriptRecord, String name, String newValue) | Set value of record, update is done immediately");
		sb.append("\n void insertNewRecord(String tablename) | Add new empty record");
		sb.append("\n void insertRecord(Record record) | Insert record given");
		sb.append("\n void deleteRecord(Record record) | Delete record, identified by record.getName(), record.getId()");
		sb.append("\n void deleteRecordLogical(Record record) | Delete record logically, identified by record.getName(), record.getId()");
		return sb.toString();
	}
}
