/*
 * Turns uploaded file names into paths or URLs. In a web environment the result is a servlet URL
 * that carries the double-encoded file name as a query. Otherwise it is a local file from the
 * uploads or thumbnails directory, given as a URI or an absolute path, and the scheme is rewritten
 * to "myapp:" for types with web access. addFileToReload raises a per-file counter that
 * getFullImagePath appends, so the image URL changes after an update.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.app.FileConnectionManager;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.uploads.FileAccess;

import java.io.File;
import java.util.HashMap;

public class EnvironmentUtils
implements IUtil
{
	private static String FILES_SERVLET_NAME = "files";
	private static String FILES_TEMP_SERVLET_NAME = "tmpfiles";

	/**
	 * Holds a per-file-name counter. A name with no entry gets no reload query.
	 */
	private static HashMap<String, Integer> filesReloadCounter = new HashMap<String, Integer>();

	/**
	 * @param filename
	 * @param typeName null to skip type specific handling
	 * @param thumbnail
	 * @return
	 */
	public static String getFullImagePath(String filename, String typeName, boolean thumbnail)
	{
		String imagePath = null;

		if (Environment.isWeb())
		{
			String thumbnailStr = "";
			if (thumbnail)
			{
				thumbnailStr = "thumbnail=yes&";
			}

			String filenameEncoded = UrlUtils.encodeUrlUTF8DoubleEncode(filename);

			// Example: filename "a.png" with thumbnail set gives URI_PATH +
			// "files?thumbnail=yes&filename=" followed by the encoded name.
			imagePath = getImageServletPath() + "?" + thumbnailStr + "filename=" + filenameEncoded;
		}
		else
		{
			File directory = null;

			if (thumbnail)
			{
				// The thumbnail is requested before its path is built inside the thumbnails
				// directory.
				FileAccess.createThumbnail(filename);

				directory = AppStateSystem.get().getThumbnailsDirectory();
			}
			else
			{
				directory = AppStateSystem.get().getUploadsDirectory();
			}

			File imageFile = new File(directory, filename);

			imagePath = imageFile.toURI().toString();

			Integer reloadCounter = filesReloadCounter.get(filename);
			if (reloadCounter != null)
			{
				// Example: a counter of 2 gives a URI ending in "a.png?reload=2".
				imagePath = imagePath + "?reload=" + reloadCounter;
			}

			if (typeName != null)
			{
				if (FileConnectionManager.typeHasWebAccess(typeName))
				{
					// Example: "file:/up/a.png" becomes "myapp:/up/a.png".
					imagePath = imagePath.replace("file:", "myapp:");
				}
			}
		}

		return imagePath;
	}

	/*
	 * Get full local image path (also for web)
	 */
	public static File getFullLocalImagePath(String filename)
	{
		File uploadsDirectory = AppStateSystem.get().getUploadsDirectory();

		return new File(uploadsDirectory, filename);
	}

	/**
	 * Get full file path
	 * 
	 * @param filename
	 * @param typeName
	 * @return
	 */
	public static String getFullFilePath(String filename, String typeName)
	{
		File uploadsDirectory = AppStateSystem.get().getUploadsDirectory();

		String filePath = null;

		if (Environment.isWeb())
		{
			// Unlike the image path, this has no thumbnail flag and no reload counter.
			filePath = getImageServletPath() + "?filename=" + UrlUtils.encodeUrlUTF8DoubleEncode(filename);
		}
		else
		{
			File imageFile = new File(uploadsDirectory, filename);

			// Desktop results are plain absolute paths unless the type has web access, in which
			// case a "myapp:" URI is returned.
			filePath = imageFile.getAbsolutePath();

			if (typeName != null)
			{
				if (FileConnectionManager.typeHasWebAccess(typeName) == true)
				{
					filePath = imageFile.toURI().toString().replace("file:", "myapp:");
				}
			}
		}

		return filePath;
	}

	/**
	 * Add a file that must be reloaded in e.g. browser
	 * 
	 * @param filename
	 */
	public static void addFileToReload(String filename)
	{
		// Counting happens only in the rich client, so in other environments this call has no
		// effect.
		if (Environment.isRichClient())
		{
			MapUtils.increment(filesReloadCounter, filename);
		}
	}

	/**
	 * @return writable tmp directory, or null
	 */
	public static File getTmpDirectoryWritable()
	{
		File tmp = Environment.getUserTempDirectory();

		// Returns the directory only if it exists, is a directory, and is both readable and
		// writable, otherwise null.
		if (tmp.exists() && tmp.isDirectory() && tmp.canRead() && tmp.canWrite())
		{
			return tmp;
		}

		return null;
	}

	private static String getImageServletPath()
	{
		return Environment.URI_PATH + FILES_SERVLET_NAME;
	}

	public static String getTempImageServletPath()
	{
		return Environment.URI_PATH + FILES_TEMP_SERVLET_NAME;
	}

}
