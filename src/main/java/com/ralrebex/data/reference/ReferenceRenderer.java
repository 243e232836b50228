/*
 * Turns references and users into display strings. References are joined by their display texts,
 * and a user renders as first name, last name and the login in parentheses.
 */
package com.ralrebex.data.reference;

import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.rights.User;

import java.util.List;

/**
 * Rendering of references
 */
public class ReferenceRenderer {

	public static final int TEXT_LENGTH_LIMIT = 50;

	public static String joinReferencesDisplayTexts(List<Reference> references, boolean limitTextLength) {

		StringBuilder sb = new StringBuilder();
		if (references == null) {
			return sb.toString();
		}

		for (Reference reference : references) {

			if (sb.length() > 0) {
				sb.append(", ");
			}

			String displayText = reference.getDisplayText();
			if (displayText != null) {

				// With limitTextLength set, each text is cut by StringUtils.limitText to
				// TEXT_LENGTH_LIMIT (50) before it is appended.
				if (limitTextLength) {
					displayText = StringUtils.limitText(displayText, TEXT_LENGTH_LIMIT, -1);
				}

				sb.append(displayText);
			}
		}

		return sb.toString();
	}

	public static String renderUserDisplayText(List<User> users, Long userId) {

		User user = RightPersistence.getUserWithId(users, userId);

		return renderUserDisplayText(user);
	}

	public static String renderUserDisplayText(User user) {

		// A null user yields null rather than text, so callers of both overloads can get null
		// back.
		if (user == null) {
			return null;
		}

		return StringUtils.joinSpaceVisual(
			user.getFirstname(),
			user.getLastname(),
			"(" + user.getLogin() + ")");
	}

}
