/*
 * Opens a read-only Word file from the test directory, builds a WordDocument from the stream and
 * calls dump. There are no assertions, so the test fails only if one of these steps throws.
 */
package com.ralrebex.controller;

import com.ralrebex.application.word.WordDocument;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.misc.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.junit.Test;

/**
 * Test reading Word documents
 */
public class ReadWordDocumentTest {

	@Test
	public void readDocument_Annotations() throws FileNotFoundException, IOException {
		File targetFile = JUnitTestsConstants.getReadonlyFileInDirectory("import/word", "DATEINAME.docx");
		// try-with-resources closes the stream even when construction or dump throws.
		try (FileInputStream inputStream = FileUtils.getInputStream(targetFile)) {
		
			WordDocument document = new WordDocument(inputStream);
			document.dump();
		}
	}
}
