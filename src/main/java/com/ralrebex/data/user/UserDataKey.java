/*
 * Identifies cached user data by context, login name and content type, with equality and hashing
 * over all three so instances work as map keys. The factory methods build content-type keys with
 * no context or login. The package-private constructor lets same-package code build login keys.
 */
package com.ralrebex.data.user;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.constants.ModuleConfigConstants.ContentType;

import java.util.Objects;

/**
 * Key of cached user data: the user content or the system content, or the values of one login in
 * a data context.
 */
public class UserDataKey {

	private final IDataContext context;
	private final String loginName;
	private final ContentType contentType;

	UserDataKey(IDataContext context, String loginName, ContentType contentType) {
		this.context = context;
		this.loginName = loginName;
		this.contentType = contentType;
	}

	public static UserDataKey createForUser() {
		return create(ContentType.USER);
	}

	public static UserDataKey create(ContentType contentType) {
		return new UserDataKey(null, null, contentType);
	}

	public String getLoginName() {
		return loginName;
	}

	@Override
	public int hashCode() {
		// Objects.hash and Objects.equals accept nulls, so two content-type keys match when their
		// types match.
		return Objects.hash(context, loginName, contentType);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// plain key.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		UserDataKey other = (UserDataKey) obj;
		return Objects.equals(context, other.context) && Objects.equals(loginName, other.loginName)
				&& contentType == other.contentType;
	}

	@Override
	public String toString() {
		return "UserDataKey [context=" + context + ", loginName=" + loginName + ", contentType=" + contentType + "]";
	}
}
