/*
 * Turns the XML language source into a generated LangTexts Java class and one JavaScript file per
 * language. writeFiles clears the static builders, then add walks nested "lang" elements
 * depth-first. For each key and language it appends a map put, plus a var line for entries typed
 * "js"; one constant per key is added in the English pass. The collected text is then wrapped into
 * the class body and written, followed by the JavaScript files. The builders are static and
 * writeFiles runs again on each change of the source, so they must be cleared before any new
 * content is added.
 */
package com.ralrebex.manage.lang;

import com.ralrebex.manage.constant.CodeFileConstants;
import com.ralrebex.manage.util.CodeFileUtils;
import com.ralrebex.manage.util.CodeUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.jdom2.Document;
import org.jdom2.Element;
import org.xml.sax.SAXException;

/**
 * Creates the LangTexts.java file and the javascript language files from the language source file
 */
public class CreateLang {

	public static File langSourceFile = new File(CodeFileConstants.PROJECTS_DIR, "Common/lang_project/Project.apl");

	public static File javascriptTargetDir = new File(CodeFileConstants.PROJECTS_DIR,
			"CommonHtml/src/main/java/com/ralrebex/htmlclient/html/js/lang");

	public static File appVersionFile = new File(CodeFileConstants.PROJECTS_DIR, "DmgCreator/app_version.txt");


	public static String FILE_PATH = ".";

	public static String LANG_INPUT_XML = "lang.xml";

	private static String TARGET_PACKAGE = "com.ralrebex.common.lang.languages";

	private static StringBuilder constantsString = new StringBuilder();

	private static HashMap<String, StringBuilder> mapString = new HashMap<String, StringBuilder>();

	private static StringBuilder fullText = new StringBuilder();

	private static HashMap<String, StringBuilder> jsFiles = new HashMap<String, StringBuilder>();

	public static final String DE = "de";

	public static final String EN = "en";

	public static final String ES = "es";

	private static final String APP_VERSION_KEY = "AppVersionInternal";

	private static List<String> languages = new ArrayList<String>();

	static {
		languages.add(DE);
		languages.add(EN);
		languages.add(ES);
	}

	public static void writeFiles() throws IOException, SAXException, ParserConfigurationException  {
		// readXML returns a pair whose second part is the parsed document.
		Document doc = CodeUtils.readXML(langSourceFile).getSecond();

		Element root = doc.getRootElement();

		// clear all
		fullText.setLength(0);
		constantsString.setLength(0);
		mapString.clear();
		jsFiles.clear();

		// process all nodes recursively
		add(root.getChild("lang"));


		// write full text
		fullText.append("package " + TARGET_PACKAGE + ";\n\n");
		fullText.append("import java.util.HashMap;\n");
		fullText.append("import com.ralrebex.common.lang.L.Ln;\n");
		fullText.append("public class LangTexts {\n\n");

		fullText.append(constantsString.toString());
		fullText.append("\n");
		fullText.append("	protected static HashMap<Ln, HashMap<String, String>> texts = new HashMap<Ln, HashMap<String, String>>();\n\n");

		// The generated code gets one map field per language named by its code, e.g. "de", which
		// the static block registers under Ln.de, so each code in languages needs a matching Ln
		// member for LangTexts to compile.
		for (String language : languages) {
			fullText.append("	private static HashMap<String, String> " + language
					+ " = new HashMap<String, String>();\n");
		}

		fullText.append("\n");
		fullText.append("	static{\n");
		for (String language : languages) {
			fullText.append("		texts.put(Ln." + language + ", " + language + ");\n");
			fullText.append("		init_" + language + "();\n");
		}
		fullText.append("	}\n");


		for (String language : languages) {
			StringBuilder langBuilder = mapString.get(language);
			fullText.append("	private static void init_" + language + "() {\n");
			fullText.append(langBuilder.toString());
			fullText.append("	}");
			fullText.append("\n\n");
		}

		fullText.append("}\n");

		writeFile(CodeFileConstants.LANG_OUT, fullText.toString());

		writeJavascriptFiles();
	}

	private static void writeJavascriptFiles() throws IOException {
		for (String language : languages) {
			StringBuilder builder = jsFiles.get(language);
			File targetFile = new File(javascriptTargetDir, language + ".js");
			writeFile(targetFile, builder.toString());
		}
	}

	private static void add(Element element) {
		String key = element.getChildText("key");

		// ignore deleted elements
		String deletedTime = element.getChildText("del");
		// A non-blank del value skips the element and its whole subtree, because the return comes
		// before the recursion into children.
		if (deletedTime != null && deletedTime.trim().length() > 0) {
			return;
		}

		// Elements without a key add nothing themselves but still have their lang children
		// processed, so they can act as groups.
		if (key != null && !key.isEmpty()) {
			for (String language : languages) {
				String value = getLangText(element, language);
				if (value == null) {
					// fall back to english version
					value = getLangText(element, EN);
				}

				// With neither the language's own text nor English, this language gets no entry
				// for the key.
				if (value == null) {
					continue;
				}

				boolean isJavascript = "js".equals(element.getChildText("typ"));

				if (value != null) {
					// Double quotes and line breaks are escaped because the value is placed inside
					// Java and JavaScript string literals. Backslashes are kept: the texts already
					// write escapes such as \n and \\ themselves.
					value = value.replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
				}

				if (isJavascript) {
					StringBuilder sb = ensureExists(jsFiles, language);
					sb.append("var " + key + " = \"" + value + "\";\n");
				}

				// Added once per key, in the English pass, with the key itself as the value, e.g.
				// key "save" gives public static final String save = "save"; a key with no English
				// text skips that pass and gets no constant.
				if (language.equals(EN)) {
					constantsString.append("	public static final String " + key + " = \"" + key + "\";\n");
				}

				StringBuilder sbMap = ensureExists(mapString, language);
				// Example: key "save" with German text Speichern appends de.put("save",
				// "Speichern"); to the body of init_de.
				sbMap.append("		" + language + ".put(\"" + key + "\", \"" + value + "\");\n");


				// Runs in every language pass, so the file is rewritten each time and the value
				// from the last language in the list, ES, remains; every "v" is removed, e.g.
				// "v2.1" becomes "2.1".
				if (APP_VERSION_KEY.equals(key)) {
					try {
						CodeFileUtils.writeToFile(appVersionFile, value.replace("v", ""));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Only children named lang are visited, in document order, so the generated lines follow
		// the order of the source file.
		List<Element> children = element.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Element childNode = children.get(i);
			if (childNode.getName().equals("lang")) {
				add(childNode);
			}
		}
	}

	private static String getLangText(Element element, String language) {
		// version as attribute
		String value = element.getAttributeValue(language);
		if (value == null) {
			// version as sub element
			Element child = element.getChild(language);
			if (child != null) {
				value = child.getText();
			}
		}
		return value;
	}

	private static StringBuilder ensureExists(Map<String, StringBuilder> map, String key) {
		StringBuilder sb = map.get(key);
		if (sb == null) {
			sb = new StringBuilder();
			map.put(key, sb);
		}
		return sb;
	}

	public static void writeFile(File file, String text) throws IOException {
		System.out.println("Write: " + file.getAbsolutePath());

		// Writes UTF-8 whatever the platform default charset, replacing any existing file content.
		FileWriter fw = new FileWriter(file, StandardCharsets.UTF_8);
		fw.write(text);
		fw.close();
	}

	public static List<String> getLanguages() {
		// Returns the shared list itself, so a caller's changes affect all later generation runs.
		return languages;
	}

}
