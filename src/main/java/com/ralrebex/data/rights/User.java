/*
 * Reads a user's id, login, first name and last name once, at construction, from a record's id and
 * its "login", "firstname" and "lastname" string values. The getters then return those stored
 * values.
 */
package com.ralrebex.data.rights;

import com.ralrebex.common.data.Record;

/**
 * A user, read from a record of the users type.
 */
public class User {

	private Long id;
	private String login;
	private String firstname;
	private String lastname;

	public User(Record record) {
		this.id = record.getId();
		this.login = record.getStringValue("login");
		this.firstname = record.getStringValue("firstname");
		this.lastname = record.getStringValue("lastname");
	}

	public Long getId() {
		return id;
	}

	public String getLogin() {
		return login;
	}

	public String getFirstname() {
		return firstname;
	}

	public String getLastname() {
		return lastname;
	}

	@Override
	public String toString() {
		// Leaves out the names, so an id of 5 and a login of abc give "User [id=5, login=abc]".
		return "User [id=" + id + ", login=" + login + "]";
	}
}
