/*
 * Builds the content of three navigation edit forms, each by handing a Record and a system type
 * name starting with an underscore to EditRecordTool.getEditSystemTypeContentOnly. Only the
 * arrange-modules form gets a command and prefilled data. The separator form also appends a script
 * element after the form, inside a wrapping Div.
 */
package com.ralrebex.htmlclient.parts.navigation;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.helper.SeparatorColorConstants;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.parts.config.EditModulePart;
import com.ralrebex.htmlclient.parts.helpers.EditRecordTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom2.Element;

/**
 * Navigation edit parts
 */
public class EditNavigationPart {

    public static Element getArrangeModules(
        IDataContext dataContext,
        L.Ln ln)
            throws Exception {

        Record record = new Record();
        // The field holds one module name per line, in the sorted order returned for this data
        // context, so two names become two lines.
        List<String> moduleNamesList = EditModulePart.getModulesNamesSorted(dataContext);
        String modulesStr = StringUtils.joinNewline(moduleNamesList);
        record.setStringValue("modules", modulesStr);
        Command command = new Command(CommandPath.ARRANGE_MODULES);
        return EditRecordTool.getEditSystemTypeContentOnly(ln, command, record, "_arrange_modules");
    }

    public static Element getAddViewGroup(
        L.Ln ln) throws Exception {

        Record record = new Record();
        return EditRecordTool.getEditSystemTypeContentOnly(ln, null, record, "_add_view_group");
    }

    public static Element getAddViewSeparator(
        L.Ln ln) throws Exception {

        Div div = new Div();
        // The map binds the placeholder key to the separator colours as a JSON array and is handed
        // to the add_separator.js script.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("%ADD_SEPARATOR_COLORS%", SeparatorColorConstants.getJsonArr());

        Record record = new Record();
        div.addElement(EditRecordTool.getEditSystemTypeContentOnly(ln, null, record, "_add_view_separator"));
        div.addElement(JsCollector.getJs("views/add_separator.js", parameters));
        return div;
    }

}
