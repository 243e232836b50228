/*
 * Describes why opening a project failed: not found, not accessible, an exception during opening,
 * or a license result. Each static factory returns a new object with only its own field set.
 * Passing null to getLicenseError therefore gives an object on which every check reports false.
 */
package com.ralrebex.application.project;

import com.ralrebex.application.system.LicenseResult;

public class ProjectOpenError {

	private boolean notFoundError = false;
	private boolean notAccessableError = false;
	private boolean exceptionDuringOpenError = false;
	/**
	 * Non-null exactly when isLicenseError returns true.
	 */
	private LicenseResult licenseError = null;

	public LicenseResult getLicenseError() {
		return licenseError;
	}

	public boolean isNotFoundError() {
		return notFoundError;
	}

	public boolean isNotAccessableError() {
		return notAccessableError;
	}

	public boolean isLicenseError() {
		return (licenseError != null);
	}

	public static ProjectOpenError getLicenseError(LicenseResult licenseError) {
		ProjectOpenError error = new ProjectOpenError();
		error.licenseError = licenseError;
		return error;
	}

	public static ProjectOpenError getNotFoundError() {
		ProjectOpenError error = new ProjectOpenError();
		error.notFoundError = true;
		return error;
	}

	public static ProjectOpenError getNotAccessableError() {
		ProjectOpenError error = new ProjectOpenError();
		error.notAccessableError = true;
		return error;
	}

	public static ProjectOpenError getExceptionDuringOpenError() {
		ProjectOpenError error = new ProjectOpenError();
		error.exceptionDuringOpenError = true;
		return error;
	}

}
