/*
 * Prints the text blocks used to build and package the project, and copies jars into the web
 * application's lib directory, all from a fixed list of library directories under one base
 * directory. generateClasspath walks that list once and hands each accepted jar to several append
 * helpers. Each helper fills its own StringBuilder: a space-separated classpath, Ant copy entries,
 * a jlink module path, a plain path list and Web build path elements. The blocks are printed at
 * the end. copyJars walks the same list on its own and copies files. Both are JUnit tests started
 * by hand, and the static initializers fill the lists before either runs.
 */
package com.ralrebex.libraries;

import com.ralrebex.common.misc.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

/**
 * Manual script for managing the external libraries
 */
public class ManageLibrariesTestManual {

    /**
     * Library directories scanned by both tests, in output order; the JavaFX and web-only entries
     * are referenced by identity-free equals checks below, so they must stay in this list.
     */
    private static List<File> verzeichnisse = new ArrayList<File>();

    /**
     * Module names whose bin folders form the start of the jlink module path, joined with
     * semicolons in this order.
     */
    private static List<String> modulverzeichnisse = new ArrayList<String>();

    /**
     * Exact file names dropped from every generated block in generateClasspath; copyJars does not
     * consult this list.
     */
    private static List<String> dateienIgnoriert = new ArrayList<String>();
    static {
        dateienIgnoriert.add("javafxbin_15.jar");
        dateienIgnoriert.add("javafx.graphics.jar");
    }

    /**
     * Template for one Web build path element; %filename% is replaced literally by addWebInclude.
     */
    private static String PATH_ELEMENT = "<pathelement location=\"WebContent/WEB-INF/lib/%filename%\"/>";

    private static File BASE_DIR = new File("X:/Code/projects");

    private static File WEBCONTENT_DIR = new File(BASE_DIR, "Web/WebContent/WEB-INF/lib");

    private static File JAVAFX_LIB_DIR = new File(BASE_DIR, "JavaFxClient/lib");

    private static File WEBONLY_LIB_DIR = new File(BASE_DIR, "Web/libs_webonly");
    static {
        verzeichnisse.add(JAVAFX_LIB_DIR);
        verzeichnisse.add(WEBONLY_LIB_DIR);

        verzeichnisse.add(new File(BASE_DIR, "Common/lib/jodatime"));
        verzeichnisse.add(new File(BASE_DIR, "Common/lib/javamail"));
        verzeichnisse.add(new File(BASE_DIR, "Common/lib/jdom"));
        verzeichnisse.add(new File(BASE_DIR, "Common/lib/json"));
        verzeichnisse.add(new File(BASE_DIR, "Common/lib/commons"));

        verzeichnisse.add(new File(BASE_DIR, "Data/lib"));
        verzeichnisse.add(new File(BASE_DIR, "Data/lib/textdiff"));
        verzeichnisse.add(new File(BASE_DIR, "Data/lib/wordexcel"));
        verzeichnisse.add(new File(BASE_DIR, "Data/lib/wordexcel/lib"));
        verzeichnisse.add(new File(BASE_DIR, "Data/lib/wordexcel/ooxml-lib"));
        verzeichnisse.add(new File(BASE_DIR, "Data/lib/db"));

        verzeichnisse.add(new File(BASE_DIR, "DataManagement/lib/liquibase/"));

        verzeichnisse.add(new File(BASE_DIR, "CommonApplication/lib/convert"));

        verzeichnisse.add(new File(BASE_DIR, "CommonScript/lib/groovy"));


        modulverzeichnisse.add("Common");
        modulverzeichnisse.add("CommonApplication");
        modulverzeichnisse.add("CommonFrontend");
        modulverzeichnisse.add("CommonHtml");

        modulverzeichnisse.add("ConfigClasses");
        modulverzeichnisse.add("ConfigCommon");
        modulverzeichnisse.add("ConfigRead");
        modulverzeichnisse.add("ConfigTransfer");
        modulverzeichnisse.add("ConfigWrite");

        modulverzeichnisse.add("Data");
        modulverzeichnisse.add("DataClasses");
        modulverzeichnisse.add("DataManagement");
        modulverzeichnisse.add("DataTransfer");

        modulverzeichnisse.add("HtmlClientController");
        modulverzeichnisse.add("JavaFxClient");
        modulverzeichnisse.add("ProjectsLib");
        modulverzeichnisse.add("RichClientCommon");
    }

    private static String QUOTE = "\"";

    private static String INDENT = "\t\t";

    private static String NEWLINE = "\n";



    @Test
    public void generateClasspath() {
        StringBuilder sbClasspath = new StringBuilder();
        StringBuilder sbAntfile = new StringBuilder();
        StringBuilder sbJLink = new StringBuilder();
        StringBuilder sbSummary = new StringBuilder();
        StringBuilder sbWeb = new StringBuilder();

        sbClasspath.append(".");
        sbJLink.append("jlink");
        sbJLink.append(" --output E:\\innolist_feature\\output --add-modules com.ralrebex.start");
        sbJLink.append(" --module-path ");

        sbAntfile.append(INDENT + "<!-- MacOS Graphics -->" + NEWLINE);
        sbAntfile.append(INDENT +
            "<copy file=\"${dir.workspace}/JavaFxClient/lib_mac/javafx.graphics.jar\" tofile=\"${dir.jarfile}/../jar/mac/javafx.graphics_mac.jar\"/>" +
            NEWLINE);

        // The first module gets no leading separator because it is matched by equality with
        // element 0, so e.g. Common, CommonApplication yields "Common/bin;CommonApplication/bin".
        for (String modul : modulverzeichnisse) {
            if (!modul.equals(modulverzeichnisse.get(0))) {
                sbJLink.append(";");
            }

            sbJLink.append(modul + "/bin");
        }

        // Sorted and de-duplicated, so a jar name found in two directories yields one web path
        // element, in alphabetical order.
        TreeSet<String> filenamesSorted = new TreeSet<String>();

        for (File verzeichnis : verzeichnisse) {
            // Web-only libraries are left out of classpath, Ant, jlink and summary output; only
            // their names reach the web block further down.
            if (verzeichnis.equals(WEBONLY_LIB_DIR)) {
                continue;
            }

            File[] dateien = verzeichnis.listFiles(new JarsFilter());

            // listFiles returns null for a missing or unreadable directory; generation then stops
            // completely and prints nothing.
            if (dateien == null) {
                System.err.println("Verzeichnis nicht lesbar: " + verzeichnis);
                return;
            }

            sbAntfile.append(NEWLINE);
            addVerzeichnis(verzeichnis, sbAntfile);

            for (File datei : dateien) {
                String filename = datei.getName();
                if (dateienIgnoriert.contains(filename)) {
                    continue;
                }
                addFileentry(datei, sbAntfile);
                addClasspathEntry(datei, sbClasspath);
                addJLinkEntry(datei, sbJLink);
                addSummaryEntry(datei, sbSummary);

                filenamesSorted.add(datei.getName());
            }
        }

        // Unlike the loop above, no jar filter and no ignore list are applied here, so every file
        // name in this directory is added.
        File[] webonly = WEBONLY_LIB_DIR.listFiles();
        for (File file : webonly) {
            filenamesSorted.add(file.getName());
        }

        for (String filename : filenamesSorted) {
            addWebInclude(filename, sbWeb);
        }

        System.out.println(
            "\n ================================= Classpath =======================================");
        System.out.println(sbClasspath.toString());

        System.out.println("\n "
            + "================================= antscript_ralrebex.xml ======================================="
            );
        System.out.println(sbAntfile.toString());

        // add manually
        sbJLink.append(";junit.jar");
        sbJLink.append(";org.hamcrest.core_1.3.0.v20180420-1519.jar");
        System.out.println(
            "\n ================================= JLink =======================================");
        System.out.println(sbJLink.toString());

        System.out.println("\n "
            + "================================= Liste Dateien =======================================");
        System.out.println(sbSummary.toString());

        System.out.println("\n "
            + "================================= Web/build.xml =======================================");
        System.out.println(sbWeb.toString());
    }

    /**
     * Copy all .jar files from the given directories to the WebContent lib directory
     *
     * @throws IOException
     */
    @Test
    public void copyJars() throws IOException {
        System.out.println("Basisverzeichnis: " + BASE_DIR.getAbsolutePath());
        System.out.println("Webcontent Verzeichnis: " + WEBCONTENT_DIR.getAbsolutePath());

        File targetDir = WEBCONTENT_DIR;
        for (File verzeichnis : verzeichnisse) {
            // The JavaFX libraries are not copied into the web application, while the web-only
            // directory is; this is the reverse of the skip in generateClasspath.
            if (verzeichnis.equals(JAVAFX_LIB_DIR)) {
                continue;
            }

            File[] dateien = verzeichnis.listFiles(new JarsFilter());

            // An unreadable directory is reported and skipped, so the remaining directories are
            // still copied.
            if (dateien == null) {
                System.err.println("Verzeichnis nicht lesbar: " + verzeichnis);
                continue;
            }

            for (File datei : dateien) {
                String filename = datei.getName();

                File targetFile = new File(targetDir, filename);

                System.out.println("Kopie: " + datei.getAbsolutePath() + " -> \t\t\t"
                    + targetFile.getAbsolutePath());
                // Each file lands directly in the target directory under its own name, so equal
                // names from different source directories overwrite each other in list order.
                FileUtils.copyFile(datei, targetFile);
            }
        }
    }

    /**
     * Accepts names ending in .jar in any letter case, e.g. "Foo.JAR"; directories named that way
     * would also pass.
     */
    private class JarsFilter implements FilenameFilter {

        @Override
        public boolean accept(File path, String filename) {
            if (filename.toLowerCase().endsWith(".jar")) {
                return true;
            }
            return false;
        }
    }



    /**
     * Appends an XML comment naming the directory, with its first letter upper-cased, e.g.
     * "jodatime" becomes "Jodatime". For directories whose own name is not distinctive, the parent
     * name is prefixed: Data/lib/wordexcel/lib gives "wordexcel/Lib", Data/lib gives "Data/Lib",
     * CommonScript/lib/groovy gives "lib/Groovy".
     */
    private void addVerzeichnis(File verzeichnis, StringBuilder sb) {
        sb.append(NEWLINE);
        sb.append(INDENT);
        sb.append("<!-- ");

        String verzeichnisStr = "";
        verzeichnisStr = verzeichnis.getName().substring(0, 1).toUpperCase()
            + verzeichnis.getName().substring(1);

        String nameVerzeichnis = verzeichnis.getName();
        String parentName = verzeichnis.getParentFile().getName();
        boolean addPath = false;
        if (nameVerzeichnis.equals("lib")
            && (parentName.equals("wordexcel") || parentName.equals("Data") || parentName.equals(
                "JavaFxClient"))) {
            addPath = true;
        }
        if (nameVerzeichnis.equals("ooxml-lib") || nameVerzeichnis.equals("convert")
            || nameVerzeichnis.equals("groovy")) {
            addPath = true;
        }
        if (addPath) {
            verzeichnisStr = parentName + "/" + verzeichnisStr;
        }

        sb.append(verzeichnisStr);
        sb.append(" -->");
    }

    /**
     * Appends one Ant copy element whose source is the jar's path relative to BASE_DIR under
     * ${dir.workspace}; every jar goes to the same ${dir.jarfile}/lib target.
     */
    private void addFileentry(File datei, StringBuilder sb) {
        String pathRelative = pathToBase(datei, BASE_DIR);

        sb.append(NEWLINE);
        sb.append(INDENT);

        sb.append("<copy file");
        sb.append("=");
        sb.append(QUOTE);
        sb.append("${dir.workspace}/");
        sb.append(pathRelative);
        sb.append(QUOTE);
        sb.append(" todir");
        sb.append("=");
        sb.append(QUOTE);

        sb.append("${dir.jarfile}/" + "lib");

        sb.append(QUOTE);
        sb.append("/>");
    }

    /**
     * Only the bare file name is used, prefixed with lib/, so the entry assumes the jar sits in a
     * lib folder next to the classpath root "."; each entry starts with a space separator.
     */
    private void addClasspathEntry(File datei, StringBuilder sb) {
        String filename = datei.getName();

        sb.append(" ");
        sb.append("lib/");
        sb.append(filename);
    }

    private void addJLinkEntry(File datei, StringBuilder sb) {
        String filename = datei.getName();
        String pathRelative = pathToBase(datei, BASE_DIR);
        // The builder already starts with the jlink command and module directories, so this check
        // is always true here and every jar path is preceded by a semicolon.
        if (sb.length() > 0) {
            sb.append(";");
        }

        sb.append(pathRelative);
    }

    private void addSummaryEntry(File datei, StringBuilder sb) {
        String pathRelative = pathToBase(datei, BASE_DIR);

        // A newline is placed only between entries, so the list has no leading or trailing blank
        // line.
        if (sb.length() > 0) {
            sb.append(NEWLINE);
        }

        sb.append(pathRelative);
    }

    private void addWebInclude(String filename, StringBuilder sb) {
        // Every occurrence of the placeholder is replaced, not only the first.
        String entry = PATH_ELEMENT.replace("%filename%", filename);

        if (sb.length() > 0) {
            sb.append(NEWLINE);
        }

        sb.append(entry);
    }

    /**
     * Strips the base path plus one separator character from the absolute path and turns
     * backslashes into slashes. Example: base X:\Code\projects and file
     * X:\Code\projects\Data\lib\a.jar give "Data/lib/a.jar". Requires the file to lie below base;
     * otherwise the cut is meaningless or throws.
     */
    private static String pathToBase(File file, File base) {
        String fullPath = file.getAbsolutePath();
        String basePath = base.getAbsolutePath();

        String path = fullPath.substring(basePath.length() + 1);

        return path.replace("\\", "/");
    }
}
