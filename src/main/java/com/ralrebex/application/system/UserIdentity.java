/*
 * Holds the login, username, first and last name, token and identity type of a user. A non-null
 * login marks the user as logged in.
 */
package com.ralrebex.application.system;

/**
 * A user identity.
 */
public class UserIdentity {

	private IdentityType identityType;

	private String userLogin;
	private String username;
	private String userFirstname;
	private String userLastname;
	private String token;

	public enum IdentityType {
		SYSTEM, PROJECT
	}

	/**
	 * The login takes precedence, and the separate username is returned only while the login is
	 * null.
	 */
	public String getUsername() {
		if (userLogin != null) {
			return userLogin;
		}
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserLogin(String userLogin) {
		this.userLogin = userLogin;
	}

	public String getUserLogin() {
		return userLogin;
	}

	public void setUserFirstname(String userFirstname) {
		this.userFirstname = userFirstname;
	}

	public void setUserLastname(String userLastname) {
		this.userLastname = userLastname;
	}

	public void setIdentityType(IdentityType identityType) {
		this.identityType = identityType;
	}

	/**
	 * Clears the login and names, so isUserLoggedIn becomes false. The username, token and
	 * identity type are kept, so getUsername then returns the username.
	 */
	public void reset() {
		userLogin = null;
		userFirstname = null;
		userLastname = null;
	}

	public boolean isUserLoggedIn() {
		return userLogin != null;
	}

	/**
	 * For example, "Ann" and "Lee" give "Ann Lee", "Ann" alone gives "Ann", and no names give
	 * null.
	 */
	public String getUserDisplayName() {
		if (userFirstname != null && userLastname != null) {
			return userFirstname + " " + userLastname;
		} else if (userFirstname != null) {
			return userFirstname;
		} else if (userLastname != null) {
			return userLastname;
		} else {
			return null;
		}
	}

	/**
	 * The token is included only when it is non-null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserIdentity [identityType=");
		builder.append(identityType);
		builder.append(", userLogin=");
		builder.append(userLogin);
		builder.append(", username=");
		builder.append(username);
		builder.append(", userFirstname=");
		builder.append(userFirstname);
		builder.append(", userLastname=");
		builder.append(userLastname);
		if (token != null) {
			builder.append(", token=");
			builder.append(token);
		}
		builder.append("]");
		return builder.toString();
	}

}
