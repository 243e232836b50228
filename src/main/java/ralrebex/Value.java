/*
 * Wraps one named field of a record for scripts: a label, the value as text and as a raw object, a
 * visibility flag, an optional color marker, and an optional data part. The data part puts the
 * value in file, file-list, comments or references mode. setFile, setComment, setReference or the
 * first addFile sets that mode, and the is... methods test it by the class of the data part. The
 * get...Data, add... and list getters cast the data part to the matching class, so they rely on
 * that mode being set first.
 */
package ralrebex;

import ralrebex.system.CommentsData;
import ralrebex.system.FileData;
import ralrebex.system.FilesData;
import ralrebex.system.IData;
import ralrebex.system.ReferenceData;

import java.awt.Dimension;
import java.util.Date;
import java.util.List;

public class Value {

	/**
	 * One Escape is shared by every Value and used only by getTextForHtml.
	 */
	private static Escape escape = new Escape();

	public String name;
	public String label;

	/** Store the data internally as a string */
	public String valueString;

	/** Store the data internally as an object */
	public Object valueObject;

	/** If this value is visible in the list or not */
	public boolean visible = true;

	/** Color mark this value */
	private Marker marker = null;

	// data types are:
	// FileData
	// FilesData
	// CommentsData
	// ReferenceData
	private IData data = null;

	public Value(String name, String label, String value, Object valueRawObject, boolean visible) {
		this.name = name;
		this.label = label;
		this.valueString = value;
		this.valueObject = valueRawObject;
		this.visible = visible;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return valueString;
	}

	public String getLabel() {
		return label;
	}

	public String getTextForHtml() {
		return escape.forHtml(valueString);
	}

	public Object getObject() {
		// In a file mode the raw object is not returned; the result comes from Files.readBytes, or
		// from Files.readBytesList for a file list, given this value.
		if (isFile()) {
			return Files.readBytes(this);
		} else if (isFiles()) {
			return Files.readBytesList(this);
		} else {
			return valueObject;
		}
	}

	public String getColor() {
		// No marker means no color, so null is returned instead of failing.
		if (marker == null) {
			return null;
		}
		return marker.color;
	}

	public Marker getMarker() {
		return marker;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isFile() {
		return data instanceof FileData;
	}

	public boolean isFiles() {
		return data instanceof FilesData;
	}

	public boolean isComments() {
		return data instanceof CommentsData;
	}

	public boolean isReferences() {
		return data instanceof ReferenceData;
	}

	public FileData getFileData() {
		// Call only when isFile() is true; another mode makes the cast throw ClassCastException,
		// and with no mode the result is null.
		return ((FileData) data);
	}

	public List<FileData> getFilesData() {
		return ((FilesData) data).getFiles();
	}

	public List<Comment> getComments() {
		return ((CommentsData) data).getComments();
	}

	public List<Reference> getReferences() {
		return ((ReferenceData) data).getReferences();
	}

	/**
	 * Set changed value.
	 */
	public void setValue(String value) {
		valueString = value;
		// Dropping the raw object means getObject returns null after an edit, unless a file mode
		// is set.
		valueObject = null;
	}

	public void setMarker(Marker marker) {
		this.marker = marker;
	}

	/**
	 * Set this value to file mode
	 */
	public void setFile(Dimension sizeImage, boolean isImage) {
		// The current text is taken as the file name, so the text must be set before this call.
		FileData fileData = new FileData(valueString, sizeImage, isImage);
		data = fileData;
	}

	/**
	 * Set this value to comments mode
	 */
	public void setComment() {
		CommentsData commentsData = new CommentsData();
		data = commentsData;
	}

	/**
	 * Set this value to references mode
	 */
	public void setReference() {
		ReferenceData referenceData = new ReferenceData();
		data = referenceData;
	}

	/**
	 * Add file to (possibly empty) files list
	 */
	public void addFile(String filename, Dimension sizeImage, boolean isImage) {
		// Only an unset data part becomes a new file list; if another mode is set, the cast below
		// throws ClassCastException.
		if (data == null) {
			FilesData filesData = new FilesData();
			data = filesData;
		}

		FileData newFileData = new FileData(filename, sizeImage, isImage);

		((FilesData) data).getFiles().add(newFileData);
	}

	/**
	 * Add new Reference
	 */
	public void addReference(Long fromId, Long toId, String fromType, String toType) {

		// setReference must run first; with no data part, the list lookup throws
		// NullPointerException.
		Reference newReference = new Reference(fromId, toId, fromType, toType);

		((ReferenceData) data).getReferences().add(newReference);
	}

	/**
	 * Add a new comment
	 */
	public void addComment(String comment, String user, Date updated) {
		// The same holds for setComment: it must run before any comment is added.
		Comment newComment = new Comment(comment, user, updated);

		((CommentsData) data).getComments().add(newComment);
	}

	/**
	 * Joins the given text to this value: this + text
	 */
	public String plus(Object text) {
		// Uses the value text. A null text appends "null".
		return valueString + text;
	}

	@Override
	public String toString() {
		return toString(false);
	}

	/**
	 * With valuesOnly true, the method list is left out and only field values are printed; marker
	 * and data never appear.
	 */
	public String toString(boolean valuesOnly) {
		StringBuilder sb = new StringBuilder();
		sb.append("Value [");

		sb.append("\n name=");
		sb.append(name);
		sb.append("\n label=");
		sb.append(label);

		sb.append("\n");
		sb.append("\n valueString=");
		sb.append(valueString);
		sb.append("\n valueObject=");
		sb.append(valueObject);

		sb.append("\n");
		sb.append("\n visible=");
		sb.append(visible);

		if (!valuesOnly) {
			sb.append("\n");
			sb.append("\n String getName()");
			sb.append("\n String getLabel()");
			sb.append("\n String getText()");
			sb.append("\n Object getObject()");

			sb.append("\n");
			sb.append("\n void setValue(String valueText) | Set new value");

			sb.append("\n");
			sb.append("\n boolean isVisible() | True if this value is visible in the list");
			sb.append("\n String getColor() | Color (conditioned coloring)");
			sb.append("\n String getTextForHtml() | Get the text content as HTML (includes Escape)");

			sb.append("\n");
			sb.append("\n boolean isFile() | True for file fields");
			sb.append("\n boolean isFiles() | True for file list fields");
			sb.append("\n boolean isComments() | True for comments fields");
			sb.append("\n boolean isReferences() | True for references fields");

			sb.append("\n");
			sb.append("\n String toString(boolean valuesOnly) | Limit toString output: do not show methods");
		}

		sb.append("\n]");

		return sb.toString();
	}
}
