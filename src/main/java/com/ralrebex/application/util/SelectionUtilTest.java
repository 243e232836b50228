/*
 * Verifies that SelectionUtil.getRecordEdited builds a record id from the command's
 * "_SELECTION_FULL" data entry.
 */
package com.ralrebex.application.util;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.data.RecordId;

import org.junit.Assert;
import org.junit.Test;

public class SelectionUtilTest {

  @Test
  public void testGetRecordEdited_FullStringIndicator() {
    Command command = new Command();
    // The type:id value should split into type name veranstaltung and id 14.
    command.setData("_SELECTION_FULL", "veranstaltung:14");
    // Both other arguments are null, so the id comes from command data alone.
    RecordId id = SelectionUtil.getRecordEdited(command, null, null);
    Assert.assertEquals("veranstaltung", id.getTypeName());
    Assert.assertEquals(Long.valueOf(14L), id.getId());
  }

}
