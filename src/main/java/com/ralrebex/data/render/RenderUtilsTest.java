/*
 * JUnit tests check that the RenderUtils singleton turns the date and time attributes of a
 * "termin" record into fixed strings. Each test builds the "termin" type definition from test data
 * and creates a record carrying a date. It then renders one attribute with a RenderSettings mode
 * and asserts the exact text.
 */
package com.ralrebex.data.render;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.data.base.TestRenderUtils;
import com.ralrebex.data.testdata.TestDataProvider;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import org.joda.time.DateTime;
import org.junit.Assert;
import org.junit.Test;

public class RenderUtilsTest {

    /**
     * Test date rendering for persistence
     * 
     * @throws Exception
     */
    @Test
    public void testRenderValueDatePersistence() throws Exception {
        // Called at the start of every test, before RenderUtils is used, so no test depends on
        // another having run first.
        TestRenderUtils.init();

        TypeDefinition typeDefinition = TypeDefinitionTestdata.createTermin().getTypeDefinition("termin");
        TypeAttribute attributeDatum = typeDefinition.getAttributeUser("datum");
        // Fetched as a special attribute, not a user one; the second assertion expects its value
        // to come from the "cre" field set below.
        TypeAttribute attributeErstellt = typeDefinition.getAttributeSpecial("erstellt");

        // The record's datum is 2017-02-03 04:05, so any time part in the output would show up in
        // the assertion.
        Record record = TestDataProvider.createTerminMitDatum(1L, "Termin 1",
                new DateTime(2017, 2, 3, 4, 5).toDate());
        record.setDateValue("cre", new DateTime(2017, 1, 2, 3, 4).toDate());

        String valueRendered = RenderUtils.getInstance().renderValue(typeDefinition, record, attributeDatum,
                RenderSettings.PERSISTENCE);
        // The user date attribute drops the time, so 2017-02-03 04:05 renders as date only.
        Assert.assertEquals("2017-02-03", valueRendered);

        valueRendered = RenderUtils.getInstance().renderValue(typeDefinition, record, attributeErstellt,
                RenderSettings.PERSISTENCE);
        // The created timestamp keeps its time, padded with seconds, so 2017-01-02 03:04 becomes
        // "2017-01-02 03:04:00".
        Assert.assertEquals("2017-01-02 03:04:00", valueRendered);
    }

    /**
     * Test date rendering for raw text
     * 
     * @throws Exception
     */
    @Test
    public void testRenderValueDateRaw() throws Exception {
        TestRenderUtils.init();

        TypeDefinition typeDefinition = TypeDefinitionTestdata.createTermin().getTypeDefinition("termin");
        TypeAttribute attributeDatum = typeDefinition.getAttributeUser("datum");

        Record record = TestDataProvider.createTerminMitDatum(1L, "Termin 1",
                new DateTime(2017, 2, 3, 4, 5).toDate());

        String valueRendered = RenderUtils.getInstance().renderValue(typeDefinition, record, attributeDatum,
                RenderSettings.RAW_NO_LN);
        // RAW_NO_LN yields the same date-only text as PERSISTENCE for this attribute.
        Assert.assertEquals("2017-02-03", valueRendered);
    }

    /**
     * Test time rendering for persistence
     * 
     * @throws Exception
     */
    @Test
    public void testRenderValueTimePersistence() throws Exception {
        TestRenderUtils.init();

        TypeDefinition typeDefinition = TypeDefinitionTestdata.createTermin().getTypeDefinition("termin");
        TypeAttribute attributeUhrzeit = typeDefinition.getAttributeUser("uhrzeit");

        Record record = TestDataProvider.createTerminMitDatum(1L, "Termin 1",
                new DateTime(2017, 2, 3, 4, 5).toDate());
        // The date part here differs from the record's datum, so the assertion shows that only the
        // time is taken.
        record.setDateValue("uhrzeit", new DateTime(2017, 1, 2, 3, 4).toDate());

        String valueRendered = RenderUtils.getInstance().renderValue(typeDefinition, record, attributeUhrzeit,
                RenderSettings.PERSISTENCE);
        // Only hours and minutes appear, so 2017-01-02 03:04 renders as "03:04".
        Assert.assertEquals("03:04", valueRendered);
    }

}
