/*
 * Describes one script by its full relative name, its directory path, its type and whether it is a
 * system script, all fixed at construction. COMPARATOR orders scripts by directory path alone, and
 * ScriptFileUtil groups them by the same path. getLabel turns the full name into display text.
 */
package com.ralrebex.script.misc;

import com.ralrebex.common.misc.CompareUtil;
import com.ralrebex.common.misc.StringUtils;

import java.util.Comparator;

public class ScriptFile {

    /**
     * Scripts in the same directory compare as equal, so a stable sort keeps their incoming order
     * within each directory; null paths are handed to CompareUtil.compareNullSafe.
     */
    public static ScriptFileComparator COMPARATOR = new ScriptFileComparator();

    private String pathAndFile = null;
    private String pathToFile = null;
    private ScriptType scriptType = null;

    public enum ScriptType {
        JS, GROOVY, JAVA, TEMPLATE_PLAIN, TEMPLATE_HTML
    }

    private boolean isSystemScript = false;


    public ScriptFile(String pathAndFile, String pathToFile, ScriptType scriptType, boolean isSystemScript) {
        super();
        this.pathAndFile = pathAndFile;
        this.pathToFile = pathToFile;
        this.scriptType = scriptType;
        this.isSystemScript = isSystemScript;
    }

    public String getPathAndFile() {
        return pathAndFile;
    }

    public String getPathToFile() {
        return pathToFile;
    }

    /**
     * Underscores become spaces first, e.g. "Monthly_Report.groovy" becomes "Monthly
     * Report.groovy" before StringUtils.removeEndings receives the Groovy, Java and JS endings;
     * the HTML endings are not among them.
     */
    public String getLabel() {
        String newLabel = pathAndFile.replace("_", " ");
        newLabel = StringUtils.removeEndings(newLabel, ScriptConstants.ENDING_GROOVY, ScriptConstants.ENDING_JAVA,
                ScriptConstants.ENDING_JS);
        return newLabel;
    }

    public boolean isJavascript() {
        return scriptType == ScriptType.JS;
    }

    public boolean isGroovy() {
        return scriptType == ScriptType.GROOVY;
    }

    /**
     * Plain and HTML templates both count as templates.
     */
    public boolean isTemplate() {
        return scriptType == ScriptType.TEMPLATE_PLAIN || scriptType == ScriptType.TEMPLATE_HTML;
    }

    public boolean isSystemScript() {
        return isSystemScript;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ScriptFile [pathAndFile=");
        builder.append(pathAndFile);
        builder.append(", path=");
        builder.append(pathToFile);
        builder.append(", scriptType=");
        builder.append(scriptType);
        builder.append(", isSystemScript=");
        builder.append(isSystemScript);
        builder.append("]");
        return builder.toString();
    }



    private static class ScriptFileComparator implements Comparator<ScriptFile> {

        @Override
        public int compare(ScriptFile first, ScriptFile second) {
            String path1 = first.getPathToFile();
            String path2 = second.getPathToFile();

            return CompareUtil.compareNullSafe(path1, path2);
        }
    }
}
