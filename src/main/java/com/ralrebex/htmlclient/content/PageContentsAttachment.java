/*
 * Renders the attachments of the record open in the context as a heading plus a two-column table.
 * handle passes the show_attachments insert to handleAttachmentList, which reads the attachments,
 * checks write rights once and calls addAttachment for each. addAttachment fills rows with a side
 * cell beside content: the filename line with its link and upload time, an image preview, the
 * comment, and remove and edit buttons when editing is allowed. Links point to the file on disk on
 * the rich client and to the served image path otherwise.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.configclasses.ProjectSettings;
import com.ralrebex.data.misc.AttachmentsUtil;
import com.ralrebex.data.misc.EnvironmentUtils;
import com.ralrebex.data.setting.Attachment;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.frontend.dialogs.DialogTool;
import com.ralrebex.htmlclient.constants.ImgConstants;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsFunctions;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.html.misc.PathLinkHtml;
import com.ralrebex.htmlclient.misc.ContentTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PageContentsAttachment extends AbstractPageContents {

    private ContextHandler contextBean;

    public PageContentsAttachment(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<XElement>();

        // Any other insert name yields an empty list.
        if (insertName.equals("show_attachments")) {
            handleAttachmentList(result);
        }

        return result;
    }

    /**
     * Returns false and adds nothing when the record has no attachments, so no heading appears.
     * Otherwise it adds the spacing, the heading and the table, and returns true.
     */
    private boolean handleAttachmentList(List<XElement> result) throws Exception {
        RecordId recordId = RecordId.create(contextBean.getCurrentType(), contextBean.getCurrentId());
        // Rights are read once for the whole list and passed to each row, so all rows show or hide
        // their buttons together.
        boolean hasRightEdit = UserRights.hasRightWriteForType(contextBean.getUserLogin(), recordId.getTypeName());

        List<Attachment> attachments = AttachmentsUtil.readAttachments(null, contextBean.createContext(), recordId);
        if (attachments.isEmpty()) {
            return false;
        }

        HeadingHtml headingAttachments = new HeadingHtml(L.get(contextBean.getLn(), "Attachments"), 2);
        headingAttachments.setClassName("attachments-details-heading");

        result.add(new SpaceHtml(20).getElement());
        result.add(headingAttachments.getElement());

        TableLayout tableLayout = new TableLayout(2);
        tableLayout.setPadding(4);

        int i = 0;
        for (Attachment attachment : attachments) {
            // A spacer row of two non-breaking-space cells goes between attachments but not before
            // the first; for example, three attachments get two spacer rows.
            if (i != 0) {
                tableLayout.add(new Span("\u00a0"));
                tableLayout.add(new Span("\u00a0"));
            }

            addAttachment(tableLayout, attachment, hasRightEdit);
            i++;
        }

        result.add(tableLayout.getElement());
        return true;
    }

    /**
     * Every section adds exactly two cells, matching the 2 given to TableLayout: a side cell, then
     * a content cell.
     */
    private void addAttachment(TableLayout tableLayout, Attachment attachment, boolean hasRightEdit) {
        L.Ln ln = contextBean.getLn();

        String filename = attachment.getFilename();
        String comment = attachment.getComment();

        boolean isImage = FileUtils.isImageFile(filename);
        boolean isZip = FileUtils.isZipFile(filename);
        boolean isPdf = FileUtils.isPdfFile(filename);
        boolean isTxt = FileUtils.isTxtFile(filename);

        String typeName = contextBean.getCurrentType();

        // Images get a blank side cell because the preview has its own row below. Other types get
        // an icon chosen by these checks in order, with binary as the fallback.
        if (isImage) {
            tableLayout.add(new Span());
        } else if (isZip) {
            tableLayout.add(getAttachmentImage("zip"));
        } else if (isPdf) {
            tableLayout.add(getAttachmentImage("pdf"));
        } else if (isTxt) {
            tableLayout.add(getAttachmentImage("txt"));
        } else {
            tableLayout.add(getAttachmentImage("binary"));
        }

        String fullFilePath = null;
        boolean hasLink = false;
        String fileLinkTarget = null;
        // On the rich client the link targets the file on disk, and only when it exists as a
        // regular file. Otherwise no link is made and the plain filename is shown.
        if (Environment.isRichClient()) {
            fullFilePath = EnvironmentUtils.getFullFilePath(filename, typeName);

            File fullFile = new File(fullFilePath);
            if (fullFile.exists() && fullFile.isFile()) {
                String urlUsed = null;
                // Linux desktop paths are used as they are; elsewhere the path is URL-encoded as
                // UTF-8 before becoming an absolute link.
                if (Environment.isLinuxDesktop()) {
                    urlUsed = fullFilePath;
                } else {
                    urlUsed = UrlUtils.encodeUrlUTF8(fullFilePath);
                }

                fileLinkTarget = UrlUtils.createAbsoluteLinksPath(urlUsed);
            }
        } else {
            // Outside the rich client every attachment, not only images, links to the path from
            // getFullImagePath.
            String imagePath = EnvironmentUtils.getFullImagePath(filename, typeName, false);
            fileLinkTarget = imagePath;
        }

        Span filenameLine = new Span();

        if (fileLinkTarget != null) {
            String textShown = filename;
            // On a rich client whose OS does not allow file links, the link text is the full path
            // instead of the bare filename.
            if (Environment.isRichClient() && !Environment.osAllowsFilelinks() && (fullFilePath != null)) {
                textShown = fullFilePath;
            }

            PathLinkHtml link = new PathLinkHtml(ln, textShown, null, fileLinkTarget);
            link.setClassString("attachment_filename");
            link.hideCopyButton();
            link.applyInWindow();
            filenameLine.addElement(link);

            hasLink = true;
        } else {
            filenameLine.addElement(new Span(filename));
        }

        if (attachment.getUploadedDatetime() != null) {
            String spanText = "";
            // The dash separates the date from a plain filename; after a link no dash is added.
            if (!hasLink)
                spanText = " - ";
            spanText += DateUtils.renderDatetime(ln, attachment.getUploadedDatetime());

            Span spanInfo = new Span(spanText);
            spanInfo.setClassName("attachment_uploaded");
            filenameLine.addElement(spanInfo);
        }

        tableLayout.add(filenameLine);

        if (isImage) {
            tableLayout.add(new Span());

            String imagePath = EnvironmentUtils.getFullImagePath(filename, typeName, false);

            ImgHtml imageView = new ImgHtml(imagePath);
            imageView.setClassString("attachment_image");

            String imageDimensions = ProjectsManager.getCurrentConfiguration().getProjectSettings().getAttachmentsImageDimensions();
            String maxWidth = ProjectSettings.getMaxImageWidth(imageDimensions);
            String maxHeight = ProjectSettings.getMaxImageHeight(imageDimensions);

            // Each limit comes from the project's attachment image dimensions and is written only
            // when present. With only a width set, the style holds just its max-width rule; with
            // neither, it is an empty string.
            StringBuilder sb = new StringBuilder();
            if (maxWidth != null) {
                sb.append("max-width: " + maxWidth + ";");
            }
            if (maxHeight != null) {
                sb.append("max-height: " + maxHeight + ";");
            }
            imageView.setStyle(sb.toString());

            tableLayout.add(imageView);
        }

        // HtmlUtils converts the comment into an HTML span, which goes in its own row under the
        // filename with a blank side cell.
        if (comment != null) {
            Span textSpan = HtmlUtils.toHtmlSpan(comment);
            textSpan.setClassName("attachment_text");
            tableLayout.add(new Span());
            tableLayout.add(textSpan);
        }

        if (hasRightEdit) {
            String idString = "" + attachment.getAttachmentId();

            // The remove command identifies the attachment by its UTF-8 URL-encoded filename plus
            // the current record's type and id; the edit path below uses the attachment id
            // instead.
            Command removeCommand = new Command(CommandPath.REMOVE_ATTACHMENT);
            removeCommand.setData("filename", UrlUtils.encodeUrlUTF8(filename));
            removeCommand.setId(contextBean.getCurrentType(), contextBean.getCurrentId());

            String confirmDeleteJs = JsFunctions.getConfirmDialog(L.get(ln, "DeleteAttachmentConfirm"));

            CmdButton removeButton = new CmdButton("x", L.get(ln, "Remove"), null, null, removeCommand);
            removeButton.setJavascriptBefore(confirmDeleteJs);
            removeButton.setClassname("button-style-default button-style-smaller");

            Command saveInfoCommand = new Command(CommandPath.SAVE_ATTACHMENT_INFO);
            saveInfoCommand.setData("attachmentId", idString);

            // The edit dialog loads its form from the edit_attachment_info content request keyed
            // by attachment id, and its save runs SAVE_ATTACHMENT_INFO with the same id.
            String contentUrl = ContentTool.getContentRequestString("edit_attachment_info", contextBean.getCurrentType(), "attachmentId", idString);
            String openEditDialogJs = DialogTool.getOpenGenericDialogWithContentJS(contentUrl, contextBean.writeCommand(saveInfoCommand), L.get(ln, "EditAttachment"), false);

            CmdButton editButton = new CmdButton(L.get(ln, "EditButton"), L.get(ln, "EditAttachmentInfo"), null, null, openEditDialogJs);
            editButton.setClassname("button-style-default button-style-smaller");

            Div buttonsDiv = new Div();
            buttonsDiv.addElement(removeButton);
            buttonsDiv.addElement(editButton);

            tableLayout.add(new Span());
            tableLayout.add(buttonsDiv);
        }
    }

    /**
     * Builds the icon path from the name, for example "pdf" becomes icons/pdf.svg, styled with the
     * svg_icon_24 class.
     */
    private ImgHtml getAttachmentImage(String filenameIcon) {
        ImgHtml icon = new ImgHtml(ImgConstants.getAppImage("icons/" + filenameIcon + ".svg"));
        icon.setClassString("svg_icon_24");
        return icon;
    }
}
