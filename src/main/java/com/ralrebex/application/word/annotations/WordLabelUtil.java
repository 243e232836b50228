/*
 * Renders a colored text label into a Word paragraph as a drawing built from the label XML
 * fragment. The LabelConfig overload reads the text and colors from the config, picks a size
 * preset by level, strips a leading '#' from the colors and then calls the general overload. The
 * general overload computes the label's id, size and placeholders and adds the drawing, advancing
 * the shared image counter once per label.
 */
package com.ralrebex.application.word.annotations;

import com.ralrebex.application.word.util.WordTextUtil;
import com.ralrebex.application.word.xml.WordXmlLoader;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.model.IntModel;
import com.ralrebex.data.types.fields.helpers.LabelConfig;
import com.ralrebex.data.types.fields.helpers.LabelConfig.SizeLevel;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

/**
 * Handle labels in the word document
 * 
 */
public class WordLabelUtil {

    /**
     * @param paragraph
     * @param labelConfig
     * @param imgCounter
     * @throws Exception
     */
    public static void addLabel(XWPFParagraph paragraph, LabelConfig labelConfig,
            IntModel imgCounter, SizeLevel sizeLevel)
                    throws Exception {

        String text = labelConfig.getDisplay();
        String textColor = labelConfig.getTextColor();
        String backgroundColor = labelConfig.getColor();

        WordLabelSizeParameters sizeParameters = null;
        // Each of the four SizeLevel values picks its matching select preset; no other value
        // assigns one.
        if (sizeLevel == SizeLevel.compact) {
            sizeParameters = WordLabelSizeParameters.LABELS_FOR_SELECT_COMPACT;
        } else if (sizeLevel == SizeLevel.medium) {
            sizeParameters = WordLabelSizeParameters.LABELS_FOR_SELECT_MEDIUM;
        } else if (sizeLevel == SizeLevel.big1) {
            sizeParameters = WordLabelSizeParameters.LABELS_FOR_SELECT_BIG1;
        } else if (sizeLevel == SizeLevel.big2) {
            sizeParameters = WordLabelSizeParameters.LABELS_FOR_SELECT_BIG2;
        }

        // The colors go into the XML fragment without a prefix, as the black default 000000 shows,
        // so #FF0000 is cut to FF0000.
        if (StringUtils.startWith(textColor, "#")) {
            textColor = textColor.substring(1);
        }
        if (StringUtils.startWith(backgroundColor, "#")) {
            backgroundColor = backgroundColor.substring(1);
        }

        addLabel(paragraph, text, textColor, backgroundColor, sizeParameters, imgCounter);
    }

    /**
     * @param paragraph
     * @param text
     * @param textColorHex
     * @param backgroundColorHex
     * @param sizeParameters
     * @param imgCounter
     * @throws Exception
     */
    public static void addLabel(XWPFParagraph paragraph, String text, String textColorHex, String backgroundColorHex,
            WordLabelSizeParameters sizeParameters, IntModel imgCounter)
                    throws Exception {

        Map<String, String> parameters = new HashMap<>();

        // Only the text color gets a default; the background color is used as given.
        if (textColorHex == null) {
            textColorHex = "000000"; // black (default)
        }

        int counter = WordDrawingsUtil.getCounterValue(imgCounter.incrementInt());
        int textSize = sizeParameters.getTextSize();
        int letterWidth = sizeParameters.getLetterWidth();

        int labelHeight = sizeParameters.getLabelHeight();
        int labelWidth = sizeParameters.getLabelWidth();

        int stringWidth = WordTextUtil.getStringWidth(textSize, text);

        // The height is in points and is converted at POI's 12700 EMU per point, so 20 becomes
        // 254000; the width is not converted.
        int height = Units.toEMU(labelHeight);
        // The width is computed only when the preset left it at -1; for medium labels with a text
        // width of 10 it is 8725 * 10 + 8725 * 22 = 279200.
        if (labelWidth == -1) {
            // let label expand with text
            labelWidth = letterWidth * stringWidth;

            // text is printed with margin, so add space
            labelWidth = labelWidth + (letterWidth * 22);
        }

        parameters.put("%id%", "" + counter);
        // The text is escaped because it is substituted into XML markup.
        parameters.put("%text%", EscapeUtils.escapeForXml(text));
        parameters.put("%color%", backgroundColorHex);
        parameters.put("%text_color%", textColorHex);
        parameters.put("%width%", "" + labelWidth);
        parameters.put("%height%", "" + height);
        parameters.put("%text_size%", "" + textSize);

        WordDrawingsUtil.addDrawing(paragraph, WordXmlLoader.ANNOTATION_LABEL_STR, parameters);
    }
}
