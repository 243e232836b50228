/*
 * Manual test that writes a JDOM document, parsed from a classpath resource, to a fixed local
 * path. It prints how many milliseconds the write alone took.
 */
package com.ralrebex.common.misc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.jdom2.Document;
import org.jdom2.output.Format;
import org.junit.Test;

public class FileUtilsWriteTestManual {
	
	@Test
	public void testWriteDomDefault() throws IOException {
		
		File file = new File("C:/tmp/fileutils_test_manual.xml");
		
		Document document = readDocument();
		
		// The timer starts after reading, so only the write is measured.
		long start = System.currentTimeMillis();
		FileUtilsWrite.writeDocumentRetry(document, Format.getPrettyFormat(), file);
		long end = System.currentTimeMillis();
		long diff = end - start;
		System.out.println("Write using DOM: " + diff);
	}

	private Document readDocument() {

		InputStream is = getClass().getResourceAsStream("GemFA_Export.xml");
		// The pair's second element holds the parsed document.
		Pair<String,Document> result = XmlUtils.getStreamAsDocument(is);
		return result.getSecond();
	}
}
