package com.ralrebex.common.misc;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;

public class UrlUtils implements IUtil {

	public static String encodeUrlUTF8(String text) {
		if (text == null) {
			return null;
		}
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}

	/**
	 * Encodes twice, for values that pass through one more decoding on their way.
	 */
	public static String encodeUrlUTF8DoubleEncode(String text) {
		return encodeUrlUTF8(encodeUrlUTF8(text));
	}

	/**
	 * Text that is not validly encoded is returned unchanged.
	 */
	public static String decodeUrlUTF8(String text) {
		if (text == null) {
			return null;
		}
		try {
			return URLDecoder.decode(text, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	/**
	 * Link target for a local file or directory path.
	 */
	public static String createAbsoluteLinksPath(String path) {
		return "file:////" + path;
	}

	public static String appendParameter(String url, String name, String value) {
		String separator = url.contains("?") ? "&" : "?";
		return url + separator + name + "=" + encodeUrlUTF8(value);
	}

	/**
	 * Path part of a URL (without host, query and anchor); the text itself if it is no URL.
	 */
	public static String getRequestPath(String url) {
		if (url == null || url.isEmpty()) {
			return url;
		}
		try {
			return new URL(url).getPath();
		} catch (MalformedURLException e) {
			return url;
		}
	}

	public static File getFileFromUrl(URL url) {
		try {
			return new File(url.toURI());
		} catch (URISyntaxException | IllegalArgumentException e) {
			return new File(decodeUrlUTF8(url.getPath()));
		}
	}

	public static URL getUrlFromFile(File file) {
		try {
			return file.toURI().toURL();
		} catch (MalformedURLException e) {
			Log.error("URL of file", file, e);
			return null;
		}
	}
}
