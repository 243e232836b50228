/*
 * Converts one column of a stored record into a script Value in two steps. applyValueSpecial
 * handles id, comments-area, static-text and reference attributes and returns true once it has
 * added a value. Otherwise the caller uses applyValue, which takes the raw value, renders the
 * display text, adds the Value and then attaches file information.
 */
package com.ralrebex.script.prepare;

import com.ralrebex.common.comment.ItemComment;
import com.ralrebex.common.comment.ItemComments;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferenceList;
import com.ralrebex.data.reference.ReferenceRenderer;
import com.ralrebex.data.reference.ReferenceSet;
import com.ralrebex.data.render.RenderUtils;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FileFieldDefinition;
import com.ralrebex.data.types.fields.TextDefinition;
import com.ralrebex.data.types.fields.helpers.FieldTypeInfo;
import com.ralrebex.htmlclient.fields.texts.TextListHtml;
import com.ralrebex.htmlclient.render.fields.RenderFieldShow;

import ralrebex.Page;
import ralrebex.Value;

import java.awt.Dimension;
import java.util.List;

public class ScriptPrepareValue {

    /**
     * The raw object comes either from a date system field or from the sub-record named by the
     * column. The display text comes from RenderUtils with the language's render settings and is
     * then adjusted for key-based fields and text lists.
     */
    public static void applyValue(L.Ln ln, Page page, String name,
            com.ralrebex.common.data.Record parentRecord, TypeDefinition typeDefinition,
            TypeAttribute attribute, ralrebex.Record result, boolean visible) {

        Object valueObject = null;
        String valueStr = null;
        String label = attribute.getDisplayName();

        if (attribute.isSystemAutoDateField()) {
            String systemName = FieldTypeInfo.getSystemFieldName(attribute.getFieldDefinitionType());

            valueObject = parentRecord.getDateValue(systemName);
        } else {
            com.ralrebex.common.data.Record record = parentRecord.getSubRecord(name);
            if (record != null) {
                valueObject = record.getValueObject();
            }
        }

        // A render failure is logged and leaves the text null; it becomes "" below unless the next
        // branch replaces it.
        try {
            valueStr = RenderUtils.getInstance().renderValue(typeDefinition, parentRecord, attribute, RenderSettings.getForLn(ln));
        } catch (Exception e) {
            Log.warning("Failed to render value for script", name, e);
        }

        if (attribute.getFieldDefinition() instanceof IHasKeyBasedValues) {
            valueStr = RenderFieldShow.getDisplayValue(attribute.getFieldDefinition(), valueStr, ln, null, false);
        } else if (attribute.isTextList()) {
            // Text list entries are joined with a blank line between them.
            valueStr = StringUtils.join(TextListHtml.getAsExportString(valueStr), "\n\n");
        }

        // The text is never null past this point, and both the marker lookup in
        // ScriptPrepareRecord and the file-list split below depend on that.
        if (valueStr == null) {
            valueStr = "";
        }

        Value newValue = result.addValue(name, label, valueStr, valueObject, visible);

        if (attribute.isFile()) {
            Dimension maxDimension = ((FileFieldDefinition) attribute.getFieldDefinition()).getMaxDimension();

            int height = maxDimension.height;
            // An unbounded height of -1 is replaced with the page's image height only on view
            // pages; for example, -1 with maxImageHeights 300 gives a limit of the width by 300.
            if (height == -1 && page.isView) {
                maxDimension.setSize(maxDimension.width, page.maxImageHeights);
            }

            boolean isImage = FileUtils.isImageFile(valueStr);
            newValue.setFile(maxDimension, isImage);

        } else if (attribute.isFileList()) {
            Dimension maxDimension = new Dimension(400, 400);

            int height = maxDimension.height;
            boolean changeHeight = height == -1 || height > 400;
            if (page.isView && changeHeight) {
                maxDimension.setSize(maxDimension.width, page.maxImageHeights);
            }

            // Filenames are separated by |, so "a.png| |b.pdf" yields a.png and b.pdf, and the
            // blank entry is skipped. Each file is checked separately for being an image.
            String[] filenames = valueStr.split("\\|");
            for (String filename : filenames) {
                if (filename.trim().isEmpty()) {
                    continue;
                }
                boolean isImage = FileUtils.isImageFile(filename);
                newValue.addFile(filename, maxDimension, isImage);
            }
        }
    }

    /**
     * The checks run in a fixed order, and the first match adds the value and returns true. False
     * means nothing was added and the caller must render the value.
     */
    public static boolean applyValueSpecial(String name, com.ralrebex.common.data.Record record,
            TypeAttribute attribute, ralrebex.Record result, boolean visible, ItemComments comments,
            ReferenceSet references) {

        Long id = record.getId();
        String label = attribute.getDisplayName();

        if (attribute.isIdDisplayAttribute()) {
            // The text is the id string and the object is the numeric id.
            result.addValue(name, label, record.getIdString(), record.getId(), visible);
            return true;

        } else if (attribute.isCommentsArea()) {
            // Comments-area values carry no text or object, only the comments stored for this
            // attribute name.
            Value value = result.addValue(name, label, null, null, visible);
            value.setComment();

            if (comments != null) {
                List<ItemComment> attributeComments = comments.getForAttribute(name);
                for (ItemComment comment : attributeComments) {
                    value.addComment(comment.getComment(), comment.getUser(), comment.getUpdated());
                }
            }

            return true;

        } else if (attribute.isText()) {
            TextDefinition fieldDefinition = (TextDefinition) attribute.getFieldDefinition();

            // The text comes from the field definition, not from the record, so every record shows
            // the same text.
            result.addValue(name, label, fieldDefinition.getText(), null, visible);

            return true;

        } else if (attribute.isReference()) {
            // subtables pass no reference set
            ReferenceList referencesForId = references != null ? references.getReferencesForId(id) : null;

            // References are found by record id and then by column name. When there is no entry,
            // the null list still goes to joinReferencesDisplayTexts and no references are added.
            List<Reference> referencesForAttribute = null;
            if (referencesForId != null) {
                referencesForAttribute = referencesForId.getReferences(name);
            }

            String text = ReferenceRenderer.joinReferencesDisplayTexts(referencesForAttribute, false);
            Value value = result.addValue(name, label, text, null, visible);
            value.setReference();

            if (referencesForAttribute != null) {
                for (Reference reference : referencesForAttribute) {
                    value.addReference(reference.getFromId(), reference.getToId(), reference.getFromType(),
                            reference.getToType());
                }
            }

            return true;
        }

        return false;
    }

}
