/*
 * Tests the German day-scope output of DateRendererRelative. A sweep of offsets must never give
 * empty text, and one fixed pair of dates must read as past or future depending on argument order.
 */
package com.ralrebex.common.renderer;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.lang.L;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

public class DateRendererRelativeTest {

   @Test
   public void testHasAnyValue() {
      DateTime baseDate = new DateTime(2016, 4, 15, 1, 1);

      // Covers offsets 0 to 899 days in both directions, from the same day to spans of more than
      // two years.
      for (int i = 0; i < 900; i++) {
         DateTime datePlus = baseDate.plusDays(i);
         DateTime dateMinus = baseDate.minusDays(i);

         String outputPlus = DateRendererRelative.renderDateRelative(baseDate, datePlus, DateConstants.RelativeScope.DAYS, L.Ln.de);
         Assert.assertTrue(!outputPlus.isEmpty());

         outputPlus = DateRendererRelative.renderDateRelative(baseDate, dateMinus, DateConstants.RelativeScope.DAYS, L.Ln.de);
         Assert.assertTrue(!outputPlus.isEmpty());
      }
   }

   @Test
   public void testInPast() {
      DateTime baseDate = new DateTime(2016, 4, 15, 1, 1);
      DateTime testDate = new DateTime(2016, 8, 10, 1, 1);

      // The later date comes first here, so the text starts with "Vor". For these same two dates,
      // 4 days are expected here but 5 in testInFuture.
      String output = DateRendererRelative.renderDateRelative(testDate, baseDate, DateConstants.RelativeScope.DAYS, L.Ln.de);
      Assert.assertEquals("Vor 3 Monate, 3 Wochen, 4 Tage", output);
   }

   @Test
   public void testInFuture() {
      DateTime baseDate = new DateTime(2016, 4, 15, 1, 1);
      DateTime testDate = new DateTime(2016, 8, 10, 1, 1);

      String output = DateRendererRelative.renderDateRelative(baseDate, testDate, DateConstants.RelativeScope.DAYS, L.Ln.de);
      Assert.assertEquals("In 3 Monate, 3 Wochen, 5 Tage", output);
   }
}
