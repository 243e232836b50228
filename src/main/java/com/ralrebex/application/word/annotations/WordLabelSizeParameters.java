/*
 * Holds the size settings for drawing a label: text size, width per letter, and an optional fixed
 * label height and width, where -1 means not set. Shared presets are built while the class loads,
 * and some get a fixed height or width in the static block that follows them.
 */
package com.ralrebex.application.word.annotations;

/**
 * LabelSizeParameters
 * 
 * 
 */
public class WordLabelSizeParameters {

    /**
     * These constants must stay above the presets, because static initializers run in textual
     * order and a preset built earlier would read 0.
     */
    private static int TEXT_SIZE = 20;
    private static int TEXT_SIZE_COMPACT = 15;

    /**
     * WordLabelUtil multiplies the text width by one of these to get a label width that grows with
     * the text.
     */
    private static int LETTER_WIDTH = 8725;
    private static int LETTER_WIDTH_COMPACT = 8025;
    private static int LETTER_WIDTH_BIG = 10525;
    private static int LETTER_WIDTH_VERY_COMPACT = 7025;

    /** EMU */
    private static int LABEL_WIDTH_BIG1 = 762000;
    private static int LABEL_WIDTH_BIG2 = 1143000;

    private int textSize;
    private int labelHeight = -1;
    private int labelWidth = -1;
    private int letterWidth;

    public int getTextSize() {
        return textSize;
    }

    public int getLetterWidth() {
        return letterWidth;
    }

    public int getLabelHeight() {
        // Without an explicit height, the label is as tall as its text size, for example 20 for
        // the default presets.
        if (labelHeight == -1) {
            return textSize; // default
        }
        return labelHeight;
    }

    public int getLabelWidth() {
        // This returns -1 unless a preset fixed the width, which tells WordLabelUtil to size the
        // label from its text.
        return labelWidth;
    }

    public static WordLabelSizeParameters LABELS_FOR_ANNOTATIONS = get(
            WordLabelSizeParameters.TEXT_SIZE,
            WordLabelSizeParameters.LETTER_WIDTH);

    public static WordLabelSizeParameters LABELS_FOR_ANNOTATIONS_COMPACT = get(WordLabelSizeParameters.TEXT_SIZE_COMPACT,
            WordLabelSizeParameters.LETTER_WIDTH_COMPACT);
    static {
        // Compact annotation labels are 15 + 2 = 17 high.
        LABELS_FOR_ANNOTATIONS_COMPACT.labelHeight = LABELS_FOR_ANNOTATIONS_COMPACT.textSize + 2;
    }

    public static WordLabelSizeParameters LABELS_FOR_SELECT_COMPACT = get(WordLabelSizeParameters.TEXT_SIZE,
            WordLabelSizeParameters.LETTER_WIDTH_VERY_COMPACT);

    public static WordLabelSizeParameters LABELS_FOR_SELECT_MEDIUM = get(WordLabelSizeParameters.TEXT_SIZE,
            WordLabelSizeParameters.LETTER_WIDTH);

    public static WordLabelSizeParameters LABELS_FOR_SELECT_BIG1 = get(WordLabelSizeParameters.TEXT_SIZE,
            WordLabelSizeParameters.LETTER_WIDTH_BIG);
    static {
        // Big labels are 20 + 2 = 22 high and take the fixed EMU width directly, so their text
        // does not change their width.
        LABELS_FOR_SELECT_BIG1.labelHeight = LABELS_FOR_SELECT_BIG1.textSize + 2;
        LABELS_FOR_SELECT_BIG1.labelWidth = LABEL_WIDTH_BIG1;
    }

    public static WordLabelSizeParameters LABELS_FOR_SELECT_BIG2 = get(WordLabelSizeParameters.TEXT_SIZE,
            WordLabelSizeParameters.LETTER_WIDTH_BIG);
    static {
        LABELS_FOR_SELECT_BIG2.labelHeight = LABELS_FOR_SELECT_BIG2.textSize + 2;
        LABELS_FOR_SELECT_BIG2.labelWidth = LABEL_WIDTH_BIG2;
    }

    private static WordLabelSizeParameters get(int textSize, int letterWidth) {
        WordLabelSizeParameters parameters = new WordLabelSizeParameters();
        parameters.textSize = textSize;
        parameters.letterWidth = letterWidth;
        return parameters;
    }
}
