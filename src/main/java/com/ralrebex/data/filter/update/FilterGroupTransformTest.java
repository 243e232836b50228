/*
 * Checks the two static entry points of FilterGroupTransform: getAsChangeDirective, which is
 * expected to flatten a nested FilterGroupDef tree into one list of settings, and
 * getAsDisplayableText, which renders a tree as text for a given language value and the "termin"
 * type. Each test builds its tree by hand from FilterSettingDef leaves and nested FilterGroupDef
 * nodes. It calls one transform once and checks the result either exactly or by substring. Tests
 * share no state, and checkSetting compares one flattened entry field by field.
 */
package com.ralrebex.data.filter.update;

import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.data.environment.TestEnvironmentData;
import com.ralrebex.data.filter.AbstractFilterDef.FilterConnector;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class FilterGroupTransformTest {

    /**
     * A top group holds two subgroups. One has an equals setting, and the other nests two groups
     * that each hold only a notEquals setting. The expected result keeps only the equals setting,
     * so both notEquals leaves are dropped and the deeper nesting leaves nothing behind.
     */
    @Test
    public void testGetAsChangeDirective_Simple() {

        FilterGroupDef group = new FilterGroupDef();

        FilterGroupDef subgroup1 = new FilterGroupDef();

        FilterSettingDef settingTyp = new FilterSettingDef("typ", FilterMode.equals, "Telefonat");
        FilterSettingDef settingSterne0 = new FilterSettingDef("sterne", FilterMode.notEquals, "1");
        FilterSettingDef settingSterne1 = new FilterSettingDef("sterne", FilterMode.notEquals, "2");

        // Each setting is wrapped in its own fresh group, and the value returned by the chained
        // addFilterSetting call is what gets added.
        subgroup1.addFilterGroup(new FilterGroupDef().addFilterSetting(settingSterne0));
        subgroup1.addFilterGroup(new FilterGroupDef().addFilterSetting(settingSterne1));

        group.addFilterGroup(new FilterGroupDef().addFilterSetting(settingTyp));
        group.addFilterGroup(subgroup1);

        // The result is itself a FilterGroupDef. getSettingsCasted reads its settings as a typed
        // list, and the assertions look only at that list, not at any subgroups the result might
        // keep.
        FilterGroupDef result = FilterGroupTransform.getAsChangeDirective(group);
        List<FilterSettingDef> resultList = result.getSettingsCasted();

        Assert.assertEquals(1, resultList.size());
        checkSetting(resultList.get(0), "typ", FilterMode.equals, "Telefonat");
    }

    /**
     * Mixes kept and dropped leaves across three levels. The expected survivors are typ (equals,
     * in group1a), alter (equals) and prio (contains), in the order they were added during a
     * depth-first walk. The notEquals sprache is dropped, and so is the or-connected group1b2 with
     * its two farbe settings.
     */
    @Test
    public void testGetAsChangeDirective_UngleichIgnorieren() {

        FilterGroupDef group = new FilterGroupDef();

        FilterGroupDef group1a = new FilterGroupDef();
        FilterGroupDef group1b = new FilterGroupDef();
        FilterGroupDef group1b2 = new FilterGroupDef();

        FilterSettingDef setting1 = new FilterSettingDef("typ", FilterMode.equals, "Telefonat");
        FilterSettingDef setting2 = new FilterSettingDef("farbe", FilterMode.equals, "blau");
        FilterSettingDef setting3 = new FilterSettingDef("farbe", FilterMode.equals, "grün");
        // Integer.toString(200) gives the string "200", which is exactly what checkSetting
        // compares against later, because values are held and compared as strings.
        FilterSettingDef setting4 = new FilterSettingDef("alter", FilterMode.equals, Integer.toString(200));
        FilterSettingDef setting5 = new FilterSettingDef("sprache", FilterMode.notEquals, "englisch");
        FilterSettingDef setting6 = new FilterSettingDef("prio", FilterMode.contains, Integer.toString(1));

        // Both farbe settings use equals. So the or connector set here is the only thing
        // separating them from the typ and alter settings, which are kept.
        group1b2.setConnector(FilterConnector.or);

        group1b2.addFilterSetting(setting2);
        group1b2.addFilterSetting(setting3);

        group1a.addFilterSetting(setting1);

        group1b.addFilterGroup(new FilterGroupDef().addFilterSetting(setting4));
        group1b.addFilterGroup(group1b2);
        // The notEquals setting sits between two kept settings, so the expected indexes 1 and 2
        // (alter, prio) show that dropping it does not disturb the order of the rest.
        group1b.addFilterGroup(new FilterGroupDef().addFilterSetting(setting5));
        group1b.addFilterGroup(new FilterGroupDef().addFilterSetting(setting6));

        group.addFilterGroup(group1a);
        group.addFilterGroup(group1b);

        FilterGroupDef result = FilterGroupTransform.getAsChangeDirective(group);
        List<FilterSettingDef> resultList = result.getSettingsCasted();

        Assert.assertEquals(3, resultList.size());
        checkSetting(resultList.get(0), "typ", FilterMode.equals, "Telefonat");
        checkSetting(resultList.get(1), "alter", FilterMode.equals, "200");
        checkSetting(resultList.get(2), "prio", FilterMode.contains, "1");
    }

    /**
     * Compares two or-connected groups: group1b1 holds one setting and group1b2 holds two. The
     * expected output keeps blume from the single-setting or-group but drops both region settings.
     */
    @Test
    public void testGetAsChangeDirective_OrIgnorieren() {

        FilterGroupDef group = new FilterGroupDef();

        FilterGroupDef group1b1 = new FilterGroupDef();
        FilterGroupDef group1b2 = new FilterGroupDef();

        FilterSettingDef setting1 = new FilterSettingDef("typ", FilterMode.equals, "bug");
        FilterSettingDef setting2 = new FilterSettingDef("prio", FilterMode.equals, "10");
        FilterSettingDef setting3 = new FilterSettingDef("blume", FilterMode.equals, "rose");
        FilterSettingDef setting4 = new FilterSettingDef("region", FilterMode.equals, "süd");
        FilterSettingDef setting5 = new FilterSettingDef("region", FilterMode.equals, "nord");

        group1b1.setConnector(FilterConnector.or);
        group1b1.addFilterSetting(setting3);
        group1b2.setConnector(FilterConnector.or);
        group1b2.addFilterSetting(setting4);
        group1b2.addFilterSetting(setting5);

        // Settings added straight to the top group come first in the expected result, typ then
        // prio, ahead of anything taken from subgroups.
        group.addFilterSetting(setting1);
        group.addFilterSetting(setting2);
        group.addFilterGroup(group1b1);
        group.addFilterGroup(group1b2);

        FilterGroupDef result = FilterGroupTransform.getAsChangeDirective(group);
        List<FilterSettingDef> resultList = result.getSettingsCasted();

        Assert.assertEquals(3, resultList.size());
        checkSetting(resultList.get(0), "typ", FilterMode.equals, "bug");
        checkSetting(resultList.get(1), "prio", FilterMode.equals, "10");
        checkSetting(resultList.get(2), "blume", FilterMode.equals, "rose");
    }

    /**
     * With settings placed directly in a group built with false, the expected text joins them with
     * oder on its own line. Only substrings are checked, so the order of the two settings and any
     * surrounding text are left open.
     */
    @Test
    public void testGetAsDisplayableText_NurSettings() {

        // Each display test calls this first, and the change-directive tests above do not. The
        // expected text shows the attribute titel under the label Titel.
        TestEnvironmentData.initTermine();

        FilterGroupDef group = new FilterGroupDef(false);

        FilterSettingDef setting1 = new FilterSettingDef("titel", FilterMode.equals, "Gäubodenfest");
        FilterSettingDef setting2 = new FilterSettingDef("titel", FilterMode.equals, "Bergkirchweih");

        group.addFilterSetting(setting1);
        group.addFilterSetting(setting2);

        String text = FilterGroupTransform.getAsDisplayableText(Ln.de, "termin", group);

        Assert.assertTrue(text.contains("Titel ist \"Gäubodenfest\""));
        Assert.assertTrue(text.contains("\noder\n"));
        Assert.assertTrue(text.contains("Titel ist \"Bergkirchweih\""));
    }

    /**
     * A single setting inside a single subgroup is expected to render as just that setting, with
     * no parentheses and no connector word. This is checked with exact equality.
     */
    @Test
    public void testGetAsDisplayableText_Einfach() {

        TestEnvironmentData.initTermine();

        FilterGroupDef group = new FilterGroupDef(false);
        FilterGroupDef group1 = new FilterGroupDef(false);

        FilterSettingDef setting = new FilterSettingDef("titel", FilterMode.equals, "Gäubodenfest");

        group1.addFilterSetting(setting);

        group.addFilterGroup(group1);

        String text = FilterGroupTransform.getAsDisplayableText(Ln.de, "termin", group);

        Assert.assertEquals("Titel ist \"Gäubodenfest\"", text);
    }

    /**
     * A top group built with true joins its three subgroups with und, each connector on its own
     * line. The middle subgroup nests two single-setting groups. These are wrapped in parentheses
     * and joined by oder with spaces rather than line breaks.
     */
    @Test
    public void testGetAsDisplayableText_Komplex1() {

        TestEnvironmentData.initTermine();

        FilterGroupDef group = new FilterGroupDef(true);
        FilterGroupDef group1 = new FilterGroupDef(false);
        FilterGroupDef group2 = new FilterGroupDef(false);
        FilterGroupDef group3 = new FilterGroupDef(false);
        FilterGroupDef group2_1 = new FilterGroupDef(false);
        FilterGroupDef group2_2 = new FilterGroupDef(false);

        FilterSettingDef setting1 = new FilterSettingDef("titel", FilterMode.equals, "Gäubodenfest");
        // Dates go in as yyyy-MM-dd strings. With Ln.de passed, the expected text shows them as
        // dd.MM.yyyy, for example 2017-07-12 becomes 12.07.2017.
        FilterSettingDef setting2_1 = new FilterSettingDef("datum", FilterMode.equals, "2017-07-12");
        FilterSettingDef setting2_2 = new FilterSettingDef("datum", FilterMode.equals, "2017-07-15");
        FilterSettingDef setting3 = new FilterSettingDef("uhrzeit", FilterMode.equals, "20:00");

        group1.addFilterSetting(setting1);
        // group1 uses addFilterSetting while these use addFilterDef. The expected text renders
        // settings added by both calls in the same way.
        group2_1.addFilterDef(setting2_1);
        group2_2.addFilterDef(setting2_2);
        group3.addFilterDef(setting3);

        group2.addFilterGroup(group2_1);
        group2.addFilterGroup(group2_2);

        group.addFilterGroup(group1);
        group.addFilterGroup(group2);
        group.addFilterGroup(group3);

        String text = FilterGroupTransform.getAsDisplayableText(Ln.de, "termin", group);

        StringBuilder expected = new StringBuilder();
        expected.append("Titel ist \"Gäubodenfest\"");
        expected.append("\nund\n");
        expected.append("(Datum ist \"12.07.2017\") oder (Datum ist \"15.07.2017\")");
        expected.append("\nund\n");
        expected.append("Uhrzeit ist \"20:00\"");

        Assert.assertEquals(expected.toString(), text);
    }

    /**
     * Adds a third level. group2_1 and group2_2 are built with true and are expected to join their
     * two settings with und. Each setting and each whole subgroup there gets its own parentheses,
     * giving ((A) und (B)) oder ((C) und (D)). group3 sits one level higher, and its two settings
     * are expected to join with oder without any parentheses.
     */
    @Test
    public void testGetAsDisplayableText_Komplex3Levels() {

        TestEnvironmentData.initTermine();

        FilterGroupDef group = new FilterGroupDef(true);
        FilterGroupDef group1 = new FilterGroupDef(false);
        FilterGroupDef group2 = new FilterGroupDef(false);
        FilterGroupDef group3 = new FilterGroupDef(false);
        FilterGroupDef group2_1 = new FilterGroupDef(true);
        FilterGroupDef group2_2 = new FilterGroupDef(true);

        FilterSettingDef setting1 = new FilterSettingDef("titel", FilterMode.equals, "Gäubodenfest");
        FilterSettingDef setting2_1_1 = new FilterSettingDef("datum", FilterMode.equals, "2017-07-12");
        FilterSettingDef setting2_1_2 = new FilterSettingDef("uhrzeit", FilterMode.equals, "12:00");
        FilterSettingDef setting2_2_1 = new FilterSettingDef("datum", FilterMode.equals, "2017-07-15");
        FilterSettingDef setting2_2_2 = new FilterSettingDef("uhrzeit", FilterMode.equals, "15:00");
        FilterSettingDef setting3_1 = new FilterSettingDef("uhrzeit", FilterMode.equals, "18:00");
        FilterSettingDef setting3_2 = new FilterSettingDef("uhrzeit", FilterMode.equals, "20:00");

        group1.addFilterSetting(setting1);

        group2_1.addFilterDef(setting2_1_1);
        group2_1.addFilterDef(setting2_1_2);

        group2_2.addFilterDef(setting2_2_1);
        group2_2.addFilterDef(setting2_2_2);

        group3.addFilterDef(setting3_1);
        group3.addFilterDef(setting3_2);

        group2.addFilterGroup(group2_1);
        group2.addFilterGroup(group2_2);

        group.addFilterGroup(group1);
        group.addFilterGroup(group2);
        group.addFilterGroup(group3);

        String text = FilterGroupTransform.getAsDisplayableText(Ln.de, "termin", group);

        StringBuilder expected = new StringBuilder();
        expected.append("Titel ist \"Gäubodenfest\"");
        expected.append("\nund\n");
        expected.append("((Datum ist \"12.07.2017\") und (Uhrzeit ist \"12:00\")) oder ");
        expected.append("((Datum ist \"15.07.2017\") und (Uhrzeit ist \"15:00\"))");
        expected.append("\nund\n");
        expected.append("Uhrzeit ist \"18:00\" oder Uhrzeit ist \"20:00\"");

        Assert.assertEquals(expected.toString(), text);
    }

    /**
     * Three single-setting subgroups sit under a group built with true. The exact assertion fixes
     * both date conversions, 2017-07-12 to 12.07.2017 and 2018-09-20 to 20.09.2018, and leaves
     * 20:00 unchanged.
     */
    @Test
    public void testGetAsDisplayableText_DatumUhrzeitLokalisiert_NachDeutsch() {

        TestEnvironmentData.initTermine();

        FilterGroupDef group = new FilterGroupDef(true);
        FilterGroupDef group1 = new FilterGroupDef(false);
        FilterGroupDef group2 = new FilterGroupDef(false);
        FilterGroupDef group3 = new FilterGroupDef(false);

        FilterSettingDef setting1 = new FilterSettingDef("datum", FilterMode.equals, "2017-07-12");
        FilterSettingDef setting2 = new FilterSettingDef("datum", FilterMode.equals, "2018-09-20");
        FilterSettingDef setting3 = new FilterSettingDef("uhrzeit", FilterMode.equals, "20:00");

        group1.addFilterSetting(setting1);
        group2.addFilterDef(setting2);
        group3.addFilterDef(setting3);

        group.addFilterGroup(group1);
        group.addFilterGroup(group2);
        group.addFilterGroup(group3);

        String text = FilterGroupTransform.getAsDisplayableText(Ln.de, "termin", group);

        StringBuilder expected = new StringBuilder();
        expected.append("Datum ist \"12.07.2017\"");
        expected.append("\nund\n");
        expected.append("Datum ist \"20.09.2018\"");
        expected.append("\nund\n");
        expected.append("Uhrzeit ist \"20:00\"");

        Assert.assertEquals(expected.toString(), text);
    }

    /**
     * Same tree as the previous test, but with Ln.en passed first. The expected text uses is and
     * and, keeps dates in their stored yyyy-MM-dd form, and leaves the labels as Datum and
     * Uhrzeit.
     */
    @Test
    public void testGetAsDisplayableText_DatumUhrzeitLokalisiert_NachEnglisch() {

        TestEnvironmentData.initTermine();

        FilterGroupDef group = new FilterGroupDef(true);
        FilterGroupDef group1 = new FilterGroupDef(false);
        FilterGroupDef group2 = new FilterGroupDef(false);
        FilterGroupDef group3 = new FilterGroupDef(false);

        FilterSettingDef setting1 = new FilterSettingDef("datum", FilterMode.equals, "2017-07-12");
        FilterSettingDef setting2 = new FilterSettingDef("datum", FilterMode.equals, "2018-09-20");
        FilterSettingDef setting3 = new FilterSettingDef("uhrzeit", FilterMode.equals, "20:00");

        group1.addFilterSetting(setting1);
        group2.addFilterDef(setting2);
        group3.addFilterDef(setting3);

        group.addFilterGroup(group1);
        group.addFilterGroup(group2);
        group.addFilterGroup(group3);

        String text = FilterGroupTransform.getAsDisplayableText(Ln.en, "termin", group);

        StringBuilder expected = new StringBuilder();
        expected.append("Datum is \"2017-07-12\"");
        expected.append("\nand\n");
        expected.append("Datum is \"2018-09-20\"");
        expected.append("\nand\n");
        expected.append("Uhrzeit is \"20:00\"");

        Assert.assertEquals(expected.toString(), text);
    }

    /**
     * Range values hold both bounds in one string separated by ;;;. The expected text puts von/bis
     * after the verb and joins the bounds with a hyphen, converting each date bound as in the
     * equals case. For example, 2018-02-03;;;2018-02-04 becomes 03.02.2018-04.02.2018, while the
     * time bounds come out as 20:00-21:00.
     */
    @Test
    public void testGetAsDisplayableText_Range() {

        TestEnvironmentData.initTermine();

        FilterGroupDef group = new FilterGroupDef(true);
        FilterGroupDef group1 = new FilterGroupDef(false);
        FilterGroupDef group2 = new FilterGroupDef(false);

        FilterSettingDef setting1 = new FilterSettingDef("datum", FilterMode.range, "2018-02-03;;;2018-02-04");
        FilterSettingDef setting2 = new FilterSettingDef("uhrzeit", FilterMode.range, "20:00;;;21:00");

        group1.addFilterDef(setting1);
        group2.addFilterDef(setting2);

        group.addFilterGroup(group1);
        group.addFilterGroup(group2);

        String text = FilterGroupTransform.getAsDisplayableText(Ln.de, "termin", group);

        StringBuilder expected = new StringBuilder();
        expected.append("Datum ist von/bis \"03.02.2018-04.02.2018\"");
        expected.append("\nund\n");
        expected.append("Uhrzeit ist von/bis \"20:00-21:00\"");

        Assert.assertEquals(expected.toString(), text);
    }

    /**
     * setInvert(true) on the top group is expected to give text containing Nicht( and a closing
     * parenthesis, alongside the same oder-joined settings. Only substrings are checked, so where
     * Nicht( sits relative to the line breaks is not pinned down.
     */
    @Test
    public void testGetAsDisplayableText_Invert() {

        TestEnvironmentData.initTermine();

        FilterGroupDef group = new FilterGroupDef(false);

        group.setInvert(true);

        FilterSettingDef setting1 = new FilterSettingDef("titel", FilterMode.equals, "Gäubodenfest");
        FilterSettingDef setting2 = new FilterSettingDef("titel", FilterMode.equals, "Bergkirchweih");

        group.addFilterSetting(setting1);
        group.addFilterSetting(setting2);

        String text = FilterGroupTransform.getAsDisplayableText(Ln.de, "termin", group);

        Assert.assertTrue(text.contains("Nicht("));
        Assert.assertTrue(text.contains(")"));
        Assert.assertTrue(text.contains("Titel ist \"Gäubodenfest\""));
        Assert.assertTrue(text.contains("\noder\n"));
        Assert.assertTrue(text.contains("Titel ist \"Bergkirchweih\""));
    }

    /**
     * Asserts the name, mode and value of one flattened entry. Mode is compared as an enum
     * constant and value as a string, so numeric values must be passed in string form, for example
     * "200" or "1".
     */
    private void checkSetting(FilterSettingDef setting, String attributeName, FilterMode mode, String value) {

        Assert.assertEquals(attributeName, setting.getAttributeName());
        Assert.assertEquals(mode, setting.getMode());
        Assert.assertEquals(value, setting.getValue());
    }

}
