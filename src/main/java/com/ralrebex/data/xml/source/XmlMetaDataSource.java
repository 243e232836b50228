/*
 * Tracks time metadata for an XML data source: when its storage was last known to be current and
 * the persisted project configuration time, both kept in the MetaTimeState of the shared
 * XmlDataSourceState. The known time is set to now on construction and on each up-to-date check
 * when setReadTimeOnRead is true, and after writes when setReadTimeOnUpdate is true. The project
 * configuration time is stored as text in the element at
 * ConfigUtils.PROJECT_CONFIG_STATE_PATH_STRING; callers set it with applyProjectConfigState and
 * then persist it with writeProjectConfigState. Single-directory storage skips the up-to-date
 * check and always reports that a read was done.
 */
package com.ralrebex.data.xml.source;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.lock.intf.ILockStrategy;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.misc.ConfigUtils;
import com.ralrebex.data.source.DataSourceStateUtil;
import com.ralrebex.data.xml.source.strategy.IXmlStorageStrategy;
import com.ralrebex.data.xml.source.strategy.singledirectory.SingleDirectoryXmlStorage;

import java.util.Date;

import org.jdom2.Element;
import org.joda.time.DateTime;

/**
 * Provide utilities for metadata objects of XML datasource.
 */
public class XmlMetaDataSource implements IMetaDataSource {

	private XmlDataSourceState state;

	/**
	 * When true, the state-known time is set to the current time at construction and after each
	 * up-to-date check.
	 */
	private boolean setReadTimeOnRead;
	/**
	 * When true, the state-known time is set to now after a write; when false, the file time is
	 * applied as state instead.
	 */
	private boolean setReadTimeOnUpdate;

	public XmlMetaDataSource(XmlDataSourceState state, boolean setReadTimeOnRead, boolean setReadTimeOnUpdate) {
		this.state = state;
		this.setReadTimeOnRead = setReadTimeOnRead;
		this.setReadTimeOnUpdate = setReadTimeOnUpdate;

		if (this.setReadTimeOnRead) {
			updateStateKnownTime();
		}
	}

	@Override
	public boolean ensureIsUpToDate() throws Exception {

		IXmlStorageStrategy storageStrategy = this.state.getStorageStrategy();

		if (storageStrategy instanceof SingleDirectoryXmlStorage) {
			// one file per record - no check supported
			if (!Environment.IS_JUNIT_EXECUTION) {
				Log.warning("Up to date check not supported");
			}
			return true;
		}

		boolean readDone = false;

		// DataSourceStateUtil decides from the state whether the persisted data differs from what
		// was last read.
		boolean rereadFile = DataSourceStateUtil.isUpdateNeeded(this.state);

		if (rereadFile) {
			// Clearing the strategy's cache makes the next access load the document again instead
			// of serving stale elements.
			this.state.getStorageStrategy().resetCache();

			this.state.getMetaTimeState().applyFileTimeAsState();

			readDone = true;
		}

		if (this.setReadTimeOnRead) {
			updateStateKnownTime();
		}

		// True only when a reread was triggered in this call; the single-directory branch above
		// returns true without one.
		return readDone;
	}

	@Override
	public boolean hasConfigurationChange() throws Exception {

		long projectConfigTime = this.state.getMetaTimeState().getProjectConfigTime();

		Date projectStatePersistent = getProjectStatePersistent();

		// A missing element or blank text means no configuration change is reported.
		if (projectStatePersistent == null) {
			return false;
		}

		// A change is reported only when the persisted time is strictly newer: a persisted 1000 ms
		// against 900 ms in memory gives true, and equal values give false.
		return projectStatePersistent.getTime() > projectConfigTime;
	}

	@Override
	public void readProjectConfigState() throws Exception {

		Date projectStatePersistent = getProjectStatePersistent();
		// If nothing is persisted, the in-memory project config time keeps its previous value.
		if (projectStatePersistent != null) {
			this.state.getMetaTimeState().setProjectConfigTime(projectStatePersistent.getTime());
		}
	}

	@Override
	public void applyProjectConfigState() {
		// Sets the time in memory and, when present, in the document element. Nothing reaches
		// disk until writeProjectConfigState().
		Date date = new Date();

		this.state.getMetaTimeState().setProjectConfigTime(date.getTime());

		Element rootElement = this.state.getStorageStrategy().getRootElement(ConfigUtils.PROJECT_CONFIG_STATE_PATH_STRING);
		if (rootElement != null) {
			rootElement.setText(DateUtils.renderDateTimeMs(date));
		}
	}

	@Override
	public void writeProjectConfigState() throws Exception {
		// Calls writeRecordDocument with null for both the record and the reference record, which
		// persists the document holding the element set by applyProjectConfigState.
		this.state.getStorageStrategy().writeRecordDocument(null, null);
	}

	@Override
	public void cleanupIfNecessary() {
		// none
	}

	@Override
	public ILockStrategy getLockStrategy() {
		return this.state.getLockStrategy();
	}

	@Override
	public void updateStateAfterWrite() {

		// The length and modification time read after the write are recorded in the shared
		// MetaTimeState.
		this.state.getMetaTimeState().setFileLength(this.state.getFileLength());
		this.state.getMetaTimeState().setFileReadTime(this.state.getPersistentLastModified());

		if (this.setReadTimeOnUpdate) {
			updateStateKnownTime();
		}
		else {
			this.state.getMetaTimeState().applyFileTimeAsState();
		}
	}

	@Override
	public DateTime getStorageStateDateTime() {
		// Converts the known time, in milliseconds, to a Joda DateTime in the default time zone.
		return new DateTime(this.state.getMetaTimeState().getStateKnownTime());
	}

	private void updateStateKnownTime() {
		long timeNow = new Date().getTime();
		this.state.getMetaTimeState().setStateKnownTime(timeNow);
	}

	private Date getProjectStatePersistent() throws Exception {
		Date projectStatePersistent = null;

		Element rootElement = this.state.getStorageStrategy().getRootElement(ConfigUtils.PROJECT_CONFIG_STATE_PATH_STRING);

		if (rootElement != null) {
			String value = rootElement.getText();

			if (StringUtils.isValue(value)) {
				// Parsed with parseDatetimeMs; applyProjectConfigState writes the same element
				// with renderDateTimeMs.
				projectStatePersistent = DateUtils.parseDatetimeMs(value);
			}
		}

		return projectStatePersistent;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("XmlMetaDataSource [state=");
		builder.append(this.state);
		builder.append(",\n setReadTimeOnRead=");
		builder.append(this.setReadTimeOnRead);
		builder.append(",\n setReadTimeOnUpdate=");
		builder.append(this.setReadTimeOnUpdate);
		builder.append("]");
		return builder.toString();
	}

}
