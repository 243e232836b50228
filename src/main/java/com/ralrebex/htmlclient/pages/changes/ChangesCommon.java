/*
 * Turns one recorded change into a display element. A change with table row groups becomes a
 * details table. Without row groups, a user-setting change or an attachment change becomes a div.
 * Anything else yields null. The collapsed flag goes either to the table or to a "changes_closed"
 * class on the div.
 */
package com.ralrebex.htmlclient.pages.changes;

import com.ralrebex.application.data.FieldsOutputTable;
import com.ralrebex.application.data.changes.ChangesOutput;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.setting.Attachment;
import com.ralrebex.data.setting.UserSetting;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.htmlclient.controls.show.AnnotationsRenderer;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.details.DetailsTableHtml;
import com.ralrebex.htmlclient.parts.CommentsPart;

import java.util.Arrays;
import java.util.List;

public class ChangesCommon {

    /**
     * Checks run in a fixed order: row groups first, then the user-setting flag, then the
     * attachment flag. Callers must handle null, which comes back when no branch produces content.
     */
    public static IHasElement renderChange(L.Ln ln, FieldsOutputTable output, boolean collapsed) {

        // Any non-null list, even an empty one, takes the table branch, so the user-setting and
        // attachment checks are reached only when the row groups are null.
        List<FieldsGroup> outputRows = output.getTableRowGroups();

        if (outputRows != null) {

            // render difference table:
            DetailsTableHtml html = new DetailsTableHtml(ln, output.getTableRowGroups());
            html.setCollapsed(collapsed);

            return html;

        } else {

            if (output.isUserSettingOutput()) {

                // The cast assumes every output flagged as a user setting is a ChangesOutput. Any
                // other class here would throw ClassCastException.
                ChangesOutput changesOutput = (ChangesOutput) output;
                UserSetting userSetting = changesOutput.getUserSetting();

                ModuleTypeConstants.UserSettingType settingType = userSetting.getType();

                Div container = new Div();

                if (collapsed) {
                    container.setClassName("changes_closed");
                }

                if (settingType == ModuleTypeConstants.UserSettingType.RECORD_COMMENT) {

                    Div commentDiv = CommentsPart.getCommentContent(ln, userSetting.getRecord(), false, null);
                    container.addElement(commentDiv);

                } else if (settingType == ModuleTypeConstants.UserSettingType.TAG
                    || settingType == ModuleTypeConstants.UserSettingType.COMMENT
                    || settingType == ModuleTypeConstants.UserSettingType.ICON
                    || settingType == ModuleTypeConstants.UserSettingType.LABEL) {

                    // The single record is wrapped in a one-element list. A null result discards
                    // the prepared container and returns null, so no empty div is shown.
                    ItemAnnotations annotations = ItemAnnotations.getAnnotations(Arrays.asList(userSetting.getRecord()));

                    if (annotations == null) {
                        return null;
                    }

                    HtmlContent content = AnnotationsRenderer.renderAnnotations(annotations, -1L, true);
                    container.addElement(content.getElement());
                    
                } else {
                    // Setting types other than record comment, tag, comment, icon and label
                    // produce no element at all.
                    return null;
                }

                return container;

            } else if (output.isAttachmentOutput()) {

                ChangesOutput changesOutput = (ChangesOutput) output;
                Attachment attachment = changesOutput.getAttachment();

                Div container = new Div();
                if (collapsed) {
                    container.setClassName("changes_closed");
                }

                // The text joins the localized label and the file name, so an attachment named
                // report.pdf shows the label followed by ": report.pdf".
                Div infoText = new Div(L.get(ln, "AttachmentAdded") + ": " + attachment.getFilename());
                infoText.setClassName("history_info");
                container.addElement(infoText);
                
                return container;
            }
        }

        return null;
    }
}
