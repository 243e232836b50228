/*
 * Decides whether a data source's backing file must be read again. It compares the file's
 * modification time, its length and, for whole-second times, its MD5 hash against the values
 * remembered in the source's MetaTimeState. When it answers true it also stores the new time,
 * length and hash there, so the next call compares against them.
 */
package com.ralrebex.data.source;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.meta.MetaTimeState;
import com.ralrebex.data.source.intf.IDataSourceState;

import java.util.Date;

/**
 * Utility for data source state
 */
public class DataSourceStateUtil {

	/**
	 * @param state
	 * @return
	 * @throws Exception
	 */
	public static boolean isUpdateNeeded(IDataSourceState state) throws Exception {

		long lastModified = state.getPersistentLastModified();
		if (lastModified == 0L) {
			// no modification time available
			return false;
		}

		MetaTimeState metaTimeState = state.getMetaTimeState();
		boolean fileIsNewer = metaTimeState.isNewerFile(lastModified);

		// A time that is a multiple of 1000 ms, e.g. 42000, carries no millisecond detail, so a
		// second write can keep the same time; such cases fall back to the hash check below.
		boolean noMillisecondsInModified = (lastModified % 1000L) == 0L;

		long fileLengthNow = state.getFileLength();
		// A length of 0 is stored as -1, which the length comparison below treats as unknown.
		if (fileLengthNow == 0L) {
			fileLengthNow = -1L;
		}

		boolean rereadFile = false;
		if (fileIsNewer) {
			rereadFile = true;

			// log
			if (Log.LOG_DEBUG && metaTimeState.getFileReadTime() != 0L) {
				String changedStr = DateUtils.renderTimeMsInternational(new Date(lastModified));
				long timeDiff = new Date().getTime() - lastModified;
				String timeStr = timeDiff < 1000 ? timeDiff + "ms" : (timeDiff / 1000) + "s";
				Log.debug("Reading changed file", changedStr, "age: " + timeStr);
			}
		}

		// reread if the file length changed
		if (!fileIsNewer) {
			if ((fileLengthNow != -1L) && metaTimeState.hasFileLength()
					&& metaTimeState.getFileLength() != fileLengthNow) {
				rereadFile = true;
			}
		}

		if (!rereadFile) {
			if (noMillisecondsInModified) {

				// modification time has no milliseconds, compare the content hash
				String currentMD5OfFile = state.getFileHashMD5();

				if (metaTimeState.hasMD5()) {
					rereadFile = EqualsUtil.isDifferent(metaTimeState.getReadMD5(), currentMD5OfFile);
				} else {
					// no previous hash, reread the file
					rereadFile = true;
				}

				if (rereadFile) {
					metaTimeState.setReadMD5(currentMD5OfFile);
				}
			}
		}

		if (rereadFile) {
			// remember the last read time
			metaTimeState.setFileReadTime(lastModified);
			metaTimeState.setFileLength(fileLengthNow);

			return true;
		}

		return false;

	}

}
