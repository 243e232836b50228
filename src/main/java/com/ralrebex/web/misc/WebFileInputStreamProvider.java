/*
 * Spring service that turns file paths into input streams for SystemInst. Upload paths are read
 * from disk through EnvironmentUtils, and other paths are resolved as resources through the
 * injected ApplicationContext. It also checks whether a resource exists and lists the files
 * matching a pattern. Failures are logged, and the methods then return null or false instead of
 * throwing.
 */
package com.ralrebex.web.misc;

import com.ralrebex.common.log.Log;
import com.ralrebex.data.AppConstants;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.data.misc.EnvironmentUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.stereotype.Service;

@Service
public class WebFileInputStreamProvider implements SystemInst.IFileInputStreamProvider {

	private ResourcePatternResolver resourcePatternResolver;

	@Autowired
	private ApplicationContext ctx;

	/**
	 * Marks the point in a Spring Boot jar URI after which the path inside the classes directory
	 * begins.
	 */
	private static final String SPRING_BOOT_URI_PATH_PART = "/classes!";

	public WebFileInputStreamProvider(ResourcePatternResolver patternResolver) {
		this.resourcePatternResolver = patternResolver;
	}

	@Override
	public InputStream getStream(String filepath) {
		InputStream stream = null;

		// For upload paths only the file name is kept, so "x/y/b.png" is looked up as "b.png" in
		// the image directory that EnvironmentUtils returns.
		if (AppConstants.isUploadDirectoryRelativePath(filepath)) {
			// get image from uploads directory
			File fileRelative = new File(filepath);

			File file = EnvironmentUtils.getFullLocalImagePath(fileRelative.getName());
			try {
				// A missing file is logged and the method returns null.
				stream = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				Log.warning("File not found", filepath);
			}
		} else {
			// get image from resources directory
			try {
				// Other paths go through the application context's resource loading, and a read
				// failure also yields null.
				Resource resource = ctx.getResource(filepath);
				stream = resource.getInputStream();
			} catch (IOException e) {
				Log.warning("Cannot read resource file", filepath, e);
			}
		}

		return stream;
	}

	@Override
	public boolean existsFile(String filepath) {
		try {
			Resource resource = ctx.getResource(filepath);
			return resource.exists();

		} catch (Exception e) {
			Log.warning("Cannot read resource file", filepath, e);
			return false;
		}
	}

	@Override
	public List<String> getContent(String filepath) {
		try {
			Resource[] resources = ctx.getResources(filepath);

			List<String> files = new ArrayList<String>();
			for (Resource res : resources) {
				boolean readable = res.isReadable();
				if (readable) {
					String fileEntry = null;

					String uriStr = res.getURI().toString();
					if (uriStr.startsWith("jar:") && uriStr.contains(SPRING_BOOT_URI_PATH_PART)) {
						// For "jar:file:/app.jar!/BOOT-INF/classes!/img/a.png", the text after
						// "/classes!" gives "/img/a.png".
						fileEntry = uriStr.substring(uriStr.indexOf(SPRING_BOOT_URI_PATH_PART) + SPRING_BOOT_URI_PATH_PART.length());
					}

					if (fileEntry == null) {
						try {
							// Outside a jar, the absolute file path is used with backslashes
							// turned into slashes, so "C:\res\a.png" becomes "C:/res/a.png".
							fileEntry = res.getFile().getAbsolutePath();
							fileEntry = fileEntry.replace("\\", "/");
						} catch (Exception e) {
							// resource not available as a file, entry stays unresolved
						}
					}

					if (!files.contains(fileEntry)) {
						files.add(fileEntry);
					}
				}
			}

			return files;

		} catch (Exception e) {
			Log.warning("Cannot resolve resources of path", filepath, e);
		}

		return null;
	}
}
