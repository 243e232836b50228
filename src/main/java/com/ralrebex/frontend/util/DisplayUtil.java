/*
 * Builds a borderless month-navigation button and numbers headings. The button's click script
 * sends a configure-view command carrying the target period, and the direction decides the order
 * of its arrow and optional month label. HeadingHelper keeps one counter per heading level. Call
 * headingFound for each heading in document order before getNumberForLevel reads the dotted number
 * that results.
 */
package com.ralrebex.frontend.util;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class DisplayUtil implements IUtil {

    /**
     * Builds a back or forward button whose click sends a CONFIGURE_VIEW command with
     * parameter_period set to targetDate in persistence form. today only chooses the label: when
     * its year differs from targetDate's year, the label shows month and year, otherwise only the
     * month text.
     */
    public static ButtonHtml getButtonLeftRight(L.Ln ln, DateTime today, DateTime targetDate, boolean isLeft,
            boolean showLabel) {
        Command command = new Command(CommandPath.CONFIGURE_VIEW);
        command.setData("parameter_period", DateUtils.renderDateForPersistence(targetDate));
        String target = CommandWriterSimple.writeCommand(command);
        String js = JsUtil.getOnclickJs(target);

        String buttonImage = null;
        if (isLeft) {
            buttonImage = "resources/img/arrows/arrow_back.svg";
        } else {
            buttonImage = "resources/img/arrows/arrow_forward.svg";
        }

        String label = null;
        if (showLabel) {
            boolean isDifferentYear = today.getYear() != targetDate.getYear();
            if (isDifferentYear) {
                label = DateUtils.renderMonthAndYear(ln, targetDate);
            } else {
                label = DateUtils.renderMonthText(ln, targetDate);
            }
        }

        Span content = new Span();
        ImgHtml img = new ImgHtml(buttonImage);
        img.setSvg16();
        img.setStyle("margin-top: 0.1em; opacity: 0.6;");

        Span text = new Span();
        if (showLabel) {
            text.setStyle("vertical-align: top; color: #444;");
            text.setText(label);
        }

        // Left buttons show the arrow before the label and right buttons show the label before the
        // arrow, so the arrow sits on the outer end; the 2em margin set below goes on the side
        // opposite the arrow.
        if (isLeft) {
            content.addElement(img);
            if (showLabel) {
                content.addElement(text);
            }
        } else {
            if (showLabel) {
                content.addElement(text);
            }
            content.addElement(img);
        }

        ButtonHtml button = new ButtonHtml(null);
        button.setContent(content);
        button.setClass("button_borderless calendar_header_month_change");
        button.getExtraAttribute().setOnClick(js);
        button.setTypeButton();
        String buttonStyle = "";
        if (isLeft) {
            buttonStyle = "margin-right: 2em;";
        } else {
            buttonStyle = "margin-left: 2em;";
        }
        button.getStyleAttributes().setStyle(buttonStyle);

        return button;
    }

    /**
     * Numbers headings hierarchically; headingFound must see headings in document order for the
     * numbers to match their positions.
     */
    public static class HeadingHelper {

        /**
         * Current counter per heading level. A missing entry means the level has not appeared
         * since its parent last advanced, and it reads as 1.
         */
        private Map<Integer, Integer> levelNumbers = new HashMap<>();
        /**
         * Deepest level seen so far. It never decreases, so the reset loop reaches every level
         * that may still hold a counter.
         */
        private int maxLevel = 0;

        /**
         * Increments the counter of this level and drops the counters of all deeper levels so they
         * restart. Example for levels 1, 2, 2, 1, 2: the map goes {1:1}, {1:1,2:1}, {1:1,2:2},
         * {1:2}, {1:2,2:1}.
         */
        public void headingFound(int headingLevel) {
            Integer value = levelNumbers.get(headingLevel);
            if (value == null) {
                value = 1;
            } else {
                value++;
            }
            levelNumbers.put(headingLevel, value);

            maxLevel = Math.max(maxLevel, headingLevel);

            // reset #values on lower levels
            for (int i = headingLevel + 1; i <= maxLevel; i++) {
                levelNumbers.remove(i);
            }
        }

        /**
         * Joins the counters of levels 1 to headingLevel with dots and uses 1 for missing ones.
         * With {1:2, 2:1}, level 2 gives "2.1" and level 3 gives "2.1.1". Level 1 gives "2."
         * because the first level always gets a dot. A level of 0 or less gives an empty string.
         */
        public String getNumberForLevel(int headingLevel) {
            StringBuilder sb = new StringBuilder();

            for (int i = 1; i <= headingLevel; i++) {
                Integer levelValue = levelNumbers.get(i);
                if (levelValue == null) {
                    levelValue = 1;
                }
                sb.append(levelValue);

                if ((i != 1) && (i == headingLevel)) {
                    // no "." at end
                } else {
                    sb.append(".");
                }
            }

            return sb.toString();
        }
    }

}
