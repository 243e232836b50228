/*
 * Turns a record's field values into export content for generated documents, choosing the form
 * from the field's definition and the modes in ExportSettings. Each mode check either yields plain
 * text or produces images, hyperlinks, label sets or containers. createContent is the dispatcher:
 * the typed builders return null when they have nothing to show, and createContent then falls back
 * to the field's display value as text. Separate entry points build comment and reference text
 * through a ContextHandler. A pair of methods stores and reads the chosen export directory in the
 * user state's export record.
 */
package com.ralrebex.htmlclient.operations.export;

import com.ralrebex.application.export.IExportContent;
import com.ralrebex.application.export.content.ExportContentContainer;
import com.ralrebex.application.export.content.ExportContentHyperlink;
import com.ralrebex.application.export.content.ExportContentImages;
import com.ralrebex.application.export.content.ExportContentImagesExt;
import com.ralrebex.application.export.content.ExportContentLabels;
import com.ralrebex.application.export.content.ExportContentText;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.read.ReferencesReader;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.data.write.RecordWriter;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DoubleRenderer;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.update.ProjectConfigurationUpdater;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferenceList;
import com.ralrebex.data.reference.ReferenceRenderer;
import com.ralrebex.data.reference.ReferenceSet;
import com.ralrebex.data.reference.ReferenceUtil;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.LabelSelectDefinition;
import com.ralrebex.data.types.fields.PointsSelectionDefinition;
import com.ralrebex.data.types.fields.TextDefinition;
import com.ralrebex.data.types.fields.helpers.LabelConfig;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.constants.ImgConstants;
import com.ralrebex.htmlclient.fields.texts.TextListHtml;
import com.ralrebex.htmlclient.operations.export.content.ExportCreateContentImages;
import com.ralrebex.htmlclient.operations.export.settings.ExportSettings;
import com.ralrebex.htmlclient.parts.CommentsPart;
import com.ralrebex.htmlclient.render.fields.RenderFieldShow;

import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExportCommon {

    /**
     * The checks are tried in order and the first matching predicate wins, so isTextList is tested
     * before isText. When the field has no definition, no builder runs and the default text path
     * is used.
     */
    public static IExportContent createContent(FieldData field, ExportSettings settings) {

        FieldDefinition fieldDef = field.getFieldDefinition();
        String value = field.getValue();

        IExportContent result = null;

        if (fieldDef != null) {

            // handle field types here
            if (fieldDef.isPointsSelection()) {

                result = createPointsSelection(field, settings);

            } else if (fieldDef.isFileField()) {

                result = createImage(field, settings);

            } else if (fieldDef.isFileListField()) {

                result = createImages(field, settings);

            } else if (fieldDef.isIconField()) {

                result = createIcon(field, settings);

            } else if (fieldDef.isLinkField()) {

                result = createLink(field, settings);

            } else if (fieldDef.isTextList()) {

                result = createTextList(field, settings);

            } else if (fieldDef.isText()) {

                result = createText(field, settings);

            } else if (fieldDef.isImageSelect()) {

                result = createImageSelect(field, settings);

            } else if (fieldDef.isLabelSelect()) {
                result = createLabelSelect(field, settings);
            }
        }

        // A null result means either that no builder matched or that a builder found nothing to
        // show, such as a null value or a missing image file; both cases fall back to text.
        if (result != null) {
            return result;
        }

        // handle default case

        value = StringUtils.removeInvalidCharacters(value);
        // fieldDef may still be null at this point; a null display value becomes an empty string,
        // so the text content never receives null.
        value = RenderFieldShow.getDisplayValue(fieldDef, value, null, null, false);
        if (value == null) {
            value = "";
        }
        return new ExportContentText(value);
    }

    /**
     * The comment paragraphs come in the language from settings, for the record id taken from the
     * request session. On any read error this returns null, so callers must handle a null content.
     */
    public static IExportContent createCommentsContent(ContextHandler contextHandler, FieldData field,
            ExportSettings settings) {

        CommentsPart comment = new CommentsPart(contextHandler.getLn(), contextHandler.createRecordIdFromRequestSession(),
                contextHandler.createContext());

        List<String> paragraphs = null;
        try {
            paragraphs = comment.getCommentsParagraphs(settings.getLn(), field.getName());

        } catch (Exception e) {

            Log.error("Error reading comments", e);

            return null;
        }

        return new ExportContentText(paragraphs);
    }

    public static IExportContent createReferencesContent(ContextHandler contextHandler, FieldData field,
            RecordId recordId) {

        String attributeName = field.getName();

        IDataContext dataContext = contextHandler.createContext();

        // Reads the references of exactly one record (a one-element id list) and then keeps only
        // those belonging to the attribute named like the field, joining their display texts into
        // one string.
        ReferenceSet referenceSet = ReferencesReader.readReferences(null, dataContext, contextHandler.getLn(),
                recordId.getTypeName(), Arrays.asList(recordId.getId()));

        ReferenceList referencesList = referenceSet.getAllAsList();

        List<Reference> referencesForAttribute = ReferenceUtil.getReferencesForAttribute(
                referencesList.getReferences(), attributeName);

        String referencesText = ReferenceRenderer.joinReferencesDisplayTexts(referencesForAttribute, false);

        return new ExportContentText(referencesText);
    }

    /**
     * The value is a comma list of selected label values. In text mode "a,b" becomes "a" and "b"
     * on separate lines.
     */
    public static IExportContent createLabelSelect(FieldData field, ExportSettings settings) {

        String name = field.getName();
        String value = field.getValue();
        List<String> values = StringUtils.splitByComma(value);

        if (ExportSettings.isModeText(settings.getImagesMode())) {

            return new ExportContentText(StringUtils.joinNewline(values));
        }

        // The attribute is looked up by field name in the TypeDefinition held by settings, so
        // settings must carry a type definition; ExportData.prepareSettings sets it.
        TypeDefinition typeDefinition = settings.getTypeDefinition();
        TypeAttribute attribute = typeDefinition.getAttributeUser(name);
        LabelSelectDefinition definition = (LabelSelectDefinition) attribute.getFieldDefinition();

        List<LabelConfig> labelConfigs = definition.getLabelConfigs();

        // The label content takes the image counter from settings.
        ExportContentLabels exportContent = new ExportContentLabels(settings.getImgCounter());

        // Labels are added in the order of the definition's label configs, not the order of the
        // stored values. Values that match no config are dropped.
        for (LabelConfig config : labelConfigs) {

            if (values.contains(config.getValue())) {
                exportContent.addLabel(config);
            }
        }

        return exportContent;
    }

    /**
     * Each filename in the comma list becomes one selection image 12 wide. Its height comes from
     * getFilenameExportHeight, so "x_traffic_light.svg" gets 24 and any other name gets 12.
     */
    public static IExportContent createImageSelect(FieldData field, ExportSettings settings) {

        String value = field.getValue();
        List<String> filenames = StringUtils.splitByComma(value);

        if (ExportSettings.isModeText(settings.getImagesMode())) {

            return new ExportContentText(StringUtils.joinNewline(filenames));
        }

        ExportContentImagesExt content = new ExportContentImagesExt();

        for (String filename : filenames) {

            int height = getFilenameExportHeight(filename);

            String filePath = ImgBasicConstants.getSelectImageResourceAccess(filename);

            content.addImage(filePath, 12, height);
        }

        return content;
    }

    /**
     * Returns null when there is no value or the image cannot be found, which makes createContent
     * export the display value as text instead.
     */
    public static IExportContent createImage(FieldData field, ExportSettings settings) {

        String filename = field.getValue();
        if (filename == null) {
            return null;
        }

        if (ExportSettings.isModeText(settings.getImagesMode())) {

            return new ExportContentText(filename);
        }

        // The dimension depends on the attribute name and on settings such as the maximum image
        // size.
        Dimension dimension = ExportCreateContentImages.getCorrectImageDimension(field.getName(), field.getValue(),
                settings);
        if (dimension == null) {
            // file not found
            return null;
        }

        return ExportCreateContentImages.getImageContent(dimension, filename);
    }

    /**
     * The value is a vertical-line separated list of filenames. A file that cannot be found
     * becomes a text entry with its name, so the container keeps one entry per filename in list
     * order.
     */
    public static IExportContent createImages(FieldData field, ExportSettings settings) {

        String filenames = field.getValue();
        if (filenames == null) {
            return null;
        }

        String attributeName = field.getName();

        List<String> filenamesList = StringUtils.splitByVertLine(filenames);

        if (ExportSettings.isModeText(settings.getImagesMode())) {

            String textVisual = StringUtils.joinNewline(filenamesList);
            return new ExportContentText(textVisual);
        }

        ExportContentContainer container = new ExportContentContainer();

        for (String filename : filenamesList) {

            Dimension dimension = ExportCreateContentImages.getCorrectImageDimension(attributeName, filename, settings);
            if (dimension == null) {
                // file not found
                IExportContent textContent = new ExportContentText(filename);
                container.addContent(textContent);
                continue;
            }

            IExportContent created = ExportCreateContentImages.getImageContent(dimension, filename);
            container.addContent(created);
        }

        return container;
    }

    /**
     * Writes the current project's export-format record to a new XML file in the system temp
     * directory. The file is not deleted here, so the caller owns it.
     */
    @Deprecated
    public static File handleExportProject()
            throws Exception {

        ProjectConfigurationUpdater updater;
        updater = new ProjectConfigurationUpdater(AppStateProjectData.get().getStorageCenter(), null);

        Record export = updater.getExportFormat(ProjectsManager.getCurrentInstance());

        File file = File.createTempFile("project_export", ".xml");

        RecordWriter.writeRecordFile(export, file);

        return file;
    }

    /**
     * A missing or unparsable value counts as 0. Text mode is chosen by the points mode and
     * renders the number with all digits in the settings language.
     */
    private static IExportContent createPointsSelection(FieldData field, ExportSettings settings) {

        // get instance of definition class
        PointsSelectionDefinition pointsSelection = (PointsSelectionDefinition) field.getFieldDefinition();

        Double value = DoubleUtil.parseDouble(field.getValue());
        Double toValue = DoubleUtil.parseDouble(pointsSelection.getToValue());

        if (value == null) {
            value = 0.0;
        }

        if (ExportSettings.isModeText(settings.getPointsMode())) {

            return new ExportContentText(DoubleRenderer.renderAllDigits(value, settings.getLn()));
        }

        if (pointsSelection.isProgressbar()) {

            // handle progress bar

            final int FULL_WIDTH = 100;

            // The bar ignores the definition's to-value and always uses 100, so the value is read
            // as a percent. For 37.5 the filled width is (int) 37.5 = 37 and the empty width is
            // (int) 62.5 = 62. For 120 the filled width is 120 and the negative empty part is
            // skipped.
            toValue = FULL_WIDTH + 0.0;

            ExportContentImagesExt content = new ExportContentImagesExt();

            Double diff = toValue - value;
            int valueBar = (int) (FULL_WIDTH / toValue * value);
            int valueEmptyBar = (int) (FULL_WIDTH / toValue * diff);

            if (valueBar > 0) {

                String filepath = ImgBasicConstants.getPointsOrBarImageResourceAccess("bar_green_filled.png");

                content.addImage(filepath, valueBar, 12);
            }
            if (valueEmptyBar > 0) {

                String filepath = ImgBasicConstants.getPointsOrBarImageResourceAccess("bar_green_empty.png");

                content.addImage(filepath, valueEmptyBar, 12);
            }

            // The bar's text is the truncated filled width, e.g. "37" for 37.5.
            content.setText("" + valueBar);

            return content;
        }

        // handle points

        String selectedFile = ImgConstants.getFilename(pointsSelection.getPointType(), true);

        String unselectedFile = ImgConstants.getFilename(pointsSelection.getPointType(), false);

        selectedFile = selectedFile.replace(".svg", ".png");

        unselectedFile = unselectedFile.replace(".svg", ".png");

        List<String> images = new ArrayList<>();

        // add coloured images
        for (int i = 0; i < value; i++) {

            String filepath = ImgBasicConstants.getPointsOrBarImageResourceAccess(selectedFile);

            images.add(filepath);
        }

        // add white images (if enabled)
        if (pointsSelection.getShowAllPoints()) {

            for (int i = (int) Math.ceil(value); i < toValue; i++) {

                String filepath = ImgBasicConstants.getPointsOrBarImageResourceAccess(unselectedFile);

                images.add(filepath);
            }
        }

        return new ExportContentImages(images);
    }

    /**
     * Icons are exported as a single 10 by 10 image unless the icons mode asks for text, in which
     * case the raw filename is written.
     */
    private static IExportContent createIcon(FieldData field, ExportSettings settings) {

        String filename = field.getValue();
        if (filename == null) {
            return null;
        }

        if (ExportSettings.isModeText(settings.getIconsMode())) {

            return new ExportContentText(filename);
        }

        filename = ImgBasicConstants.getIconResourceAccess(filename);

        ExportContentImagesExt content = new ExportContentImagesExt();
        content.addImage(filename, 10, 10);

        return content;
    }

    /**
     * Only names ending in "_traffic_light.svg" get the taller height, because the test is a
     * suffix match on the whole name.
     */
    private static int getFilenameExportHeight(String filePath) {

        if (filePath.endsWith("_traffic_light.svg")) {
            return 24;
        }

        return 12;
    }

    private static IExportContent createLink(FieldData field, ExportSettings settings) {

        String value = field.getValue();
        if (value == null) {
            return null;
        }

        if (ExportSettings.isModeText(settings.getLinksMode())) {

            return new ExportContentText(value);
        }

        // The value serves as both the hyperlink's display text and its target.
        return new ExportContentHyperlink(value, value);
    }

    /**
     * Exports the field's display name with any trailing colon removed, not its value. Whether it
     * is plain text is decided by the links mode; bold applies only outside that mode.
     */
    private static IExportContent createText(FieldData field, ExportSettings settings) {

        TextDefinition definition = (TextDefinition) field.getFieldDefinition();

        String value = field.getDisplayName();
        if (value == null) {
            return null;
        }

        value = StringUtils.removeColonEnd(value);

        if (ExportSettings.isModeText(settings.getLinksMode())) {

            return new ExportContentText(value);
        }

        ExportContentText text = new ExportContentText(value);

        if (definition.isBold()) {
            text.setIsBold(true);
        }

        return text;
    }

    private static IExportContent createTextList(FieldData field, ExportSettings settings) {

        String value = field.getValue();
        if (value == null) {
            return null;
        }

        // TextListHtml splits the stored value into the paragraphs that are written to the
        // document.
        List<String> paragraphs = TextListHtml.getAsExportString(value);

        return new ExportContentText(paragraphs);
    }

    /**
     * Returns null when the user state has no export record or when its "directory" entry does not
     * count as a value for StringUtils.isNotAValue.
     */
    public static File getExportDirectorySelected(ContextHandler contextHandler) {

        Record exportRecord = contextHandler.getUserState().getExportRecord();

        if (exportRecord == null) {
            return null;
        }

        String directory = exportRecord.getStringValue("directory");

        if (StringUtils.isNotAValue(directory)) {
            return null;
        }

        return new File(directory);
    }

    /**
     * Creates an "export_settings" record when none exists and stores the directory's absolute
     * path. It sets the record back into the user state so that a newly created record is kept;
     * directory must not be null.
     */
    public static void setExportDirectorySelected(ContextHandler contextHandler, File directory) {

        Record exportRecord = contextHandler.getUserState().getExportRecord();

        if (exportRecord == null) {
            exportRecord = new Record("export_settings");
        }

        exportRecord.setStringValue("directory", directory.getAbsolutePath());

        contextHandler.getUserState().setExportRecord(exportRecord);
    }

}
