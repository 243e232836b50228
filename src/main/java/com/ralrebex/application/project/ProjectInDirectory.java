/*
 * Value key pairing a directory with a project name. Instances are built through create, and
 * equals and hashCode both use exactly these two fields, so keys built from equal values match in
 * sets and maps.
 */
package com.ralrebex.application.project;

import java.io.File;
import java.util.Objects;

/**
 * Project identified by working directory and project name; used as set key
 */
public class ProjectInDirectory {

	private final File directory;
	private final String projectName;

	private ProjectInDirectory(File directory, String projectName) {
		this.directory = directory;
		this.projectName = projectName;
	}

	public static ProjectInDirectory create(File directory, String projectName) {
		return new ProjectInDirectory(directory, projectName);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ProjectInDirectory)) {
			return false;
		}
		ProjectInDirectory other = (ProjectInDirectory) obj;
		// Objects.equals treats two nulls as equal. File equality compares path names, so "a" and
		// "./a" give different keys.
		return Objects.equals(directory, other.directory) && Objects.equals(projectName, other.projectName);
	}

	@Override
	public int hashCode() {
		return Objects.hash(directory, projectName);
	}

}
