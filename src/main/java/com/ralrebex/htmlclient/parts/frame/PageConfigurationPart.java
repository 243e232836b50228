/*
 * Builds the design settings panel: a "choose design" heading with one flat button per entry of
 * DesignConstants.DESIGNS_AVAILABLE, then a "modify design" heading with a single button. Each
 * design button carries a written SELECT_DESIGN command. The modify button instead carries a
 * script that opens a form dialog, prefilled with the user's stored layout flags.
 */
package com.ralrebex.htmlclient.parts.frame;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.constant.DesignConstants;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.content.PageContentsFrame;
import com.ralrebex.htmlclient.controlsext.FlatButton;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.xml.XmlRequestCommon;

/**
 * Utility class to make UI for configuring page
 */
public class PageConfigurationPart {

    /**
     * Get UI element to configure design
     */
    public static XElement getConfigureDesign(ContextHandler contextHandler, Ln ln) {
        Div div = new Div();
        div.setStyle("padding: 0.5em;");

        Div content = new Div();
        content.setStyle("padding-left: 2em;");

        // The stored design decides which button is marked selected.
        String currentDesign = contextHandler.getCurrentDesign();

        HeadingHtml heading = new HeadingHtml(L.get(ln, "ChooseDesign"), 1);
        div.addElement(heading);

        Command commandDesign;
        // In each pair, the first value is the design id sent as "user_design", and the second is
        // a text key translated for the button label.
        for (Pair<String, String> design : DesignConstants.DESIGNS_AVAILABLE) {
            commandDesign = new Command(CommandPath.SELECT_DESIGN).setData("user_design", design.getFirst());
            FlatButton button = new FlatButton(null, L.get(ln, design.getSecond()),
                    contextHandler.writeCommand(commandDesign));
            button.addClass("button_bigger_dialog");
            button.setBigger(true);
            // When no design is stored and no entry has matched, the "design_default" entry is
            // marked instead. For example, currentDesign null with ids design_default and one
            // other gives design_default selected.
            boolean isSelected = EqualsUtil.isEqual(design.getFirst(), currentDesign);
            if (!isSelected && currentDesign == null) {
                if ("design_default".equals(design.getFirst())) {
                    isSelected = true;
                }
            }
            if (isSelected) {
                button.setSelected(true);
            }
            content.addElement(button);
        }
        div.addElement(content);

        heading = new HeadingHtml(L.get(ln, "ModifyDesign"), 1);
        div.addElement(heading);

        content = new Div();
        content.setStyle("padding-left: 2em;");
        addModifyDefaultLink(content, contextHandler, ln);

        div.addElement(content);

        return div;
    }

    private static void addModifyDefaultLink(Div div, ContextHandler contextHandler, Ln ln) {
        Command command = new Command(CommandPath.DISPLAY_CONFIG_FRAME);

        String username = contextHandler.getUsername();
        // A flag counts as visible unless the user's stored value equals "false", so only an
        // explicit "false" hides the navigation or the options line.
        boolean navigationVisible = !UserDataAccess.getInstance().getUserValueEquals(null, username,
                "navigation_visible", "false");
        boolean contentOptionsVisible = !UserDataAccess.getInstance().getUserValueEquals(null, username,
                "content_options_visible", "false");

        // The dialog form receives the header, navigation and options flags as "true" or "false"
        // strings, made by concatenating the booleans onto an empty string.
        String parameters = ContentTool.getParametersString(XmlRequestCommon.SYSTEM_TYPE_PARAM, "_display_config_frame",
                "bool_title_line", "" + PageContentsFrame.isPageHeaderVisible(username),
                "bool_navigation", "" + navigationVisible,
                "bool_options_line", "" + contentOptionsVisible);

        // The script opens the "_display_config_frame" form as a content-type dialog, titled with
        // the translated ModifyDesignLink text.
        String openDialogJs = DialogTool.getOpenDialogJsForTypeForm(contextHandler, command,
                XmlRequestCommon.SYSTEM_TYPE_CONTENT, parameters, "_display_config_frame",
                null, DialogSettings.get(L.get(ln, "ModifyDesignLink"), 350, -1));
        String buttonText = L.getDots(ln, "ModifyDesignLink");

        // The button is built with the dialog-opening script and no command, so clicking it only
        // opens the dialog.
        FlatButton button = new FlatButton(null, buttonText, null, openDialogJs, null);
        button.addClass("button_bigger_dialog");
        button.setBigger(true);

        div.addElement(button);
    }

}
