/*
 * Exercises HistoryManager's text history in two ways: turning value changes into patch text, and
 * rebuilding full values from a create record plus stored patches. The first three tests compute
 * diffs through HistoryTestInstance, assert the unified-diff hunk headers and added or removed
 * lines, then wrap the patches in update history records. They expect createGroups to return one
 * group per record, each holding the full value at that step. The last test builds patches with
 * TextDiffUtil directly and interleaves records for two different forid values.
 */
package com.ralrebex.data.history;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.base.DataTestEnvironment;
import com.ralrebex.data.base.TestRenderUtils;
import com.ralrebex.data.text.TextDiffUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class HistoryManagerTest {

    /**
     * Must equal HistoryTestInstance's default attributeChanged, so the diffed records and the
     * history records name the same attribute.
     */
    private static final String ATTRIBUTE_OF_TYPE = "text500";

    @BeforeClass
    public static void before() {
        // Runs once before all tests, with the same type register the helper diffs against; the
        // helper's getDiff reads DataTestEnvironment.getContext(), so this has to come first.
        DataTestEnvironment.startDefaultDataSource(HistoryTestInstance.getTypeRegister());
    }

    @Test
    public void testCreateDiffs() throws Exception {
        TestRenderUtils.init();

        HistoryTestInstance instance = new HistoryTestInstance();

        // Setting the short value makes getDiff seed the initial record with "2 Eier" and makes
        // history records carry their values in newValueShort.
        instance.setInitialValue500("2 Eier");
        String VALUE_UPDATED = "2 Eier\n100g Mehr\n200ml Wasser";

        Record record2 = new Record();
        record2.setStringValue(ATTRIBUTE_OF_TYPE, VALUE_UPDATED);
        String newValue = instance.getDiff(null, record2);

        Assert.assertTrue(newValue.contains("@@ -2,0 +2,2 @@"));
        Assert.assertTrue(newValue.contains("+100g Mehr"));
        Assert.assertTrue(newValue.contains("+200ml Wasser"));

        // create records
        Record recordCreated = instance.getHistoryRecordCreate();
        Record update1 = instance.getHistoryRecordUpdate(newValue, new DateTime(2017, 4, 5, 1, 1));
        // Passing null as the third record builds a list of only the create and one update.
        List<HistoryGroup> created = instance.createGroups(recordCreated, update1, null);

        // need two entries
        Assert.assertEquals(2, created.size());

        HistoryGroup historyGroupCreated = created.get(0);
        HistoryGroup historyGroupUpdated = created.get(1);
        Record entryCreated = historyGroupCreated.getRecord();
        Record entryUpdated = historyGroupUpdated.getRecord();

        // The group records hold full values rather than patches, so the update group is expected
        // to carry the patch applied to "2 Eier".
        Assert.assertEquals("2 Eier", entryCreated.getStringValue(ATTRIBUTE_OF_TYPE));
        Assert.assertEquals(VALUE_UPDATED, entryUpdated.getStringValue(ATTRIBUTE_OF_TYPE));
    }

    @Test
    public void testCreateDiffs_2Schritte() throws Exception {
        TestRenderUtils.init();

        HistoryTestInstance instance = new HistoryTestInstance();

        instance.setInitialValue500("2 Eier");

        Record recordCreated = instance.getHistoryRecordCreate();

        // get records in the steps as updated
        Record recordUpdate1 = instance.getRecordUpdate1();
        Record recordUpdate2 = instance.getRecordUpdate2();
        // These are the helper's own record fields, so values set here are what later getDiff
        // calls read.
        recordUpdate1.setStringValue(ATTRIBUTE_OF_TYPE, "2 Eier\n100g Mehr");
        recordUpdate2.setStringValue(ATTRIBUTE_OF_TYPE, "2 Eier\n100g Mehr\n200ml Wasser");

        String diff1 = instance.getDiff(null, recordUpdate1);
        Assert.assertTrue(diff1.contains("@@ -2,0 +2,1 @@"));
        Assert.assertTrue(diff1.contains("+100g Mehr"));

        Record update1 = instance.getHistoryRecordUpdate(diff1, new DateTime(2017, 4, 5, 1, 1));

        // check the diff between the two steps
        String diff2 = instance.getDiff(recordUpdate1, recordUpdate2);
        Assert.assertTrue(diff2.contains("@@ -3,0 +3,1 @@"));
        Assert.assertTrue(diff2.contains("+200ml Wasser"));

        Record update2 = instance.getHistoryRecordUpdate(diff2, new DateTime(2017, 4, 9, 1, 1));

        // Expects the patches to be applied in order: the first to the created value, the second
        // to that result.
        List<HistoryGroup> created = instance.createGroups(recordCreated, update1, update2);

        // need three entries
        HistoryGroup group1 = created.get(0);
        HistoryGroup group2 = created.get(1);
        HistoryGroup group3 = created.get(2);

        Assert.assertEquals("2 Eier", group1.getRecord().getStringValue(ATTRIBUTE_OF_TYPE));
        Assert.assertEquals("2 Eier\n100g Mehr", group2.getRecord().getStringValue(ATTRIBUTE_OF_TYPE));
        Assert.assertEquals("2 Eier\n100g Mehr\n200ml Wasser",
                group3.getRecord().getStringValue(ATTRIBUTE_OF_TYPE));
    }

    @Test
    public void testCreateDiffs_Text() throws Exception {
        TestRenderUtils.init();

        HistoryTestInstance instance = new HistoryTestInstance();

        // The text variant makes getDiff seed the initial record and the history records use
        // newValueText instead of newValueShort.
        instance.setInitialValueText("aaaaaa");
        Record recordCreated = instance.getHistoryRecordCreate();

        // get records in the steps as updated
        Record recordUpdate1 = instance.getRecordUpdate1();
        Record recordUpdate2 = instance.getRecordUpdate2();
        recordUpdate1.setStringValue(ATTRIBUTE_OF_TYPE, "aaaaaa bbbbbbbbbbbbbbb");
        recordUpdate2.setStringValue(ATTRIBUTE_OF_TYPE, "aaaaaa bbbbbbb\ncccc");

        String diff1 = instance.getDiff(null, recordUpdate1);
        // A change inside a single line shows up as that line removed and a new one added, hence
        // one line on each side.
        Assert.assertTrue(diff1.contains("@@ -1,1 +1,1 @@"));
        Assert.assertTrue(diff1.contains("-aaaaaa"));
        Assert.assertTrue(diff1.contains("+aaaaaa bbbbbbbbbbbbbbb"));

        Record update1 = instance.getHistoryRecordUpdate(diff1, new DateTime(2017, 4, 5, 1, 1));

        // check the diff between the two steps
        String diff2 = instance.getDiff(recordUpdate1, recordUpdate2);
        // The changed line becomes two lines, so the new range grows to 2.
        Assert.assertTrue(diff2.contains("@@ -1,1 +1,2 @@"));
        Assert.assertTrue(diff2.contains("-aaaaaa bbbbbbbbbbbbbbb"));
        Assert.assertTrue(diff2.contains("+aaaaaa bbbbbbb"));
        Assert.assertTrue(diff2.contains("+cccc"));

        Record update2 = instance.getHistoryRecordUpdate(diff2, new DateTime(2017, 4, 9, 1, 1));

        List<HistoryGroup> created = instance.createGroups(recordCreated, update1, update2);

        // need three entries
        HistoryGroup group1 = created.get(0);
        HistoryGroup group2 = created.get(1);
        HistoryGroup group3 = created.get(2);

        Assert.assertEquals("aaaaaa", group1.getRecord().getStringValue(ATTRIBUTE_OF_TYPE));
        Assert.assertEquals("aaaaaa bbbbbbbbbbbbbbb", group2.getRecord().getStringValue(ATTRIBUTE_OF_TYPE));
        Assert.assertEquals("aaaaaa bbbbbbb\ncccc",
                group3.getRecord().getStringValue(ATTRIBUTE_OF_TYPE));
    }

    /**
     * Compare history create
     */
    @Test
    public void testCreateGroups() throws Exception {
        // Overrides the helper's attribute, so every history record built below names this
        // attribute.
        String ATTR_NAME = "kategorie";

        HistoryManager historyManager = new HistoryManager();
        HistoryTestInstance instance = new HistoryTestInstance();
        instance.setAttributeChanged(ATTR_NAME);

        // contains two patches
        // apply 1st patch on AAA
        String patchText1 = TextDiffUtil.getPatchText("AAA", "AAA2");
        // apply 2nd patch on BBB
        String patchText2 = TextDiffUtil.getPatchText("BBB", "OUT");

        // No initial value is set on this instance, so only the explicit argument fills
        // newValueShort; forid ties each record to its object.
        Record recordCreate1 = instance.getHistoryRecordCreate(Long.valueOf(1), "AAA");
        Record recordCreate2 = instance.getHistoryRecordCreate(Long.valueOf(2), "BBB");

        // With no initial value set, the null diffValue is never written and newValueShort holds
        // the patch passed as newValue500.
        Record recordUpdate1 = instance.getHistoryRecordUpdate(Long.valueOf(1), patchText1, null, new DateTime(
                2017, 12, 1, 1, 1));
        Record recordUpdate2 = instance.getHistoryRecordUpdate(Long.valueOf(2), patchText2, null, new DateTime(
                2017, 12, 1, 1, 1));

        List<Record> historyRecords = new ArrayList<Record>();
        historyRecords.add(recordCreate1);
        historyRecords.add(recordCreate2);
        historyRecords.add(recordUpdate1);
        historyRecords.add(recordUpdate2);

        // Records for ids 1 and 2 are interleaved; the assertions expect groups in input order,
        // with each update applied to the create that has the same forid: "AAA" becomes "AAA2" and
        // "BBB" becomes "OUT".
        List<HistoryGroup> groups = historyManager.createGroups(historyRecords, null, false);

        HistoryGroup group1 = groups.get(0);
        HistoryGroup group2 = groups.get(1);
        HistoryGroup group3 = groups.get(2);
        HistoryGroup group4 = groups.get(3);

        Assert.assertEquals("AAA", group1.getRecord().getStringValue(ATTR_NAME));
        Assert.assertEquals("BBB", group2.getRecord().getStringValue(ATTR_NAME));
        Assert.assertEquals("AAA2", group3.getRecord().getStringValue(ATTR_NAME));
        Assert.assertEquals("OUT", group4.getRecord().getStringValue(ATTR_NAME));
    }

}
