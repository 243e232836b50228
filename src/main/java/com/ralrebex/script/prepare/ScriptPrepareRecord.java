/*
 * Builds the script-side view of one record and wires helper objects into a script instance. The
 * record conversion walks every listed column and lets ScriptPrepareValue handle special attribute
 * kinds; otherwise it renders a plain value and looks up a marker for its text, then adds
 * annotations, attachments and subtables. The binding methods set each helper both on a Script
 * field and as a ScriptInst variable. prepareResult and prepareUploads create the Result and
 * Uploads objects that prepareBasics then registers, so they are called before it.
 */
package com.ralrebex.script.prepare;

import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_ESCAPE;
import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_FILE;
import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_HTML;
import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_PAGE;
import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_READ;
import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_RECORD;
import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_RECORDS;
import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_RESULT;
import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_SCRIPT;
import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_TEMPLATE;
import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_UPLOADS;
import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_UTIL;
import static com.ralrebex.script.misc.ScriptConstants.VARIABLE_WRITE;

import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.comment.ItemCommentUtil;
import com.ralrebex.common.comment.ItemComments;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.config.MarkerDefinitions;
import com.ralrebex.data.misc.AttachmentsUtil;
import com.ralrebex.data.misc.ItemMarkersUtil;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.reference.ReferenceSet;
import com.ralrebex.data.setting.Attachment;
import com.ralrebex.data.setting.ItemMarkers;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.script.ScriptInst;
import com.ralrebex.script.misc.ScriptContext;

import ralrebex.Annotation;
import ralrebex.Escape;
import ralrebex.Files;
import ralrebex.Html;
import ralrebex.Marker;
import ralrebex.Page;
import ralrebex.Read;
import ralrebex.Result;
import ralrebex.Script;
import ralrebex.Template;
import ralrebex.Uploads;
import ralrebex.Util;
import ralrebex.Value;
import ralrebex.Write;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a stored record into the script-side ralrebex.Record and binds the helper objects both to
 * the Script fields and to the ScriptInst variables.
 */
public class ScriptPrepareRecord {

    /**
     * Values are added in columnsAll order, and columnsVisible only sets each value's visible
     * flag, so a column listed as visible but absent from columnsAll is never added. A column with
     * no attribute in the type definition is skipped with a warning.
     */
    public static ralrebex.Record prepareRecord(L.Ln ln, DataHandle handle, Page page, TypeDefinition typeDefinition,
            com.ralrebex.common.data.Record record, List<String> columnsVisible, List<String> columnsAll,
            Map<Long, List<com.ralrebex.common.data.Record>> tagRecordsMap, ReferenceSet references,
            MarkerDefinitions markerDefinitions) {

        Long id = record.getId();
        ralrebex.Record result = new ralrebex.Record(record.getTypeName(), record.getId());

        RecordId recordId = record.getRecordId();

        // The tag records for this record id feed both the comments and the annotations.
        List<com.ralrebex.common.data.Record> tagRecords = tagRecordsMap.get(id);

        ItemComments comments = ItemCommentUtil.getComments(tagRecords);

        for (String column : columnsAll) {
            TypeAttribute attribute = typeDefinition.getAttributeUserSpecialSystem(column);
            if (attribute == null) {
                Log.warning("Missing attribute for script", column);
                continue;
            }

            boolean visible = false;
            if (columnsVisible.contains(column)) {
                visible = true;
            }

            // Id, comments-area, static-text and reference attributes are added here and skip both
            // the plain rendering and the marker lookup.
            boolean done = ScriptPrepareValue.applyValueSpecial(column, record, attribute, result, visible,
                    comments, references);
            if (done) {
                continue;
            }

            ScriptPrepareValue.applyValue(ln, page, column, record, typeDefinition, attribute,
                    result, visible);

            // applyValue ends with result.addValue, so the last value is the one for this column;
            // its text is the rendered display string, which applyValue never leaves null.
            Value lastValue = result.getLastValue();
            String cellValue = lastValue.getText();

            // Markers are looked up with the rendered text, not with the raw value object.
            ItemMarkers itemMarkers = ItemMarkersUtil.getMarkers(markerDefinitions, column, cellValue);
            addMarker(itemMarkers, lastValue);
        }

        ItemAnnotations annotations = ItemAnnotations.getAnnotations(tagRecords);
        addAnnotations(annotations, result);

        // Attachments and subtables both return early without a DataHandle, so such a record
        // carries only column values and annotations.
        readAttachments(handle, result, recordId);

        ScriptPrepareTable.readSubtables(ln, handle, page, result, recordId);

        return result;
    }

    /**
     * Stores the new Result on tools.RESULT; the returned object is then passed to prepareBasics,
     * which registers it as a script variable.
     */
    public static Result prepareResult(Script tools) {
        Result result = new Result();
        tools.RESULT = result;
        return result;
    }

    public static Uploads prepareUploads(Script tools) {
        Uploads uploads = new Uploads();
        tools.UPLOADS = uploads;
        return uploads;
    }

    /**
     * Registers the Script object itself and five fresh helpers, each under its VARIABLE_ name and
     * on the matching Script field. Result and Uploads are only registered as variables here,
     * because prepareResult and prepareUploads have already set their fields.
     */
    public static void prepareBasics(ScriptInst scriptInst, Script tools, Result result, Uploads uploads) {
        scriptInst.addVariable(VARIABLE_SCRIPT, tools);

        Escape escape = new Escape();
        Util util = new Util();
        Template templates = new Template();
        // Files is the one helper constructed with the Script object.
        Files files = new Files(tools);
        Html html = new Html();

        tools.ESCAPE = escape;
        tools.UTIL = util;
        tools.TEMPLATE = templates;
        tools.FILE = files;
        tools.HTML = html;

        scriptInst.addVariable(VARIABLE_ESCAPE, escape);
        scriptInst.addVariable(VARIABLE_UTIL, util);
        scriptInst.addVariable(VARIABLE_TEMPLATE, templates);
        scriptInst.addVariable(VARIABLE_FILE, files);
        scriptInst.addVariable(VARIABLE_HTML, html);

        scriptInst.addVariable(VARIABLE_RESULT, result);
        scriptInst.addVariable(VARIABLE_UPLOADS, uploads);
    }

    public static void prepareDataAccess(ScriptInst scriptInst, Script tools, L.Ln ln, DataHandle handle,
            ScriptContext scriptContext) {

        // Reader and writer receive the same language, handle and context.
        Read reader = new Read(ln, handle, scriptContext);
        Write writer = new Write(ln, handle, scriptContext);

        tools.READ = reader;
        tools.WRITE = writer;

        scriptInst.addVariable(VARIABLE_READ, reader);
        scriptInst.addVariable(VARIABLE_WRITE, writer);
    }

    public static void prepareRecord(ScriptInst scriptInst, Script tools, ralrebex.Record record) {
        tools.RECORD = record;
        scriptInst.addVariable(VARIABLE_RECORD, record);

        // RECORDS is a one-element list holding the same object as RECORD, so scripts that loop
        // over RECORDS see exactly this record.
        List<ralrebex.Record> records = new ArrayList<>();
        records.add(record);
        tools.RECORDS = records;
        scriptInst.addVariable(VARIABLE_RECORDS, records);
    }

    public static void preparePage(ScriptInst scriptInst, Script tools, Page page) {
        tools.PAGE = page;
        scriptInst.addVariable(VARIABLE_PAGE, page);
    }

    /**
     * Each annotation type selects one flag and a pair of value and text: color gives the color
     * and label, comment gives no value and the comment, icon gives the icon and comment, and
     * label gives the highlighting and label. A type outside these four leaves every flag false
     * and value and text unset. A null annotations object adds nothing.
     */
    private static void addAnnotations(ItemAnnotations annotations, ralrebex.Record result) {
        if (annotations == null) {
            return;
        }

        List<ItemAnnotation> annotationsList = annotations.getAnnotations();
        for (ItemAnnotation annotation : annotationsList) {
            Annotation converted = new Annotation();

            boolean color = annotation.getAnnotationType() == ItemAnnotation.AnnotationType.COLOR;
            boolean hint = annotation.getAnnotationType() == ItemAnnotation.AnnotationType.COMMENT;
            boolean icon = annotation.getAnnotationType() == ItemAnnotation.AnnotationType.ICON;
            boolean label = annotation.getAnnotationType() == ItemAnnotation.AnnotationType.LABEL;

            converted.isColor = color;
            converted.isHint = hint;
            converted.isIcon = icon;
            converted.isLabel = label;

            if (color) {
                converted.value = annotation.getColor();
                converted.text = annotation.getLabel();
            } else if (hint) {
                converted.value = null;
                converted.text = annotation.getComment();
            } else if (icon) {
                converted.value = annotation.getIcon();
                converted.text = annotation.getComment();
            } else if (label) {
                converted.value = annotation.getHighlighting();
                converted.text = annotation.getLabel();
            }

            result.getAnnotations().add(converted);
        }
    }

    private static void addMarker(ItemMarkers itemMarkers, Value value) {
        // When several markers match, only the first one's background color is used; with two
        // matches, for example, the value gets the first marker's color.
        if (itemMarkers == null || itemMarkers.getMarkers().isEmpty() ) {
            return;
        }

        Marker marker = new Marker();

        marker.color = itemMarkers.getMarkers().get(0).getBackgroundColor();

        value.setMarker(marker);
    }

    private static void readAttachments(DataHandle handle, ralrebex.Record result, RecordId recordId) {
        if (handle == null) {
            // skip attachments if not available
            return;
        }

        // A failed read is logged, and the record's attachments are left unset rather than set to
        // an empty list.
        List<Attachment> attachments = null;
        try {
            attachments = AttachmentsUtil.readAttachments(handle, null, recordId);
        } catch (Exception e) {
            Log.error("Failed to read attachments for record (script)", e);
            return;
        }

        List<ralrebex.Attachment> scriptAttachments = new ArrayList<>();
        for (Attachment attachment : attachments) {
            String filename = attachment.getFilename();

            ralrebex.Attachment newAttachment = new ralrebex.Attachment();
            newAttachment.filename = filename;
            newAttachment.comment = attachment.getComment();
            newAttachment.uploaded = attachment.getUploadedDatetime();

            // Each attachment's bytes are read eagerly through Files.readBytes using the stored
            // filename.
            newAttachment.bytes = Files.readBytes(filename);

            scriptAttachments.add(newAttachment);
        }

        result.setAttachments(scriptAttachments);
    }

}
