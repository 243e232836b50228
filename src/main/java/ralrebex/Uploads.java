/*
 * Keeps an ordered list of Upload objects that scripts add to, as text or as bytes. getUploads
 * returns that same list.
 */
package ralrebex;

import java.util.ArrayList;
import java.util.List;

/**
 * List of uploaded files.
 */
public class Uploads {

	private List<Upload> uploads;

	public Uploads() {
		uploads = new ArrayList<>();
	}

	/**
	 * Add file from content given.
	 */
	public void add(String filename, String content) {
		// Only filename and content are set, so isBytesContent stays false for this entry.
		Upload upload = new Upload();
		upload.filename = filename;
		upload.content = content;

		uploads.add(upload);
	}

	/**
	 * Add file from bytes given.
	 */
	public void add(String filename, byte[] bytes) {
		// Only bytes are set here, so isStringContent stays false for this entry.
		Upload upload = new Upload();
		upload.filename = filename;
		upload.bytes = bytes;

		uploads.add(upload);
	}

	public List<Upload> getUploads() {
		return uploads;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("UPLOADS");
		sb.append("\n void add(String filename, String content) | Add text file as new upload");
		sb.append("\n void add(String filename, byte[] bytes) | Add binary file as new upload");
		return sb.toString();
	}
}
