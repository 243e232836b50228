/*
 * Holds one uploaded file as a name with text content or raw bytes. isStringContent and
 * isBytesContent tell which by testing each field for null.
 */
package ralrebex;

import java.util.Arrays;

/**
 * Represent an uploaded file.
 */
public class Upload {

	public String filename;
	public String content;
	public byte[] bytes;

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilename() {
		return filename;
	}

	public String getContent() {
		return content;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public boolean isStringContent() {
		// The two checks are independent, so both are true if both fields are set directly.
		return (content != null);
	}

	public boolean isBytesContent() {
		return (bytes != null);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Upload [");

		sb.append("\n filename=");
		sb.append(filename);

		sb.append("\n content=");
		sb.append(content);
		sb.append("\n bytes=");
		// Arrays.toString prints "null" when no bytes are set.
		sb.append(Arrays.toString(bytes));

		sb.append("\n]");

		return sb.toString();
	}

}
