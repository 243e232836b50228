/*
 * Helpers for date-based views: marking a day's area with a group for that date, wiring the
 * calendar context-menu script, choosing default day and time attributes for a display mode,
 * showing a not-configured hint and recognising weekend days. The methods share no state and act
 * only on the elements, handler or options passed in. initDisplayModeAttributes changes the
 * display options in place, so later rendering reads the corrected attributes.
 */
package com.ralrebex.frontend.show;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.configclasses.project.module.DisplayMode;
import com.ralrebex.configclasses.project.module.DisplayOptions;
import com.ralrebex.configclasses.project.module.ViewVariant;
import com.ralrebex.data.group.GroupStack;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.misc.HintInfoHtml;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.GroupHtmlTool;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class DateGroupUtil {

    public static final String MONTH_WEEK_SELECTOR_ID = "_select_month_week_control";

    /**
     * Without an attribute name there is no group to attach, so the method does nothing.
     */
    public static void addGroupInformation(L.Ln ln, TypeDefinition typeDefinition, String attributeName, Div div, DateTime currentDay) {
        if (attributeName == null) {
            return;
        }

        String dayRendered = DateUtils.renderDate(ln, currentDay);

        // add a unique group for this day
        GroupStack groupStack = new GroupStack();
        // A fresh one-entry stack ties the div to exactly this day, with the rendered date as the
        // label and the DateTime as the value.
        groupStack.add(attributeName, dayRendered, currentDay, true);
        // The group data goes onto the div itself; the extra-attributes target is null here.
        GroupHtmlTool.applyGroupInformation(groupStack, typeDefinition, div, null);

        div.addClassName("group_area");
        div.addClassName("use_group_of_element"); // this means, the new element wants to inherit the group of the clicked element
    }


    public static void addContextMenue(ContextHandler contextHandler) {
        L.Ln ln = contextHandler.getLn();
        String typeName = contextHandler.getCurrentType();

        Command commandSave = new Command(CommandPath.SAVE_RECORD).setType(typeName);

        // The URL keeps "#GROUP_NAME#" as literal text; it is not filled in here.
        String contentUrl = ContentTool.getContentRequestString("edit_record", typeName,
                "group", "#GROUP_NAME#",
                "use_group_of_element", "true"
                );
        String addJs = DialogTool.getOpenGenericDialogWithContentJS(
                contentUrl, contextHandler.writeCommand(commandSave), L.get(ln, "CreateButton"), false);

        // The result is written into the script as the text "true" or "false".
        boolean hasRightWrite = UserRights.hasRightWriteForType(contextHandler.getUserLogin(), typeName);

        // Fills the %ADD_COMMAND% placeholder in the script file with the dialog JavaScript and
        // %HAS_RIGHT_WRITE% with the write-right flag.
        contextHandler.getJsCollectorPageContent().addFileContent("contextmenu/context_menu_calendar_group.js",
                "%ADD_COMMAND%", addJs,
                "%HAS_RIGHT_WRITE%", ""+hasRightWrite);
    }

    public static void initDisplayModeAttributes(ContextHandler contextHandler, DisplayMode displayMode) {

        TypeDefinition typeDefinition = contextHandler.getTypeDefinition();

        ViewVariant viewVariant = displayMode.getViewVariant();

        DisplayOptions displayOptions = displayMode.getDisplayOptions();
        String dayAttribute = displayOptions.getDayAttribute();
        // A configured day attribute that the type does not have as a user or special attribute is
        // cleared, both in the options and locally, so the fallback below runs.
        if (dayAttribute != null) {
            boolean validDayAttribute = TypeDefinitionInfo.hasAttributeUserOrSpecial(typeDefinition, dayAttribute);
            if (!validDayAttribute) {
                displayOptions.setDayAttribute(null);
                dayAttribute = null;
            }
        }

        // Falls back to the first date attribute of the type. If the type has none, the day
        // attribute stays null.
        if (dayAttribute == null) {
            List<TypeAttribute> attributesDate = TypeDefinitionInfo.getAttributesDate(typeDefinition);
            if (!attributesDate.isEmpty()) {
                displayOptions.setDayAttribute(attributesDate.get(0).getName());
            }
        }

        // Time attributes are only resolved when a view variant is set and it is neither month nor
        // timeline. Otherwise the time attribute is left untouched, even if it is invalid.
        if (viewVariant != null && !viewVariant.isMonth() && !viewVariant.isTimeline()) {
            String timeAttribute = displayOptions.getTimeAttribute();
            if (timeAttribute != null) {
                boolean validTimeAttribute = TypeDefinitionInfo.hasAttributeUserOrSpecial(typeDefinition, timeAttribute);
                if (!validTimeAttribute) {
                    displayOptions.setTimeAttribute(null);
                    timeAttribute = null;
                }
            }

            if (timeAttribute == null) {
                List<TypeAttribute> attributesTime = TypeDefinitionInfo.getAttributesTime(typeDefinition);
                if (!attributesTime.isEmpty()) {
                    displayOptions.setTimeAttribute(attributesTime.get(0).getName());
                }
            }
        }
    }

    public static void addErrorNotConfigured(Div div, String errortext) {
        HintInfoHtml hint = new HintInfoHtml(errortext);
        div.addElement(hint);

        div.addElement(new Br());
    }

    /**
     * Joda numbers the days from Monday as 1 to Sunday as 7, so only 6 and 7 count as weekend. For
     * example, a Friday gives 5 and returns false.
     */
    public static boolean isWeekend(DateTime dateTime) {
        int dayOfWeek = dateTime.getDayOfWeek();
        if (dayOfWeek == DateTimeConstants.SATURDAY || dayOfWeek == DateTimeConstants.SUNDAY) {
            return true;
        }

        return false;
    }



}
