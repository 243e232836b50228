package com.ralrebex.data.meta;

/**
 * Info about the time of the data
 */
public class MetaTimeState {

	/**
	 * Time when the project was last changed and then read.
	 */
	private long projectConfigTime = 0l;

	/**
	 * the time of read state
	 */
	private long fileReadTime = 0;

	/**
	 * the time the state is known
	 */
	private long stateKnownTime = 0;

	/**
	 * the length of the read file; used to detect changes
	 */
	private long fileLength = -1;

	/**
	 * MD5 relating to fileReadTime
	 */
	private String readMD5 = null;

	/**
	 * @return the time of last read file
	 */
	public long getFileReadTime() {
		return fileReadTime;
	}

	public void setFileReadTime(long fileReadTime) {
		this.fileReadTime = fileReadTime;
	}

	/**
	 * Strictly greater: with a read time of 1000, a file at 1000 is not newer.
	 */
	public boolean isNewerFile(long fileTimestampLastModified) {

		if (fileTimestampLastModified > fileReadTime) {
			return true;
		}

		return false;
	}

	/**
	 * detect any changes
	 */
	public boolean isDifferentTime(long fileTimestampLastModified) {

		if (fileTimestampLastModified != fileReadTime) {
			return true;
		}

		return false;
	}

	public void setStateKnownTime(long stateKnownTime) {
		this.stateKnownTime = stateKnownTime;
	}

	/**
	 * Apply the file time as state
	 */
	public void applyFileTimeAsState() {
		// Copies fileReadTime, so the state counts as known up to the last read.
		this.stateKnownTime = fileReadTime;
	}

	/**
	 * @return the known state time
	 */
	public long getStateKnownTime() {
		return stateKnownTime;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	/**
	 * -1 marks an unknown length, so a real length of 0 still counts as known.
	 */
	public boolean hasFileLength() {
		return fileLength != -1;
	}

	public String getReadMD5() {
		return readMD5;
	}

	public boolean hasMD5() {
		return readMD5 != null;
	}

	public void setReadMD5(String readFileMD5) {
		this.readMD5 = readFileMD5;
	}

	/**
	 * @return the projectConfigTime
	 */
	public long getProjectConfigTime() {
		return projectConfigTime;
	}

	/**
	 * @param projectConfigTime the projectConfigTime to set
	 */
	public void setProjectConfigTime(long projectConfigTime) {
		this.projectConfigTime = projectConfigTime;
	}

	/**
	 * Lists only the read time and MD5.
	 */
	@Override
	public String toString() {
		return "MetaTimeState [fileReadTime=" + fileReadTime
				+ ", readMD5=" + readMD5 + "]";
	}

}
