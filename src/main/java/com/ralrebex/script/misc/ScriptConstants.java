/*
 * Holds fixed strings for the scripting layer: a single import header built once at class load
 * from a list of type names, a list of system script paths, file endings, and the variable names
 * under which ScriptPrepareRecord binds helper objects. The import header depends on the static
 * block running before the DEFAULT_IMPORTS initializer.
 */
package com.ralrebex.script.misc;

import java.util.ArrayList;
import java.util.List;

public class ScriptConstants {

    // - script wrapper imports ----------------------------

    private static final StringBuilder sbImports = new StringBuilder();
    /**
     * Only the static block reads this list, and each entry becomes one import statement in
     * insertion order.
     */
    private static final List<String> imports = new ArrayList<String>();

    /**
     * Filled with two relative script paths in the static block.
     */
    public static final List<String> LIBRARIES_SYSTEM_SCRIPTS = new ArrayList<>();

    static {
        imports.add("ralrebex.Script");
        imports.add("ralrebex.Record");
        imports.add("ralrebex.Escape");
        imports.add("ralrebex.Util");
        imports.add("ralrebex.Template");
        imports.add("ralrebex.Files");
        imports.add("ralrebex.Html");
        imports.add("ralrebex.Page");
        imports.add("ralrebex.Group");
        imports.add("ralrebex.Column");
        imports.add("ralrebex.Table");
        imports.add("ralrebex.Value");
        imports.add("ralrebex.Annotation");
        imports.add("ralrebex.Comment");
        imports.add("ralrebex.Reference");
        imports.add("ralrebex.Attachment");
        imports.add("ralrebex.Read");
        imports.add("ralrebex.Write");
        imports.add("ralrebex.Result");
        imports.add("ralrebex.Uploads");
        imports.add("ralrebex.Upload");

        // The only entry from a subpackage, appended after the twenty-one top-level ralrebex
        // types.
        imports.add("ralrebex.system.ScriptException");

        for (String importCommand : imports) {
            addImport(importCommand);
        }

        LIBRARIES_SYSTEM_SCRIPTS.add("Word/Details.java");
        LIBRARIES_SYSTEM_SCRIPTS.add("Excel/List.java");
    }

    private static void addImport(String path) {
        // Each call appends one statement with no newline or space, so the whole header ends up on
        // a single line.
        sbImports.append("import " + path + ";");
    }

    /**
     * Static fields and the static block run in textual order, so the block above has already
     * filled sbImports; moving this line above it would leave the header empty. The statements are
     * not separated, e.g. "import ralrebex.Script;import ralrebex.Record;…".
     */
    public static final String DEFAULT_IMPORTS = sbImports.toString();

    // - file endings --------------------------------------

    public static final String ENDING_JAVA = ".java";
    public static final String ENDING_GROOVY = ".groovy";
    /**
     * Two spellings of the HTML ending are kept as separate constants.
     */
    public static final String ENDING_HTML1 = ".html";
    public static final String ENDING_HTML2 = ".htm";
    public static final String ENDING_JS = ".js";

    // - variables -----------------------------------------

    public static final String VARIABLE_SCRIPT = "SCRIPT";
    /**
     * These names are the keys passed to ScriptInst.addVariable in ScriptPrepareRecord, each
     * paired with the Script field of the same name, e.g. VARIABLE_READ with tools.READ.
     */
    public static final String VARIABLE_RECORD = "RECORD";
    public static final String VARIABLE_RECORDS = "RECORDS";
    public static final String VARIABLE_PAGE = "PAGE";
    public static final String VARIABLE_ESCAPE = "ESCAPE";
    public static final String VARIABLE_UTIL = "UTIL";
    public static final String VARIABLE_TEMPLATE = "TEMPLATE";
    public static final String VARIABLE_FILE = "FILE";
    public static final String VARIABLE_HTML = "HTML";
    public static final String VARIABLE_READ = "READ";
    public static final String VARIABLE_WRITE = "WRITE";
    public static final String VARIABLE_RESULT = "RESULT";
    public static final String VARIABLE_UPLOADS = "UPLOADS";
}
