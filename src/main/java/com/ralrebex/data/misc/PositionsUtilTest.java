/*
 * Checks how PositionsUtil.applyPositions reorders a list of Long ids in place. Each test builds a
 * list of ids, a list of ids to move and a target id, then calls the method with a flag that
 * places the moved ids before (true) or after (false) the target. It then compares the changed
 * list, element by element, with an expected order. The cases cover a block moved from before the
 * target, ids taken from both sides of the target, and a target id that is not in the list.
 */
package com.ralrebex.data.misc;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class PositionsUtilTest {

    @Test
    public void testApplyPositions() {

        List<Long> orgListAbove = new ArrayList<>();
        List<Long> orgListBelow = new ArrayList<>();

        List<Long> movedIds = new ArrayList<>();

        orgListAbove.add(1L);
        orgListAbove.add(2L);
        orgListAbove.add(3L);
        orgListAbove.add(4L);
        orgListAbove.add(5L);
        orgListAbove.add(6L);
        orgListAbove.add(7L);
        orgListAbove.add(8L);
        orgListAbove.add(9L);
        orgListAbove.add(10L);
        orgListAbove.add(11L);
        orgListAbove.add(12L);

        // The second list starts as a separate copy of the same twelve ids, so both flag values
        // are applied to identical input and the first call does not change the second list.
        orgListBelow.addAll(orgListAbove);

        movedIds.add(2L);
        movedIds.add(3L);

        Long insertAt = 7L;

        // With true, 2 and 3 are removed and reinserted directly before 7, so 4, 5 and 6 each move
        // up one slot, giving 1,4,5,6,2,3,7,8,...; with false they land directly after 7, giving
        // 1,4,5,6,7,2,3,8,...
        PositionsUtil.applyPositions(orgListAbove, movedIds, insertAt, true);
        PositionsUtil.applyPositions(orgListBelow, movedIds, insertAt, false);

        List<Long> expectedAbove = new ArrayList<>();
        List<Long> expectedBelow = new ArrayList<>();

        expectedAbove.add(1L);
        expectedAbove.add(4L);
        expectedAbove.add(5L);
        expectedAbove.add(6L);

        expectedAbove.add(2L);
        expectedAbove.add(3L);

        expectedAbove.add(7L);
        expectedAbove.add(8L);
        expectedAbove.add(9L);
        expectedAbove.add(10L);
        expectedAbove.add(11L);
        expectedAbove.add(12L);

        expectedBelow.add(1L);
        expectedBelow.add(4L);
        expectedBelow.add(5L);
        expectedBelow.add(6L);

        expectedBelow.add(7L);

        expectedBelow.add(2L);
        expectedBelow.add(3L);

        expectedBelow.add(8L);
        expectedBelow.add(9L);
        expectedBelow.add(10L);
        expectedBelow.add(11L);
        expectedBelow.add(12L);

        // The loop walks the changed list, so each element is checked against the expected entry
        // at the same index.
        int i = 0;
        for (Long value : orgListAbove) {
            Assert.assertEquals(expectedAbove.get(i), value);
            i ++;
        }

        i = 0;
        for (Long value : orgListBelow) {
            Assert.assertEquals(expectedBelow.get(i), value);
            i ++;
        }
    }

    @Test
    public void testApplyPositions_VorUndNachIndex() {

        List<Long> orgList = new ArrayList<>();

        List<Long> movedIds = new ArrayList<>();

        orgList.add(1L);
        orgList.add(2L);
        orgList.add(3L);
        orgList.add(4L);
        orgList.add(5L);
        orgList.add(6L);
        orgList.add(7L);
        orgList.add(8L);
        orgList.add(9L);
        orgList.add(10L);
        orgList.add(11L);
        orgList.add(12L);

        movedIds.add(2L);
        movedIds.add(3L);
        // 11 lies after the target while 2 and 3 lie before it; the expected result keeps the
        // moved ids in movedIds order, so 11 follows 3 directly after 7 instead of staying near
        // the end.
        movedIds.add(11L);

        Long insertAt = 7L;

        PositionsUtil.applyPositions(orgList, movedIds, insertAt, false);

        List<Long> expected = new ArrayList<>();

        expected.add(1L);
        expected.add(4L);
        expected.add(5L);
        expected.add(6L);

        expected.add(7L);

        expected.add(2L);
        expected.add(3L);
        expected.add(11L);

        expected.add(8L);
        expected.add(9L);
        expected.add(10L);
        expected.add(12L);

        int i = 0;
        for (Long value : orgList) {
            Assert.assertEquals(expected.get(i), value);
            i ++;
        }
    }

    @Test
    public void testApplyPositions_ZielNichtVorhanden_Below() {

        List<Long> orgList = new ArrayList<>();

        List<Long> movedIds = new ArrayList<>();

        orgList.add(2L);
        orgList.add(3L);
        orgList.add(4L);
        orgList.add(5L);
        orgList.add(6L);
        orgList.add(7L);
        orgList.add(8L);

        movedIds.add(7L);

        // Id 1 is not in the list, so the expected result appends the target itself at the end
        // with 7 placed after it, and the list grows from seven to eight ids.
        Long insertAt = 1L;

        PositionsUtil.applyPositions(orgList, movedIds, insertAt, false);

        List<Long> expected = new ArrayList<>();

        expected.add(2L);
        expected.add(3L);
        expected.add(4L);
        expected.add(5L);
        expected.add(6L);
        expected.add(8L);

        expected.add(1L);
        expected.add(7L);

        // The size check confirms that exactly one id, the target, was added, which the element
        // loop alone would not show if the list came out shorter.
        Assert.assertEquals(orgList.size(), expected.size());

        int i = 0;
        for (Long value : orgList) {
            Assert.assertEquals(expected.get(i), value);
            i ++;
        }
    }

    @Test
    public void testApplyPositions_ZielNichtVorhanden_Above() {

        List<Long> orgList = new ArrayList<>();

        List<Long> movedIds = new ArrayList<>();

        orgList.add(2L);
        orgList.add(3L);
        orgList.add(4L);
        orgList.add(5L);
        orgList.add(6L);
        orgList.add(7L);
        orgList.add(8L);

        movedIds.add(7L);

        Long insertAt = 1L;

        // This uses the same input as the previous test with the flag set to true, so 7 now lands
        // in front of the appended target, giving ...,6,8,7,1.
        PositionsUtil.applyPositions(orgList, movedIds, insertAt, true);

        List<Long> expected = new ArrayList<>();

        expected.add(2L);
        expected.add(3L);
        expected.add(4L);
        expected.add(5L);
        expected.add(6L);
        expected.add(8L);

        expected.add(7L);

        expected.add(1L);

        Assert.assertEquals(orgList.size(), expected.size());

        int i = 0;
        for (Long value : orgList) {
            Assert.assertEquals(expected.get(i), value);
            i ++;
        }
    }

}
