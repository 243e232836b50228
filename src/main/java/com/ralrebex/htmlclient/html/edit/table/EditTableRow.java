/*
 * Builds one table row of an edit form from a data row's fields, two cells per field. A text
 * definition becomes a single value cell spanning both columns. Any other field becomes a label
 * cell, with a mandatory marker, plus a cell holding the editor that EditFieldHtml produces. A
 * column span widens the cells and uses up placeholder slots. The slots still left up to
 * fieldsInRow are filled with pairs of non-breaking-space cells.
 */
package com.ralrebex.htmlclient.html.edit.table;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.TextDefinition;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.dataclasses.base.TableDataRow;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.fields.create.EditFieldHtml;
import com.ralrebex.htmlclient.html.BaseHtml;
import com.ralrebex.htmlclient.html.basic.HtmlContent;

import java.util.List;

import org.jdom2.Element;

/**
 * Row in an edit table
 */
public class EditTableRow extends BaseHtml implements IHasElement {

    private HtmlContent jsTarget;
    private TableDataRow dataRow;
    private String tdStyle;
    /**
     * Default context, kept when null is passed, so the getLn() call in getElement has an object
     * to work on.
     */
    private EditCtx editCtx = new EditCtx();
    // maximal number of fields (one field is a pair of label and value)
    private int fieldsInRow = 2;

    /**
     * Constructor
     *
     * @param dataRow
     * @param editCtx
     */
    public EditTableRow(TableDataRow dataRow, EditCtx editCtx) {
        this.dataRow = dataRow;
        if (editCtx != null) {
            this.editCtx = editCtx;
        }
    }

    /**
     * Constructor
     *
     * @param jsTarget
     * @param dataRow
     * @param editCtx
     * @param fieldsInRow The total number of fields a row can have
     */
    public EditTableRow(HtmlContent jsTarget, TableDataRow dataRow, EditCtx editCtx, int fieldsInRow) {
        // Delegating keeps the null check on editCtx in one place; the extra arguments are set
        // afterwards.
        this(dataRow, editCtx);
        this.jsTarget = jsTarget;
        this.fieldsInRow = fieldsInRow;
    }

    /**
     * Constructor
     *
     * @param dataRow
     * @param style
     */
    public EditTableRow(TableDataRow dataRow, String style) {
        // This constructor keeps the default EditCtx and fieldsInRow of 2, and leaves jsTarget
        // null.
        this.dataRow = dataRow;
        this.tdStyle = style;
    }

    @Override
    public XElement getElement() {
        XElement trElement = new XElement("tr");

        List<FieldData> fields = dataRow.getFields();

        // Number of unused field slots. It can go negative when the row has more fields than
        // fieldsInRow, and then the padding loop adds nothing.
        int fieldPlaceholders = this.fieldsInRow - fields.size();
        for (FieldData field : fields) {
            FieldDefinition fieldDefinition = field.getFieldDefinition();

            // Each extra spanned field covers another label and value pair, so two columns per
            // extra span: span 3 gives (3-1)*2 = 4.
            int colspanAdditional = (field.getColSpan() - 1) * 2;

            if (fieldDefinition != null && fieldDefinition.isText()) {
                TextDefinition textDef = (TextDefinition) field.getFieldDefinition();
                        // text
                        XElement tdElement = create(trElement, "td");
                        tdElement.setAttribute("class", "details_value");
                        tdElement.setStyle(textDef.getStyleString());
                        tdElement.setText(L.getForPlaceholder(this.editCtx.getLn(), textDef.getText()));
                        if (field.getColSpan() != 1) {
                            // The cell spans 2 plus the extra cells. For example, a column span of
                            // 2 gives colspan 4.
                            tdElement.setAttribute("colspan", "" + (2 + colspanAdditional));
                            // A spanned field takes the slots of the fields it covers, so padding
                            // shrinks by span-1.
                            fieldPlaceholders -= field.getColSpan() - 1;
                        } else {
                            tdElement.setAttribute("colspan", "2");
                        }
            } else {
                // label
                XElement tdElement = create(trElement, "td");
                tdElement.setAttribute("class", "form_label_td");
                String fieldDisplayName = field.getDisplayName();
                        if (fieldDefinition != null && fieldDefinition.isMandatory()) {
                            // Moves the marker in front of a trailing colon: "Name:" becomes
                            // "Name*:", and "Name" becomes "Name*".
                            if (fieldDisplayName.endsWith(":")) {
                                fieldDisplayName = fieldDisplayName.substring(0, fieldDisplayName.length() - 1)
                                        + "*:";
                            } else {
                                fieldDisplayName += "*";
                            }
                        }
                        // Hidden fields keep their cell pair, which keeps the columns aligned, but
                        // show no label and no marker.
                        if (fieldDefinition != null && fieldDefinition.isHiddenField()) {
                            fieldDisplayName = "";
                        }

                        tdElement.setText(fieldDisplayName);

                        // field
                        XElement tdElement2 = create(trElement, "td");
                        tdElement2.setAttribute("class", "form_value_td");
                        // jsTarget is null when a two-argument constructor was used. The editor is
                        // added only when both the content and its element are non-null.
                        HtmlContent htmlContent = EditFieldHtml.getFieldElement(this.jsTarget, fieldDefinition, field.getValue(), this.editCtx);
                        if (htmlContent != null) {
                            Element element = htmlContent.getElement();
                            if (element != null) {
                                tdElement2.addContent(element);
                            }
                        }

                        // The row style applies to the label and value cells only; text cells use
                        // their own definition's style.
                        if (this.tdStyle != null) {
                            tdElement.setStyle(this.tdStyle);
                            tdElement2.setStyle(this.tdStyle);
                        }

                        if (field.getColSpan() != 1) {
                            // The value cell gets one column less than a text cell because the
                            // label cell takes one: span 2 gives label 1 plus value 3, which is 4
                            // columns, the same as a text cell's colspan 4.
                            tdElement2.setAttribute("colspan", "" + (1 + colspanAdditional));
                            fieldPlaceholders -= field.getColSpan() - 1;
                        }

            }

        }

        // Each missing field adds a blank label and value pair. For example, fieldsInRow 2 with
        // one field of span 1 adds one pair.
        for (int i = 0; i < fieldPlaceholders; i++) {
            {
                Element td = create(trElement, "td");
                td.setText("\u00a0");

                Element td2 = create(trElement, "td");
                td2.setText("\u00a0");
            }
        }

        return trElement;
    }

}
