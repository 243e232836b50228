/*
 * Builds a URL-encoded form body from a parameter map and posts it to a fixed URL over
 * HttpURLConnection, returning the response as a UTF-8 string. Each call opens its own connection
 * and disconnects it afterwards.
 */
package com.ralrebex.data.webserviceminimal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Sends form parameters by HTTP POST to a URL.
 */
public class HttpPost {

	private String url;

	public HttpPost(String url) {
		this.url = url;
	}

	/**
	 * @return the response body
	 */
	public String post(Map<String, String> parameters) throws IOException {
		StringBuilder body = new StringBuilder();
		// Pairs follow the map's iteration order; for example, {a=1, b=x y} gives "a=1&b=x+y".
		for (Entry<String, String> entry : parameters.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8));
			body.append('=');
			// A null value is sent as an empty value, as in "key=".
			body.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), StandardCharsets.UTF_8));
		}
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			// setDoOutput has to be set before getOutputStream is called.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(bytes);
			}
			// For error status codes getInputStream throws an IOException, so those responses
			// reach the caller as exceptions.
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} finally {
			connection.disconnect();
		}
	}
}
