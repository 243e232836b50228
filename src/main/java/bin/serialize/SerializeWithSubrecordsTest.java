/*
 * Round-trips one termin record carrying named string, double, date, long and boolean values
 * through the serialize file, then asserts that each named value comes back equal. Setup deletes
 * the file first, so the reader sees only this record.
 */
package bin.serialize;

import bin.suites.SerializeTests;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.data.binary.file.basic.Debug;
import com.ralrebex.data.binary.file.serialize.files.RecordDeserializeFile;
import com.ralrebex.data.binary.file.serialize.files.RecordSerializeFile;

import java.io.File;
import java.io.IOException;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SerializeWithSubrecordsTest {

	private File file = SerializeTests.file;

	@Before
	public void cleanup() {
		this.file.delete();

		Debug.disableLogs();
	}

	@Test
	public void testSerialize() throws IOException {
		Record record = new Record(13, "termin", "Hallo Welt");

		// Strings
		record.setStringValue("Priorität", "hoch");
		record.setStringValue("Bewertung", "mittel");

		// Double
		record.setDoubleValue("Zahl", 1.997111d);

		// Date
		record.setDateValue("Datum1", DateUtils.getDate("2017-07-04"));

		// Long
		record.setLongValue("Long1", 2999L);

		// Long wie Date (sollte trotzdem als Long gespeichert werden)
		record.setLongValue("Long_wie_datum", 1499119200000L);

		// Boolean
		record.setBooleanValue("Zutreffend", false);
		record.setBooleanValue("bool_true", true);

		RecordSerializeFile serializer = new RecordSerializeFile(this.file);

		serializer.serialize(record);

		serializer.writeToFile();
		
		RecordDeserializeFile deserializer = new RecordDeserializeFile(this.file);
		
		Record reRecord = deserializer.read();
		
		Assert.assertEquals("hoch", reRecord.getStringValue("Priorität"));
		Assert.assertEquals("mittel", reRecord.getStringValue("Bewertung"));
		
		Double testDouble = Double.valueOf(1.997111);
		// Double.equals needs the deserialized value to be bit-for-bit the written double, not
		// merely close to it.
		Assert.assertTrue(testDouble.equals(reRecord.getDoubleValue("Zahl")));
		Assert.assertEquals(DateUtils.getDate("2017-07-04"), reRecord.getDateValue("Datum1"));
		
		// longValue() unboxes the result so assertEquals compares primitive longs rather than
		// objects.
		Assert.assertEquals(2999L, reRecord.getLongValue("Long1").longValue());
		Assert.assertEquals(1499119200000L, reRecord.getLongValue("Long_wie_datum").longValue());

		Assert.assertEquals(Boolean.FALSE, reRecord.getBooleanValue("Zutreffend"));
		Assert.assertEquals(Boolean.TRUE, reRecord.getBooleanValue("bool_true"));
	}

}
