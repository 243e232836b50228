/*
 * Builds the JavaScript snippets that open dialogs in the browser and the hidden HTML frame those
 * dialogs render into. The open methods join a content request URL (content key plus a type name,
 * with extra parameters appended as-is) with a save target or submit script and a title or
 * settings, then pass them to a named client-side function. getOpenDialogJsForTypeForm gathers
 * field names and hands them to getOpenDialogJsForFields, which builds a save script that
 * validates and submits those fields to a command URL. getEmptyDialog derives every element id
 * from the dialog id, and the id constants below define those id patterns.
 */
package com.ralrebex.frontend.dialogs;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.P;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.dataclasses.views.ButtonBar;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsCalls;
import com.ralrebex.htmlclient.html.js.JsSubmit;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.DialogSettings;
import com.ralrebex.htmlclient.misc.DialogToolHtml;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.misc.SubmitTool;

import java.util.Arrays;
import java.util.List;

public class DialogTool
{
    /**
     * The form id is the dialog id plus this suffix, so dialog "edit" gets form "edit_form".
     */
    public static final String DIALOG_FORM_SUFFIX = "_form";
    /**
     * The footer cancel button id is this prefix plus the dialog id. Any id starting with the
     * x-button prefix below also starts with this one.
     */
    public static final String DIALOG_CANCEL_PREFIX = "_dialog_cancel_";
    /**
     * The title-bar x button id, e.g. "_dialog_cancel_x_edit" for dialog "edit".
     */
    public static final String DIALOG_CANCEL_X_PREFIX = "_dialog_cancel_x_";
    /**
     * The save button id is this value, an underscore and the dialog id, e.g. "save_button_edit".
     */
    private static final String SAVE_BUTTON_ID = "save_button";

    public static final String GENERIC_INFO_DIALOG_NAME = "generic_info";
    public static final String GENERIC_INFO_DIALOG_CONTENT_NAME = "generic_info_content";

    public static final String DIALOG_FRAME_CSS = "dialog-frame";

    /**
     * Get javascript call to open dialog for a specific type.
     */
    public static String getOpenDialogJsForTypeForm(
            ContextHandler contextBean,
            Command command,
            String contentKey,
            String contentExtraParameters,
            String typeName,
            String[] extraFieldsRead,
            DialogSettings settings)
    {
        // add all field names
        List<String> formFieldNames = MiscDataAccess.getInstance().getFormFieldNames(typeName);

        // add others for which no form field is defined
        if (extraFieldsRead != null)
        {
            // addAll changes the list returned by getFormFieldNames, so that list must accept
            // additions. Names that are already form fields are added a second time.
            formFieldNames.addAll(Arrays.asList(extraFieldsRead));
        }

        // The form fields and the extra names together become the fields that the save script
        // submits.
        return getOpenDialogJsForFields(contextBean, command, contentKey, contentExtraParameters,
                formFieldNames.toArray(new String[0]), settings);
    }

    /**
     * Get javascript call for opening a dialog, with the content and form fields specified.
     */
    public static String getOpenDialogJsForFields(
            ContextHandler contextBean,
            Command command,
            String contentKey,
            String contentExtraParameters,
            String[] fieldsSaved,
            DialogSettings settings)
    {
        // The content URL is built for the context's current type, not for typeName.
        String contentUrl = ContentTool.getContentRequestString(contentKey, contextBean.getCurrentType());

        if (contentExtraParameters != null)
        {
            // Extra parameters are appended with nothing in between, so they must already carry
            // whatever separator the URL needs.
            contentUrl += contentExtraParameters;
        }

        String targetUrl = contextBean.writeCommand(command);
        // The save script posts the listed fields to the URL of the written command.
        String saveJavascript = SubmitTool.getSubmitJavascript(targetUrl, fieldsSaved, "");
        // Validation is packaged with the submit script into the single save action passed to the
        // dialog.
        String saveJs = JsCalls.get(JsSubmit.getValidateJs(), saveJavascript);

        return DialogToolHtml.getOpenDialogWithContentJS(contentUrl, saveJs, settings);
    }

    public static String getOpenGenericDialogWithSubmitJS(
            String dialogTitle, String contentUrl, String saveTarget, String submitJs)
    {
        // The arguments go to the client in the order title, URL, target, script, which differs
        // from the parameter order of this method.
        String js = JsUtil
                .getFunctionCallDoubleQuotes("showDialogWithContentAndSubmitJs", dialogTitle, contentUrl, saveTarget,
                        submitJs);
        return js;
    }

    public static String getOpenGenericDialogWithContentJS(
            String contentUrl,
            String saveTarget,
            String dialogTitle,
            boolean disableOnClick)
    {
        // Null fills the submit-script slot, so the dialog saves through saveTarget. The title is
        // passed first even though it is the third parameter.
        String js = JsUtil
                .getFunctionCallDoubleQuotes("showDialogWithContentAndTarget", dialogTitle, contentUrl, saveTarget,
                        null, disableOnClick);
        return js;
    }

    public static String getOpenDialogJsWithForm(
            String contentKey,
            String targetUrl,
            String typeNameForContent,
            String contentExtraParameters,
            DialogSettings settings)
    {
        // Unlike getOpenDialogJsForFields, the type name comes from the caller rather than from
        // the context.
        String contentUrl = ContentTool.getContentRequestString(contentKey, typeNameForContent);

        if (contentExtraParameters != null)
        {
            contentUrl += contentExtraParameters;
        }

        // Only the title is taken from settings, and click disabling is switched off.
        String result = getOpenGenericDialogWithContentJS(contentUrl, targetUrl, settings
                .getDialogTitle(), false);
        return result;
    }

    /**
     * Foundation for all dialogs.
     *
     * @param saveButton
     *            - if there is a save button
     * @param hasCloseButton
     *            - if close button should be used
     */
    public static Div getEmptyDialog(ContextHandler contextHandler,
            String dialogId, String contentId, boolean saveButton, boolean hasCloseButton)
    {
        L.Ln ln = contextHandler.getLn();

        String cancelText = L.get(contextHandler.getLn(), "CancelButton");

        // When hasCloseButton is set, the footer button reads "Close" instead of "Cancel". It
        // still uses the cancel id.
        if (hasCloseButton)
        {
            cancelText = L.get(contextHandler.getLn(), "CloseButton");
        }

        String saveButtonFullId = SAVE_BUTTON_ID + "_" + dialogId;

        // outer div of dialog
        Div divOuter = new Div();

        // dialog id as id of outer div
        divOuter.setAttribute("id", dialogId);

        // The frame is marked draggable. The title bar below carries the matching trigger class.
        divOuter.setClassName(StringUtils.joinSpace(DIALOG_FRAME_CSS, "draggable", "noselect cursordefault"));

        // default hidden
        divOuter.setDisplayNone();

        // head

        Div divHead = new Div();
        divHead.setClassName(StringUtils.joinSpace("dialog-title-bar", "draggable_trigger"));
        // The non-breaking space gives the empty bar text content before any title exists.
        divHead.setText("\u00a0");

        Div headText = new Div();
        headText.setClassName("dialog-title-text");
        // This per-dialog id, e.g. "edit-dialog-title", lets the title text be found for each
        // dialog separately.
        headText.setAttribute("id", dialogId + "-dialog-title");
        headText.setText("\u00a0");

        Div divDialogButton = new Div();
        divDialogButton.setClassName("dialog-title-closebutton");
        // The x button has no command; it is identified only by the id set on the next line.
        CmdButton button = new CmdButton("x", null, (String)null);
        button.setId(DIALOG_CANCEL_X_PREFIX + dialogId);
        button.setTitle(L.get(contextHandler.getLn(), "CloseButton"));
        divDialogButton.addElement(button);

        divHead.addElement(headText);

        divHead.addElement(divDialogButton);

        // content

        // add content div, with form
        Div divContent = new Div();
        divContent.setClassName("dialog-content");

        FormHtml formHtml = new FormHtml(dialogId + DialogTool.DIALOG_FORM_SUFFIX, null);

        // in rich client mode, disable form submit
        if (Environment.isRichClient())
        {
            // Returning false from onsubmit stops the browser from posting the form by itself, for
            // example when Enter is pressed.
            formHtml.setOnsubmit("return false;");
        }

        // content paragraph
        P p = new P();
        // Dialog content is placed inside this paragraph, located by contentId, within the form.
        p.setAttribute("id", contentId);
        formHtml.addContent((IHasElement)p);

        divContent.addElement(formHtml);

        // footer, buttons

        Div divButtons = new Div();
        divButtons.setClassName("dialog-buttons");

        // The save button is created even when saveButton is false; it is only left out of the
        // bar.
        CmdButton saveButtonDef = new CmdButton(L.get(ln, "SaveButton"), null, (Command)null)
                .setId(saveButtonFullId);
        saveButtonDef.setTitle(L.getSpace(ln, "SaveButton")
                + L.getShortcut(ln, false, false, true, "s"));

        CmdButton cancelButtonDef = new CmdButton(cancelText, null, (String)null);
        cancelButtonDef.setId(DIALOG_CANCEL_PREFIX + dialogId);

        // button bar definition
        ButtonBar bar = new ButtonBar();
        // On a Mac desktop cancel comes before save; elsewhere save comes first. When saveButton
        // is false, only the cancel button appears.
        if (Environment.isMacDesktop())
        {
            bar.addButton(cancelButtonDef);

            if (saveButton)
            {
                bar.addButton(saveButtonDef);
            }
        }
        else
        {
            if (saveButton)
            {
                bar.addButton(saveButtonDef);
            }
            bar.addButton(cancelButtonDef);
        }

        // shows the html version of the button bar
        divButtons.addElement(new ButtonBarHtml(bar, "dialog-buttonbar"));

        // The resize handle sits in the footer next to the button bar.
        Div divResize = new Div();
        divResize.setClassName("dialog-resize-trigger");
        divResize.setText("\u00a0");

        divButtons.addElement(divResize);

        // The frame is assembled in this order: title bar, content, footer.
        divOuter.addElement(divHead);
        divOuter.addElement(divContent);
        divOuter.addElement(divButtons);

        return divOuter;
    }

    public static String createOpenInfodialogSnippet(L.Ln ln, String text)
    {
        StringBuilder sb = new StringBuilder();

        // The text goes into the div as HTML markup, not as escaped plain text.
        String contentHtml = "<div class=\"info-dialog-spacing\">" + text + "</div>";

        sb.append(Js.getCall("showInfoDialogWithHtml", L.get(ln, "Help"), contentHtml));
        // The generic info dialog is found by its id, "#generic_info", and then selected and
        // centered.
        sb.append(Js.getCall("setElementSelectedCentered", "#" + GENERIC_INFO_DIALOG_NAME));

        return sb.toString();
    }

}
