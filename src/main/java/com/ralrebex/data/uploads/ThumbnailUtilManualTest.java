/*
 * Manually times thumbnail creation. It writes FILE_COUNT JPG thumbnails and then FILE_COUNT PNG
 * thumbnails from fixed inputs, and a PerformanceRating measures each batch. When
 * LOG_SYSTEM_MEM_INFO is set, system info is printed after every write. The test sets that flag
 * before running, so memory use can be watched across repeated writes.
 */
package com.ralrebex.data.uploads;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.misc.SystemUtil;
import com.ralrebex.common.performance.PerformanceRating;

import java.io.File;

import org.junit.Test;

public class ThumbnailUtilManualTest {

	private static File THUMBNAIL_DIR = JUnitTestsConstants.getReadonlyDirectory("thumbnail");
	private static File THUMBNAIL_DIR_OUTPUT = JUnitTestsConstants.getOutputDirectoryManual("thumbnail");

	private static File FILE_IN_JPG = new File(THUMBNAIL_DIR, "in.jpg");
	private static File FILE_IN_PNG = new File(THUMBNAIL_DIR, "in2.png");

	private static int FILE_COUNT = 5;
	private static boolean LOG_SYSTEM_MEM_INFO = false;

	@Test
	public void testWriteThumbnail() {
		// Set before the run because runCreateThumbnails reads the static flag on every iteration.
		LOG_SYSTEM_MEM_INFO = true;

		runCreateThumbnails();
	}

	private void runCreateThumbnails() {
		PerformanceRating rating = new PerformanceRating(true);
		rating.start("jpg");

		for (int i = 0; i < FILE_COUNT; i++) {
			// With FILE_COUNT 5 this yields out0 to out4, so no write overwrites another.
			File out = new File(THUMBNAIL_DIR_OUTPUT, "out" + i + ".jpg");
			ThumbnailUtil.writeThumbnail(FILE_IN_JPG, out, "JPG");

			if (LOG_SYSTEM_MEM_INFO) {
				String systemInfo = SystemUtil.getSystemInfo(null, null);
				System.out.println(systemInfo);
			}
		}
		rating.end("jpg");

		rating.start("png");
		for (int i = 0; i < FILE_COUNT; i++) {
			File out = new File(THUMBNAIL_DIR_OUTPUT, "out" + i + ".png");
			ThumbnailUtil.writeThumbnail(FILE_IN_PNG, out, "PNG");

			if (LOG_SYSTEM_MEM_INFO) {
				String systemInfo = SystemUtil.getSystemInfo(null, null);
				System.out.println(systemInfo);
			}
		}
		rating.end("png");
	}

}
