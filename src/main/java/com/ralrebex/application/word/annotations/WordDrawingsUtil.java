package com.ralrebex.application.word.annotations;

import com.ralrebex.application.word.util.WordFragmentUtil;

import java.util.Map;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDrawing;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;

/**
 * Util for Word drawings
 * 
 */
public class WordDrawingsUtil {

    /**
     * @param paragraph
     * @param fragmentXml
     * @param parameters
     * @throws Exception
     */
    public static void addDrawing(XWPFParagraph paragraph, String fragmentXml, Map<String, String> parameters)
            throws Exception {
        // Each drawing gets its own run at the end of the paragraph, so drawings appear in call
        // order.
        XWPFRun run = paragraph.createRun();

        CTR ctr = run.getCTR();
        CTDrawing drawing = ctr.addNewDrawing();

        WordFragmentUtil.addFragment(drawing, fragmentXml, parameters);
    }

    /**
     * Find a unique value for a counter to be used in an ID value
     * 
     * @param docPrIdCounter
     * @return
     */
    public static int getCounterValue(int docPrIdCounter) {
        // For example, counter 7 yields 1007. Distinct counter values give distinct ids.
        return 1000 + docPrIdCounter;
    }
}
