/*
 * Field names shared by the storage forms, and the ordered field lists of the save-as,
 * change-storage and export forms built from them, all of which also include the literal
 * "storage_mode".
 */
package com.ralrebex.application.constant;

/**
 * Storage related constants
 */
public class StorageConstants {

	public static final String DATATYPES = "datatypes";
	public static final String SAVE_IN = "save_in";
	
	/**
	 * DIRECTORY_PATH and SHOW_PROGRESS appear only in SAVE_AS_FIELDS, while EXPORT_FIELDS stops at
	 * FILE_PATH.
	 */
	public static final String FILE_PATH = "file_path";
	public static final String DIRECTORY_PATH = "directory_path";

	/**
	 * PROVIDER, INSTANCE and PORT appear only in CHANGE_STORAGE_FIELDS; the save-as form uses HOST
	 * and DATABASE_NAME without them.
	 */
	public static final String HOST = "host";
	public static final String INSTANCE = "instance";
	public static final String PORT = "port"; 
	public static final String PROVIDER = "provider";
	public static final String DATABASE_NAME = "database_name";
	
	public static final String USER = "user";
	public static final String PASSWORD = "password";
	
	public static final String SHOW_PROGRESS = "show_progress";
	
	/**
	 * Save-As form fields
	 */
	public static final String[] SAVE_AS_FIELDS = {
		DATATYPES,
		SAVE_IN,
		"storage_mode",
		FILE_PATH,
		DIRECTORY_PATH,
		HOST,
		DATABASE_NAME,
		USER,
		PASSWORD,
		SHOW_PROGRESS
	};

	/**
	 * Change Storage form fields
	 */
	public static final String[] CHANGE_STORAGE_FIELDS = {
		DATATYPES,
		SAVE_IN,
		"storage_mode",
		FILE_PATH,
		PROVIDER,
		HOST,
		INSTANCE,
		PORT,
		DATABASE_NAME,
		USER,
		PASSWORD
	};

	/**
	 * Export form fields
	 */
	public static final String[] EXPORT_FIELDS = {
		DATATYPES,
		SAVE_IN,
		"storage_mode",
		FILE_PATH
	};
	
}
