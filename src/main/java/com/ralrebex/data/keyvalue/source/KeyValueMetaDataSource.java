/*
 * Keeps the in-memory view of the key-value file in step with the disk and tracks the project
 * configuration time. ensureIsUpToDate rereads the file when DataSourceStateUtil reports that an
 * update is needed, clearing the record cache first. The configuration time is stored as a record
 * under the project-config path holding a date string. applyProjectConfigState puts that record
 * into the strategy and writeProjectConfigState writes the strategy to the file, so apply must run
 * before write for a new time to be saved.
 */
package com.ralrebex.data.keyvalue.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.data.lock.intf.ILockStrategy;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.misc.ConfigUtils;
import com.ralrebex.data.source.DataSourceStateUtil;

import java.util.Date;

import org.joda.time.DateTime;

public class KeyValueMetaDataSource implements IMetaDataSource {

	private KeyValueDataSourceState state;

	public KeyValueMetaDataSource(KeyValueDataSourceState state) {
		this.state = state;
	}

	@Override
	public boolean ensureIsUpToDate() throws Exception {
		boolean rereadFile = DataSourceStateUtil.isUpdateNeeded(state);
		if (rereadFile) {

			// Cleared before the reread so that no record decoded from the old contents survives
			// it.
			state.getKeyRecordCache().clear();

			state.getStrategy().readFromFile();

			state.getMetaTimeState().applyFileTimeAsState();

			return true;
		}

		return false;
	}

	@Override
	public boolean hasConfigurationChange() throws Exception {
		long projectConfigTime = state.getMetaTimeState().getProjectConfigTime();

		Date projectStatePersistent = getProjectStatePersistent();
		if (projectStatePersistent == null) {
			return false;
		}

		// True only if the stored time is strictly later than the one in memory: stored 1000 ms
		// against a known 1000 ms gives false, and a missing record or value also gives false.
		return projectStatePersistent.getTime() > projectConfigTime;
	}

	@Override
	public void readProjectConfigState() throws Exception {
		Date projectStatePersistent = getProjectStatePersistent();
		if (projectStatePersistent != null) {
			state.getMetaTimeState().setProjectConfigTime(projectStatePersistent.getTime());
		}
	}

	@Override
	public void applyProjectConfigState() throws Exception {
		// One clock reading feeds both the in-memory time and the stored string.
		Date date = new Date();
		String dateStr = DateUtils.renderDateTimeMs(date);

		state.getMetaTimeState().setProjectConfigTime(date.getTime());

		Record newRecord = new Record();
		newRecord.setSteps(ConfigUtils.PROJECT_CONFIG_STATE);
		newRecord.setStringValue(dateStr);

		KeyValueUpdateUtil.replaceRecord(state, newRecord);
	}

	@Override
	public void writeProjectConfigState() throws Exception {
		state.getStrategy().writeToFile();
	}

	@Override
	public void cleanupIfNecessary() throws Exception {
		// Any positive count triggers cleanup; zero or a negative count skips it.
		if (state.getStrategy().isCleanupNeeded() > 0) {
			state.getStrategy().cleanup();
		}
	}

	@Override
	public ILockStrategy getLockStrategy() {
		return state.getLockStrategy();
	}

	@Override
	public void updateStateAfterWrite() {
		state.getMetaTimeState().setFileLength(state.getFileLength());
	}

	@Override
	public DateTime getStorageStateDateTime() {
		return new DateTime(state.getMetaTimeState().getStateKnownTime());
	}


	private Date getProjectStatePersistent() throws Exception {
		Date projectStatePersistent = null;

		Record record = KeyValueUtil.getRecordByKey(state, ConfigUtils.PROJECT_CONFIG_STATE_PATH_STRING);
		if (record != null) {
			String value = record.getStringValue();
			if (value != null) {
				projectStatePersistent = DateUtils.parseDatetimeMs(value);
			}
		}
		return projectStatePersistent;
	}

}
