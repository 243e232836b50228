/*
 * Inserts records through the write data source and adds steps for user-defined types.
 * insertRecord can stamp the create and update times. It applies file uploads and writes the
 * record via insertRecordSimple. For user types it then appends the new id to that type's
 * "_order_info" position list and may send a notification email. insertRecordsSimple does the same
 * for a batch with one write call. Tree inserts go straight to the tree write data source.
 */
package com.ralrebex.data.access;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.email.EMailAccount;
import com.ralrebex.common.email.EMailConfiguration;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.access.intf.IInsertDataAccess;
import com.ralrebex.data.appstate.AppStateRichClient;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.UploadsAddUtil;
import com.ralrebex.data.process.misc.ExecutionOptions;
import com.ralrebex.data.types.TypeDefinition;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Data access class, to insert data
 */
public class InsertDataAccess extends BaseDataAccess implements IInsertDataAccess {

	/**
	 * Created on the first call to getInstance and reused afterwards.
	 */
	private static IInsertDataAccess instance = null;

	public static IInsertDataAccess getInstance() {
		if (instance == null) {
			instance = new InsertDataAccess();
		}
		return instance;
	}

	@Override
	public RecordId insertRecord(
			IDataContext context,
			Record record,
			String typeName,
			boolean updateDatetimes,
			ExecutionOptions executionOptions)
			throws Exception {

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		// logging
		if (executionOptions == null || !executionOptions.getLoggingReduced()) {
			Log.debug("Insert record", record.toString());
		}

		if (updateDatetimes) {
			// Both "cre" and "upd" get the same time with milliseconds set to zero, so a new
			// record starts with equal create and update times.
			DateTime createUpdate = DateTime.now().withMillisOfSecond(0);
			record.setDateValue("cre", createUpdate.toDate());
			record.setDateValue("upd", createUpdate.toDate());
		}

		// Upload handling runs on the record before it is written.
		UploadsAddUtil.applyFileUpload(typeDefinition, record);

		// insertRecordSimple resolves the type from the record's own type name, not from the
		// typeName argument.
		insertRecordSimple(context, record, null, false);

		// The record's id is read after the write; positions and email apply only to user types.
		if (typeDefinition.isUserType()) {
			applyPositions(context, typeName, Arrays.asList(record.getId()));

			// send insert email
			sendInsertEmail(record, AppStateSystem.get().getSystemConfiguration().getMailConfiguration());
		}

		return record.getRecordId();
	}

	@Override
	public void insertRecordSimple(IDataContext context, Record record, Record refRecord, boolean writeToFile)
			throws Exception {

		String typeName = record.getTypeName();
		// A missing type name fails before any write, and the message includes the record, context
		// and reference record.
		if (typeName == null) {
			throw new IllegalArgumentException(
				"Name for record is missing: " + record + ", context=" + context + ", refRecord=" + refRecord);
		}
		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		getWriteDataSource(context, false).insertRecord(
			record,
			refRecord,
			typeDefinition,
			writeToFile);
	}

	@Override
	public void insertRecordsSimple(
			IDataContext context,
			String typeName,
			List<Record> records,
			ExecutionOptions options)
			throws Exception {

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);
		for (Record record : records) {
			UploadsAddUtil.applyFileUpload(typeDefinition, record);
		}

		// The whole batch is written in one call, and the ids are collected only after it.
		getWriteDataSource(context, false).insertRecords(records, typeDefinition, options);

		if (typeDefinition.isUserType()) {
			List<Long> recordIds = RecordUtils.getRecordIds(records);
			applyPositions(context, typeName, recordIds);

			// send insert email
			for (Record record : records) {
				// One email is sent for each inserted record.
				sendInsertEmail(record, AppStateSystem.get().getSystemConfiguration().getMailConfiguration());
			}
		}
	}

	@Override
	@Deprecated
	public void insertTreeRecord(IDataContext context, Record record, boolean writeHistory, boolean updateDatetimes)
			throws Exception {

		// logging
		Log.debug("Write record", record.toString());

		getWriteDataSource(context, true).insertTreeRecord(record);
	}

	@Override
	@Deprecated
	public void insertRecordInTree(
			IDataContext context,
			Record record,
			TypeDefinition typeDefinition,
			boolean writeHistory,
			boolean updateDatetimes)
			throws Exception {

		// A missing definition is only logged, and the null is still passed to the tree insert.
		if (typeDefinition == null) {
			Log.error("No type definition available for record", record);
		}

		// logging
		Log.debug("Write record", record.toString());

		getWriteDataSource(context, true).insertTreeRecord(record, typeDefinition);
	}

	private void applyPositions(
			IDataContext context,
			String typeName,
			List<Long> ids)
			throws Exception {

		// Each type's display order is kept in an "_order_info" record found by "fortype"; if
		// several exist, the first is used.
		TypeDefinition typeDefinitionPositions = MiscDataAccess.getInstance().getTypeDefinition("_order_info");
		ReadConditions conditions = new ReadConditions();
		conditions.addStringIsCondition("fortype", typeName);
		SerializedList<Record> positionRecords =
			getReadDataSource(context, false).readRecordsNoSubtypes(typeDefinitionPositions, conditions, null);

		boolean insert = true;
		Record positionsRecord = null;
		if (!positionRecords.isEmpty()) {
			positionsRecord = positionRecords.getFirst();
			insert = false;
		}

		// No existing record means a new one is created and inserted instead of updated.
		if (positionsRecord == null) {
			positionsRecord = new Record("_order_info");
			positionsRecord.setStringValue("fortype", typeName);
		}

		// "order" is a newline-separated list of ids. For example, "3\n7" with new ids [9, 10]
		// becomes "3\n7\n9\n10", and a null or empty order with the same ids gives "9\n10" with no
		// leading newline.
		String order = positionsRecord.getStringValue("order");

		StringBuilder sb = new StringBuilder();

		if (order != null) {
			sb.append(order);
		}

		for (Long id : ids) {

			if (sb.length() > 0) {
				sb.append("\n");
			}

			sb.append(id);
		}

		// A copy gets the new order, so the update receives both the stored and the new version.
		Record positionsRecordNew = positionsRecord.createCopy();
		positionsRecordNew.setStringValue("order", sb.toString());

		if (insert) {

			insertRecordSimple(context, positionsRecordNew, null, false);
		} else {
			getWriteDataSource(context, false).updateRecord(
				typeDefinitionPositions, positionsRecord, positionsRecordNew, null, false);
		}
	}

	/**
	 * Send insert email
	 */
	private void sendInsertEmail(Record record, EMailConfiguration mailConfiguration) {

		// Nothing is sent when there is no mail configuration or when sending on insert is turned
		// off.
		if (mailConfiguration == null) {
			return;
		}
		if (!mailConfiguration.getSendInserted()) {
			return;
		}

		// Uses the rich client's language, or English when none is set.
		L.Ln ln = AppStateRichClient.get().getLn();
		if (ln == null) {
			ln = L.Ln.en;
		}
		TypeRenderInfo renderInfo = new TypeRenderInfo();

		// Subject and body are filled from the configured patterns with the record's values and
		// sent to the admin address.
		String subject = record.getFilledPattern(ln, mailConfiguration.getInsertedSubjectPattern(), renderInfo);
		String body = record.getFilledPattern(ln, mailConfiguration.getInsertedBodyPattern(), renderInfo);

		EMailAccount account = EMailAccount.create(mailConfiguration);

		account.sendEmail(null, mailConfiguration.getAdminEmail(), subject, body, false);
	}
}
