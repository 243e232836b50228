/*
 * Serializes three termin records, one holding a string, one a boolean and one a double, each in
 * its own write-then-read round trip on the shared suite file. Nothing is asserted, so the test
 * fails only if writing or reading throws.
 */
package bin.serialize;

import bin.suites.SerializeTests;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.binary.file.basic.Debug;
import com.ralrebex.data.binary.file.serialize.files.RecordDeserializeFile;
import com.ralrebex.data.binary.file.serialize.files.RecordSerializeFile;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

public class SerializeMixedTest {

	private File file = SerializeTests.file;

	@Before
	public void cleanup() {
		Debug.disableLogs();
	}

	@Test
	public void testSerialize() throws IOException {

		Record record1 = new Record(13, "termin");
		record1.setStringValue("Hallo Welt");

		Record record2 = new Record(14, "termin");
		record2.setBooleanValue(true);

		Record record3 = new Record(15, "termin");
		record3.setDoubleValue(99.827d);

		serialize(record1);

		serialize(record2);

		serialize(record3);
	}

	public void serialize(Record record) throws IOException {
		// Deleting first makes each round trip start from an absent file, so one record's output
		// is never read back with another's.
		this.file.delete();

		RecordSerializeFile serializer = new RecordSerializeFile(this.file);
		serializer.serialize(record);
		serializer.writeToFile();

		RecordDeserializeFile deserializer = new RecordDeserializeFile(this.file);
		deserializer.read();
	}

}
