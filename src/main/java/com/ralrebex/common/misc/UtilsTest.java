package com.ralrebex.common.misc;

import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.lang.L;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

public class UtilsTest {

  @Test
  public void testRenderValueDate() {
    RenderSettings visualized = new RenderSettings();
    visualized.setVisual(true);
    visualized.setLn(L.Ln.de);

    RenderSettings raw = RenderSettings.RAW_NO_LN;

    DateTime date = new DateTime(2016, 2, 3, 12, 18);

    // test rendering standard date
    String rendered = Utils.renderValue(date.toDate(), visualized);

    // check
    Assert.assertEquals("", rendered);

    // set different settings, render again
    visualized.setSubject(RenderSettings.RSubject.DATE_AND_TIME);
    rendered = Utils.renderValue(date.toDate(), visualized);

    // check
    Assert.assertEquals("", rendered);

    // test same setting for RAW, but without any locale
    rendered = Utils.renderValue(date.toDate(), raw);

    // check
    Assert.assertEquals("", rendered);
  }

  @Test
  public void testRenderValueTime_RawEn() {
    RenderSettings visualized = new RenderSettings();
    visualized.setVisual(true);
    visualized.setLn(L.Ln.en);
    visualized.setSubject(RenderSettings.RSubject.TIME);

    RenderSettings raw = RenderSettings.getRawForLn(L.Ln.en);
    raw.setSubject(RenderSettings.RSubject.TIME);

    DateTime date = new DateTime(2016, 2, 3, 12, 18);

    // test rendering standard date
    String rendered = Utils.renderValue(date.toDate(), visualized);

    // check
    Assert.assertEquals("", rendered);

    // set different settings, render again
    rendered = Utils.renderValue(date.toDate(), raw);

    // check
    Assert.assertEquals("12:18", rendered);
  }

  @Test
  public void testRenderValueDouble() {
    RenderSettings visualEn = RenderSettings.getVisualForLn(L.Ln.en);
    RenderSettings visualDe = RenderSettings.getVisualForLn(L.Ln.de);
    RenderSettings raw = RenderSettings.RAW_NO_LN;

    // test rendering standard number
    String rendered = Utils.renderValue(3450.00, raw);

    // check
    Assert.assertEquals("3450", rendered);

    // set different settings, render again
    rendered = Utils.renderValue(3450.00, visualEn);

    // check
    Assert.assertEquals("3,450", rendered);

    // set different settings, render again
    rendered = Utils.renderValue(3450.00, visualDe);

    // check
    Assert.assertEquals("3.450", rendered);
  }
}
