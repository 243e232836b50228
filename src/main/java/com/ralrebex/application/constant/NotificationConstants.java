/*
 * Notification codes as strings: 101 to 105 are error codes for read, command, file, operation and
 * database failures, and 001 marks an executed action.
 */
package com.ralrebex.application.constant;

import com.ralrebex.common.interfaces.IConstants;

/**
 * Codes of notifications
 */
public class NotificationConstants implements IConstants {
	
	public static String ERROR_CODE_READ = "101"; 
	public static String ERROR_CODE_COMMAND = "102"; 
	public static String ERROR_CODE_FILE = "103"; 
	public static String ERROR_CODE_OPERATION = "104"; 
	public static String ERROR_CODE_DB = "105"; 

	public static String INFO_CODE_EXECUTED = "001"; 

}
