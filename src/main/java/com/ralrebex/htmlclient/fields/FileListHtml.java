/*
 * Renders the files of a field value, given as names separated by "|", as a horizontal row of
 * items: images become image elements, and other files become divs. In read-only mode each item is
 * linked to its file. In editable mode every item is bound to one shared flyout menu with remove
 * and move actions, and the binding script is appended after the flyout. Only the first item gets
 * the plain item class; later items also get the small class.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.layout.HorzDivsLayout;
import com.ralrebex.htmlclient.misc.FileShowTool;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

/**
 * List of files (images and others) for a value.
 *
 */
public class FileListHtml implements IHasElement {

    /**
     * Appended to the field name to form the shared flyout id; for example, name "photos" gives
     * "photos__flyout".
     */
    private static final String FLYOUT_SUFFIX = "__flyout";

    private static final String CSS_IMAGE_NORMAL = "file_list_item";
    private static final String CSS_IMAGE_NORMAL_SMALL = "file_list_item file_list_item_small";

    private L.Ln ln;
    private String name;
    private List<String> filenames = new ArrayList<>();
    private boolean editable = false;

    public FileListHtml(L.Ln ln, String name, String value) {
        this.ln = ln;
        this.name = name;

        // The pattern escapes the pipe character, so for example "a.jpg|b.pdf" yields the two
        // names in order.
        List<String> splitted = StringUtils.split(value, "\\|");
        this.filenames.addAll(splitted);
    }

    @Override
    public XElement getElement() {
        JsCollector js = new JsCollector();

        String flyoutId = this.name + FLYOUT_SUFFIX;

        Div div = new Div();

        HorzDivsLayout layout = new HorzDivsLayout();
        layout.setClassName("file_list");
        if (this.name != null) {
            layout.getExtraAttributes().add("fieldname", this.name);
        }

        // i is the position in the list. It forms each item id (name + "__" + i, e.g. "photos__0")
        // and decides that only item 0 gets the larger class.
        int i = 0;
        for (String filename : this.filenames) {
            boolean isImage = FileUtils.isImageFile(filename);
            // The escaped name is used only for the filename attribute; links and the editable
            // text use the raw name.
            String filenameForJs = EscapeUtils.escapeForJavascriptSinglequoted(filename);
            // Item ids, and fieldname attributes, exist only when the field has a name.
            String fileId = null;
            if (this.name != null) {
                fileId = this.name + "__" + i;
            }

            if (isImage) {
                // images
                ImgHtml image = FileShowTool.getImageRenderedNoPath(filename, null, true);
                if (fileId != null) {
                    image.setId(fileId);
                }
                if (this.name != null) {
                    image.getExtraAttributes().add("fieldname", this.name);
                }
                image.getExtraAttributes().add("filename", filenameForJs);

                if (i == 0) {
                    image.setClassString(CSS_IMAGE_NORMAL);
                } else {
                    image.setClassString(CSS_IMAGE_NORMAL_SMALL);
                }

                // Editable images are added as they are. Read-only images are placed inside the
                // file's link, with the link target as the image's title.
                if (this.editable) {
                    layout.add(image);
                } else {
                    LinkHtml fileLink = FileShowTool.getFileLink(filename, null, false);
                    image.setTitle(fileLink.getLinkTarget());
                    fileLink.setContent(image.getElement());

                    layout.add(fileLink);
                }
            } else {
                // other files
                Div fileDiv = new Div();
                if (fileId != null) {
                    fileDiv.setId(fileId);
                }
                if (this.name != null) {
                    fileDiv.setAttribute("fieldname", this.name);
                }
                fileDiv.setAttribute("filename", filenameForJs);

                // Editable non-image items show the bare file name; read-only ones contain a link
                // to the file.
                if (this.editable) {
                    fileDiv.setText(filename);
                } else {
                    LinkHtml fileLink = FileShowTool.getFileLink(filename, null, false);
                    fileDiv.addElement(fileLink);
                }
                if (i == 0) {
                    fileDiv.setClassName("file_list_item");
                } else {
                    fileDiv.setClassName("file_list_item file_list_item_small");
                }
                layout.add(fileDiv);
            }

            // Each item's click opens the same flyout at the bottom right. Before that,
            // storeFileClickedForFileList is called with the click event.
            if (this.editable) {
                String onClickedJs = Js.getCall("storeFileClickedForFileList", Js.JsString.get("event"));
                js.addBinding().bindButtonToFloat(fileId, flyoutId, onClickedJs, JsConstants.Position.BOTTOM_RIGHT, false);
            }

            i++;
        }

        div.addElement(layout);

        // One flyout serves the whole list. It has five localized actions, and each action's
        // script ends in "return false;".
        if (this.editable) {
            Flyout modifyFlyout = new Flyout(null, flyoutId);
            modifyFlyout.addItem(L.get(this.ln, "Remove"), null, null, null, "removeFileClickedForFileList();return false;");
            modifyFlyout.addItem(L.get(this.ln, "MoveLeft"), null, null, null, "fileListMoveLeft();return false;");
            modifyFlyout.addItem(L.get(this.ln, "MoveRight"), null, null, null, "fileListMoveRight();return false;");
            modifyFlyout.addItem(L.get(this.ln, "MoveToFront"), null, null, null, "fileListMoveFront();return false;");
            modifyFlyout.addItem(L.get(this.ln, "MoveToEnd"), null, null, null, "fileListMoveEnd();return false;");
            div.addElement(modifyFlyout);

            // The script is appended only in editable mode, and only when the collector reports
            // content.
            if (js.hasContent()) {
                div.addElement(js);
            }
        }

        return div;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

}
