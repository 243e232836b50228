package com.ralrebex.data.appstate;

/**
 * Info after trying to open a project
 */
public class OpenProjectStatus {

	/**
	 * Null means no error; hasError depends only on this.
	 */
	private String errorMessage = null;


	private boolean isSqlException = false;


	/**
	 * @return if error during opening
	 */
	public boolean hasError() {
		// isSqlException alone does not count as an error.
		return errorMessage != null;
	}


	/**
	 * @return the error message
	 */
	public String getErrorMessage() {
		return errorMessage;
	}


	/**
	 * @return if the error is a SQL exception
	 */
	public boolean isSqlException() {
		return isSqlException;
	}


	/**
	 * @param errorMessage
	 * @param isSqlException
	 */
	public void setErrorMessage(String errorMessage, boolean isSqlException) {
		// A null message clears the error while isSqlException keeps the passed value.
		this.errorMessage = errorMessage;
		this.isSqlException = isSqlException;
	}


	/**
	 * reset the error
	 */
	public void resetError() {
		// Resets both fields, so hasError and isSqlException are false afterwards.
		errorMessage = null;
		isSqlException = false;
	}

}
