/*
 * Reads template text for scripts by passing a path under templates/ to
 * ScriptManager.getTemplateText.
 */
package ralrebex;

import com.ralrebex.script.ScriptManager;

/**
 * Template related functions.
 */
public class Template {

	public String read(String filename) {

		// For read("mail.txt") the path passed on is "templates/mail.txt".
		return ScriptManager.getTemplateText("templates/" + filename);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("TEMPLATE");
		sb.append("\n String read(String filename) | Read template from directory scripts/templates/");
		return sb.toString();
	}
}
