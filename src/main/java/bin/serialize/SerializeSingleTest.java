/*
 * Writes one termin record with a string value to the suite's serialize file and reads it back;
 * the result is not checked, so only an exception fails the test.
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

public class SerializeSingleTest {

	private File file = SerializeTests.file;

	@Before
	public void cleanup() {
		// The file is deleted before each test so reading sees only this test's record.
		this.file.delete();

		Debug.disableLogs();
	}

	@Test
	public void testSerialize() throws IOException {

		Record record = new Record(13, "termin", "Hallo Welt");

		RecordSerializeFile serializer = new RecordSerializeFile(this.file);

		serializer.serialize(record);

		serializer.writeToFile();
		
		RecordDeserializeFile deserializer = new RecordDeserializeFile(this.file);
		
		deserializer.read();
	}

}
