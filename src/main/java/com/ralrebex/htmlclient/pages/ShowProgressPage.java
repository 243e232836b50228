/*
 * Builds the DOM elements of a progress page for a storage operation with many steps. addProgress
 * appends headings and one row per step to the caller's list in a fixed order: precheck, project
 * configuration, table data per type, change history per type, subtype history per type, and then
 * one row per user type for each of the "_usersetting" and "_access-history" system types. addItem
 * builds every row. Each row gets element ids derived from a key, so its status image ("key__end")
 * and its status text ("key") can be found by id.
 */
package com.ralrebex.htmlclient.pages;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.config.relocate.RelocateUtil;
import com.ralrebex.data.SystemTypeConstants;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.heading.AppHeadingHtml;
import com.ralrebex.htmlclient.html.layout.HorzDivsLayout;

import java.util.List;

/**
 * For storage operations with many steps, as used by "save as",
 * create a page with status information
 *
 */
public class ShowProgressPage {

    /**
     * Note: The expected key for tables is: com.ralrebex.config.relocate.RelocateUtil.PROGRESS_PREFIX_TYPE
     * The expected key for current project is: com.ralrebex.config.relocate.RelocateUtil.PROGRESS_KEY_PROJECT
     */
    public static void addProgress(IDataContext contextBean, L.Ln ln, List<XElement> result, List<TypeDefinition> typeDefinitions) {

        // Sections are appended in the order written. With an empty typeDefinitions list, only the
        // headings and the two fixed precheck and project items are produced.
        addHeading1("I. " + L.get(ln, "ProgressInit"), result);
        addItem(RelocateUtil.PROGRESS_KEY_PRECHECK, L.get(ln, "ProgressPrecheck"), false, result);

        addHeading1("II. " + L.get(ln, "Project"), result);
        addItem(RelocateUtil.PROGRESS_KEY_PROJECT, L.get(ln, "Configuration"), false, result);

        addHeading(L.get(ln, "ProgressTablesDataH"), result);
        for (TypeDefinition typeDefinition : typeDefinitions) {
            String typeName = typeDefinition.getName();
            String typeDisplayName = ConfigAccess.getInstance().getTypeDisplayName(typeName);
            // The key is RelocateUtil.PROGRESS_PREFIX_TYPE followed by the type name. The status
            // div gets this id, and the image gets the same id with "__end" added.
            addItem(RelocateUtil.PROGRESS_PREFIX_TYPE + typeName, typeDisplayName, false, result);
        }
        addHeading(L.get(ln, "ChangeHistory"), result);
        for (TypeDefinition typeDefinition : typeDefinitions) {
            String typeName = typeDefinition.getName();
            String typeDisplayName = ConfigAccess.getInstance().getTypeDisplayName(typeName);
            // History keys use the literal prefix "type_history_", so type "order" gives
            // "type_history_order".
            addItem("type_history_" + typeName, typeDisplayName, false, result);
        }
        for (TypeDefinition typeDefinition : typeDefinitions) {
            String typeName = typeDefinition.getName();
            String typeDisplayName = ConfigAccess.getInstance().getTypeDisplayName(typeName);
            typeDisplayName += " (" + L.get(ln, "Subtypes") + ")";
            addItem("subtype_history_" + typeName, typeDisplayName, false, result);
        }
        // Wraps only the system types of the current project's type register in a register named
        // "system-types".
        TypeRegister systemTypes = TypeRegister.get("system-types", ProjectsManager.getCurrentInstance().getTypeRegister().getSystemTypesOnly());
        for (TypeDefinition systemTypeDefinition : systemTypes.getTypeDefinitions()) {
            String systemTypeName = systemTypeDefinition.getName();
            // Only "_usersetting" and "_access-history" get a section, and every other system type
            // is skipped.
            if (!"_usersetting".equals(systemTypeName) && !"_access-history".equals(systemTypeName)) {
                continue;
            }
            String systemDisplayName = SystemTypeConstants.getSystemTypeDisplayName(ln, systemTypeName);
            addHeading(systemDisplayName, result);
            for (TypeDefinition userTypeDefinition : typeDefinitions) {
                String typeName = userTypeDefinition.getName();
                String typeDisplayName = ConfigAccess.getInstance().getTypeDisplayName(typeName);
                String displayText = typeDisplayName;
                // The key joins "system", the system type name and the user type name, for example
                // "system_usersetting_order", since the system name already begins with an
                // underscore.
                String name = "system" + systemTypeName + "_" + typeName;
                addItem(name, displayText, false, result);
            }
        }

    }

    /**
     * addHeading1 and addHeading build identical level-2 MAIN_SECTION headings, and addHeading1 is
     * the one used for the numbered top sections.
     */
    private static void addHeading1(String text, List<XElement> result) {

        AppHeadingHtml heading = new AppHeadingHtml(text, 2, AppHeadingHtml.HeadingType.MAIN_SECTION);
        result.add(heading.getElement());
    }

    private static void addHeading(String text, List<XElement> result) {

        AppHeadingHtml heading = new AppHeadingHtml(text, 2, AppHeadingHtml.HeadingType.MAIN_SECTION);

        result.add(heading.getElement());
    }

    private static void addItem(String name, String text, boolean strong, List<XElement> result) {

        HorzDivsLayout layout = new HorzDivsLayout();

        // status image
        Div resultDiv = new Div();
        resultDiv.setText("");
        // Every row starts with the same 18px "transfer_open" icon, and its "__end" id keeps it
        // apart from the status div that uses the bare key.
        ImgHtml img = new ImgHtml("resources/img/lobby/transfer_open.svg");
        img.setId(name + "__end");
        img.setStyle("width: 18px; height: 18px; margin: 4px;");
        resultDiv.addElement(img);

        // text
        Div textDiv = new Div();
        textDiv.setStyle("font-size: 1.3em;");
        textDiv.setText(text);

        // status text
        Div statusDiv = new Div();
        statusDiv.setId(name);
        statusDiv.setStyle("font-size: 1.3em;");
        // A non-breaking space keeps the status div from being empty before any status text is
        // set.
        statusDiv.setText("\u00A0");

        layout.add(resultDiv);
        layout.add(textDiv);
        layout.add(statusDiv);

        result.add(layout.getElement());
    }

}
