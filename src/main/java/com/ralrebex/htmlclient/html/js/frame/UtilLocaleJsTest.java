/*
 * Tests the number helpers in frame/util_locale.js by loading the script into the inherited script
 * engine and calling its functions with German or English separator pairs. perform loads the
 * script first and then runs each group of checks. Each helper maps an Ln to separators, invokes
 * one script function by name and asserts on the result.
 */
package com.ralrebex.htmlclient.html.js.frame;

import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.htmlclient.utils.AbstractJsTest;

import javax.script.ScriptException;

import org.junit.Assert;
import org.junit.Test;

public class UtilLocaleJsTest extends AbstractJsTest {

    @Test
    public void perform()
        throws Exception {

        // Defines the script functions that every later check invokes by name, so it must run
        // before them.
        readScript("frame/util_locale.js");

        testParseFloatText();
        testIsFloatNumberText();

        testHasValidThoundandsSeparator();
    }

    @SuppressWarnings("boxing")
    private void testParseFloatText()
        throws Exception {

        checkEn(2, "2");
        checkDe(2.3, "2,3");
        checkEn(2.3, "2.3");

        checkEn(2000.5, "2000.5");

        checkEn(2000.5, "2,000.5");
        checkDe(2000.5, "2.000,5");

        checkDe(1000000.5, "1.000.000,5");
        checkDe(1000000.5, "1000000,5");
        checkEn(1000000.5, "1,000,000.5");
        checkEn(1000000.5, "1000000.5");

        // Text that cannot be read as a number is expected to give 0.0, not an error.
        checkDe(0.0, "a");
        checkDe(0.0, "a.99");

        checkDe(0.0, "");
        checkDe(0.0, "19.ii");

        // In German the dot is the thousands separator, so "1.8" has a group of one digit and is
        // expected to give 0.0. Likewise "1,8" in English.
        checkDe(0.0, "1.8");
        checkEn(0.0, "1,8");
    }

    private void testIsFloatNumberText()
        throws Exception {

        checkIsNumber("aaa", false, Ln.de);
        checkIsNumber("20,aaa", false, Ln.de);
        checkIsNumber("19.ZZ", false, Ln.de);
        checkIsNumber("1.a", false, Ln.de);

        checkIsNumber("1", true, Ln.de);
        checkIsNumber("1,93", true, Ln.de);

        checkIsNumber("1.000,81", true, Ln.de);

        checkIsNumber("bb", false, Ln.en);
        checkIsNumber("0", true, Ln.en);
        checkIsNumber("1.93", true, Ln.en);

        // Under English, comma groups shorter than three digits are still expected to count as
        // numbers here, unlike in parseFloatText.
        checkIsNumber("1,93", true, Ln.en);
        checkIsNumber("1,9", true, Ln.en);
    }

    private void testHasValidThoundandsSeparator()
        throws Exception {

        // The digits after each separator are expected to form groups of three: "2.010" passes,
        // "19.9" does not. Text without a separator, such as "11", passes.
        hasValidThoundandsSeparator("1.1", false, Ln.de);
        hasValidThoundandsSeparator("19.9", false, Ln.de);

        hasValidThoundandsSeparator("2.010", true, Ln.de);
        hasValidThoundandsSeparator("1.000.010", true, Ln.de);

        hasValidThoundandsSeparator("11", true, Ln.de);
    }

    private void checkDe(double value, String text)
        throws NoSuchMethodException, ScriptException {

        // With the 0.1 tolerance, an expected 2.3 accepts any result from 2.2 to 2.4.
        Assert.assertEquals(value, parse(text, Ln.de), 0.1);
    }

    private void checkEn(double value, String text)
        throws NoSuchMethodException, ScriptException {

        Assert.assertEquals(value, parse(text, Ln.en), 0.1);
    }

    private double parse(String text, Ln ln)
        throws NoSuchMethodException, ScriptException {

        // English uses "." for decimals and "," for thousands. Any other Ln gets the reverse,
        // German, pair.
        String decimalSep = (ln == Ln.en ? "." : ",");
        String thousandSep = (ln == Ln.en ? "," : ".");

        Object obj = js.invokeFunction("parseFloatText", text, decimalSep, thousandSep);

        // The engine may return a whole number such as 2 as an Integer, so both Double and Integer
        // are widened to double.
        if (obj instanceof Double) {
            double value = (Double) obj;
            return value;
        }

        if (obj instanceof Integer) {
            int value = (Integer) obj;
            return value;
        }

        Assert.fail("Invalid data type returned from javascript: " + obj);

        // Assert.fail throws, so this return exists only because the method must return a value.
        return -1;
    }

    private void checkIsNumber(String text, boolean expected, Ln ln)
        throws NoSuchMethodException, ScriptException {

        String decimalSep = (ln == Ln.en ? "." : ",");
        String thousandSep = (ln == Ln.en ? "," : ".");

        Object obj = js.invokeFunction("isFloatNumberText", text, decimalSep, thousandSep);
        // The expected flag is boxed to a Boolean, so a result of any other type also fails.
        Assert.assertEquals(expected, obj);

    }

    private void hasValidThoundandsSeparator(String text, boolean expected, Ln ln)
        throws NoSuchMethodException, ScriptException {

        String thousandSep = (ln == Ln.en ? "," : ".");

        Object obj = js.invokeFunction("hasValidThoundandsSeparator", text, thousandSep);
        Assert.assertEquals(expected, obj);
    }

}
