/*
 * Tests FilterReaderUtil against two JSON layouts. readFromJson gets a flat array built by
 * createJson1 or createJson2 through addItem and addJsonString, where each item carries a nesting
 * level, a connector code and a finishGroups value, and the tests check the group tree it rebuilds
 * from them. readFromJsonRec1 instead feeds an already nested object with an items array to
 * readFromJsonStructure and checks the settings read back in order.
 */
package com.ralrebex.data.filter;

import java.util.List;

import org.json.simple.parser.ParseException;
import org.junit.Assert;
import org.junit.Test;

import com.ralrebex.data.filter.AbstractFilterDef.FilterConnector;

public class FilterReaderUtilTest {

    /**
     * Used to quote JSON keys and string values when the test strings are assembled by hand.
     */
    private static final String QUOT = "\"";

    /**
     * Integer codes written into the JSON. IS fills the operation field, while OR and AND fill the
     * connected field, so IS and OR sharing 0 does not clash.
     */
    private static final int IS = 0;
    private static final int OR = 0;
    private static final int AND = 1;

    // filter stored with javascript
    private static final String JSON1 =
        "{\"connected\":1, \"invert\": false,  \"key\":1,\"items\":"
        + "[{\"attributeName\":\"plz\",\"operation\":0,\"value\":\"998\"}, "
        + "{\"attributeName\":\"groesse\",\"operation\":0,\"value\":\"4-10\"}]}";

    @Test
    public void readFromJson1()
    throws ParseException {

        String json = createJson1();

        FilterGroupDef root = FilterReaderUtil.readFromJson(json);

        Assert.assertEquals(FilterConnector.and, root.getConnector());

        List<FilterSettingDef> settingsOnly = root.getSettingsCasted();
        // The two level-0 items (vorname, nachname) are expected to stay as direct settings of the
        // root.
        Assert.assertEquals(2, settingsOnly.size());

        List<FilterGroupDef> subgroupsOnly = root.getSubgroupsOnly();
        // The level-1 items form subgroups. The finishGroups value 1 on the second plz item closes
        // the first subgroup, so the two groesse items open a second one.
        Assert.assertEquals(2, subgroupsOnly.size());

        FilterGroupDef settings1 = subgroupsOnly.get(0);
        FilterGroupDef settings2 = subgroupsOnly.get(1);

        Assert.assertEquals(FilterConnector.or, settings1.getConnector());
        Assert.assertEquals(FilterConnector.or, settings2.getConnector());
        // Inside a subgroup the settings are expected in the same order as in the input array.
        Assert.assertEquals("plz", settings1.getSettingsCasted().get(0).getAttributeName());
        Assert.assertEquals("plz", settings1.getSettingsCasted().get(1).getAttributeName());
        Assert.assertEquals("001", settings1.getSettingsCasted().get(0).getValue());
        Assert.assertEquals("002", settings1.getSettingsCasted().get(1).getValue());
        Assert.assertEquals("mittel", settings2.getSettingsCasted().get(0).getValue());

        Assert.assertEquals("groß", settings2.getSettingsCasted().get(1).getValue());
    }

    @Test
    public void readFromJsonRec1()
    throws ParseException {

        // Nested form: the root object holds its own connected, invert and key fields and lists
        // its settings under items.
        FilterGroupDef root =
            FilterReaderUtil.readFromJsonStructure(
                "{"+ QUOT +"connected" + QUOT + ":1, " + QUOT + "invert" + QUOT + ": false,  " + QUOT + "key" + QUOT + ":1"
                + ","
                + QUOT + "items" + QUOT + ":["
                 + "{"+ QUOT +"attributeName" + QUOT + ":" + QUOT + "plz" + QUOT + ","
                 + QUOT +"operation" + QUOT + ":0,"
                 + QUOT +"value" + QUOT + ":" + QUOT + "998" + QUOT + "}, "
                 + "{"+ QUOT +"attributeName" + QUOT + ":" + QUOT + "groesse" + QUOT + ","
                     + QUOT +"operation" + QUOT + ":0,"
                     + QUOT +"value" + QUOT + ":" + QUOT + "4-10" + QUOT + "}]}");

        List<FilterSettingDef> settings = root.getSettingsCasted();
        FilterSettingDef settings1 = settings.get(0);
        FilterSettingDef settings2 = settings.get(1);

        Assert.assertEquals(2, settings.size());
        Assert.assertEquals("plz", settings1.getAttributeName());
        Assert.assertEquals("groesse", settings2.getAttributeName());
        Assert.assertEquals("998", settings1.getValue());
        Assert.assertEquals("4-10", settings2.getValue());
    }

    /**
     * Builds a flat array of six items: two level-0 items joined by AND, then four level-1 items
     * joined by OR. Only the second plz item carries finishGroups 1.
     */
    private String createJson1() {
        StringBuilder sb = new StringBuilder();

        sb.append("[");
        addItem(sb, 0, "vorname", IS, "Thomas", AND, 0);
        addItem(sb, 0, "nachname", IS, "Grün", AND, 0);

        addItem(sb, 1, "plz", IS, "001", OR, 0);
        addItem(sb, 1, "plz", IS, "002", OR, 1);
        addItem(sb, 1, "groesse", IS, "mittel", OR, 0);
        addItem(sb, 1, "groesse", IS, "groß", OR, 0);
        sb.append("]");

        return sb.toString();
    }

    @Test
    public void readFromJson2()
    throws ParseException {

        String json = createJson2();

        FilterGroupDef root = FilterReaderUtil.readFromJson(json);

        Assert.assertEquals(FilterConnector.and, root.getConnector());

        List<FilterSettingDef> settingsOnly = root.getSettingsCasted();
        // Every item is at level 1, so the root keeps no settings of its own.
        Assert.assertEquals(0, settingsOnly.size());

        List<FilterGroupDef> subgroupsOnly = root.getSubgroupsOnly();
        // The two finishGroups markers, after Simona and after 002, split the six items into three
        // subgroups of two each: vorname, plz and groesse.
        Assert.assertEquals(3, subgroupsOnly.size());
    }

    private String createJson2() {
        StringBuilder sb = new StringBuilder();

        sb.append("[");

        addItem(sb, 1, "vorname", IS, "Thomas", OR, 0);
        addItem(sb, 1, "vorname", IS, "Simona", OR, 1);

        addItem(sb, 1, "plz", IS, "001", OR, 0);
        addItem(sb, 1, "plz", IS, "002", OR, 1);

        addItem(sb, 1, "groesse", IS, "mittel", OR, 0);
        addItem(sb, 1, "groesse", IS, "groß", OR, 0);

        sb.append("]");

        return sb.toString();
    }

    /**
     * Appends one item object followed by a comma. The fields are written in a fixed order, and
     * addJsonString also puts a comma after each of them.
     */
    private void addItem(
                StringBuilder sb, int level, String attributname, int operation, String value, int connected,
                int finishGroups) {
        sb.append("{");

        addJsonString(sb, "level", level);
        addJsonString(sb, "attributeName", attributname);
        addJsonString(sb, "operation", operation);
        addJsonString(sb, "value", value);
        addJsonString(sb, "connected", connected);
        addJsonString(sb, "finishGroups", finishGroups);

        sb.append("}");
        sb.append(",");
    }

    /**
     * String variant: the value is written verbatim between quotes.
     */
    private void addJsonString(StringBuilder sb, String name, String value) {
        sb.append(QUOT).append(name).append(QUOT).append(":").append(QUOT).append(value).append(QUOT).append(",");
    }

    /**
     * Int variant: the number goes in unquoted, so it reaches the parser as a JSON number rather
     * than a string.
     */
    private void addJsonString(StringBuilder sb, String name, int value) {
        sb.append(QUOT).append(name).append(QUOT).append(":").append(value).append(",");
    }
}
