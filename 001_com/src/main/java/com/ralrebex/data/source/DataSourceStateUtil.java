/*
 * Decides whether a stored file must be read again. It compares the file's current modify time and
 * length, and for whole-second timestamps its MD5 hash, against what the MetaTimeState recorded at
 * the last read. When a reread is needed, it stores the new time and length before returning true.
 */
package com.ralrebex.data.source;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.meta.MetaTimeState;
import com.ralrebex.data.source.intf.IDataSourceState;

import java.util.Date;

public class DataSourceStateUtil {

	public static boolean isUpdateNeeded(IDataSourceState state) throws Exception {

		// get modify time
		long lastModified = state.getPersistentLastModified();
		// A zero time from the state is treated as unknown, and the method reports no reread.
		if (lastModified == 0) {
			// 0: no modify time, assume no update needed
			return false;
		}

		// read times
		MetaTimeState metaTimeState = state.getMetaTimeState();
		boolean fileIsNewer = metaTimeState.isNewerFile(lastModified);

		// A time ending in 000 ms, for example 1500000000000, cannot rule out a change when the
		// time alone is compared, so the MD5 check below is added for that case.
		boolean noMillisecondsInModified = lastModified % 1000 == 0;

		long fileLengthNow = state.getFileLength();
		// A length of 0 becomes -1. This skips the length comparison below, and -1 is the value
		// that gets stored.
		if (fileLengthNow == 0) {
			fileLengthNow = -1;
		}

		boolean rereadFile = false;
		if (fileIsNewer) {
			rereadFile = true;
			if (Log.LOG_DEBUG && (metaTimeState.getFileReadTime() != 0)) {
				String changedStr = DateUtils.renderTimeMsInternational(new Date(lastModified));
				// The age is shown in ms below one second and in whole seconds otherwise: 800
				// renders as 800ms, 2500 as 2s.
				long timeDiff = new Date().getTime() - lastModified;
				String timeStr = "";
				if (timeDiff < 1000) {
					timeStr = timeDiff + "ms";
				}
				else {
					timeStr = (timeDiff / 1000) + "s";
				}
				Log.debug("Reading changed file", changedStr, "age: " + timeStr);
			}
		}

		if (!fileIsNewer && (fileLengthNow != -1)) {
			if (metaTimeState.hasFileLength()) {
				if (metaTimeState.getFileLength() != fileLengthNow) {
					rereadFile = true;
				}
			}
		}

		// if file has no milliseconds in modify time, double check by md5 hash
		if (!rereadFile && noMillisecondsInModified) {
			String currentMD5OfFile = state.getFileHashMD5();

			if (metaTimeState.hasMD5()) {
				// compare MD5
				rereadFile = EqualsUtil.isDifferent(metaTimeState.getReadMD5(), currentMD5OfFile);
			}
			else {
				// When no hash is recorded yet, this counts as a change, so the first whole-second
				// check rereads and stores the hash.
				rereadFile = true;
			}
			if (rereadFile) {
				metaTimeState.setReadMD5(currentMD5OfFile);
			}
		}

		// Time and length are stored only on a reread, so the next call compares against this
		// read.
		if (rereadFile) {
			// base information
			metaTimeState.setFileReadTime(lastModified);
			metaTimeState.setFileLength(fileLengthNow);
			return true;
		}

		return false;
	}

}
