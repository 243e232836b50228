/*
 * Appends one item annotation to a Word paragraph as new runs, chosen by the annotation's type: a
 * color swatch drawing, an icon image, a comment marker image with optional text, or a colored
 * label drawing. Callers invoke addAnnotation once per annotation and pass first only for the one
 * that opens the group, so the rest are separated by a space run. Color and label annotations
 * advance the shared imgCounter to get a drawing id, so reusing one counter across calls keeps
 * those ids distinct.
 */
package com.ralrebex.application.word.annotations;

import com.ralrebex.application.word.util.WordImageUtil;
import com.ralrebex.application.word.xml.WordXmlLoader;
import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotation.AnnotationType;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.helper.ColorConstants;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.model.IntModel;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

/**
 * Helper to handle annotations in word documents
 * 
 */
public class WordAnnotationsHelper {

    /**
     * Marker image path for comments, resolved once when the class loads.
     */
    private static String COMMENT_MARKER = ImgBasicConstants.getAppImage("export/comment.png");

    private static int ICON_SIZE = 11;

    /**
     * Add an annotation
     * 
     * @param paragraph
     * @param annotation
     * @param first
     * @throws Exception
     */
    public static void addAnnotation(XWPFParagraph paragraph, ItemAnnotation annotation, boolean first,
            IntModel imgCounter, boolean compact)
                    throws Exception {

        AnnotationType annotationType = annotation.getAnnotationType();
        // The separator is added before the type checks, so an annotation whose type matches none
        // of the four branches still leaves a lone space.
        if (!first) {
            XWPFRun spaceRun = paragraph.createRun();
            spaceRun.setText(" ");
        }
        if (annotationType == AnnotationType.COLOR) {
            addColor(paragraph, annotation, imgCounter);
        }
        if (annotationType == AnnotationType.ICON) {
            addIcon(paragraph, annotation);
        }
        if (annotationType == AnnotationType.COMMENT) {
            addComment(paragraph, annotation);
        }
        if (annotationType == AnnotationType.LABEL) {
            addLabel(paragraph, annotation, imgCounter, compact);
        }
    }

    /**
     * @param paragraph
     * @param annotation
     * @throws Exception
     */
    private static void addColor(XWPFParagraph paragraph, ItemAnnotation annotation, IntModel imgCounter)
            throws Exception {

        String color = annotation.getColor();

        Map<String, String> parameters = new HashMap<>();
        // The swatch id is the counter value offset by 1000; if incrementInt returns 3, the
        // drawing id becomes 1003.
        int counter = WordDrawingsUtil.getCounterValue(imgCounter.incrementInt());
        String colorHex = ColorConstants.getHexColor(color);

        // These placeholders are substituted into the color annotation XML fragment.
        parameters.put("%id%", "" + counter);
        parameters.put("%color%", colorHex);

        WordDrawingsUtil.addDrawing(paragraph, WordXmlLoader.ANNOTATION_COLOR_STR, parameters);
    }

    /**
     * @param paragraph
     * @param annotation
     */
    private static void addIcon(XWPFParagraph paragraph, ItemAnnotation annotation) {

        XWPFRun run = paragraph.createRun();
        String filepath = ImgBasicConstants.getIconResourceAccess(annotation.getIcon());

        WordImageUtil.addImage(run, filepath, ICON_SIZE, ICON_SIZE);
    }

    /**
     * @param paragraph
     * @param annotation
     */
    private static void addComment(XWPFParagraph paragraph, ItemAnnotation annotation) {

        XWPFRun run = paragraph.createRun();
        WordImageUtil.addImage(run, COMMENT_MARKER, ICON_SIZE, ICON_SIZE);

        // The text run is added only when StringUtils.isValue accepts the comment, and its leading
        // space parts it from the marker; otherwise only the marker appears.
        if (StringUtils.isValue(annotation.getComment())) {
            XWPFRun runText = paragraph.createRun();
            runText.setText(" " + annotation.getComment());
        }
    }

    /**
     * @param paragraph
     * @param annotation
     * @param imgCounter
     * @throws Exception
     */
    private static void addLabel(XWPFParagraph paragraph, ItemAnnotation annotation, IntModel imgCounter,
            boolean compact)
                    throws Exception {

        String text = annotation.getLabel();
        String highlighting = annotation.getHighlighting();

        WordLabelSizeParameters sizeParameters = null;
        // Compact mode uses text size 15 with a fixed label height of 17, instead of size 20 with
        // the height taken from it.
        if (compact) {
            sizeParameters = WordLabelSizeParameters.LABELS_FOR_ANNOTATIONS_COMPACT;
        } else {
            sizeParameters = WordLabelSizeParameters.LABELS_FOR_ANNOTATIONS;
        }

        String hexColor = ColorConstants.getHexColor(highlighting);

        // A null text color makes WordLabelUtil fall back to black, and the highlighting color
        // becomes the label background.
        WordLabelUtil.addLabel(paragraph, text, null, hexColor, sizeParameters, imgCounter);
    }
}
