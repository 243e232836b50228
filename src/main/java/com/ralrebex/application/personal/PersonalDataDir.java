/*
 * Holds one numbered data directory: its number, its File and a title that can be replaced after
 * construction.
 */
package com.ralrebex.application.personal;

import java.io.File;

public class PersonalDataDir {

	/**
	 * Subdirectories of the base directory are probed under this prefix followed by a number from
	 * 2 to 40, for example mydata2.
	 */
	public static final String PERSONAL_DIR_PREFIX = "mydata";

	private int number;
	private String title;
	private File directory;

	public PersonalDataDir(int number, String title, File directory) {
		this.number = number;
		this.title = title;
		this.directory = directory;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public File getDirectory() {
		return directory;
	}

	public int getNumber() {
		return number;
	}

	@Override
	public String toString() {
		return "PersonalDataDir [number=" + number + ", title=" + title + ", directory=" + directory + "]";
	}

}
