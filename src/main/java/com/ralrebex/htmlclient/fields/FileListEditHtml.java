/*
 * Wraps an editable file list in a div with class "fileupload_for_filelist", followed by a hidden
 * field with the same name and the raw value. The file list splits the value into file names,
 * while the hidden field keeps the whole unsplit string.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;

/**
 * For the display of a file-list field. Reacts to clicks to things in the file list
 *
 */
public class FileListEditHtml implements IHasElement {

    private L.Ln ln;
    private String name;
    private String value;

    public FileListEditHtml(L.Ln ln, String name, String value) {
        this.ln = ln;
        this.name = name;
        this.value = value;
    }

    @Override
    public XElement getElement() {
        Div div = new Div();
        div.setClassName("fileupload_for_filelist");

        FileListHtml fileList = new FileListHtml(this.ln, this.name, this.value);
        fileList.setEditable(true);
        div.addElement(fileList);

        HiddenFieldHtml hiddenField = new HiddenFieldHtml(this.name, this.value);
        div.addElement(hiddenField);

        return div;
    }

}
