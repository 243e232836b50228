/*
 * Builds the licensing part of an about page as DOM elements appended to the caller's list. The
 * public entry fills one div with a heading and a three-column table of libraries, license text
 * and a link to a license file. It then appends a second div listing image and icon sources with
 * web links. Row helpers each append one row to the shared table, so rows appear in call order.
 * Link targets depend on Environment.isWeb(): relative paths on web, absolute paths under the
 * installation directory otherwise.
 */
package com.ralrebex.htmlclient.content.application;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.misc.PathLinkHtml;
import com.ralrebex.htmlclient.html.misc.WebLinkHtml;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.io.File;
import java.util.List;

/**
 * Shows the licenses of the used libraries and images
 */
public class ContentLicenses {

	/**
	 * Add info licenses
	 * 
	 * @param result
	 * @param ln
	 */
	public static void addInfoLicenses(List<XElement> result, Ln ln) {
		Div div = new Div();
		// The stylesheet is added as the div's first child, ahead of the heading and table; the
		// image div built later does not add it again.
		div.addElement(CssCollector.getFile("misc/application_about.css"));

		// Only the two headings use the passed language via L.getColon; every other text and link
		// is built in English (Ln.en).
		HeadingHtml heading = new HeadingHtml(L.getColon(ln, "ApplicationLicensesUsed"), 2);

		div.addElement(heading);

		// licenses
		String APACHE_2 = "Apache License, Version 2.0, January 2004";
		String CDDL_1 = "COMMON DEVELOPMENT AND DISTRIBUTION LICENSE (CDDL) Version 1.0";
		String PUBLIC_DOMAIN = "'Public Domain'";
		String BSD_2 = "BSD 2-clause \"Simplified\" License";
		String LGPL = "GNU Lesser General Public License";
		String MIT = "MIT License";
	
		// The three headers match the three cells addRowLicense adds and the column span of 3 in
		// addSeparator; changing the column count means changing all three places.
		XTable table = new XTable();
		table.setClassString("app_about");
		table.addHeader("Library", null);
		table.addHeader("License", null);
		table.addHeader("Link/Path to License", null);

		// One row may name several libraries that share one license file; file names are relative
		// to resources/licenses.
		addRowLicense(table, "Apache Commons Codec, Apache Commons Compress, Apache Commons CSV, Apache Commons IO, Apache Commons Lang, "
				+ "Apache Commons Collections, Apache Commons Beanutils, Apache Commons Digester, Apache Commons Logging, "
				+ "Apache Commons Text", APACHE_2, "LICENSE-apache-commons.txt");
		
		addRowLicense(table, "Apache MyFaces", APACHE_2, "LICENSE-myfaces.txt");
		addRowLicense(table, "Apache Groovy", APACHE_2, "LICENSE-apache-groovy.txt");
		// Rows may point to the same license file, so each file only needs to exist once.
		addRowLicense(table, "Apache Groovy XML", APACHE_2, "LICENSE-apache-groovy.txt");
		addRowLicense(table, "Apache IVY", APACHE_2, "LICENSE-apache-groovy.txt");

		// Separator rows are plain table rows, so a group heading must be added before the rows it
		// groups.
		addSeparator(table, "Apache POI");

		addRowLicense(table, "Apache POI - the Java API for Microsoft Documents", APACHE_2, "LICENSE-apache-poi.txt");
		addRowLicense(table, "XMLBeans", APACHE_2, "LICENSE-xmlbeans.txt");

		addSeparator(table, "Liquibase");
 
		addRowLicense(table, "Liquibase", APACHE_2, "LICENSE-liquibase.txt");

		addSeparator(table, "Databases/Connectors");
 
		addRowLicense(table, "SQLite database engine", PUBLIC_DOMAIN, "license-sqlite.txt");
		addRowLicense(table, "SQLite JDBC Driver, developed by: http://sqlite-driver-author.example/", APACHE_2, "LICENSE-sqlite-jdbc.txt");
		addRowLicense(table, "PostgreSQL JDBC Driver", BSD_2, "LICENSE-postgresql-jdbc.txt");
		addRowLicense(table, "MariaDB Connector/J", LGPL, "LICENSE-lgpl.txt");
		
		addSeparator(table, "Miscellaneous");

		addRowLicense(table, "java-diff-utils", APACHE_2, "LICENSE-diffutils.txt");
		addRowLicense(table, "json-simple", APACHE_2, "LICENSE-json-simple.txt");
		addRowLicense(table, "Joda-Time", APACHE_2, "LICENSE-joda-time.txt");
		addRowLicense(table, "JavaMail", CDDL_1, "LICENSE-javax.mail.txt");
		addRowLicense(table, "JDOM 2", "Copyright (C) 2000-2012 Alex Sample & Chris Example", "LICENSE-jdom2.txt");
		addRowLicense(table, "SLF4J API", MIT, "LICENSE-slf4j.txt");

		addSeparator(table, "Java FX");
 
		// This is the only row using the folder-or-zip helper, which shows a folder link on
		// desktop and plain text on web.
		addRowLicenseFolderOrZip(table, "Java FX, modules: base, controls, fxml, graphics, media, swing, web", "(various, see folder/zip-file contents)", "javafx-legal", "javafx-legal.zip");

		addSeparator(table, "Javascript");

		// The js/ prefix places these files in the subfolder resources/licenses/js.
		addRowLicense(table, "jQuery", "Copyright JS Foundation and other contributors", "js/LICENSE-jquery.txt");
		addRowLicense(table, "jQuery UI", "Copyright jQuery Foundation and other contributors, https://jquery.org/", "js/LICENSE-jquery-ui.txt");
		addRowLicense(table, "jQuery Wheel Color Picker", "MIT License, by Dana Miller", "js/MIT-LICENSE-jquery-wheel-color-picker.txt");
		addRowLicense(table, "jQuery Mobile", "MIT License", "js/LICENSE-jquery-mobile.txt");
		addRowLicense(table, "jQuery Hotkeys", "Dual licensed under the MIT or GPL Version 2 licenses", "js/jquery.hotkeys.txt");
		addRowLicense(table, "jQuery Sumoselect", "Copyright (c) 2016 Robin Carter Licensed under the MIT license", "js/sumoselect.txt");
		addRowLicense(table, "jQuery Toggles", "MIT License, Copyright (C) 2012 - 2015 Kim Walker", "js/MIT-LICENSE-jquery-toggles.txt");
		addRowLicense(table, "jQuery Dump", "GNU Lesser General Public License 3, Copyright (c) 2012 Sam Porter", "js/jquery.dump.txt");
		addRowLicense(table, "Chart.js", "MIT License", "js/chartjs.txt");
		addRowLicense(table, "Chart.js Plugin Datalabels", "MIT License", "js/chartjs-plugin-datalabels.txt");
		addRowLicense(table, "Ace Editor", "Custom", "js/ace_editor.txt");

		div.addElement(table);
		
		result.add(div);

		// Called last, so the image div follows the library div in result.
		addInfoLicensesImages(result, ln);
	}

	/**
	 * Add info licenses for images
	 * 
	 * @param result
	 * @param ln
	 */
	private static void addInfoLicensesImages(List<XElement> result, Ln ln) {
		Div div = new Div();
		
		HeadingHtml heading = new HeadingHtml(L.getColon(ln, "ApplicationLicensesUsedImages"), 2);

		div.addElement(heading);
		
		// Two headers, matching the two cells addRowImage adds per row.
		XTable table = new XTable();
		table.setClassString("app_about");
		table.addHeader("Library/Icon Set", null);
		table.addHeader("Source", null);

		addRowImage(table, "Silk icon set 1.3", null, "http://www.famfamfam.com/lab/icons/silk/");
		addRowImage(table, "Modern UI Icons", null, "http://modernuiicons.com/");
		addRowImage(table, "Some icons of Jordan Reed", null, "http://icons-author.example/");
		addRowImage(table, "Microsoft excel icon by Icons8", null, "https://icons8.com/icon/13654/Microsoft-Excel");
		addRowImage(table, "Microsoft word icon by Icons8 (modified)", null, "https://icons8.com/icon/42931/Microsoft-Word");

		// Each call yields a row whose first cell quotes the icon name after a fixed author
		// prefix, with the same author link for all.
		addRowImageSmashicons(table, "Personal folder");
		addRowImageSmashicons(table, "Essential Collection/User");
		addRowImageSmashicons(table, "Essential Set/Calendar (modified)");
		addRowImageSmashicons(table, "Essential Set/Folder");
		addRowImageSmashicons(table, "File");
		addRowImageSmashicons(table, "File type: ZIP");
		addRowImageSmashicons(table, "File type: ZIP (modified)");
		addRowImageSmashicons(table, "File type: Data (modified)");
		addRowImageSmashicons(table, "File type: Binary (modified)");
		addRowImageSmashicons(table, "File type: XML");
		addRowImageSmashicons(table, "File type: PDF");
		addRowImageSmashicons(table, "File type: TXT");

		// With a non-null description the first cell becomes the library text followed by a colon
		// and the quoted description, for example ...: "Management/Packing".
		addRowImage(table, "Icon made by Freepik from www.flaticon.com", "Lineal Interface/History", "http://www.flaticon.com/authors/freepik");
		addRowImage(table, "Icon made by Freepik from www.flaticon.com", "Files and Folders/Folder (2x)", "http://www.flaticon.com/authors/freepik");
		addRowImage(table, "Icon made by Freepik from www.flaticon.com", "Files and Folders/File (2x)", "http://www.flaticon.com/authors/freepik");
		addRowImage(table, "Icon made by Freepik from www.flaticon.com", "Management/Packing", "http://www.flaticon.com/authors/freepik");
		addRowImage(table, "Icon made by Morgan Fields from www.flaticon.com", "User interface/Box", "http://www.flaticon.com/authors/morgan-fields");
		addRowImage(table, "Icon made by Casey Brooks from www.flaticon.com", "BigMug Line/Notification bell", "http://www.flaticon.com/authors/casey-brooks");
		addRowImage(table, "Icon made by Pixel Buddha from www.flaticon.com", "Control/Download", "http://www.flaticon.com/authors/pixel-buddha");
		addRowImage(table, "Icon made by Vaadin from www.flaticon.com", "Vaadin Icons", "https://www.flaticon.com/packs/vaadin-icons");
		addRowImage(table, "Icon made by Taylor Hayes from www.flaticon.com", "Universal icons/Checked", "https://www.flaticon.com/packs/universal-icons");
		addRowImage(table, "Icon made by Taylor Hayes from www.flaticon.com", "Universal icons/Cancel", "https://www.flaticon.com/packs/universal-icons");
		addRowImage(table, "Icon made by Smashicons from www.flaticon.com (modified)", "Essential Collection/Warning", "https://www.flaticon.com/packs/essential-collection");
		addRowImage(table, "Icon made by Roundicons from www.flaticon.com", "Audio and Video Controls/Info", "https://www.flaticon.com/packs/audio-and-video-controls");
		addRowImage(table, "Icon made by Taylor Hayes from www.flaticon.com", "Business and finance/Archives", "https://www.flaticon.com/packs/business-and-finance-8");
		addRowImage(table, "Icon made by Icomoon from www.flaticon.com", "Icomoon Free 2/Redo", "https://www.flaticon.com/packs/icomoon-free-2");
		addRowImage(table, "Icon made by Pixel perfect from www.flaticon.com", "Arrows/Down arrow", "https://www.flaticon.com/packs/arrows-41");
		addRowImage(table, "Icon made by Jamie Ross from www.flaticon.com", "Interface/Font Awesome/Link symbol", "https://www.flaticon.com/packs/font-awesome");

		div.addElement(table);
		
		result.add(div);
	}

	/**
	 * Adds exactly three cells: library, license text and a link whose visible text is the file
	 * name. For "js/chartjs.txt" the path is "resources/licenses/js/chartjs.txt", used as-is on
	 * web or resolved under the installation directory on desktop.
	 */
	private static void addRowLicense(XTable table, String libraryName, String licenseName, String licenseFilename) {
		RowHtml addRow = table.addRow();
		addRow.addValue(libraryName);
		addRow.addValue(licenseName);

		String path = "resources/licenses/" + licenseFilename;
		String fullPath = getPathFull(path);
		// Here the resolved path is the third constructor argument; the folder helper passes it as
		// the fourth and leaves the third null.
		PathLinkHtml link = new PathLinkHtml(Ln.en, licenseFilename, fullPath, null);
		link.applyInWindow();
		addRow.addValue(link);
	}

	/**
	 * On web only the text is shown, otherwise a link to the license folder
	 */
	private static void addRowLicenseFolderOrZip(XTable table, String libraryName, String licenseName, String licenseFolder,
			String licenseFilename) {
		RowHtml addRow = table.addRow();
		addRow.addValue(libraryName);
		addRow.addValue(licenseName);

		// Read once so that the chosen path and the chosen cell content agree.
		boolean isWeb = Environment.isWeb();

		String path = null;
		String linkText = null;
		
		// For Java FX on web: path "resources/licenses/javafx-legal.zip" and text "javafx-legal
		// (does not apply to Webserver Deployment)". On desktop: path
		// "resources/licenses/javafx-legal" and text "javafx-legal".
		if (isWeb) {
			path = "resources/licenses/" + licenseFilename;
			linkText = licenseFolder + " (does not apply to Webserver Deployment)";			
		} else {
			path = "resources/licenses/" + licenseFolder;
			linkText = licenseFolder;
		}
		String fullPath = getPathFull(path);

		IHasElement content;
		// On web the cell holds only a text span with no link.
		if (isWeb) {

			Span textSpan = new Span(linkText);
			content = textSpan;

		} else {
			PathLinkHtml link = new PathLinkHtml(Ln.en, linkText, null, fullPath);
			link.applyInWindow();
			content = link;
		}

		addRow.addValue(content);
	}

	/**
	 * Relative path on web, otherwise absolute path below the installation directory
	 */
	private static String getPathFull(String path) {
		String fullPath;
		// Example: with installation directory /opt/app, "resources/licenses/LICENSE-myfaces.txt"
		// becomes "/opt/app/resources/licenses/LICENSE-myfaces.txt"; on web the relative path is
		// returned unchanged.
		if (Environment.isWeb()) {
			fullPath = path;
		} else {
			fullPath = new File(Environment.getInstallationDir(), path).getAbsolutePath();
		}
		return fullPath;
	}

	private static void addRowImageSmashicons(XTable table, String iconName) {
		// The icon name goes into the library text and the description stays null, so no second
		// quoted part is appended; extra text is null, so no span is added.
		addRowImage(table, "Icon made by Smashicons from www.flaticon.com: \"" + iconName + "\"", 
				null, 
				"https://www.flaticon.com/authors/smashicons",
				null);
	}

	private static void addRowImage(XTable table, String libraryName, String iconDescription, String source) {
		// Convenience overload that forwards with no extra text.
		addRowImage(table, libraryName, iconDescription, source, null);
	}
	
	/**
	 * The first cell joins name and optional quoted description. The second cell holds the link,
	 * with the URL as both target and visible text, and is fixed at 25% width. Any extra text is
	 * appended to that same cell as a span after the link.
	 */
	private static void addRowImage(XTable table, String libraryName, String iconDescription, String source, String extraText) {
		RowHtml addRow = table.addRow();
		String icon = libraryName;
		if (iconDescription != null) {
			icon += ": \"" + iconDescription + "\"";
		}
		addRow.addValue(icon);

		WebLinkHtml link = new WebLinkHtml(Ln.en, source, source);
		link.applyInWindow();

		CellHtml cell2 = addRow.addValue(link);
		cell2.setWidth("25%");

		if (extraText != null) {
			Span extra = new Span(extraText);
			cell2.addContent(extra);
		}
	}

	/**
	 * Add separator row
	 * @param table
	 * @param title
	 */
	private static void addSeparator(XTable table, String title) {
		// One cell holding a level-3 heading, spread over three columns so it spans the whole
		// license table.
		RowHtml addRow = table.addRow();
		HeadingHtml subheading = new HeadingHtml(title, 3);

		CellHtml cell = addRow.addValue(subheading);
		cell.setColSpan(3);
	}

}
